/*
 * Connects a voter row's view fields to the views in its layout and releases them again. The
 * constructor looks up each required view by id and expected type, filling the holder's avatar,
 * name and children fields, and unbind clears those same three fields.
 */
package com.selmenia.onlinesadik.ui.news.votes;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public class AnswersAdapter$UsersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnswersAdapter.UsersAdapter.ViewHolder target;

  public AnswersAdapter$UsersAdapter$ViewHolder_ViewBinding(AnswersAdapter.UsersAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatarImageView, "field 'avatarImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.childrenTextView = Utils.findRequiredViewAsType(source, R.id.childrenTextView, "field 'childrenTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AnswersAdapter.UsersAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and fails here, so each binding instance can
    // be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImageView = null;
    target.nameTextView = null;
    target.childrenTextView = null;
  }
}
