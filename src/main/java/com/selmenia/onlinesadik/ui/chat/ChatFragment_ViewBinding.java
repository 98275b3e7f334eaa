/*
 * Binds the chat screen's views from an inflated view hierarchy into fields of a ChatFragment, and
 * sends taps on many of those views to the fragment's handler methods. The constructor does every
 * lookup up front, so it can only run once the fragment's layout exists. It fails on the first
 * required view that is missing or has the wrong type. Views that carry a click listener are also
 * kept in this object's own fields, because unbind needs them to detach the listeners after it
 * clears the fragment's view fields.
 */
package com.selmenia.onlinesadik.ui.chat;

import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.selmenia.onlinesadik.R;

public class ChatFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets this to null, and that null is how a
   * second unbind call is detected.
   */
  private ChatFragment target;

  /**
   * Each of the 22 View fields that follow holds one view that got a listener in the constructor,
   * kept only so unbind can remove that listener. Views bound without a listener are not stored in
   * this object.
   */
  private View view7f0900bf;

  private View view7f09026e;

  private View view7f090368;

  private View view7f09038b;

  private View view7f0900a6;

  private View view7f0900a4;

  private View view7f09027e;

  private View view7f0900f9;

  private View view7f0900fa;

  private View view7f09012b;

  private View view7f090129;

  private View view7f09012f;

  private View view7f0900cb;

  private View view7f09036e;

  private View view7f09036b;

  private View view7f09012d;

  private View view7f09012c;

  private View view7f0901dc;

  private View view7f0900a8;

  private View view7f0900a7;

  private View view7f0900a5;

  private View view7f090382;

  /**
   * Looks up each view in source by id, assigns it to the fragment and attaches the listeners. The
   * description strings given to Utils become part of the exception message when a lookup or cast
   * fails, naming the field or method that needed the view. Every listener is an anonymous class
   * that captures target, so each one keeps the fragment reachable until unbind detaches it.
   */
  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and castView throws if the view
    // is not an ImageView, so the fragment field is never left null or of the wrong type.
    view = Utils.findRequiredView(source, R.id.avatarImageView, "field 'avatarImageView' and method 'onAvatarClick'");
    target.avatarImageView = Utils.castView(view, R.id.avatarImageView, "field 'avatarImageView'", ImageView.class);
    view7f0900bf = view;
    // DebouncingOnClickListener uses a debounce flag shared by all its instances. After one
    // handled tap, any further tap on any of these views is ignored until the main thread posts
    // the re-enable, so a quick double tap does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
    // Fields without a click handler use findRequiredViewAsType, which does the lookup and the
    // cast in one call and fails in the same ways.
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.userNameTextView, "field 'userNameTextView'", TextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.statusTextView, "field 'statusTextView'", TextView.class);
    target.messagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.messagesRecyclerView, "field 'messagesRecyclerView'", RecyclerView.class);
    target.messageEditText = Utils.findRequiredViewAsType(source, R.id.messageEditText, "field 'messageEditText'", EditText.class);
    // Bound as a plain View with no cast, so any view type in the layout is accepted here; the
    // same holds for photoView, uploadingMessage, uploadingImageLayout, fileProgress and
    // endlessIndicator.
    target.attachmentMenu = Utils.findRequiredView(source, R.id.attachmentMenu, "field 'attachmentMenu'");
    target.photoView = Utils.findRequiredView(source, R.id.photoView, "field 'photoView'");
    target.scaleImageView = Utils.findRequiredViewAsType(source, R.id.scaleImageView, "field 'scaleImageView'", SubsamplingScaleImageView.class);
    target.imageProgress = Utils.findRequiredViewAsType(source, R.id.imageProgress, "field 'imageProgress'", ProgressBar.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.mainContainer, "field 'mainContainer'", FrameLayout.class);
    target.uploadingMessage = Utils.findRequiredView(source, R.id.uploadingMessage, "field 'uploadingMessage'");
    target.fileDonutProgress = Utils.findRequiredViewAsType(source, R.id.fileDonutProgress, "field 'fileDonutProgress'", DonutProgress.class);
    target.imageDonutProgress = Utils.findRequiredViewAsType(source, R.id.imageDonutProgress, "field 'imageDonutProgress'", DonutProgress.class);
    target.fileNameTextView = Utils.findRequiredViewAsType(source, R.id.fileNameTextView, "field 'fileNameTextView'", TextView.class);
    target.fileSizeTextView = Utils.findRequiredViewAsType(source, R.id.fileSizeTextView, "field 'fileSizeTextView'", TextView.class);
    target.fileTimeTextView = Utils.findRequiredViewAsType(source, R.id.fileTimeTextView, "field 'fileTimeTextView'", TextView.class);
    target.uploadingImageLayout = Utils.findRequiredView(source, R.id.uploadingImageLayout, "field 'uploadingImageLayout'");
    target.fileProgress = Utils.findRequiredView(source, R.id.fileProgress, "field 'fileProgress'");
    target.uploadingImage = Utils.findRequiredViewAsType(source, R.id.uploadingImage, "field 'uploadingImage'", ImageView.class);
    target.uploadingTime = Utils.findRequiredViewAsType(source, R.id.uploadingTime, "field 'uploadingTime'", TextView.class);
    target.endlessIndicator = Utils.findRequiredView(source, R.id.endlessIndicator, "field 'endlessIndicator'");
    // This view both fills a fragment field and calls clickCloseEditMessage on tap. The same
    // object goes into the field and into view7f09026e.
    view = Utils.findRequiredView(source, R.id.messageEditTextView, "field 'messageEditTextView' and method 'clickCloseEditMessage'");
    target.messageEditTextView = Utils.castView(view, R.id.messageEditTextView, "field 'messageEditTextView'", TextView.class);
    view7f09026e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCloseEditMessage();
      }
    });
    target.recordAudioImageView = Utils.findRequiredViewAsType(source, R.id.recordAudioImageView, "field 'recordAudioImageView'", ImageView.class);
    target.recordChronometer = Utils.findRequiredViewAsType(source, R.id.recordChronometer, "field 'recordChronometer'", Chronometer.class);
    target.playPauseImageView = Utils.findRequiredViewAsType(source, R.id.playPauseImageView, "field 'playPauseImageView'", ImageView.class);
    target.durationTextView = Utils.findRequiredViewAsType(source, R.id.durationTextView, "field 'durationTextView'", TextView.class);
    target.audioProgressSeekBar = Utils.findRequiredViewAsType(source, R.id.audioProgressSeekBar, "field 'audioProgressSeekBar'", AppCompatSeekBar.class);
    // A tap on this view calls forwardMessagesClick, the same method that forwardTextView is wired
    // to further down, so both taps reach one handler.
    view = Utils.findRequiredView(source, R.id.selectedMessagesAmountTextView, "field 'selectedMessagesAmountTextView' and method 'forwardMessagesClick'");
    target.selectedMessagesAmountTextView = Utils.castView(view, R.id.selectedMessagesAmountTextView, "field 'selectedMessagesAmountTextView'", TextView.class);
    view7f090368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forwardMessagesClick();
      }
    });
    // The field name differs from the layout id: answerView is filled from R.id.answerContainer,
    // so this pairing must be kept if either name changes.
    target.answerView = Utils.findRequiredView(source, R.id.answerContainer, "field 'answerView'");
    target.answerTitle = Utils.findRequiredViewAsType(source, R.id.answerTitle, "field 'answerTitle'", TextView.class);
    target.answerContent = Utils.findRequiredViewAsType(source, R.id.answerContent, "field 'answerContent'", TextView.class);
    target.bottomViewFlipper = Utils.findRequiredViewAsType(source, R.id.bottomViewFlipper, "field 'bottomViewFlipper'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.soundImageView, "field 'soundImageView' and method 'clickChangePushEnable'");
    target.soundImageView = Utils.castView(view, R.id.soundImageView, "field 'soundImageView'", ImageView.class);
    view7f09038b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChangePushEnable();
      }
    });
    view = Utils.findRequiredView(source, R.id.attachImageView, "field 'attachImageView' and method 'clickAttachmentMenu'");
    target.attachImageView = Utils.castView(view, R.id.attachImageView, "field 'attachImageView'", ImageView.class);
    view7f0900a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAttachmentMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.attachAudioTextView, "field 'attachAudioTextView' and method 'onAttachItemClick'");
    // attachAudioTextView is cast to ImageView despite its name, so the layout view must be an
    // ImageView or castView throws.
    target.attachAudioTextView = Utils.castView(view, R.id.attachAudioTextView, "field 'attachAudioTextView'", ImageView.class);
    view7f0900a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onAttachItemClick receives the clicked view, so this handler must tell the attachment
        // items apart by that view. Three more items below route to it.
        target.onAttachItemClick(p0);
      }
    });
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.moreImageView, "field 'moreImageView' and method 'clickMore'");
    target.moreImageView = Utils.castView(view, R.id.moreImageView, "field 'moreImageView'", ImageView.class);
    view7f09027e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMore();
      }
    });
    // From here on, views are looked up only to attach a listener. The fragment gets no field for
    // them, and the description names just the method.
    view = Utils.findRequiredView(source, R.id.cancelUploadFile, "method 'clickCancelUploadFile'");
    view7f0900f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancelUploadFile();
      }
    });
    // The image-upload cancel view shares clickCancelUploadFile with the file-upload cancel view
    // above. That method takes no arguments, so it cannot tell which of the two was tapped.
    view = Utils.findRequiredView(source, R.id.cancelUploadImage, "method 'clickCancelUploadFile'");
    view7f0900fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancelUploadFile();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeForwardingImageView, "method 'clickCloseForwarding'");
    view7f09012b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCloseForwarding();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeAnswer, "method 'clickCloseAnswer'");
    view7f090129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCloseAnswer();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeRecordTextView, "method 'clickCloseRecord'");
    view7f09012f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCloseRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.backImageView, "method 'clickBackButton'");
    view7f0900cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBackButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.sendImageView, "method 'sendMessageButton'");
    view7f09036e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessageButton();
      }
    });
    // sendAudioImageView here is a fragment method that is named like a view. The view itself is
    // not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.sendAudioImageView, "method 'sendAudioImageView'");
    view7f09036b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendAudioImageView();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeMenuImageView, "method 'clickCloseMenu'");
    view7f09012d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCloseMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeImageView, "method 'clickCloseBigImage'");
    view7f09012c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCloseBigImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.forwardTextView, "method 'forwardMessagesClick'");
    view7f0901dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forwardMessagesClick();
      }
    });
    // This binding gives the fragment no field for this attachment item, so onAttachItemClick sees
    // it only as the view passed in.
    view = Utils.findRequiredView(source, R.id.attachPictureTextView, "method 'onAttachItemClick'");
    view7f0900a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttachItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attachPhotoTextView, "method 'onAttachItemClick'");
    view7f0900a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttachItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attachDocumentTextView, "method 'onAttachItemClick'");
    view7f0900a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttachItemClick(p0);
      }
    });
    // Last listener. Its view is kept in view7f090382 like the others, so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.smileImageView, "method 'smileImageViewClick'");
    view7f090382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.smileImageViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all 37 view fields lets the old view hierarchy be collected while the fragment
    // object lives on. Any later use of a stale field then fails with a NullPointerException
    // instead of touching detached views.
    target.avatarImageView = null;
    target.userNameTextView = null;
    target.statusTextView = null;
    target.messagesRecyclerView = null;
    target.messageEditText = null;
    target.attachmentMenu = null;
    target.photoView = null;
    target.scaleImageView = null;
    target.imageProgress = null;
    target.mainContainer = null;
    target.uploadingMessage = null;
    target.fileDonutProgress = null;
    target.imageDonutProgress = null;
    target.fileNameTextView = null;
    target.fileSizeTextView = null;
    target.fileTimeTextView = null;
    target.uploadingImageLayout = null;
    target.fileProgress = null;
    target.uploadingImage = null;
    target.uploadingTime = null;
    target.endlessIndicator = null;
    target.messageEditTextView = null;
    target.recordAudioImageView = null;
    target.recordChronometer = null;
    target.playPauseImageView = null;
    target.durationTextView = null;
    target.audioProgressSeekBar = null;
    target.selectedMessagesAmountTextView = null;
    target.answerView = null;
    target.answerTitle = null;
    target.answerContent = null;
    target.bottomViewFlipper = null;
    target.soundImageView = null;
    target.attachImageView = null;
    target.attachAudioTextView = null;
    target.viewFlipper = null;
    target.moreImageView = null;

    // Detaching each listener removes the anonymous handler, and with it the captured fragment,
    // from views that may outlive the binding. The field is then nulled so this object lets go of
    // the view too.
    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;
    view7f09026e.setOnClickListener(null);
    view7f09026e = null;
    view7f090368.setOnClickListener(null);
    view7f090368 = null;
    view7f09038b.setOnClickListener(null);
    view7f09038b = null;
    view7f0900a6.setOnClickListener(null);
    view7f0900a6 = null;
    view7f0900a4.setOnClickListener(null);
    view7f0900a4 = null;
    view7f09027e.setOnClickListener(null);
    view7f09027e = null;
    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
    view7f0900fa.setOnClickListener(null);
    view7f0900fa = null;
    view7f09012b.setOnClickListener(null);
    view7f09012b = null;
    view7f090129.setOnClickListener(null);
    view7f090129 = null;
    view7f09012f.setOnClickListener(null);
    view7f09012f = null;
    view7f0900cb.setOnClickListener(null);
    view7f0900cb = null;
    view7f09036e.setOnClickListener(null);
    view7f09036e = null;
    view7f09036b.setOnClickListener(null);
    view7f09036b = null;
    view7f09012d.setOnClickListener(null);
    view7f09012d = null;
    view7f09012c.setOnClickListener(null);
    view7f09012c = null;
    view7f0901dc.setOnClickListener(null);
    view7f0901dc = null;
    view7f0900a8.setOnClickListener(null);
    view7f0900a8 = null;
    view7f0900a7.setOnClickListener(null);
    view7f0900a7 = null;
    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
    view7f090382.setOnClickListener(null);
    view7f090382 = null;
  }
}
