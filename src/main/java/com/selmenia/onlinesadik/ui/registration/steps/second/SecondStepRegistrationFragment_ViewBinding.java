/*
 * Connects a SecondStepRegistrationFragment to its inflated layout. The constructor looks up five
 * views by id, assigns them to the fragment's fields, and wires the next button to onNextClick.
 * unbind reverses this by nulling the fields and detaching the listener, and it may run only once.
 */
package com.selmenia.onlinesadik.ui.registration.steps.second;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public class SecondStepRegistrationFragment_ViewBinding implements Unbinder {
  private SecondStepRegistrationFragment target;

  /**
   * Holds the next button so unbind can remove its click listener.
   */
  private View view2131296919;

  public SecondStepRegistrationFragment_ViewBinding(final SecondStepRegistrationFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing view, or one of another type, throws with the field named
    // in the message.
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.lastNameEditText, "field 'lastNameEditText'", EditText.class);
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.firstNameEditText, "field 'firstNameEditText'", EditText.class);
    target.patronymicEditText = Utils.findRequiredViewAsType(source, R.id.patronymicEditText, "field 'patronymicEditText'", EditText.class);
    target.maleLayout = Utils.findRequiredViewAsType(source, R.id.maleLayout, "field 'maleLayout'", FrameLayout.class);
    target.femaleLayout = Utils.findRequiredViewAsType(source, R.id.femaleLayout, "field 'femaleLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.next, "method 'onNextClick'");
    view2131296919 = view;
    // The debouncing listener filters out rapid repeated clicks before calling onNextClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    SecondStepRegistrationFragment target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lastNameEditText = null;
    target.firstNameEditText = null;
    target.patronymicEditText = null;
    target.maleLayout = null;
    target.femaleLayout = null;

    view2131296919.setOnClickListener(null);
    view2131296919 = null;
  }
}
