/*
 * Shows the contacts list and handles a click on a contact in one of three ways: the click is
 * ignored while messages are being forwarded, opens a chat, or opens a profile. The three-argument
 * attachView stores the mode and the forwarded messages and registers with the default EventBus;
 * detachView unregisters it. The contacts stream is consumed twice, once for its first value and
 * once for later updates. Chats come from the inherited dataManager and are handed to
 * messagesProvider before the view opens or closes. A swipe or a switch to the contacts tab asks
 * messagesProvider to reload contacts.
 */
package com.selmenia.onlinesadik.ui.contacts;

import com.selmenia.onlinesadik.data.event.OnTabChangeEvent;
import com.selmenia.onlinesadik.data.model.Chat;
import com.selmenia.onlinesadik.data.model.Message;
import com.selmenia.onlinesadik.data.model.Tab;
import com.selmenia.onlinesadik.data.model.User;
import com.selmenia.onlinesadik.data.remote.MessagesProvider;
import com.selmenia.onlinesadik.ui.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ContactsFragmentMvpPresenter
    extends BasePresenter<ContactsFragmentMvpView> {

  private final MessagesProvider messagesProvider;
  private boolean openChatMode;
  private List<Message> forwardedMessages;

  @Inject
  ContactsFragmentMvpPresenter(MessagesProvider messagesProvider) {
    this.messagesProvider = messagesProvider;
  }

  @Override
  @Deprecated
  public void attachView(ContactsFragmentMvpView mvpView) {
    // The one-argument overload always throws, so callers must use the three-argument version,
    // which goes to super.attachView directly.
    throw new RuntimeException("You shouldn't use deprecated attach method");
  }

  /**
   * @param openChatMode true, if user should be able to open chat by clicking on a list item,
   * and false if he should be able to open the profile
   */
  void attachView(ContactsFragmentMvpView mvpView, boolean openChatMode, List<Message> forwardedMessages) {
    super.attachView(mvpView);

    this.openChatMode = openChatMode;
    this.forwardedMessages = forwardedMessages;

    // greenrobot EventBus rejects a second registration of the same subscriber, so each attach
    // must be followed by a detach before the next attach.
    EventBus.getDefault().register(this);

    // firstElement().toSingle() fails if the stream completes with no value; that failure, like
    // any stream error, only hides the refresh indicator.
    subscribe(messagesProvider.contactsRepo().firstElement().toSingle(),
        contacts -> ifViewAttached(view -> view.showContacts(contacts)),
        this::onContactsReceivingError, true);

    observe(messagesProvider.contactsRepo(),
        contacts -> ifViewAttached(view -> view.showContacts(contacts)),
        this::onContactsReceivingError);
  }

  @Override
  public void detachView() {
    EventBus.getDefault().unregister(this);

    super.detachView();
  }

  private void onContactsReceivingError(Throwable throwable) {
    ifViewAttached(ContactsFragmentMvpView::hideRefreshIndicator);
  }

  void onSearchButtonClick() {
    ifViewAttached(ContactsFragmentMvpView::toggleSearchVisibility);
  }

  void forwardMessages(List<User> selectedUsers) {
    // A null or empty selection returns before any network call is made.
    if(selectedUsers == null || selectedUsers.size() == 0) {
      return;
    }

    // The messages are forwarded first, and the chats are fetched only after that completes; the
    // view closes once those chats are added to messagesProvider.
    subscribe(dataManager.forwardMessages(forwardedMessages, selectedUsers)
            .andThen(getChats(selectedUsers)),
        chats -> {
          messagesProvider.addChats(chats);
          ifViewAttached(ContactsFragmentMvpView::close);
        });
  }

  private Single<List<Chat>> getChats(List<User> selectedUsers) {
    // concatMapEager subscribes to every user's chat request at once but emits in selection order.
    // For users [A, B], the list is [chatA, chatB] even when B's chat arrives first.
    return Observable.fromIterable(selectedUsers)
        .map(user -> user.id)
        .concatMapEager(this::prepareChatObservable)
        .toList();
  }

  private Observable<Chat> prepareChatObservable(long userId) {
    return dataManager.getChat(userId)
        .subscribeOn(Schedulers.io())
        .toObservable();
  }

  void onItemClick(User user) {
    // A non-null forwardedMessages list means the screen is picking recipients, so a single item
    // click neither opens a chat nor opens a profile.
    if(forwardedMessages != null) {
      return;
    }

    if(openChatMode) {
      openChat(user);
    } else {
      openProfile(user);
    }
  }

  private void openChat(User user) {
    subscribe(dataManager.getChat(user.id),
        chat -> {
          messagesProvider.addChat(chat);
          ifViewAttached(view -> view.openChat(chat));
        });
  }

  private void openProfile(User user) {
    ifViewAttached(view -> view.openProfile(user.id));
  }

  void onCloseButtonClick() {
    ifViewAttached(ContactsFragmentMvpView::close);
  }

  void onSwipeToRefresh() {
    messagesProvider.updateContacts();
  }

  @Subscribe
  public void onTabChangeEvent(OnTabChangeEvent event) {
    // Tab changes other than to CONTACTS are ignored.
    if(event.tab == Tab.CONTACTS) {
      messagesProvider.updateContacts();
    }
  }

}
