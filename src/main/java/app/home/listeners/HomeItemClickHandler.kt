/*
 * Routes each home-feed interaction reported by the series adapter to a navigation step, a
 * view-model call or a payment screen, and most handlers log an analytics event first. Handlers
 * build the source screen as "home_" plus the hosting tab's slug. A tab with slug "drama" reports
 * "home_drama", and a null tab reports "home_null" through Kotlin's string template. All state is
 * read from the hosting fragment on each call: its tab, view model, adapter and binding.
 * Navigation goes through that fragment's addFragment, openSeries and openPaywall, while billing
 * goes through the hosting MainActivity or the fragment.
 */
package app.home.listeners

import android.os.Handler
import android.widget.Toast
import analytics4.AnalyticsLogger
import app.attribution.AppsFlyerTracker
import app.category.CategoryItemsFragment
import app.course.detail.CourseDetailFragment
import app.popularshows.ShowDetailFragment
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.Topic
import com.elsator.android.views.commonAdapter.CommonSeriesAdapter
import com.elsator.android.views.homeFragment.HomeInnerTabFragment
import com.elsator.android.views.mainActivity.MainActivity
import dialogs.ActionBottomSheetDialog

/**
 * Handles the home feed's item interactions reported through
 * [CommonSeriesAdapter.ItemClickListener].
 *
 * @param fragment  The hosting [HomeInnerTabFragment] - used for navigation,
 *   adapter refresh, and analytics section-name resolution.
 * @param config    The [Config] given by the hosting fragment.
 */
