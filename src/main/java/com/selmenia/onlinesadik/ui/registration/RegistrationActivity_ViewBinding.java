/*
 * Connects a RegistrationActivity to its layout. It looks up the progress overlay, the blur
 * wrapper and the pager, and routes clicks on the back image to closeClick. The one-argument
 * constructor searches the window's decor view. unbind releases the three view fields and the
 * click listener, and may be called only once.
 */
package com.selmenia.onlinesadik.ui.registration;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.ui.widget.NonSwipeableViewPager;

public class RegistrationActivity_ViewBinding implements Unbinder {
  private RegistrationActivity target;

  /**
   * Holds the back image so that unbind can remove the click listener installed on it.
   */
  private View view7f0900cb;

  public RegistrationActivity_ViewBinding(RegistrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegistrationActivity_ViewBinding(final RegistrationActivity target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", FrameLayout.class);
    target.blurWrapper = Utils.findRequiredViewAsType(source, R.id.blurWrapper, "field 'blurWrapper'", FrameLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NonSwipeableViewPager.class);
    view = Utils.findRequiredView(source, R.id.backImageView, "method 'closeClick'");
    view7f0900cb = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // processed, so a quick double tap calls closeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClick();
      }
    });
  }

  @Override
  public void unbind() {
    RegistrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.blurWrapper = null;
    target.viewPager = null;

    view7f0900cb.setOnClickListener(null);
    view7f0900cb = null;
  }
}
