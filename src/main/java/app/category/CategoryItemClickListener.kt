/*
 * Turns taps on the category screen's home sections into an analytics event plus navigation on the
 * owning CategoryItemsFragment2. Every handler builds source_screen the same way, as the
 * fragment's screenPrefix followed by its category slug. Series taps lead to a restart sheet, a
 * paywall or the series page, depending on lock state and a pending mandate. Show and carousel
 * taps open ShowDetailFragment, and chip taps open ShowsListFragment. All values are read from the
 * fragment at tap time.
 */
package app.category

import analytics4.AnalyticsLogger
import android.os.Bundle
import app.popularshows.ShowDetailFragment
import app.shows.ShowsListFragment
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.shows.ShowUiModel
import com.elsator.android.shows.models.CategoryUiModel
import com.elsator.android.views.commonAdapter.HomeSectionAdapter
import com.elsator.android.views.payout.RestartElsatorPlusBottomSheetDialog

/**
 * The config passed here is read only by fetchCategoryItem; the other handlers take their state
 * from the fragment.
 */
class CategoryItemClickListener(private val fragment: CategoryItemsFragment2, private val config: Config?) : HomeSectionAdapter.HomeSectionAdapterInterface {

    override fun onSeriesClicked(
        item: Series,
        sectionPosition: Int,
        itemPosition: Int,
        sourceSection: String?,
        sectionItem: Show?
    ) {

        AnalyticsLogger.createEvent("series_open").apply {
            putParam("series_id", item.id)
            putParam("series_title", item.title)
            putParam("series_slug", item.slug)
            putParam("meta", item.meta)
            putParam("source_screen", "${fragment.screenPrefix}${fragment.category?.slug}")

            putParam("category_id", fragment.category?.id)
            putParam("category_slug", fragment.category?.slug)
            putParam("category_title", fragment.category?.title)
            putParam("source_section", sourceSection)
            putParam("show_slug", sectionItem?.slug)
            putParam("show_followed", sectionItem?.isFollowed)
            putParam("index", sectionPosition)
            this.putParam("section_index", itemPosition)
        }.send()

        val sectionTitle = sourceSection

        // Combines section and show: section "top_10_series" with show slug "abc" gives
        // "top_10_series_abc"; without a show slug it is the section alone, possibly null.
        val impressionId = if (sectionItem?.slug != null) "${sourceSection}_${sectionItem?.slug}" else sourceSection

        val mandate = fragment.restartMandatePopup

        // Locked series never reach openSeries: a pending restart mandate shows the restart sheet,
        // otherwise the paywall is added, and both paths return.
        if (item.isSeriesLocked) {

            if (mandate != null) {

                val callToAction = "${fragment.screenPrefix}${fragment.categorySlug}_cta"
                val sourceScreen = fragment.sourceScreen
                // Shadows the parameter, so the sheet gets the fragment's own source screen and
                // section rather than the tapped section.
                val sourceSection = fragment.sourceSection

                val dialog = RestartElsatorPlusBottomSheetDialog.newInstance(callToAction, sourceScreen, sourceSection, mandate)

                dialog.show(fragment.childFragmentManager, "w")

                return
            }

            val sourceScreen = "${fragment.screenPrefix}${fragment.category?.slug}"
            val impressions = impressionId

            // The paywall receives the tapped section position and the composed impression id.
            fragment.addPaywallFragment(item, null, sectionPosition, sourceScreen, impressions, null)
            return
        }

        val sourceScreen = "${fragment.screenPrefix}${fragment.category?.slug}"

        val viewModel = fragment.viewModel
        // Picks the nsAttribute from the section name: lastType "X" with section "new_series"
        // gives "X_Category_NewVideos"; any other section, or no view model, gives null.
        val impression = if (viewModel != null) {
            when (sectionTitle) {
                "top_10_series" -> "${viewModel.lastType}_Category_Top10"
                "all_series" -> "${viewModel.lastType}_Category_OnlyOnElsator"
                "new_series" -> "${viewModel.lastType}_Category_NewVideos"
                else -> null
            }
        } else null

        // Unlocked series open with the same source screen used in the analytics event.
        fragment.openSeries(item, sourceScreen, impressionId, nsAttribute = impression)
    }

