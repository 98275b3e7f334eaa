/*
 * Shows one marketplace order as a cart row and passes its button taps to an optional delegate.
 * update copies a MarketOrder into the bound views, remembers the order id, and rebuilds a nested
 * CartAdditionalItem row for each item marked additional. The listeners set in doOnCreate read
 * that id and the delegate when tapped, so a tap reports the order last passed to update to
 * whichever delegate is set then.
 */
package com.selmenia.onlinesadik.gdk.ui.components

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView

import com.selmenia.onlinesadik.R
import com.selmenia.onlinesadik.gdk.LayoutHelper
import com.selmenia.onlinesadik.gdk.api.models.MarketOrder

class MarketplaceCartItem(context: Context) : BaseInflateView(context) {

    /**
     * Id of the order last given to update. It is 0 before the first update, so a tap before then
     * reports 0.
     */
    private var identifier = 0

    @BindView(R.id.identifier)
    lateinit var identifierTextView: TextView

    @BindView(R.id.statusTextView)
    lateinit var statusTextView: TextView

    @BindView(R.id.titleTextView)
    lateinit var titleTextView: TextView

    @BindView(R.id.summaryTextView)
    lateinit var summaryTextView: TextView

    @BindView(R.id.servicePriceTextView)
    lateinit var servicePriceTextView: TextView

    @BindView(R.id.serviceNameTextView)
    lateinit var serviceNameTextView: TextView

    @BindView(R.id.serviceCountTextView)
    lateinit var serviceCountTextView: TextView

    @BindView(R.id.additionalServices)
    lateinit var additionalServicesLinearLayout: LinearLayout

    @BindView(R.id.more_button)
    lateinit var moreButton: ImageView

    @BindView(R.id.editButton)
    lateinit var editButton: TextView

    @BindView(R.id.removeButton)
    lateinit var removeButton: TextView

    @BindView(R.id.nonPurchasedHolder)
    lateinit var nonPurchasedHolder: LinearLayout

    @BindView(R.id.purchasedHolder)
    lateinit var purchasedHolderButton: LinearLayout

    @BindView(R.id.purchaseButton)
    lateinit var purchaseButton: TextView

    @BindView(R.id.writeButton)
    lateinit var writeButton: TextView

    /**
     * Gets the row's taps. While it is null, taps do nothing, because each listener calls it
     * through ?..
     */
    private var delegate: CartItemAdapter? = null

    override val layoutRes: Int
        get() = R.layout.gdk_cart_item

    override fun doOnCreate() {
        super.doOnCreate()

        // Each listener reads identifier and delegate when clicked, not when attached, so later
        // update and setDelegate calls take effect without adding the listeners again.
        removeButton.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                delegate?.deleteAction(identifier)
            }
        })

        purchaseButton.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                delegate?.orderAction(identifier)
            }
        })

        // The whole purchased holder acts as the details button. It is visible only when state is
        // not 1.
        purchasedHolderButton.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                delegate?.detailAction(identifier)
            }
        })

        moreButton.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                delegate?.showOptions(identifier)
            }
        })
    }

    fun getDelegate(): CartItemAdapter? {
        return delegate
    }

    fun setDelegate(delegate: CartItemAdapter?) {
        this.delegate = delegate
    }

    /**
     * Can run again on the same view for another order, because every field is overwritten and the
     * extra rows are cleared before they are rebuilt.
     */
    fun update(item: MarketOrder) {
        identifier = item.id
        val mainAdvert = item.getMainAdvert()

        identifierTextView.text = "#" + item.id
        statusTextView.text = item.status ?: ""
        statusTextView.visibility = if (item.status == null) GONE else VISIBLE

        // Uses the advert name only when the main advert, its advert and the name are all present.
        // Otherwise it shows fixed text plus the advert's toString, which reads "null" when
        // mainAdvert or its advert is null.
        titleTextView.text =
            if (mainAdvert == null || mainAdvert.advert == null || mainAdvert.advert!!.name == null) "No advert find " + mainAdvert?.advert.toString() else mainAdvert.advert!!.name
        summaryTextView.text = item.price.toString() + " ₽"
        // With no main advert the price part is empty, leaving only " ₽".
        servicePriceTextView.text = (mainAdvert?.price ?: "") + " ₽"
        // Example: quantity 3 shows "x3" and stays visible. Quantity 1, or no main advert, hides
        // the count.
        serviceCountTextView.text = "x" + (mainAdvert?.quantity ?: 0).toString()
        serviceCountTextView.visibility =
            if (mainAdvert != null && mainAdvert.quantity != 1) VISIBLE else GONE

        // Cleared first so that calling update again does not pile rows from earlier orders on top
        // of each other.
        additionalServicesLinearLayout.removeAllViews()
        for (item_ in item.marketorderitem_set) {
            if (item_.additional) {
                val item_view: CartAdditionalItem = MarketplaceCartItem.CartAdditionalItem(context)
                // A null name shows just "+", and a null price shows just " ₽".
                item_view.update(item_.advert?.name, item_.price)

                additionalServicesLinearLayout.addView(
                    item_view,
                    LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                )

                Log.e("ADDITIONAL", item_.toString())
            }
        }

        Log.e("STATE", item.state.toString())
        // State 1 shows nonPurchasedHolder and any other state shows the purchased holder, so
        // exactly one of the two is visible.
        if (item.state != 1) {
            purchasedHolderButton.visibility = VISIBLE
            nonPurchasedHolder.visibility = GONE
        } else {
            purchasedHolderButton.visibility = GONE
            nonPurchasedHolder.visibility = VISIBLE
        }
    }

    /**
     * Tap callbacks for the row. Each one gets the order id stored by update.
     */
    interface CartItemAdapter {
        fun deleteAction(id: Int)
        fun orderAction(id: Int)
        fun detailAction(id: Int)
        fun showOptions(id: Int)
    }

    /**
     * One line inside additionalServicesLinearLayout, showing a plus-prefixed title and a price
     * followed by the ruble sign.
     */
    class CartAdditionalItem(context: Context) : BaseInflateView(context) {
        override val layoutRes: Int
            get() = R.layout.gdk_cart_additional_item

        @BindView(R.id.titleTextView)
        lateinit var titleTextView: TextView

        @BindView(R.id.priceTextView)
        lateinit var priceTextView: TextView

        fun update(title: String?, price: String?) {
            titleTextView.text = "+" + (title ?: "")
            priceTextView.text = (price ?: "") + " ₽"
        }
    }
}
