/*
 * Shows one image from a URL in a dialog. Glide loads the image into the bound image view when the
 * dialog is created, and a close button dismisses the dialog.
 */
package com.selmenia.onlinesadik.gdk.ui.components.dialogs

import android.content.Context
import android.widget.ImageView
import butterknife.BindView
import com.selmenia.onlinesadik.R
import com.bumptech.glide.Glide
import com.selmenia.onlinesadik.ui.dialogs.BlurDialog

class ImageFullScreenDialog(context: Context, val imageURL: String): BlurDialog(context) {

    override fun getLayoutRes(): Int
        = R.layout.gdk_modal_image

    @BindView(R.id.closeButton)
    lateinit var closeButton: ImageView


    @BindView(R.id.imageView)
    lateinit var imageView: ImageView

    override fun doOnCreate() {
        super.doOnCreate()
        closeButton.setOnClickListener {
            dismiss()
        }

        // Glide loads asynchronously, so the image view can stay empty for a moment after the
        // dialog appears.
        Glide.with(context)
                .load(imageURL)
                .into(imageView)
    }

}
