/*
 * Fills the two-option dialog's two title labels and its cancel label from the view tree, and
 * clears them on unbind. A missing or wrongly typed view makes construction throw, and the
 * description string names the affected field in the error message.
 */
package com.selmenia.onlinesadik.gdk.ui.components.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public final class DoubleOptionsDialog_ViewBinding implements Unbinder {
  private DoubleOptionsDialog target;

  public DoubleOptionsDialog_ViewBinding(DoubleOptionsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoubleOptionsDialog_ViewBinding(DoubleOptionsDialog target, View source) {
    this.target = target;

    target.option1TitleTextView = Utils.findRequiredViewAsType(source, R.id.option1Title, "field 'option1TitleTextView'", TextView.class);
    target.option2TitleTextView = Utils.findRequiredViewAsType(source, R.id.option2Title, "field 'option2TitleTextView'", TextView.class);
    // All three views are read as TextViews, so replacing one in the layout with another widget
    // type breaks this lookup.
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancelButton, "field 'cancelButton'", TextView.class);
  }

  @Override
  public void unbind() {
    DoubleOptionsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, the check above makes any further unbind throw.
    this.target = null;

    target.option1TitleTextView = null;
    target.option2TitleTextView = null;
    target.cancelButton = null;
  }
}
