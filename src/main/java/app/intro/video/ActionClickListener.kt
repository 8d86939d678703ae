/*
 * Handles a click on a paywall control according to the integer type it was built with. Type 0 is
 * the buy action, and every other value is a close. Each branch first sends analytics built from
 * the PaywallFragment's screen, source, plan, series and show. These values are read when the
 * click happens, not when the listener is built. The buy branch then either opens an autopay info
 * dialog or passes the plan to the fragment's billing or payment screen, and the close branches
 * end in closeFragment.
 */
package app.intro.video

import android.view.View
import analytics4.AnalyticsLogger
import com.elsator.android.views.payout.AutopayInfoDialog

/**
 * The fragment is held only to read its state and call back into it, so plan or series changes
 * made after setOnClickListener are still seen by the next click.
 */
class ActionClickListener(private val fragment: PaywallFragment, private val type: Int) : View.OnClickListener{
    override fun onClick(v: View?) {
        // Types 1, 2 and any value other than 0 run the same close code, and only 0 differs.
        when(type) {
            1 -> {
                // Series, plan and show are read with safe calls, so when any of them is missing
                // its properties are passed as null values instead of throwing.
                AnalyticsLogger.newEvent("payment_funnel").apply {
                    addProperty("screen", fragment.screen)
                    addProperty("status", "closed")
                    addProperty("is_curated_series", fragment.series?.isCuratedSeries)
                    addProperty("source_screen", fragment.sourceScreen)
                    addProperty("source_section", fragment.sourceSection)
                    addProperty("plan_id", fragment.plan?.id)
                    addProperty("series_id", fragment.series?.id)
                    addProperty("show_slug", fragment.show?.slug)
                }.send()
                // closeFragment runs only after send() on the event, so the event is built from
                // the fragment's state before it closes.
                with(fragment) { closeFragment() }

            }
            2 -> {
                AnalyticsLogger.newEvent("payment_funnel").apply {
                    addProperty("screen", fragment.screen)
                    addProperty("status", "closed")
                    addProperty("is_curated_series", fragment.series?.isCuratedSeries)
                    addProperty("source_screen", fragment.sourceScreen)
                    addProperty("source_section", fragment.sourceSection)
                    addProperty("plan_id", fragment.plan?.id)
                    addProperty("series_id", fragment.series?.id)
                    addProperty("show_slug", fragment.show?.slug)
                }.send()
                with(fragment) { closeFragment() }

            }
            // Buy click sends two events with the same properties plus deal_price. One goes under
            // payment_funnel with status buy_click and the other is a separate buy_clicked event.
            // The add-to-cart call then gets the series id, screen and series title.
            0 -> {
                AnalyticsLogger.newEvent("payment_funnel").apply {
                    addProperty("status", "buy_click")
                    addProperty("screen", fragment.screen)
                    addProperty("source_screen", fragment.sourceScreen)
                    addProperty("source_section", fragment.sourceSection)
                    addProperty("is_curated_series", fragment.series?.isCuratedSeries)
                    addProperty("plan_id", fragment.plan?.id)
                    addProperty("series_id", fragment.series?.id)
                    addProperty("show_slug", fragment.show?.slug)
                    addProperty("deal_price", fragment.plan?.dealPrice)
                }.send()
                AnalyticsLogger.newEvent("buy_clicked").apply {
                    addProperty("screen", fragment.screen)
                    addProperty("source_screen", fragment.sourceScreen)
                    addProperty("source_section", fragment.sourceSection)
                    addProperty("is_curated_series", fragment.series?.isCuratedSeries)
                    addProperty("plan_id", fragment.plan?.id)
                    addProperty("series_id", fragment.series?.id)
                    addProperty("show_slug", fragment.show?.slug)
                    addProperty("deal_price", fragment.plan?.dealPrice)
                }.send()
                fragment.appsFlyerTracker.logAddToCart(fragment.series?.id, fragment.screen, fragment.series?.title)

                // Copied into a local so the null check below can smart-cast it, because a
                // property of another class cannot be smart-cast to non-null.
                val autoPayInfo = fragment.autopayInfo
                // When autopay info exists, the autopay dialog is shown instead of the paywall.
                // Otherwise the plan goes straight to the payment screen.
                if (autoPayInfo != null) {
                    // The dialog gets the source, the autopay info, and the plan and series as
                    // they are now; plan and series may still be null at this point.
                    AutopayInfoDialog.newInstance(
                            fragment.sourceScreen,
                            fragment.sourceSection,
                            autoPayInfo,
                            fragment.plan,
                            fragment.series
                    )
                            .show(fragment.childFragmentManager, "a")
                } else {
                    // Named arguments: the fragment's sourceScreen goes in as source and its
                    // subscriptionBreakdown as breakDown.
                    fragment.openPlayBillingOrPaymentScreen(
                            plan = fragment.plan,
                            series = fragment.series,
                            source = fragment.sourceScreen,
                            breakDown = fragment.subscriptionBreakdown
                    )
                }
            }
            else -> {
                // Fallback for unlisted types sends the same closed event and close as types 1 and
                // 2, so a listener built with any other number still closes the paywall.
                AnalyticsLogger.newEvent("payment_funnel").apply {
                    addProperty("screen", fragment.screen)
                    addProperty("status", "closed")
                    addProperty("is_curated_series", fragment.series?.isCuratedSeries)
                    addProperty("source_screen", fragment.sourceScreen)
                    addProperty("source_section", fragment.sourceSection)
                    addProperty("plan_id", fragment.plan?.id)
                    addProperty("series_id", fragment.series?.id)
                    addProperty("show_slug", fragment.show?.slug)
                }.send()
                with(fragment) { closeFragment() }
            }
        }
    }
}
