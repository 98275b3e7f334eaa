package com.selmenia.onlinesadik.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

/**
 * Binds the five action rows of the dialog and sends every tap to the dialog's single onClick,
 * which tells the rows apart by the view passed in.
 */
public class MessageActionsDialog_ViewBinding implements Unbinder {
  private MessageActionsDialog target;

  private View editClickView;
  private View forwardClickView;
  private View replyClickView;
  private View complainClickView;
  private View removeClickView;

  /**
   * Uses the dialog's decor view, so the dialog's content must already be set; otherwise the
   * lookups below fail.
   */
  public MessageActionsDialog_ViewBinding(MessageActionsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageActionsDialog_ViewBinding(final MessageActionsDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, and castView throws if the view is not a
    // TextView, so the layout must contain all five rows.
    view = Utils.findRequiredView(source, R.id.editView, "field 'editView' and method 'onClick'");
    target.editView = Utils.castView(view, R.id.editView, "field 'editView'", TextView.class);
    editClickView = view;
    // The debouncing listener drops further taps until the main thread re-enables clicks, so a
    // double tap runs one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forwardView, "field 'forwardView' and method 'onClick'");
    target.forwardView = Utils.castView(view, R.id.forwardView, "field 'forwardView'", TextView.class);
    forwardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.replyView, "field 'replyView' and method 'onClick'");
    target.replyView = Utils.castView(view, R.id.replyView, "field 'replyView'", TextView.class);
    replyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.complainView, "field 'complainView' and method 'onClick'");
    target.complainView = Utils.castView(view, R.id.complainView, "field 'complainView'", TextView.class);
    complainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.removeView, "field 'removeView' and method 'onClick'");
    target.removeView = Utils.castView(view, R.id.removeView, "field 'removeView'", TextView.class);
    removeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MessageActionsDialog target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editView = null;
    target.forwardView = null;
    target.replyView = null;
    target.complainView = null;
    target.removeView = null;

    // Removing the listeners stops the views from keeping the dialog reachable after unbind.
    editClickView.setOnClickListener(null);
    editClickView = null;
    forwardClickView.setOnClickListener(null);
    forwardClickView = null;
    replyClickView.setOnClickListener(null);
    replyClickView = null;
    complainClickView.setOnClickListener(null);
    complainClickView = null;
    removeClickView.setOnClickListener(null);
    removeClickView = null;
  }
}
