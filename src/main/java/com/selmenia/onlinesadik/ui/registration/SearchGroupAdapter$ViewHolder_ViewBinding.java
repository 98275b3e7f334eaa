/*
 * Ties the group-search row holder's cityName field to its TextView when the binding is built, and
 * clears it on unbind. Each binding can unbind only once.
 */
package com.selmenia.onlinesadik.ui.registration;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public class SearchGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchGroupAdapter.ViewHolder target;

  public SearchGroupAdapter$ViewHolder_ViewBinding(SearchGroupAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails with an error naming field 'cityName' if the row has no R.id.cityName or that view is
    // not a TextView.
    target.cityName = Utils.findRequiredViewAsType(source, R.id.cityName, "field 'cityName'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchGroupAdapter.ViewHolder target = this.target;
    // target is set to null on the first unbind, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityName = null;
  }
}
