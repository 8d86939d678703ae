/*
 * Handles taps on a category screen's controls. Each listener instance serves one control, chosen
 * by the actionId given at construction: 0 toggles the category's favourite state, 1 logs and
 * closes the screen, 2 hides the favourite hint, 3 handles the buy button, and any other value
 * opens search. Every branch reads and writes state held on the CategoryItemsFragment2 passed in,
 * such as its category, view model, binding and plan. The buy branch either shows a restart bottom
 * sheet, or logs funnel events and then goes to one of two paywall screens or straight to billing,
 * depending on the fragment's config flags.
 */
package app.category

import android.view.View
import androidx.lifecycle.lifecycleScope
import analytics4.AnalyticsLogger
import app.model4.AppEvent
import app.shows.AppDispatchers
import com.elsator.android.R
import com.elsator.android.views.payout.PayWallActivity
import com.elsator.android.views.payout.PayWallActivityV8
import events2.Event
import events2.EventBus
import com.elsator.android.views.payout.RestartElsatorPlusBottomSheetDialog
import com.elsator.android.views.searchFragment.SearchFragment
import kotlinx.coroutines.launch

/**
 * actionId is fixed for each instance, so the fragment needs a separate listener for each control;
 * values outside 0..3 fall through to the search branch and are not rejected.
 */
