/*
 * Binds the views of one chat message row to the fields of a ChatMessagesAdapter.ViewHolder, hooks
 * up its click handlers, and undoes both in unbind. The constructor looks up each view inside the
 * source view. The findRequired* lookups throw when a view is missing. Plain findViewById and
 * findOptionalViewAsType leave room for absence, so layouts without an avatar, an online badge,
 * user name labels or reply views still bind. Each view that gets a click listener is also kept in
 * a field, so unbind can detach the listeners. unbind works only once, because it clears target
 * first and later calls find it null.
 */
package com.selmenia.onlinesadik.ui.chat;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selmenia.onlinesadik.R;
import com.vanniktech.emoji.EmojiTextView;

public class ChatMessagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private ChatMessagesAdapter.ViewHolder target;

  /**
   * Each of these view fields keeps a view that received a click listener, so unbind can remove
   * that listener. view7f0900bf is assigned only when the layout has an avatar view.
   */
  private View view7f0900b4;

  private View view7f0900aa;

  private View view7f0900ac;

  private View view7f0900a9;

  private View view7f0900bf;

  public ChatMessagesAdapter$ViewHolder_ViewBinding(final ChatMessagesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.messageTextView, "field 'messageTextView'", TextView.class);
    // The attachment image is fetched as a plain View so that one reference can be cast into the
    // holder field and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.attachmentImageView, "field 'attachmentImageView' and method 'actionClick'");
    target.attachmentImageView = Utils.castView(view, R.id.attachmentImageView, "field 'attachmentImageView'", ImageView.class);
    view7f0900ac = view;
    // The debouncing listener drops rapid repeated taps before they reach actionClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attachmentDocTextView, "field 'attachmentDocTextView' and method 'actionClick'");
    target.attachmentDocTextView = Utils.castView(view, R.id.attachmentDocTextView, "field 'attachmentDocTextView'", TextView.class);
    view7f0900aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    target.attachmentSizeTextView = Utils.findRequiredViewAsType(source, R.id.attachmentSizeTextView, "field 'attachmentSizeTextView'", TextView.class);
    target.contentViewFlipper = Utils.findRequiredViewAsType(source, R.id.contentViewFlipper, "field 'contentViewFlipper'", ViewFlipper.class);
    target.messageBodyLinearLayout = Utils.findRequiredViewAsType(source, R.id.messageBodyLinearLayout, "field 'messageBodyLinearLayout'", LinearLayout.class);
    // The audio button is routed to onAudioImageViewClick, which starts, pauses or switches
    // playback, rather than to actionClick.
    view = Utils.findRequiredView(source, R.id.audioImageView, "field 'audioImageView'");
    target.audioImageView = Utils.castView(view, R.id.audioImageView, "field 'audioImageView'", ImageView.class);
    view7f0900b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAudioImageViewClick(p0);
      }
    });
    target.audioDurationTextView = Utils.findRequiredViewAsType(source, R.id.audioDurationTextView, "field 'audioDurationTextView'", TextView.class);
    // The avatar is looked up without the required check. The listener and its stored reference
    // are set only when the view exists, so layouts without an avatar bind without one.
    view = source.findViewById(R.id.avatarImageView);
    target.avatarImageView = Utils.castView(view, R.id.avatarImageView, "field 'avatarImageView'", ImageView.class);
    if (view != null) {
      view7f0900bf = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAvatarClick();
        }
      });
    }
    // May be null in layouts that have no online badge, which is why the adapter checks it before
    // use.
    target.badgeOnlineView = source.findViewById(R.id.badgeOnlineView);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.forwardedFromTextView = Utils.findRequiredViewAsType(source, R.id.forwardedFromTextView, "field 'forwardedFromTextView'", TextView.class);
    target.audioProgressSeekBar = Utils.findRequiredViewAsType(source, R.id.audioProgressSeekBar, "field 'audioProgressSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.attachmentDocImageView, "field 'attachmentDocImageView' and method 'actionClick'");
    target.attachmentDocImageView = view;
    view7f0900a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    // Optional lookups for the user name and reply-preview views. These fields stay null in
    // layouts that lack them, and updateView checks each one before use.
    target.userNameTextView = Utils.findOptionalViewAsType(source, R.id.userNameTextView, "field 'userNameTextView'", TextView.class);
    target.replyFlipper = Utils.findOptionalViewAsType(source, R.id.replyFlipper, "field 'replyFlipper'", ViewFlipper.class);
    target.authorTextViewAnswered = Utils.findOptionalViewAsType(source, R.id.authorTextViewAnswered, "field 'authorTextViewAnswered'", EmojiTextView.class);
    target.messageTextViewAnswered = Utils.findOptionalViewAsType(source, R.id.messageTextViewAnswered, "field 'messageTextViewAnswered'", EmojiTextView.class);
    target.attachmentImageViewAnswered = Utils.findOptionalViewAsType(source, R.id.attachmentImageViewAnswered, "field 'attachmentImageViewAnswered'", RoundedImageView.class);
    target.audioTextViewAnswered = Utils.findOptionalViewAsType(source, R.id.audioTextViewAnswered, "field 'audioTextViewAnswered'", TextView.class);
    target.audioDurationTextViewAnswered = Utils.findOptionalViewAsType(source, R.id.audioDurationTextViewAnswered, "field 'audioDurationTextViewAnswered'", TextView.class);
    target.attachmentDocTextViewAnswered = Utils.findOptionalViewAsType(source, R.id.attachmentDocTextViewAnswered, "field 'attachmentDocTextViewAnswered'", TextView.class);
    target.attachmentSizeTextViewAnswered = Utils.findOptionalViewAsType(source, R.id.attachmentSizeTextViewAnswered, "field 'attachmentSizeTextViewAnswered'", TextView.class);
    // All four time labels are required, so every row layout must contain them, one per content
    // type.
    target.timeViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.textMessageTimeTextView, "field 'timeViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.imageTimeTextView, "field 'timeViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.audioTimeTextView, "field 'timeViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.fileTimeTextView, "field 'timeViews'", TextView.class));
    // The user name labels are optional, so listFilteringNull can leave this list shorter than
    // four, or empty, in layouts without them.
    target.userNameViews = Utils.listFilteringNull(
        Utils.findOptionalViewAsType(source, R.id.textMessageUserNameTextView, "field 'userNameViews'", TextView.class), 
        Utils.findOptionalViewAsType(source, R.id.imageUserNameTextView, "field 'userNameViews'", TextView.class), 
        Utils.findOptionalViewAsType(source, R.id.audioUserNameTextView, "field 'userNameViews'", TextView.class), 
        Utils.findOptionalViewAsType(source, R.id.fileUserNameTextView, "field 'userNameViews'", TextView.class));
  }

  @Override
  public void unbind() {
    ChatMessagesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets a holder that outlives its views release them.
    target.messageTextView = null;
    target.attachmentImageView = null;
    target.attachmentDocTextView = null;
    target.attachmentSizeTextView = null;
    target.contentViewFlipper = null;
    target.messageBodyLinearLayout = null;
    target.audioImageView = null;
    target.audioDurationTextView = null;
    target.avatarImageView = null;
    target.badgeOnlineView = null;
    target.checkBox = null;
    target.forwardedFromTextView = null;
    target.audioProgressSeekBar = null;
    target.attachmentDocImageView = null;
    target.userNameTextView = null;
    target.replyFlipper = null;
    target.authorTextViewAnswered = null;
    target.messageTextViewAnswered = null;
    target.attachmentImageViewAnswered = null;
    target.audioTextViewAnswered = null;
    target.audioDurationTextViewAnswered = null;
    target.attachmentDocTextViewAnswered = null;
    target.attachmentSizeTextViewAnswered = null;
    target.timeViews = null;
    target.userNameViews = null;

    // Detaching listeners stops the views from calling back into a holder that has been unbound.
    view7f0900ac.setOnClickListener(null);
    view7f0900ac = null;
    view7f0900aa.setOnClickListener(null);
    view7f0900aa = null;
    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
    // The avatar reference is set only when the view was found, so it needs a null check here
    // unlike the others.
    if (view7f0900bf != null) {
      view7f0900bf.setOnClickListener(null);
      view7f0900bf = null;
    }
    view7f0900a9.setOnClickListener(null);
    view7f0900a9 = null;
  }
}
