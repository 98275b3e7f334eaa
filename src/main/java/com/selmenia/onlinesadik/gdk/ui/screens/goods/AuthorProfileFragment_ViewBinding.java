/*
 * Wires the views of an AuthorProfileFragment layout into the fragment's fields and later clears
 * them. The constructor looks each view up by resource id in the given root view and assigns it;
 * unbind drops those references and may run only once per instance.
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

public final class AuthorProfileFragment_ViewBinding implements Unbinder {
    /**
     * Bound fragment; unbind sets it to null, which marks the binding as cleared.
     */
    private AuthorProfileFragment target;

    public AuthorProfileFragment_ViewBinding(AuthorProfileFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the quoted field if the id is absent or the
        // view is not of the given class.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerDetail, "field 'recyclerView'", RecyclerListView.class);
        target.backButton = Utils.findRequiredViewAsType(source, R.id.back, "field 'backButton'", FrameLayout.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
        target.rightButtonHolder = Utils.findRequiredViewAsType(source, R.id.right, "field 'rightButtonHolder'", FrameLayout.class);
        target.rightIcon = Utils.findRequiredViewAsType(source, R.id.rightIcon, "field 'rightIcon'", ImageView.class);
        target.holder = Utils.findRequiredViewAsType(source, R.id.expand_elements, "field 'holder'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AuthorProfileFragment target = this.target;
        // A second unbind call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.backButton = null;
        target.titleTextView = null;
        target.rightButtonHolder = null;
        target.rightIcon = null;
        target.holder = null;
    }
}
