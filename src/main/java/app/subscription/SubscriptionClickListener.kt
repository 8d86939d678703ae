/*
 * Handles taps on the subscription screen according to the action code it was built with. Every
 * tap first logs an analytics event filled from the fragment's current data, then goes back, opens
 * the cancel screen, or opens a history screen. Screens are pushed through the parent
 * ContainerFragment, so the fragment must sit inside one. The history target depends on the
 * dataLoaded flag that SubscriptionStateRenderer sets on a successful load.
 */
package app.subscription

import android.os.Bundle
import android.view.View

import com.elsator.android.views.base.ContainerFragment
import app.cancelsubscription.CancelSubscriptionFragment

import analytics4.AnalyticsLogger

import com.elsator.android.views.subscriptionDetail.SubscriptionDetailFragment2
import com.elsator.android.views.subscriptionhistory.presentation.SubscriptionHistoryFragment

// actionId: 0 = back, 1 = cancel subscription, anything else = subscription history
class SubscriptionClickListener(
    private val fragment: SubscriptionFragment,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                // The back event is logged only when the row list is non-empty; with null or empty
                // rows nothing is logged, but back still happens.
                val rows = fragment.getData().subcription_detail_rows
                if (!rows.isNullOrEmpty()) {
                    // With data null, a bare event without status or plan parameters is sent.
                    if (fragment.data != null) {
                        AnalyticsLogger.createEvent("subscription_back_clicked").apply {
                            putParam("subscription_status", fragment.getData().display_autopay_status ?: "")
                            // The plan parameter is the first detail row's value, or an empty
                            // string when there is no such row.
                            putParam("subscription_plan", fragment.getData().subcription_detail_rows?.getOrNull(0)?.value ?: "")
                            send()
                        }
                    } else {
                        AnalyticsLogger.createEvent("subscription_back_clicked").send()
                    }
                }
                // Dispatched in every case, whether or not an event was logged; does nothing when
                // the fragment has no activity.
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }
            1 -> {
                // The cancel event is sent even without a renewal id, which then goes out as an
                // empty string.
                AnalyticsLogger.createEvent("subscription_cancel_clicked").apply {
                    putParam("subscription_status", fragment.getData().display_autopay_status ?: "")
                    putParam("subscription_plan", fragment.getData().subcription_detail_rows?.getOrNull(0)?.value ?: "")
                    putParam("renewal_subscription_id", fragment.getData().RENEWAL_SUBSCRIPTION_ID ?: "")
                    send()
                }

                val renewalSubscriptionId = fragment.getData().RENEWAL_SUBSCRIPTION_ID
                // Without a renewal subscription id, no screen opens and the tap only logs.
                renewalSubscriptionId?.let {
                    val fragmentCancelSubscriptionFragment = CancelSubscriptionFragment()
                    val bundle = Bundle()
                    bundle.putString("renewal_subscription_id", renewalSubscriptionId)
                    fragmentCancelSubscriptionFragment.arguments = bundle

                    // The cast throws if the parent is not a ContainerFragment.
                    val parentFragment = fragment.parentFragment as ContainerFragment
                    parentFragment.addFragment(fragmentCancelSubscriptionFragment, "l")


                }
            }

            else -> {
                AnalyticsLogger.createEvent("subscription_history_clicked").apply {
                    putParam("subscription_status", fragment.getData().display_autopay_status ?: "")
                    putParam("subscription_plan", fragment.getData().subcription_detail_rows?.getOrNull(0)?.value ?: "")
                    send()
                }

                // dataLoaded holds the isSubscriptionHistoryNewUiEnabled flag from the last
                // successful render; before any success it keeps the fragment's own initial value.
                if (fragment.dataLoaded) { // new subscription history UI enabled
                    val subscriptionHistoryFragment = SubscriptionHistoryFragment.newInstance()
                    val parentFragment = fragment.parentFragment as ContainerFragment
                    parentFragment.addFragment(subscriptionHistoryFragment, "SubscriptionHistoryFragment")

                }else{
                    // Falls back to the detail screen, added under tag "b".
                    val subscriptionDetailFragment2 = SubscriptionDetailFragment2.newInstance()
                    val parentFragment = fragment.parentFragment as ContainerFragment
                    parentFragment.addFragment(subscriptionDetailFragment2, "b")
                }
            }
        }
    }
}
