/*
 * Connects the app's screens to their presenters and shared services. A Builder takes an
 * ApplicationComponent, and the constructor sets up presenter providers that create their object
 * lazily, once per instance of this class. activityComponent then hands out ActivityComponentImpl
 * objects whose inject methods fill each screen's fields. Shared services (DataManager,
 * MessagesProvider, preferences, Gson) are fetched from the ApplicationComponent and null-checked,
 * so a null from it surfaces as a NullPointerException during injection. The five activity
 * presenters are memoized per component instance, while fragment presenters are built fresh on
 * every inject call. Calls must go builder(), applicationComponent(...), build(),
 * activityComponent(...), then inject(...).
 */
package com.selmenia.onlinesadik.di.component;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.data.remote.MessagesProvider;
import com.selmenia.onlinesadik.di.module.ActivityModule;
import com.selmenia.onlinesadik.gdk.ui.screens.MarketplaceAppFragment;
import com.selmenia.onlinesadik.gdk.ui.screens.calendar_events.CalendarEventsFragment;
import com.selmenia.onlinesadik.gdk.ui.screens.calendar_events.CalendarUsersFragment;
import com.selmenia.onlinesadik.gdk.ui.screens.calendar_events.CalendarVideoFragment;
import com.selmenia.onlinesadik.gdk.ui.screens.cart.CartEditFragment;
import com.selmenia.onlinesadik.gdk.ui.screens.cart.CartGoodsListFragment;
import com.selmenia.onlinesadik.gdk.ui.screens.cart.CartOrderDetailFragment;
import com.selmenia.onlinesadik.gdk.ui.screens.favorites.FavoriteListFragment;
import com.selmenia.onlinesadik.gdk.ui.screens.goods.AuthorProfileFragment;
import com.selmenia.onlinesadik.gdk.ui.screens.goods.GoodsDetailFragment;
import com.selmenia.onlinesadik.gdk.ui.screens.goods.GoodsListFragment;
import com.selmenia.onlinesadik.gdk.ui.screens.goods.ReviewsFragment;
import com.selmenia.onlinesadik.gdk.ui.screens.news.NewsFragment;
import com.selmenia.onlinesadik.gdk.ui.screens.search.SearchListFragment;
import com.selmenia.onlinesadik.ui.base.BaseActivity_MembersInjector;
import com.selmenia.onlinesadik.ui.base.BasePresenter;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;
import com.selmenia.onlinesadik.ui.chat.ChatFragment;
import com.selmenia.onlinesadik.ui.chat.ChatFragmentPresenter;
import com.selmenia.onlinesadik.ui.chat.ChatFragmentPresenter_Factory;
import com.selmenia.onlinesadik.ui.chat.ChatFragment_MembersInjector;
import com.selmenia.onlinesadik.ui.chat.ChatMessagesAdapter;
import com.selmenia.onlinesadik.ui.chat.ChatMessagesAdapter_Factory;
import com.selmenia.onlinesadik.ui.chat.list.ChatListFragment;
import com.selmenia.onlinesadik.ui.chat.list.ChatListFragment_MembersInjector;
import com.selmenia.onlinesadik.ui.chat.list.ChatListPresenter_Factory;
import com.selmenia.onlinesadik.ui.contacts.ContactsFragment;
import com.selmenia.onlinesadik.ui.contacts.ContactsFragmentMvpPresenter_Factory;
import com.selmenia.onlinesadik.ui.contacts.ContactsFragment_MembersInjector;
import com.selmenia.onlinesadik.ui.home.HomeFragment;
import com.selmenia.onlinesadik.ui.home.HomeFragmentPresenter_Factory;
import com.selmenia.onlinesadik.ui.home.HomeFragment_MembersInjector;
import com.selmenia.onlinesadik.ui.home.about.versions.VersionsFragment;
import com.selmenia.onlinesadik.ui.home.about.versions.VersionsFragment_MembersInjector;
import com.selmenia.onlinesadik.ui.home.about.versions.VersionsPresenter_Factory;
import com.selmenia.onlinesadik.ui.home.creativity.CreativityFragment;
import com.selmenia.onlinesadik.ui.home.creativity.CreativityFragment_MembersInjector;
import com.selmenia.onlinesadik.ui.home.creativity.CreativityPresenter_Factory;
import com.selmenia.onlinesadik.ui.home.faq.FAQDetailsFragment;
import com.selmenia.onlinesadik.ui.home.faq.FAQDetailsFragment_MembersInjector;
import com.selmenia.onlinesadik.ui.home.faq.FAQDetailsMvpPresenter_Factory;
import com.selmenia.onlinesadik.ui.home.faq.list.FAQListFragment;
import com.selmenia.onlinesadik.ui.home.faq.list.FAQListFragment_MembersInjector;
import com.selmenia.onlinesadik.ui.home.faq.list.FAQListMvpPresenter_Factory;
import com.selmenia.onlinesadik.ui.home.payments.PaymentsFragment;
import com.selmenia.onlinesadik.ui.home.payments.PaymentsFragment_MembersInjector;
import com.selmenia.onlinesadik.ui.home.payments.PaymentsPresenter_Factory;
import com.selmenia.onlinesadik.ui.home.rates.RatesFragment;
import com.selmenia.onlinesadik.ui.home.rates.RatesFragment_MembersInjector;
import com.selmenia.onlinesadik.ui.home.rates.RatesPresenter_Factory;
import com.selmenia.onlinesadik.ui.home.video.VideoFragment;
import com.selmenia.onlinesadik.ui.home.video.VideoFragmentPresenter;
import com.selmenia.onlinesadik.ui.home.video.VideoFragmentPresenter_Factory;
import com.selmenia.onlinesadik.ui.home.video.VideoFragment_MembersInjector;
import com.selmenia.onlinesadik.ui.info.InfoFragment;
import com.selmenia.onlinesadik.ui.info.InfoFragment_MembersInjector;
import com.selmenia.onlinesadik.ui.info.InfoPresenter_Factory;
import com.selmenia.onlinesadik.ui.login.LoginActivity;
import com.selmenia.onlinesadik.ui.login.LoginActivity_MembersInjector;
import com.selmenia.onlinesadik.ui.login.LoginPresenter_Factory;
import com.selmenia.onlinesadik.ui.main.MainActivity;
import com.selmenia.onlinesadik.ui.main.MainActivity_MembersInjector;
import com.selmenia.onlinesadik.ui.main.MainPresenter_Factory;
import com.selmenia.onlinesadik.ui.news.details.NewsDetailsFragment;
import com.selmenia.onlinesadik.ui.news.details.NewsDetailsFragment_MembersInjector;
import com.selmenia.onlinesadik.ui.news.details.NewsDetailsPresenter_Factory;
import com.selmenia.onlinesadik.ui.news.list.NewsListFragment;
import com.selmenia.onlinesadik.ui.news.list.NewsListFragment_MembersInjector;
import com.selmenia.onlinesadik.ui.news.list.NewsListPresenter;
import com.selmenia.onlinesadik.ui.news.list.NewsListPresenter_Factory;
import com.selmenia.onlinesadik.ui.news.pager.NewsPagerFragment;
import com.selmenia.onlinesadik.ui.news.pager.NewsPagerFragment_MembersInjector;
import com.selmenia.onlinesadik.ui.news.pager.NewsPagerPresenter_Factory;
import com.selmenia.onlinesadik.ui.news.votes.VotesFragment;
import com.selmenia.onlinesadik.ui.news.votes.VotesFragment_MembersInjector;
import com.selmenia.onlinesadik.ui.news.votes.VotesPresenter;
import com.selmenia.onlinesadik.ui.news.votes.VotesPresenter_Factory;
import com.selmenia.onlinesadik.ui.notifications.NotificationsFragment;
import com.selmenia.onlinesadik.ui.notifications.NotificationsFragment_MembersInjector;
import com.selmenia.onlinesadik.ui.notifications.NotificationsPresenter_Factory;
import com.selmenia.onlinesadik.ui.password.RestorePasswordActivity;
import com.selmenia.onlinesadik.ui.password.RestorePasswordActivity_MembersInjector;
import com.selmenia.onlinesadik.ui.password.RestorePasswordPresenter;
import com.selmenia.onlinesadik.ui.password.RestorePasswordPresenter_Factory;
import com.selmenia.onlinesadik.ui.profile.ProfileFragment;
import com.selmenia.onlinesadik.ui.profile.ProfileFragmentPresenter_Factory;
import com.selmenia.onlinesadik.ui.profile.ProfileFragment_MembersInjector;
import com.selmenia.onlinesadik.ui.profile.edit.EditProfileFragment;
import com.selmenia.onlinesadik.ui.profile.edit.EditProfileFragmentPresenter_Factory;
import com.selmenia.onlinesadik.ui.profile.edit.EditProfileFragment_MembersInjector;
import com.selmenia.onlinesadik.ui.profile.edit.child.EditChildFragment;
import com.selmenia.onlinesadik.ui.profile.edit.child.EditChildFragment_MembersInjector;
import com.selmenia.onlinesadik.ui.profile.edit.child.EditChildPresenter_Factory;
import com.selmenia.onlinesadik.ui.registration.RegistrationActivity;
import com.selmenia.onlinesadik.ui.registration.RegistrationActivity_MembersInjector;
import com.selmenia.onlinesadik.ui.registration.RegistrationPresenter;
import com.selmenia.onlinesadik.ui.registration.RegistrationPresenter_Factory;
import com.selmenia.onlinesadik.ui.registration.steps.finish.FinishStepRegistrationFragment;
import com.selmenia.onlinesadik.ui.registration.steps.finish.FinishStepRegistrationFragment_MembersInjector;
import com.selmenia.onlinesadik.ui.registration.steps.finish.FinishStepRegistrationPresenter_Factory;
import com.selmenia.onlinesadik.ui.registration.steps.first.FirstStepRegistrationFragment;
import com.selmenia.onlinesadik.ui.registration.steps.first.FirstStepRegistrationFragment_MembersInjector;
import com.selmenia.onlinesadik.ui.registration.steps.first.FirstStepRegistrationPresenter_Factory;
import com.selmenia.onlinesadik.ui.registration.steps.second.SecondStepRegistrationFragment;
import com.selmenia.onlinesadik.ui.registration.steps.second.SecondStepRegistrationFragment_MembersInjector;
import com.selmenia.onlinesadik.ui.registration.steps.second.SecondStepRegistrationPresenter_Factory;
import com.selmenia.onlinesadik.ui.registration.steps.third.ThirdStepRegistrationFragment;
import com.selmenia.onlinesadik.ui.registration.steps.third.ThirdStepRegistrationFragment_MembersInjector;
import com.selmenia.onlinesadik.ui.registration.steps.third.ThirdStepRegistrationPresenter_Factory;
import com.selmenia.onlinesadik.ui.settings.SettingsFragment;
import com.selmenia.onlinesadik.ui.settings.SettingsFragmentPresenter;
import com.selmenia.onlinesadik.ui.settings.SettingsFragmentPresenter_Factory;
import com.selmenia.onlinesadik.ui.settings.SettingsFragment_MembersInjector;
import com.selmenia.onlinesadik.ui.splash.SplashActivity;
import com.selmenia.onlinesadik.ui.splash.SplashActivity_MembersInjector;
import com.selmenia.onlinesadik.ui.splash.SplashPresenter;
import com.selmenia.onlinesadik.ui.splash.SplashPresenter_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Presenter sharing is scoped to one instance of this class. Two components built from the same
 * ApplicationComponent each hold their own providers, so they produce two separate SplashPresenter
 * objects.
 */
