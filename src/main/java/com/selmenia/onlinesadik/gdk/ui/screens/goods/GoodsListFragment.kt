/*
 * Shows a two-column grid of market adverts loaded page by page, with a sort submenu (price or
 * date), a favorites-only toggle and a search mode that swaps in a second adapter. loadData
 * fetches page 1 and replaces the list. The scroll listener calls loadNext to append further pages
 * while hasNext is true and no request is running. The flags isLoading, hasNext, currentPage,
 * searchEnabled and showOnlyFavorite are shared by these paths. loadView, run from onCreateView
 * after ButterKnife.bind, must finish before any of them because it creates the adapters, the
 * empty view and the spinner animation.
 */
package com.selmenia.onlinesadik.gdk.ui.screens.goods

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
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
import com.selmenia.onlinesadik.gdk.ssignalkit.Disposable
import com.selmenia.onlinesadik.gdk.ssignalkit.afterDisposed
import com.selmenia.onlinesadik.gdk.ssignalkit.beforeStarted
import com.selmenia.onlinesadik.gdk.ui.PlaceholderMVPView
import com.selmenia.onlinesadik.gdk.ui.components.BaseInflateView
import com.selmenia.onlinesadik.gdk.ui.components.EmptyView
import com.selmenia.onlinesadik.gdk.ui.components.MarketplaceStoreItem
import com.selmenia.onlinesadik.gdk.ui.screens.cart.CartGoodsListFragment
import com.selmenia.onlinesadik.gdk.widget.GridLayoutManager
import com.selmenia.onlinesadik.gdk.widget.GridSpacingItemDecoration
import com.selmenia.onlinesadik.gdk.widget.Helper.RecyclerListView
import com.selmenia.onlinesadik.gdk.widget.RecyclerView
import com.selmenia.onlinesadik.ui.base.BaseActivity
import com.selmenia.onlinesadik.ui.base.BaseFragment
import com.selmenia.onlinesadik.ui.base.Presenter
import com.selmenia.onlinesadik.ui.main.MainActivity

import kz.quanono.uikit.tool.UIKit

import retrofit2.HttpException

class GoodsListFragment: BaseFragment() {

    @BindView(R.id.title)
    lateinit var titleTextView: TextView
    @BindView(R.id.back)
    lateinit var backButton: FrameLayout

    @BindView(R.id.recycler)
    lateinit var recyclerView: RecyclerListView

    @BindView(R.id.sort_type_button)
    lateinit var sortButton: TextView

    @BindView(R.id.expand_elements)
    lateinit var holder: LinearLayout

    @BindView(R.id.cancel_search)
    lateinit var cancelSearchButton: TextView

    @BindView(R.id.search_button)
    lateinit var searchButton: FrameLayout

    @BindView(R.id.emptyHolder)
    lateinit var emptyHolder: FrameLayout
    private lateinit var emptyView: EmptyView

    @BindView(R.id.rightIcon)
    lateinit var rightIcon: ImageView
    @BindView(R.id.right)
    lateinit var rightButtonHolder: FrameLayout

    @BindView(R.id.modalBackground)
    lateinit var modalBackground: FrameLayout

    @BindView(R.id.additional_navigation_holder)
    lateinit var additionalNavigationHolder: FrameLayout

    @BindView(R.id.favorites_button)
    lateinit var favoriteButton: FrameLayout
    @BindView(R.id.favorite_icon)
    lateinit var favoriteIcon: ImageView

    @BindView(R.id.search_edit_text)
    lateinit var searchEditText: EditText


    @BindView(R.id.progressBar)
    lateinit var progressBar: ImageView

    private lateinit var indicatorAnimation: Animation

