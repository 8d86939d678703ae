/*
 * Handles clicks on ShowDetailFragment's controls, with actionType choosing the behaviour. Code 0
 * closes the fragment, 1 opens a search, 2 logs a back event and closes, 3 and 4 handle the play
 * button, and any other value opens a paywall activity. Each branch reads show, category, series,
 * premiumPlan and the source fields from the fragment at click time. Where a branch logs an event,
 * it sends it before navigating.
 */
package app.popularshows

import analytics4.AnalyticsLogger
import android.os.Handler
import android.os.Looper
import android.view.View
import com.elsator.android.views.payout.PayWallActivity
import com.elsator.android.views.payout.PayWallActivityV8
import com.elsator.android.views.searchFragment.SearchFragment

class ShowActionClickListener(private val fragment: ShowDetailFragment, private val actionType: Int) :
  View.OnClickListener {
  override fun onClick(v: View?) {
    when (actionType) {
      0 -> fragment.closeFragment()
      1 -> {
        val event = AnalyticsLogger.createEvent("search")
        event.putParam("status", "search-clicked")
        event.putParam("source_screen", fragment.sourceScreen)
        event.putParam("source_section", fragment.sourceSection)
        event.send()

        // sourceScreen is the show slug plus "_search_icon". For example, slug "abc" gives
        // "abc_search_icon", and a null show gives "null_search_icon" because the template turns
        // null into text.
        fragment.addFragment(
            fragment = SearchFragment.newInstance(
                searchType = "series",
                sourceScreen = "${fragment.show?.slug}" + "_search_icon",
                categorySlug = fragment.category?.slug,
                categoryTitle = fragment.category?.title
            ),
            tag = "h"
        )
      }
      2 -> {
        val event = AnalyticsLogger.createEvent("show")
        event.putParam("status", "back_clicked")
        event.putParam("show_slug", fragment.show?.slug)
        event.putParam("show_id", fragment.show?.id)
        event.putParam("screen", "show")
        event.putParam("category_id", fragment.category?.id)
        event.putParam("category_slug", fragment.category?.slug)
        event.send()
        fragment.closeFragment()
      }
      3 -> {
        // With a series, a locked one opens the paywall fragment and an unlocked one opens the
        // series plan. Otherwise, if there is a premiumPlan, a payment-funnel event is logged
        // instead.
        if (fragment.series != null) {
          val event = AnalyticsLogger.createEvent("show")
          event.putParam("status", "play_cta_clicked")
          event.putParam("source_screen", fragment.sourceScreen)
          // This branch takes source_section from the view model, while the premium-plan branch
          // uses the fragment's sourceSection.
          event.putParam("source_section", fragment.viewModel.getSeriesSourceSection())
          event.putParam("show_slug", fragment.show?.slug)
          event.putParam("series_slug", fragment.series?.slug)
          event.putParam("category_slug", fragment.category?.slug)
          event.send()
          // A null lock flag counts as unlocked.
          if (fragment.series?.isSeriesLocked == true) {
            fragment.addPaywallFragment(
                series = fragment.series,
                show = fragment.show,
                category = null,
                sourceScreen = "show",
                module = "series_list",
                action = ""
            )
          } else {
            // streamname is the view model's sourceTitle plus "_Show". For example, "Top" gives
            // "Top_Show", and a null title gives "null_Show".
            fragment.openSeriesPlan(
                series = fragment.series,
                clickSource = "show",
                sourceSection = fragment.viewModel.getSeriesSourceSection(),
                sourceRow = "",
                show = fragment.show,
                streamname = "${fragment.viewModel.sourceTitle}" + "_Show"
            )
            // Posted on the main looper so that 200 ms after the plan opens,
            // DiscoveryNavigationRunnable checks for a discovery source.
            Handler(Looper.getMainLooper())
                .postDelayed(DiscoveryNavigationRunnable(fragment, 0), 200L)
          }
        } else if (fragment.premiumPlan != null) {
          val event = AnalyticsLogger.createEvent("payment_funnel")
          event.putParam("status", "play_cta_clicked")
          event.putParam("screen", "show")
          event.putParam("source_screen", fragment.sourceScreen)
          event.putParam("source_section", fragment.sourceSection)
          event.putParam("show_slug", fragment.show?.slug)
          event.putParam("plan_id", fragment.premiumPlan?.id)
          event.putParam("category_slug", fragment.category?.slug)
          event.send()
          // series is read again here, and the paywall fragment opens only if it is now non-null.
          val series = fragment.series
          if (series != null) {
            fragment.addPaywallFragment(
                series = series,
                show = fragment.show,
                category = null,
                sourceScreen = "show",
                module = "series_list",
                action = ""
            )
          }
        }
      }
      // Same flow as code 3. Only the code handed to DiscoveryNavigationRunnable differs, and that
      // runnable runs the same check for either code.
      4 -> {
        if (fragment.series != null) {
          val event = AnalyticsLogger.createEvent("show")
          event.putParam("status", "play_cta_clicked")
          event.putParam("source_screen", fragment.sourceScreen)
          event.putParam("source_section", fragment.viewModel.getSeriesSourceSection())
          event.putParam("show_slug", fragment.show?.slug)
          event.putParam("series_slug", fragment.series?.slug)
          event.putParam("category_slug", fragment.category?.slug)
          event.send()
          if (fragment.series?.isSeriesLocked == true) {
            fragment.addPaywallFragment(
                series = fragment.series,
                show = fragment.show,
                category = null,
                sourceScreen = "show",
                module = "series_list",
                action = ""
            )
          } else {
            fragment.openSeriesPlan(
                series = fragment.series,
                clickSource = "show",
                sourceSection = fragment.viewModel.getSeriesSourceSection(),
                sourceRow = "",
                show = fragment.show,
                streamname = "${fragment.viewModel.sourceTitle}" + "_Show"
            )
            Handler(Looper.getMainLooper())
                .postDelayed(DiscoveryNavigationRunnable(fragment, 1), 200L)
          }
        } else if (fragment.premiumPlan != null) {
          val event = AnalyticsLogger.createEvent("payment_funnel")
          event.putParam("status", "play_cta_clicked")
          event.putParam("screen", "show")
          event.putParam("source_screen", fragment.sourceScreen)
          event.putParam("source_section", fragment.sourceSection)
          event.putParam("show_slug", fragment.show?.slug)
          event.putParam("plan_id", fragment.premiumPlan?.id)
          event.putParam("category_slug", fragment.category?.slug)
          event.send()
          val series = fragment.series
          if (series != null) {
            fragment.addPaywallFragment(
                series = series,
                show = fragment.show,
                category = null,
                sourceScreen = "show",
                module = "series_list",
                action = ""
            )
          }
        }
      }
      else -> {
        // The fallback for any unlisted actionType logs a plan click, then opens one of two
        // paywall activities.
        val event = AnalyticsLogger.createEvent("payment_funnel")
        event.putParam("status", "plan_cta_clicked")
        event.putParam("screen", "show")
        event.putParam("source_screen", fragment.sourceScreen)
        event.putParam("source_section", fragment.sourceSection)
        event.putParam("show_slug", fragment.show?.slug)
        event.putParam("plan_id", fragment.premiumPlan?.id)
        event.putParam("category_slug", fragment.category?.slug)
        event.send()
        val cfg = fragment.config
        // isElsatorPlusPaywall true starts PayWallActivity with the "elsator_plus_paywall" screen.
        // A false flag or a null config launches PayWallActivityV8 instead, passing whether
        // showTrialPlanPaywall is true.
        if (cfg?.isElsatorPlusPaywall == true) {
          PayWallActivity.start(
              context = fragment.requireContext(),
              screen = "elsator_plus_paywall",
              sourceScreen = "show"
          )
        } else {
          PayWallActivityV8.launch(
              cfg?.showTrialPlanPaywall == true,
              fragment.requireContext(),
              "",
              "show",
              null,
              "plan_cta",
              category = fragment.category
          )
        }
      }
    }
  }

}
