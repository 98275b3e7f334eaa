/*
 * Loads one contact from MessagesProvider, shows it, and keeps its block state in step by
 * observing the contacts repository. The user field holds the state that every click handler
 * checks, and the observer replaces it whenever it finds a fresh copy. The view must be attached
 * through the three-argument attachView before any handler runs, because the handlers read user.
 */
package com.selmenia.onlinesadik.ui.profile;

import android.text.TextUtils;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.ComplaintType;
import com.selmenia.onlinesadik.data.model.User;
import com.selmenia.onlinesadik.data.remote.MessagesProvider;
import com.selmenia.onlinesadik.ui.base.BasePresenter;

import javax.inject.Inject;

public class ProfileFragmentPresenter extends BasePresenter<ProfileFragmentMvpView> {

    /**
     * The inherited attach always throws, so callers must pass the user id and the current-user
     * flag.
     */
    @Deprecated
    @Override
    public void attachView(ProfileFragmentMvpView mvpView) {
        throw new RuntimeException("You shouldn't use deprecated attach method");
    }

    private final MessagesProvider messagesProvider;
    private User user;

    @Inject
    ProfileFragmentPresenter(MessagesProvider messagesProvider) {
        this.messagesProvider = messagesProvider;
    }

    void attachView(ProfileFragmentMvpView mvpView, long userId, boolean isCurrentUser) {
        super.attachView(mvpView);

        user = messagesProvider.getContact(userId);
        mvpView.showUser(user, isCurrentUser);

        // Each change to the contacts reloads the user by the stored id. A missing contact keeps
        // the old copy, and the update passes isNotify true so the view shows no toast.
        observe(messagesProvider.contactsRepo(), contacts -> {
            User user = messagesProvider.getContact(this.user.id);
            if (user == null) return;
            this.user = user;
            ifViewAttached(view -> {
                view.updateBlockedByHim(user.blockedByHim);
                view.updateBlockedByMe(user.blockedByMe, true);
            });
        });
    }

    void onBackButtonClick() {
        ifViewAttached(ProfileFragmentMvpView::close);
    }

    void onNewMessageButtonClick() {
        // Blocked-by-me is checked first, so its message wins when both flags are set.
        if (user.blockedByMe) {
            ifViewAttached(view -> view.showErrorDialog(R.string.user_is_blocked));
        } else if (user.blockedByHim) {
            ifViewAttached(view -> view.showErrorDialog(R.string.user_blocked_you));
        } else {
            // The chat is added to MessagesProvider before the view opens it.
            subscribe(dataManager.getChat(user.id), chat -> {
                messagesProvider.addChat(chat);
                ifViewAttached(view -> view.openChat(chat));
            });
        }
    }

    void onCallButtonClick() {
        ifViewAttached(view -> {
            if (user.blockedByMe) {
                view.showErrorDialog(R.string.user_is_blocked);

            } else if (user.blockedByHim) {
                view.showErrorDialog(R.string.user_blocked_you);

            } else if (user.hidePhone || TextUtils.isEmpty(user.phone)) {
                view.showErrorDialog(R.string.user_hide_his_phone_number);

            } else {
                view.openPhoneScreen(user.phone);
            }
        });
    }

    void onComplainButtonClick() {
        ifViewAttached(ProfileFragmentMvpView::showComplainPopup);
    }

    void onBlockUserButtonClick() {
        // The request is the opposite of the current state: a blocked user yields false, which the
        // view turns into an immediate unblock.
        boolean block = !user.blockedByMe;
        ifViewAttached(view -> view.showBlockUserPopup(block));
    }

    void onSendComplaintButtonClick(String message) {
        subscribe(dataManager.sendComplaint(message, ComplaintType.USER, user.id),
                baseModel -> ifViewAttached(ProfileFragmentMvpView::onSendComplaint));
    }

    void blockChangeClick(boolean block) {
        subscribe(messagesProvider.blockContact(user, block),
                baseModel -> ifViewAttached(view -> {
                    // The view receives user.blockedByMe as it stands when blockContact emits,
                    // with isNotify false so a toast confirms the change.
                    view.updateBlockedByMe(user.blockedByMe, false);
                }));
    }

}
