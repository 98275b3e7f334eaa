/*
 * Shows a dialog that lists adverts as checkable rows and returns the ids the user picked.
 * Selected ids live in selectedItems, and every tap on a row toggles one id and rebuilds all rows
 * from that list. Next dismisses the dialog and passes the list to completion, while Cancel only
 * dismisses it. The bound views are lateinit, so they must be set before doOnCreate registers the
 * listeners.
 */
package com.selmenia.onlinesadik.gdk.ui.components.dialogs

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView

import com.selmenia.onlinesadik.R
import com.selmenia.onlinesadik.gdk.api.models.MarketAdvert
import com.selmenia.onlinesadik.gdk.ui.components.BaseInflateView
import com.selmenia.onlinesadik.ui.dialogs.BlurDialog

class CartConfigDialog(context: Context,
        val items: Array<MarketAdvert>,
                       val completion: (ArrayList<Int>) -> Unit) : BlurDialog(context) {

    class CheckItem(context: Context) : BaseInflateView(context) {
        @BindView(R.id.checkItem)
        lateinit var checkItemImageView: ImageView
        @BindView(R.id.titleTextView)
        lateinit var titleTextView: TextView
        @BindView(R.id.price)
        lateinit var priceTextView: TextView

        override val layoutRes: Int
            get() = R.layout.gdk_modal_additional_item

        /**
         * The check icon is picked from isChecked alone, so the row shows whatever state the
         * caller computed.
         */
        fun update(title: String, price: String, isChecked: Boolean) {
            checkItemImageView.setImageResource(if (isChecked) R.drawable.ic_cart_checked else R.drawable.ic_cart_unchecked)
            titleTextView.text = title
            priceTextView.text = price
        }
    }

    @BindView(R.id.options_holder)
    lateinit var optionsLinearLayout: LinearLayout
    @BindView(R.id.cancelTextView)
    lateinit var cancelButton: TextView
    @BindView(R.id.nextTextView)
    lateinit var nextTextView: TextView

    /**
     * Ids are kept in tap order, and the contains check before each add keeps any id from
     * appearing twice.
     */
    internal var selectedItems = arrayListOf<Int>()

    override fun doOnCreate() {
        super.doOnCreate()
        cancelButton.setOnClickListener { buttonClick() }
        nextTextView.setOnClickListener {
            dismiss()
            // The dialog is dismissed before completion runs, and the callback receives the
            // dialog's own list rather than a copy.
            completion(selectedItems)
        }
        updateItems()
    }

    /**
     * Every call removes all rows and creates new ones, so with three adverts one tap drops three
     * rows and adds three fresh ones.
     */
    internal fun updateItems() {
        optionsLinearLayout.removeAllViews()
        for (advert in items) {
            val item = CheckItem(context)
            // Checked state is derived by looking up the advert's id in selectedItems, so two
            // adverts sharing an id are always shown and toggled together.
            item.update(advert.name, advert.price, selectedItems.contains(advert.id))
            item.setOnClickListener {
                if (selectedItems.contains(advert.id))
                    selectedItems.remove(advert.id)
                else
                    selectedItems.add(advert.id)
                updateItems()
            }
            optionsLinearLayout.addView(item)
        }
    }

    /**
     * Cancel closes without calling completion, so the caller gets no result.
     */
    private fun buttonClick() {
        dismiss()
    }

    override fun getLayoutRes(): Int {
        return R.layout.gdk_cart_modal
    }
}
