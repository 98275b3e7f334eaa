/*
 * Connects the views of one chat list row to the fields of ChatListAdapter.ViewHolder and sends
 * taps to the holder. The sound button, the delete button and the row container all call the same
 * actionClick method with the tapped view. The container also forwards long presses to longClick.
 * The three clickable views are kept so that unbind can detach every listener it set, including
 * both listeners on the container.
 */
package com.selmenia.onlinesadik.ui.chat.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.selmenia.onlinesadik.R;

public class ChatListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatListAdapter.ViewHolder target;

  private View view7f09038b;

  private View view7f090164;

  private View view7f09021d;

  public ChatListAdapter$ViewHolder_ViewBinding(final ChatListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeLayout.class);
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatarImageView, "field 'avatarImageView'", ImageView.class);
    target.badgeOnlineView = Utils.findRequiredView(source, R.id.badgeOnlineView, "field 'badgeOnlineView'");
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.userNameTextView, "field 'userNameTextView'", TextView.class);
    target.lastMessageTextView = Utils.findRequiredViewAsType(source, R.id.lastMessageTextView, "field 'lastMessageTextView'", TextView.class);
    // The view with the statusTextView id is stored in statusImageView and cast to ImageView, so
    // that layout element must really be an ImageView or binding fails.
    target.statusImageView = Utils.findRequiredViewAsType(source, R.id.statusTextView, "field 'statusImageView'", ImageView.class);
    target.dateTimeTextView = Utils.findRequiredViewAsType(source, R.id.dateTimeTextView, "field 'dateTimeTextView'", TextView.class);
    target.unreadAmountTextView = Utils.findRequiredViewAsType(source, R.id.unreadAmountTextView, "field 'unreadAmountTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.soundImageView, "field 'soundImageView' and method 'actionClick'");
    target.soundImageView = Utils.castView(view, R.id.soundImageView, "field 'soundImageView'", ImageView.class);
    view7f09038b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so that actionClick can tell the buttons apart by id.
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteChatImageView, "field 'deleteChatImageView' and method 'actionClick'");
    target.deleteChatImageView = Utils.castView(view, R.id.deleteChatImageView, "field 'deleteChatImageView'", ImageView.class);
    view7f090164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    // The row container has no field of its own; it is looked up only to receive both the click
    // and the long-press listeners.
    view = Utils.findRequiredView(source, R.id.itemContainer, "method 'actionClick' and method 'longClick'");
    view7f09021d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // Returns whatever longClick returns, which decides whether the long press is consumed.
        return target.longClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChatListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.avatarImageView = null;
    target.badgeOnlineView = null;
    target.userNameTextView = null;
    target.lastMessageTextView = null;
    target.statusImageView = null;
    target.dateTimeTextView = null;
    target.unreadAmountTextView = null;
    target.soundImageView = null;
    target.deleteChatImageView = null;

    view7f09038b.setOnClickListener(null);
    view7f09038b = null;
    view7f090164.setOnClickListener(null);
    view7f090164 = null;
    // The container holds two listeners, so both are removed here before its reference is dropped.
    view7f09021d.setOnClickListener(null);
    view7f09021d.setOnLongClickListener(null);
    view7f09021d = null;
  }
}
