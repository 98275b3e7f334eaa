/*
 * Shows the user's favorite marketplace adverts in a two-column grid with an empty-state message,
 * and fetches the list from the server each time the fragment resumes. onCreateView inflates the
 * layout, binds the views and calls loadView, which sets up the grid and creates listAdapter.
 * loadData shows the activity indicator while its request runs and hands the results to
 * ListAdapter.setItems. Removing a favorite from a grid cell goes through unfavorite, which starts
 * loadData again once the delete request is disposed.
 */
package com.selmenia.onlinesadik.gdk.ui.screens.favorites

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView

import com.selmenia.onlinesadik.R
import com.selmenia.onlinesadik.gdk.LayoutHelper
import com.selmenia.onlinesadik.gdk.Screen
import com.selmenia.onlinesadik.gdk.api.SignalClient
import com.selmenia.onlinesadik.gdk.api.models.MarketAdvert
import com.selmenia.onlinesadik.gdk.ssignalkit.afterDisposed
import com.selmenia.onlinesadik.gdk.ssignalkit.beforeStarted
import com.selmenia.onlinesadik.gdk.ui.PlaceholderMVPView
import com.selmenia.onlinesadik.gdk.ui.components.EmptyView
import com.selmenia.onlinesadik.gdk.ui.components.MarketplaceStoreItem
import com.selmenia.onlinesadik.gdk.widget.GridLayoutManager
import com.selmenia.onlinesadik.gdk.widget.GridSpacingItemDecoration
import com.selmenia.onlinesadik.gdk.widget.Helper.RecyclerListView
import com.selmenia.onlinesadik.gdk.widget.RecyclerView
import com.selmenia.onlinesadik.ui.base.BaseActivity
import com.selmenia.onlinesadik.ui.base.BaseFragment
import com.selmenia.onlinesadik.ui.base.Presenter
import com.selmenia.onlinesadik.ui.main.MainActivity

import kz.quanono.uikit.tool.UIKit

class FavoriteListFragment: BaseFragment() {
    @BindView(R.id.recycler)
    lateinit var recyclerView: RecyclerListView

    @BindView(R.id.expand_elements)
    lateinit var holder: LinearLayout

    @BindView(R.id.title)
    lateinit var titleTextView: TextView

    @BindView(R.id.rightIcon)
    lateinit var rightIcon: ImageView

    @BindView(R.id.back)
    lateinit var backButton: FrameLayout

    @BindView(R.id.emptyHolder)
    lateinit var emptyHolder: FrameLayout

    @BindView(R.id.right)
    lateinit var rightButtonHolder: FrameLayout

    /**
     * Created in loadView; loadData and the click listener read it, so they depend on loadView
     * having got past its context check.
     */
    private lateinit var listAdapter: ListAdapter
    
    /**
     * The presenter attaches and detaches nothing; it exists only to meet BaseFragment's
     * getPresenter.
     */
    override fun getPresenter(): Presenter<*> = object : Presenter<PlaceholderMVPView> {
        override fun attachView(mvpView: PlaceholderMVPView) {

        }

        override fun detachView() {
            
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        val view = inflater.inflate(R.layout.gdk_screen_marketplace_favorite, container, false)
        (activity as BaseActivity?)?.activityComponent()?.inject(this)

        (activity as? MainActivity)?.showHideTopAppBar(false)
        // Fills the @BindView fields, which loadView reads on the next call, so this must come
        // first.
        bindViews(view)

        loadView()
        return view
    }

    private fun loadView() {
        // Falls back to UIKit.context when the fragment has none; if both are null nothing is set
        // up and listAdapter stays uninitialized.
        val context = context ?: UIKit.context ?: return

        val title = context.resources.getString(R.string.title_favorite).uppercase();
        titleTextView.text = title
        // INVISIBLE rather than GONE keeps the icon's space in the layout, so the title keeps its
        // place.
        rightIcon.visibility = View.INVISIBLE
        backButton.setOnClickListener { activity?.onBackPressed() }

        // Two columns per row, with predictive item animations turned off for this grid.
        val layoutManager = object : GridLayoutManager(context, 2) {
            override fun supportsPredictiveItemAnimations(): Boolean {
                return false
            }
        }

        val itemMargin = Screen.dp(8)

        val emptyView = EmptyView(context)
        emptyView.update("Здесь будут ваши избранные обьявления")

        // The empty view is centered in emptyHolder, and the recycler is told to use it when it
        // has no items.
        emptyHolder.addView(emptyView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        recyclerView.setEmptyView(emptyView)

        listAdapter = ListAdapter(context)
        recyclerView.clipToPadding = false
        recyclerView.isHorizontalScrollBarEnabled = false
        recyclerView.isVerticalScrollBarEnabled = false
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = listAdapter
        // The span count 2 matches the layout manager's two columns; itemMargin spaces the cells 8
        // dp apart.
        recyclerView.addItemDecoration(GridSpacingItemDecoration(2, itemMargin, true))
        recyclerView.setBackgroundColor(Color.parseColor("#F2F6F8"))
        recyclerView.setOnItemClickListener(object: RecyclerListView.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                listAdapter.getItem(position)
            }
        })
    }

    /** The list is loaded each time the page shows (the marketplace's pager resumes its selected page). */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    private fun loadData() {
        val signalClient = SignalClient.instance
        signalClient.getMarketFavoriteList()
            .beforeStarted {
                showActivityIndicator()
            }
            .afterDisposed {
                hideActivityIndicator()
            }
            .start {
                // A null results becomes an empty list, which clears the grid so the empty view
                // can show.
                listAdapter.setItems(it.results?.toList() ?: listOf())
            }
    }

    /**
     * favoriteID comes from a grid cell's callback. The indicator shown here is not hidden
     * directly; the loadData started in afterDisposed shows it again and hides it once the refetch
     * ends.
     */
    fun unfavorite(favoriteID: Int) {
        val signalClient = SignalClient.instance
        signalClient.marketDeleteFavorite(favoriteID)
            .beforeStarted {
                showActivityIndicator()
            }
            .afterDisposed {
                loadData()
            }
            .start()
    }

    inner class ListAdapter(private val mContext: Context) : RecyclerView.Adapter<RecyclerListView.Holder>() {

        /**
         * Replaced as a whole by setItems; notifyDataSetChanged then rebinds every visible cell.
         */
        private var listItems: List<MarketAdvert> = listOf()

        fun setItems(items: List<MarketAdvert>) {
            this.listItems = items
            notifyDataSetChanged()
        }

        fun getItem(position: Int): MarketAdvert? {
            // getOrNull returns null for a position outside the list instead of throwing.
            return listItems.getOrNull(position)
        }

        override fun getItemCount(): Int {
            return listItems.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerListView.Holder {
            // Each cell's callback calls the fragment's unfavorite, which is why ListAdapter is an
            // inner class.
            val marketplaceStoreItem = MarketplaceStoreItem(mContext) {
                unfavorite(it)
            }
            marketplaceStoreItem.layoutParams = LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            return RecyclerListView.Holder(marketplaceStoreItem)
        }

        override fun onBindViewHolder(holder: RecyclerListView.Holder?, position: Int) {
            val itemView = holder?.itemView
            if (itemView is MarketplaceStoreItem) {
                // A position past the end of the list leaves the cell with whatever it showed
                // before.
                val item = listItems.getOrNull(position) ?: return
                // Only the advert's first image is passed; an advert with no images passes null.
                itemView.update(item.id, item.marketadvertimage_set.firstOrNull()?.image, null, item.is_favorite, false, item.name, item.price, item.old_price)
            }
        }

    }

}
