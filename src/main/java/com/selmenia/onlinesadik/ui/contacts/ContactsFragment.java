/*
 * Hosts the contacts screen in one of three modes chosen by its arguments: the plain contact list,
 * new chat creation (openChatMode), or recipient picking for forwarded messages. onCreateView
 * inflates and binds the layout and injects the presenter. It then reads the forwarded messages
 * and sets the title, visibility, refresh and adapter. onViewCreated then attaches the presenter
 * with both mode values, so setupUI must already have run. The presenter drives the screen back
 * through showContacts, openChat, openProfile, toggleSearchVisibility and close. The search field
 * and selection checkboxes talk to the adapter directly.
 */
package com.selmenia.onlinesadik.ui.contacts;

import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.aliumujib.swipetorefresh.SwipeToRefreshLayout;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.Chat;
import com.selmenia.onlinesadik.data.model.Message;
import com.selmenia.onlinesadik.data.model.User;
import com.selmenia.onlinesadik.ui.base.BaseActivity;
import com.selmenia.onlinesadik.ui.base.BaseFragment;
import com.selmenia.onlinesadik.ui.base.Presenter;
import com.selmenia.onlinesadik.ui.chat.ChatFragment;
import com.selmenia.onlinesadik.ui.profile.ProfileFragment;
import com.selmenia.onlinesadik.util.ViewUtil;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ContactsFragment extends BaseFragment implements ContactsFragmentMvpView {

    /**
     * Each factory sets only one of these keys, so new-chat mode and forwarding mode never come
     * from these factories together.
     */
    private static final String ARG_OPEN_CHAT_MODE = "ARG_OPEN_CHAT_MODE";
    private static final String ARG_FORWARDED_MESSAGES = "ARG_FORWARDED_MESSAGES";

    @BindView(R.id.swipeToRefreshLayout)
    SwipeToRefreshLayout swipeToRefreshLayout;
    @BindView(R.id.contacts_recycler_view)
    RecyclerView contactsRecyclerView;
    @BindView(R.id.search_image_view)
    ImageView searchImageView;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.create_chat_group)
    Group createChatGroup;
    @BindView(R.id.back_image_view)
    ImageView closeImageView;
    @BindView(R.id.search_edit_text)
    EditText searchEditText;
    @BindView(R.id.root_layout)
    ViewGroup rootLayout;
    @BindView(R.id.selectedUsersAmountTextView)
    TextView selectedUsersAmountTextView;
    @BindView(R.id.forwardingContainer)
    View forwardingContainer;

    @Inject
    ContactsFragmentMvpPresenter presenter;

    private ContactsAdapter contactsAdapter;

    private boolean openChatMode;

    private List<Message> forwardedMessages;

    /**
     * true makes the screen a new-chat picker; false gives the plain contact list.
     */
    public static ContactsFragment
    newInstance(boolean openChatMode) {
        ContactsFragment fragment = new ContactsFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_OPEN_CHAT_MODE, openChatMode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The messages go into the Bundle as a Serializable, which is why ArrayList is required
     * instead of List; onCreateView reads them back with an unchecked cast.
     */
    public static ContactsFragment newInstance(ArrayList<Message> forwardedMessages) {
        ContactsFragment fragment = new ContactsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_FORWARDED_MESSAGES, forwardedMessages);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contacts, container, false);
        bindViews(view);
        // Must come before setupUI, because presenter::onItemClick there dereferences presenter at
        // once and throws if injection has not happened, for example when the host is not a
        // BaseActivity.
        setupComponent();
        Bundle args = getArguments();
        if (args != null) {
            // A missing key gives null, which the rest of the fragment treats as not forwarding.
            forwardedMessages = (List<Message>) args.getSerializable(ARG_FORWARDED_MESSAGES);
        }
        setupUI();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so openChatMode and forwardedMessages have already been read
        // from the arguments.
        presenter.attachView(this, openChatMode, forwardedMessages);
    }

    private void setupComponent() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).activityComponent().inject(this);
        }
    }

    private void setupUI() {
        // Without arguments this is false, and with no forwarded messages the plain contact list
        // mode applies.
        openChatMode = getArguments() != null && getArguments().getBoolean(ARG_OPEN_CHAT_MODE);
        searchImageView.setOnClickListener(v -> presenter.onSearchButtonClick());
        forwardingContainer.setVisibility(forwardedMessages == null ? View.GONE : View.VISIBLE);

        // Title priority: new-chat mode first, then forwarding, otherwise the contacts title.
        titleTextView.setText(openChatMode ? R.string.messages_new_chat :
                forwardedMessages != null ? R.string.recipient_selection : R.string.contacts_title);
        createChatGroup.setVisibility(openChatMode ? View.VISIBLE : View.GONE);
        closeImageView.setOnClickListener(v -> presenter.onCloseButtonClick());

        // Pull-to-refresh is enabled only in plain list mode.
        swipeToRefreshLayout.setEnabled(!openChatMode && forwardedMessages == null);
        swipeToRefreshLayout.setOnRefreshListener(direction -> presenter.onSwipeToRefresh());
        // The selection callback turns a count into a plural string from R.plurals.peoples,
        // passing the count both to choose the form and to fill the text.
        contactsAdapter = new ContactsAdapter(presenter::onItemClick, amount -> {
            String usersText = getResources().getQuantityString(R.plurals.peoples, amount, amount);
            selectedUsersAmountTextView.setText(usersText);
        });
        // The sticky-header decoration reads header ids and header views from this same adapter,
        // so its sections follow the adapter's first letters.
        contactsRecyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(contactsAdapter));
        contactsRecyclerView.setAdapter(contactsAdapter);
    }

    @OnTextChanged(R.id.search_edit_text)
    void onSearchTextChanged() {
        // The adapter is null until setupUI runs, so earlier text changes are ignored.
        if (contactsAdapter != null) {
            contactsAdapter.setQuery(searchEditText.getText().toString());
        }
    }

    @Override
    public void hideRefreshIndicator() {
        swipeToRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showContacts(List<User> contacts) {
        hideRefreshIndicator();
        // Sorts the caller's list in place by User's natural order before the adapter copies it.
        Collections.sort(contacts);
        // In forwarding mode the selection is reset before the items load, so each reload starts
        // with nothing checked and a count of 0.
        if (forwardedMessages != null) {
            contactsAdapter.initSelectedMessages();
        }
        contactsAdapter.setItems(contacts);
    }

    @OnClick(R.id.closeForwardingImageView)
    void closeForwardingClick() {
        presenter.onCloseButtonClick();
    }

    @OnClick({R.id.forwardTextView, R.id.forwardingMessageLayout})
    void forwardMessagesClick() {
        // Passes the adapter's live selection list; outside forwarding mode it is null, because
        // initSelectedMessages never ran.
        presenter.forwardMessages(contactsAdapter.getSelectedUsers());
    }

    @Override
    public void openChat(Chat chat) {
        // This screen is closed through the activity's back action before the chat is navigated
        // to.
        close();
        navigate(ChatFragment.newInstance(chat));
    }

    @Override
    public void openProfile(long userId) {
        navigate(ProfileFragment.newInstance(userId, false));
    }

    @Override
    public void toggleSearchVisibility() {
        // The search field's current visibility picks the direction. If it is visible, it is
        // hidden, its text cleared and the keyboard hidden; clearing the text resets the filter
        // through onSearchTextChanged. If it is hidden, it is shown and focused.
        boolean isSearchEditVisible = searchEditText.getVisibility() == View.VISIBLE;
        // Animates the swap between title and search field inside rootLayout.
        TransitionManager.beginDelayedTransition(rootLayout);
        titleTextView.setVisibility(isSearchEditVisible ? View.VISIBLE : View.GONE);
        searchEditText.setVisibility(isSearchEditVisible ? View.GONE : View.VISIBLE);
        if (isSearchEditVisible) {
            searchEditText.setText("");
            ViewUtil.hideKeyboard(searchEditText);
        } else {
            searchEditText.requestFocus();
            ViewUtil.showKeyboard(searchEditText);
        }
    }

    @Override
    public void close() {
        // Skipped while the fragment has no activity.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
}
