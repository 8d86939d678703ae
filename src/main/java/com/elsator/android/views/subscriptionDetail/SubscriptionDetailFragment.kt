/*
 * Shows the details of one subscription and lets the user act on its autopay. newInstance stores
 * the detail and the restart popup in the arguments. onCreateView inflates the layout and sets
 * binding. onViewCreated then reads the arguments, fills the subscription card, colours the
 * autopay status, formats the dates, sets up the autopay button and logs a screen_viewed event.
 * When the view model reports a result for a basic call, the matching callback hides the progress,
 * logs an analytics event with the outcome and shows a toast; on success it also posts a
 * RESTART_APP event.
 */
package com.elsator.android.views.subscriptionDetail

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import analytics4.AnalyticsLogger
import app.analytics2.AppUtils2
import app.analytics2.DateUtils3
import app.container.BaseFragment
import app.container.FragmentViewModelFactory2
import app.dispatch.SubscriptionDetailClickListener
import app.model4.AppEvent
import com.elsator.android.databinding.FragmentSubscriptionDetailBinding
import com.elsator.android.R
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.SubsRestartPopup
import com.elsator.android.data.model.SubscriptionDetail
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import events2.Event
import events2.EventBus

class SubscriptionDetailFragment : BaseFragment(),
    SubscriptionDetailCallbacks.Listener {

    companion object {
        val TAG: String = SubscriptionDetailFragment::class.java.simpleName

        /** The subscription goes in as "detail" and the restart popup as "popup", as onCreate reads them. */
        fun newInstance(detail: SubscriptionDetail?, popup: SubsRestartPopup?): SubscriptionDetailFragment {
            val fragment = SubscriptionDetailFragment()
            fragment.arguments = Bundle().apply {
                putParcelable("detail", detail)
                putParcelable("popup", popup)
            }
            return fragment
        }
    }

    /**
     * Taken from the "popup" argument in onViewCreated; stays null when that argument is absent.
     */
    var restartPopup: SubsRestartPopup? = null
    /**
     * Sent as source_screen with every analytics event this fragment logs.
     */
    val sourceScreen = "renewal_tab"
    override fun onDetailLoaded(response: SubscriptionDetailApiResponse) {

    }

    override fun onError(code: Int, message: String) {

    }

    override fun onBasicError(code: Int, message: String) {
        // The callback only touches binding and shows a toast while the fragment is added and its
        // activity is not finishing, since the result can arrive after the user has left.
        if (activity != null &&
            activity?.isFinishing == false && isAdded
        ) {
            binding.states.hideProgress()
            val analyticsManger =
                AnalyticsLogger.createEvent(
                    "subscription_detail"
                )

            analyticsManger.putParam("source_screen", sourceScreen)
            // source_section is always sent, with an explicit null value.
            analyticsManger.putParam("source_section", null)
            analyticsManger.putParam("screen", "subscription_detail")
            analyticsManger.putParam("status", "subscription_cancel_api_failure")
            analyticsManger.putParam("subscription_id", subscriptionDetail?.subscriptionId)
            analyticsManger.putParam("autopay_enabled", subscriptionDetail?.isAutopayEnabled)
            analyticsManger.send()
            showToast(message, 0)
        }
    }

    override fun onBasicSuccess(response: BasicResponse) {
        if (activity != null && activity?.isFinishing == false && isAdded) {
            // Uses "Autopay Canceled" when the response carries no message.
            showToast(response.message ?: "Autopay Canceled", 0)
            val analyticsManger =
                AnalyticsLogger.createEvent(
                    "subscription_detail"
                )

            analyticsManger.putParam("source_screen", sourceScreen)
            analyticsManger.putParam("source_section", null)
            analyticsManger.putParam("screen", "subscription_detail")
            analyticsManger.putParam("status", "subscription_cancel_api_success")
            analyticsManger.putParam("subscription_id", subscriptionDetail?.subscriptionId)
            analyticsManger.putParam("autopay_enabled", subscriptionDetail?.isAutopayEnabled)
            analyticsManger.send()

            // RESTART_APP is posted after the success event has been logged; the progress is
            // hidden after that.
            EventBus.post(Event(AppEvent.RESTART_APP))
            binding.states.hideProgress()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call covers the case where onViewCreated never ran, which leaves viewModel
        // null.
        viewModel?.dispose()
    }

    /**
     * Assigned in onCreateView; any use before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSubscriptionDetailBinding
    var subscriptionDetail: SubscriptionDetail? = null
    var viewModel: SubscriptionDetailViewWrapper? = null

    //SetupValue
    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The provider is scoped to this fragment, so it returns the instance already held in the
        // fragment's store if there is one, and otherwise builds one through the factory.
        viewModel = ViewModelProvider(this, FragmentViewModelFactory2(this)).get(
                SubscriptionDetailViewWrapper::class.java
            )

        // getParcelable can still return null even when the key is present, so subscriptionDetail
        // stays nullable.
        if (arguments?.containsKey("detail") == true) {
            subscriptionDetail = arguments?.getParcelable("detail")
        }

        if (arguments?.containsKey("popup") == true) {
            restartPopup = arguments?.getParcelable("popup")

        }
        val itemSubscription = binding.itemSubscription
        val toolbar = binding.toolbar
        val tvCancelAutopay = binding.tvCancelAutopay
        val tvValidFrom = itemSubscription.tvValidFrom
        val tvValidTill = itemSubscription.tvValidTill
        val autopayStatus = itemSubscription.autopayStatus
        val tvAutopaystatus = itemSubscription.tvAutopayStatus
        val tvPlan = itemSubscription.tvPlan
        val tvStatus = itemSubscription.tvStatus

        // The same listener class serves both controls and tells them apart by its second
        // argument: 0 for toolbar navigation, 1 for the autopay button further down.
        toolbar.setNavigationOnClickListener(SubscriptionDetailClickListener(this, 0))

        tvStatus.text = subscriptionDetail?.status
        // The autopay row is hidden only when the display text is null; an empty string still
        // shows the row.
        if (subscriptionDetail?.displayAutopayStatus != null) {
            autopayStatus.visibility = View.VISIBLE
            tvAutopaystatus.text = subscriptionDetail?.displayAutopayStatus

        } else {
            autopayStatus.visibility = View.GONE
        }

        val aStatus = subscriptionDetail?.autopayStatus
        // Green for any status containing "active" but not "inactive" in any letter case; red
        // otherwise, including null.
        if (aStatus != null &&
            aStatus.lowercase().let { it.contains("active") && !it.contains("inactive") }
        ) {
            tvAutopaystatus.setTextColor(Color.parseColor("#00C850"))
        } else {
            tvAutopaystatus.setTextColor(Color.parseColor("#CE3044"))
        }
        tvPlan.text = subscriptionDetail?.type
        // Trimming first and using "" for a null value lets the emptiness check below skip
        // formatting when a date is missing or blank.
        val validFrom = subscriptionDetail?.validFrom?.trim() ?: ""
        val validTill = subscriptionDetail?.validTill?.trim() ?: ""
        if (AppUtils2.isNotNullOrEmpty(validFrom)) {
            // A value exactly 10 characters long, for example one in yyyy-MM-dd form, gets the
            // fixed suffix T01:00:00+00:00 before formatting; values of any other length are
            // passed to formatDate unchanged.
            if (validFrom.length == 10) {
                val result = validFrom + "T01:00:00+00:00"
                tvValidFrom.text = DateUtils3.formatDate(result)
            } else tvValidFrom.text = DateUtils3.formatDate(validFrom)


        }
        // validTill follows the same 10-character rule as validFrom.
        if (AppUtils2.isNotNullOrEmpty(validTill)) {
            if (validTill.length == 10) {
                val result = validTill + "T01:00:00+00:00"
                tvValidTill.text = DateUtils3.formatDate(result)
            } else tvValidTill.text = DateUtils3.formatDate(validTill)
        }
        // Only a non-null subscriptionId makes the button visible; otherwise it keeps whatever
        // visibility the layout gives it.
        if (subscriptionDetail?.subscriptionId != null) {
            tvCancelAutopay.visibility = View.VISIBLE

        }
        // The button label comes from autopayCta. A label containing "restart" in any letter case
        // gets a coloured background and white text; other labels keep the layout's styling.
        subscriptionDetail?.autopayCta?.let {
            tvCancelAutopay.text = it
            if (it.contains("restart", ignoreCase = true)) {
                tvCancelAutopay.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor("#DF3EF3"))
                tvCancelAutopay.setTextColor(Color.parseColor("#ffffff"))

            }
        }
        tvCancelAutopay.setOnClickListener(SubscriptionDetailClickListener(this, 1))
        // screen_viewed is logged each time the view is created, with the same parameters as the
        // result events.
        val analyticsManger =
            AnalyticsLogger.createEvent("subscription_detail")

        analyticsManger.putParam("source_screen", sourceScreen)
        analyticsManger.putParam("source_section", null)
        analyticsManger.putParam("screen", "subscription_detail")
        analyticsManger.putParam("status", "screen_viewed")
        analyticsManger.putParam("subscription_id", subscriptionDetail?.subscriptionId)
        analyticsManger.putParam("autopay_enabled", subscriptionDetail?.isAutopayEnabled)
        analyticsManger.send()

    }

    //InflateViews

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // The view is inflated unattached because the fragment manager attaches the returned view.
        // binding is set before the return so that onViewCreated can use it.
        val v = inflater.inflate(R.layout.fragment_subscription_detail, container, false)
        binding = FragmentSubscriptionDetailBinding.bind(v)
        return v
    }

}
