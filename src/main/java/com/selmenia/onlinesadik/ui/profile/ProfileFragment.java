/*
 * Shows a user's profile and forwards each button tap to ProfileFragmentPresenter, which calls
 * back through the ProfileFragmentMvpView methods here. The order of calls matters: onCreateView
 * binds the views and injects the presenter, then onViewCreated sets the fixed listeners and
 * attaches the presenter with the user id and flag from the arguments, and the presenter then
 * calls showUser. Block state can change later through updateBlockedByMe and updateBlockedByHim.
 * The actions menu is a layout that the more button shows, and that a tap on the menu itself or on
 * either entry inside it hides again.
 */
package com.selmenia.onlinesadik.ui.profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.Chat;
import com.selmenia.onlinesadik.data.model.User;
import com.selmenia.onlinesadik.ui.base.BaseActivity;
import com.selmenia.onlinesadik.ui.base.BaseFragment;
import com.selmenia.onlinesadik.ui.base.Presenter;
import com.selmenia.onlinesadik.ui.chat.ChatFragment;
import com.selmenia.onlinesadik.ui.dialogs.AlertDialog;
import com.selmenia.onlinesadik.ui.dialogs.ComplainDialog;

import javax.inject.Inject;

public class ProfileFragment extends BaseFragment implements ProfileFragmentMvpView {

    /**
     * Argument keys written by newInstance and read back in onViewCreated, so both sides must use
     * the same constants.
     */
    private static final String ARG_USER_ID = "ARG_USER_ID";
    private static final String ARG_IS_CURRENT_USER = "ARG_IS_CURRENT_USER";

    @Inject
    ProfileFragmentPresenter presenter;

    @BindView(R.id.root_layout)
    ViewGroup rootLayout;

    @BindView(R.id.avatar_image_view)
    ImageView avatarImageView;

    @BindView(R.id.first_name_text_view)
    TextView firstNameTextView;

    @BindView(R.id.last_name_text_view)
    TextView lastNameTextView;

    @BindView(R.id.blocked_by_me_label)
    TextView blockedByMeLabel;

    @BindView(R.id.blocked_by_him_label)
    TextView blockedByHimLabel;

    @BindView(R.id.about_text_view)
    TextView aboutTextView;

    @BindView(R.id.new_message_image_view)
    ImageView newMessageImageView;

    @BindView(R.id.children_recycler_view)
    RecyclerView childrenRecyclerView;

    @BindView(R.id.back_image_view)
    ImageView backImageView;

    @BindView(R.id.menu_actions_linear_layout)
    LinearLayout menuActionsLinearLayout;

    @BindView(R.id.complain_text_view)
    TextView complainTextView;

    @BindView(R.id.block_text_view)
    TextView blockTextView;

    @BindView(R.id.more_image_view)
    ImageView moreImageView;

    @BindView(R.id.phone_image_view)
    ImageView phoneImageView;

