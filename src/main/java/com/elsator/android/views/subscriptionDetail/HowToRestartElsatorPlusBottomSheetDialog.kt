/*
 * Shows a bottom sheet whose title, subtitle, button label and icon come from a
 * SubscriptionCancelFlowState passed in through the fragment arguments. newInstance stores the
 * state under the key "data". onCreateView inflates the layout and sets the sheet to open expanded
 * once the dialog shows. onActivityCreated then reads the state back and fills the views. The
 * close icon and the button both dismiss the sheet. The binding must be inflated in onCreateView
 * before onActivityCreated uses it.
 */
package com.elsator.android.views.subscriptionDetail

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.SubscriptionCancelFlowState
import com.elsator.android.databinding.BsDialogHowToRestartPlanBinding
import com.elsator.android.manager.ImageManager
import com.elsator.android.views.base.BottomSheetBaseFragment

class HowToRestartElsatorPlusBottomSheetDialog : BottomSheetBaseFragment() {
    private lateinit var binding: BsDialogHowToRestartPlanBinding
    /**
     * Stays null until onActivityCreated reads the "data" argument, so it also stays null when
     * that key was never set.
     */
    private var data: SubscriptionCancelFlowState? = null

    companion object {
        val TAG = "HowToRestartElsatorPlusBottomSheetDialog"

        /**
         * Builds the fragment with its state in the arguments Bundle, which Android keeps when it
         * recreates the fragment; the "data" key must match the one read in onActivityCreated.
         */
        fun newInstance(stateData: SubscriptionCancelFlowState): HowToRestartElsatorPlusBottomSheetDialog {
            val args = Bundle()
            val fragment = HowToRestartElsatorPlusBottomSheetDialog()
            args.putParcelable("data", stateData)
            fragment.arguments = args
            return fragment
        }
    }

    private fun isDialogCancelable(isCancellable: Boolean) {
        setCancelable(isCancellable)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Makes the window resize when the soft keyboard appears, so the sheet content is not
        // covered.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding = BsDialogHowToRestartPlanBinding.inflate(inflater, container, false)
        // Expand the sheet once the dialog is shown
        dialog?.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            // This is the sheet's container view inside BottomSheetDialog, which
            // BottomSheetBehavior.from needs.
            val sheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!

            if (sheet != null) {
                val behavior = BottomSheetBehavior.from(sheet).apply {
                    // Opens the sheet at full height instead of its collapsed peek height.
                    state = BottomSheetBehavior.STATE_EXPANDED
                    isDraggable = true
                }

                behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {}

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })
            }
        }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        arguments?.let { safeArgs ->
            if (safeArgs.containsKey("data")) {
                data = safeArgs.getParcelable<SubscriptionCancelFlowState>("data")
            }
        }
        // If no state was passed, these get null and the TextViews show empty text.
        binding.tvTitle.text = data?.title
        binding.subtextTv.text = data?.subTitle
        binding.btnCta.text = data?.cta
        ImageManager.loadImage(binding.ivIcon, data?.icon)

        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.btnCta.setOnClickListener {
            dismiss()
        }
        // Lets a back press or a tap outside the sheet dismiss it as well.
        isDialogCancelable(true)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
