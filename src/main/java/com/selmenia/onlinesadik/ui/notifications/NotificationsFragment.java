/*
 * Hosts the notifications screen: a pull-to-refresh list, a placeholder for an empty result, and a
 * bar for deleting selected items. onCreateView binds the views, injects the presenter and builds
 * the adapter, then attaches the view, which starts the first fetch. The presenter answers through
 * showNotifications or showPlaceholder; each stops the refresh spinner and leaves selection mode.
 * The adapter reports edit and checkbox taps back here, and a payment event on the EventBus
 * triggers a reload.
 */
package com.selmenia.onlinesadik.ui.notifications;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliumujib.swipetorefresh.SwipeToRefreshLayout;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.event.PaymentEvent;
import com.selmenia.onlinesadik.data.model.Notification;
import com.selmenia.onlinesadik.ui.base.BaseActivity;
import com.selmenia.onlinesadik.ui.base.BaseFragment;
import com.selmenia.onlinesadik.ui.base.Presenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NotificationsFragment extends BaseFragment implements NotificationsMvpView, NotificationsAdapter.OnItemClickListener {
    @BindView(R.id.placeholderGroup)
    Group placeholderGroup;
    @BindView(R.id.swipeToRefreshLayout)
    SwipeToRefreshLayout swipeToRefreshLayout;
    @BindView(R.id.notificationsRecyclerView)
    RecyclerView notificationsRecyclerView;
    @BindView(R.id.countToDeleteTextView)
    TextView countToDeleteTextView;
    @BindView(R.id.deleteContainer)
    View deleteContainer;
    @Inject
    NotificationsPresenter presenter;

    private NotificationsAdapter notificationsAdapter;

    public static NotificationsFragment newInstance() {
        return new NotificationsFragment();
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notifications, container, false);
        // Views must be bound before setupUI uses the list and refresh layout.
        bindViews(view);
        setupComponent();
        setupUI();

        // Runs last because attachView starts a fetch whose result calls into the adapter and the
        // injected presenter set up above.
        presenter.attachView(this);
        return view;
    }

    private void setupComponent() {
        // Injection happens only when the host is a BaseActivity, whose activity component
        // supplies the presenter.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).activityComponent().inject(this);
        }
    }

    private void setupUI() {
        notificationsAdapter = new NotificationsAdapter(this);
        notificationsRecyclerView.setAdapter(notificationsAdapter);
        // The spinner is shown up front because attachView fetches at once; the two show methods
        // turn it off.
        swipeToRefreshLayout.setRefreshing(true);
        // A pull refresh fetches with isLoading false, like the first load.
        swipeToRefreshLayout.setOnRefreshListener(direction -> {
            swipeToRefreshLayout.setRefreshing(true);
            presenter.onSwipeToRefresh();
        });
    }

    @OnClick({R.id.backImageView, R.id.closeImageView, R.id.deleteImageView})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImageView:
                if (getActivity() != null) getActivity().onBackPressed();
                break;
            case R.id.closeImageView:
                // Leaving selection mode clears the adapter's selection; the count label is then
                // refreshed to zero.
                notificationsAdapter.setIsDelete(false);
                deleteContainer.setVisibility(View.GONE);
                onCheckedChange();
                break;
            case R.id.deleteImageView:
                // Passes the adapter's live id list. On success the presenter reloads, and
                // showNotifications or showPlaceholder then clears the selection.
                presenter.deleteNotifications(notificationsAdapter.getNotificationsToDelete());
                break;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registration spans onAttach to onDetach, so events are received for that whole span, not
        // only while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Subscribe
    public void onPaymentEvent(PaymentEvent event) {
        // Reloads with isLoading true, as after a delete.
        presenter.getNotifications(true);
    }

    @Override
    public void onEditIconClicked() {
        // Only shows the bar; the adapter has already switched itself into selection mode.
        deleteContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCheckedChange() {
        int size = notificationsAdapter.getNotificationsToDelete().size();
        // The plural form is chosen by size, and size is also the format argument; with 3
        // selected, the resource's form for 3 is used with 3 filled in.
        String res = getResources().getQuantityString(R.plurals.d_notifications, size, size);
        countToDeleteTextView.setText(res);
    }

    @Override
    public void showNotifications(List<Notification> notifications) {
        swipeToRefreshLayout.setRefreshing(false);
        // Data is replaced before leaving selection mode, so setIsDelete then clears any ids that
        // referred to the old list.
        notificationsAdapter.updateNotifications(notifications);
        placeholderGroup.setVisibility(View.GONE);
        notificationsAdapter.setIsDelete(false);
        deleteContainer.setVisibility(View.GONE);
        onCheckedChange();
    }

    @Override
    public void showPlaceholder() {
        swipeToRefreshLayout.setRefreshing(false);
        // An empty list removes stale rows behind the placeholder.
        notificationsAdapter.updateNotifications(new ArrayList<>());
        placeholderGroup.setVisibility(View.VISIBLE);
        notificationsAdapter.setIsDelete(false);
        deleteContainer.setVisibility(View.GONE);
        onCheckedChange();
    }

}
