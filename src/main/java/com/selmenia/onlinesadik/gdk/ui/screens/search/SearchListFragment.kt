/*
 * Runs a marketplace search screen where the user can browse a category tree, list the adverts of
 * a leaf category, and search adverts by text. loadView sets up two lists. recyclerView switches
 * between ListAdapter for categories and SearchListAdapter for adverts; recyclerForItems is a
 * two-column grid that always uses SearchListAdapter and is visible only while that adapter holds
 * adverts. Category taps and the back button go through setSelectedCategory, which uses
 * findCategory to locate the chosen node and its parent in the tree that loadData fetched. Typing
 * starts a text search through onTextChange, and a favorite tap runs toggleFavorite, which updates
 * the shared advert list when the request succeeds.
 */
package com.selmenia.onlinesadik.gdk.ui.screens.search

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.selmenia.onlinesadik.R
import com.selmenia.onlinesadik.gdk.LayoutHelper
import com.selmenia.onlinesadik.gdk.Screen
import com.selmenia.onlinesadik.gdk.api.SignalClient
import com.selmenia.onlinesadik.gdk.api.models.MarketAdvert
import com.selmenia.onlinesadik.gdk.api.models.MarketCategory
import com.selmenia.onlinesadik.gdk.ssignalkit.Disposable
import com.selmenia.onlinesadik.gdk.ssignalkit.afterDisposed
import com.selmenia.onlinesadik.gdk.ssignalkit.beforeStarted
import com.selmenia.onlinesadik.gdk.ui.PlaceholderMVPView
import com.selmenia.onlinesadik.gdk.ui.components.BaseInflateView
import com.selmenia.onlinesadik.gdk.ui.components.EmptyView
import com.selmenia.onlinesadik.gdk.ui.components.MarketplaceStoreItem
import com.selmenia.onlinesadik.gdk.ui.screens.cart.CartGoodsListFragment
import com.selmenia.onlinesadik.gdk.ui.screens.favorites.FavoriteListFragment
import com.selmenia.onlinesadik.gdk.ui.screens.goods.GoodsDetailFragment
import com.selmenia.onlinesadik.gdk.widget.GridLayoutManager
import com.selmenia.onlinesadik.gdk.widget.GridSpacingItemDecoration
import com.selmenia.onlinesadik.gdk.widget.Helper.RecyclerListView
import com.selmenia.onlinesadik.gdk.widget.RecyclerView
import com.selmenia.onlinesadik.ui.base.BaseActivity
import com.selmenia.onlinesadik.ui.base.BaseFragment
import com.selmenia.onlinesadik.ui.base.Presenter
import com.selmenia.onlinesadik.ui.main.MainActivity

import kz.quanono.uikit.tool.UIKit

class SearchListFragment : BaseFragment() {
    /**
     * Top level of the category tree, filled by loadData from the children of the first category
     * the server returns.
     */
    private var categories = emptyArray<MarketCategory>()
    /**
     * Id of the category being shown; an id that findCategory cannot locate, such as the initial
     * 0, means the root list.
     */
    private var selectedCategory = 0
    private lateinit var listAdapter: ListAdapter
    private lateinit var searchListAdapter: SearchListAdapter
    /**
     * Handle of the running text search, kept so the next keystroke can cancel it.
     */
    var searchDisposable: Disposable? = null
    private lateinit var indicatorAnimation: Animation
    private lateinit var emptyView: EmptyView

    @BindView(R.id.search_edit_text)
    lateinit var searchEditText: EditText

    @BindView(R.id.recyclerForItems)
    lateinit var recyclerForItems: RecyclerListView

    @BindView(R.id.recycler)
    lateinit var recyclerView: RecyclerListView

    @BindView(R.id.emptyHolder)
    lateinit var emptyHolder: FrameLayout

    @BindView(R.id.progressBar)
    lateinit var progressBar: ImageView

    @BindView(R.id.expand_elements)
    lateinit var holder: LinearLayout

