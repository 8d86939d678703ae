/*
 * Shows a dismissible bottom sheet whose title and subtitle come from a PremiumCta. newInstance
 * stores the CTA in the arguments under "cta", and onActivityCreated reads it back and binds both
 * texts. onCreateView inflates the layout and registers a show listener, so configureBottomSheet
 * runs only once the dialog is displayed and its sheet view exists. The close icon and the CTA
 * button both just dismiss.
 */
package com.elsator.android.views.payout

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
import com.elsator.android.data.model.PremiumCta
import com.elsator.android.databinding.BsDialogHowToCancelAutopayBinding
import com.elsator.android.views.base.BottomSheetBaseFragment

class HowToCancelAutopayBottomSheetDialog : BottomSheetBaseFragment() {

    private lateinit var binding: BsDialogHowToCancelAutopayBinding
    /**
     * Stays null when the arguments lack "cta", and the two text views then get null text.
     */
    private var data: PremiumCta? = null

    private fun isDialogCancelable(cancelable: Boolean) {
        isCancelable = cancelable
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Lets the window resize when the soft keyboard opens rather than staying under it.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding = BsDialogHowToCancelAutopayBinding.inflate(inflater, container, false)
        dialog?.setOnShowListener { configureBottomSheet(it) }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.let {
            // This key must match the one newInstance writes.
            if (it.containsKey("cta")) {
                data = it.getParcelable("cta")
            }
        }

        binding.tvTitle.text = data?.title
        binding.subtextTv.text = data?.subTitle
        binding.ivClose.setOnClickListener { dismiss() }
        binding.btnCta.setOnClickListener { dismiss() }
        // Allows the sheet to be cancelled, such as by back press, as well as through the two
        // buttons.
        isCancelable = true
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    companion object {
        val TAG = "HowToCancelAutopayBottomSheetDialog"

        @JvmStatic
        private fun configureBottomSheet(di: DialogInterface) {
            // Requires a BottomSheetDialog that holds R.id.design_bottom_sheet, or else the cast
            // or the !! below throws.
            val bottomSheetDialog = di as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
            bottomSheetBehavior.isDraggable = true
            bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {}
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }

        /**
         * Passing the CTA through the arguments Bundle, not the constructor, lets it survive
         * fragment recreation.
         */
        fun newInstance(cta: PremiumCta): HowToCancelAutopayBottomSheetDialog {
            val args = Bundle()
            val fragment = HowToCancelAutopayBottomSheetDialog()

            args.putParcelable("cta", cta)
            fragment.arguments = args
            return fragment
        }
    }
}
