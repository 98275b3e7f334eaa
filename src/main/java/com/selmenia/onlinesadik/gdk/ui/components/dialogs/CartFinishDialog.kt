/*
 * Shows a closing cart dialog with three choices, reporting each to completion as 0, 1 or 2 before
 * dismissing. The close icon dismisses without calling completion, so the caller then receives no
 * choice.
 */
package com.selmenia.onlinesadik.gdk.ui.components.dialogs

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.selmenia.onlinesadik.R
import com.selmenia.onlinesadik.ui.dialogs.BlurDialog

class CartFinishDialog(context: Context,
                       val completion: (Int) -> Unit) : BlurDialog(context) {

    companion object {
        /**
         * The three codes are the only values buttonClick passes to completion.
         */
        val GO_TO_CART = 0
        val PURCHASE_NOW = 1
        val CONTINUE = 2
    }

    @BindView(R.id.goToCart)
    lateinit var goToCartButton: TextView
    @BindView(R.id.purchaseNow)
    lateinit var purchaseNowButton: TextView
    @BindView(R.id.stayInMarket)
    lateinit var stayInMarketButton: TextView
    @BindView(R.id.closeButton)
    lateinit var closeButton: ImageView

    override fun doOnCreate() {
        super.doOnCreate()
        goToCartButton.setOnClickListener { buttonClick(goToCartButton) }
        purchaseNowButton.setOnClickListener { buttonClick(purchaseNowButton) }
        stayInMarketButton.setOnClickListener { buttonClick(stayInMarketButton) }
        closeButton.setOnClickListener { dismiss() }
    }

    /**
     * The clicked view is compared against each bound button, so goToCart yields 0, purchaseNow
     * yields 1 and stayInMarket yields 2. Any other view skips the callback and just dismisses.
     */
    fun buttonClick(view: View) {
        if (view == goToCartButton) completion(GO_TO_CART)
        else if (view == purchaseNowButton) completion(PURCHASE_NOW)
        else if (view == stayInMarketButton) completion(CONTINUE)

        // Dismissal happens after completion here, so the callback runs while the dialog is still
        // showing.
        dismiss()

    }

    override fun getLayoutRes(): Int {
        return R.layout.gdk_cart_modal_finish
    }
}
