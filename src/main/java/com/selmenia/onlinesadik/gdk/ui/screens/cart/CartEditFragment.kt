/*
 * Shows an editable checkout form for one marketplace order and submits the entered delivery
 * details. The order arrives through the fragment arguments. onCreateView injects dependencies,
 * binds the views and calls loadView, which fills the order summary and wires the click listeners.
 * The purchase button runs purchaseAction. It checks the form fields one at a time, then sends
 * them through SignalClient.makeOrder. A progress indicator stays visible while that request runs,
 * and a dialog reports the result. The presenter is a no-op, so all the logic lives in the
 * fragment.
 */
package com.selmenia.onlinesadik.gdk.ui.screens.cart

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import butterknife.BindView

import com.hbb20.CountryCodePicker
import com.selmenia.onlinesadik.R
import com.selmenia.onlinesadik.gdk.api.SignalClient
import com.selmenia.onlinesadik.gdk.api.models.MarketOrder
import com.selmenia.onlinesadik.gdk.ssignalkit.afterDisposed
import com.selmenia.onlinesadik.gdk.ssignalkit.beforeStarted
import com.selmenia.onlinesadik.gdk.ui.PlaceholderMVPView
import com.selmenia.onlinesadik.gdk.ui.components.dialogs.DoubleOptionsDialog
import com.selmenia.onlinesadik.ui.base.BaseActivity
import com.selmenia.onlinesadik.ui.base.BaseFragment
import com.selmenia.onlinesadik.ui.base.Presenter
import com.selmenia.onlinesadik.ui.dialogs.AlertDialog
import com.selmenia.onlinesadik.ui.main.MainActivity

import kz.quanono.uikit.tool.UIKit

private const val ARG_ORDER = "ARG_ORDER"

class CartEditFragment() : BaseFragment() {

    /**
     * The order goes into the arguments, not a field, so the no-argument primary constructor can
     * still rebuild the fragment with the same order.
     */
    constructor(order: MarketOrder) : this() {
        arguments = bundleOf(ARG_ORDER to order)
    }

    // Kept in the arguments, which the fragment that the system rebuilds gets back.
    val order get() = requireArguments().getSerializable(ARG_ORDER) as MarketOrder

    @BindView(R.id.more_button)
    lateinit var moreButton: ImageView

    @BindView(R.id.back)
    lateinit var backButton: FrameLayout

    @BindView(R.id.titleTextView)
    lateinit var titleTextView: TextView

    @BindView(R.id.statusTextView)
    lateinit var statusTextView: TextView

    @BindView(R.id.servicePriceTextView)
    lateinit var servicePriceTextView: TextView

    @BindView(R.id.serviceCountTextView)
    lateinit var serviceCountTextView: TextView

    @BindView(R.id.summaryTextView)
    lateinit var summaryTextView: TextView

    @BindView(R.id.purchaseButton)
    lateinit var purchaseButton: FrameLayout

    @BindView(R.id.countryCode)
    lateinit var mCountryCodePicker: CountryCodePicker

    @BindView(R.id.phoneNumberEditText)
    lateinit var phoneNumberEditText: EditText

    @BindView(R.id.nameEditText)
    lateinit var nameEditText: EditText

    @BindView(R.id.addressEditText)
    lateinit var addressEditText: EditText

    @BindView(R.id.houseNumberEditText)
    lateinit var houseNumberEditText: EditText

    @BindView(R.id.apartmentNumberEditText)
    lateinit var apartmentNumberEditText: EditText

    @BindView(R.id.commentEditText)
    lateinit var commentEditText: EditText

    @BindView(R.id.editAdditionalButton)
    lateinit var editAdditionalButton: LinearLayout

    @BindView(R.id.modalBackground)
    lateinit var modalBackground: FrameLayout

