/*
 * Binds the two TextView fields of a version row holder from its item view and clears them again
 * on unbind. findRequiredViewAsType both looks up the id and casts the view to TextView, failing
 * with the field name when the view is missing or of another type.
 */
package com.selmenia.onlinesadik.ui.home.about.versions;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public class VersionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VersionsAdapter.ViewHolder target;

  public VersionsAdapter$ViewHolder_ViewBinding(VersionsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.versionNameTextView = Utils.findRequiredViewAsType(source, R.id.versionNameTextView, "field 'versionNameTextView'", TextView.class);
    target.changelogTextView = Utils.findRequiredViewAsType(source, R.id.changelogTextView, "field 'changelogTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    VersionsAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionNameTextView = null;
    target.changelogTextView = null;
  }
}
