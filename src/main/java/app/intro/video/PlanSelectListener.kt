/*
 * Handles a tap on a plan in the premium plans list. For a plan that is not already active, it
 * stores the plan on the host, passes it to the plan adapter's updateItems, refreshes the host's
 * plan details and logs a payment_funnel "premium_plan_selected" event with plan, series and show
 * context.
 */
package app.intro.video

import app.adapters.PremiumPlanAdapter
import com.elsator.android.views.commonAdapter.PremiumPlanItemV1Adapter
import com.elsator.android.views.premiumFragment.PremiumFragmentV8
import analytics4.AnalyticsLogger
import com.elsator.android.data.model.PremiumItemPlan

class PlanSelectListener(val host: PremiumFragmentV8) : PremiumPlanAdapter.OnPlanClickListener {
    override fun onPlanClick(item: PremiumItemPlan) {
        // Tapping the already active plan changes nothing and logs nothing.
        if (!item.isActivePlan) {
            // The plan is stored first so setPlanDetails and the plan_id log both see it. The
            // cast below requires the recycler to hold a PremiumPlanItemV1Adapter.
            host.selectedPlan = item
            (host.binding.rcvPlans.adapter as PremiumPlanItemV1Adapter).updateItems(item)
            host.setPlanDetails()
            // The event is sent after the host is updated, so plan_id is the tapped plan's id.
            AnalyticsLogger.createEvent("payment_funnel")
                .putParam("status", "premium_plan_selected")
                .putParam("screen", host.screen)
                .putParam("source_screen", host.sourceScreen)
                .putParam("source_section", host.sourceSection)
                .putParam("plan_id", host.selectedPlan?.id)
                .putParam("is_curated_series", host.series?.isCuratedSeries)
                .putParam("series_id", host.series?.id)
                .putParam("show_slug", host.show?.slug)
                .send()
        }
    }
}
