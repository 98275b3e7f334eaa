/*
 * Shows a dialog built from an address-selection layout, with a cancel button that dismisses it
 * and a bound LinearLayout container. The nested item class is a view inflated from its own layout
 * that shows one title string.
 */
package com.selmenia.onlinesadik.gdk.ui.components.dialogs

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import com.selmenia.onlinesadik.R
import com.selmenia.onlinesadik.gdk.ui.components.BaseInflateView
import com.selmenia.onlinesadik.ui.dialogs.BlurDialog

class SelectAddressDialog(context: Context, val completion: (String) -> Unit):BlurDialog(context){
    @BindView(R.id.cancelButton)
    lateinit var cancelButton: TextView

    @BindView(R.id.contentButtons)
    lateinit var contentButtons: LinearLayout

    override fun getLayoutRes(): Int
        = R.layout.gdk_dialog_select_address


    override fun doOnCreate() {
        super.doOnCreate()
        cancelButton.setOnClickListener {  dismiss() }
    }


    class SelectAddressDialogItem(context: Context): BaseInflateView(context) {

        @BindView(R.id.itemTitle)
        lateinit var itemTitle: TextView

        override val layoutRes: Int get() {
            return R.layout.gdk_dialog_address_item
        }

        /**
         * itemTitle must be bound before this runs, since reading an unset lateinit throws
         * UninitializedPropertyAccessException.
         */
        fun update(title: String) {
            itemTitle.text = title
        }
    }
}
