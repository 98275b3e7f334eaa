/*
 * Binds the page's photo view by id and nulls it on unbind. The lookup throws if the layout has no
 * view of that id and type, and a second unbind throws because target is cleared first.
 */
package com.selmenia.onlinesadik.ui.home.creativity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.selmenia.onlinesadik.R;

public class CreativityItemFragment_ViewBinding implements Unbinder {
  private CreativityItemFragment target;

  @UiThread
  public CreativityItemFragment_ViewBinding(CreativityItemFragment target, View source) {
    this.target = target;

    target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreativityItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
  }
}
