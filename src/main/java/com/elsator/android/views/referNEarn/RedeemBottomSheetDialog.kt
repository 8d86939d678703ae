/*
 * Collects a redeem amount in a bottom sheet and starts a payout through
 * ReferNEarnRedeemViewModel, with the outcome returned through the ReferNEarnRedeemModule.Listener
 * callbacks. The value given to newInstance prefills the field. A text watcher enables submit only
 * for positive integers, and submit itself requires at least 100. A visible preloader marks a
 * pending request and blocks further submits. Success publishes UPDATE_REDEEM_PAYOUT on RxBus,
 * shows a status sheet unless the payout is completed, then dismisses; failure shows the returned
 * message.
 */
package com.elsator.android.views.referNEarn

import android.os.Bundle
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.ReferAndEarnPayout
import com.elsator.android.databinding.BsDialogReferNEarnRedeemBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BottomSheetBaseFragment
import com.elsator.android.views.base.BottomSheetDialogFragmentFactory

class RedeemBottomSheetDialog : BottomSheetBaseFragment(), ReferNEarnRedeemModule.Listener {

    /**
     * Stays null until onActivityCreated, so an earlier initiatePayout call through ?. would do
     * nothing.
     */
    private var viewModel: ReferNEarnRedeemViewModel? = null
    /**
     * Assigned in onCreateView; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: BsDialogReferNEarnRedeemBinding
    /**
     * Analytics events report this argument value, while the payout request sends the field's
     * current text.
     */
    var amount: Int? = null

    companion object {
        val TAG: String = "RedeemBottomSheetDialog"

        /**
         * Stores the amount under "order_amount", the key onActivityCreated reads back;
         * newInstance(250) opens with "250" and submit enabled.
         */
        fun newInstance(amount: Int): RedeemBottomSheetDialog {
            val bundle = Bundle()
            val dialog = RedeemBottomSheetDialog().apply {
                bundle.apply {
                    putInt("order_amount", amount)
                }
            }
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Resizing keeps the amount field visible above the soft keyboard.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        binding = BsDialogReferNEarnRedeemBinding.inflate(inflater,container,false)
        dialog?.apply {
            // The sheet can only be expanded once shown, when the design_bottom_sheet container
            // exists.
            setOnShowListener {
                configureBottomSheet(it)
            }
        }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so the same view model is returned on later lookups from it.
        viewModel = ViewModelProvider(this, BottomSheetDialogFragmentFactory(this)).get(ReferNEarnRedeemViewModel::class.java)

        // Without the key, amount stays null and the field starts empty.
        arguments?.let { arg ->
            if (arg.containsKey("order_amount")) {
                amount = arg.getInt("order_amount")
            }
        }

        binding.etEnterAmount.setText(amount?.toString() ?: "")
        // The watcher is attached only afterwards, so the prefilled text would not update the
        // button without this call.
        enableDisable(binding.etEnterAmount.text.toString())
        binding.ivClose.setOnClickListener {
            dismissOnClick(it)
        }
        binding.submit.setOnClickListener {
            onSubmitClick(it)
        }
        binding.etEnterAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                enableDisable(s?.toString()?.trim()?.toString() ?: "")
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        EventsManager
            .setEventName("refer_n_earn")
            .addProperty("status", "redeem_dialog_viewed")
            .addProperty("redeem_amount", amount)
            .send()

        // Back press and touches outside the sheet can dismiss it.
        setCancelable(true)

    }

    /**
     * Submit is enabled only for a non-empty value above zero. Empty text or zero dims it to half
     * alpha. Text that does not parse as an integer also dims it.
     */
    fun enableDisable(amountStr: String) {
        // " 50 " trims to "50" and enables submit, although the 100 minimum is still enforced on
        // click.
        val string = amountStr.trim().toString()
        if (string.isNotEmpty()) {
            if ((string.toIntOrNull() ?: 0) > 0) {
                binding.submit.isEnabled = true
                binding.submit.alpha = 1f
            } else {
                binding.submit.isEnabled = false
                binding.submit.alpha = 0.5f
            }
        } else {
            binding.submit.isEnabled = false
            binding.submit.alpha = 0.5f
        }
    }

    private fun isDialogCancelable(isCancelable: Boolean) {
        setCancelable(isCancelable)
    }

    private fun configureBottomSheet(dialogInterface: DialogInterface) {
        // Assumes the interface is the BottomSheetDialog that this fragment's dialog provides.
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        val bottomSheet =
            bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet as FrameLayout)
        // Opens fully expanded instead of the default peek height; the registered callbacks do
        // nothing.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {}

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    private fun onSubmitClick(view: View) {
        // A visible preloader means a payout request is in flight, so repeated taps are ignored.
        if (binding.preloader.visibility == View.GONE) {
            val amt = binding.etEnterAmount.text.toString()
            if (CommonUtil.textIsNotEmpty(amt)) {
                // "99" shows the minimum-amount toast; "100" sends the request.
                if (amt.toInt() >= 100) {
                    EventsManager
                        .setEventName("refer_n_earn")
                        .addProperty("status", "redeem_dialog_submit_clicked")
                        .addProperty("redeem_amount", amount)
                        .send()
                    binding.preloader.visibility = View.VISIBLE
                    viewModel?.initiatePayout(amt)
                } else {
                    showToast("Kam se kam ₹100 redeem ke liye zaruri hain",0)
                }
            } else {
                showToast("Please enter amount",0)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onInitiatePayoutApiSuccess(payout: ReferAndEarnPayout) {
        // Callbacks may arrive after the sheet is detached or the activity is finishing; then
        // views and parentFragmentManager are not touched.
        if (isAdded && activity != null && !requireActivity().isFinishing) {
            binding.preloader.visibility = View.GONE
            EventsManager
                .setEventName("refer_n_earn")
                .addProperty("status", "redeem_response_${payout.status}")
                .addProperty("redeem_amount", amount)
                .addProperty("payout_redeem_amount", payout.amount)
                .addProperty("payout_id", payout.id)
                .addProperty("status", payout.status)
                .send()

            // Published before dismissal so a listener on UPDATE_REDEEM_PAYOUT can update balances
            // on the underlying screen.
            RxBus.publish(
                RxEvent.Action(
                    RxEventType.UPDATE_REDEEM_PAYOUT,
                    payout
                )
            )

            // A completed payout needs no status sheet; every other status shows one.
            if (payout.status != "payout_completed") {
                val sheet = RedeemStatusBottomSheetDialog.newInstance(
                    payout
                )
                sheet.show(parentFragmentManager, RedeemStatusBottomSheetDialog.TAG)
            }
            dismiss()
        }
    }

    override fun onInitiatePayoutApiFailure(code: Int, message: String) {
        if (isAdded && activity != null && !requireActivity().isFinishing) {
            // Hiding the preloader lets the user submit again after the error toast.
            binding.preloader.visibility = View.GONE
            EventsManager
                .setEventName("refer_n_earn")
                .addProperty("status", "redeem_response__failed")
                .addProperty("redeem_amount", amount)
                .addProperty("error_message", message)
                .addProperty("status", code)
                .send()
            showToast(message,0)
        }
    }

}