    @BindView(R.id.serviceNameTextView)
    lateinit var serviceNameTextView: TextView


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.gdk_screen_marketplace_order_create, container, false)

        (activity as? BaseActivity)?.activityComponent()?.inject(this)
        (activity as? MainActivity)?.showHideTopAppBar(false)
        // Views must be bound before loadView, because loadView reads and sets listeners on every
        // bound view.
        bindViews(view)
        loadView()
        return view
    }

    private fun loadView() {
        // Falls back to the UIKit context. If neither is available, it returns before any text or
        // listener is set, so the screen stays blank and inert.
        val context = context ?: UIKit.context ?: return
        val advert = order.getMainAdvert()

        backButton.setOnClickListener { activity?.onBackPressed() }
        titleTextView.text = "Заказ #" + order.id
        statusTextView.text = order.status ?: ""
        serviceNameTextView.text = advert?.advert?.name ?: ""
        // A price of "1500" shows as "1500 ₽". With no main advert or no price, only " ₽" is
        // shown.
        servicePriceTextView.text = (advert?.price ?: "") + " ₽"
        serviceCountTextView.text = "x" + (advert?.quantity ?: 0)
        // The count row shows only for a known quantity other than 1. For example, quantity 3
        // shows "x3", while quantity 1 or a missing advert hides the row.
        serviceCountTextView.visibility = if (advert == null || advert.quantity == 1) View.GONE else View.VISIBLE
        summaryTextView.text = order.price + " ₽"

        purchaseButton.setOnClickListener { purchaseAction() }

        // Links the picker to the phone field so the selected country code applies to the number
        // typed there.
        mCountryCodePicker.registerCarrierNumberEditText(phoneNumberEditText)
        mCountryCodePicker.setPhoneNumberValidityChangeListener {

        }
        // Moves the cursor to the start each time the phone field gains focus.
        phoneNumberEditText.setOnFocusChangeListener { _, p1 ->
            if (p1) phoneNumberEditText.setSelection(0)
        }

        moreButton.setOnClickListener { showOptions() }

    }

    /**
     * Checks the fields in a fixed order: comment, name, address, house number, apartment number,
     * phone. Only the first empty field gets focus and an error dialog, and the method stops
     * there. A field holding only spaces counts as filled.
     */
    private fun purchaseAction() {
        if (commentEditText.text.isEmpty()) {
            commentEditText.requestFocus()
            (activity as? BaseActivity)?.showErrorDialog(R.string.cartCommentRequired)
            return
        }
        if (nameEditText.text.isEmpty()) {
            nameEditText.requestFocus()
            (activity as? BaseActivity)?.showErrorDialog(R.string.cartNameRequired)
            return
        }
        if (addressEditText.text.isEmpty()) {
            addressEditText.requestFocus()
            (activity as? BaseActivity)?.showErrorDialog(R.string.cartAddressRequired)
            return
        }
        if (houseNumberEditText.text.isEmpty()) {
            houseNumberEditText.requestFocus()
            (activity as? BaseActivity)?.showErrorDialog(R.string.cartHouseNumberRequired)
            return
        }
        if (apartmentNumberEditText.text.isEmpty()) {
            apartmentNumberEditText.requestFocus()
            (activity as? BaseActivity)?.showErrorDialog(R.string.cartApartmentNumberRequired)
            return
        }
        if (phoneNumberEditText.text.isEmpty()) {
            phoneNumberEditText.requestFocus()
            (activity as? BaseActivity)?.showErrorDialog(R.string.cartPhoneNumberRequired)
            return
        }

        // Read only after every check passes. The house number is sent as the entrance argument
        // and the apartment number as the floor argument.
        val orderId = order.id
        val comment = commentEditText.text.toString()
        val name = nameEditText.text.toString()
        val address = addressEditText.text.toString()
        val phoneNumber = phoneNumberEditText.text.toString()
        val entrance = houseNumberEditText.text.toString()
        val floor = apartmentNumberEditText.text.toString()


        SignalClient.instance.makeOrder(orderId,comment,name,address,phoneNumber,entrance,floor)
            .beforeStarted {
                showActivityIndicator()
            }
            .afterDisposed {
                hideActivityIndicator()
            }
            .start({ _ ->
                activity?.onBackPressed()
                context?.also {
                    AlertDialog(it, "Статус заказа изменен.")
                        .show()
                }
            }, { error ->
                // Failures are logged and shown to the user in a dialog, and the indicator is
                // still hidden.
                Log.e("ERROR", error.localizedMessage ?: "")
                context?.also {
                    AlertDialog(it, "Не удалось оформить заказ.")
                        .show()
                }
            })
    }

    /**
     * Returns a fresh presenter that ignores attach and detach, which satisfies BaseFragment
     * without any MVP logic.
     */
    override fun getPresenter(): Presenter<PlaceholderMVPView> {
        return object : Presenter<PlaceholderMVPView> {
            override fun attachView(mvpView: PlaceholderMVPView) {}
            override fun detachView() {}
        }
    }

    /**
     * Opens a two-option dialog with fixed labels and an empty callback. It uses context!!, so
     * calling it while the fragment is detached throws.
     */
    fun showOptions() {
        DoubleOptionsDialog(
            context!!,
            "Перейти в объявление",
            "Профиль автора",
            {

            }).show()
    }
}
