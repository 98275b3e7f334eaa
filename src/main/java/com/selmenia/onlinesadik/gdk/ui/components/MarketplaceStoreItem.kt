/*
 * Builds a rounded product card with an image strip on top, a favorite button and a small check
 * mark at the top right, and a padded column below holding the title and a row of current and old
 * price. The constructor creates and styles every view once. update then fills the views for one
 * product and stores its id, which the favorite button passes to the caller's callback when
 * tapped. The same card can show another product by calling update again. Each call overwrites
 * every field except the image, which changes only when a URL is given.
 */
package com.selmenia.onlinesadik.gdk.ui.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.selmenia.onlinesadik.R
import com.selmenia.onlinesadik.gdk.LayoutHelper
import com.selmenia.onlinesadik.gdk.Screen

class MarketplaceStoreItem : CardView {

    private val imageView = ImageView(context)
    private val favoriteImageView = ImageView(context)
    private val checkedImageView = ImageView(context)
    private val discountView = DiscountView(context)
    private val titleTextView = TextView(context)
    private val priceTextView = TextView(context)
    private val oldPriceTextView = TextView(context)
    /**
     * Holds the id from the latest update call. It is 0 until update runs, and that is the value a
     * favorite tap reports before then.
     */
    private var identifier: Int = 0

    constructor(context: Context, onFavoriteClickListener: ((Int) -> Unit)) : super(context) {
        radius = Screen.dpf(8f)

        // The green background shows until an image loads, or instead of one when no image is
        // loaded.
        imageView.setBackgroundColor(context.resources.getColor(R.color.green))
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(imageView, LayoutHelper.createFrame(-1, 120))

        favoriteImageView.setImageDrawable(context.resources.getDrawable(R.drawable.ic_fav_star))
        val frameLayout = FrameLayout(context)
        frameLayout.setBackgroundResource(R.drawable.bg_favorite)
        frameLayout.setOnClickListener {
            // Reads identifier at tap time, so the callback gets the id of the product shown now
            // rather than the one shown at construction.
            onFavoriteClickListener.invoke(this.identifier)
        }
        addView(frameLayout, LayoutHelper.createFrame(30, 30, Gravity.TOP or Gravity.RIGHT, 0f, 14f, 14f, 0f))
        frameLayout.addView(favoriteImageView, LayoutHelper.createFrame(14, 14, Gravity.CENTER))

        checkedImageView.setImageDrawable(context.resources.getDrawable(R.drawable.ic_check))
        // Uses the same gravity and layout arguments as the favorite button, so both are anchored
        // at the same top-right spot.
        addView(checkedImageView, LayoutHelper.createFrame(8, 8, Gravity.TOP or Gravity.RIGHT, 0f, 14f, 14f, 0f))

        val linearLayout = LinearLayout(context)
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.setPadding(Screen.dp(16), Screen.dp(16), Screen.dp(16), Screen.dp(16))
        addView(linearLayout, LayoutHelper.createFrame(-1, -2, Gravity.BOTTOM, 0f, 120f, 0f, 0f))

        titleTextView.setTextColor(Color.parseColor("#4D5862"))
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        linearLayout.addView(titleTextView, LayoutHelper.createLinear(-1, -2))

        val priceLayout = LinearLayout(context)
        priceLayout.orientation = LinearLayout.HORIZONTAL
        linearLayout.addView(priceLayout, LayoutHelper.createLinear(-1, -2))

        priceTextView.setTextColor(Color.parseColor("#4D5862"))
        priceTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        priceTextView.setTypeface(null, Typeface.BOLD)
        priceLayout.addView(priceTextView, LayoutHelper.createLinear(-2, -2, 0f, 0f, 8f, 0f))

        oldPriceTextView.setTextColor(Color.parseColor("#98A7B3"))
        oldPriceTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        oldPriceTextView.setTypeface(null, Typeface.BOLD)
        priceLayout.addView(oldPriceTextView, LayoutHelper.createLinear(-1, -2, 1f))
    }

    fun update(id: Int, imageURL: String?, discount: String? = null, isFavorite: Boolean = false, isChecked: Boolean = false, title: CharSequence?, price: String?, oldPrice: String? = null) {
        this.identifier = id
        // With a null URL no load starts, and the view keeps whatever it showed last. The full
        // address is the onlinesadik.media.url system property, or a fixed default base, followed
        // by imageURL.
        if (imageURL != null) {
            Glide
                .with(context)
                .load(System.getProperty("onlinesadik.media.url", "https://marketplace.example/") + imageURL)
                .into(imageView)
        }

        // Shows a filled star for favorites and the outline star otherwise.
        favoriteImageView.setImageDrawable(if (isFavorite) context.resources.getDrawable(R.drawable.ic_star_filled) else context.resources.getDrawable(R.drawable.ic_fav_star))

        if (isChecked) {
            checkedImageView.setImageDrawable(context.resources.getDrawable(R.drawable.ic_check))
        } else {
            // Clearing the drawable hides the mark while the view keeps its place in the layout.
            checkedImageView.setImageDrawable(null)
        }

        discountView.updateDiscount(discount)
        titleTextView.setText(title)
        // Appends the ruble sign to the price. A null price clears the text instead of showing the
        // sign alone.
        priceTextView.setText(if (price != null) price + " ₽" else null)
        oldPriceTextView.text = oldPrice
    }


    private class DiscountView : FrameLayout {

        private val discountTextView = TextView(context)

        constructor(context: Context) : super(context) {
            setWillNotDraw(false)

            setBackgroundDrawable(context.resources.getDrawable(R.drawable.bg_gradient))

            addView(discountTextView, LayoutHelper.createFrame(-1, -1))
        }

        /**
         * Sets the label and requests a redraw.
         */
        fun updateDiscount(discount: String?) {
            discountTextView.text = discount
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
        }

    }

}