    @BindView(R.id.title)
    lateinit var titleTextView: TextView

    @BindView(R.id.back)
    lateinit var backButton: FrameLayout

    @BindView(R.id.right)
    lateinit var rightButtonHolder: FrameLayout

    @BindView(R.id.rightFavorite)
    lateinit var rightFavorite: FrameLayout

    @BindView(R.id.rightFavoriteIcon)
    lateinit var rightFavoriteIcon: ImageView

    @BindView(R.id.rightIcon)
    lateinit var rightIcon: ImageView

    /**
     * Moves the screen to one category. A node with children shows them as a list. A leaf with an
     * empty search box loads that category's adverts. An unknown id returns to the root list.
     */
    private fun setSelectedCategory(value: Int) {
        selectedCategory = value
        val category = findCategory(value, null, categories)
        if (category?.first != null) {
            titleTextView.text = category.first.name
            listAdapter.setItems(category.first.subcategory.toTypedArray())
            val searchText = searchEditText.text.toString().trim()
            Log.e("COUNT", categories.size.toString())
            Log.e("searchText", searchText)
            // Showing subcategories also empties the advert list, which hides recyclerForItems
            // through SearchListAdapter.setItems.
            if (category.first.subcategory.size > 0) {
                recyclerView.adapter = listAdapter
                progressBar.visibility = View.GONE
                searchListAdapter.setItems(emptyArray())
            } else {
                // If the search box has text, no category adverts are fetched and the current
                // search results stay on screen.
                if (searchText.isEmpty()) {
                    // A leaf category: show its adverts instead of subcategories
                    SignalClient.instance.getMarketList(
                        categoryID = selectedCategory
                    ).beforeStarted { showActivityIndicator() }
                        .afterDisposed { hideActivityIndicator() }
                        .start {
                            searchListAdapter.setItems(it.results ?: emptyArray())
                            recyclerView.adapter = searchListAdapter
                        }
                }
            }
        } else {
            // Root view: the title falls back to an empty string when the fragment has no context.
            titleTextView.text = context?.getText(R.string.title_search) ?: ""
            listAdapter.setItems(categories)
            recyclerView.adapter = listAdapter
            searchListAdapter.setItems(emptyArray())
        }
    }

    // Searches the category tree recursively; returns the match together with its parent
    private fun findCategory(
        id: Int,
        parent: MarketCategory?,
        categories: Array<MarketCategory>
    ): Pair<MarketCategory, MarketCategory?>? {
        // Depth-first search: each node is checked before its subtree, so the first match in tree
        // order wins. For example, with root [A(1) -> [B(2)]], findCategory(2) returns (B, A), and
        // findCategory(1) returns (A, null).
        categories.forEach {
            if (it.id == id) {
                return Pair(it, parent)
            } else {
                val res = findCategory(id, it, it.subcategory.toTypedArray())
                if (res != null) return res
            }
        }
        return null
    }

    /**
     * Walks one level up the tree. A child goes to its parent's id, a top-level category goes to 0
     * (the root list), and the root list itself passes the back press to the activity.
     */
    private fun onBackPressed() {
        val category = findCategory(selectedCategory, null, categories)
        if (category?.first != null) {
            // Top-level categories have a null parent, so they fall through to
            // setSelectedCategory(0).
            if (category.second?.id != null) {
                setSelectedCategory(category.second?.id!!)
            } else {
                setSelectedCategory(0)
            }
        } else {
            activity?.onBackPressed()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.gdk_screen_marketplace_search, container, false)
        (activity as? MainActivity)?.showHideTopAppBar(false)

        (activity as BaseActivity?)?.activityComponent()?.inject(this)
        // Binding must come before loadView, because loadView reads the @BindView fields.
        ButterKnife.bind(this, view)
        loadView()
        return view
    }

