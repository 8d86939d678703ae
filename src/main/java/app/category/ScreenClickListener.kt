/*
 * Handles three kinds of click on the category items screen, chosen by the id given at
 * construction: 0 is the back button, 1 is the scroll-back-to-top button, and any other value
 * starts checkout for the selected plan. Each branch logs analytics events before acting on the
 * host fragment's views or navigation.
 */
package app.category

import android.view.View
import analytics4.AnalyticsLogger

class ScreenClickListener(private val host: CategoryItemsFragment, private val id: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                // Only the first non-null of category, topic and group is logged. If all three are
                // null, no event is sent, but the fragment still closes.
                if (host.category != null) {
                    AnalyticsLogger.createEvent("category_back_clicked").apply {
                        putParam("category_id", host.category?.id)
                        putParam("category_slug", host.category?.slug)
                    }.send()
                } else if (host.topic != null) {
                    AnalyticsLogger.createEvent("topic_back_clicked").apply {
                        putParam("topic_id", host.topic?.id)
                        putParam("topic_slug", host.topic?.slug)
                    }.send()
                } else if (host.group != null) {
                    AnalyticsLogger.createEvent("group_back_clicked").apply {
                        putParam("group_id", host.group?.id)
                        putParam("group_slug", host.group?.slug)
                    }.send()
                }
                host.closeFragment()
            }
            1 -> {
                // Reports the scroll-to-top event together with the last section index
                AnalyticsLogger.createEvent("category_scroll_back_to_top").putParam("last_section_index", host.lastVisibleItem).send()

                // Scrolls to the first item, re-expands the app bar so the header shows again, and
                // hides the scroll-back button.
                host.binding.rcvAll.smoothScrollToPosition(0)
                host.binding.appBar.setExpanded(true)
                host.binding.scrollBack.hide()
            }
            else -> {
                // Sends payment_funnel with status buy_click, then buy_clicked with the same
                // fields. The screen name joins sourceType and slug, so sourceType "category" and
                // slug "books" give "category_books_cta".
                AnalyticsLogger.createEvent("payment_funnel").apply {
                    putParam("status", "buy_click")
                    putParam("screen", "${host.sourceType}_${host.slug}_cta")
                    putParam("source_screen", host.sourceScreen)
                    putParam("source_section", host.sourceSection)
                    putParam("coupon_code", host.selectedPlan?.appliedCouponCode)
                    putParam("plan_id", host.selectedPlan?.id)
                }.send()
                AnalyticsLogger.createEvent("buy_clicked").apply {
                    putParam("screen", "${host.sourceType}_${host.slug}_cta")
                    putParam("source_screen", host.sourceScreen)
                    putParam("source_section", host.sourceSection)
                    putParam("coupon_code", host.selectedPlan?.appliedCouponCode)
                    putParam("plan_id", host.selectedPlan?.id)
                }.send()

                host.appsFlyerTracker.logInitiatedCheckout("${host.sourceType}_${host.slug}_cta", host.sourceScreen, host.sourceSection)

                // Passes on the same screen name and source values, with null as the second
                // argument.
                host.openPlayBillingOrPaymentScreen(
                    host.selectedPlan,
                    null,
                    "${host.sourceType}_${host.slug}_cta",
                    host.sourceScreen,
                    host.sourceSection
                )
            }
        }
    }
}