class HomeItemClickHandler(
    val fragment: HomeInnerTabFragment,
    private val config: Config?
) : CommonSeriesAdapter.ItemClickListener {

    // -------------------------------------------------------------------------
    // Navigation
    // -------------------------------------------------------------------------

    override fun <T> onItemClick(item: T, value: Int, position: Int, clickType: Int, extra: Int) {
        // A section's series: value is its index in the section, position the section's index.
        val dataItem = item as? HomeDataItem ?: return
        // Prefers the entry at index value in the section's categorySeries list. If that list is
        // null or too short, it falls back to the item's single series, and it returns with no
        // event if neither exists. For example, value 3 on a four-entry list picks the last entry,
        // while value 4 falls back to dataItem.series.
        val series = dataItem.categorySeries?.getOrNull(value) ?: dataItem.series ?: return
        val screen = "home_${fragment.tab?.slug}"
        AnalyticsLogger.createEvent("series_open")
            .putParam("series_id", series.id)
            .putParam("source_screen", screen)
            .putParam("tab", fragment.tab?.slug)
            .putParam("source_section", dataItem.type)
            .putParam("index", value)
            .putParam("section_index", position)
            .send()
        // A locked series goes to the paywall with the tapped card index as well. An unlocked one
        // opens directly, with no index passed.
        if (series.isSeriesLocked) {
            fragment.openPaywall(series, screen, dataItem.type, value)
        } else {
            fragment.openSeries(series = series, sourceScreen = screen, sourceSection = dataItem.type)
        }
    }

    /**
     * Category taps always report index 0, because only the section index is known here. The tap
     * then pushes a CategoryItemsFragment onto the host.
     */
    override fun onCategoryClicked(item: Category, s: String, section_index: Int) {
        AnalyticsLogger.createEvent("home_series_category_clicked").apply {
            putParam("category_id", item.id)
            putParam("category_slug", item.slug)
            putParam("category_title", item.title)
            putParam("source_screen", "home_${fragment.tab?.slug}")
            putParam("tab", fragment.tab?.slug)
            putParam("source_section", s)
            putParam("index", 0)
            putParam("section_index", section_index)
            send()
        }
        // This local val shadows the fragment property, so the host must be reached as
        // this.fragment until the method ends.
        val fragment = CategoryItemsFragment.newInstance(
            item,
            sourceScreen = "home_${this.fragment.tab?.slug}",
            sourceSection = s
        )
        this.fragment.addFragment(fragment, CategoryItemsFragment.TAG)
    }

    override fun onCourseClicked(
        course: Course,
        item: HomeDataItem,
        sectionIndex: Int
    ) {

        // Course taps log a "course" event with status "item_clicked" rather than a dedicated
        // event name.
        AnalyticsLogger.createEvent("course")
            .putParam("status", "item_clicked")
            .putParam("source_screen", "home_${fragment.tab?.slug}")
            .putParam("source_section", item.type)
            .putParam("course_slug", course.slug)
            .putParam("section_index", sectionIndex)
            .send()

        // The section's title, not the course's, is handed to the detail screen as its title.
        val fragment = CourseDetailFragment.newInstance(
            course,
            sourceScreen = "home_${this.fragment.tab?.slug}",
            sourceSection = item.type,
            title = item.title
        )

        this.fragment.addFragment(fragment, CourseDetailFragment.TAG)
    }

    /**
     * Picks the reload path from the tab slug, compared case-insensitively. "home" or "all" call
     * loadHomePage with false, and "for-you-tab" calls refreshHomePage. Any other slug is passed
     * to loadCategory as the category key.
     */
    override fun onSectionTabChanged(sectionIndex: Int) {
        when {
            fragment.tab?.slug.equals("home", ignoreCase = true) ||
                    fragment.tab?.slug.equals("all", ignoreCase = true) -> {
                fragment.viewModel?.loadHomePage(sectionIndex, false)
            }

            fragment.tab?.slug.equals("for-you-tab", ignoreCase = true) -> {
                fragment.viewModel?.refreshHomePage(sectionIndex)
            }

            else -> {
                val action = fragment.tab?.slug
                fragment.viewModel?.loadCategory(sectionIndex, action!!)
            }
        }
    }

    override fun onPremiumPlanClicked(item: HomeDataItem, plan: PremiumItemPlan) {
        // Returns with no action when the host activity is not a MainActivity, since both the tab
        // switch and the billing call need it.
        val activity = fragment.activity as? MainActivity ?: return

        val screen = "home_${fragment.tab?.slug}"
        val source = item.type
        val coupon = plan.appliedCouponCode
        val planId = plan.id

        // The pager moves to the plus tab only when the activity's nav map holds a position for
        // R.id.nav_plus. Otherwise the current page stays.
        activity.navPositionMap[R.id.nav_plus]?.let { plusTabPos ->
            activity.binding.viewPager.currentItem = plusTabPos
        }
        // Opens the billing screen 100 ms after the page switch has been requested, on a Handler
        // posted from the current thread. The same "home_<slug>" string serves as both screen and
        // sourceScreen.
        Handler().postDelayed({
            // The plan carries its coupon and id to the payment screen.
            activity.openPlayBillingOrPaymentScreen(
                plan,
                screen = screen,
                sourceScreen = screen,
                sourceSection = source
            )
        }, 100)
    }

    /**
     * Play-all logs no event of its own. It hands the show, an empty extra and the tag
     * "play_all_cta_clicked" to openSeries.
     */
    override fun onPlayAllClicked(item: Show, ofType: Series, s: String) {
        fragment.openSeries(
            series = ofType,
            sourceScreen = "home_${fragment.tab?.slug}",
            sourceSection = s,
            extra = "",
            show = item,
            tag = "play_all_cta_clicked"
        )
    }

    override fun onSaveToggled(dataItem: Series, item: HomeDataItem) {
        val screen = "home_${fragment.tab?.slug}"
        // An already saved series is not unsaved here: the code only logs that the dialog was
        // viewed and shows a confirmation. The actual removal is left to
        // UnsaveSeriesDialogListener.
        if (dataItem.isSaved) {
            AnalyticsLogger.createEvent("series_actions")
                .putParam("series_id", dataItem.id)
                .putParam("series_title", dataItem.title)
                .putParam("series_slug", dataItem.slug)
                .putParam("status", "unsave_dialog_viewed")
                .putParam("source_screen", screen)
                .putParam("source_section", item.type)
                .send()

            ActionBottomSheetDialog(
                R.layout.bs_dialog_alert,
                "Remove this series from watchlist",
                "",
                true,
                fragment.layoutInflater,
                fragment.requireActivity(),
                true,
                true,
                fragment.getString(R.string.yes),
                fragment.getString(R.string.no),
                UnsaveSeriesDialogListener(dataItem, fragment)
            ).show()
        } else {
            AnalyticsLogger.createEvent("series_actions")
                .putParam("series_id", dataItem.id)
                .putParam("series_title", dataItem.title)
                .putParam("series_slug", dataItem.slug)
                .putParam("status", "save_clicked")
                .putParam("source_screen", screen)
                .putParam("source_section", item.type)
                .send()
            // The flag is set before refreshItem so that the redrawn row shows the saved state at
            // once, before the view model's save request has been sent.
            dataItem.isSaved = true
            fragment.adapter?.refreshItem(dataItem)
            // The series id must be non-null at this point.
            fragment.viewModel?.saveSeries(dataItem.id!!, "save")
        }
    }

    override fun onRenewalClicked(item: HomeDataItem) {
        (fragment.activity as? MainActivity)?.let { activity ->
            AnalyticsLogger.createEvent("renewal")
                .putParam("source_screen", "home_${fragment.tab?.slug}")
                .putParam("source_section", item.type)
                .putParam("status", "clicked").send()
            // Renewal passes the section's own plan with isRenew true and a null screen. It runs
            // only inside a MainActivity and otherwise does nothing, not even logging.
            activity.openPlayBillingOrPaymentScreen(
                item.plan,
                screen = null,
                sourceScreen = "home_${fragment.tab?.slug}",
                sourceSection = item.type,
                isRenew = true
            )
        }
    }

    /**
     * Follows the same flow as onCategoryClicked but logs "topic_clicked" and passes the Topic to
     * CategoryItemsFragment, again with index fixed at 0.
     */
    override fun onTopicClicked(item: Topic, s: String, section_index: Int) {
        val topicId = item.id
        val topicTitle = item.title
        val topicSlug = item.slug
        val tab = fragment.tab?.slug
        val sourceSection = s
        val sourceScreen = "home_$tab"

        AnalyticsLogger.createEvent("topic_clicked").apply {
            putParam("topic_id", topicId)
            putParam("topic_title", topicTitle)
            putParam("topic_slug", topicSlug)
            putParam("source_screen", sourceScreen)
            putParam("source_section", sourceSection)
            putParam("tab", tab)
            putParam("index", 0)
            putParam("section_index", section_index)
            send()
        }

        val fragment = CategoryItemsFragment.newInstance(
            item = item,
            sourceScreen = sourceScreen,
            sourceSection = sourceSection
        )

        this.fragment.addFragment(fragment, CategoryItemsFragment.TAG)
    }

    override fun onViewAllEpisodesClicked(item: HomeDataItem, section_index: Int) {
        val itemTitle = item.title
        android.util.Log.d(
            "HomeInnerTabFragment",
            "View All Episodes clicked for item: $itemTitle, section: $section_index",
        )

        // Check if show data is available
        val show = item.show
        // With show data present, the handler logs the event and opens ShowDetailFragment, sending
        // a null section type as an empty string. Without it, the handler logs an error and shows
        // a short toast instead of navigating.
        if (show != null) {
            AnalyticsLogger.createEvent("show")
                .putParam("status", "view_all_episodes_clicked")
                .putParam("source_screen", "home_${fragment.tab?.slug}")
                .putParam("source_section", item.type ?: "")
                .putParam("section_index", section_index)
                .putParam("show_id", show.id)
                .putParam("show_slug", show.slug)
                .send()
            val fragment = ShowDetailFragment.newInstance(
                show = show,
                sourceScreen = "home_${this.fragment.tab?.slug}",
                sourceSection = item.type ?: "",
                status = "view_all_episodes_clicked"
            )
            this.fragment.addFragment(fragment, ShowDetailFragment.TAG)
        } else {
            android.util.Log.e("HomeInnerTabFragment", "Show data is null for View All Episodes")
            Toast.makeText(fragment.requireContext(), "Unable to open episodes", Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun onBuyClicked(item: HomeDataItem) {
        val sourceScreen = "home_${fragment.tab?.slug}"
        val sourceSection = item.type

        // Two events are sent for one tap, a payment_funnel "buy_click" and a separate
        // "buy_clicked". Both use screen "<sourceScreen>_cta", so the "all" tab gives
        // "home_all_cta".
        AnalyticsLogger.createEvent("payment_funnel")
            .putParam("status", "buy_click")
            .putParam("screen", "${sourceScreen}_cta")
            .putParam("source_screen", sourceScreen)
            .putParam("source_section", sourceSection)
            .putParam("coupon_code", item.plan?.appliedCouponCode)
            .putParam("plan_id", item.plan?.id)
            .send()

        AnalyticsLogger.createEvent("buy_clicked")
            .putParam("screen", "${sourceScreen}_cta")
            .putParam("source_screen", sourceScreen)
            .putParam("source_section", sourceSection)
            .putParam("coupon_code", item.plan?.appliedCouponCode)
            .putParam("plan_id", item.plan?.id)
            .send()

        val tracker: AppsFlyerTracker = fragment.appsFlyerTracker
        // The attribution tracker gets the same cta screen before the payment screen opens.
        tracker.logInitiatedCheckout("${sourceScreen}_cta", sourceScreen, sourceSection)

        // The cta string is passed as the source and the plain screen name as categoryName. The
        // section type is passed as the referrer.
        fragment.openPlayBillingOrPaymentScreen(
            plan = item.plan,
            source = "${sourceScreen}_cta",
            categoryName = sourceScreen,
            referrer = item.type
        )
    }

    // -------------------------------------------------------------------------
    // Analytics
    // -------------------------------------------------------------------------

    override fun onSeriesRowViewed(rowType: String, seriesIds: List<Series>) {
        // Row views are reported with the fixed screen "home_page" and status "viewed", not the
        // tab-specific screen name used by the click events.
        fragment.viewModel?.sendSeriesRowViewed("home_page", rowType, "viewed", seriesIds)
    }

    // -------------------------------------------------------------------------
    // UI
    // -------------------------------------------------------------------------

    override fun setProgressVisible(show: Boolean) {
        with(fragment.binding) {
            // GONE removes the shimmer placeholder from layout entirely, rather than only hiding
            // it.
            if (show) shimmerView.root.visibility = android.view.View.VISIBLE else shimmerView.root.visibility = android.view.View.GONE
        }
    }
}