    override fun onShowCarouselClicked(item: Show, sectionPosition: Int, itemPosition: Int, type: String) {

        // Only type "show_card_carousel" counts as a banner click; every other type is logged as a
        // chip click.
        val status = if (type == "show_card_carousel") "show_banner_clicked" else "show_chip_clicked"
        AnalyticsLogger.createEvent("show").apply {
            putParam("status", status)
            putParam("show_slug", item.slug)
            putParam("source_screen", "${fragment.screenPrefix}${fragment.category?.slug}")
            putParam("source_section", type)
            putParam("section_slug", item.slug)
            putParam("index", sectionPosition)
            putParam("show_id", item.id)
            this.putParam("section_index", itemPosition)
        }.send()
        val sourceScreen = "${fragment.screenPrefix}${fragment.category?.slug}"
        val category = fragment.category

        // With no view model the template still renders, yielding "null_Category".
        val impression = "${fragment.viewModel?.lastType}_Category"

        val detailFragment = ShowDetailFragment.newInstance(item, sourceScreen, type, category = category, referrer = impression)

        fragment.addFragment(detailFragment, "h")
    }

    override fun onShowClicked(item: Show, sectionPosition: Int, itemPosition: Int, type: String) {

        // Same flow as the carousel handler, but with a fixed show_clicked status and without
        // show_id.
        AnalyticsLogger.createEvent("show").apply {
            putParam("status", "show_clicked")
            putParam("show_slug", item.slug)
            putParam("source_screen", "${fragment.screenPrefix}${fragment.category?.slug}")
            putParam("source_section", type)
            putParam("section_slug", item.slug)
            putParam("index", sectionPosition)
            putParam("section_index", itemPosition)
        }.send()

        val sourceScreen = "${fragment.screenPrefix}${fragment.category?.slug}"
        val category = fragment.category

        val impression = "${fragment.viewModel?.lastType}_Category"

        val detailFragment = ShowDetailFragment.newInstance(item, sourceScreen, type, category = category, referrer = impression)

        fragment.addFragment(detailFragment, "h")
    }

    /**
     * Asks for page [page] of the category's sections (HomeSectionAdapter's request when its last
     * row binds); a blank [type] asks for every section type.
     */
    fun fetchCategoryItem(type: String, page: Int) {
        // Only an empty string becomes null; whitespace is sent as the type, and the redesign flag
        // comes from this listener's config.
        fragment.viewModel?.fetchCategoryItemsPage(
            fragment.category, page, type.ifEmpty { null },
            newCat = config?.isCategoryPageRedesignEnabled == true
        )
    }

    override fun onCategoryChipClicked(item: HomeDataItem, sectionPosition: Int) {

        // Items without a type are ignored, and only the "chips" type has a branch; other types do
        // nothing.
        val type = item.type ?: return
        when (type) {

            "chips" -> {

                AnalyticsLogger.createEvent("category_show_list").apply {
                    putParam("status", "clicked")
                    putParam("show_slug", item.slug)
                    putParam("source_screen", "${fragment.screenPrefix}${fragment.category?.slug}")
                    putParam("source_section", fragment.sourceType)
                    putParam("section_slug", item.slug)
                    putParam("section_index", sectionPosition)
                    send()
                }

                // The analytics event is sent even when the item has no shows list; only
                // navigation is skipped.
                val shows = item.showsList ?: return
                val showsListFragment = ShowsListFragment()
                val arg = Bundle()
                // These non-null assertions, and those on each show's id, title, slug and image
                // below, throw NullPointerException if any value is missing.
                val slug = fragment.category?.slug!!
                val title = fragment.category?.title!!

                // Each show becomes a ShowUiModel carrying its fields and the original Show,
                // collected into an ArrayList for the parcel.
                val categoryUIModel = CategoryUiModel(slug, title, ArrayList(shows.map { ShowUiModel(it.id!!, it.title!!, it.slug!!, it.image!!, true, it) }), fragment.category!!)
                arg.putParcelable("category", categoryUIModel)

                val sourceScreen = "${fragment.screenPrefix}${fragment.category?.slug}"
                val sourceSection = fragment.sourceType
                arg.putString("source_screen", sourceScreen)
                arg.putString("source_section", sourceSection)
                showsListFragment.arguments = arg
                fragment.addFragment(showsListFragment, "c")
            }
        }
    }
}
