/*
 * Applies a redeem payout, arriving as a bus action, to the refer-and-earn screen. Each action
 * first hops to the UI thread and is then posted as a delayed task. That task only reacts to
 * UPDATE_REDEEM_PAYOUT carrying a single ReferAndEarnPayout. It writes the payout into the
 * fragment's stored response, lastPayout and tracker views.
 */
package com.elsator.android.views.referNEarn

import android.os.Handler
import android.view.View
import com.elsator.android.data.model.ReferAndEarnAPIResponse
import com.elsator.android.data.model.ReferAndEarnPayout
import com.elsator.android.enums.RxEventType
import com.elsator.android.rx.RxEvent
import com.elsator.android.utils.CommonUtil

/**
 * Implements the function type (RxEvent.Action) -> Unit, so an instance can be passed wherever a
 * plain action consumer lambda is expected.
 */
internal class PayoutEventHandler(
    private val fragment: ReferNEarnFragment
) : (RxEvent.Action) -> Unit {
    override fun invoke(action: RxEvent.Action) {
        // On the UI thread, schedule the balance update with a short delay
        fragment.activity?.runOnUiThread {
            postPayoutUpdate(
                action = action,
                fragment = fragment
            )
        }
    }

    private class PayoutUpdateTask(
        val action: RxEvent.Action,
        private val fragment: ReferNEarnFragment
    ) : Runnable {
        override fun run() {
            when (action.eventType)
            {
                // Every other event type reaching this handler is ignored.
                RxEventType.UPDATE_REDEEM_PAYOUT -> updateBalancesOnPayout(action, fragment)
                else -> {}
            }
        }
    }

    companion object
    {
        fun updateBalancesOnPayout(action: RxEvent.Action, fragment: ReferNEarnFragment) {
            // Any action with zero, several or non-payout items leaves the screen unchanged.
            if (action.items.size == 1 && action.items[0] is ReferAndEarnPayout)
            {
                val payout = action.items[0] as ReferAndEarnPayout
                val referNEarn : ReferAndEarnAPIResponse? = fragment.refernEarn

                // With no stored response this assignment is skipped, so the current balance below
                // reads null and shows "₹0".
                referNEarn?.currentBalance = payout.profileEarning
                fragment.lastPayout = payout
                fragment.updatePayoutStatus()

                val binding = fragment.binding
                binding.trackerCont.root.visibility = View.VISIBLE
                binding.trackerCont.balanceCont.visibility = View.VISIBLE

                // Lifetime earning is not touched by the payout; it is only re-rendered from the
                // stored response.
                if (referNEarn?.lifetimeEarning != null) {
                    binding.trackerCont.tvTrackerAmount.text =
                        "₹" + (CommonUtil.coolFormat(
                            referNEarn.lifetimeEarning!!.toDouble(),
                            0
                        ))
                } else {
                    binding.trackerCont.tvTrackerAmount.text = "₹0"
                }

                val currentBalance = referNEarn?.currentBalance
                if (currentBalance != null) {
                    binding.trackerCont.tvCurrentBalAmount.text =
                        "₹" + (CommonUtil.coolFormat(currentBalance.toDouble(), 0))
                } else {
                    binding.trackerCont.tvCurrentBalAmount.text = "₹0"
                }
            }
        }

        fun postPayoutUpdate(action: RxEvent.Action, fragment: ReferNEarnFragment) {
            // The no-argument Handler binds to the calling thread's looper, which is the main
            // looper because this runs inside runOnUiThread; the task fires 200 ms later.
            Handler().postDelayed(
                PayoutUpdateTask(
                    action = action,
                    fragment = fragment
                ), 200L)
        }
    }
}
