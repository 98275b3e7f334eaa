/*
 * Screen callbacks the contacts presenter invokes, each through ifViewAttached, so none of them
 * runs after the view detaches.
 */
package com.selmenia.onlinesadik.ui.contacts;

import com.selmenia.onlinesadik.data.model.Chat;
import com.selmenia.onlinesadik.data.model.User;
import com.selmenia.onlinesadik.ui.base.MvpView;

import java.util.List;

interface ContactsFragmentMvpView
    extends MvpView {

  void openProfile(long userId);

  void showContacts(List<User> contacts);

  void hideRefreshIndicator();

  void toggleSearchVisibility();

  void openChat(Chat chat);

  void close();
}
