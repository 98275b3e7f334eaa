/*
 * Links a SearchAddressAdapter row holder to its layout. The constructor finds the cityName text
 * view in the row and stores it on the holder, and unbind clears that reference.
 */
package com.selmenia.onlinesadik.ui.registration;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public class SearchAddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchAddressAdapter.ViewHolder target;

  public SearchAddressAdapter$ViewHolder_ViewBinding(SearchAddressAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.cityName = Utils.findRequiredViewAsType(source, R.id.cityName, "field 'cityName'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchAddressAdapter.ViewHolder target = this.target;
    // Calling unbind again fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityName = null;
  }
}
