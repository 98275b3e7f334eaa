/*
 * Shows a complaint form, passing the typed details to onSend when the user taps Send. Cancel only
 * dismisses the form.
 */
package com.selmenia.onlinesadik.gdk.ui.components.dialogs

import android.content.Context
import android.widget.EditText
import android.widget.TextView

import butterknife.BindView

import com.selmenia.onlinesadik.R
import com.selmenia.onlinesadik.ui.dialogs.BlurDialog

import rx.functions.Action1

class ComplainDialogMarketplace(context: Context, private val onSend: Action1<String>) : BlurDialog(context) {

    @BindView(R.id.complaintDetailsEditText)
    lateinit var complaintDetailsEditText: EditText
    @BindView(R.id.cancelButton)
    lateinit var cancelTextView: TextView
    @BindView(R.id.sendButton)
    lateinit var sendTextView: TextView

    override fun doOnCreate() {
        cancelTextView.setOnClickListener { dismiss() }
        sendTextView.setOnClickListener {
            // The dialog closes before onSend runs, and the text is sent as typed, even when
            // empty.
            this.dismiss()
            onSend.call(complaintDetailsEditText.text.toString())
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.gdk_dialog_complaint_marketplace
    }
}
