/*
 * Looks up each of the chat list fragment's views by id in the given root view and assigns it to
 * the matching fragment field, then sets those fields back to null on unbind. The constructor must
 * run after the layout exists. unbind works only once: a second call finds target null and throws.
 */
package com.selmenia.onlinesadik.ui.chat.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aliumujib.swipetorefresh.SwipeToRefreshLayout;
import com.selmenia.onlinesadik.R;

public class ChatListFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fragment; nulling it in unbind also marks the binding as cleared.
   */
  private ChatListFragment target;

  public ChatListFragment_ViewBinding(ChatListFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails if the id is missing or the view is of another class, and
    // the quoted field name appears in that error.
    target.notificationsImageView = Utils.findRequiredViewAsType(source, R.id.notificationsImageView, "field 'notificationsImageView'", ImageView.class);
    target.notificationsTextView = Utils.findRequiredViewAsType(source, R.id.notificationsTextView, "field 'notificationsTextView'", TextView.class);
    target.placeholderGroup = Utils.findRequiredViewAsType(source, R.id.placeholderGroup, "field 'placeholderGroup'", Group.class);
    // No class is passed here, so the view is assigned as found, with no type check.
    target.createChatTextView = Utils.findRequiredView(source, R.id.createChatTextView, "field 'createChatTextView'");
    target.chatsSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.chatsSwipeRefresh, "field 'chatsSwipeRefresh'", SwipeToRefreshLayout.class);
    target.chatsRecyclerView = Utils.findRequiredViewAsType(source, R.id.chatsRecyclerView, "field 'chatsRecyclerView'", RecyclerView.class);
    target.addChatFloatingActionButton = Utils.findRequiredView(source, R.id.addChatFloatingActionButton, "field 'addChatFloatingActionButton'");
  }

  @Override
  public void unbind() {
    ChatListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a repeated unbind reaches the exception above
    // instead of touching the fragment.
    this.target = null;

    target.notificationsImageView = null;
    target.notificationsTextView = null;
    target.placeholderGroup = null;
    target.createChatTextView = null;
    target.chatsSwipeRefresh = null;
    target.chatsRecyclerView = null;
    target.addChatFloatingActionButton = null;
  }
}
