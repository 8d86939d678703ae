/*
 * Shows a bottom sheet that collects free-text feedback and sends it as a "feedback" analytics
 * event tagged with the source screen and section given to newInstance. onCreateView inflates the
 * binding and sets a show listener that expands the sheet. onActivityCreated then reads the
 * arguments, wires the submit button and schedules the keyboard to open. onDismiss cancels a
 * keyboard request that is still pending. The binding must be set in onCreateView before
 * onActivityCreated uses it.
 */
package com.elsator.android.views.referNEarn

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.databinding.BsDialogCategoryFeedbackBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BottomSheetBaseFragment

class CategoryFeedbackBottomSheetDialog : BottomSheetBaseFragment() {

    private lateinit var binding: BsDialogCategoryFeedbackBinding
    /**
     * A Handler built without a looper uses the looper of the thread that constructs the fragment;
     * here it holds only the delayed keyboard request.
     */
    private val keyboardHandler = Handler()
    var sourceSection: String? = null
    var sourceScreen: String? = null

    companion object {
        val TAG = "CategoryFeedbackBottomSheetDialog"

        /**
         * The argument keys must match the ones onActivityCreated reads back.
         */
        fun newInstance(sourceScreen: String, sourceSection: String): CategoryFeedbackBottomSheetDialog {
            val args = Bundle()
            val fragment = CategoryFeedbackBottomSheetDialog()
            args.putString("source_screen", sourceScreen)
            args.putString("source_section", sourceSection)
            fragment.arguments = args
            return fragment
        }
    }

    private fun isDialogCancelable(dialogCancelable: Boolean) {
        isCancelable = dialogCancelable
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The keyboard opens 500 ms later. Since requireContext throws once the fragment is
        // detached, onDismiss removes this pending call.
        keyboardHandler.postDelayed({ showKeyboardDelayed() }, 500L)
        // Without these keys, for example when the sheet is not built through newInstance, both
        // fields stay null and are sent as null event properties.
        if (arguments?.containsKey("source_section") == true)
            sourceSection = arguments?.getString("source_section")
        if (arguments?.containsKey("source_screen") == true)
            sourceScreen = arguments?.getString("source_screen")
        binding.btnSubmit.setOnClickListener { onSubmitClick(it) }
        this.isCancelable = true
    }

    override fun onDismiss(dialog: DialogInterface) {
        // A null token removes every pending callback and message on this handler.
        keyboardHandler.removeCallbacksAndMessages(null)
        super.onDismiss(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // ADJUST_RESIZE resizes the dialog window when the keyboard opens, so the input stays
        // visible.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding = BsDialogCategoryFeedbackBinding.inflate(inflater, container, false)
        // The listener is set before the dialog is shown, so the sheet expands every time it
        // appears.
        dialog?.setOnShowListener { expandBottomSheet(it) }
        return binding.root
    }

    private fun showKeyboardDelayed() {
        CommonUtil.showKeyboard(requireContext())
    }

    private fun onSubmitClick(view: View?) {
        // The text is not trimmed, so input made only of spaces passes this check and is
        // submitted.
        if (binding.etInput.text.toString().isNotEmpty()) {
            EventsManager
                .setEventName("feedback")
                .addProperty("status", "submitted")
                .addProperty("message", binding.etInput.text.toString())
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .send()
            // The keyboard is hidden through the input view, then the sheet closes and a
            // confirmation toast follows.
            CommonUtil.hideKeyboard(binding.etInput)
            dismiss()
            showToast("Feedback Submitted", 0)
        } else
            showToast("Feedback Daalein", 0)
    }

    private fun expandBottomSheet(dialog: DialogInterface) {
        val bottomSheetDialog = dialog as BottomSheetDialog
        // expand the bottom sheet fully
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!! as FrameLayout?
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            // STATE_EXPANDED together with fit-to-contents opens the sheet at its full content
            // height instead of a peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isFitToContents = true
            // The registered callback has empty bodies, so state changes and slides have no
            // effect.
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }

    }
}