    private fun loadView() {
        // Uses the fragment's context, then UIKit.context; if neither is available, nothing below
        // is set up.
        val context = this.context ?: UIKit.context ?: return
        indicatorAnimation = AnimationUtils.loadAnimation(context, R.anim.rotation)
        indicatorAnimation.interpolator = LinearInterpolator()
        titleTextView.text = context.resources.getString(R.string.title_search).uppercase()
        backButton.setOnClickListener {
            onBackPressed()
        }
        rightFavorite.setOnClickListener {
            val myFragment = FavoriteListFragment()
            navigate(myFragment)
        }
        rightIcon.setOnClickListener {
            val myFragment = CartGoodsListFragment()
            navigate(myFragment)
        }
        // A single-column grid for the category/advert list, with predictive item animations
        // turned off.
        val lm: GridLayoutManager = object : GridLayoutManager(context, 1) {
            override fun supportsPredictiveItemAnimations(): Boolean {
                return false
            }
        }
        val padding = Screen.dp(8)
        emptyView = EmptyView(context)
        emptyView.update("")
        emptyHolder.addView(emptyView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))

        // The empty view is shown by recyclerView when its current adapter has no items.
        recyclerView.setEmptyView(emptyView)
        listAdapter = ListAdapter(context)
        searchListAdapter = SearchListAdapter(context)
        recyclerView.clipToPadding = false
        recyclerView.isHorizontalScrollBarEnabled = false
        recyclerView.isVerticalScrollBarEnabled = false
        recyclerView.layoutManager = lm
        recyclerView.adapter = listAdapter
        recyclerView.addItemDecoration(GridSpacingItemDecoration(1, padding, true))
        recyclerView.setBackgroundColor(Color.parseColor("#F2F6F8"))
        // Taps only act while the category adapter is attached; tapping a category drills into it
        // through setSelectedCategory.
        recyclerView.setOnItemClickListener { _, position ->
            if (recyclerView.adapter == listAdapter) {
                val it = listAdapter.getItem(position) ?: return@setOnItemClickListener
                setSelectedCategory(it.id)
            } else if (recyclerView.adapter == searchListAdapter) {
                val category = searchListAdapter.getItem(position) ?: return@setOnItemClickListener
            }
        }
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onTextChange()
            }

        })
        rightFavorite.visibility = View.VISIBLE

        // A two-column grid for recyclerForItems, kept separate from lm because each RecyclerView
        // needs its own layout manager.
        var lm2: GridLayoutManager? = object : GridLayoutManager(context, 2) {
            override fun supportsPredictiveItemAnimations(): Boolean {
                return false
            }
        }

        recyclerForItems.clipToPadding = false
        recyclerForItems.isHorizontalScrollBarEnabled = false
        recyclerForItems.isVerticalScrollBarEnabled = false
        recyclerForItems.layoutManager = lm2
        recyclerForItems.adapter = searchListAdapter
        recyclerForItems.addItemDecoration(GridSpacingItemDecoration(1, padding, true))
        recyclerForItems.setBackgroundColor(Color.parseColor("#F2F6F8"))
        // Opens the detail screen for the tapped advert; a position outside the list is ignored.
        recyclerForItems.setOnItemClickListener { _, position ->
            val element = searchListAdapter.getItem(position)
            if (element != null) {
                val myFragment = GoodsDetailFragment(element)
                navigate(myFragment)
            }
        }
        recyclerForItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val visibleItemCount = lm?.childCount ?: 0
                val totalItemCount = lm?.itemCount ?: 0
                val pastVisibleItems = lm?.findFirstVisibleItemPosition() ?: 0
            }
        })
        // Starts hidden until SearchListAdapter.setItems receives a non-empty array.
        recyclerForItems.visibility = View.GONE

        loadData()
    }

    /**
     * Fetches the category tree and shows its top level, with the activity indicator running while
     * the request is active. Errors are only logged, and the list stays empty.
     */
    private fun loadData() {
        SignalClient.instance.getCategoryList()
                .beforeStarted { showActivityIndicator() }
                .afterDisposed { hideActivityIndicator() }
                .start({
                    // Only the subcategories of the first returned element are kept as the root;
                    // an empty response gives an empty root.
                    categories = it.getOrNull(0)?.subcategory?.toTypedArray() ?: arrayOf()
                    listAdapter.setItems(categories)

                }, {
                    Log.e("ERR", it.localizedMessage)
                })
        listAdapter.setItems(emptyArray())
    }

    override fun getPresenter(): Presenter<*> {
        return object : Presenter<PlaceholderMVPView> {
            override fun attachView(mvpView: PlaceholderMVPView) {
            }

            override fun detachView() {
            }
        }
    }

    /**
     * List row for one search result: a title with the matched text in bold, plus a category line.
     */
    class SearchItemView(context: Context) : BaseInflateView(context) {
        override val layoutRes: Int get() = R.layout.gdk_search_advert_item

        @BindView(R.id.searchItemTitleTextView)
        lateinit var titleTextView: TextView

        @BindView(R.id.categoryTextView)
        lateinit var categoryTextView: TextView

        /**
         * Bolds the first case-insensitive match of boldText in title. For example, title "Red
         * Apple" with boldText "apple" gives index 4, so characters 4 to 9 become bold. No match
         * (-1) leaves the title plain, and an empty boldText matches at 0 with a zero-length span.
         */
        fun update(title: String, boldText: String, category: String) {
            val spannableString: SpannableStringBuilder = SpannableStringBuilder(title)
            val index = title.lowercase().indexOf(boldText.lowercase())
            if (index != -1) {
                val bss = StyleSpan(Typeface.BOLD)
                spannableString.setSpan(bss, index, index + boldText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            titleTextView.text = spannableString
            categoryTextView.text = category
        }

    }

    /**
     * Holds the advert array shared by recyclerForItems, by recyclerView in leaf or search mode,
     * and by toggleFavorite. Each row is a MarketplaceStoreItem whose favorite control calls back
     * into the fragment.
     */
    inner class SearchListAdapter(private val mContext: Context) : RecyclerView.Adapter<RecyclerListView.Holder>() {
        var listItems = emptyArray<MarketAdvert>()

        fun getItem(position: Int): MarketAdvert? {
            return listItems.getOrNull(position)
        }

        /**
         * Sets is_favorite on every advert with this id and notifies each changed row; the full
         * refresh that follows redraws all rows anyway.
         */
        fun updateFavorite(enabled: Boolean, advertID: Int) {
            for (item in listItems) {
                if (item.id == advertID) {
                    item.is_favorite = enabled
                    val index = listItems.indexOf(item)
                    if (index != -1) {
                        notifyItemChanged(index)
                    }
                }
            }
            notifyDataSetChanged()
        }

        /**
         * Swapping the array also shows or hides the whole recyclerForItems grid, so an empty
         * result hides it.
         */
        fun setItems(elements: Array<MarketAdvert>) {
            if (elements.size > 0) {
                recyclerForItems.visibility = View.VISIBLE
            } else {
                recyclerForItems.visibility = View.GONE
            }
            this.listItems = elements
            notifyDataSetChanged()
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerListView.Holder {
            // Each row reports favorite taps by advert id to toggleFavorite.
            val myView = MarketplaceStoreItem(mContext, this@SearchListFragment::toggleFavorite)
            myView.layoutParams = LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return RecyclerListView.Holder(myView)
        }

        override fun onBindViewHolder(
            holder: RecyclerListView.Holder,
            position: Int
        ) {
            when (val view = holder.itemView) {
                is MarketplaceStoreItem -> {
                    // getOrNull leaves a row unbound rather than failing if the position is past
                    // the array.
                    val item = listItems.getOrNull(position)
                    if (item != null) {
                        // Only the first image of an advert is shown; an advert with no images
                        // passes a null URL.
                        val img = item.marketadvertimage_set.getOrNull(0)
                        view.update(
                            id = item.id,
                            imageURL = img?.image,
                            discount = null,
                            isFavorite = item.is_favorite,
                            isChecked = false,
                            title = item.name,
                            price = item.price,
                            oldPrice = item.old_price
                        )
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return listItems.size
        }

    }

    /**
     * Toggles the favorite state of an advert in the current results. An id missing from the list
     * does nothing. The local flag changes only after the server call succeeds, and failures are
     * only printed.
     */
    fun toggleFavorite(favoriteID: Int) {
        val item = searchListAdapter.listItems.firstOrNull { it.id == favoriteID }
        if (item != null) {
            // A null is_favorite counts as not favorite, so that case sends an add request.
            if (item.is_favorite == true) {
                SignalClient.instance.marketDeleteFavorite(favoriteID)
                        .beforeStarted { showActivityIndicator() }
                        .afterDisposed { hideActivityIndicator() }
                        .start({
                            searchListAdapter.updateFavorite(false, favoriteID)
                        }, {
                            it.printStackTrace()
                        })
            } else {
                SignalClient.instance
                        .marketFavouritesAddCreate(favoriteID)
                        .beforeStarted { showActivityIndicator() }
                        .afterDisposed { hideActivityIndicator() }
                        .start({
                            // The id comes from the server's response object, not from favoriteID.
                            searchListAdapter.updateFavorite(true, it.id)
                        }, {
                            it.printStackTrace()
                        })
            }
        }
    }

    /**
     * Runs on every text change. It cancels the previous search so a slower earlier response
     * cannot replace newer results, then either searches the trimmed text or returns to the
     * category list when the text is blank.
     */
    private fun onTextChange() {
        val searchText = searchEditText.text.toString().trim()
        searchDisposable?.dispose()
        progressBar.visibility = View.GONE
        progressBar.clearAnimation()
        if (searchText.isNotEmpty()) {
            searchDisposable = SignalClient.instance
                    .marketListSearch(searchText)
                    .beforeStarted {
                        progressBar.visibility = View.VISIBLE
                        // The progress image spins only while a search is in flight, and each
                        // keystroke resets it above.
                        progressBar.startAnimation(indicatorAnimation)
                    }
                    .start({
                        progressBar.visibility = View.GONE
                        progressBar.clearAnimation()
                        searchListAdapter.setItems(it.results
                                ?: emptyArray())
                        recyclerView.adapter = searchListAdapter
                    }, {
                        // On a failed search, the category list is shown again.
                        recyclerView.adapter = listAdapter
                    })

        } else {
            recyclerView.adapter = listAdapter
            progressBar.visibility = View.GONE
        }
    }

    /**
     * List row showing a single category name.
     */
    class CategoryItemView(context: Context) : BaseInflateView(context) {
        override val layoutRes: Int get() = R.layout.gdk_search_category_item

        @BindView(R.id.titleTextView)
        lateinit var titleTextView: TextView

        fun update(title: String) {
            titleTextView.text = title
        }
    }

    /**
     * Adapter for the category rows of whichever tree level setSelectedCategory or loadData last
     * supplied.
     */
    private inner class ListAdapter(private val mContext: Context) :
            RecyclerView.Adapter<RecyclerListView.Holder>() {

        private var itemsList = emptyArray<MarketCategory>()

        fun getItem(position: Int): MarketCategory? {
            return itemsList.getOrNull(position)
        }

        fun setItems(commands: Array<MarketCategory>) {
            this.itemsList = commands
            this.notifyDataSetChanged()
            Log.e("ITEMS",itemsList.toString())
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerListView.Holder {
            val view = CategoryItemView(mContext)
            return RecyclerListView.Holder(view)
        }

        override fun onBindViewHolder(
                holder: RecyclerListView.Holder,
                position: Int
        ) {
            when (val view = holder.itemView) {
                is CategoryItemView -> {
                    // Direct indexing relies on getItemCount matching itemsList.size, so the
                    // position stays in range.
                    val item = itemsList[position]
                    view.update(item.name)
                }
            }
        }

        override fun getItemCount(): Int {
            return itemsList.size
        }
    }

}