public final class DaggerConfigPersistentComponent implements ConfigPersistentComponent {

    /**
     * Set once in the constructor and read by ActivityComponentImpl's inject and get methods each
     * time a service is needed. Build guarantees it is non-null.
     */
    private final ApplicationComponent applicationComponent;

    /**
     * Wrapped in DoubleCheck, so the first get() constructs the SplashPresenter and every later
     * get() returns that same object.
     */
    private Provider<SplashPresenter> splashPresenterProvider;

    /**
     * Does no caching of its own: every get() calls applicationComponent.dataManager() again. It
     * is passed into the presenter factories in initialize, so those factories read the
     * DataManager through it when they construct.
     */
    private Provider<DataManager> dataManagerProvider;

    /**
     * Memoized like the other presenter providers. injectLoginActivity is its only reader, and the
     * value it returns is handed straight to the login activity's injector.
     */
    private Provider loginPresenterProvider;

    /**
     * Calls through to applicationComponent.messagesProvider() on every get(). In initialize only
     * the main presenter factory receives it; fragment presenters read the application component
     * directly instead.
     */
    private Provider<MessagesProvider> messagesProvider;

    /**
     * The one activity presenter that depends on both services. Its factory gets messagesProvider
     * and dataManagerProvider, in the order the factory's create call expects.
     */
    private Provider mainPresenterProvider;

