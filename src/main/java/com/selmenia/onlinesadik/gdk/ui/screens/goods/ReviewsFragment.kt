/*
 * Shows the reviews of a marketplace advert's author as a list whose first row is a rating
 * summary. onCreateView inflates and binds the views, then loadView builds the adapter and click
 * handlers, and then loadReviews fetches the seller info and the reviews together and fills the
 * title, the header totals and the adapter on the main queue. The totals live in fragment fields
 * that the inner adapter reads when it binds row 0. Writing a review opens a dialog whose callback
 * posts the review and reloads the list whether the post succeeds or fails.
 */
package com.selmenia.onlinesadik.gdk.ui.screens.goods

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import butterknife.BindView
import butterknife.ButterKnife

import com.selmenia.onlinesadik.R
import com.selmenia.onlinesadik.gdk.LayoutHelper
import com.selmenia.onlinesadik.gdk.api.SignalClient
import com.selmenia.onlinesadik.gdk.api.models.MarketAdvert
import com.selmenia.onlinesadik.gdk.api.models.MarketReview
import com.selmenia.onlinesadik.gdk.ssignalkit.Queue
import com.selmenia.onlinesadik.gdk.ssignalkit.combineLatest
import com.selmenia.onlinesadik.gdk.ssignalkit.deliverOnMainQueue
import com.selmenia.onlinesadik.gdk.ssignalkit.afterCompleted
import com.selmenia.onlinesadik.gdk.ssignalkit.beforeStarted
import com.selmenia.onlinesadik.gdk.ui.PlaceholderMVPView
import com.selmenia.onlinesadik.gdk.ui.components.ReviewCell
import com.selmenia.onlinesadik.gdk.ui.components.ReviewHeaderCell
import com.selmenia.onlinesadik.gdk.ui.components.dialogs.AddReviewDialog
import com.selmenia.onlinesadik.gdk.widget.Helper.RecyclerListView
import com.selmenia.onlinesadik.gdk.widget.LinearLayoutManager
import com.selmenia.onlinesadik.gdk.widget.RecyclerView
import com.selmenia.onlinesadik.ui.base.BaseActivity
import com.selmenia.onlinesadik.ui.base.BaseFragment
import com.selmenia.onlinesadik.ui.base.Presenter
import com.selmenia.onlinesadik.ui.main.MainActivity

import kz.quanono.uikit.tool.UIKit

/**
 * Bundle key under which the advert is stored and read back by item.
 */
private const val ARG_ITEM = "ARG_ITEM"

class ReviewsFragment() : BaseFragment() {

    /**
     * Puts the advert into the argument bundle that item reads back with getSerializable, so the
     * advert must be Serializable for the cast there to succeed.
     */
    constructor(item: MarketAdvert) : this() {
        arguments = bundleOf(ARG_ITEM to item)
    }

    // Kept in the arguments, which the fragment that the system rebuilds gets back.
    val item get() = requireArguments().getSerializable(ARG_ITEM) as MarketAdvert

    /**
     * These views are filled by ButterKnife.bind in onCreateView, and reading any of them before
     * that call throws because they are lateinit.
     */
    @BindView(R.id.back)
    lateinit var backButton: FrameLayout

    @BindView(R.id.rightIcon)
    lateinit var rightIcon: ImageView

    @BindView(R.id.title)
    lateinit var titleTextView: TextView

    @BindView(R.id.recycler)
    lateinit var recyclerListView: RecyclerListView

    @BindView(R.id.right)
    lateinit var rightButtonHolder: FrameLayout

    @BindView(R.id.expand_elements)
    lateinit var holder: LinearLayout

    @BindView(R.id.writeButton)
    lateinit var writeButton: TextView

