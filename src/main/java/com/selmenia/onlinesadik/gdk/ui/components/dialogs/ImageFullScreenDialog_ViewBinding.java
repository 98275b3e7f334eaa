/*
 * Looks up the full-screen image dialog's close icon and image view under the given root, stores
 * them on the dialog, and nulls both on unbind. Both are required ImageViews, so construction
 * throws if either ID is missing from the layout or belongs to another view type.
 */
package com.selmenia.onlinesadik.gdk.ui.components.dialogs;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public final class ImageFullScreenDialog_ViewBinding implements Unbinder {
  private ImageFullScreenDialog target;

  public ImageFullScreenDialog_ViewBinding(ImageFullScreenDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageFullScreenDialog_ViewBinding(ImageFullScreenDialog target, View source) {
    this.target = target;

    target.closeButton = Utils.findRequiredViewAsType(source, R.id.closeButton, "field 'closeButton'", ImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageFullScreenDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target already null, a repeated unbind fails at the check above rather than doing
    // nothing.
    this.target = null;

    target.closeButton = null;
    target.imageView = null;
  }
}