    /**
     * Memoized; each RestorePasswordActivity injected through this component receives the same
     * presenter object.
     */
    private Provider<RestorePasswordPresenter> restorePasswordPresenterProvider;

    /**
     * Memoized; each RegistrationActivity injected through this component receives the same
     * presenter object.
     */
    private Provider<RegistrationPresenter> registrationPresenterProvider;

    /**
     * Private, so the only way in is Builder.build(), which has already rejected a missing
     * ApplicationComponent. That makes builder.applicationComponent non-null here.
     */
    private DaggerConfigPersistentComponent(Builder builder) {
        // The field is read later by the inner class. initialize reads the same reference from the
        // builder, so the two never differ.
        this.applicationComponent = builder.applicationComponent;
        // Runs exactly once per instance, before any provider field can be read. Every provider
        // field is therefore assigned before activityComponent can be called.
        initialize(builder);
    }

    /**
     * Each call returns an independent Builder with no ApplicationComponent set yet.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each factory create call captures the provider object passed to it. So
     * dataManagerProvider and messagesProvider must be assigned before the factories that take
     * them. Otherwise those factories would capture null, and their first get() would fail.
     */
    private void initialize(final Builder builder) {
        // Assigned first because four of the five presenter factories below take it as an
        // argument.
        this.dataManagerProvider = new DataManagerProvider(builder.applicationComponent);
        // DoubleCheck.provider memoizes with double-checked locking, so concurrent first calls
        // still yield a single SplashPresenter. The presenter is constructed with the DataManager
        // read from dataManagerProvider at that moment.
        this.splashPresenterProvider = DoubleCheck.provider(SplashPresenter_Factory.create(dataManagerProvider));
        // Must come before the main presenter line, which is the only place in initialize that
        // reads this field.
        this.messagesProvider = new MessagesProviderProvider(builder.applicationComponent);
        // Example: two MainActivity objects injected through two activityComponent calls on the
        // same component. The first get() constructs presenter P with both services, and the
        // second get() returns P again.
        this.mainPresenterProvider =
                DoubleCheck.provider(MainPresenter_Factory.create(messagesProvider, dataManagerProvider));
        // Login presenter is built lazily on the first LoginActivity injection and reused for
        // later ones from this component.
        this.loginPresenterProvider = DoubleCheck.provider(LoginPresenter_Factory.create(dataManagerProvider));
        // Built lazily from the DataManager only; the restore activity's MessagesProvider is
        // injected separately as a field.
        this.restorePasswordPresenterProvider =
                DoubleCheck.provider(RestorePasswordPresenter_Factory.create(dataManagerProvider));
        // Same pattern as restore password: one lazily built presenter per component, constructed
        // with the DataManager.
        this.registrationPresenterProvider =
                DoubleCheck.provider(RegistrationPresenter_Factory.create(dataManagerProvider));
    }

    /**
     * Each call makes a new ActivityComponentImpl, but all of them read the same outer provider
     * fields. So memoized activity presenters are shared across them, while fragment presenters
     * are not.
     */
    @Override
    public ActivityComponent activityComponent(ActivityModule activityModule) {
        // A null module is rejected with a NullPointerException before any object is created.
        Preconditions.checkNotNull(activityModule);
        return new ActivityComponentImpl(activityModule);
    }

    /**
     * Adapts the component accessor to the Provider interface that the presenter factories accept.
     * Whether repeated get() calls return one object depends entirely on the ApplicationComponent.
     */
    private static class MessagesProviderProvider implements Provider<MessagesProvider> {

        private final ApplicationComponent applicationComponent;

        MessagesProviderProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public MessagesProvider get() {
            // Converts a null from the application component into a NullPointerException with this
            // message, instead of passing null on to a presenter.
            return Preconditions.checkNotNull(
                    applicationComponent.messagesProvider(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter shape as MessagesProviderProvider, for DataManager. Each get() is a fresh call
     * to applicationComponent.dataManager().
     */
    private static class DataManagerProvider implements Provider<DataManager> {

        private final ApplicationComponent applicationComponent;

        DataManagerProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public DataManager get() {
            // Throws NullPointerException with the message when the application component returns
            // null; otherwise returns its value unchanged.
            return Preconditions.checkNotNull(
                    applicationComponent.dataManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Holds no fields of its own. Every inject method reads the outer instance's
     * applicationComponent and provider fields, so state lives in DaggerConfigPersistentComponent,
     * not here.
     */
    private final class ActivityComponentImpl implements ActivityComponent {

        /**
         * Construction has no side effects; creating many of these is cheap.
         */
        private ActivityComponentImpl(ActivityModule activityModule) {}

        /**
         * The inject overloads are resolved by the argument's static type at the call site. A
         * screen passed as a variable of a parent type would select a different overload, or none.
         */
        @Override
        public void inject(SplashActivity splashActivity) {
            injectSplashActivity(splashActivity);
        }

        @Override
        public void inject(MainActivity mainActivity) {
            injectMainActivity(mainActivity);
        }

        @Override
        public void inject(LoginActivity loginActivity) {
            injectLoginActivity(loginActivity);
        }

        @Override
        public void inject(RestorePasswordActivity restorePasswordActivity) {
            injectRestorePasswordActivity(restorePasswordActivity);
        }

        @Override
        public void inject(RegistrationActivity registrationActivity) {
            injectRegistrationActivity(registrationActivity);
        }

        /**
         * Each call builds a new ChatFragmentPresenter and ChatMessagesAdapter, so injecting the
         * same fragment twice replaces both fields with new objects.
         */
        @Override
        public void inject(ChatFragment chatFragment) {
            injectChatFragment(chatFragment);
        }

        @Override
        public void inject(ContactsFragment contactsFragment) {
            injectContactsFragment(contactsFragment);
        }

        @Override
        public void inject(HomeFragment homeFragment) {
            injectHomeFragment(homeFragment);
        }

        @Override
        public void inject(NewsPagerFragment newsPagerFragment) {
            injectNewsPagerFragment(newsPagerFragment);
        }

        @Override
        public void inject(SettingsFragment settingsFragment) {
            injectSettingsFragment(settingsFragment);
        }

        @Override
        public void inject(ProfileFragment profileFragment) {
            injectProfileFragment(profileFragment);
        }

        @Override
        public void inject(EditProfileFragment editProfileFragment) {
            injectEditProfileFragment(editProfileFragment);
        }

        @Override
        public void inject(EditChildFragment editChildFragment) {
            injectEditChildFragment(editChildFragment);
        }

        @Override
        public void inject(FAQListFragment faqListFragment) {
            injectFAQListFragment(faqListFragment);
        }

        @Override
        public void inject(FAQDetailsFragment faqDetailsFragment) {
            injectFAQDetailsFragment(faqDetailsFragment);
        }

        @Override
        public void inject(CreativityFragment creativityFragment) {
            injectCreativityFragment(creativityFragment);
        }

        @Override
        public void inject(PaymentsFragment paymentsFragment) {
            injectPaymentsFragment(paymentsFragment);
        }

        @Override
        public void inject(VersionsFragment versionsFragment) {
            injectVersionsFragment(versionsFragment);
        }

        @Override
        public void inject(RatesFragment ratesFragment) {
            injectRatesFragment(ratesFragment);
        }

        @Override
        public void inject(NewsListFragment newsListFragment) {
            injectNewsListFragment(newsListFragment);
        }

        @Override
        public void inject(NewsDetailsFragment newsDetailsFragment) {
            injectNewsDetailsFragment(newsDetailsFragment);
        }

        @Override
        public void inject(VotesFragment votesFragment) {
            injectVotesFragment(votesFragment);
        }

        @Override
        public void inject(NotificationsFragment notificationsFragment) {
            injectNotificationsFragment(notificationsFragment);
        }

        @Override
        public void inject(ChatListFragment chatListFragment) {
            injectChatListFragment(chatListFragment);
        }

        @Override
        public void inject(VideoFragment videoFragment) {
            injectVideoFragment(videoFragment);
        }

        /**
         * The four registration step overloads each route to their own injector, so every step
         * fragment gets its own freshly built presenter.
         */
        @Override
        public void inject(FirstStepRegistrationFragment registrationFragment) {
            injectFirstStepRegistrationFragment(registrationFragment);
        }

        @Override
        public void inject(SecondStepRegistrationFragment registrationFragment) {
            injectSecondStepRegistrationFragment(registrationFragment);
        }

        @Override
        public void inject(ThirdStepRegistrationFragment registrationFragment) {
            injectThirdStepRegistrationFragment(registrationFragment);
        }

        @Override
        public void inject(FinishStepRegistrationFragment registrationFragment) {
            injectFinishStepRegistrationFragment(registrationFragment);
        }

        @Override
        public void inject(InfoFragment infoFragment) {
            injectInfoFragment(infoFragment);
        }

        @Override
        public void inject(MarketplaceAppFragment fragment) {}

        @Override
        public void inject(CalendarEventsFragment fragment) {}

        @Override
        public void inject(CalendarUsersFragment fragment) {}

        @Override
        public void inject(CalendarVideoFragment fragment) {}

        @Override
        public void inject(CartEditFragment fragment) {}

        @Override
        public void inject(CartGoodsListFragment fragment) {}

        @Override
        public void inject(CartOrderDetailFragment fragment) {}

        @Override
        public void inject(FavoriteListFragment fragment) {}

        @Override
        public void inject(AuthorProfileFragment fragment) {}

        @Override
        public void inject(GoodsDetailFragment fragment) {}

        @Override
        public void inject(GoodsListFragment fragment) {}

        @Override
        public void inject(ReviewsFragment fragment) {}

        @Override
        public void inject(NewsFragment fragment) {}

        @Override
        public void inject(SearchListFragment fragment) {}

        /**
         * Sets the base activity's DataManager before the splash presenter, so both fields are
         * assigned by the time this returns. The presenter comes from the memoized provider, not a
         * new construction.
         */
        private SplashActivity injectSplashActivity(SplashActivity instance) {
            // Reads the DataManager straight from the application component rather than through
            // dataManagerProvider. Both do the same call and null check, so the result is the
            // same.
            BaseActivity_MembersInjector.injectDataManager(
                    instance,
                    Preconditions.checkNotNull(
                            applicationComponent.dataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            // The qualified this reaches the enclosing component's field from inside the inner
            // class; the provider returns the one shared SplashPresenter.
            SplashActivity_MembersInjector.injectSplashPresenter(
                    instance, DaggerConfigPersistentComponent.this.splashPresenterProvider.get());
            // Returns the same object it was given. The public inject method discards it, so the
            // return is only for chaining.
            return instance;
        }

        /**
         * Fills four fields in turn: the base DataManager, the shared main presenter, preferences
         * and Gson. A null from any service accessor throws at that step, leaving the earlier
         * fields already set.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
            BaseActivity_MembersInjector.injectDataManager(
                    instance,
                    Preconditions.checkNotNull(
                            applicationComponent.dataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            // The first MainActivity injection constructs the presenter with MessagesProvider and
            // DataManager; later injections from this component get the same object.
            MainActivity_MembersInjector.injectPresenter(
                    instance, DaggerConfigPersistentComponent.this.mainPresenterProvider.get());
            // Preferences have no provider field here; each injection asks the application
            // component again and null-checks the result.
            MainActivity_MembersInjector.injectPreferences(
                    instance,
                    Preconditions.checkNotNull(
                            applicationComponent.preferences(),
                            "Cannot return null from a non-@Nullable component method"));
            // Gson is fetched the same way as preferences, with a fresh accessor call and null
            // check per injection.
            MainActivity_MembersInjector.injectGson(
                    instance,
                    Preconditions.checkNotNull(
                            applicationComponent.gson(),
                            "Cannot return null from a non-@Nullable component method"));
            // Returns the now fully injected activity to the caller.
            return instance;
        }

        /**
         * Sets the DataManager, the shared login presenter and a MessagesProvider, in that order.
         */
        private LoginActivity injectLoginActivity(LoginActivity instance) {
            BaseActivity_MembersInjector.injectDataManager(
                    instance,
                    Preconditions.checkNotNull(
                            applicationComponent.dataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            // The login presenter is built lazily from the DataManager, once per component, and
            // reused afterwards.
            LoginActivity_MembersInjector.injectMLoginPresenter(
                    instance, DaggerConfigPersistentComponent.this.loginPresenterProvider.get());
            // The activity gets its own MessagesProvider reference from the application component,
            // independent of the presenter's dependencies.
            LoginActivity_MembersInjector.injectMMessagesProvider(
                    instance,
                    Preconditions.checkNotNull(
                            applicationComponent.messagesProvider(),
                            "Cannot return null from a non-@Nullable component method"));
            // Returns the same activity object passed in.
            return instance;
        }

        /**
         * Same three-field pattern as login: DataManager, memoized presenter, then
         * MessagesProvider.
         */
        private RestorePasswordActivity injectRestorePasswordActivity(RestorePasswordActivity instance) {
            BaseActivity_MembersInjector.injectDataManager(
                    instance,
                    Preconditions.checkNotNull(
                            applicationComponent.dataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            // Reuses the component-wide restore password presenter; the first call creates it.
            RestorePasswordActivity_MembersInjector.injectMRestorePasswordPresenter(
                    instance, DaggerConfigPersistentComponent.this.restorePasswordPresenterProvider.get());
            // Null-checked like every other service read; a null aborts injection with a
            // NullPointerException.
            RestorePasswordActivity_MembersInjector.injectMMessagesProvider(
                    instance,
                    Preconditions.checkNotNull(
                            applicationComponent.messagesProvider(),
                            "Cannot return null from a non-@Nullable component method"));
            // Returns the injected activity.
            return instance;
        }

        /**
         * Same three-field pattern again, for registration.
         */
        private RegistrationActivity injectRegistrationActivity(RegistrationActivity instance) {
            BaseActivity_MembersInjector.injectDataManager(
                    instance,
                    Preconditions.checkNotNull(
                            applicationComponent.dataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            // The registration presenter is shared across every RegistrationActivity injected from
            // this component.
            RegistrationActivity_MembersInjector.injectMRegistrationPresenter(
                    instance, DaggerConfigPersistentComponent.this.registrationPresenterProvider.get());
            // The MessagesProvider field is read from the application component on each injection.
            RegistrationActivity_MembersInjector.injectMMessagesProvider(
                    instance,
                    Preconditions.checkNotNull(
                            applicationComponent.messagesProvider(),
                            "Cannot return null from a non-@Nullable component method"));
            // Returns the injected activity.
            return instance;
        }

        /**
         * Sets the DataManager on an already constructed presenter, so that field is still unset
         * while the presenter's constructor runs. It is available only after this method returns.
         */
        private ChatFragmentPresenter injectChatFragmentPresenter(ChatFragmentPresenter instance) {
            // Uses the BasePresenter injector, so it fills only the field declared on the base
            // class; the presenter's constructor has already received the MessagesProvider.
            BasePresenter_MembersInjector.injectDataManager(
                    instance,
                    Preconditions.checkNotNull(
                            applicationComponent.dataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            // Returns the same presenter, now carrying both dependencies.
            return instance;
        }

        /**
         * Fills three fields. The presenter and adapter are newly built on every call, while
         * preferences come from the application component.
         */
        private ChatFragment injectChatFragment(ChatFragment instance) {
            // getChatFragmentPresenter constructs and field-injects the presenter before it is
            // handed over, so the fragment never sees a half-filled presenter.
            ChatFragment_MembersInjector.injectPresenter(
                    instance, getChatFragmentPresenter());
            // The adapter is constructed with the DataManager and needs no further injection step.
            ChatFragment_MembersInjector.injectChatMessagesAdapter(
                    instance, getChatMessagesAdapter());
            // Null-checked preferences read, the same accessor that MainActivity uses.
            ChatFragment_MembersInjector.injectPreferences(
                    instance,
                    Preconditions.checkNotNull(
                            applicationComponent.preferences(),
                            "Cannot return null from a non-@Nullable component method"));
            // Returns the injected fragment.
            return instance;
        }

        /**
         * Takes and returns Object but casts to BasePresenter for injection. The factory's product
         * must therefore extend BasePresenter, or the cast throws ClassCastException.
         */
        private Object injectContactsFragmentMvpPresenter(
                Object instance) {
            // Sets only the base-class DataManager field; the MessagesProvider was already given
            // to the constructor in getContactsFragmentMvpPresenter.
            BasePresenter_MembersInjector.injectDataManager(
                    (BasePresenter) instance,
                    Preconditions.checkNotNull(
                            applicationComponent.dataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            // Returns the presenter object unchanged in identity.
            return instance;
        }

        /**
         * One field: a presenter freshly built and given its DataManager by
         * getContactsFragmentMvpPresenter.
         */
        private ContactsFragment injectContactsFragment(ContactsFragment instance) {
            // A new presenter per call means the fragment's presenter holds no state from any
            // earlier injection.
            ContactsFragment_MembersInjector.injectPresenter(
                    instance, getContactsFragmentMvpPresenter());
            return instance;
        }

        /**
         * Field-injects the DataManager into the home presenter, which is built with no
         * constructor arguments. This field is therefore its only dependency from this component.
         */
        private Object injectHomeFragmentPresenter(Object instance) {
            BasePresenter_MembersInjector.injectDataManager(
                    (BasePresenter) instance,
                    Preconditions.checkNotNull(
                            applicationComponent.dataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Gives the home fragment a new presenter on every call.
         */
        private HomeFragment injectHomeFragment(HomeFragment instance) {
            HomeFragment_MembersInjector.injectPresenter(instance, getHomeFragmentPresenter());
            return instance;
        }

        /**
         * The news pager presenter is also built with no arguments, so it likewise relies on this
         * step for its DataManager.
         */
        private Object injectNewsPagerPresenter(Object instance) {
            BasePresenter_MembersInjector.injectDataManager(
                    (BasePresenter) instance,
                    Preconditions.checkNotNull(
                            applicationComponent.dataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Injects a fresh news pager presenter; two pager fragments never share one.
         */
        private NewsPagerFragment injectNewsPagerFragment(NewsPagerFragment instance) {
            NewsPagerFragment_MembersInjector.injectPresenter(instance, getNewsPagerPresenter());
            return instance;
        }

        /**
         * Typed variant of the same DataManager step, with no cast needed because
         * SettingsFragmentPresenter is visible here as a BasePresenter.
         */
        private SettingsFragmentPresenter injectSettingsFragmentPresenter(SettingsFragmentPresenter instance) {
            BasePresenter_MembersInjector.injectDataManager(
                    instance,
                    Preconditions.checkNotNull(
                            applicationComponent.dataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * The settings presenter arrives with its MessagesProvider from construction and its
         * DataManager from the preceding step.
         */
        private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
            SettingsFragment_MembersInjector.injectPresenter(instance, getSettingsFragmentPresenter());
            return instance;
        }

        /**
         * Profile presenter: constructed with MessagesProvider, then given the DataManager here
         * through the base-class cast.
         */
        private Object injectProfileFragmentPresenter(Object instance) {
            BasePresenter_MembersInjector.injectDataManager(
                    (BasePresenter) instance,
                    Preconditions.checkNotNull(
                            applicationComponent.dataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * One presenter per injection; the profile fragment's presenter is never cached.
         */
        private ProfileFragment injectProfileFragment(ProfileFragment instance) {
            ProfileFragment_MembersInjector.injectPresenter(instance, getProfileFragmentPresenter());
            return instance;
        }

        /**
         * Edit profile presenter has a no-argument factory, so the DataManager set here is its
         * only dependency from this component.
         */
        private Object injectEditProfileFragmentPresenter(Object instance) {
            BasePresenter_MembersInjector.injectDataManager(
                    (BasePresenter) instance,
                    Preconditions.checkNotNull(
                            applicationComponent.dataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Injects a newly built edit profile presenter.
         */
        private EditProfileFragment injectEditProfileFragment(EditProfileFragment instance) {
            EditProfileFragment_MembersInjector.injectPresenter(instance, getEditProfileFragmentPresenter());
            return instance;
        }

        /**
         * Edit child presenter has a no-argument factory; this step sets its DataManager.
         */
        private Object injectEditChildPresenter(Object instance) {
            BasePresenter_MembersInjector.injectDataManager(
                    (BasePresenter) instance,
                    Preconditions.checkNotNull(
                            applicationComponent.dataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Each EditChildFragment injection creates a separate presenter, so two open child editors
         * do not share presenter state.
         */
        private EditChildFragment injectEditChildFragment(EditChildFragment instance) {
            EditChildFragment_MembersInjector.injectPresenter(instance, getEditChildPresenter());
            return instance;
        }

        /**
         * FAQ list presenter: built without arguments, then given the DataManager here.
         */
        private Object injectFAQListMvpPresenter(Object instance) {
            BasePresenter_MembersInjector.injectDataManager(
                    (BasePresenter) instance,
                    Preconditions.checkNotNull(
                            applicationComponent.dataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Injects a fresh FAQ list presenter.
         */
        private FAQListFragment injectFAQListFragment(FAQListFragment instance) {
            FAQListFragment_MembersInjector.injectPresenter(instance, getFAQListMvpPresenter());
            return instance;
        }

        /**
         * FAQ details presenter, same no-argument construction and DataManager field step.
         */
        private Object injectFAQDetailsMvpPresenter(Object instance) {
            BasePresenter_MembersInjector.injectDataManager(
                    (BasePresenter) instance,
                    Preconditions.checkNotNull(
                            applicationComponent.dataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Injects a fresh FAQ details presenter.
         */
        private FAQDetailsFragment injectFAQDetailsFragment(FAQDetailsFragment instance) {
            FAQDetailsFragment_MembersInjector.injectPresenter(instance, getFAQDetailsMvpPresenter());
            return instance;
        }

        /**
         * Creativity presenter gets only the DataManager, through this field step.
         */
        private Object injectCreativityPresenter(Object instance) {
            BasePresenter_MembersInjector.injectDataManager(
                    (BasePresenter) instance,
                    Preconditions.checkNotNull(
                            applicationComponent.dataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Injects a fresh creativity presenter.
         */
        private CreativityFragment injectCreativityFragment(CreativityFragment instance) {
            CreativityFragment_MembersInjector.injectPresenter(instance, getCreativityPresenter());
            return instance;
        }

        /**
         * Payments presenter gets only the DataManager, through this field step.
         */
        private Object injectPaymentsPresenter(Object instance) {
            BasePresenter_MembersInjector.injectDataManager(
                    (BasePresenter) instance,
                    Preconditions.checkNotNull(
                            applicationComponent.dataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Injects a fresh payments presenter.
         */
        private PaymentsFragment injectPaymentsFragment(PaymentsFragment instance) {
            PaymentsFragment_MembersInjector.injectPresenter(instance, getPaymentsPresenter());
            return instance;
        }

        /**
         * Versions presenter gets only the DataManager, through this field step.
         */
        private Object injectVersionsPresenter(Object instance) {
            BasePresenter_MembersInjector.injectDataManager(
                    (BasePresenter) instance,
                    Preconditions.checkNotNull(
                            applicationComponent.dataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Injects a fresh versions presenter.
         */
        private VersionsFragment injectVersionsFragment(VersionsFragment instance) {
            VersionsFragment_MembersInjector.injectPresenter(instance, getVersionsPresenter());
            return instance;
        }

        /**
         * Rates presenter gets only the DataManager, through this field step.
         */
        private Object injectRatesPresenter(Object instance) {
            BasePresenter_MembersInjector.injectDataManager(
                    (BasePresenter) instance,
                    Preconditions.checkNotNull(
                            applicationComponent.dataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Injects a fresh rates presenter.
         */
        private RatesFragment injectRatesFragment(RatesFragment instance) {
            RatesFragment_MembersInjector.injectPresenter(instance, getRatesPresenter());
            return instance;
        }

        /**
         * Typed DataManager step for NewsListPresenter, which already received a MessagesProvider
         * in its constructor.
         */
        private NewsListPresenter injectNewsListPresenter(NewsListPresenter instance) {
            BasePresenter_MembersInjector.injectDataManager(
                    instance,
                    Preconditions.checkNotNull(
                            applicationComponent.dataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Each NewsListFragment gets its own presenter, so several list fragments, for example
         * pages of a pager, hold independent presenters.
         */
        private NewsListFragment injectNewsListFragment(NewsListFragment instance) {
            NewsListFragment_MembersInjector.injectPresenter(instance, getNewsListPresenter());
            return instance;
        }

        /**
         * News details presenter: MessagesProvider via constructor, DataManager via this
         * cast-based step.
         */
        private Object injectNewsDetailsPresenter(Object instance) {
            BasePresenter_MembersInjector.injectDataManager(
                    (BasePresenter) instance,
                    Preconditions.checkNotNull(
                            applicationComponent.dataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Injects a fresh news details presenter.
         */
        private NewsDetailsFragment injectNewsDetailsFragment(NewsDetailsFragment instance) {
            NewsDetailsFragment_MembersInjector.injectPresenter(instance, getNewsDetailsPresenter());
            return instance;
        }

        /**
         * Typed DataManager step for VotesPresenter, whose factory takes no arguments.
         */
        private VotesPresenter injectVotesPresenter(VotesPresenter instance) {
            BasePresenter_MembersInjector.injectDataManager(
                    instance,
                    Preconditions.checkNotNull(
                            applicationComponent.dataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Injects a fresh votes presenter.
         */
        private VotesFragment injectVotesFragment(VotesFragment instance) {
            VotesFragment_MembersInjector.injectPresenter(instance, getVotesPresenter());
            return instance;
        }

        /**
         * Notifications presenter gets only the DataManager, through this field step.
         */
        private Object injectNotificationsPresenter(Object instance) {
            BasePresenter_MembersInjector.injectDataManager(
                    (BasePresenter) instance,
                    Preconditions.checkNotNull(
                            applicationComponent.dataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Injects a fresh notifications presenter.
         */
        private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
            NotificationsFragment_MembersInjector.injectPresenter(instance, getNotificationsPresenter());
            return instance;
        }

        /**
         * Chat list presenter: MessagesProvider via constructor, DataManager via this step.
         */
        private Object injectChatListPresenter(Object instance) {
            BasePresenter_MembersInjector.injectDataManager(
                    (BasePresenter) instance,
                    Preconditions.checkNotNull(
                            applicationComponent.dataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Injects a fresh chat list presenter.
         */
        private ChatListFragment injectChatListFragment(ChatListFragment instance) {
            ChatListFragment_MembersInjector.injectPresenter(instance, getChatListPresenter());
            return instance;
        }

        /**
         * Typed DataManager step for VideoFragmentPresenter, built without constructor arguments.
         */
        private VideoFragmentPresenter injectVideoFragmentPresenter(VideoFragmentPresenter instance) {
            BasePresenter_MembersInjector.injectDataManager(
                    instance,
                    Preconditions.checkNotNull(
                            applicationComponent.dataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Injects a fresh video presenter.
         */
        private VideoFragment injectVideoFragment(VideoFragment instance) {
            VideoFragment_MembersInjector.injectPresenter(instance, getVideoFragmentPresenter());
            return instance;
        }

        /**
         * First registration step presenter: built without arguments, DataManager set here.
         */
        private Object injectFirstStepRegistrationPresenter(
                Object instance) {
            BasePresenter_MembersInjector.injectDataManager(
                    (BasePresenter) instance,
                    Preconditions.checkNotNull(
                            applicationComponent.dataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * The step fragment's presenter field is filled by the injector's injectMPresenter, unlike
         * the other fragments' injectPresenter.
         */
        private FirstStepRegistrationFragment injectFirstStepRegistrationFragment(
                FirstStepRegistrationFragment instance) {
            FirstStepRegistrationFragment_MembersInjector.injectMPresenter(
                    instance, getFirstStepRegistrationPresenter());
            return instance;
        }

        /**
         * Second step presenter, same construction and DataManager step as the first.
         */
        private Object injectSecondStepRegistrationPresenter(
                Object instance) {
            BasePresenter_MembersInjector.injectDataManager(
                    (BasePresenter) instance,
                    Preconditions.checkNotNull(
                            applicationComponent.dataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Injects a fresh second-step presenter.
         */
        private SecondStepRegistrationFragment injectSecondStepRegistrationFragment(
                SecondStepRegistrationFragment instance) {
            SecondStepRegistrationFragment_MembersInjector.injectMPresenter(
                    instance, getSecondStepRegistrationPresenter());
            return instance;
        }

        /**
         * Third step presenter, same pattern.
         */
        private Object injectThirdStepRegistrationPresenter(
                Object instance) {
            BasePresenter_MembersInjector.injectDataManager(
                    (BasePresenter) instance,
                    Preconditions.checkNotNull(
                            applicationComponent.dataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Injects a fresh third-step presenter.
         */
        private ThirdStepRegistrationFragment injectThirdStepRegistrationFragment(
                ThirdStepRegistrationFragment instance) {
            ThirdStepRegistrationFragment_MembersInjector.injectMPresenter(
                    instance, getThirdStepRegistrationPresenter());
            return instance;
        }

        /**
         * Finish step presenter, same pattern.
         */
        private Object injectFinishStepRegistrationPresenter(
                Object instance) {
            BasePresenter_MembersInjector.injectDataManager(
                    (BasePresenter) instance,
                    Preconditions.checkNotNull(
                            applicationComponent.dataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Injects a fresh finish-step presenter. The only objects the four step presenters receive
         * from this component are their DataManager references.
         */
        private FinishStepRegistrationFragment injectFinishStepRegistrationFragment(
                FinishStepRegistrationFragment instance) {
            FinishStepRegistrationFragment_MembersInjector.injectMPresenter(
                    instance, getFinishStepRegistrationPresenter());
            return instance;
        }

        /**
         * Info presenter gets only the DataManager, through this field step.
         */
        private Object injectInfoPresenter(Object instance) {
            BasePresenter_MembersInjector.injectDataManager(
                    (BasePresenter) instance,
                    Preconditions.checkNotNull(
                            applicationComponent.dataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Injects a fresh info presenter.
         */
        private InfoFragment injectInfoFragment(InfoFragment instance) {
            InfoFragment_MembersInjector.injectPresenter(instance, getInfoPresenter());
            return instance;
        }

        /**
         * Two stages: the factory constructs the presenter with a null-checked MessagesProvider,
         * then injectChatFragmentPresenter sets its DataManager. Each call yields a distinct
         * object.
         */
        private ChatFragmentPresenter getChatFragmentPresenter() {
            return injectChatFragmentPresenter(
                    ChatFragmentPresenter_Factory.newInstance(
                            Preconditions.checkNotNull(
                                    applicationComponent.messagesProvider(),
                                    "Cannot return null from a non-@Nullable component method")));
        }

        /**
         * A single stage: the adapter receives the DataManager through its constructor, with no
         * follow-up injection.
         */
        private ChatMessagesAdapter getChatMessagesAdapter() {
            return ChatMessagesAdapter_Factory.newInstance(
                    Preconditions.checkNotNull(
                            applicationComponent.dataManager(),
                            "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * Builds the contacts presenter with a MessagesProvider, then runs the cast-based
         * DataManager step. The Object return is passed straight to the fragment's injector.
         */
        private Object getContactsFragmentMvpPresenter() {
            return injectContactsFragmentMvpPresenter(
                    ContactsFragmentMvpPresenter_Factory.newInstance(
                            Preconditions.checkNotNull(
                                    applicationComponent.messagesProvider(),
                                    "Cannot return null from a non-@Nullable component method")));
        }

        /**
         * A new home presenter per call; construction takes nothing and the DataManager comes from
         * the inject step.
         */
        private Object getHomeFragmentPresenter() {
            return injectHomeFragmentPresenter(HomeFragmentPresenter_Factory.newInstance());
        }

        /**
         * A new news pager presenter per call, built the same way as the home presenter.
         */
        private Object getNewsPagerPresenter() {
            return injectNewsPagerPresenter(NewsPagerPresenter_Factory.newInstance());
        }

        /**
         * Settings presenter: constructed with a MessagesProvider, then field-injected with the
         * DataManager.
         */
        private SettingsFragmentPresenter getSettingsFragmentPresenter() {
            return injectSettingsFragmentPresenter(
                    SettingsFragmentPresenter_Factory.newInstance(
                            Preconditions.checkNotNull(
                                    applicationComponent.messagesProvider(),
                                    "Cannot return null from a non-@Nullable component method")));
        }

        /**
         * Profile presenter: constructed with a MessagesProvider, then field-injected.
         */
        private Object getProfileFragmentPresenter() {
            return injectProfileFragmentPresenter(
                    ProfileFragmentPresenter_Factory.newInstance(
                            Preconditions.checkNotNull(
                                    applicationComponent.messagesProvider(),
                                    "Cannot return null from a non-@Nullable component method")));
        }

        /**
         * Edit profile presenter: no constructor arguments, then field-injected.
         */
        private Object getEditProfileFragmentPresenter() {
            return injectEditProfileFragmentPresenter(EditProfileFragmentPresenter_Factory.newInstance());
        }

        /**
         * Edit child presenter: no constructor arguments, then field-injected.
         */
        private Object getEditChildPresenter() {
            return injectEditChildPresenter(EditChildPresenter_Factory.newInstance());
        }

        /**
         * FAQ list presenter: no constructor arguments, then field-injected.
         */
        private Object getFAQListMvpPresenter() {
            return injectFAQListMvpPresenter(FAQListMvpPresenter_Factory.newInstance());
        }

        /**
         * FAQ details presenter: no constructor arguments, then field-injected.
         */
        private Object getFAQDetailsMvpPresenter() {
            return injectFAQDetailsMvpPresenter(FAQDetailsMvpPresenter_Factory.newInstance());
        }

        /**
         * Creativity presenter: no constructor arguments, then field-injected.
         */
        private Object getCreativityPresenter() {
            return injectCreativityPresenter(CreativityPresenter_Factory.newInstance());
        }

        /**
         * Payments presenter: no constructor arguments, then field-injected.
         */
        private Object getPaymentsPresenter() {
            return injectPaymentsPresenter(PaymentsPresenter_Factory.newInstance());
        }

        /**
         * Versions presenter: no constructor arguments, then field-injected.
         */
        private Object getVersionsPresenter() {
            return injectVersionsPresenter(VersionsPresenter_Factory.newInstance());
        }

        /**
         * Rates presenter: no constructor arguments, then field-injected.
         */
        private Object getRatesPresenter() {
            return injectRatesPresenter(RatesPresenter_Factory.newInstance());
        }

        /**
         * News list presenter: constructed with a MessagesProvider, then given its DataManager by
         * the typed inject step.
         */
        private NewsListPresenter getNewsListPresenter() {
            return injectNewsListPresenter(
                    NewsListPresenter_Factory.newInstance(
                            Preconditions.checkNotNull(
                                    applicationComponent.messagesProvider(),
                                    "Cannot return null from a non-@Nullable component method")));
        }

        /**
         * News details presenter: constructed with a MessagesProvider, then field-injected.
         */
        private Object getNewsDetailsPresenter() {
            return injectNewsDetailsPresenter(
                    NewsDetailsPresenter_Factory.newInstance(
                            Preconditions.checkNotNull(
                                    applicationComponent.messagesProvider(),
                                    "Cannot return null from a non-@Nullable component method")));
        }

        /**
         * Votes presenter: no constructor arguments, then field-injected through the typed step.
         */
        private VotesPresenter getVotesPresenter() {
            return injectVotesPresenter(VotesPresenter_Factory.newInstance());
        }

        /**
         * Notifications presenter: no constructor arguments, then field-injected.
         */
        private Object getNotificationsPresenter() {
            return injectNotificationsPresenter(NotificationsPresenter_Factory.newInstance());
        }

        /**
         * Chat list presenter: constructed with a MessagesProvider, then field-injected.
         */
        private Object getChatListPresenter() {
            return injectChatListPresenter(
                    ChatListPresenter_Factory.newInstance(
                            Preconditions.checkNotNull(
                                    applicationComponent.messagesProvider(),
                                    "Cannot return null from a non-@Nullable component method")));
        }

        /**
         * Video presenter: no constructor arguments, then field-injected through the typed step.
         */
        private VideoFragmentPresenter getVideoFragmentPresenter() {
            return injectVideoFragmentPresenter(VideoFragmentPresenter_Factory.newInstance());
        }

        /**
         * First registration step presenter, newly created on each call.
         */
        private Object getFirstStepRegistrationPresenter() {
            return injectFirstStepRegistrationPresenter(FirstStepRegistrationPresenter_Factory.newInstance());
        }

        /**
         * Second registration step presenter, newly created on each call.
         */
        private Object getSecondStepRegistrationPresenter() {
            return injectSecondStepRegistrationPresenter(SecondStepRegistrationPresenter_Factory.newInstance());
        }

        /**
         * Third registration step presenter, newly created on each call.
         */
        private Object getThirdStepRegistrationPresenter() {
            return injectThirdStepRegistrationPresenter(ThirdStepRegistrationPresenter_Factory.newInstance());
        }

        /**
         * Finish registration step presenter, newly created on each call.
         */
        private Object getFinishStepRegistrationPresenter() {
            return injectFinishStepRegistrationPresenter(FinishStepRegistrationPresenter_Factory.newInstance());
        }

        /**
         * Info presenter, newly created on each call.
         */
        private Object getInfoPresenter() {
            return injectInfoPresenter(InfoPresenter_Factory.newInstance());
        }
    }

    /**
     * Collects the single required dependency; build() refuses to proceed without it.
     */
    public static final class Builder {

        /**
         * Stays null until applicationComponent(...) is called; build() checks it.
         */
        private ApplicationComponent applicationComponent;

        /**
         * Private, so builder() on the outer class is the only way to obtain one.
         */
        private Builder() {}

        /**
         * Calling it again replaces the stored component; only the last value given before build()
         * is used.
         */
        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            // A null argument throws NullPointerException here, so the field never holds null
            // after a call.
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /**
         * Each call makes a new component with new memoized providers. Calling build() twice
         * therefore yields two components that do not share activity presenters.
         */
        public ConfigPersistentComponent build() {
            // Throws IllegalStateException naming ApplicationComponent if
            // applicationComponent(...) was never called.
            Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
            // Passes the builder itself; the constructor copies the reference and runs initialize.
            return new DaggerConfigPersistentComponent(this);
        }
    }
}
