/*
 * Handles the two buttons of a home inner tab, chosen by type. Type 0 is the buy call to action:
 * it logs purchase events, records the source and opens the paywall. Any other type scrolls the
 * list back to the top.
 */
package app.home.listeners

import android.view.View
import analytics4.AnalyticsLogger
import com.elsator.android.views.homeFragment.HomeFragment
import com.elsator.android.views.homeFragment.HomeInnerTabFragment
import com.elsator.android.views.payout.PayWallActivityV8

class HomeInnerTabClickListener(private val fragment: HomeInnerTabFragment, private val type: Int) : View.OnClickListener {
	override fun onClick(view: View?) {
		when(type) {
			// Every source string is built from the tab slug, so slug "x" gives "home_x",
			// "home_x_cta" and "home_x_series", and a null tab gives "home_null".
			0 -> {
				val event = AnalyticsLogger.createEvent("payment_funnel")
				event.putParam("status", "buy_click")
				event.putParam("source_screen", "home_${fragment.tab?.slug}")
				event.putParam("coupon_code" , fragment.premiumPlan?.appliedCouponCode)
				event.putParam("plan_id" , fragment.premiumPlan?.id)
				event.send()
				// buy_clicked
				AnalyticsLogger.createEvent("buy_clicked")
					.putParam("source_screen", "home_${fragment.tab?.slug}")
					.putParam("coupon_code" , fragment.premiumPlan?.appliedCouponCode)
					.putParam("plan_id" , fragment.premiumPlan?.id)
					.send()
				fragment.viewModel?.trackSource("home_${fragment.tab?.slug}_cta")
				// The trial paywall flag defaults to false when config is null.
				PayWallActivityV8.launch(fragment.config?.showTrialPlanPaywall?: false, fragment.requireContext(), "home_${fragment.tab?.slug}_cta", "home_${fragment.tab?.slug}_series", null, "")
			}
			
			else -> { // item scrollback
				// The last section index is logged before scrolling, so it records where the user
				// was.
				AnalyticsLogger.createEvent("home_scroll_back_to_top")
					.putParam("last_section_index", fragment.lastSectionIndex)
					.putParam("tab", fragment.tab?.slug)
					.send()
				fragment.binding.rcvAll.smoothScrollToPosition(0)
				// The app bar is only expanded when the parent is HomeFragment, and the
				// scroll-back button is hidden either way.
				if (fragment.parentFragment is HomeFragment) {
					(fragment.parentFragment as HomeFragment).expandAppBar()
				}
				fragment.binding.scrollBack.hide()
				
			}
		}
	}
}
