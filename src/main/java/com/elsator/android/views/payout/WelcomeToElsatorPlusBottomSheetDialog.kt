/*
 * Shows a subscription welcome popup as a bottom sheet, filled from a SubsRestartPopup passed in
 * the fragment arguments, with either a video player or an icon above the title, plan title,
 * subtitle and call-to-action text. newInstance packs the optional values into a Bundle, and
 * onActivityCreated reads them back into fields, clears a stored popup date, logs a "viewed"
 * payment_funnel event and wires the buttons. Both close icons and the CTA log an event, publish a
 * RESTART_APP action on RxBus unless the source section contains "top_nav", then dismiss. Pause,
 * resume and dismiss drive the video player while its view is visible.
 */
package com.elsator.android.views.payout

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.core.view.isVisible

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SubsRestartPopup
import com.elsator.android.databinding.BsDialogWelcomeToElsatorPlusBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.views.base.BottomSheetBaseFragment

class WelcomeToElsatorPlusBottomSheetDialog : BottomSheetBaseFragment() {
    /**
     * Set in onCreateView; onPause, onResume and onDismiss read it, so they depend on onCreateView
     * having run first.
     */
    private lateinit var binding: BsDialogWelcomeToElsatorPlusBinding
    /**
     * These four stay null unless the matching argument key was written by newInstance.
     */
    var sourceScreen: String? = null
    var sourceSection: String? = null
    var series: Series? = null
    var popupdata: SubsRestartPopup? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding = BsDialogWelcomeToElsatorPlusBinding.inflate(inflater, container, false)
        dialog?.apply {
            // Runs once the dialog is shown, when the internal design_bottom_sheet view exists;
            // the !! throws if that view is not found.
            setOnShowListener { di ->
                // Open the sheet fully expanded and skip the collapsed state
                val d = di as BottomSheetDialog
                val bottomSheetInternal =
                    d.findViewById<View>(R.id.design_bottom_sheet)!! as FrameLayout
                BottomSheetBehavior.from(bottomSheetInternal).apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    skipCollapsed = true
                    // Both callback methods are empty, so registering it changes nothing in
                    // behaviour.
                    addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onStateChanged(bottomSheet: View, newState: Int) {}

                        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                    })
                }
            }
        }
        return binding.root
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each containsKey check mirrors a put in newInstance, and a null argument there means the
        // key is absent here.
        if (arguments?.containsKey("source_screen") == true) {
            sourceScreen = arguments?.getString("source_screen")
        }
        if (arguments?.containsKey("series") == true) {
            series = arguments?.getParcelable("series")
        }
        if (arguments?.containsKey("source_section") == true) {
            sourceSection = arguments?.getString("source_section")
        }
        if(arguments?.containsKey("popup_data")==true){
            popupdata = arguments?.getParcelable("popup_data")
        }
        // Clears the stored mandate start popup date as soon as the sheet is set up, before the
        // user presses anything.
        SharedPreferenceManager.setMandateStartPopupDateShown(null)

        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "viewed")
            .addProperty("screen", "welcome_elsator_plus_dialog")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .send()

        // The video branch wins whenever videoUrl is non-null: if both videoUrl and icon are set,
        // the video shows and the icon is ignored.
        if(popupdata?.videoUrl!=null){
            binding.topCont.visibility = View.GONE
            binding.videoCont.visibility= View.VISIBLE
            val videoUri = Uri.parse(popupdata?.videoUrl)
            videoUri?.let {
                binding.videoPlayer.setVideoUri(it  , 0 , "")
                binding.videoPlayer.hideControls()
            }
        }
        else{
            // With neither a video URL nor an icon, both containers keep the visibility the layout
            // gives them.
            popupdata?.icon?.let {
                ImageManager.loadImage(binding.ivIcon, it)
                binding.videoCont.visibility = View.GONE
                binding.topCont.visibility = View.VISIBLE
            }
        }

        // Title, plan title and subtitle are assigned even when null, which leaves the TextView
        // empty; the CTA text is only replaced when non-null, so the layout's own label stays
        // otherwise.
        binding.tvTitle.text =  popupdata?.title
        binding.tvPlanType.text =  popupdata?.planTitle
        binding.tvSubtitle.text =  popupdata?.subTitle
        popupdata?.cta?.let {
            binding.btnCta.text =  it
        }

        binding.ivClose.setOnClickListener {
            EventsManager
                .setEventName("payment_funnel")
                .addProperty("status", "close_clicked")
                .addProperty("screen", "welcome_elsator_plus_dialog")
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .send()
            // For example, a null or empty section publishes the restart, "home_top_nav" does not,
            // and "banner" does; the !! is only reached after the null-or-empty test has failed.
            if (sourceSection.isNullOrEmpty() || !sourceSection!!.contains("top_nav")) {
                RxBus.publish(RxEvent.Action(RxEventType.RESTART_APP, "start_watching"))
            }
            dismiss()
        }
        // Second close icon, with the same event, restart rule and dismiss as ivClose.
        binding.ivClose1.setOnClickListener {
            EventsManager
                .setEventName("payment_funnel")
                .addProperty("status", "close_clicked")
                .addProperty("screen", "welcome_elsator_plus_dialog")
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .send()
            if (sourceSection.isNullOrEmpty() || !sourceSection!!.contains("top_nav")) {
                RxBus.publish(RxEvent.Action(RxEventType.RESTART_APP, "start_watching"))
            }
            dismiss()
        }
        // Same flow as the close icons except the event status is "watched_clicked".
        binding.btnCta.setOnClickListener {
            EventsManager
                .setEventName("payment_funnel")
                .addProperty("status", "watched_clicked")
                .addProperty("screen", "welcome_elsator_plus_dialog")
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .send()
            if (sourceSection.isNullOrEmpty() || !sourceSection!!.contains("top_nav")) {
                RxBus.publish(RxEvent.Action(RxEventType.RESTART_APP, "start_watching"))
            }
            dismiss()
        }
        // Turns off back-press and outside-tap dismissal, so the sheet only closes through one of
        // the three buttons.
        isCancelable = false
    }



    private fun isDialogCancelable(cancelable: Boolean) {
        isCancelable = cancelable
    }



    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // isVisible checks the player view's own visibility, not videoCont's; this file only
        // toggles the containers.
        if(binding.videoPlayer.isVisible)
            binding.videoPlayer.releaseExoPlayer()
    }

    override fun onPause() {
        super.onPause()
        if(binding.videoPlayer.isVisible)
            binding.videoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        if(binding.videoPlayer.isVisible)
            binding.videoPlayer.play()
    }

    companion object {
        val TAG: String = "WelcomeToElsatorPlusBottomSheetDialog"

        fun newInstance(
            sourceScreen: String? = null,
            sourceSection: String? = null,
            popupData : SubsRestartPopup? = null,
            series: Series? = null
        ): WelcomeToElsatorPlusBottomSheetDialog {
            // The fragment is created inside apply, and the return exits newInstance directly with
            // this Bundle attached; null parameters are left out so their keys are absent.
            Bundle().apply {
                val fragment = WelcomeToElsatorPlusBottomSheetDialog()
                popupData?.let {
                    putParcelable("popup_data", it)
                }
                series?.let {
                    putParcelable("series", it)
                }
                sourceScreen?.let {
                    putString("source_screen", it)
                }
                sourceSection?.let {
                    putString("source_section", it)
                }
                fragment.arguments = this
                return fragment
            }
        }
    }
}
