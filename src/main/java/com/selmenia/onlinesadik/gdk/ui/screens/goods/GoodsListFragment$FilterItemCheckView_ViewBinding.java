/*
 * Connects a FilterItemCheckView to its radio image, title and sort image by looking each one up
 * by id in a source view, and releases those references in unbind. The single-argument constructor
 * searches inside the target view itself.
 */
package com.selmenia.onlinesadik.gdk.ui.screens.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public final class GoodsListFragment$FilterItemCheckView_ViewBinding implements Unbinder {
    private GoodsListFragment.FilterItemCheckView target;

    public GoodsListFragment$FilterItemCheckView_ViewBinding(GoodsListFragment.FilterItemCheckView target) {
        this(target, target);
    }

    public GoodsListFragment$FilterItemCheckView_ViewBinding(GoodsListFragment.FilterItemCheckView target, View source) {
        this.target = target;
        // ButterKnife's required lookup throws if the id is missing or the view has another type,
        // so the inflated layout must contain all three ids.
        target.radioImageView = Utils.findRequiredViewAsType(source, R.id.radioButtonImageView, "field 'radioImageView'", ImageView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
        target.sortImageView = Utils.findRequiredViewAsType(source, R.id.sortImage, "field 'sortImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        GoodsListFragment.FilterItemCheckView target = this.target;
        // A second unbind call fails here because the first call already cleared the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.radioImageView = null;
        target.titleTextView = null;
        target.sortImageView = null;
    }
}
