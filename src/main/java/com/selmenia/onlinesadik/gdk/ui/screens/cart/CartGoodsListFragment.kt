/*
 * Shows the user's marketplace cart orders as a one-column list. onCreateView inflates and binds
 * the layout, then loadView sets up the title, the back button, the empty placeholder and the
 * recycler. Each onResume calls loadData, which fetches orders through SignalClient and passes
 * them to the inner ListAdapter. Each bound MarketplaceCartItem gets this fragment as its
 * delegate, so row callbacks come back here. There they find the order by id in the adapter's
 * current list, then navigate or delete and reload.
 */
package com.selmenia.onlinesadik.gdk.ui.screens.cart

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.selmenia.onlinesadik.R
import com.selmenia.onlinesadik.gdk.LayoutHelper
import com.selmenia.onlinesadik.gdk.Screen
import com.selmenia.onlinesadik.gdk.api.SignalClient
import com.selmenia.onlinesadik.gdk.api.models.MarketOrder
import com.selmenia.onlinesadik.gdk.ssignalkit.afterDisposed
import com.selmenia.onlinesadik.gdk.ssignalkit.beforeStarted
import com.selmenia.onlinesadik.gdk.ui.components.EmptyView
import com.selmenia.onlinesadik.gdk.ui.components.MarketplaceCartItem
import com.selmenia.onlinesadik.gdk.ui.components.dialogs.DoubleOptionsDialog
import com.selmenia.onlinesadik.gdk.ui.PlaceholderMVPView
import com.selmenia.onlinesadik.gdk.widget.GridLayoutManager
import com.selmenia.onlinesadik.gdk.widget.GridSpacingItemDecoration
import com.selmenia.onlinesadik.gdk.widget.Helper.RecyclerListView
import com.selmenia.onlinesadik.gdk.widget.RecyclerView
import com.selmenia.onlinesadik.ui.base.BaseActivity
import com.selmenia.onlinesadik.ui.base.BaseFragment
import com.selmenia.onlinesadik.ui.base.Presenter
import com.selmenia.onlinesadik.ui.main.MainActivity

import kz.quanono.uikit.tool.UIKit

class CartGoodsListFragment : BaseFragment(), MarketplaceCartItem.CartItemAdapter {

    @BindView(R.id.expand_elements) lateinit var holder: LinearLayout

    @BindView(R.id.recycler)
    lateinit var recyclerView: RecyclerListView
    private lateinit var listAdapter: ListAdapter

    @BindView(R.id.emptyHolder) lateinit var emptyHolder: FrameLayout

    @BindView(R.id.titleTextView)
    lateinit var titleTextView: TextView


