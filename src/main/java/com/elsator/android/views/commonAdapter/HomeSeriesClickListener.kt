/*
 * Handles clicks for one HomeDataItem row inside a CommonSeriesAdapter, sending each action to the
 * host's click handler. A save toggle first stores the host's current selection as the previous
 * one. Opening a series builds a series_open analytics event and then takes one of three routes: a
 * restart popup event on the EventBus, a paywall, or the series itself. The route depends on the
 * series' lock flag and on whether the fragment has a subsRestartPopup.
 */
package com.elsator.android.views.commonAdapter

import app.adapters.AutoScrollViewHolder
import android.util.Log
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import events2.Event
import events2.EventBus
import app.model4.AppEvent
import analytics4.AnalyticsLogger

class HomeSeriesClickListener(
    private val host: CommonSeriesAdapter,
    private val item: HomeDataItem,
    private val holder: AutoScrollViewHolder,
) : HomeItemsAdapter.ItemClickListener {

    override fun onSeriesClicked(clickedItem: Series) {
        // Set before onSaveToggled runs, so anything reading previousSelection during that call
        // sees the value from before the click.
        host.previousSelection = host.selection
        host.clickHandler.onSaveToggled(clickedItem, item)
    }

    override fun onPlanClicked(plan: PremiumItemPlan) {
        host.clickHandler.onPremiumPlanClicked(item, plan)
    }

    override fun onItemAction(pos: Int, itemValue: Any) {
        with(host.clickHandler) {
            val series = itemValue as Series
            // Throws NullPointerException when the item's type is null, before any event is built.
            val name = item.type!!
            // pos is the index supplied by the caller and is logged as index. pos2 is the holder's
            // adapter position and is logged as section_index.
            val pos2 = holder.absoluteAdapterPosition
            val frag = fragment
            val tab = fragment.tab
            Log.d("onClick", "-----3")
            // Locked takes precedence: a series that is both locked and new is reported as
            // is_premium, and one that is neither sends a null status.
            val status = when {
                series.isLocked -> "is_premium"
                series.isNew -> "is_new"
                else -> null
            }
            val eventData = AnalyticsLogger.createEvent("series_open")
            eventData.putParam("series_id", series.id)
            eventData.putParam("is_curated_series", series.isCuratedSeries)
            eventData.putParam("meta", series.meta)
            eventData.putParam("source_screen", "home_${tab?.slug}")
            eventData.putParam("tab", tab?.slug)
            eventData.putParam("source_section", name).putParam("index", pos)
            eventData.putParam("status", status).putParam("section_index", pos2)
            // Routing uses isSeriesLocked, which is a different flag from the isLocked used for
            // the status above, so the two can disagree.
            if (series.isSeriesLocked) {
                // A non-null subsRestartPopup sends a popup event instead of opening the paywall
                // directly.
                when (frag.subsRestartPopup != null) {
                    true -> {
                        EventBus.post(
                            Event(
                                AppEvent.MANDATE_RESTART_POPUP,
                                "home_${tab?.slug}",
                                name,
                                "home_${tab?.slug}",
                                series,
                            )
                        )
                    }

                    false -> frag.addPaywallFragment(
                        series,
                        null,
                        pos,
                        "home_${tab?.slug}",
                        name,
                        null
                    )
                }

            } else frag.openSeries(
                series = series,
                sourceScreen = "home_${tab?.slug}",
                sourceSectionName = name,
                currentScreenOrderIndex = "Home_CategoryRow"
            )

        }
    }
}