    /**
     * Sort code sent to the API: 0 means price and 1 means date, matching the submenu rows and the
     * sort button text; it starts at 1, so the first load is sorted by date.
     */
    private var selectedItem : Int = 1
    private var hasNext: Boolean = false
    private var isLoading: Boolean = false
    private var isShown: Boolean = false
    /**
     * Page number of the last page requested; a successful first-page load resets it to 1, and
     * loadNext raises it before each request.
     */
    private var currentPage: Int = 1
    private var searchEnabled: Boolean = false
    private var showOnlyFavorite: Boolean = false

    /**
     * Holds the running search request so that the next keystroke can dispose it before starting
     * another.
     */
    var searchDisposable: Disposable? = null
    /**
     * Holds the running next-page request; loadData disposes it so that an older page is not
     * appended to a freshly reloaded list.
     */
    private var nextPageDisposable: Disposable? = null
    private lateinit var listAdapter: ListAdapter
    private lateinit var searchListAdapter: SearchListAdapter

    /**
     * Reloads only when the sort actually changes, but always refreshes the button label. For
     * example, picking price (0) while sorted by date (1) reloads, while picking date again only
     * resets the text.
     */
    private fun setSelectedItem(value: Int) {
        val isChange = this.selectedItem != value
        this.selectedItem = value
        if (isChange) {
            loadData()
        }
        sortButton.text = if(value == 1) UIKit.getString(R.string.sort_by_date_formatted) else UIKit.getString(R.string.sort_by_price_formatted)
    }

    /**
     * Entering or leaving search closes the sort submenu and shows or hides the search bar; the
     * callers swap the adapters themselves.
     */
    private fun setSearchEnabled(value: Boolean) {
        this.searchEnabled = value
        hideSubmenu(null)
        additionalNavigationHolder.visibility = if (value) View.VISIBLE else View.GONE
    }


    /**
     * Every toggle switches the icon and reloads from page 1 against the other endpoint, keeping
     * the current sort.
     */
    private fun setShowOnlyFavorite(value: Boolean) {
        this.showOnlyFavorite = value
        this.favoriteIcon.setImageResource(if(showOnlyFavorite) R.drawable.ic_star_filled else R.drawable.ic_fav_star)
        loadData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.gdk_screen_marketplace_home, container, false)
        (activity as? MainActivity)?.showHideTopAppBar(false)

