/*
 * Looks up the radio group and both buttons by id and stores them in a CreativitySortingDialog,
 * then clears them on unbind. The lookup fails during construction if any id is missing or has
 * another view type.
 */
package com.selmenia.onlinesadik.ui.home.creativity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public class CreativitySortingDialog_ViewBinding implements Unbinder {
  private CreativitySortingDialog target;

  public CreativitySortingDialog_ViewBinding(CreativitySortingDialog target) {
    // Uses the window's decor view as the search root, so the dialog's content view must already
    // be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public CreativitySortingDialog_ViewBinding(CreativitySortingDialog target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancelButton, "field 'cancelButton'", Button.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submitButton, "field 'submitButton'", Button.class);
  }

  @Override
  public void unbind() {
    CreativitySortingDialog target = this.target;
    // Binding state is single-use: after the first unbind the target is null, and any further call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.cancelButton = null;
    target.submitButton = null;
  }
}
