/*
 * Handles a plan tap on the paywall. For a plan that is not already active, it stores the plan as
 * the activity's selected plan, moves the adapter's highlight, refreshes the price views and logs
 * a premium_plan_selected event with the plan's original and discounted prices.
 */
package paywall.listeners

import analytics4.AnalyticsLogger
import app.adapters.PremiumPlanAdapter
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.views.payout.PayWallActivityV8

class PlanSelectListener(
    private val activity: PayWallActivityV8
) : PremiumPlanAdapter.OnPlanClickListener {

    override fun onPlanClick(item: PremiumItemPlan) {
        with(activity) {
            // A tap on the active plan does nothing: the selection is unchanged and no event is
            // sent.
            if (item.isActivePlan.not()) {
                selectedPlan = item
                (binding.rcvPlans.adapter as PremiumPlanAdapter).updateSelection(item)
                updatePriceViews()

                AnalyticsLogger.createEvent("payment_funnel").apply {
                    putParam("status", "premium_plan_selected")
                    putParam("screen", screen)
                    putParam("source_screen", sourceScreen)
                    putParam("source_section", sourceSection)
                    // selectedPlan was just set to item, so these values describe the tapped plan.
                    putParam("plan_id", selectedPlan?.id)
                    putParam("series_id", series?.id)
                    putParam("facebook_deep_link", facebookDeepLink)
                    putParam("campaign_uri", campaignUri)
                    putParam("original_amount", selectedPlan?.originalPrice)
                    putParam("discounted_amount", selectedPlan?.discountedPrice)
                }.send()
            }
        }
    }
}
