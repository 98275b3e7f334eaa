/*
 * Shows the details of one marketplace order on a full-screen page. The order travels in the
 * fragment's arguments bundle. onCreateView inflates the layout, injects dependencies, calls
 * showHideTopAppBar(false) when the host is a MainActivity, binds the views, and then fills them
 * from the order in loadView. The back button passes control to the activity's back handling.
 */
package com.selmenia.onlinesadik.gdk.ui.screens.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import butterknife.BindView

import com.selmenia.onlinesadik.R
import com.selmenia.onlinesadik.gdk.api.models.MarketOrder
import com.selmenia.onlinesadik.gdk.ui.PlaceholderMVPView
import com.selmenia.onlinesadik.ui.base.BaseActivity
import com.selmenia.onlinesadik.ui.base.BaseFragment
import com.selmenia.onlinesadik.ui.base.Presenter
import com.selmenia.onlinesadik.ui.main.MainActivity

import kz.quanono.uikit.tool.UIKit

/**
 * Bundle key under which the constructor stores the order and from which the order getter reads
 * it.
 */
private const val ARG_ORDER = "ARG_ORDER"

/**
 * The system recreates fragments through this no-argument constructor, so all data has to come
 * from arguments rather than constructor fields.
 */
class CartOrderDetailFragment() : BaseFragment() {

    /**
     * The getter reads this entry back with getSerializable, so the order is expected to be stored
     * as a Serializable value.
     */
    constructor(order: MarketOrder) : this() {
        arguments = bundleOf(ARG_ORDER to order)
    }

    // Kept in the arguments, which the fragment that the system rebuilds gets back.
    val order get() = requireArguments().getSerializable(ARG_ORDER) as MarketOrder

    private var isShown: Boolean = false
    
    @BindView(R.id.back)
    lateinit var backButton: FrameLayout
    
    @BindView(R.id.modalBackground)
    lateinit var modalBackground: FrameLayout

    @BindView(R.id.idNameTextView)
    lateinit var titleTextView: TextView

    @BindView(R.id.statusTextView)
    lateinit var statusTextView: TextView

    @BindView(R.id.serviceNameTextView)
    lateinit var serviceNameTextView: TextView

    @BindView(R.id.servicePriceTextView)
    lateinit var servicePriceTextView: TextView

    @BindView(R.id.serviceCountTextView)
    lateinit var serviceCountTextView: TextView

    @BindView(R.id.summaryTextView)
    lateinit var summaryTextView: TextView

    @BindView(R.id.commentTextView)
    lateinit var commentTextView: TextView

    @BindView(R.id.nameTextView)
    lateinit var nameTextView: TextView

    @BindView(R.id.addressTextView)
    lateinit var addressTextView: TextView

    @BindView(R.id.phoneNumberTextView)
    lateinit var phoneNumberTextView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.gdk_screen_marketplace_order_detail, container, false)

        (activity as BaseActivity?)?.activityComponent()?.inject(this)
        (activity as? MainActivity)?.showHideTopAppBar(false)

        // This has to run before loadView, because loadView reads the lateinit view fields and
        // would throw if they were not yet bound.
        bindViews(view!!)

        loadView()
        return view
    }

    /**
     * The views are filled only when either the fragment's context or UIKit.context is non-null;
     * otherwise they keep their layout defaults.
     */
    private fun loadView() {
        (context ?: UIKit.context)?.let { _ ->
            
            val mainAdvert = order.getMainAdvert()
            
            backButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    getActivity()?.onBackPressed()
                }
            });

            // For example, an order with id 42 produces the title "Заказ #42".
            titleTextView.text = "Заказ #${order.id}"
            
            statusTextView.text = order.status ?: ""

            serviceNameTextView.text = mainAdvert?.advert?.name ?: ""
            // A price of "1500" shows as "1500 ₽"; a missing price leaves only " ₽".
            servicePriceTextView.text = (mainAdvert?.price ?: "") + " ₽"
            // A quantity of 3 shows as "x3"; when there is no main advert the text is "x0", but
            // the next step hides that view.
            serviceCountTextView.text = "x" + (mainAdvert?.quantity ?: 0)
            // The count is only shown for more than one item
            serviceCountTextView.visibility =
                if (mainAdvert == null || mainAdvert.quantity == 1) View.GONE else View.VISIBLE
            
            summaryTextView.text = "${order.price} ₽"
            
            commentTextView.text = order.description ?: ""
            
            nameTextView.text = order.user_name
            
            addressTextView.text = order.getFullAddress()
            
            phoneNumberTextView.text = order.phone ?: ""
            
            // Tapping the dimmed background routes to hideSubmenu with no source view.
            modalBackground.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    hideSubmenu(null)
                }
            });
        }
    }

    /**
     * Each call returns a new presenter whose attach and detach do nothing.
     */
    override fun getPresenter(): Presenter<*> {
        return object : Presenter<PlaceholderMVPView> {
            override fun attachView(mvpView: PlaceholderMVPView) {}

            override fun detachView() {}
        }
    }

    private fun showPage(page: Int) {

    }

    private fun showSubmenu() {
    }

    fun hideSubmenu(ignoredView: View?) {
    }
}
