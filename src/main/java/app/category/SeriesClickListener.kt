/*
 * Reacts to taps in a series list shown by CategoryItemsFragment, and reads that fragment's state
 * through host. A plain selection asks the view model for the content units at that position, with
 * units turned on only for premium source screens. A series action logs a series_open event tagged
 * with whichever of group, category or topic is set. It then opens the series, or, when the series
 * is locked, either posts a restart-popup event or shows a paywall. Logging and navigation check
 * these holders in different priority orders.
 */
package app.category

import analytics4.AnalyticsLogger
import app.model4.AppEvent
import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.SeriesAdapter4
import events2.Event
import events2.EventBus

class SeriesClickListener(val host:CategoryItemsFragment):SeriesAdapter4.SeriesListener {
    override fun onItemSelected(position: Int) {
        val viewModel = host.viewModel
        if(viewModel !=null) {
            // sourceType and slug are asserted with !!, so a selection made with a view model
            // present but without these values throws.
            val sourceType = host.sourceType!!
            val slug = host.slug!!
            val screen = host.sourceScreen
            // Units are turned on for any source screen containing "premium"; a null screen gives
            // false.
            val showUnits:Boolean = if(screen?.contains("premium") == true) true else false
            viewModel.fetchContentUnits(position,sourceType,slug,showUnits)
        }

    }
    override fun onItemAction(position: Int, item: Any) {
            // Items that are not a Series are ignored, with no logging and no navigation.
            val sItem = item as? Series ?: return
                    // Logging checks group first, then category, then topic; with none set, only
                    // series id, title, slug, meta and index are sent, without the source fields.
                    if (host.group != null) {
                        AnalyticsLogger.createEvent("series_open").apply {
                                putParam("series_id", sItem.id)
                                putParam("is_curated_series", sItem.isCuratedSeries)
                                putParam("meta", sItem.meta)
                                putParam("group_id", host.group?.id)
                                putParam("group_slug", host.group?.slug)
                                putParam("group_title", host.group?.title)
                                putParam("source_screen", host.sourceScreen)
                            }.putParam("source_section", host.sourceSection).putParam("index", position).send()
                    } else if (host.category != null) {
                        AnalyticsLogger.createEvent("series_open").apply {
                                putParam("series_id", sItem.id)
                                putParam("is_curated_series", sItem.isCuratedSeries)
                                putParam("meta", sItem.meta)
                                putParam("category_id", host.category?.id)
                                putParam("category_slug", host.category?.slug)
                                putParam("category_title", host.category?.title)
                                putParam("source_screen", host.sourceScreen)
                            }.putParam("source_section", host.sourceSection).putParam("index", position).send()
                    } else if (host.topic != null) {
                        AnalyticsLogger.createEvent("series_open").apply {
                                putParam("series_id", sItem.id)
                                putParam("is_curated_series", sItem.isCuratedSeries)
                                putParam("meta", sItem.meta)
                                putParam("topic_id", host.topic?.id)
                                putParam("topic_slug", host.topic?.slug)
                                putParam("topic_title", host.topic?.title)
                                putParam("source_screen", host.sourceScreen)
                            }.putParam("source_section", host.sourceSection).putParam("index", position).send()
                    } else {
                        AnalyticsLogger.createEvent("series_open").apply {
                                putParam("series_id", sItem.id)
                                putParam("series_title", sItem.title)
                                putParam("series_slug", sItem.slug)
                            }.putParam("meta", sItem.meta).putParam("index", position).send()
                    }

                    // Navigation checks category first, then topic, then group, so with both group
                    // and category set, the event carries group fields but navigation uses the
                    // category.
                    if (host.category != null) {
                        // For a locked series, a set subsRestartPopup posts MANDATE_RESTART_POPUP
                        // with source screen and section (empty when null), a "category_"-prefixed
                        // slug and the series.
                        if (sItem.isSeriesLocked) {
                            if(host.subsRestartPopup != null){
                                EventBus.post(
                                    Event(
                                        AppEvent.MANDATE_RESTART_POPUP,
                                        host.sourceScreen ?: "",
                                        host.sourceSection ?: "",
                                        "category_" + host.category?.slug,
                                        sItem
                                    )
                                )
                                // Returning here keeps the paywall from opening as well.
                                return
                            }
                            // Otherwise the paywall fragment is added for this series, with the
                            // tapped position and the category as context.
                            host.addPaywallFragment(
                                sItem,
                                null,
                                position,
                                "category",
                                host.category?.slug,
                                null
                            )
                        } else {
                            // An unlocked series opens directly, with the category as its source.
                            host.openSeries(
                                sItem,
                                "category",
                                host.category?.slug
                            )
                        }
                    } else if (host.topic != null) {
                        // Same lock handling as for categories, using the "topic_" prefix and the
                        // topic slug.
                        if (sItem.isSeriesLocked) {
                            if(host.subsRestartPopup != null){
                                EventBus.post(
                                    Event(
                                        AppEvent.MANDATE_RESTART_POPUP,
                                        host.sourceScreen ?: "",
                                        host.sourceSection ?: "",
                                        "topic_" + host.topic?.slug,
                                        sItem
                                    )
                                )
                                return
                            }
                            host.addPaywallFragment(
                                sItem,
                                null,
                                position,
                                "topic",
                                host.topic?.slug,
                                null
                            )
                        } else {
                            host.openSeries(sItem, "topic", host.topic?.slug)
                        }
                    } else {
                        // With neither category nor topic set, the group is used; if the group is
                        // null too, nothing opens, although the event above was still logged.
                        host.group?.let {
                            if (sItem.isSeriesLocked) {
                                if(host.subsRestartPopup != null){
                                    EventBus.post(
                                        Event(
                                            AppEvent.MANDATE_RESTART_POPUP,
                                            host.sourceScreen ?: "",
                                            host.sourceSection ?: "",
                                            "group_" + it.slug,
                                            sItem
                                        )
                                    )
                                    return
                                }
                                // The group paywall takes the same arguments as the category and
                                // topic cases, with "group" and the group slug.
                                host.addPaywallFragment(sItem, null, position, "group", it.slug, null)
                            } else {
                                host.openSeries(sItem, "group", it.slug)
                            }
                        }

                    }
    }
}
