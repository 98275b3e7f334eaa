/*
 * Binds the 16 views of a GoodsListFragment layout to its fields and clears them on unbind.
 * Construction searches the given root view once per field by resource id with a type check, so
 * the fragment's fields are populated in one pass. unbind nulls the same 16 fields and refuses to
 * run twice.
 */
package com.selmenia.onlinesadik.gdk.ui.screens.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.gdk.widget.Helper.RecyclerListView;

public final class GoodsListFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; its null state is what detects a repeated unbind.
     */
    private GoodsListFragment target;

    public GoodsListFragment_ViewBinding(GoodsListFragment target, View source) {
        this.target = target;

        // Uses R.id.recycler, while the author profile binding reads its list from
        // R.id.recyclerDetail. The back, title, right, rightIcon and expand_elements ids below are
        // shared with that binding.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerListView.class);
        target.backButton = Utils.findRequiredViewAsType(source, R.id.back, "field 'backButton'", FrameLayout.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
        target.rightButtonHolder = Utils.findRequiredViewAsType(source, R.id.right, "field 'rightButtonHolder'", FrameLayout.class);
        target.rightIcon = Utils.findRequiredViewAsType(source, R.id.rightIcon, "field 'rightIcon'", ImageView.class);
        target.holder = Utils.findRequiredViewAsType(source, R.id.expand_elements, "field 'holder'", LinearLayout.class);
        target.modalBackground = Utils.findRequiredViewAsType(source, R.id.modalBackground, "field 'modalBackground'", FrameLayout.class);
        target.emptyHolder = Utils.findRequiredViewAsType(source, R.id.emptyHolder, "field 'emptyHolder'", FrameLayout.class);
        target.favoriteButton = Utils.findRequiredViewAsType(source, R.id.favorites_button, "field 'favoriteButton'", FrameLayout.class);
        target.favoriteIcon = Utils.findRequiredViewAsType(source, R.id.favorite_icon, "field 'favoriteIcon'", ImageView.class);
        target.searchButton = Utils.findRequiredViewAsType(source, R.id.search_button, "field 'searchButton'", FrameLayout.class);
        // This is the only EditText here; the matching cancel control is a TextView, so a
        // different widget under cancel_search fails the cast check.
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_edit_text, "field 'searchEditText'", EditText.class);
        target.cancelSearchButton = Utils.findRequiredViewAsType(source, R.id.cancel_search, "field 'cancelSearchButton'", TextView.class);
        target.sortButton = Utils.findRequiredViewAsType(source, R.id.sort_type_button, "field 'sortButton'", TextView.class);
        target.additionalNavigationHolder = Utils.findRequiredViewAsType(source, R.id.additional_navigation_holder, "field 'additionalNavigationHolder'", FrameLayout.class);
        // The view with id progressBar is required to be an ImageView; any other class makes
        // binding throw.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ImageView.class);
    }

    @Override
    public void unbind() {
        GoodsListFragment target = this.target;
        // Throws on a second call because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These are the same 16 fields as the constructor, each reset so the fragment no longer
        // holds these views.
        target.recyclerView = null;
        target.backButton = null;
        target.titleTextView = null;
        target.rightButtonHolder = null;
        target.rightIcon = null;
        target.holder = null;
        target.modalBackground = null;
        target.emptyHolder = null;
        target.favoriteButton = null;
        target.favoriteIcon = null;
        target.searchButton = null;
        target.searchEditText = null;
        target.cancelSearchButton = null;
        target.sortButton = null;
        target.additionalNavigationHolder = null;
        target.progressBar = null;
    }
}
