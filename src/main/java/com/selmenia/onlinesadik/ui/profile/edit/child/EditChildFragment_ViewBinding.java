/*
 * Binds the views of the child-editing layout to an EditChildFragment's fields, and connects the
 * apply button to saveChild through a debounced click listener. The constructor throws if a
 * required id is missing or its view has the wrong type. unbind is meant to be called once: it
 * clears the fields and the click listener, and a second call throws.
 */
package com.selmenia.onlinesadik.ui.profile.edit.child;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public class EditChildFragment_ViewBinding implements Unbinder {
  private EditChildFragment target;

  /**
   * The only view given a listener here, and so the only one unbind must detach.
   */
  private View applyView;

  public EditChildFragment_ViewBinding(final EditChildFragment target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatar_image_view, "field 'avatarImageView'", ImageView.class);
    target.addImageView = Utils.findRequiredViewAsType(source, R.id.add_image_view, "field 'addImageView'", ImageView.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.name_edit_text, "field 'nameEditText'", EditText.class);
    target.birthdayEditText = Utils.findRequiredViewAsType(source, R.id.birthday_edit_text, "field 'birthdayEditText'", TextView.class);
    target.removeChildTextView = Utils.findRequiredViewAsType(source, R.id.remove_child_text_view, "field 'removeChildTextView'", TextView.class);
    target.bottomSeparator = Utils.findRequiredView(source, R.id.bottom_separator, "field 'bottomSeparator'");
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.back_image_view, "field 'backImageView'", ImageView.class);
    // The apply button gets no field; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.apply_image_view, "method 'saveChild'");
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveChild();
      }
    });
  }

  @Override
  public void unbind() {
    EditChildFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.avatarImageView = null;
    target.addImageView = null;
    target.nameEditText = null;
    target.birthdayEditText = null;
    target.removeChildTextView = null;
    target.bottomSeparator = null;
    target.backImageView = null;

    // Removing the listener keeps later clicks from calling into a fragment whose fields are now
    // null.
    applyView.setOnClickListener(null);
    applyView = null;
  }
}
