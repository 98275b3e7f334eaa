/*
 * Finds the four views of a contact row by id and stores them on the row's holder, then sets them
 * back to null on unbind. The address field is bound to the view with id children_html_text_view,
 * matching the holder's own annotation. Each lookup fails if the view is missing or of another
 * class, and a second unbind throws because target is already cleared.
 */
package com.selmenia.onlinesadik.ui.contacts;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.ui.widget.HtmlTextView;

public class ContactsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContactsAdapter.ViewHolder target;

  public ContactsAdapter$ViewHolder_ViewBinding(ContactsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatar_image_view, "field 'avatarImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_text_view, "field 'nameTextView'", TextView.class);
    target.addressHtmlTextView = Utils.findRequiredViewAsType(source, R.id.children_html_text_view, "field 'addressHtmlTextView'", HtmlTextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ContactsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImageView = null;
    target.nameTextView = null;
    target.addressHtmlTextView = null;
    target.checkBox = null;
  }
}
