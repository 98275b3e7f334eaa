/*
 * Binds the fragment's view fields and click handlers to views found in the inflated layout, and
 * undoes all of it in unbind. Each lookup is required: a missing id or a view of the wrong type
 * fails during construction, with a message naming the field or method. The three clickable views
 * are kept in fields so unbind can remove their listeners.
 */
package com.selmenia.onlinesadik.ui.registration.steps.first;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.selmenia.onlinesadik.R;

public class FirstStepRegistrationFragment_ViewBinding implements Unbinder {
  private FirstStepRegistrationFragment target;

  private View privacyPolicyView;

  private View tipImageViewView;

  private View nextView;

  public FirstStepRegistrationFragment_ViewBinding(final FirstStepRegistrationFragment target,
      View source) {
    this.target = target;

    View view;
    // The quoted strings appear only in the error raised when a view is missing or has the wrong
    // type.
    target.searchResults = Utils.findRequiredViewAsType(source, R.id.search_results, "field 'searchResults'", RecyclerView.class);
    target.addressSearchResults = Utils.findRequiredViewAsType(source, R.id.address_search_results, "field 'addressSearchResults'", RecyclerView.class);
    target.groupSearchResults = Utils.findRequiredViewAsType(source, R.id.group_search_results, "field 'groupSearchResults'", RecyclerView.class);
    target.addressShadow = Utils.findRequiredView(source, R.id.view4, "field 'addressShadow'");
    target.groupsShadow = Utils.findRequiredView(source, R.id.view6, "field 'groupsShadow'");
    target.cityShadow = Utils.findRequiredView(source, R.id.view5, "field 'cityShadow'");
    target.cityEditText = Utils.findRequiredViewAsType(source, R.id.city, "field 'cityEditText'", EditText.class);
    target.sadikEditText = Utils.findRequiredViewAsType(source, R.id.sadik, "field 'sadikEditText'", EditText.class);
    target.groupEditText = Utils.findRequiredViewAsType(source, R.id.group, "field 'groupEditText'", EditText.class);
    target.codeGroup = Utils.findRequiredViewAsType(source, R.id.codeGroup, "field 'codeGroup'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.mainContainer, "field 'mainContainer'", ConstraintLayout.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", CountryCodePicker.class);
    target.agreeCheckBox = Utils.findRequiredViewAsType(source, R.id.agreeCheckBox, "field 'agreeCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'openPrivacyPolicy'");
    privacyPolicyView = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled. A
    // quick double tap therefore opens the policy screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openPrivacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tipImageView, "method 'onClickWhatIsIt'");
    tipImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickWhatIsIt();
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onNextClick'");
    nextView = view;
    // The same debouncing keeps a double tap on next from running validation and sending
    // verification twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    FirstStepRegistrationFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding the old views after its view is
    // destroyed.
    target.searchResults = null;
    target.addressSearchResults = null;
    target.groupSearchResults = null;
    target.addressShadow = null;
    target.groupsShadow = null;
    target.cityShadow = null;
    target.cityEditText = null;
    target.sadikEditText = null;
    target.groupEditText = null;
    target.codeGroup = null;
    target.scrollView = null;
    target.mainContainer = null;
    target.country = null;
    target.agreeCheckBox = null;

    // Listeners are removed so the kept views no longer hold a reference back to the fragment.
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    tipImageViewView.setOnClickListener(null);
    tipImageViewView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
