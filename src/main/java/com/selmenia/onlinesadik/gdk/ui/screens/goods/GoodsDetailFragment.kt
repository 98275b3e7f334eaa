/*
 * Shows one marketplace advert with an image gallery, price, seller stats and characteristics, and
 * sends cart, favourite, complaint and chat requests to SignalClient. onCreateView binds the
 * views, starts preloadData to fetch seller info and reviews, then runs loadView, which builds the
 * gallery adapter and wires the buttons. Every change funnels into onModelUpdated, which redraws
 * the whole screen from item, cartCount and the three seller strings. Most controls come in an
 * inline and a "fixed" copy that call the same action, so both copies of the count and total are
 * written together. onModelUpdated reads imagePagerAdapter, so it can only run after loadView has
 * assigned it.
 */
package com.selmenia.onlinesadik.gdk.ui.screens.goods

import android.app.Activity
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
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.selmenia.onlinesadik.R
import com.selmenia.onlinesadik.gdk.LayoutHelper
import com.selmenia.onlinesadik.gdk.api.SignalClient
import com.selmenia.onlinesadik.gdk.api.models.MarketAdvert
import com.selmenia.onlinesadik.gdk.api.models.MarketOrderCreate
import com.selmenia.onlinesadik.gdk.ssignalkit.Queue
import com.selmenia.onlinesadik.gdk.ssignalkit.afterCompleted
import com.selmenia.onlinesadik.gdk.ssignalkit.afterDisposed
import com.selmenia.onlinesadik.gdk.ssignalkit.beforeStarted
import com.selmenia.onlinesadik.gdk.ssignalkit.combineLatest
import com.selmenia.onlinesadik.gdk.ssignalkit.deliverOnMainQueue
import com.selmenia.onlinesadik.gdk.ui.PlaceholderMVPView
import com.selmenia.onlinesadik.gdk.ui.components.OptionItem
import com.selmenia.onlinesadik.gdk.ui.components.dialogs.CartConfigDialog
import com.selmenia.onlinesadik.gdk.ui.components.dialogs.CartFinishDialog
import com.selmenia.onlinesadik.gdk.ui.components.dialogs.ComplainDialogMarketplace
import com.selmenia.onlinesadik.gdk.ui.components.exactRatingBar.ExactRatingBar
import com.selmenia.onlinesadik.gdk.ui.screens.cart.CartGoodsListFragment
import com.selmenia.onlinesadik.ui.base.BaseActivity
import com.selmenia.onlinesadik.ui.base.BaseFragment
import com.selmenia.onlinesadik.ui.base.Presenter
import com.selmenia.onlinesadik.ui.main.MainActivity

import de.hdodenhof.circleimageview.CircleImageView

import kz.quanono.uikit.tool.UIKit

import rx.functions.Action1

/**
 * Bundle key under which the advert is stored in the fragment arguments.
 */
private const val ARG_ITEM = "ARG_ITEM"

class GoodsDetailFragment() : BaseFragment() {

    /**
     * bundleOf stores the advert as a Serializable, so MarketAdvert must implement it for the item
     * getter's cast to work.
     */
    constructor(item: MarketAdvert) : this() {
        arguments = bundleOf(ARG_ITEM to item)
    }

    // Kept in the arguments, which the fragment that the system rebuilds gets back.
    val item get() = requireArguments().getSerializable(ARG_ITEM) as MarketAdvert

    @BindView(R.id.back)
    lateinit var backButton: FrameLayout

    @BindView(R.id.right)
    lateinit var rightButton: FrameLayout

    @BindView(R.id.title)
    lateinit var titleTextView: TextView

    @BindView(R.id.discount)
    lateinit var discountTextView: TextView

    @BindView(R.id.imagePager)
    lateinit var imagePager: ViewPager

    @BindView(R.id.productDescriptionTextView)
    lateinit var productDescriptionTextView: TextView

    @BindView(R.id.price)
    lateinit var priceTextView: TextView

