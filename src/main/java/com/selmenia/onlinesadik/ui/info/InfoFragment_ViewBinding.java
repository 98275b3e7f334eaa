/*
 * Points InfoFragment's three view fields at views found by id under a source view, and sets them
 * back to null in unbind. Each lookup throws if the id is missing or the view has the wrong type,
 * so the layout must contain all three views.
 */
package com.selmenia.onlinesadik.ui.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.ui.widget.HtmlTextView;

public class InfoFragment_ViewBinding implements Unbinder {
  private InfoFragment target;

  public InfoFragment_ViewBinding(InfoFragment target, View source) {
    this.target = target;

    target.backImageView = Utils.findRequiredViewAsType(source, R.id.backImageView, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.contentHtmlTextView = Utils.findRequiredViewAsType(source, R.id.contentHtmlTextView, "field 'contentHtmlTextView'", HtmlTextView.class);
  }

  @Override
  public void unbind() {
    InfoFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImageView = null;
    target.titleTextView = null;
    target.contentHtmlTextView = null;
  }
}
