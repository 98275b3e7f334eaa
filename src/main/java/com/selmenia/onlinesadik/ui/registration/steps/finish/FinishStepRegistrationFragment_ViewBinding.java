/*
 * Connects the finish step's layout to its fragment: it finds both password fields and routes
 * clicks on the next button to onNextClick. On unbind it drops those references and removes the
 * listener.
 */
package com.selmenia.onlinesadik.ui.registration.steps.finish;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public class FinishStepRegistrationFragment_ViewBinding implements Unbinder {
  private FinishStepRegistrationFragment target;

  /**
   * Keeps the button so unbind can reach it again to remove its listener.
   */
  private View view2131296919;

  public FinishStepRegistrationFragment_ViewBinding(final FinishStepRegistrationFragment target,
      View source) {
    this.target = target;

    View view;
    target.inputNewPasswordEditText = Utils.findRequiredViewAsType(source, R.id.inputNewPasswordEditText, "field 'inputNewPasswordEditText'", EditText.class);
    target.repeatPasswordEditText = Utils.findRequiredViewAsType(source, R.id.repeatPasswordEditText, "field 'repeatPasswordEditText'", EditText.class);
    // Fails with an error naming method 'onNextClick' if the layout has no R.id.next.
    view = Utils.findRequiredView(source, R.id.next, "method 'onNextClick'");
    view2131296919 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap does not call onNextClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    FinishStepRegistrationFragment target = this.target;
    // target is set to null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputNewPasswordEditText = null;
    target.repeatPasswordEditText = null;

    // Removing the listener stops the button from calling into a fragment whose views are
    // released.
    view2131296919.setOnClickListener(null);
    view2131296919 = null;
  }
}
