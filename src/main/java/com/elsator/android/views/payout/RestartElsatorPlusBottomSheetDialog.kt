/*
 * Shows a bottom sheet built from popup data passed in its arguments (top image, title, benefit
 * list) and, when the buy button is tapped, asks the view model to restart autopay for that
 * popup's subscription id. newInstance packs the optional values into a Bundle under fixed keys,
 * and onActivityCreated reads them back, then builds the view model and wires the clicks, so the
 * binding made in onCreateView must already exist. A successful restart leads to a config fetch;
 * either config outcome publishes an app-restart event on RxBus and dismisses the sheet. A failed
 * restart shows a toast and restores the button. Each stage sends a payment_funnel event carrying
 * the same source, series and subscription properties.
 */
package com.elsator.android.views.payout

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SubsRestartPopup
import com.elsator.android.data.model.SubscriptionDetail
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import com.elsator.android.databinding.BsDialogRestartElsatorPlusBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.base.BottomSheetBaseFragment
import com.elsator.android.views.base.BottomSheetDialogFragmentFactory
import com.elsator.android.views.commonAdapter.PlanBenefitsV6Adapter

class RestartElsatorPlusBottomSheetDialog : BottomSheetBaseFragment(),
    PaymentRenewalDialogModule.Listener {
    private lateinit var binding: BsDialogRestartElsatorPlusBinding
    var restartPremiumPopup: SubsRestartPopup? = null
    /**
     * Stays null when newInstance got no popup; then no title or image data is bound, and a null
     * subscription id goes to the restart call.
     */
    var popupdata: SubsRestartPopup? = null
    /**
     * These three strings stay null when their argument key is absent, and the analytics events
     * then carry null for them.
     */
    var sourceScreen: String? = null
    var sourceSection: String? = null
    var screen: String? = null
    var series : Series? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Lets the dialog window resize when the soft keyboard opens, instead of the keyboard
        // covering the sheet.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding = BsDialogRestartElsatorPlusBinding.inflate(inflater, container, false)
        // The design_bottom_sheet container can only be looked up once the dialog is showing, so
        // the behaviour is set up in the show listener rather than here.
        dialog?.setOnShowListener {
            val bottomSheet = (it as BottomSheetDialog).findViewById<View>(
                R.id.design_bottom_sheet
            )!! as FrameLayout?
            bottomSheet?.let {
                BottomSheetBehavior.from(it).apply {
                    // Opens fully expanded so the whole content is visible without the user
                    // dragging it up first.
                    state = BottomSheetBehavior.STATE_EXPANDED
                    isDraggable = true
                    // Both callback methods are empty, so registering it changes nothing about how
                    // the sheet behaves.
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

    private fun isDialogCancelable(isCancelable: Boolean) {
        this.isCancelable = isCancelable
    }


    /**
     * Created in onActivityCreated; the click and callback code uses safe calls on it.
     */
    var viewModel: PaymentRenewalDialogViewModel? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each key is read only when present; otherwise the field keeps its null default, which
        // matches newInstance skipping null values.
        when {
            arguments?.containsKey("source_screen") == true -> {
                sourceScreen = arguments?.getString("source_screen")
            }
        }
        when {
            arguments?.containsKey("series") == true -> {
                series = arguments?.getParcelable("series")
            }
        }
        when {
            arguments?.containsKey("source_section") == true -> {
                sourceSection = arguments?.getString("source_section")
            }
        }

        //adding screen from where this dialog is opened
        when {
            arguments?.containsKey("screen") == true -> {
                screen = arguments?.getString("screen")
            }
        }

        when {
            arguments?.containsKey("popup_data") == true -> {
                popupdata = arguments?.getParcelable("popup_data")
            }
        }

        // The factory is handed this fragment, which implements
        // PaymentRenewalDialogModule.Listener and so can receive the four callbacks below.
        val factory = BottomSheetDialogFragmentFactory(
            this
        )
        viewModel = ViewModelProvider(
            this,
            factory
        ).get(PaymentRenewalDialogViewModel::class.java)

        ImageManager.loadImage(binding.ivTopImage,popupdata?.imageUrl)
        binding.tvTitle.text = popupdata?.title
        binding.tvTitle.text = popupdata?.title

        // The recycler is filled and made visible only when a benefits list exists; with a null
        // list it keeps whatever visibility the layout gives it.
        popupdata?.benefitsList?.let {
            val planBenefitsV6Adapter = PlanBenefitsV6Adapter(requireContext(),it)
            binding.rcvBenefits.layoutManager = WrapContentLinearLayoutManager(requireContext())
            binding.rcvBenefits.adapter = planBenefitsV6Adapter
            binding.rcvBenefits.visibility = View.VISIBLE
        }



        // Sent each time onActivityCreated runs, so a recreated fragment reports the view again.
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "restart_plus_dialog_viewed")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("screen", screen)
            .addProperty("series_id", series?.id)
            .addProperty("series_slug", series?.slug)
            .addProperty("subscription_id", popupdata?.subscriptionId)
            .send()


        binding.ivClose.setOnClickListener {
            EventsManager.setEventName("payment_funnel")
                .addProperty(
                    "status",
                    "restart_plus_dialog_closed"
                )
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("screen", screen)
                .addProperty("series_id", series?.id)
                .addProperty("series_slug", series?.slug)
                .addProperty("subscription_id", popupdata?.subscriptionId)
                .send()
            dismiss()
        }
        binding.buyNowBtn.setOnClickListener {
            EventsManager.setEventName("payment_funnel")
                .addProperty(
                    "status",
                    "restart_plus_dialog_buy_clicked"
                )
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("screen", screen)
                .addProperty("series_id", series?.id)
                .addProperty("series_slug", series?.slug)
                .addProperty("subscription_id", popupdata?.subscriptionId)
                .send()

            // Swaps the label for a spinner while the request runs; only the failure callback
            // swaps them back, since the success path ends in dismiss.
            binding.tvBuyNow.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
            // The subscription id from the popup data is sent as subscriptionId; without popup
            // data it is null.
            viewModel?.restartAutopay(subscriptionDetail = SubscriptionDetail(subscriptionId = popupdata?.subscriptionId))
        }
        // Back press and outside taps can dismiss the sheet even while a request is in flight,
        // which is why every callback checks isAdded first.
        isCancelable = true
    }
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onRestartAutopayApiSuccess(response: SubscriptionDetailApiResponse) {
        // Callbacks may arrive after the fragment is detached or its activity is finishing;
        // returning early avoids touching the binding or dismissing a fragment that is no longer
        // attached.
        if (activity == null || activity?.isFinishing == true || !isAdded) return
        restartPremiumPopup = response.restartPremiumPopup

        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "restart_plus_dialog_autopay_success")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("screen", screen)
            .addProperty("series_id", series?.id)
            .addProperty("series_slug", series?.slug)
            .addProperty("subscription_id", popupdata?.subscriptionId)
            .send()
        // The spinner stays visible here; the sheet is only dismissed once one of the config
        // callbacks runs.
        viewModel?.getConfig()
    }

    override fun onRestartAutopayApiFailure(code: Int, message: String) {
        if (activity == null || activity?.isFinishing == true || !isAdded) return
        // Shows the message passed in as is, then re-enables the buy button so the user can try
        // again; the failure event also records that message.
        showToast(message, Toast.LENGTH_SHORT)
        binding.tvBuyNow.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "restart_plus_dialog_autopay_failed")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("screen", screen)
            .addProperty("series_id", series?.id)
            .addProperty("series_slug", series?.slug)
            .addProperty("subscription_id", popupdata?.subscriptionId)
            .addProperty("error_message", message)
            .send()
    }


    override fun onGetConfigSuccess() {
        if (activity == null || activity?.isFinishing == true || !isAdded) return
        // Called with the same argument on both config outcomes, just before the restart event is
        // published.
        SharedPreferenceManager.setMandateStartPopupDateShown("")

        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "restart_plus_dailog_app_restart")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("screen", screen)
            .addProperty("series_id", series?.id)
            .addProperty("series_slug", series?.slug)
            .addProperty("subscription_id", popupdata?.subscriptionId)
            .send()
        // Any subscriber listening for RESTART_APP on RxBus handles the restart; this fragment
        // only publishes the event and then closes.
        RxBus.publish(RxEvent.Action(RxEventType.RESTART_APP))
        this.dismiss()
    }

    /**
     * The app restart still happens when the config fetch fails, but no analytics event is sent on
     * this path.
     */
    override fun onGetConfigFailure() {
        if (activity == null || activity?.isFinishing == true || !isAdded) return
        SharedPreferenceManager.setMandateStartPopupDateShown("")
        RxBus.publish(RxEvent.Action(RxEventType.RESTART_APP))
        this.dismiss()
    }
    companion object {
        /**
         * Tag string callers can use when showing or finding this dialog.
         */
        val TAG: String = "RestartElsatorPlusBottomSheetDialog"
        fun newInstance(
            screen: String? = null,
            sourceScreen: String? = null,
            sourceSection: String? = null,
            popup: SubsRestartPopup? = null,
            series : Series? = null
        ): RestartElsatorPlusBottomSheetDialog {
            // Only non-null values are put in the Bundle, so a missing key reads back as null; for
            // example newInstance(screen = "home") yields a Bundle holding just "screen", and the
            // other four fields stay null.
            val b = Bundle()
            val fragment = RestartElsatorPlusBottomSheetDialog()
            if (popup != null) {
                b.putParcelable("popup_data", popup)
            }
            if (series != null) {
                b.putParcelable("series", series)
            }
            if (sourceScreen != null) {
                b.putString("source_screen", sourceScreen)
            }
            if (screen != null) {
                b.putString("screen", screen)
            }
            if (sourceSection != null) {
                b.putString("source_section", sourceSection)
            }
            fragment.arguments = b
            return fragment
        }

    }
}