    @BindView(R.id.oldPrice)
    lateinit var oldPriceTextView: TextView

    @BindView(R.id.cartCountValue)
    lateinit var cartCountValueTextView: TextView

    @BindView(R.id.cartSummaryPriceTextView)
    lateinit var cartSummaryPriceTextView: TextView

    @BindView(R.id.fixedCartCountValue)
    lateinit var fixedCartCountValueTextView: TextView

    @BindView(R.id.fixedCartSummaryPriceTextView)
    lateinit var fixedCartSummaryPriceTextView: TextView

    @BindView(R.id.cartMinusButton)
    lateinit var cartMinusButton: FrameLayout

    @BindView(R.id.fixedCartMinusButton)
    lateinit var fixedCartMinusButton: FrameLayout

    @BindView(R.id.cartPlusButton)
    lateinit var cartPlusButton: FrameLayout

    @BindView(R.id.fixedCartPlusButton)
    lateinit var fixedCartPlusButton: FrameLayout

    @BindView(R.id.purchaseButton)
    lateinit var purchaseButton: TextView

    @BindView(R.id.fixedPurchaseButton)
    lateinit var fixedPurchaseButton: TextView

    @BindView(R.id.writeButton)
    lateinit var writeButton: FrameLayout

    @BindView(R.id.fixedWriteButton)
    lateinit var fixedWriteButton: FrameLayout

    @BindView(R.id.reportButton)
    lateinit var reportButton: TextView

    @BindView(R.id.shareButton)
    lateinit var shareButton: FrameLayout

    @BindView(R.id.favoriteButton)
    lateinit var favoriteButton: FrameLayout

    @BindView(R.id.authorAvatar)
    lateinit var authorAvatar: CircleImageView

    @BindView(R.id.authorName)
    lateinit var authorNameTextView: TextView

    @BindView(R.id.reviewsButton)
    lateinit var reviewsButton: LinearLayout

    @BindView(R.id.pagerValue)
    lateinit var pagerValueTextView: TextView

    @BindView(R.id.rating_stars)
    lateinit var ratingStars: ExactRatingBar

    @BindView(R.id.purchasedCountValue)
    lateinit var purchasedCountValueTextView: TextView

    @BindView(R.id.ratingCountValue)
    lateinit var  ratingCountValueTextView: TextView

    @BindView(R.id.reviewsCountValue)
    lateinit var reviewsCountValueTextView: TextView

    @BindView(R.id.favoriteImageView)
    lateinit var favoriteImageView: ImageView

    @BindView(R.id.profileButton)
    lateinit var profileButton: LinearLayout

    @BindView(R.id.propertiesHolder)
    lateinit var propertiesHolder: LinearLayout

    /**
     * Assigned only inside loadView; onModelUpdated and the page listener read it, so using either
     * before that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var imagePagerAdapter: ImageGalleryAdapter

    /**
     * Quantity of the main advert to add to the cart; minusAction keeps it at 1 or more, while
     * plusAction sets no upper limit.
     */
    private var cartCount = 1

    /**
     * The "-" placeholders stay on screen until preloadData succeeds; a null value from the server
     * is shown as "0" instead.
     */
    private var totalPurchases: String = "-";

    private var rating: String = "-"

    private var totalReviews: String = "-"

    /**
     * Attach and detach are empty so BaseFragment is satisfied; this screen calls SignalClient
     * directly rather than through a presenter.
     */
    override fun getPresenter(): Presenter<*> {
        return object: Presenter<PlaceholderMVPView> {
            override fun attachView(mvpView: PlaceholderMVPView?) {
            }

            override fun detachView() {
            }

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.gdk_screen_marketplace_goods_detail, container, false)
        (getActivity() as BaseActivity?)?.activityComponent()?.inject(this);
        (getActivity() as? MainActivity)?.showHideTopAppBar(false);
        // Binding must precede preloadData and loadView, since both touch the bound views.
        ButterKnife.bind(this, root);
        preloadData();
        loadView()
        return root;
    }

