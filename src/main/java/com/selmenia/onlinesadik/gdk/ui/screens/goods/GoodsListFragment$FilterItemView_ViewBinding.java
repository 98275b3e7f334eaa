/*
 * Connects a FilterItemView, the radio-style row used by the sort submenu, to its radio image,
 * title and sort image by id lookups in a source view, and drops those references in unbind. The
 * single-argument constructor searches inside the target view itself.
 */
package com.selmenia.onlinesadik.gdk.ui.screens.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public final class GoodsListFragment$FilterItemView_ViewBinding implements Unbinder {
    private GoodsListFragment.FilterItemView target;

    public GoodsListFragment$FilterItemView_ViewBinding(GoodsListFragment.FilterItemView target) {
        this(target, target);
    }

    public GoodsListFragment$FilterItemView_ViewBinding(GoodsListFragment.FilterItemView target, View source) {
        this.target = target;
        // Each required lookup throws if the id is absent or belongs to another view type.
        target.radioImageView = Utils.findRequiredViewAsType(source, R.id.radioButtonImageView, "field 'radioImageView'", ImageView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
        target.sortImageView = Utils.findRequiredViewAsType(source, R.id.sortImage, "field 'sortImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        GoodsListFragment.FilterItemView target = this.target;
        // Unbinding twice throws, since the first call nulls the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.radioImageView = null;
        target.titleTextView = null;
        target.sortImageView = null;
    }
}
