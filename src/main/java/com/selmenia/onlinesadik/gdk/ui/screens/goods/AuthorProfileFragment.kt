/*
 * Shows a seller's profile header above a two-column grid of that seller's adverts, which are
 * fetched page by page through SignalClient. onCreateView binds the views and calls loadView,
 * which sets up the grid, the click handler and the scroll listener; loadAdv then loads the first
 * page. The scroll listener calls loadNext near the end of the list, using the isLoading, hasNext
 * and currentPage fields that both loaders update. ListAdapter keeps position 0 for the profile
 * header, so adapter position p maps to advert index p - 1. Favourite taps from advert cells go
 * through toggleFavorite, which sends the request and writes the result back into the adapter.
 */
package com.selmenia.onlinesadik.gdk.ui.screens.goods

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import butterknife.BindView

import com.selmenia.onlinesadik.R
import com.selmenia.onlinesadik.gdk.LayoutHelper
import com.selmenia.onlinesadik.gdk.Screen
import com.selmenia.onlinesadik.gdk.api.SignalClient
import com.selmenia.onlinesadik.gdk.api.models.MarketAdvert
import com.selmenia.onlinesadik.gdk.api.models.MarketSeller
import com.selmenia.onlinesadik.gdk.ssignalkit.afterDisposed
import com.selmenia.onlinesadik.gdk.ssignalkit.beforeStarted
import com.selmenia.onlinesadik.gdk.ui.PlaceholderMVPView
import com.selmenia.onlinesadik.gdk.ui.components.MarketplaceStoreItem
import com.selmenia.onlinesadik.gdk.ui.components.ProfileCell
import com.selmenia.onlinesadik.gdk.ui.components.dialogs.DoubleOptionsDialog
import com.selmenia.onlinesadik.gdk.widget.GridLayoutManager
import com.selmenia.onlinesadik.gdk.widget.GridSpacingItemDecoration
import com.selmenia.onlinesadik.gdk.widget.Helper.RecyclerListView
import com.selmenia.onlinesadik.gdk.widget.RecyclerView
import com.selmenia.onlinesadik.ui.base.BaseActivity
import com.selmenia.onlinesadik.ui.base.BaseFragment
import com.selmenia.onlinesadik.ui.base.Presenter
import com.selmenia.onlinesadik.ui.main.MainActivity

import kz.quanono.uikit.tool.UIKit

/**
 * Bundle key under which the constructor stores the seller and the item getter reads it back.
 */
private const val ARG_ITEM = "ARG_ITEM"

class AuthorProfileFragment() : BaseFragment() {

    /**
     * Puts the seller into the arguments bundle; the item getter reads it with getSerializable and
     * casts it to MarketSeller.
     */
    constructor(item: MarketSeller) : this() {
        arguments = bundleOf(ARG_ITEM to item)
    }

    // Kept in the arguments, which the fragment that the system rebuilds gets back.
    val item get() = requireArguments().getSerializable(ARG_ITEM) as MarketSeller

    @BindView(R.id.title)
    lateinit var titleTextView: TextView

    @BindView(R.id.expand_elements)
    lateinit var holder: LinearLayout

    @BindView(R.id.back)
    lateinit var backButton: FrameLayout

    @BindView(R.id.right)
    lateinit var rightButtonHolder: FrameLayout

    @BindView(R.id.rightIcon)
    lateinit var rightIcon: ImageView

    @BindView(R.id.recyclerDetail)
    lateinit var recyclerView: RecyclerListView

    /**
     * Assigned in loadView, so the loaders and toggleFavorite need loadView to have reached that
     * assignment.
     */
    private lateinit var listAdapter: ListAdapter

