/*
 * Shows the summary above the reviews: the average rating drawn as stars and written as text, plus
 * the total number of reviews.
 */
package com.selmenia.onlinesadik.gdk.ui.components

import android.content.Context
import android.widget.TextView

import butterknife.BindView

import com.selmenia.onlinesadik.R
import com.selmenia.onlinesadik.gdk.ui.components.exactRatingBar.ExactRatingBar

class ReviewHeaderCell(context: Context): BaseInflateView(context) {

    @BindView(R.id.totalRatingBar)
    lateinit var totalRatingBar: ExactRatingBar

    @BindView(R.id.totalRatingString)
    lateinit var totalRatingString: TextView;

    @BindView(R.id.reviewsCountValue)
    lateinit var reviewsCountValue: TextView;



    fun update(rating: Float, countOfReviews: Int){
        val starRating: Float
        // Ratings at or above 5 are capped, so 5.7 shows as 5.0 on both the bar and the label.
        // Lower values, negatives and NaN included, pass through unchanged, because NaN >= 5 is
        // false.
        if (rating >= 5){
            starRating = 5f
        }else{
            starRating = rating.toFloat()
        }
        this.totalRatingBar.setStar(starRating)
        // Float.toString builds the label with no rounding, so 4.25 shows as "4.25" and 4 shows as
        // "4.0".
        this.totalRatingString.text = starRating.toString()
        this.reviewsCountValue.text = countOfReviews.toString()
    }

    override val layoutRes: Int get() {
        return R.layout.gdk_reviews_header_cell
    }
}
