package com.selmenia.onlinesadik.ui.news.pager;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.event.UpdateNotificationEvent;
import com.selmenia.onlinesadik.gdk.LayoutHelper;
import com.selmenia.onlinesadik.gdk.ui.screens.goods.GoodsListFragment;
import com.selmenia.onlinesadik.ui.base.BaseActivity;
import com.selmenia.onlinesadik.ui.base.BaseFragment;
import com.selmenia.onlinesadik.ui.base.Presenter;
import com.selmenia.onlinesadik.ui.notifications.NotificationsFragment;
import com.selmenia.onlinesadik.util.NotificationCenter;
import com.selmenia.onlinesadik.util.OnPageSelectedListener;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

import kz.quanono.uikit.tool.UIKit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * News screen with a notifications badge, a sort menu and a type filter menu that share one
 * overlay container.
 */
public class NewsPagerFragment extends BaseFragment implements NewsPagerMvpView {

    @Inject
    NewsPagerPresenter presenter;

    @BindView(R.id.notificationsImageView)
    ImageView notificationsImageView;
    @BindView(R.id.notificationsTextView)
    TextView notificationsTextView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.modalBackground)
    FrameLayout modalBackground;
    @BindView(R.id.sort_type_button)
    TextView sortButton;
    @BindView(R.id.filter_button)
    FrameLayout filterButton;
    @BindView(R.id.expand_elements)
    LinearLayout holder;
    @BindView(R.id.title)
    TextView title;

    private boolean isShown = false;

    /**
     * 0 means newest first ("desc"); any other value means oldest first ("asc").
     */
    private int selectedItem = 0;
    /**
     * The show flags use 1 for on and 0 for off; reloadData checks for exactly 1.
     */
    private int showNews = 1;
    private int showPolls = 1;
    private int showAds = 1;

    /**
     * Updates the sort button label to match the order, then requests a reload with it.
     */
    void setSelectedItem(int index) {
        this.selectedItem = index;
        if (index == 0) {
            this.sortButton.setText(R.string.new_first);
        } else {
            this.sortButton.setText(R.string.old_first);
        }
        reloadData();
    }


    void setShowNews(int index) {
        this.showNews = index;
        reloadData();
    }

    void setShowPolls(int index) {
        this.showPolls = index;
        reloadData();
    }

    void setShowAds(int index) {
        this.showAds = index;
        reloadData();
    }



    void setIsShown(boolean isShown) {
        this.isShown = isShown;
    }

    /**
     * Posts the sort order and a comma-separated list of item type codes. The codes go in the
     * order news, polls, ads, so news and ads on with polls off gives "1,3", and all on gives
     * "1,4,3". With every type off, the fixed string below is sent rather than an empty list.
     */
    private void reloadData() {
        String listOfTypesToShow;
        if (showNews == 0 && showAds == 0 && showPolls == 0) {
            listOfTypesToShow = "321";
        } else {
            ArrayList<String> listToShow = new ArrayList<>();
            if (showNews == 1) listToShow.add("1");
            if (showPolls == 1) listToShow.add("4");
            if (showAds == 1) listToShow.add("3");
            listOfTypesToShow = TextUtils.join(",", listToShow);
        }

        NotificationCenter.getGlobalInstance().postNotificationName(
                NotificationCenter.eventUpdateNews, this.selectedItem == 0 ? "desc" : "asc",
                listOfTypesToShow);
    }


    /**
     * Toggles the overlay: a second tap while it is open only closes it. The holder is cleared
     * first so the sort and filter items never pile up.
     */
    void showSubmenu(boolean isFilter) {
        holder.removeAllViews();
        if (isShown) {
            hideSubmenu();
        } else {
            setIsShown(true);
            modalBackground.setVisibility(View.VISIBLE);
            if (!isFilter) {

                // Picking a sort option applies it and closes the menu at once.
                GoodsListFragment.FilterItemView goodsFilter =
                        new GoodsListFragment.FilterItemView(getActivity());
                goodsFilter.update(selectedItem == 0, UIKit.INSTANCE.getString(R.string.new_first),
                        true, null);
                goodsFilter.setOnClickListener(e -> {
                    this.setSelectedItem(0);
                    this.hideSubmenu();
                });
                holder.addView(goodsFilter, LayoutHelper.INSTANCE.createLinear(-1, -2));

                GoodsListFragment.FilterItemView exchangeFilter = new GoodsListFragment.FilterItemView(getActivity());
                exchangeFilter.update(selectedItem != 0, UIKit.INSTANCE.getString(R.string.old_first), true, null);
                exchangeFilter.setOnClickListener(e -> {
                    this.setSelectedItem(1);
                    this.hideSubmenu();
                });
                holder.addView(exchangeFilter, LayoutHelper.INSTANCE.createLinear(-1, -2));
            } else {
                // Contains three labels to filter
                GoodsListFragment.FilterItemCheckView exchangeFilter = new GoodsListFragment.FilterItemCheckView(getActivity());
                exchangeFilter.update(showNews == 1, UIKit.INSTANCE.getString(R.string.show_news), true, null);
                // Checkbox items keep the menu open. After the flag flips and the reload is
                // posted, the item redraws its own check state from the new flag.
                exchangeFilter.setOnClickListener(e -> {
                    this.setShowNews(showNews == 1? 0 : 1);
                    exchangeFilter.update(showNews == 1, UIKit.INSTANCE.getString(R.string.show_news), true, null);
                });
                holder.addView(exchangeFilter, LayoutHelper.INSTANCE.createLinear(-1, -2));

                GoodsListFragment.FilterItemCheckView searchFilter = new GoodsListFragment.FilterItemCheckView(getActivity());
                searchFilter.update(showPolls == 1, UIKit.INSTANCE.getString(R.string.show_polls), true, null);
                searchFilter.setOnClickListener(e -> {
                    this.setShowPolls(showPolls == 1? 0 : 1);
                    searchFilter.update(showPolls == 1, UIKit.INSTANCE.getString(R.string.show_polls), true, null);
                });
                holder.addView(searchFilter, LayoutHelper.INSTANCE.createLinear(-1, -2));

                GoodsListFragment.FilterItemCheckView adsFilter = new GoodsListFragment.FilterItemCheckView(getActivity());
                adsFilter.update(showAds == 1, UIKit.INSTANCE.getString(R.string.show_ads), true, null);
                adsFilter.setOnClickListener(e -> {
                    this.setShowAds(showAds == 1? 0 : 1);
                    adsFilter.update(showAds == 1, UIKit.INSTANCE.getString(R.string.show_ads), true, null);
                });
                holder.addView(adsFilter, LayoutHelper.INSTANCE.createLinear(-1, -2));
            }

        }
    }

    /**
     * Closes the overlay and drops its items, so the next showSubmenu rebuilds them from the
     * current state.
     */
    void hideSubmenu() {
        setIsShown(false);
        holder.removeAllViews();
        modalBackground.setVisibility(View.GONE);
    }

    public static NewsPagerFragment newInstance() {
        return new NewsPagerFragment();
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Order matters. Binding must come before setupUI, which touches the bound views.
        // Injection must also come first, because setupUI takes presenter::onPageSelected, and
        // that reference throws if presenter is still null.
        View view = inflater.inflate(R.layout.fragment_news_pager, container, false);
        bindViews(view);
        setupComponent();
        setupUI(view.getContext());
        presenter.attachView(this);
        return view;
    }

    private void setupComponent() {
        // presenter is only set when the host is a BaseActivity; with any other host, setupUI and
        // attachView below meet a null presenter.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).activityComponent().inject(this);
        }
    }

    private void setupUI(Context context) {
        Log.e("SETUP", "SETUPUI");
        notificationsImageView.setOnClickListener((view) -> presenter.onNotificationButtonClick());

        viewPager.addOnPageChangeListener(new OnPageSelectedListener(presenter::onPageSelected));
        FragmentManager fragmentManager = getChildFragmentManager();
        NewsPagerAdapter newsPagerAdapter = new NewsPagerAdapter(context, fragmentManager);
        viewPager.setAdapter(newsPagerAdapter);

        title.setText(UIKit.INSTANCE.getString(R.string.title_news).toUpperCase());

        sortButton.setOnClickListener(e -> {
            this.showSubmenu(false);
        });

        modalBackground.setOnClickListener(e -> {
            this.hideSubmenu();
        });

        filterButton.setOnClickListener(e -> {
            this.showSubmenu(true);
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered from attach to detach so UpdateNotificationEvent triggers a badge refresh.
        // The presenter holds its own separate registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Subscribe
    public void onUpdateNotificationEvent(UpdateNotificationEvent event) {
        // Refetches the unread count; the result comes back through updateNotificationsCount.
        presenter.getNotificationsCount();
    }

    @Override
    public void updateNotificationsCount(int count) {
        // The badge is hidden at 0, but its text is still set, so it is current when shown again.
        notificationsTextView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        notificationsTextView
                .setText(String.format(Locale.getDefault(), "%d", count));
    }

    @Override
    public void openNotifications() {
        navigate(NotificationsFragment.newInstance());
    }
}
