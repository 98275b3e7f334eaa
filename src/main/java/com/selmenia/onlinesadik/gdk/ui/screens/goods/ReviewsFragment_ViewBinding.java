/*
 * Connects a ReviewsFragment to the header, list and write button in its layout, then releases
 * them on unbind. The constructor resolves seven required views by id and type. unbind, allowed
 * only once, sets those seven fields back to null.
 */
package com.selmenia.onlinesadik.gdk.ui.screens.goods;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.gdk.widget.Helper.RecyclerListView;

public final class ReviewsFragment_ViewBinding implements Unbinder {
    private ReviewsFragment target;

    public ReviewsFragment_ViewBinding(ReviewsFragment target, View source) {
        this.target = target;

        target.backButton = Utils.findRequiredViewAsType(source, R.id.back, "field 'backButton'", FrameLayout.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
        target.rightButtonHolder = Utils.findRequiredViewAsType(source, R.id.right, "field 'rightButtonHolder'", FrameLayout.class);
        target.rightIcon = Utils.findRequiredViewAsType(source, R.id.rightIcon, "field 'rightIcon'", ImageView.class);
        target.holder = Utils.findRequiredViewAsType(source, R.id.expand_elements, "field 'holder'", LinearLayout.class);
        // Here the list field is named recyclerListView, though it reads the same R.id.recycler id
        // as the goods list binding.
        target.recyclerListView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerListView'", RecyclerListView.class);
        // writeButton is typed TextView here, whereas the goods detail binding reads the same id
        // as a FrameLayout, so each layout must use the matching widget class.
        target.writeButton = Utils.findRequiredViewAsType(source, R.id.writeButton, "field 'writeButton'", TextView.class);
    }

    @Override
    public void unbind() {
        ReviewsFragment target = this.target;
        // Fails on repeat calls since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backButton = null;
        target.titleTextView = null;
        target.rightButtonHolder = null;
        target.rightIcon = null;
        target.holder = null;
        target.recyclerListView = null;
        target.writeButton = null;
    }
}
