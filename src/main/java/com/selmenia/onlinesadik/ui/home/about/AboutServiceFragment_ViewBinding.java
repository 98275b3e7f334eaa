/*
 * Fills and clears the six view fields of an AboutServiceFragment from a given view tree. The
 * constructor looks up each id in the source view and assigns the result to the target's
 * package-visible field. Utils.findRequiredView fails if an id is absent, naming the quoted field
 * in its message. unbind nulls the same fields and may be called only once.
 */
package com.selmenia.onlinesadik.ui.home.about;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public class AboutServiceFragment_ViewBinding implements Unbinder {
  private AboutServiceFragment target;

  public AboutServiceFragment_ViewBinding(AboutServiceFragment target, View source) {
    this.target = target;

    target.backImageView = Utils.findRequiredView(source, R.id.backImageView, "field 'backImageView'");
    target.agreementItemView = Utils.findRequiredView(source, R.id.agreementItemView, "field 'agreementItemView'");
    target.policyItemView = Utils.findRequiredView(source, R.id.policyItemView, "field 'policyItemView'");
    target.offerItemView = Utils.findRequiredView(source, R.id.offerItemView, "field 'offerItemView'");
    target.appItemView = Utils.findRequiredView(source, R.id.appItemView, "field 'appItemView'");
    target.companyItemView = Utils.findRequiredView(source, R.id.companyItemView, "field 'companyItemView'");
  }

  @Override
  public void unbind() {
    AboutServiceFragment target = this.target;
    // A second unbind finds the target already cleared and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImageView = null;
    target.agreementItemView = null;
    target.policyItemView = null;
    target.offerItemView = null;
    target.appItemView = null;
    target.companyItemView = null;
  }
}
