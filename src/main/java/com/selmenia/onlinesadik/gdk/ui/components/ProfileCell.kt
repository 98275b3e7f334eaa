/*
 * Shows a seller's profile header inflated from gdk_profile_header_cell: avatar, name, order,
 * rating and review counts, inn and ogrn values, and an about text. The views are
 * ButterKnife-bound fields, and update copies one MarketSeller into them.
 */
package com.selmenia.onlinesadik.gdk.ui.components

import android.content.Context
import android.widget.TextView
import butterknife.BindView
import com.bumptech.glide.Glide
import com.selmenia.onlinesadik.R
import com.selmenia.onlinesadik.gdk.api.models.MarketSeller
import de.hdodenhof.circleimageview.CircleImageView

class ProfileCell(context: Context) : BaseInflateView(context) {

    override val layoutRes: Int
        get() = R.layout.gdk_profile_header_cell

    @BindView(R.id.avatar_image_view)
    lateinit var avatarImageView: CircleImageView

    @BindView(R.id.first_name_text_view)
    lateinit var firstNameTextView: TextView

    @BindView(R.id.purchasesCountTextView)
    lateinit var purchasesCountTextView: TextView

    @BindView(R.id.ratingCountTextView)
    lateinit var ratingCountTextView: TextView

    @BindView(R.id.reviewsCountValue)
    lateinit var reviewsCountValue: TextView

    @BindView(R.id.innValue)
    lateinit var innValueTextView: TextView

    @BindView(R.id.ogrnValue)
    lateinit var ogrnValueTextView: TextView

    @BindView(R.id.descriptionTextView)
    lateinit var descriptionTextView: TextView

    /**
     * The lateinit fields must be bound before this runs, or reading them throws. Missing counts
     * show as "0" and missing text fields as empty, so every text from a previous seller is
     * replaced.
     */
    fun update(item: MarketSeller) {

        purchasesCountTextView.text = item.order_count ?: "0"
        ratingCountTextView.text = item.rating ?: "0"
        reviewsCountValue.text = item.review_count ?: "0"

        firstNameTextView.text = item.full_name ?: ""
        innValueTextView.text = item.inn ?: ""
        ogrnValueTextView.text = item.ogrn ?: ""
        descriptionTextView.text = item.about ?: ""

        // Without avatar_thumb no load starts and the previous avatar stays. Otherwise the URL is
        // the onlinesadik.media.url base, or its default, followed by the thumb path.
        item.avatar_thumb?.let {
            Glide.with(context)
                    .load(System.getProperty("onlinesadik.media.url", "https://marketplace.example/") + it)
                    .into(avatarImageView)
        }

    }

}
