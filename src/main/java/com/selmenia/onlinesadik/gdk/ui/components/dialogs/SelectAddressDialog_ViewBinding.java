/*
 * Finds the address selection dialog's button container and cancel label by ID and places them in
 * the dialog's fields; unbind clears them. The one-argument constructor must be called once the
 * dialog window holds its content, because both views are required.
 */
package com.selmenia.onlinesadik.gdk.ui.components.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public final class SelectAddressDialog_ViewBinding implements Unbinder {
  private SelectAddressDialog target;

  public SelectAddressDialog_ViewBinding(SelectAddressDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectAddressDialog_ViewBinding(SelectAddressDialog target, View source) {
    this.target = target;

    // contentButtons is read as a LinearLayout, so the layout element with this ID must be a
    // LinearLayout or a subclass of it.
    target.contentButtons = Utils.findRequiredViewAsType(source, R.id.contentButtons, "field 'contentButtons'", LinearLayout.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancelButton, "field 'cancelButton'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectAddressDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes later unbind calls throw at the check above.
    this.target = null;

    target.contentButtons = null;
    target.cancelButton = null;
  }
}
