/*
 * Shows the user's chat list with pull-to-refresh, name search, a notification counter and actions
 * on each chat. The presenter is injected and attached before the views are bound. It then loads
 * the chats and calls back through the ChatListMvpView methods to fill the adapter, update the
 * count or open other screens. Taps and long presses on rows reach the fragment through adapter
 * callbacks. Deleting a chat or changing its notifications goes back to the presenter. The
 * fragment is retained, so its adapter survives while views are recreated; EventBus registration
 * follows attach and detach.
 */
package com.selmenia.onlinesadik.ui.chat.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliumujib.swipetorefresh.SwipeToRefreshLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.event.UpdateNotificationEvent;
import com.selmenia.onlinesadik.data.model.Chat;
import com.selmenia.onlinesadik.ui.base.BaseActivity;
import com.selmenia.onlinesadik.ui.base.BaseFragment;
import com.selmenia.onlinesadik.ui.base.Presenter;
import com.selmenia.onlinesadik.ui.chat.ChatFragment;
import com.selmenia.onlinesadik.ui.contacts.ContactsFragment;
import com.selmenia.onlinesadik.ui.dialogs.AlertDialog;
import com.selmenia.onlinesadik.ui.notifications.NotificationsFragment;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChatListFragment extends BaseFragment implements ChatListMvpView, SearchView.OnQueryTextListener {
    @Inject
    ChatListPresenter presenter;

    @BindView(R.id.chatsSwipeRefresh)
    SwipeToRefreshLayout chatsSwipeRefresh;

    @BindView(R.id.chatsRecyclerView)
    RecyclerView chatsRecyclerView;

    @BindView(R.id.placeholderGroup)
    Group placeholderGroup;

    @BindView(R.id.addChatFloatingActionButton)
    View addChatFloatingActionButton;

    @BindView(R.id.createChatTextView)
    View createChatTextView;

    @BindView(R.id.notificationsImageView)
    ImageView notificationsImageView;

    @BindView(R.id.notificationsTextView)
    TextView notificationsTextView;


    /**
     * One adapter for the fragment's whole life; because the instance is retained, it is
     * reattached to each new RecyclerView.
     */
    private final ChatListAdapter mChatsAdapter = new ChatListAdapter();


    public static ChatListFragment newInstance() {
        return new ChatListFragment();
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_list, container, false);
        // Injection must come first so the presenter field is set before attachView is called on
        // it.
        setupComponent();
        presenter.attachView(this);
        bindViews(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The same notificationsTextView field is later updated through showNotificationsAmount.
        notificationsImageView.setOnClickListener(view1 -> presenter.onNotificationsButtonClick());

        // Runs on every view creation, so the callbacks are set again and the new RecyclerView
        // gets its own divider.
        initRecyclerView(view.getContext());

        chatsSwipeRefresh.setOnRefreshListener(direction -> presenter.loadChatList());
        // Shows the spinner at once; showChatsList stops it when the presenter delivers the list.
        chatsSwipeRefresh.setRefreshing(true);
        presenter.loadChatList();

        addChatFloatingActionButton.setOnClickListener(view1 -> presenter.onAddChatButtonClick());
        createChatTextView.setOnClickListener(view1 -> presenter.onAddChatButtonClick());
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter here lets the retained adapter drop its link to the RecyclerView
        // being destroyed.
        chatsRecyclerView.setAdapter(null);
        super.onDestroyView();
    }

    private void setupComponent() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).activityComponent().inject(this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration covers the whole attached period, so onUpdateNotificationEvent can be
        // called even while no view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    private void initRecyclerView(Context context) {
        ChatListFragment fragment = this;
        mChatsAdapter.setOnChatClick(fragment::openChat);
        mChatsAdapter.setOnChatLongClick(fragment::openChatDialog);
        mChatsAdapter.setOnDeleteButtonClick(fragment::showDeleteChatDialog);
        // Notification toggling goes straight to the presenter, with no confirmation step.
        mChatsAdapter.setOnChangeNotifyStateButtonClick(presenter::changeTicketNotifyState);

        chatsRecyclerView.setAdapter(mChatsAdapter);
        chatsRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
    }

    private void openChat(Chat chat) {
        navigate(ChatFragment.newInstance(chat));
    }

    private void openChatDialog(Chat chat) {
        // The bottom sheet needs an Activity, so a tap that arrives after detach does nothing.
        if (getActivity() == null) return;

        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        dialog.setContentView(R.layout.dialog_chat_actions);

        TextView clearHistoryTextView = (TextView) dialog.findViewById(R.id.clearHistoryTextView);
        // Clearing history is hidden for group chats, matching the hidden delete button in the
        // row.
        clearHistoryTextView.setVisibility(chat.isGroup ? View.GONE : View.VISIBLE);
        dialog.findViewById(R.id.clearHistoryTextView).setOnClickListener(view -> {
            showDeleteChatDialog(chat);
            dialog.dismiss();
        });

        // This local text view belongs to the dialog and hides the fragment's
        // notificationsTextView field inside this method.
        TextView notificationsTextView = (TextView) dialog.findViewById(R.id.notificationsView);
        notificationsTextView.setCompoundDrawablesWithIntrinsicBounds(chat.showNotify ?
                R.drawable.ic_sound_off : R.drawable.ic_sound_on, 0, 0, 0);
        notificationsTextView.setText(chat.showNotify
                ? R.string.turn_off_notification_chat
                : R.string.turn_on_notification_chat);
        notificationsTextView.setOnClickListener(view -> {
            presenter.changeTicketNotifyState(chat);
            dialog.dismiss();
        });

        TextView cancelTextView = (TextView) dialog.findViewById(R.id.cancelTextView);
        cancelTextView.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    private void showDeleteChatDialog(Chat chat) {
        if (getContext() == null) return;

        // The presenter is asked to delete only when the user confirms in the dialog; cancelling
        // does nothing.
        AlertDialog dialog = new AlertDialog(getContext(),
                getString(R.string.remove_chat),
                getString(R.string.attention),
                () -> presenter.deleteChat(chat));
        dialog.setWithCancelButton(true);
        dialog.show();
    }

    @Subscribe
    public void onUpdateNotificationEvent(UpdateNotificationEvent notificationEvent) {
        // Any update-notification event triggers a fresh count request; the result arrives through
        // showNotificationsAmount.
        presenter.getNotificationsAmount();
    }

    @Override
    public void showChatsList(List<Chat> chatList) {
        // An empty list shows the placeholder group and hides the add button; a non-empty list
        // does the reverse.
        boolean hasChatList = !chatList.isEmpty();

        mChatsAdapter.setItems(chatList);
        chatsSwipeRefresh.setRefreshing(false);

        placeholderGroup.setVisibility(hasChatList ? View.GONE : View.VISIBLE);
        addChatFloatingActionButton.setVisibility(hasChatList ? View.VISIBLE : View.GONE);
    }

    @Override
    public void openContacts() {
        navigate(ContactsFragment.newInstance(true));
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit handling to the SearchView; filtering already happens as
        // the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Filters on every text change, so the list follows each keystroke.
        mChatsAdapter.setSearchQuery(s);
        return false;
    }

    @Override
    public void openNotifications() {
        navigate(NotificationsFragment.newInstance());
    }

    @Override
    public void showNotificationsAmount(int amount) {
        notificationsTextView.setVisibility(amount > 0 ? View.VISIBLE : View.GONE);
        notificationsTextView.setText(String.format(Locale.getDefault(), "%d", amount));
    }
}
