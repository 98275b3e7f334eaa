/*
 * Looks up DefaultNavigation's back button and title under the back and title ids, assigns them to
 * the target's fields, and drops both references on unbind.
 */
package com.selmenia.onlinesadik.gdk.ui.components;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public final class DefaultNavigation_ViewBinding implements Unbinder {
  private DefaultNavigation target;

  public DefaultNavigation_ViewBinding(DefaultNavigation target) {
    this(target, target);
  }

  public DefaultNavigation_ViewBinding(DefaultNavigation target, View source) {
    this.target = target;

    // Fails with an exception naming 'backButton' if no view has this id or if that view is not a
    // FrameLayout.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.back, "field 'backButton'", FrameLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    DefaultNavigation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.titleTextView = null;
  }
}