    private lateinit var adapter:ReviewsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):View? {
        val view = inflater.inflate(R.layout.gdk_screen_marketplace_reviews, container, false)

        (activity as? MainActivity)?.showHideTopAppBar(false)

        (activity as BaseActivity?)?.activityComponent()?.inject(this)
        // Binding must come before loadView, which touches the bound views.
        ButterKnife.bind(this, view)

        Log.e("CR", "CREATE HOME FRAGMENT")

        // loadView creates the adapter before loadReviews starts, because the reply callback calls
        // adapter.setItems on a lateinit field.
        loadView()
        loadReviews()

        return view
    }

    private fun loadView(){
        // Falls back to UIKit.context when the fragment has none, and if both are null it returns
        // without creating the adapter or any listeners.
        val context = this.context ?: UIKit.context ?: return

        adapter = ReviewsAdapter(context)
        backButton.setOnClickListener{
            activity?.onBackPressed()
        }

        recyclerListView.setAdapter(adapter)
        recyclerListView.setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
        adapter.notifyDataSetChanged()

        writeButton.setOnClickListener{
            onWriteClicked()
        }
        // INVISIBLE hides the button but keeps the space it takes in the layout.
        rightButtonHolder.setVisibility(View.INVISIBLE)

    }

    /**
     * Header totals that loadReviews writes and the adapter reads when binding row 0; they start
     * at zero, so the header shows zeros until data arrives.
     */
    private var totalRating = 0.0f;
    private var totalReviewsCount = 0;
    private fun loadReviews(){
        // Without an author there is no id to query, so the list keeps only its header.
        val author = item.author ?: return
        // The pair's first value is the seller info and its second is the review page. For
        // example, review_count 5 and rating "4.5" put 5 in the title, 5 in totalReviewsCount and
        // 4.5f in totalRating, while a rating that does not parse gives 0. The error callback
        // hides the indicator.
        combineLatest(Queue.mainQueue(), SignalClient.instance.getSellerInfo(author.id),
                SignalClient.instance.getReviews(author.id))
                .deliverOnMainQueue()
                .beforeStarted{showActivityIndicator()}
                .afterCompleted{hideActivityIndicator()}
                .start(next = {
                    Log.e("it.first", it.first.toString())
                    titleTextView.text = "ОТЗЫВЫ ОБ АВТОРЕ (${it.first.review_count ?: "0"})".uppercase()
                    totalRating = it.first.rating?.toFloatOrNull() ?: 0.0f
                    totalReviewsCount = it.first.review_count?.toInt() ?: 0
                    adapter.setItems(it.second.results)
                }, error = {
                    hideActivityIndicator()
                })

    }

    /**
     * Presenter with empty attach and detach, so the fragment has no presenter logic.
     */
    override fun getPresenter(): Presenter<*> = object : Presenter<PlaceholderMVPView> {
        override fun attachView(mvpView: PlaceholderMVPView) {}
        override fun detachView() {}
    }

    private inner class ReviewsAdapter(val mContext: Context) : RecyclerListView.SelectionAdapter() {
        private var items: Array<MarketReview> = arrayOf()

        /**
         * Every row, header included, is reported as not selectable.
         */
        override fun isEnabled(holder: RecyclerView.ViewHolder?): Boolean {
            return false
        }

        // View type 1 is the rating header, 0 is a review
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            // Any view type other than 1 gets a ReviewCell.
            when (viewType) {
                1->{
                    return RecyclerListView.Holder(ReviewHeaderCell(mContext))
                }

            }
            return RecyclerListView.Holder(ReviewCell(mContext))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {

            when (holder?.itemViewType) {
                1 -> {
                    (holder?.itemView as? ReviewHeaderCell)?.run {
                        layoutParams = LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT)
                        // Reads the fragment fields at bind time, so the header shows the totals
                        // from the latest loadReviews whenever setItems rebinds the rows.
                        update(totalRating, totalReviewsCount)
                    }
                }
                0 -> {

                    (holder?.itemView as? ReviewCell)?.run {
                        layoutParams = LayoutHelper.createFrame(
                            LayoutHelper.MATCH_PARENT,
                            LayoutHelper.WRAP_CONTENT
                        )
                        // getItem gives null for the header position and for positions past the
                        // end, and then the cell is left unchanged.
                        val item = getItem(position)
                        if (item != null) {
                            Log.e("item.author",  item.author.toString())
                            // A missing author, avatar, name or time is passed as an empty string.
                            update(
                                item.author?.avatar_thumb ?: "",
                                item.author?.full_name ?: "",
                                item.rating.toFloat(),
                                item.created_time ?: "",
                                item.status,
                                item.text
                            )
                        }
                    }
                }
            }

        }

        // Position 0 holds the header, so reviews are shifted by one
        fun getItem(position: Int):MarketReview?{
            // Position 3, for example, maps to array index 2.
            var i = position - 1
            if (i < 0){
                return null
            }
            return items.getOrNull(i)
        }

        override fun getItemCount(): Int {
            // There is always at least one row, the header, even when there are no reviews.
            return items.size + 1
        }

        fun setItems(results: Array<MarketReview>) {
            // Replaces the whole array and rebinds every row, so the header also picks up new
            // totals.
            items = results
            notifyDataSetChanged()
        }

        override fun getItemViewType(position: Int): Int {
            return when(position){
                // Only position 0 gets view type 1.
                0->1
                else-> 0
            }
        }
    }

    private fun onWriteClicked(){

        // The dialog calls sendReview with the entered text and rating.
        val addReviewDialog = AddReviewDialog(context!!, this::sendReview)
        addReviewDialog.show()

    }

    private fun sendReview(text: String, rating: Float){
        val author = item.author ?: return
        // rating.toInt() drops the fraction, so 4.5 is sent as 4. Success and error both rerun
        // loadReviews, which refreshes the title, the totals and the list.
        SignalClient.instance.marketReviewAddCreate(text, author.id, rating.toInt())
                .beforeStarted { showActivityIndicator() }
                .start(
                        next = {loadReviews()},
                        error={loadReviews()}
                )

    }
}