    /**
     * Number of the last page requested; loadAdv resets it to 1 and loadNext increments it before
     * each request.
     */
    private var currentPage = 1
    /**
     * True from a request's beforeStarted until its afterDisposed, so the scroll listener cannot
     * start a second page while one is in flight.
     */
    private var isLoading = false
    /**
     * Set from whether the latest response carries a next value; while it is false, scrolling
     * never requests another page.
     */
    private var hasNext = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.gdk_screen_marketplace_author_info, container, false)

        (activity as? MainActivity)?.showHideTopAppBar(false)
        (activity as BaseActivity?)?.activityComponent()?.inject(this@AuthorProfileFragment)

        // Must run before loadView, which reads the lateinit views bound here.
        bindViews(view)

        loadView()

        loadAdv()

        return view
    }


    fun loadView() {
        // Falls back to UIKit.context; if both are null, the method returns and sets nothing up.
        val context = this.context ?: UIKit.context ?: return

        val title = context.resources.getString(R.string.author_title)
            .uppercase()


        titleTextView.text = title
        backButton.setOnClickListener {
            activity?.onBackPressed()
        }

        rightButtonHolder.visibility = View.INVISIBLE

        // Two columns; predictive item animations are turned off for this grid.
        val layoutManager = object : GridLayoutManager(context, 2) {
            override fun supportsPredictiveItemAnimations() = false
        }
        // The profile header spans the full row
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // For example, position 0 (the header) takes both columns, and position 5 (an advert)
            // takes one.
            override fun getSpanSize(position: Int): Int {
                return if (position == 0) {
                    2
                } else {
                    1
                }
            }
        }

        // Must match the column count of 2 passed to the layout manager, or the spacing will not
        // line up with the columns.
        val spanCount = 2

        val spacing = Screen.dp(8)

        listAdapter = ListAdapter(context)

        recyclerView.clipToPadding = false
        recyclerView.isHorizontalScrollBarEnabled = false
        recyclerView.isVerticalScrollBarEnabled = false
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = listAdapter
        recyclerView.addItemDecoration(GridSpacingItemDecoration(spanCount, spacing, true))

        recyclerView.setBackgroundColor(Color.parseColor("#F2F6F8"))

        // Taps on the header are ignored; a tap on position 3 opens listAdapter.getItem(2), the
        // third advert.
        recyclerView.setOnItemClickListener { _, position ->
            if (position == 0) {
                return@setOnItemClickListener
            }

            listAdapter.getItem(position - 1)
                ?.let {
                    fragmentNavigation.navigate(GoodsDetailFragment(it))
                }
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // With 6 children shown from position 15 out of 21 items, 6 + 15 = 21 >= 21, so
                // the next page loads.
                val visibleItemCount: Int = layoutManager.getChildCount()
                val totalItemCount: Int = layoutManager.getItemCount()

                val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()

                if (!isLoading && hasNext) {
                    // The >= 0 check skips the case where findFirstVisibleItemPosition reports no
                    // position (-1), which can happen before anything is laid out.
                    if (visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0) {
                        loadNext()
                    }
                }
            }
        })

        loadAdv()
    }


    fun loadAdv() {
        // Requests the first page without passing a page number.
        SignalClient.instance.getMarketList(authorID = item.id)
            .beforeStarted {
                showActivityIndicator()
                isLoading = true
            }
            .afterDisposed {
                hideActivityIndicator()
                isLoading = false
            }
            .start {
                // Resetting the counter here makes the following loadNext ask for page 2.
                currentPage = 1
                hasNext = it.next != null
                // Replaces the whole list; when results is null the list becomes empty and only
                // the header remains.
                listAdapter.setItems((it.results ?: emptyArray()).toList())
            }
    }

    private fun loadNext() {
        // The counter is advanced before the request is sent, so it already holds the new page
        // number while that page loads.
        currentPage += 1

        SignalClient.instance.getMarketList(authorID = item.id, page = currentPage)
            .beforeStarted {
                showActivityIndicator()
                isLoading = true
            }
            .afterDisposed {
                hideActivityIndicator()
                isLoading = false
            }
            .start {
                // Sets hasNext for the following scroll check from this page's next value.
                hasNext = it.next != null

                // Appends to what is already shown rather than replacing it.
                listAdapter.addItems((it.results ?: emptyArray()).toList())
            }
    }

    /**
     * Called by advert cells with an advert id. If no loaded advert has that id, nothing is sent.
     */
    internal fun toggleFavorite(favoriteID: Int) {
        // Takes the first advert whose id matches.
        val item = listAdapter.listItems.filter { it.id == favoriteID }.firstOrNull()
        item?.let {
            if (item.is_favorite) {
                // An advert that is already a favourite is removed; otherwise the add branch below
                // runs.
                SignalClient.instance.marketDeleteFavorite(favoriteID)
                    .beforeStarted {
                        showActivityIndicator()
                    }
                    .start({
                        hideActivityIndicator()
                        // Removing a favourite marks the advert as not favourite only when the
                        // request succeeds.
                        listAdapter.updateFavorite(isFavorite = false, advertID = favoriteID)
                    }, {
                        hideActivityIndicator()
                        it.printStackTrace()
                    })
            } else {
                SignalClient.instance.marketFavouritesAddCreate(favoriteID)
                    .beforeStarted {
                        showActivityIndicator()
                    }
                    .start({
                        hideActivityIndicator()
                        // Marks the advert by the id returned in the response, not by favoriteID.
                        listAdapter.updateFavorite(isFavorite = true, advertID = it.id)
                    }, {
                        // On failure the advert's favourite flag is left as it was.
                        hideActivityIndicator()
                        it.printStackTrace()
                    })
            }
        }
    }


    /**
     * Returns a presenter whose attach and detach do nothing.
     */
    override fun getPresenter(): Presenter<*> {
        return object : Presenter<PlaceholderMVPView> {
            override fun attachView(mvpView: PlaceholderMVPView?) {
            }

            override fun detachView() {
            }

        }
    }

    fun showOptions() {
        // Uses context!!, so this throws if called while the fragment has no context.
        DoubleOptionsDialog(context!!, "Написать", "Позвонить") {
        }.show()
    }

    /**
     * Inner so that it can read the fragment's item for the header and call toggleFavorite from
     * the cells.
     */
    inner class ListAdapter(private val mContext: Context) :
        RecyclerView.Adapter<RecyclerListView.Holder>() {

        /**
         * The list is replaced as a whole by setItems and addItems, but updateFavorite changes the
         * MarketAdvert objects in place.
         */
        var listItems: List<MarketAdvert> = emptyList()

        /**
         * Sets the flag on each matching advert and notifies its list index, then
         * notifyDataSetChanged redraws every row anyway.
         */
        fun updateFavorite(isFavorite: Boolean, advertID: Int) {
            listItems.forEach {
                if (it.id == advertID) {
                    it.is_favorite = isFavorite
                    val key = listItems.indexOf(it)
                    if (key != -1) {
                        notifyItemChanged(key)
                    }
                }
            }
            this@ListAdapter.notifyDataSetChanged()
        }

        fun setItems(items: List<MarketAdvert>) {
            listItems = items
            this@ListAdapter.notifyDataSetChanged()
        }

        fun addItems(value: List<MarketAdvert>) {
            // Copies the old and new adverts into a fresh list; 20 loaded plus 20 new gives 40
            // adverts and an item count of 41.
            val list = arrayListOf<MarketAdvert>()
            listItems.forEach {
                list.add(it)
            }
            value.forEach {
                list.add(it)
            }
            listItems = list.toList()
            this@ListAdapter.notifyDataSetChanged()
        }

        /**
         * Returns null for an index out of range, which the click handler relies on.
         */
        fun getItem(position: Int) = listItems.getOrNull(position)


        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerListView.Holder {
            // View type 0 is the profile header; every other type is an advert cell.
            when (viewType) {
                0 -> {
                    val cell = ProfileCell(mContext)
                    return RecyclerListView.Holder(cell)
                }

                else -> {
                    // The cell reports the advert id it was given in update, which toggleFavorite
                    // looks up.
                    val progressCell = MarketplaceStoreItem(mContext) {
                        toggleFavorite(favoriteID = it)
                    }
                    progressCell.layoutParams = LayoutHelper.createFrame(-1, -2f)
                    return RecyclerListView.Holder(progressCell)
                }
            }
        }

        /**
         * The holder is nullable and the casts are safe, so a holder of the wrong cell type is
         * skipped instead of throwing.
         */
        override fun onBindViewHolder(holder: RecyclerListView.Holder?, position: Int) {
            if (position == 0) {
                val profileCell = holder?.itemView as? ProfileCell
                // The header always shows the seller from the arguments, not anything in
                // listItems.
                profileCell?.update(this@AuthorProfileFragment.item)
            } else {
                val advertCell = holder?.itemView as? MarketplaceStoreItem
                advertCell?.let {
                    // Position 0 is the profile header, so adverts are shifted by one
                    listItems.getOrNull(position - 1)?.let { advert ->

                        it.update(
                            id = advert.id,
                            imageURL = advert.marketadvertimage_set.firstOrNull()?.image,
                            discount = null,
                            isFavorite = advert.is_favorite,
                            isChecked = false,
                            title = advert.name,
                            price = advert.price,
                            oldPrice = advert.old_price
                        )
                    }
                }
            }
        }

        /**
         * One extra row for the header, so an empty advert list still gives an item count of 1.
         */
        override fun getItemCount() =
            listItems.size + 1

        /**
         * Uses the same position-0 rule as the span lookup, so the header cell is always the one
         * spanning both columns.
         */
        override fun getItemViewType(position: Int): Int {
            if (position == 0) {
                return 0
            } else {
                return 1
            }
        }
    }
}
