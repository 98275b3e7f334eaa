package com.selmenia.onlinesadik.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.event.PaymentEvent;
import com.selmenia.onlinesadik.data.event.UpdateNotificationEvent;
import com.selmenia.onlinesadik.data.model.User;
import com.selmenia.onlinesadik.gdk.ui.screens.calendar_events.CalendarEventsFragment;
import com.selmenia.onlinesadik.gdk.ui.screens.MarketplaceAppFragment;
import com.selmenia.onlinesadik.ui.base.BaseActivity;
import com.selmenia.onlinesadik.ui.base.BaseFragment;
import com.selmenia.onlinesadik.ui.base.Presenter;
import com.selmenia.onlinesadik.ui.home.about.AboutServiceFragment;
import com.selmenia.onlinesadik.ui.home.creativity.CreativityFragment;
import com.selmenia.onlinesadik.ui.home.faq.list.FAQListFragment;
import com.selmenia.onlinesadik.ui.home.payments.PaymentsFragment;
import com.selmenia.onlinesadik.ui.home.rates.RatesFragment;
import com.selmenia.onlinesadik.ui.home.video.VideoFragment;
import com.selmenia.onlinesadik.ui.notifications.NotificationsFragment;
import com.selmenia.onlinesadik.ui.profile.edit.EditProfileFragment;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Home screen with the user's group, name, avatar and time left on the subscription, an
 * unread-notifications badge and a menu of sections.
 */
public class HomeFragment extends BaseFragment implements HomeFragmentMvpView {

    @Inject
    HomeFragmentPresenter presenter;

    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.notificationsTextView)
    TextView notificationsTextView;

    @BindView(R.id.avatarImageView)
    ImageView avatarImageView;

    @BindView(R.id.firstNameTextView)
    TextView firstNameTextView;
    @BindView(R.id.lastNameTextView)
    TextView lastNameTextView;

    @BindView(R.id.subscriptionTextView)
    TextView subscriptionTextView;
    @BindView(R.id.prolongTextView)
    TextView prolongTextView;
    @BindView(R.id.myPaymentsTextView)
    TextView myPaymentsTextView;


    public static HomeFragment newInstance() {
        return new HomeFragment();
    }


    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here. attachView immediately calls fillInfo, which writes to the bound
        // views and needs the injected presenter, so binding and injection must come first.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        bindViews(view);
        setupComponent();
        presenter.attachView(this);

        prolongTextView.setOnClickListener(v -> navigate(RatesFragment.newInstance()));
        myPaymentsTextView.setOnClickListener(v -> navigate(PaymentsFragment.newInstance()));

        return view;
    }

    private void setupComponent() {
        // Only a BaseActivity host injects the presenter. Under any other activity it stays null
        // and attachView below fails.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).activityComponent().inject(this);
        }
    }

    //-----Events-----//

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The registration covers the whole attached period, which starts before onCreateView, so
        // events can arrive before any view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        // This mirrors the register in onAttach. Without it the bus would keep the detached
        // fragment reachable.
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Subscribe
    public void onPaymentEvent(PaymentEvent event) {
        presenter.onPaymentEvent();
    }

    @Subscribe
    public void onUpdateNotificationEvent(UpdateNotificationEvent event) {
        presenter.getNotificationsAmount();
    }

    //-----Actions-----//

    @OnClick({R.id.avatarImageView, R.id.editProfileButton})
    void onAvatarClick() {
        navigate(EditProfileFragment.newInstance());
    }

    @OnClick({R.id.notificationsImageView,
            R.id.aboutServiceMenuView, R.id.camsMenuView,
            R.id.creativityMenuView, R.id.info_menu_view,
            R.id.marketplace_view, R.id.calendar_events_view})
    void onMenuClick(View v) {
        // Only the ids listed in @OnClick reach here, and an id with no case does nothing, so both
        // lists must change together.
        switch (v.getId()) {
            case R.id.notificationsImageView:
                navigate(NotificationsFragment.newInstance());
                break;
            case R.id.aboutServiceMenuView:
                navigate(AboutServiceFragment.newInstance());
                break;
            case R.id.camsMenuView:
                navigate(VideoFragment.newInstance());
                break;
            case R.id.creativityMenuView:
                navigate(CreativityFragment.newInstance());
                break;
            case R.id.info_menu_view:
                navigate(FAQListFragment.newInstance());
                break;
            case R.id.calendar_events_view:
                navigate(new CalendarEventsFragment());
                break;
            case R.id.marketplace_view:
                navigate(new MarketplaceAppFragment(3));
                break;
        }
    }

    //-----MVPView methods-----//

    @Override
    public void fillInfo(User user) {
        // Glide needs a context, so an update that arrives while the fragment is detached is
        // dropped.
        if (getContext() == null) {
            return;
        }
        titleTextView.setText(user.kindergartenGroup);
        Glide.with(getContext()).load(user.getAvatar()).error(user.getPlaceholderRes()).into(avatarImageView);

        firstNameTextView.setText(user.firstName);
        lastNameTextView.setText(user.lastName);

        Date expireDate = user.getSubscriptionExpireDate();
        // A missing expiry date counts as expired.
        if (expireDate == null || expireDate.getTime() < System.currentTimeMillis()) {
            subscriptionTextView.setText(R.string.subscription_expired);
        } else {
            Calendar today = Calendar.getInstance();
            Calendar expireCalendar = Calendar.getInstance();
            expireCalendar.setTime(expireDate);

            // This compares calendar years only. It is corrected below when today's day of the
            // year is already past the expiry's.
            int yearsLeft = expireCalendar.get(Calendar.YEAR) - today.get(Calendar.YEAR);
            int days;
            int todayDay = today.get(Calendar.DAY_OF_YEAR);
            int expireCalendarDay = expireCalendar.get(Calendar.DAY_OF_YEAR);
            // Example: today is day 300 of a non-leap year and expiry is day 10 of the next.
            // yearsLeft starts at 1. Today's date moved to the year before the expiry is today
            // itself, so days is 365 - 300 + 10 = 75 whole days. yearsLeft then drops to 0.
            if (expireCalendarDay < todayDay) {
                Calendar calendarToSubtract = Calendar.getInstance();
                calendarToSubtract.setTime(today.getTime());
                calendarToSubtract.set(Calendar.YEAR, expireCalendar.get(Calendar.YEAR) - 1);
                days = calendarToSubtract.getActualMaximum(Calendar.DAY_OF_YEAR)
                        - calendarToSubtract.get(Calendar.DAY_OF_YEAR) + expireCalendarDay;

                yearsLeft--;
            } else {
                // On the same or a later day of the year this is a plain difference: day 120 minus
                // day 100 gives 20, and an expiry later today gives 0.
                days = expireCalendarDay - todayDay;
            }

            String yearString = getResources().getQuantityString(R.plurals.d_days, days, days);
            // With no whole year left only the days are shown, even when that is 0. With years
            // left, a zero day count is left out.
            if (yearsLeft > 0) {
                String monthString = getResources().getQuantityString(R.plurals.d_years, yearsLeft, yearsLeft);

                if (days != 0) {
                    subscriptionTextView.setText(monthString + " " + yearString);
                } else {
                    subscriptionTextView.setText(monthString);
                }

            } else {
                subscriptionTextView.setText(yearString);
            }
        }
    }

    @Override
    public void showNotificationsAmount(int amount) {
        // A zero or negative count hides the badge; the text is set either way.
        notificationsTextView.setVisibility(amount > 0 ? View.VISIBLE : View.GONE);
        notificationsTextView.setText(String.format(Locale.getDefault(), "%d", amount));
    }
}
