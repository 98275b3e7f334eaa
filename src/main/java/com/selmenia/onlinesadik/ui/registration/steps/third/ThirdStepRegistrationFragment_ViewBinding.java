/*
 * Butter Knife binding for the fragment. The constructor finds each bound view in the inflated
 * layout, assigns it to its fragment field and wires the next button to onNextClick. unbind
 * reverses this by nulling every field and detaching that click listener, and it may run only
 * once.
 */
package com.selmenia.onlinesadik.ui.registration.steps.third;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.ui.widget.TimerView;

public class ThirdStepRegistrationFragment_ViewBinding implements Unbinder {
  private ThirdStepRegistrationFragment target;

  private View view7f090297;

  public ThirdStepRegistrationFragment_ViewBinding(final ThirdStepRegistrationFragment target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw, naming the field, if the layout lacks the id or the view has another
    // type.
    target.countryCode = Utils.findRequiredViewAsType(source, R.id.countryCode, "field 'countryCode'", CountryCodePicker.class);
    target.phoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.phoneNumberEditText, "field 'phoneNumberEditText'", EditText.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", TimerView.class);
    target.smsCode = Utils.findRequiredViewAsType(source, R.id.codeEditText, "field 'smsCode'", EditText.class);
    target.resendCodeTextView = Utils.findRequiredViewAsType(source, R.id.resendCodeTextView, "field 'resendCodeTextView'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.phoneLabelTextView = Utils.findRequiredViewAsType(source, R.id.numberPhoneTextView, "field 'phoneLabelTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next, "method 'onNextClick'");
    // Kept so that unbind can remove the click listener from this same view.
    view7f090297 = view;
    // Debouncing drops clicks that closely follow one already handled, so a double tap does not
    // run onNextClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    ThirdStepRegistrationFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryCode = null;
    target.phoneNumberEditText = null;
    target.viewFlipper = null;
    target.timer = null;
    target.smsCode = null;
    target.resendCodeTextView = null;
    target.time = null;
    target.phoneLabelTextView = null;

    view7f090297.setOnClickListener(null);
    view7f090297 = null;
  }
}
