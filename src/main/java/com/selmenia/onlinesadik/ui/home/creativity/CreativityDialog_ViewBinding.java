/*
 * Binds the dialog's pager and close button from its inflated view and nulls both on unbind; a
 * second unbind throws.
 */
package com.selmenia.onlinesadik.ui.home.creativity;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public class CreativityDialog_ViewBinding implements Unbinder {
  private CreativityDialog target;

  @UiThread
  public CreativityDialog_ViewBinding(CreativityDialog target, View source) {
    this.target = target;

    // The lookup throws if the layout lacks the id or the view has a different type, so dropping
    // either view from the layout fails at bind time.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CreativityViewPager.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.closeButton, "field 'closeButton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreativityDialog target = this.target;
    // Nulling target first marks this binding as spent, which is how a repeated unbind is detected
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.closeButton = null;
  }
}
