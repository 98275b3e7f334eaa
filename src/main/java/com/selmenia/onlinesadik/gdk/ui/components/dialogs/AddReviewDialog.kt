/*
 * Dialog for writing a review, with a text field, a star bar, and cancel and send buttons.
 * doOnCreate wires both buttons to buttonClick. On send, buttonClick reads the text and rating and
 * passes them to completion; either button then dismisses the dialog.
 */
package com.selmenia.onlinesadik.gdk.ui.components.dialogs

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView

import butterknife.BindView

import com.selmenia.onlinesadik.R
import com.selmenia.onlinesadik.ui.dialogs.BlurDialog

class AddReviewDialog(context: Context, val completion: (String, Float) -> Unit) : BlurDialog(context) {

    override fun getLayoutRes(): Int {
        return R.layout.gdk_add_review_dialog
    }

    @BindView(R.id.cancelTextView)
    lateinit var cancelTextView: TextView

    @BindView(R.id.sendTextView)
    lateinit var sendTextView: TextView

    @BindView(R.id.complaintDetailsEditText)
    lateinit var complaintDetailsEditText: EditText

    @BindView(R.id.rating_bar)
    lateinit var ratingBar: RatingBar






    override fun doOnCreate() {
        super.doOnCreate()

        this.cancelTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                buttonClick(cancelTextView)
            }
        })

        this.sendTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                buttonClick(sendTextView)
            }
        })
    }

    fun buttonClick(view: View){
        // The branch depends on which view was clicked. Cancel never calls completion, so the
        // caller hears only of sent reviews. An empty message is still sent as an empty string,
        // with whatever rating the bar holds.
        if (view == sendTextView){
            val msg: String = complaintDetailsEditText.text.toString()
            val rating = ratingBar.rating
            this.completion(msg, rating)
        }
        // Dismissal comes after completion, so if completion throws, the dialog stays open.
        dismiss()
    }




}