        (activity as BaseActivity?)?.activityComponent()?.inject(this)
        // Binding must come before loadView, which reads every bound view.
        ButterKnife.bind(this, view)
        Log.e("CR", "CREATE HOME FRAGMENT")
        loadView()
        return view
    }

    private fun loadView() {
        // Uses the fragment's context, or the UIKit one as a fallback; if neither exists, nothing
        // below is set up.
        val context = context ?: UIKit.context ?: return
        indicatorAnimation = AnimationUtils.loadAnimation(context, R.anim.rotation)
        indicatorAnimation.interpolator = LinearInterpolator()

        titleTextView.text = context.resources.getString(R.string.all_goods_and_services).uppercase()
        backButton.setOnClickListener { activity?.onBackPressed() }

        sortButton.setOnClickListener {
            showSubmenu()
        }

        favoriteButton.setOnClickListener {
            setShowOnlyFavorite(!showOnlyFavorite)
        }

        // Search mode points the grid at the search adapter, focuses the field, shows the prompt
        // message and opens the keyboard.
        searchButton.setOnClickListener {
            setSearchEnabled(true)
            recyclerView.adapter = searchListAdapter
            searchEditText.requestFocus()
            emptyView.update("Введите Ваш поисковой запрос.")
            UIKit.showKeyboardDelayed(searchEditText)
        }
        cancelSearchButton.setOnClickListener {
            setSearchEnabled(false)
            // Search is switched off first, so the afterTextChanged call triggered by clearing the
            // text runs onTextChange in list mode and ends with updateEmpty.
            searchEditText.setText("")
            recyclerView.adapter = listAdapter
            UIKit.hideKeyboard(searchEditText)
        }
        searchEditText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                onTextChange()
            }

        })


        rightButtonHolder.setOnClickListener {
            getFragmentNavigation().navigate(CartGoodsListFragment())
        }

        
        // Two-column grid with predictive item animations turned off; the scroll listener below
        // reads its counts.
        val layoutManager = object : GridLayoutManager(context, 2) {
            override fun supportsPredictiveItemAnimations(): Boolean {
                return false
            }

        }

        val padding = Screen.dp(8)
        emptyView = EmptyView(context)
        emptyView.update("")
        emptyHolder.addView(emptyView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        recyclerView.setEmptyView(emptyView)
        listAdapter = ListAdapter(context)
        searchListAdapter = SearchListAdapter(context)

        recyclerView.clipToPadding = false
        recyclerView.isHorizontalScrollBarEnabled = false
        recyclerView.isVerticalScrollBarEnabled = false
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = listAdapter
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(2, padding, true)
        )
        recyclerView.setBackgroundColor(Color.parseColor("#F2F6F8"))
        // The position is resolved against whichever adapter matches the current mode; a position
        // past the end of the list gives null and is ignored.
        recyclerView.setOnItemClickListener(object: RecyclerListView.OnItemClickListener{
            override fun onItemClick(view: View?, position: Int) {
                if (searchEnabled) {
                    val item = searchListAdapter.getItem(position)?: return
                    val fragment = GoodsDetailFragment(item)
                    getFragmentNavigation().navigate(fragment)
                } else {
                    val item = listAdapter.getItem(position)
                    if (item != null) {
                        val fragment = GoodsDetailFragment(item)
                        getFragmentNavigation().navigate(fragment)
                    }
                }

            }
        })
        // Pagination trigger. Example: 6 children visible, first visible position 14 and 20 items
        // in total gives 6 + 14 >= 20, so loadNext runs. The check pastVisibleItems >= 0 skips the
        // -1 returned when no item is visible. Search mode never paginates.
        recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(view, dx, dy)
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()
                if (!isLoading && hasNext && !searchEnabled) {
                    if ((visibleItemCount + pastVisibleItems) >= totalItemCount && pastVisibleItems >= 0) {
                        // Reached the end of the list: load the next page
                        loadNext()
                    }
                }
            }
        })


        // Tapping the dimmed background closes the sort submenu.
        modalBackground.setOnClickListener {
            hideSubmenu(null)
        }

        loadData()
    }

    /**
     * Acts as a toggle: a second tap while open only closes the submenu. When opening, it builds
     * two rows whose checked state comes from selectedItem. The date row passes isDesc = true,
     * which hides its sort icon.
     */
    private fun showSubmenu() {
        holder.removeAllViews()
        if (isShown) {
            isShown = false
            hideSubmenu(null)
            return
        }
        isShown = true
        modalBackground.visibility = View.VISIBLE

        // The header shows the sort title while the submenu is open; hideSubmenu restores the
        // normal title.
        titleTextView.text = context!!.getString(R.string.sort_title).uppercase()


        val priceDescItem = FilterItemView(context!!)
        priceDescItem.update(selectedItem == 0, context!!.getString(R.string.sort_by_price))
        priceDescItem.setOnClickListener {
            // Changing the sort first (which may start loadData) and then closing leaves the
            // header and background reset whichever row was tapped.
            setSelectedItem(0)
            hideSubmenu(priceDescItem)
        }
        holder.addView(priceDescItem, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val dateAscItem = FilterItemView(context!!)
        dateAscItem.setOnClickListener {
            setSelectedItem(1)
            hideSubmenu(dateAscItem)
        }
        dateAscItem.update(selectedItem == 1, context!!.getString(R.string.sort_by_date), true)

        holder.addView(dateAscItem, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

    }
    /**
     * Resets the open flag, removes the rows, restores the header (an empty string if the fragment
     * has no context) and hides the background.
     */
    fun hideSubmenu(v: View?) {
        isShown = false
        holder.removeAllViews()
        titleTextView.text = context?.resources?.getString(R.string.all_goods_and_services)?.uppercase()?: ""
        modalBackground.visibility = View.GONE
    }


    /**
     * Cancels any pending next page, then requests page 1 of either the favorites or the full list
     * with the current sort. While the request runs, the empty holder is hidden and isLoading
     * blocks pagination. The afterDisposed block puts back the empty message for the current mode,
     * stops the indicator and shows the holder again.
     */
    private fun loadData() {
        nextPageDisposable?.dispose()
        val signal = if (showOnlyFavorite) {
            SignalClient.instance.getMarketFavoriteList(selectedItem)
        } else {
            SignalClient.instance.getMarketList(selectedItem)
        }
        signal.beforeStarted {
            showActivityIndicator()
            isLoading = true
            emptyHolder.visibility = View.GONE
            emptyView.update(" ")
        }.afterDisposed {
            updateEmpty()
            hideActivityIndicator()
            isLoading = false
            emptyHolder.visibility = View.VISIBLE
        }
            .start({
                currentPage = 1
                // A non-null next link in the response is what allows the scroll listener to
                // request more pages.
                hasNext = it.next != null
                // A null results array becomes an empty list, so the grid empties rather than
                // keeping stale items.
                listAdapter.setItems(it.results?.toList() ?: listOf())
            }, {
                // Only HTTP errors refresh the empty message in this handler.
                if (it is HttpException) {
                    updateEmpty()
                }
            })
    }

    /**
     * Favorites mode shows its own message and passes -1 as the icon; the normal list shows the
     * inactive-section message with the empty-city icon.
     */
    private fun updateEmpty() {
        emptyView.update(if (showOnlyFavorite) "Здесь будут ваши избранные обьявления" else "В вашем городе раздел не активен", if(showOnlyFavorite) -1 else R.drawable.ic_empty_city)
    }

    /**
     * Raises the page number before requesting, so after page 1 the request asks for page 2. Only
     * this request's handle is stored, which lets loadData cancel it. Results are appended, and
     * hasNext decides whether another page may follow.
     */
    private fun loadNext() {
        currentPage += 1
        val signal = if (showOnlyFavorite) {
            SignalClient.instance.getMarketFavoriteList(sort = selectedItem, page = currentPage)
        } else {
            SignalClient.instance.getMarketList(
                sort = selectedItem,
                page = currentPage
            )
        }
        nextPageDisposable = signal.beforeStarted {
            showActivityIndicator()
            isLoading = true
        }.afterDisposed {
            hideActivityIndicator()
            isLoading = false
        }.start({
            hasNext = it.next != null
            listAdapter.addItems(it.results ?: emptyArray())
        }, {
            updateEmpty()
        })
    }

    /**
     * Looks up the id only in the main list, so an advert found only in search results is left
     * unchanged. A favorite is removed through the delete call, otherwise it is added through the
     * create call. On success the flag is updated in the main list; the add path uses the id
     * returned by the server.
     */
    internal fun toggleFavorite(favoriteID: Int) {
        val favAdvert = listAdapter.listItems.find { it.id == favoriteID}
        if (favAdvert != null) {
            // Already a favorite: remove it, otherwise add it
            if (favAdvert.is_favorite) {
                SignalClient.instance.marketDeleteFavorite(favoriteID).beforeStarted { showActivityIndicator() }.start({
                    hideActivityIndicator()
                    listAdapter.updateFavorite(isFavorite = false, advertID = favoriteID)
                }, {
                    hideActivityIndicator()
                    it.printStackTrace()
                })
            } else {
                SignalClient.instance.marketFavouritesAddCreate(favoriteID).beforeStarted { showActivityIndicator() }.start({
                    hideActivityIndicator()
                    listAdapter.updateFavorite(isFavorite = true, advertID = it.id)
                }, {
                    hideActivityIndicator()
                    it.printStackTrace()
                })
            }

        }
    }



    /**
     * No-op presenter: this screen uses no view attachment.
     */
    override fun getPresenter(): Presenter<*> {
        return object : Presenter<PlaceholderMVPView> {
            override fun attachView(mvpView: PlaceholderMVPView?) {
            }

            override fun detachView() {
            }
        }
    }


    /**
     * Runs after every edit. It cancels the previous search and resets the spinner, then either
     * searches the trimmed text or, if that is empty, clears the results. A failed search also
     * clears them.
     */
    private fun onTextChange() {
        val searchText = searchEditText.text.toString().trim()
        // Cancel the previous search request
        searchDisposable?.dispose()
        progressBar.visibility = View.GONE
        progressBar.clearAnimation()
        if (searchText.isNotEmpty()) {
            searchDisposable = SignalClient.instance.marketListSearch(searchText).beforeStarted {
                progressBar.visibility = View.VISIBLE
                progressBar.startAnimation(indicatorAnimation)
            }.afterDisposed {
                progressBar.visibility = View.GONE
                progressBar.clearAnimation()
            }.start({
                Log.e("SEARCH", "FINDED")
                searchListAdapter.setItems(items = it.results ?: emptyArray())
            }, {
                searchListAdapter.setItems(items = emptyArray())
            })
        } else {
            progressBar.visibility = View.GONE
            searchListAdapter.setItems(items = emptyArray())
        }
        // In search mode the message depends on whether a query was typed; outside search mode
        // updateEmpty immediately replaces it.
        emptyView.update(if (searchEnabled) { if(searchText.isNotEmpty()) "К сожалению, ничего не найдено." else "Введите Ваш поисковой запрос."} else "Список объявлений пуст")

        if (!searchEnabled) {
            updateEmpty()
        }
    }





    /**
     * Holds the paged advert list; setItems replaces it on a reload and addItems grows it for
     * later pages.
     */
    private inner class ListAdapter(private val mContext: Context): RecyclerView.Adapter<RecyclerListView.Holder>() {
        var listItems: List<MarketAdvert> = listOf()

        /**
         * Flips the flag in place on each advert with that id, then refreshes the whole grid.
         */
        fun updateFavorite(isFavorite: Boolean, advertID: Int) {
            listItems.forEach { advert ->
                if (advert.id == advertID) {
                    advert.is_favorite = isFavorite
                    val index = listItems.indexOf(advert)
                    if (index != -1) {
                        notifyItemChanged(index)
                    }
                }
            }
            notifyDataSetChanged()
        }

        fun setItems(items: List<MarketAdvert>) {
            this.listItems = items
            notifyDataSetChanged()
        }
        /**
         * Copies the old items and then the new ones into a fresh list. For example, 20 existing
         * items plus a page of 20 gives 40, and positions 0 to 19 keep their adverts.
         */
        fun addItems(items: Array<MarketAdvert>) {
            val newList: MutableList<MarketAdvert> = mutableListOf()
            listItems.forEach { advert ->
                newList.add(advert)
            }
            items.forEach { advert ->
                newList.add(advert)
            }
            this.listItems = newList
            notifyDataSetChanged()
        }

        fun getItem(position: Int): MarketAdvert? {
            return listItems.getOrNull(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerListView.Holder {
            // Each cell gets a callback that sends the tapped advert's id to toggleFavorite.
            val storeItem = MarketplaceStoreItem(mContext, { id -> toggleFavorite(id) })
            storeItem.layoutParams = LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return RecyclerListView.Holder(storeItem)
        }

        override fun onBindViewHolder(holder: RecyclerListView.Holder?, position: Int) {
            val view = holder?.itemView
            if (view is MarketplaceStoreItem) {
                val item = listItems.getOrNull(position) ?: return
                // Only the first image is shown, and it is null when the advert has none.
                val image = item.marketadvertimage_set.firstOrNull()
                view.update(item.id, image?.image, null, item.is_favorite, false, item.name, item.price, item.old_price)
            }
        }

        override fun getItemCount(): Int {
            return listItems.size
        }
    }

    /**
     * Holds the latest search results, replaced as a whole after each query.
     */
    private inner class SearchListAdapter(private val mContext: Context): RecyclerView.Adapter<RecyclerListView.Holder>() {
        private var listItems: Array<MarketAdvert> = arrayOf()
        fun setItems(items: Array<MarketAdvert>) {
            this.listItems = items
            notifyDataSetChanged()
        }

        fun getItem(position: Int): MarketAdvert? {
            return listItems.getOrNull(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerListView.Holder {
            val storeItem = MarketplaceStoreItem(mContext, { id -> toggleFavorite(id) })
            storeItem.layoutParams = LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return RecyclerListView.Holder(storeItem)
        }

        override fun onBindViewHolder(holder: RecyclerListView.Holder?, position: Int) {
            val view = holder?.itemView
            if (view is MarketplaceStoreItem) {
                val item = listItems.getOrNull(position) ?: return
                val spannableString = item.name
                val searchString = searchEditText.text.toString()
                val spannableWord = SpannableStringBuilder(spannableString)
                // Highlight the first match of the query in the name
                val startIndex: Int = spannableString.lowercase().indexOf(searchString.lowercase())
                val endIndex = startIndex + searchString.length

                if (startIndex != -1) {
                    spannableWord.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                val image = item.marketadvertimage_set.firstOrNull()
                view.update(item.id, image?.image, null, item.is_favorite, false, spannableWord, item.price, item.old_price)
            }
        }

        override fun getItemCount(): Int {
            return listItems.size
        }
    }

    /**
     * Checkbox-style row inflated from the filter item layout. update shows an explicit icon when
     * one is given, otherwise the checkbox image for isChecked, and hides the sort image when
     * isDesc is true.
     */
    class FilterItemCheckView(context: Context): BaseInflateView(context) {

        @BindView(R.id.radioButtonImageView)
        lateinit var radioImageView: ImageView

        @BindView(R.id.title)
        lateinit var titleTextView: TextView

        @BindView(R.id.sortImage)
        lateinit var sortImageView: ImageView

        override val layoutRes: Int get() {
            return R.layout.gdk_filter_navigation_item
        }

        fun update(isChecked: Boolean, title: String, isDesc: Boolean = false, icon: Int? = null) {
            if (icon != null) {
                radioImageView.setImageResource(icon)
            } else {
                radioImageView.setImageResource(if (isChecked) R.drawable.ic_checkbox_on else R.drawable.ic_checkbox_off)
            }

            titleTextView.text = title
            sortImageView.visibility = if (isDesc) View.GONE else View.VISIBLE
        }
    }
    /**
     * Radio-style row used by the sort submenu, with the same layout and rules as the checkbox row
     * but using radio images for the checked state.
     */
    class FilterItemView(context: Context): BaseInflateView(context) {

        @BindView(R.id.radioButtonImageView)
        lateinit var radioImageView: ImageView

        @BindView(R.id.title)
        lateinit var titleTextView: TextView

        @BindView(R.id.sortImage)
        lateinit var sortImageView: ImageView

        override val layoutRes: Int get() {
            return R.layout.gdk_filter_navigation_item
        }

        fun update(isChecked: Boolean, title: String, isDesc: Boolean = false, icon: Int? = null) {
            if (icon != null) {
                radioImageView.setImageResource(icon)
            } else {
                radioImageView.setImageResource(if (isChecked) R.drawable.ic_radio_checked else R.drawable.ic_radio_unchecked)
            }

            titleTextView.text = title
            sortImageView.visibility = if (isDesc) View.GONE else View.VISIBLE
        }
    }


}