    @BindView(R.id.back) lateinit var backButton: FrameLayout

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.gdk_screen_marketplace_cart, container, false)
        (activity as BaseActivity?)?.activityComponent()?.inject(this)
        (activity as? MainActivity)?.showHideTopAppBar(false)
        // Binding has to happen before loadView, because loadView reads the bound lateinit views
        // and would throw if they were still unset.
        ButterKnife.bind(this, view)
        loadView()
        return view
    }

    private fun loadView() {

        // Falls back to UIKit.context when the fragment has no context; if both are null, all view
        // setup below is skipped.
        val context = context ?: UIKit.context ?: return
        val resources = context.resources
        val brand = resources.getString(R.string.title_cart)
        titleTextView.text = brand.uppercase()
        backButton.setOnClickListener {
            activity?.onBackPressed()
        }
        // A span count of 1 makes the grid a vertical list; predictive item animations are turned
        // off by returning false.
        val layoutManager = object : GridLayoutManager(context, 1) {
            override fun supportsPredictiveItemAnimations(): Boolean {
                return false
            }
        }
        val spacing = Screen.dp(8)

        val emptyView = EmptyView(context)
        emptyView.update("корзина пуста")

        emptyHolder.addView(
            emptyView,
            LayoutHelper.createFrame(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        )
        // The same EmptyView that sits in emptyHolder is also registered with the list as its
        // empty view.
        recyclerView.setEmptyView(emptyView)
        listAdapter = ListAdapter(context)
        recyclerView.setClipToPadding(false)
        recyclerView.setHorizontalScrollBarEnabled(false)
        recyclerView.setVerticalScrollBarEnabled(false)
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setAdapter(listAdapter)

        // Span count 1 matches the layout manager, and the spacing is the 8 dp value computed
        // above.
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                1,
                spacing,
                true
            )
        )
        recyclerView.setBackgroundColor(Color.parseColor("#F2F6F8"))
        recyclerView.setOnItemClickListener { _, _ ->
        }
    }

    /** The list is loaded each time the page shows (the marketplace's pager resumes its selected page). */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    private fun loadData() {
        // emptyHolder is hidden while the request runs and shown again when the signal is
        // disposed, together with the loading indicator.
        val signal = SignalClient.instance
        signal.marketOrders()
            .beforeStarted {
                showActivityIndicator()
                emptyHolder.visibility = View.GONE
            }
            .afterDisposed {
                hideActivityIndicator()
                emptyHolder.visibility = View.VISIBLE
            }
            .start {
                // A null results field becomes an empty list, so the adapter is cleared rather
                // than left with stale orders.
                listAdapter.setItems((it.results ?: ArrayList()).toList())
            }
    }

    override fun orderAction(id: Int) {
        // The search runs over the adapter's current snapshot; an id that is no longer there (for
        // example after a reload) makes the method return without navigating.
        val item = listAdapter.listItems.firstOrNull {
            it.id == id
        }
        item ?: return
        fragmentNavigation.navigate(CartEditFragment(item))
    }

    override fun deleteAction(id: Int) {
        // This chain shows the indicator but never hides it; both the success and error callbacks
        // call loadData, whose afterDisposed hides it and refreshes the list either way.
        SignalClient.instance
            .deleteOrder(id)
            .beforeStarted {
                showActivityIndicator()
            }
            .start(
                { loadData() },
                { loadData() }
            )
    }

    override fun detailAction(id: Int) {
        val item = listAdapter.listItems.firstOrNull {
            it.id == id
        }
        item ?: return
        fragmentNavigation.navigate(CartOrderDetailFragment(item))
    }

    override fun showOptions(id: Int) {
        DoubleOptionsDialog(
            context!!,
            "Написать",
            "Позвонить",
            {
            }
        ).show()
    }

    /**
     * Returns a presenter whose attach and detach do nothing, so this screen keeps no presenter
     * state.
     */
    override fun getPresenter(): Presenter<*> {
        return object : Presenter<PlaceholderMVPView> {
            override fun attachView(mvpView: PlaceholderMVPView) {

            }

            override fun detachView() {

            }
        }
    }

    /**
     * Inner class, so bound rows can use the enclosing fragment as their delegate; every row uses
     * the same MarketplaceCartItem view type.
     */
    private inner class ListAdapter constructor(private val mContext: Context) :
        RecyclerView.Adapter<RecyclerListView.Holder>() {

        var listItems = listOf<MarketOrder>()

        /**
         * Replaces the whole list and calls notifyDataSetChanged, so every visible row rebinds;
         * there is no diffing.
         */
        fun setItems(items: List<MarketOrder>) {
            this.listItems = items
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            viewType: Int
        ): RecyclerListView.Holder {
            val view = MarketplaceCartItem(mContext)
            view.layoutParams = LayoutHelper.createFrame(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return RecyclerListView.Holder(view)
        }

        override fun onBindViewHolder(holder: RecyclerListView.Holder?, i: Int) {
            // Returns early if the holder is not a MarketplaceCartItem or the index falls outside
            // listItems, leaving that row as it was.
            val view = (holder?.itemView as? MarketplaceCartItem) ?: return
            val item = listItems.getOrNull(i) ?: return
            // The delegate is set on every bind, so the click callbacks reach this fragment for
            // whichever order the row shows now.
            view.setDelegate(this@CartGoodsListFragment)
            view.update(item)
        }

        override fun getItemCount(): Int {
            return listItems.size
        }
    }
}
