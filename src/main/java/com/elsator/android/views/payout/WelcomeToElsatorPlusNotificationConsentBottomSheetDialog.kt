/*
 * Shows a fully expanded bottom sheet whose icon, title and two button labels come from an
 * AutopayConsentPopup passed in the fragment arguments, and reports views and button taps as
 * "payment_funnel" events. newInstance packs the popup data, series and source strings into a
 * Bundle. onCreateView inflates the binding and registers the expand-on-show listener.
 * onActivityCreated then reads the arguments back into the public fields, logs the view, and binds
 * the text and click handlers. The binding must be inflated in onCreateView before
 * onActivityCreated uses it, because it is lateinit and would throw otherwise.
 */
package com.elsator.android.views.payout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.AutopayConsentPopup
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.BsDialogWelcomeToElsatorPlusNotificationConsentBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.views.base.BottomSheetBaseFragment

class WelcomeToElsatorPlusNotificationConsentBottomSheetDialog : BottomSheetBaseFragment() {
    private lateinit var binding: BsDialogWelcomeToElsatorPlusNotificationConsentBinding
    var popupdata : AutopayConsentPopup? = null
    var series: Series? = null
    var sourceScreen: String? = null
    var sourceSection: String? = null
    /**
     * Screen name sent with every event from this sheet, so the viewed, confirm and decline events
     * can be grouped by it.
     */
    private val SCREEN = "welcome_notification_consent_popup"
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each key is read only when present, and newInstance leaves out null optional values, so
        // a missing key leaves its field null.
        if(arguments?.containsKey("source_screen") == true){
            sourceScreen = arguments?.getString("source_screen")
        }
        if(arguments?.containsKey("series") == true){
            series = arguments?.getParcelable("series")
        }
        if(arguments?.containsKey("source_section") == true){
            sourceSection = arguments?.getString("source_section")
        }
        if(arguments?.containsKey("popup_data") == true){
            popupdata = arguments?.getParcelable("popup_data")
        }
        // Called with null every time onActivityCreated runs for this sheet, before the view event
        // is sent.
        SharedPreferenceManager.setMandateStartPopupDateShown(null)
        // Sent once per onActivityCreated, so recreating the fragment logs another "viewed" event.
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "viewed")
            .addProperty("screen", SCREEN)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .send()
        // The icon is loaded only when the popup has one; otherwise ivIcon keeps whatever the
        // layout sets.
        if(popupdata?.icon != null){
            ImageManager.loadImage(binding.ivIcon, popupdata?.icon)
        }
        binding.tvTitle.text = popupdata?.title
        binding.confirm.text = popupdata?.confirmCta
        // Confirm and decline differ only in the "status" value they log; neither passes the
        // choice to a caller, and both just dismiss.
        binding.confirm.setOnClickListener {
            EventsManager
                .setEventName("payment_funnel")
                .addProperty("status", "confirm")
                .addProperty("screen", SCREEN)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .send()
            dismiss()
        }
        binding.decline.text = popupdata?.declineCta
        binding.decline.setOnClickListener {
            EventsManager
                .setEventName("payment_funnel")
                .addProperty("status", "decline")
                .addProperty("screen", SCREEN)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .send()
            dismiss()
        }
    }

    companion object {
        val TAG = WelcomeToElsatorPlusNotificationConsentBottomSheetDialog::class.java.simpleName

        /**
         * autopayConsentPopup is the only required argument. Null optional values are skipped
         * rather than stored, which is what the containsKey checks in onActivityCreated depend on.
         */
        fun newInstance(
            sourceScreen: String? = null,
            sourceSection: String? = null,
            autopayConsentPopup: AutopayConsentPopup,
            series: Series? = null
        ):WelcomeToElsatorPlusNotificationConsentBottomSheetDialog {
            val args = Bundle()
            val fragment = WelcomeToElsatorPlusNotificationConsentBottomSheetDialog()
            args.putParcelable("popup_data", autopayConsentPopup)
            series?.let { args.putParcelable("series", it) }
            sourceScreen?.let { args.putString("source_screen", it) }
            sourceSection?.let { args.putString("source_section", it) }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Resize mode makes the window shrink when the soft keyboard opens, rather than letting
        // the keyboard cover the sheet.
        dialog?.window?.let {
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        binding = BsDialogWelcomeToElsatorPlusNotificationConsentBinding.inflate(
            inflater,
            container,
            false
        )
        // Fully expand the sheet once the dialog is shown
        dialog?.setOnShowListener { di ->
            val d = di as BottomSheetDialog
            // design_bottom_sheet is the Material container view that holds the inflated content,
            // and its behavior controls expansion.
            val bottomSheetInternal = d.findViewById<View>(R.id.design_bottom_sheet)!! as FrameLayout
            bottomSheetInternal?.let {
                BottomSheetBehavior.from(it).run {
                    // Opening expanded with skipCollapsed set means dragging the sheet down hides
                    // it instead of stopping at the peek height.
                    state = BottomSheetBehavior.STATE_EXPANDED
                    skipCollapsed = true
                    addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                        }
                    })
                }
            }
        }

        return binding.root
    }

}
