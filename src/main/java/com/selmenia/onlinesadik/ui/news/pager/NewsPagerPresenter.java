package com.selmenia.onlinesadik.ui.news.pager;

import com.selmenia.onlinesadik.data.event.OnTabChangeEvent;
import com.selmenia.onlinesadik.data.model.Tab;
import com.selmenia.onlinesadik.ui.base.BasePresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Maps pager and tab changes onto NewsPagerModel state and loads the notifications count.
 */
public class NewsPagerPresenter extends BasePresenter<NewsPagerMvpView> {

    private NewsPagerModel.Page selectedPage = NewsPagerModel.Page.NEWS;

    @Inject
    NewsPagerPresenter() { }

    @Override
    public void attachView(NewsPagerMvpView view) {
        super.attachView(view);
        // init must run before anything calls setPage, since setPage goes through getInstance.
        NewsPagerModel.init();
        EventBus.getDefault().register(this);
        // Loads the badge count as soon as a view is attached.
        getNotificationsCount();
    }

    @Override
    public void detachView() {
        EventBus.getDefault().unregister(this);
        super.detachView();
    }

    /**
     * Errors are ignored, so the badge keeps its last value on failure.
     */
    void getNotificationsCount() {
        subscribe(dataManager.getUnreadNotificationsCount(),
                (count) -> ifViewAttached(view -> view.updateNotificationsCount(count)),
                e -> { }, false);
    }

    void onNotificationButtonClick() {
        ifViewAttached(NewsPagerMvpView::openNotifications);
    }

    /**
     * Position 0 maps to NEWS and any other position to POLLS. The position is remembered so a tab
     * change back to news can restore it.
     */
    void onPageSelected(int position) {
        final NewsPagerModel.Page page;
        if (position == 0) {
            page = NewsPagerModel.Page.NEWS;
        } else {
            page = NewsPagerModel.Page.POLLS;
        }
        selectedPage = page;
        setPage(page);
    }

    @Subscribe
    public void onTabChangeEvent(OnTabChangeEvent event) {
        // Leaving the news tab emits NONE; returning re-emits the last selected page.
        setPage(event.tab == Tab.NEWS ? selectedPage : NewsPagerModel.Page.NONE);
    }

    private void setPage(NewsPagerModel.Page page) {
        NewsPagerModel.getInstance().state.onNext(page);
    }
}
