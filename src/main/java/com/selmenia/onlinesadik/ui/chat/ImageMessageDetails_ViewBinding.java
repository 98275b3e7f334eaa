/*
 * Connects the views of an ImageMessageDetails screen to its fields and routes taps on the back
 * and more buttons to its backClick and moreClick methods. The constructor looks up each view by
 * id under a root view and stops with an error if a view is missing or has the wrong type. The two
 * clickable views are kept in fields so that unbind can later remove their listeners. unbind
 * clears every bound field and may run only once.
 */
package com.selmenia.onlinesadik.ui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.selmenia.onlinesadik.R;

public class ImageMessageDetails_ViewBinding implements Unbinder {
  private ImageMessageDetails target;

  private View view7f09027e;

  private View view7f0900cb;

  public ImageMessageDetails_ViewBinding(ImageMessageDetails target) {
    // Uses the window's decor view as the search root, so the screen's layout must already be set
    // on the window before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ImageMessageDetails_ViewBinding(final ImageMessageDetails target, View source) {
    this.target = target;

    View view;
    target.scaleImageView = Utils.findRequiredViewAsType(source, R.id.scaleImageView, "field 'scaleImageView'", SubsamplingScaleImageView.class);
    target.imageProgress = Utils.findRequiredViewAsType(source, R.id.imageProgress, "field 'imageProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.moreImageView, "field 'moreImageView' and method 'moreClick'");
    target.moreImageView = Utils.castView(view, R.id.moreImageView, "field 'moreImageView'", ImageView.class);
    view7f09027e = view;
    // The debouncing listener ignores taps that arrive in quick succession, so one quick double
    // tap does not call moreClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreClick();
      }
    });
    target.messageDateTimeTextView = Utils.findRequiredViewAsType(source, R.id.messageDateTimeTextView, "field 'messageDateTimeTextView'", TextView.class);
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.userNameTextView, "field 'userNameTextView'", TextView.class);
    target.imageNameTextView = Utils.findRequiredViewAsType(source, R.id.imageNameTextView, "field 'imageNameTextView'", TextView.class);
    // The back button is looked up only to attach its click listener and is not stored on the
    // target.
    view = Utils.findRequiredView(source, R.id.backImageView, "method 'backClick'");
    view7f0900cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    ImageMessageDetails target = this.target;
    // A second unbind call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scaleImageView = null;
    target.imageProgress = null;
    target.moreImageView = null;
    target.messageDateTimeTextView = null;
    target.userNameTextView = null;
    target.imageNameTextView = null;

    // Removing the listeners drops the anonymous classes' references to the old target, which
    // otherwise stay reachable through the views.
    view7f09027e.setOnClickListener(null);
    view7f09027e = null;
    view7f0900cb.setOnClickListener(null);
    view7f0900cb = null;
  }
}
