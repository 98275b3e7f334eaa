/*
 * Dagger subcomponent that performs field injection into the app's activities and fragments, using
 * ActivityModule together with bindings inherited from its parent. It is created only through
 * ConfigPersistentComponent.activityComponent(ActivityModule). Beyond ActivityModule, it can reach
 * only what ApplicationComponent exposes: DataManager, Gson, Preferences and MessagesProvider.
 * Each screen passes itself to its matching inject method.
 */
package com.selmenia.onlinesadik.di.component;

import com.selmenia.onlinesadik.di.PerActivity;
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
import com.selmenia.onlinesadik.ui.chat.ChatFragment;
import com.selmenia.onlinesadik.ui.chat.list.ChatListFragment;
import com.selmenia.onlinesadik.ui.contacts.ContactsFragment;
import com.selmenia.onlinesadik.ui.home.HomeFragment;
import com.selmenia.onlinesadik.ui.home.about.versions.VersionsFragment;
import com.selmenia.onlinesadik.ui.home.creativity.CreativityFragment;
import com.selmenia.onlinesadik.ui.home.faq.FAQDetailsFragment;
import com.selmenia.onlinesadik.ui.home.faq.list.FAQListFragment;
import com.selmenia.onlinesadik.ui.home.payments.PaymentsFragment;
import com.selmenia.onlinesadik.ui.home.rates.RatesFragment;
import com.selmenia.onlinesadik.ui.home.video.VideoFragment;
import com.selmenia.onlinesadik.ui.info.InfoFragment;
import com.selmenia.onlinesadik.ui.login.LoginActivity;
import com.selmenia.onlinesadik.ui.main.MainActivity;
import com.selmenia.onlinesadik.ui.news.details.NewsDetailsFragment;
import com.selmenia.onlinesadik.ui.news.list.NewsListFragment;
import com.selmenia.onlinesadik.ui.news.pager.NewsPagerFragment;
import com.selmenia.onlinesadik.ui.news.votes.VotesFragment;
import com.selmenia.onlinesadik.ui.notifications.NotificationsFragment;
import com.selmenia.onlinesadik.ui.password.RestorePasswordActivity;
import com.selmenia.onlinesadik.ui.profile.ProfileFragment;
import com.selmenia.onlinesadik.ui.profile.edit.EditProfileFragment;
import com.selmenia.onlinesadik.ui.profile.edit.child.EditChildFragment;
import com.selmenia.onlinesadik.ui.registration.RegistrationActivity;
import com.selmenia.onlinesadik.ui.registration.steps.finish.FinishStepRegistrationFragment;
import com.selmenia.onlinesadik.ui.registration.steps.first.FirstStepRegistrationFragment;
import com.selmenia.onlinesadik.ui.registration.steps.second.SecondStepRegistrationFragment;
import com.selmenia.onlinesadik.ui.registration.steps.third.ThirdStepRegistrationFragment;
import com.selmenia.onlinesadik.ui.settings.SettingsFragment;
import com.selmenia.onlinesadik.ui.splash.SplashActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = ActivityModule.class)
public interface ActivityComponent {
    void inject(MarketplaceAppFragment marketplaceAppFragment);
    void inject(CalendarEventsFragment calendarEventsFragment);
    void inject(CalendarUsersFragment calendarUsersFragment);
    void inject(CalendarVideoFragment calendarVideoFragment);
    void inject(CartEditFragment cartEditFragment);
    void inject(CartGoodsListFragment cartGoodsListFragment);
    void inject(CartOrderDetailFragment cartOrderDetailFragment);
    void inject(FavoriteListFragment favoriteListFragment);
    void inject(AuthorProfileFragment authorProfileFragment);
    void inject(GoodsDetailFragment goodsDetailFragment);
    void inject(GoodsListFragment goodsListFragment);
    void inject(ReviewsFragment reviewsFragment);
    void inject(NewsFragment newsFragment);
    void inject(SearchListFragment searchListFragment);
    void inject(ChatFragment chatFragment);
    void inject(ChatListFragment chatListFragment);
    void inject(ContactsFragment contactsFragment);
    void inject(HomeFragment homeFragment);
    void inject(VersionsFragment versionsFragment);
    void inject(CreativityFragment creativityFragment);
    void inject(FAQDetailsFragment faqDetailsFragment);
    void inject(FAQListFragment faqListFragment);
    void inject(PaymentsFragment paymentsFragment);
    void inject(RatesFragment ratesFragment);
    void inject(VideoFragment videoFragment);
    void inject(InfoFragment infoFragment);
    void inject(LoginActivity loginActivity);
    void inject(MainActivity mainActivity);
    void inject(NewsDetailsFragment newsDetailsFragment);
    void inject(NewsListFragment newsListFragment);
    void inject(NewsPagerFragment newsPagerFragment);
    void inject(VotesFragment votesFragment);
    void inject(NotificationsFragment notificationsFragment);
    void inject(RestorePasswordActivity restorePasswordActivity);
    void inject(ProfileFragment profileFragment);
    void inject(EditProfileFragment editProfileFragment);
    void inject(EditChildFragment editChildFragment);
    void inject(RegistrationActivity registrationActivity);
    /**
     * A new screen needs its own method here; without one, only a matching supertype's method
     * applies and its subclass fields stay unset.
     */
    void inject(FinishStepRegistrationFragment finishStepRegistrationFragment);
    void inject(FirstStepRegistrationFragment firstStepRegistrationFragment);
    void inject(SecondStepRegistrationFragment secondStepRegistrationFragment);
    void inject(ThirdStepRegistrationFragment thirdStepRegistrationFragment);
    void inject(SettingsFragment settingsFragment);
    void inject(SplashActivity splashActivity);
}