class CategoryClickListener(private val fragment:CategoryItemsFragment2,private val actionId:Int):View.OnClickListener {
    override fun onClick(view: View?) {
        when(actionId){
            0-> {
                // The `== true` check treats a null category as not favourite and sends it down
                // the add branch; in both branches a null slug reaches the view model through
                // orEmpty().
                if (fragment.category?.isUserFavorite == true) {
                    fragment.viewModel?.removeFromFavorites(fragment.category?.slug.orEmpty(), "unfavorite")
                    // The local flag and the star icon are set right after the view model call,
                    // not from its result.
                    fragment.category?.isUserFavorite = false
                    fragment.binding.ivFavCategory.setImageResource(R.drawable.ic_star_unselected)
                } else {
                    fragment.viewModel?.addToFavorites(fragment.category?.slug.orEmpty(), "favorite")
                    fragment.binding.ivFavCategory.setImageResource(R.drawable.ic_star_selected)
                    fragment.category?.isUserFavorite = true
                }
                // The event is built after the toggle, so status holds the new state, e.g. true
                // right after favouriting; it is null when there is no category.
                AnalyticsLogger.createEvent("category_actions").apply {
                    putParam("status", fragment.category?.isUserFavorite)
                    putParam(
                        "source_screen",
                        "category_" + fragment.category?.slug
                    )
                    putParam(
                        "slug",
                        fragment.category?.slug
                    )
                    putParam(
                        "id",
                        fragment.category?.id
                    )
                    putParam(
                        "type",
                        "category_favourite"
                    )
                }.send()

                fragment.viewLifecycleOwner.lifecycleScope.launch(AppDispatchers.io) {
                }
                // REFRESH_HOME_SCREEN is posted on every toggle, whether the category was added or
                // removed.
                EventBus.post(Event(AppEvent.REFRESH_HOME_SCREEN))

            }
            1-> {
                // Back analytics are sent only when a category is loaded, but the screen closes
                // either way.
                if (fragment.category != null) {
                    AnalyticsLogger.createEvent("category_back_clicked").apply {
                        putParam(
                            "category_id",
                            fragment.category?.id
                        )
                        putParam(
                            "category_slug",
                            fragment.category?.slug
                        )
                    }.send()

                }
                fragment.closeFragment()
            }
            2-> {
                // Only the hint container is hidden, so the hint can be dismissed without changing
                // the favourite state.
                fragment.binding.favUnfavHintCont.visibility = View.GONE
            }
            3-> {
                // A pending restart-mandate popup takes precedence: the bottom sheet is shown and
                // no funnel logging or paywall navigation happens.
                if(fragment.restartMandatePopup != null){
                    // The CTA string joins screenPrefix and categorySlug, e.g. "cat_" and "yoga"
                    // give "cat_yoga_cta"; the same string is built again for the events and
                    // navigation below.
                    val sourceCta = "${fragment.screenPrefix}${fragment.categorySlug}_cta"

                    RestartElsatorPlusBottomSheetDialog.newInstance(
                        sourceCta,
                        fragment.sourceScreen,
                        fragment.sourceSection,
                        fragment.restartMandatePopup
                    ).show(fragment.childFragmentManager, "w")
                } else {
                    // Both events carry the same screen, source and plan fields; coupon_code and
                    // plan_id are null when the fragment has no plan.
                    AnalyticsLogger.createEvent("payment_funnel").apply {
                        putParam("status", "buy_click")
                        putParam("screen", "${fragment.screenPrefix}${fragment.categorySlug}_cta")
                        putParam("source_screen", fragment.sourceScreen)
                        putParam("source_section", fragment.sourceSection)
                        putParam("coupon_code", fragment.plan?.appliedCouponCode)
                        putParam("plan_id", fragment.plan?.id)
                    }.send()
                    AnalyticsLogger.createEvent("buy_clicked").apply {
                        putParam("screen", "${fragment.screenPrefix}${fragment.categorySlug}_cta")
                        putParam("source_screen", fragment.sourceScreen)
                        putParam("source_section", fragment.sourceSection)
                        putParam("coupon_code", fragment.plan?.appliedCouponCode)
                        putParam("plan_id", fragment.plan?.id)
                    }.send()
                    // Checkout initiation is logged with the same CTA string before any screen
                    // opens.
                    fragment.appsFlyerTracker.logInitiatedCheckout("${fragment.screenPrefix}${fragment.categorySlug}_cta", fragment.sourceScreen, fragment.sourceSection)

                    // listPlansOnCta chooses between a plan-listing paywall and direct purchase of
                    // fragment.plan; a null flag counts as false and goes straight to billing.
                    if (fragment.listPlansOnCta == true) {
                        // When isElsatorPlusPaywall is set, PayWallActivity gets a fixed screen
                        // name instead of the CTA string, and no category.
                        if (fragment.config?.isElsatorPlusPaywall == true) {
                            PayWallActivity.start(
                                fragment.requireContext(),
                                "seekhoplus_paywall",
                                fragment.sourceScreen,
                                fragment.sourceSection,
                                null
                            )
                        } else {
                            // A missing config or flag means no trial plan is shown.
                            val showTrial: Boolean = fragment.config?.showTrialPlanPaywall ?: false
                            PayWallActivityV8.launch(
                                showTrial,
                                fragment.requireContext(),
                                "${fragment.screenPrefix}${fragment.categorySlug}_cta",
                                fragment.sourceScreen,
                                null,
                                fragment.sourceSection,
                                null,
                                null,
                                fragment.category)
                        }

                    } else {
                        // Without plan listing, the fragment's current plan, which may be null, is
                        // passed directly to its billing or payment routine.
                        fragment.openPlayBillingOrPaymentScreen(
                            fragment.plan,
                            null,
                            "${fragment.screenPrefix}${fragment.categorySlug}_cta",
                            fragment.sourceScreen,
                            fragment.sourceSection,
                            fragment.category
                        )
                    }

                }


            }

            else->{
                // A search event is logged, and SearchFragment is added with the category slug and
                // title; with a null category, string templating yields "null_search_icon".
                AnalyticsLogger.createEvent("search").putParam("status", "search-clicked").putParam("source_screen", "category").send()
                fragment.addFragment(
                    SearchFragment.newInstance(
                        "series",
                        "${fragment.category?.slug}_search_icon",
                        fragment.category?.slug,
                        fragment.category?.title
                    ), "h"
                )
            }
        }
    }
}
