/*
 * Shows a two-choice dialog with both option labels taken from the constructor. Tapping an option
 * reports its number to the completion callback and then dismisses the dialog. The cancel button
 * dismisses it without calling the callback.
 */
package com.selmenia.onlinesadik.gdk.ui.components.dialogs

import android.content.Context
import android.widget.TextView
import butterknife.BindView
import com.selmenia.onlinesadik.R
import com.selmenia.onlinesadik.ui.dialogs.BlurDialog

class DoubleOptionsDialog(context: Context, val option1Title: String, val option2Title: String, val completion: (Int) -> Unit ): BlurDialog(context, true) {

    override fun getLayoutRes(): Int
        = R.layout.gdk_dialog_double_options_fragment


    @BindView(R.id.cancelButton)
    lateinit var cancelButton: TextView

    @BindView(R.id.option1Title)
    lateinit var option1TitleTextView: TextView

    @BindView(R.id.option2Title)
    lateinit var option2TitleTextView: TextView

    override fun doOnCreate() {
        super.doOnCreate()

        option1TitleTextView.text = option1Title
        option2TitleTextView.text = option2Title

        option1TitleTextView.setOnClickListener {
            // Callers tell the options apart by these fixed numbers, 1 for the first and 2 for the
            // second, and the callback runs before dismiss().
            this.completion(1)
            dismiss()
        }
        option2TitleTextView.setOnClickListener {
            this.completion(2)
            dismiss()
        }
        cancelButton.setOnClickListener {
            dismiss()
        }

    }

}
