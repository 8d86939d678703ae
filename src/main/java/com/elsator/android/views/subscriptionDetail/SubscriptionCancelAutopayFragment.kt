/*
 * Shows one subscription's status, plan, autopay state and validity dates, and lets the user
 * cancel autopay after confirming in a bottom sheet. newInstance puts the SubscriptionDetail into
 * the arguments, and onViewCreated reads it back, builds the view model and fills the views. The
 * cancel button opens cancelDialog, and its Yes button shows progress and calls
 * viewModel.cancelAutopay. The outcome arrives through the autopay cancel callbacks of
 * SubscriptionDetailModule.Listener. Those callbacks hide progress and show a toast, and on
 * success they publish an RxBus event and pop this fragment. Each user step and each API outcome
 * sends a "subscription_detail" analytics event with the same six properties, and only "status"
 * differs between them.
 */
package com.elsator.android.views.subscriptionDetail

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import com.elsator.android.R
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.SubscriptionDetail
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import com.elsator.android.databinding.FragmentSubscriptionAutopayCancelBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.TimeUtils
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.ViewModelFactory
import com.elsator.android.views.dialogs.CustomBottomSheetDialog

/**
 * Implements SubscriptionDetailModule.Listener so that it can receive the results of the requests
 * its view model makes.
 */
class SubscriptionCancelAutopayFragment: BaseFragment(), SubscriptionDetailModule.Listener {

    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException;
     * the callbacks touch it only after the isAdded check.
     */
    private lateinit var binding: FragmentSubscriptionAutopayCancelBinding
    /**
     * Set only from the "detail" argument; if that is absent it stays null, the views get null
     * text and every analytics property taken from it is null.
     */
    var subscriptionDetail: SubscriptionDetail? = null
    var viewModel: SubscriptionDetailViewModel? = null
    /**
     * No code in this class assigns sourceScreen or sourceSection, so the events carry
     * "renewal_tab" and null unless a caller sets these public fields.
     */
    var sourceScreen: String? = "renewal_tab"
    var sourceSection: String? = null

    /** Callback for Subscription detail API response. */
    override fun onSubscriptionDetailAPISuccess(response: SubscriptionDetailApiResponse) { }
    override fun onSubscriptionDetailAPIFailure(code: Int, message: String) { }

    /**
     * onSubscriptionAutopayCancelAPISuccess
     * Callback for Subscription autopay cancel API success.
     */
    override fun onSubscriptionAutopayCancelAPISuccess(response: BasicResponse) {
        // Runs only when the fragment still has a live, non-finishing activity and is added;
        // otherwise the response is dropped, with no toast, no event, no hiding of progress and no
        // navigation.
        activity?.let {
            if (!it.isFinishing && isAdded) {
                // Uses the server message when it has one, otherwise the fixed "Autopay Canceled"
                // text.
                showToast(response.message ?: "Autopay Canceled", Toast.LENGTH_SHORT)
                EventsManager
                    .setEventName("subscription_detail")
                    .addProperty(
                        "source_screen",
                        sourceScreen
                    )
                    .addProperty(
                        "source_section",
                        sourceSection
                    )
                    .addProperty(
                        "screen",
                        "subscription_detail"
                    )
                    .addProperty(
                        "status",
                        "subscription_cancel_api_success"
                    )
                    .addProperty(
                        "subscription_id",
                        subscriptionDetail?.subscriptionId
                    )
                    .addProperty(
                        "autopay_enabled",
                        subscriptionDetail?.isAutopayEnabled
                    )
                    .send()
                // Broadcasts SUBSCRIPTION_AUTOPAY_CANCELED together with the response, so other
                // RxBus subscribers can update their own state.
                RxBus.publish(
                    RxEvent.Action(
                        RxEventType.SUBSCRIPTION_AUTOPAY_CANCELED,
                        response
                    )
                )
                // Hides the progress started in onDone before the fragment leaves the screen.
                binding.states?.hideProgress()
                // Pops the back stack and returns to the previous screen; the failure path does
                // not pop, so the user stays here.
                if (fragmentManager != null) {
                    fragmentManager!!.popBackStack()
                }
            }
        }
    }

    /**
     * onSubscriptionAutopayCancelAPIFailure
     * Callback for Subscription autopay cancel API failure.
     */
    override fun onSubscriptionAutopayCancelAPIFailure(code: Int, message: String) {
        // Uses the same guard as the success callback, so a late failure after the fragment is
        // detached is ignored.
        activity?.let {
            if (!it.isFinishing && isAdded) {
                binding.states?.hideProgress()

                EventsManager
                    .setEventName("subscription_detail")
                    .addProperty(
                        "source_screen",
                        sourceScreen
                    )
                    .addProperty(
                        "source_section",
                        sourceSection
                    )
                    .addProperty(
                        "screen",
                        "subscription_detail"
                    )
                    .addProperty(
                        "status",
                        "subscription_cancel_api_failure"
                    )
                    .addProperty(
                        "subscription_id",
                        subscriptionDetail?.subscriptionId
                    )
                    .addProperty(
                        "autopay_enabled",
                        subscriptionDetail?.isAutopayEnabled
                    )
                    .send()
                // Shows the raw failure message; the cancel button stays usable, so the user can
                // try again.
                showToast(message, Toast.LENGTH_SHORT)
            }
        }
    }

