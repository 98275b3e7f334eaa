/*
 * Attaches and detaches the activity indicator view of ActivityIndicatorDialog: the constructor
 * looks it up in a source view and stores it in the dialog's field, and unbind clears that field
 * once.
 */
package com.selmenia.onlinesadik.ui.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public final class ActivityIndicatorDialog_ViewBinding implements Unbinder {
  private ActivityIndicatorDialog target;

  public ActivityIndicatorDialog_ViewBinding(ActivityIndicatorDialog target) {
    // Without an explicit source, the view is looked up in the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityIndicatorDialog_ViewBinding(ActivityIndicatorDialog target, View source) {
    this.target = target;

    target.activityIndicator = Utils.findRequiredView(source, R.id.activity_indicator, "field 'activityIndicator'");
  }

  @Override
  public void unbind() {
    ActivityIndicatorDialog target = this.target;
    // A second unbind fails fast, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityIndicator = null;
  }
}
