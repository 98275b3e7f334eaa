/*
 * Assigns and later clears the four view fields of a VersionsFragment. Each lookup checks both
 * presence and type. A layout in which, for example, updateButton is not a Button fails here at
 * bind time with the field name in the message, rather than later in setupUI. unbind clears its
 * target first and then nulls every field.
 */
package com.selmenia.onlinesadik.ui.home.about.versions;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public class VersionsFragment_ViewBinding implements Unbinder {
  private VersionsFragment target;

  public VersionsFragment_ViewBinding(VersionsFragment target, View source) {
    this.target = target;

    target.backImageView = Utils.findRequiredViewAsType(source, R.id.backImageView, "field 'backImageView'", ImageView.class);
    target.currentVersionTextView = Utils.findRequiredViewAsType(source, R.id.currentVersionTextView, "field 'currentVersionTextView'", TextView.class);
    target.updateButton = Utils.findRequiredViewAsType(source, R.id.updateButton, "field 'updateButton'", Button.class);
    target.versionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.versionsRecyclerView, "field 'versionsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VersionsFragment target = this.target;
    // A repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImageView = null;
    target.currentVersionTextView = null;
    target.updateButton = null;
    target.versionsRecyclerView = null;
  }
}
