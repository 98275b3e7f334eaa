/*
 * Fills an address item's title field from a view hierarchy and clears it on unbind. unbind()
 * nulls both the field and the stored target, so a second call throws instead of clearing twice.
 */
package com.selmenia.onlinesadik.gdk.ui.components.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

/**
 * Provides unsynchronized, reflection-free binding for view bindings.
 *
 */
public final class SelectAddressDialog$SelectAddressDialogItem_ViewBinding implements Unbinder {
  private SelectAddressDialog.SelectAddressDialogItem target;

  public SelectAddressDialog$SelectAddressDialogItem_ViewBinding(SelectAddressDialog.SelectAddressDialogItem target) {
    // The item view serves as both the target and the root searched for the title.
    this(target, target);
  }

  public SelectAddressDialog$SelectAddressDialogItem_ViewBinding(SelectAddressDialog.SelectAddressDialogItem target,
      View source) {
    this.target = target;

    // Throws if no view with this id exists or if that view is not a TextView.
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.itemTitle, "field 'itemTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectAddressDialog.SelectAddressDialogItem target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.itemTitle = null;
  }
}