    /**
     * Called only from the cancel button's click listener; it logs that the dialog was viewed
     * before it builds the dialog.
     */
    fun cancelDialog() {
        EventsManager
            .setEventName("subscription_detail")
            .addProperty(
                "source_screen",
                sourceScreen
            )
            .addProperty(
                "source_section",
                sourceSection
            )
            .addProperty(
                "screen",
                "subscription_detail"
            )
            .addProperty(
                "status",
                "subscription_cancel_dialog_viewed"
            )
            .addProperty(
                "subscription_id",
                subscriptionDetail?.subscriptionId
            )
            .addProperty(
                "autopay_enabled",
                subscriptionDetail?.isAutopayEnabled
            )
            .send()

        // The Yes and No labels come from string resources; onDone carries the "yes_clicked"
        // status and onCancel the "no_clicked" status.
        CustomBottomSheetDialog(
            R.layout.bs_dialog_alert,
            "Are your sure you want to cancel autopay?",
            "",
            true,
            layoutInflater,
            requireContext(),
            true,
            true,
            getString(R.string.yes),
            getString(R.string.no),
            object : CustomBottomSheetDialog.Listener {
                override fun onDone(view: CustomBottomSheetDialog) {
                    // Progress is shown before the request, and either autopay cancel callback
                    // hides it again.
                    binding.states.showProgress()
                    // Passes the id from the argument detail; the result is handled in
                    // onSubscriptionAutopayCancelAPISuccess or
                    // onSubscriptionAutopayCancelAPIFailure.
                    viewModel?.cancelAutopay(subscriptionDetail?.subscriptionId)
                    EventsManager
                        .setEventName("subscription_detail")
                        .addProperty(
                            "source_screen",
                            sourceScreen
                        )
                        .addProperty(
                            "source_section",
                            sourceSection
                        )
                        .addProperty(
                            "screen",
                            "subscription_detail"
                        )
                        .addProperty(
                            "status",
                            "subscription_cancel_dialog_yes_clicked"
                        )
                        .addProperty(
                            "subscription_id",
                            subscriptionDetail?.subscriptionId
                        )
                        .addProperty(
                            "autopay_enabled",
                            subscriptionDetail?.isAutopayEnabled
                        )
                        .send()
                    // Dismisses the dialog only after the request is made and the event is logged.
                    view.dismiss()
                }
                // The No branch logs and closes the dialog without calling the view model.
                override fun onCancel(view: CustomBottomSheetDialog) {
                    EventsManager
                        .setEventName("subscription_detail")
                        .addProperty(
                            "source_screen",
                            sourceScreen
                        )
                        .addProperty(
                            "source_section",
                            sourceSection
                        )
                        .addProperty(
                            "screen",
                            "subscription_detail"
                        )
                        .addProperty(
                            "status",
                            "subscription_cancel_dialog_no_clicked"
                        )
                        .addProperty(
                            "subscription_id",
                            subscriptionDetail?.subscriptionId
                        )
                        .addProperty(
                            "autopay_enabled",
                            subscriptionDetail?.isAutopayEnabled
                        )
                        .send()
                    view.dismiss()
                }
            }
        ).show()
    }
    /** Override onCreateView() method of BaseFragment. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework attaches the returned root view
        // itself.
        binding = FragmentSubscriptionAutopayCancelBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Override onViewCreated() method of BaseFragment
     * Here, we will initialize UI components.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider ties the instance to this fragment's ViewModelStore; the factory
        // receives this fragment, which is also the Listener.
        viewModel = ViewModelProvider(this, ViewModelFactory(this)).get(SubscriptionDetailViewModel::class.java)

        // newInstance writes the "detail" key only for a non-null detail, so without it
        // subscriptionDetail stays null.
        if (arguments != null && arguments!!.containsKey("detail")) {
            subscriptionDetail = arguments?.getParcelable("detail")
        }
        // The toolbar back arrow logs "back_clicked" and then pops this fragment.
        binding.toolbar.setNavigationOnClickListener {
            EventsManager
                .setEventName("subscription_detail")
                .addProperty(
                    "source_screen",
                    sourceScreen
                )
                .addProperty(
                    "source_section",
                    sourceSection
                )
                .addProperty(
                    "screen",
                    "subscription_detail"
                )
                .addProperty(
                    "status",
                    "back_clicked"
                )
                .addProperty(
                    "subscription_id",
                    subscriptionDetail?.subscriptionId
                )
                .addProperty(
                    "autopay_enabled",
                    subscriptionDetail?.isAutopayEnabled
                )
                .send()
            fragmentManager?.popBackStack()
        }

        binding.itemSubscription.tvStatus.text = subscriptionDetail?.status
        // The autopay row appears only when the server sent an autopay status; otherwise it is
        // removed from the layout with GONE.
        if (subscriptionDetail?.autopayStatus != null) {
            binding.itemSubscription.autopayStatus.visibility = View.VISIBLE
            binding.itemSubscription.tvAutopayStatus.text = subscriptionDetail?.autopayStatus
        }else {
            binding.itemSubscription.autopayStatus.visibility = View.GONE
        }
        // The match ignores case, so "Active" or "ACTIVE" shows green, while a null status or one
        // without "active" shows white.
        if (subscriptionDetail?.autopayStatus?.lowercase()?.contains("active") == true) {
            binding.itemSubscription.tvAutopayStatus.setTextColor(Color.parseColor("#00C850"))
        }else {
            binding.itemSubscription.tvAutopayStatus.setTextColor(Color.parseColor("#ffffff"))
        }

        binding.itemSubscription.tvPlan.text = subscriptionDetail?.type
        // Trims the value and turns null into "", so the emptiness check below leaves the view
        // untouched when there is no date.
        val validFrom = subscriptionDetail?.validFrom?.trim() ?: ""
        val validTill = subscriptionDetail?.validTill?.trim() ?: ""
        if (CommonUtil.textIsNotEmpty(validFrom)) {
            // A 10-character value is taken as date-only, in the form yyyy-MM-dd; it gets
            // "T01:00:00+00:00" appended so it carries a time and a UTC offset before formatting,
            // and longer values are passed on unchanged.
            if (validFrom.length == 10) {
                val dateFrom = "${validFrom}T01:00:00+00:00"
               binding.itemSubscription.tvValidFrom.text =
                    TimeUtils.getDisplayDateV1(dateFrom, context)
            }else {
                binding.itemSubscription.tvValidFrom.text =
                    TimeUtils.getDisplayDateV1(validFrom, context)
            }
        }
        // validTill follows the same rule as validFrom: 10 characters gets the time suffix, other
        // lengths pass through and an empty value is skipped.
        if (CommonUtil.textIsNotEmpty(validTill)) {
            if (validTill.length == 10) {
                val dateTill = "${validTill}T01:00:00+00:00"
                binding.itemSubscription.tvValidTill.text =
                    TimeUtils.getDisplayDateV1(dateTill, context)
            }else {
                binding.itemSubscription.tvValidTill.text =
                    TimeUtils.getDisplayDateV1(validTill, context)
            }
        }

        //Cancel Autopay
        if (subscriptionDetail?.isAutopayEnabled == true) {
            // Made visible only when autopay is enabled; otherwise it keeps the visibility set in
            // the layout.
            binding.tvCancelAutopay.visibility = View.VISIBLE
        }
        // The listener is attached whatever the button's visibility is; it logs "cancel_clicked"
        // and then opens the confirmation.
        binding.tvCancelAutopay.setOnClickListener {
            EventsManager
                .setEventName("subscription_detail")
                .addProperty(
                    "source_screen",
                    sourceScreen
                )
                .addProperty(
                    "source_section",
                    sourceSection
                )
                .addProperty(
                    "screen",
                    "subscription_detail"
                )
                .addProperty(
                    "status",
                    "cancel_clicked"
                )
                .addProperty(
                    "subscription_id",
                    subscriptionDetail?.subscriptionId
                )
                .addProperty(
                    "autopay_enabled",
                    subscriptionDetail?.isAutopayEnabled
                )
                .send()
            cancelDialog()
        }

        // "screen_viewed" is sent once for each view creation, after the views are filled, so it
        // carries the detail read above.
        EventsManager
            .setEventName("subscription_detail")
            .addProperty(
                "source_screen",
                sourceScreen
            )
            .addProperty(
                "source_section",
                sourceSection
            )
            .addProperty(
                "screen",
                "subscription_detail"
            )
            .addProperty(
                "status",
                "screen_viewed"
            )
            .addProperty(
                "subscription_id",
                subscriptionDetail?.subscriptionId
            )
            .addProperty(
                "autopay_enabled",
                subscriptionDetail?.isAutopayEnabled
            )
            .send()
    }

    /** Override onDestroy() method of BaseFragment. */
    override fun onDestroy() {
        super.onDestroy()
        // Releases the view model through its own destroy() when the fragment itself is destroyed,
        // not when only its view goes away.
        if (viewModel != null) {
            viewModel!!.destroy()
        }
    }

    companion object {
        /**
         * A fixed tag holding the class name, for use by callers.
         */
        val TAG = "SubscriptionCancelAutopayFragment"

        /** Factory method for creating new instances of this fragment. */
        fun newInstance(detail: SubscriptionDetail? = null): SubscriptionCancelAutopayFragment {
            // An arguments bundle is always attached, even an empty one, so the arguments check in
            // onViewCreated then depends only on the key.
            val fragment =
                SubscriptionCancelAutopayFragment()
            val args = Bundle()
            detail?.let {
                args.putParcelable("detail", it)
            }
            fragment.arguments = args
            return fragment
        }
    }

}
