/*
 * Compound menu item that inflates an image-and-label layout and fills it from the MenuView XML
 * attributes. Only the two constructors that take an AttributeSet call init. With the
 * single-argument constructor the layout is not inflated, so mMenuImageView and mMenuTextView stay
 * null.
 */
package com.selmenia.onlinesadik.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selmenia.onlinesadik.R;

public class MenuView extends ConstraintLayout {
    AppCompatImageView mMenuImageView;
    TextView mMenuTextView;
    /**
     * Kept so setData can resolve styled attributes after construction.
     */
    private Context mContext;

    public MenuView(Context context) {
        super(context);
        this.mContext = context;
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(context, attrs);
    }

    public MenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // inflate attaches the layout to this view and returns this view, so the lookups search
        // the new children.
        View view = inflate(context, R.layout.view_menu_so, this);
        mMenuImageView = view.findViewById(R.id.menu_image_view);
        mMenuTextView = view.findViewById(R.id.menu_text_view);
        setData(attrs);
    }

    private void setData(AttributeSet attrs) {
        String menuTitle = null;
        int menuImage = 0;
        // With no matching attributes set, the defaults apply: a null title and image id 0.
        TypedArray styledAttributes = mContext.obtainStyledAttributes(attrs, R.styleable.MenuView);
        try {
            // styleable indices of the menu image and menu text attributes
            menuImage = styledAttributes.getResourceId(7, 0);
            menuTitle = styledAttributes.getString(8);
        } finally {
            // Recycling in finally returns the TypedArray to the pool even if reading an attribute
            // throws.
            styledAttributes.recycle();
        }
        mMenuTextView.setText(menuTitle);
        // An image id of 0 leaves whatever image the inflated layout already defines instead of
        // clearing it.
        if (menuImage != 0) {
            mMenuImageView.setImageResource(menuImage);
        }
    }
}