    private fun preloadData() {
        this.item?.author?.let { author ->
            Log.e("SIGN", author.toString())
            // Emits a pair once both requests have delivered: first is the seller info, second is
            // the reviews. If the advert has no author nothing is requested and the counters keep
            // "-".
            combineLatest(
                    Queue.mainQueue(),
                    SignalClient.instance.getSellerInfo(author.id),
                    SignalClient.instance.getSellerReviews(author.id)
            ).deliverOnMainQueue().beforeStarted {
                showActivityIndicator();
            }.afterDisposed {
                hideActivityIndicator();
            }.start({
                // A missing order_count or rating becomes "0"; for rating, "0" later parses to
                // zero stars.
                totalPurchases = it.first.order_count ?: "0"
                rating = it.first.rating ?: "0"
                // Null reviews or a null count both give "0".
                totalReviews = it.second?.count?.toString() ?: "0"
                onModelUpdated()
            }, {
                hideActivityIndicator();
            })
        }
    }

    private fun loadView() {
        ((context ?: UIKit.context)?.let { context: Context -> ImageGalleryAdapter(context) })?.let {
            imagePagerAdapter = it
            imagePager?.setAdapter(it)
            imagePager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // Example: the first page of three shows "1 / 3".
                    pagerValueTextView.setText("${position + 1} / ${imagePagerAdapter.count}")
                }
            })
            // The inline and fixed buttons share one handler each, so cartCount stays the single
            // source for both count displays.
            cartMinusButton?.setOnClickListener { view -> minusAction() }
            fixedCartMinusButton?.setOnClickListener { view -> minusAction() }
            cartPlusButton?.setOnClickListener { view -> plusAction() }
            fixedCartPlusButton?.setOnClickListener { view -> plusAction() }
            purchaseButton?.setOnClickListener { view -> buyAction() }
            fixedPurchaseButton?.setOnClickListener { view -> buyAction() }
            writeButton?.setOnClickListener { view -> writeAction() }
            fixedWriteButton?.setOnClickListener { view -> writeAction() }
            reportButton?.setOnClickListener { view -> reportAction() }
            favoriteButton?.setOnClickListener { view -> favoriteAction() }
            shareButton?.setOnClickListener { view -> shareAction() }
            reviewsCountValueTextView?.setOnClickListener { view -> readAction() }
            backButton?.setOnClickListener { view -> onBack() }
            profileButton?.setOnClickListener { view -> onProfileClicked() }
            rightButton?.setOnClickListener { view -> fragmentNavigation.navigate(CartGoodsListFragment()) }
            reviewsButton?.setOnClickListener { readAction() }
            // First render, so the screen shows the advert before the seller requests return.
            onModelUpdated();
        }
    }

    /**
     * Fetches the seller info again and builds the profile screen from that result; the indicator
     * is hidden on completion or on error.
     */
    private fun onProfileClicked() {
        item.author?.let { author ->
            SignalClient.instance.getSellerInfo(author.id).beforeStarted {
                showActivityIndicator()
            }.afterCompleted {
                hideActivityIndicator()
            }.start({
                fragmentNavigation.navigate(AuthorProfileFragment(it))
            }, {
                hideActivityIndicator()
            })
        }
    }

    private fun readAction() {
        fragmentNavigation.navigate(ReviewsFragment(item))
    }

    private fun reportAction() {
        // The dialog's callback value is passed as the first argument of reportUser; with no
        // author the user id falls back to 0.
        ComplainDialogMarketplace(context!!, Action1 {
            SignalClient.instance.reportUser(it, (item.author?.id ?: 0).toLong()).beforeStarted {
                showActivityIndicator()
            }.start({
                hideActivityIndicator()
                Toast.makeText(context, R.string.report_success, Toast.LENGTH_SHORT).show()
            }, {
                hideActivityIndicator()
                Toast.makeText(context, R.string.report_error, Toast.LENGTH_SHORT).show()
            })
        }).show()
    }

    private fun buyAction() {
        // Queries the market list with only the fourth argument, this advert's id. If results come
        // back, the user picks extras in CartConfigDialog; with no results or on error, only the
        // main advert is added.
        SignalClient.instance.getMarketList(null, null, null, item.id).beforeStarted {
            showActivityIndicator()
        }.afterDisposed {
            hideActivityIndicator()
        }.deliverOnMainQueue().start({
            if ((it.results ?: arrayOf()).size > 0) {
                this@GoodsDetailFragment.context?.let { context: Context ->
                    CartConfigDialog(context, it.results ?: arrayOf(), {
                        // Each picked extra is added with quantity 1 and the additional flag set,
                        // so it can be told apart from the main entry.
                        val items = it.map { val item: MarketOrderCreate = MarketOrderCreate(it, 1, true); item }
                        this.confirmAdvertBuy(items.toTypedArray())
                    }).show()
                }
            } else {
                this.confirmAdvertBuy(arrayOf())
            }
        }, {
            this.confirmAdvertBuy(arrayOf())
        })
    }

    /**
     * Builds the order with the main advert first, using cartCount and additional false. Example:
     * cartCount 2 and two extras give three entries: (id, 2, false), then each extra as (x, 1,
     * true).
     */
    fun confirmAdvertBuy(additionalItems: Array<MarketOrderCreate>) {
        var items = arrayOf(MarketOrderCreate(item.id, cartCount, false));
        // Appends the extras after the main entry, keeping their order.
        items = items.toMutableList().also { it.addAll(MutableList(additionalItems.size) { it -> additionalItems[it] }) }.toTypedArray()
        SignalClient.instance.marketOrderAddCreate(ArrayList(items.toList())).beforeStarted {
            showActivityIndicator()
        }.afterDisposed {
            hideActivityIndicator()
        }.start({
            // The finish dialog opens only when the response holds an entry with additional false;
            // GO_TO_CART opens the cart list.
            it.firstOrNull { it.additional == false }?.let { order: MarketOrderCreate ->
                CartFinishDialog(context!!, {
                    if (it == CartFinishDialog.GO_TO_CART) {
                        fragmentNavigation.navigate(CartGoodsListFragment())
                    } else if (it == CartFinishDialog.PURCHASE_NOW) {

                    } else {
                        CartFinishDialog.CONTINUE
                    }
                    Log.e("CART_ACTION", it.toString())
                }).show()
            }
        }, {
            // Only a toast here; hiding the indicator is left to afterDisposed.
            Toast.makeText(context, R.string.base_api_error, Toast.LENGTH_SHORT).show()
        })
    }

    /**
     * Hands back navigation to the hosting activity when the context is one.
     */
    private fun onBack() {
        (context as? Activity)?.onBackPressed();
    }

    private fun favoriteAction() {
        // Removing a favourite clears the flag, and adding one sets it, only on success.
        if (item.is_favorite) {
            // The indicator is shown before the call and hidden in both the success and error
            // callbacks.
            SignalClient.instance.marketDeleteFavorite(item.id).beforeStarted {
                showActivityIndicator();
            }.start({
                hideActivityIndicator()
                item.is_favorite = false
                onModelUpdated();
            }, {
                hideActivityIndicator()
            })
        } else {
            SignalClient.instance.marketFavouritesAddCreate(item.id).beforeStarted {
                showActivityIndicator();
            }.start({
                hideActivityIndicator()
                item.is_favorite = true
                onModelUpdated();
            }, {
                hideActivityIndicator()
                it.printStackTrace()
            })
        }
    }

    private fun shareAction() {

    }

    private fun writeAction() {
        // Requests a chat with the advert's author, with id 0 when there is none; errors show a
        // toast.
        SignalClient.instance.getOrCreateChat((item.author?.id ?: 0).toLong()).beforeStarted {
            showActivityIndicator()
        }.start({
            hideActivityIndicator()
        }, {
            hideActivityIndicator()
            Toast.makeText(context, R.string.base_api_error, Toast.LENGTH_SHORT).show()
        })
    }

    /**
     * No upper bound, so the count and total grow on every tap.
     */
    private fun plusAction() {
        cartCount++;
        onModelUpdated()
    }

    private fun minusAction() {
        // Example: from 1 a tap gives 0, which is reset to 1.
        cartCount--
        if (cartCount <= 0) {
            cartCount = 1
        }
        onModelUpdated()
    }

    private fun onModelUpdated() {
        // A price that does not parse counts as 0.0. Example: price "150.5" with cartCount 2 gives
        // 301.0, shown as "=301.0 ₽".
        val finalPrice = (cartCount.toDouble() * (item.price.toDoubleOrNull() ?: 0.0))
        if (item.old_price != null) {
            oldPriceTextView.setText("${item.old_price} ₽")
        } else {
            oldPriceTextView.setText("")
        }
        titleTextView.setText(item.name)
        productDescriptionTextView.setText(item.description)
        priceTextView.setText("${item.price} ₽")
        cartCountValueTextView.setText("$cartCount")
        fixedCartCountValueTextView.setText("$cartCount")
        cartSummaryPriceTextView.setText("=$finalPrice ₽")
        fixedCartSummaryPriceTextView.setText("=$finalPrice ₽")
        authorNameTextView.setText((item.author?.full_name ?: ""))
        // The avatar path is appended to a base read from a system property; with no thumbnail,
        // null is passed to Glide.
        context?.let { Glide.with(it).load(item.author?.avatar_thumb?.let { thumb -> System.getProperty("onlinesadik.media.url", "https://media.example/") + thumb }).into(authorAvatar) }
        // Images with a null path are dropped before they reach the gallery.
        imagePagerAdapter.setItems(*item.marketadvertimage_set.filter { it.image != null }.map { it.image ?: "" }.toTypedArray())
        imagePagerAdapter.notifyDataSetChanged()
        // The counter uses the pager's current page, while visibility depends on the unfiltered
        // image set having more than one entry.
        pagerValueTextView.setText("${imagePager.currentItem + 1} / ${imagePagerAdapter.count}")
        pagerValueTextView.visibility = if (item.marketadvertimage_set.size > 1) View.VISIBLE else View.GONE
        // Clearing first means repeated updates rebuild the property rows instead of duplicating
        // them.
        propertiesHolder.removeAllViews()
        item.marketadvertchar_set.forEach{
            // This local item shadows the advert and holds one characteristic row.
            val item = OptionItem(context!!, it.name, it.value)
            propertiesHolder.addView(item, LayoutHelper.createLinear(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        favoriteImageView.setImageResource(if (item.is_favorite) R.drawable.ic_star_filled else R.drawable.ic_fav_star)
        purchasedCountValueTextView.text = totalPurchases
        ratingCountValueTextView.text = rating
        reviewsCountValueTextView.text = totalReviews
        // Before loading, or for a non-numeric value, rating is not a valid float; toFloat throws
        // NumberFormatException and the stars show 0.
        try {
            ratingStars.setStar(rating.toFloat())
        } catch (e: Exception) {
            ratingStars.setStar(0.0f)
        }
    }

    /**
     * One full-size ImageView per page; each entry is a path appended to the media base.
     */
    class ImageGalleryAdapter(private val mContext: Context) : PagerAdapter() {

        private var items: ArrayList<String> = arrayListOf()

        fun setItems(vararg items: String) {
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return items.size
        }

        /**
         * instantiateItem returns the ImageView itself as the page key, so identity comparison is
         * enough.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = ImageView(mContext)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP;
            // getOrNull covers a position beyond the list, in which case only the base path is
            // loaded.
            Glide.with(mContext).load(System.getProperty("onlinesadik.media.url", "https://media.example/") + (items.getOrNull(position) ?: "")).into(imageView);
            container.addView(imageView, LayoutHelper.createFrame(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            return imageView;
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // The as? cast yields null for any object that is not an ImageView.
            container.removeView(obj as? ImageView)
        }

    }

}