    /**
     * The values go into a Bundle so they survive when the system recreates the fragment through
     * its no-argument constructor.
     */
    public static ProfileFragment newInstance(long userId, boolean isCurrentUser) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_USER_ID, userId);
        args.putBoolean(ARG_IS_CURRENT_USER, isCurrentUser);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, viewGroup, false);
        // Binding and injection both happen here, so both are finished by the time onViewCreated
        // adds listeners and attaches the presenter.
        bindViews(view);
        setupComponent();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        backImageView.setOnClickListener(v -> presenter.onBackButtonClick());
        moreImageView.setOnClickListener(v -> menuActionsLinearLayout.setVisibility(View.VISIBLE));
        menuActionsLinearLayout.setOnClickListener(v -> menuActionsLinearLayout.setVisibility(View.GONE));

        // Without arguments the presenter is never attached, so showUser is never called and the
        // profile stays empty.
        if (getArguments() != null) {
            long userId = getArguments().getLong(ARG_USER_ID);
            boolean isCurrentUser = getArguments().getBoolean(ARG_IS_CURRENT_USER);
            presenter.attachView(this, userId, isCurrentUser);
        }
    }

    private void setupComponent() {
        // Injection happens only when the host is a BaseActivity; any other host leaves presenter
        // null.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity())
                    .activityComponent()
                    .inject(this);
        }
    }

    @Override
    public void showUser(User user, boolean isCurrentUser) {
        Glide.with(avatarImageView)
                .load(user.getAvatar())
                .error(user.getPlaceholderRes())
                .into(avatarImageView);

        firstNameTextView.setText(user.firstName);
        lastNameTextView.setText(user.lastName);

        blockedByMeLabel.setVisibility(user.blockedByMe ? View.VISIBLE : View.GONE);
        blockedByHimLabel.setVisibility(user.blockedByHim ? View.VISIBLE : View.GONE);
        aboutTextView.setText(user.about);
        // The new message button is hidden on the user's own profile, but its listener is still
        // set.
        newMessageImageView.setVisibility(isCurrentUser ? View.GONE : View.VISIBLE);
        newMessageImageView.setOnClickListener(view -> presenter.onNewMessageButtonClick());
        phoneImageView.setOnClickListener(view -> presenter.onCallButtonClick());

        // Each menu entry hides the menu before the presenter acts, so the menu is closed when a
        // dialog opens.
        complainTextView.setOnClickListener(view -> {
            menuActionsLinearLayout.setVisibility(View.GONE);
            presenter.onComplainButtonClick();
        });

        blockTextView.setOnClickListener(view -> {
            menuActionsLinearLayout.setVisibility(View.GONE);
            presenter.onBlockUserButtonClick();
        });

        // The label names the action the next tap performs: unblock when the user is already
        // blocked, block otherwise.
        blockTextView.setText(user.blockedByMe ? R.string.unblock_user : R.string.block_user);

        // No click callback is passed, so tapping a child row does nothing. A new adapter is built
        // on each showUser call.
        KidsAdapter childrenAdapter = new KidsAdapter(user.kids, null);
        childrenRecyclerView.setHasFixedSize(true);
        childrenRecyclerView.setNestedScrollingEnabled(false);
        childrenRecyclerView.setAdapter(childrenAdapter);
    }

    @Override
    public void showBlockUserPopup(boolean block) {
        // Dialogs need a Context, so the request is dropped while the fragment is detached.
        if (getContext() == null) return;

        // Blocking asks for confirmation with a cancel button and blocks only on confirm.
        // Unblocking (block false) goes straight to the presenter without a dialog.
        if (block) {
            AlertDialog blockDialog = new AlertDialog(getContext(), getString(R.string.block_contact),
                    getString(R.string.attention), () -> {
                presenter.blockChangeClick(true);
            });
            blockDialog.setWithCancelButton(true);
            blockDialog.show();
        } else {
            presenter.blockChangeClick(false);
        }
    }

    @Override
    public void showComplainPopup() {
        if (getContext() == null) return;

        // The dialog hands the entered text to onSendComplaintButtonClick, which sends it and
        // calls onSendComplaint when the request succeeds.
        ComplainDialog complainDialog = new ComplainDialog(getContext(), presenter::onSendComplaintButtonClick);
        complainDialog.show();
    }

    @Override
    public void onSendComplaint() {
        toast(R.string.complain_success);
    }

    @Override
    public void updateBlockedByMe(boolean blocked, boolean isNotify) {
        // isNotify is true when the change comes from the contacts observer and false after the
        // user's own block action, so only the user's own action shows a toast.
        if (!isNotify) {
            toast(blocked ? R.string.user_is_blocked : R.string.user_is_unblocked);
        }

        blockTextView.setText(blocked ? R.string.unblock_user : R.string.block_user);
        blockedByMeLabel.setVisibility(blocked ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateBlockedByHim(boolean blocked) {
        blockedByHimLabel.setVisibility(blocked ? View.VISIBLE : View.GONE);
    }

    @Override
    public void openChat(Chat chat) {
        navigate(ChatFragment.newInstance(chat));
    }

    @Override
    public void openPhoneScreen(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call. Any
        // failure, such as no app handling the intent, is printed and swallowed.
        try {
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + phone));
            startActivity(callIntent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void close() {
        // Closing is handed to the activity's back handling, and the call is ignored when there is
        // no activity.
        if (getActivity() == null) return;
        getActivity().onBackPressed();
    }

}
