/*
 * Sends a "popular_shows_scrolled" analytics event when a rightward scroll of the popular shows
 * list comes to rest. The onScrolled method records the direction in scrollingRight, and
 * onScrollStateChanged reads that flag once the list is idle. The event names the last visible
 * show and carries section and tab details from the home adapter and the section item.
 */
package com.elsator.android.views.commonAdapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Show
import com.elsator.android.manager.EventsManager

class PopularShowsScrollListener(
    private val popularAdapter: PopularShowsAdapter,
    private val homeAdapter: HomeItemsAdapterV1,
    private val item: HomeDataItem
) : RecyclerView.OnScrollListener() {

    /**
     * This flag is set by onScrolled and read when the scroll state becomes idle.
     */
    var scrollingRight = false

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Events are sent only when the list stops moving, never for each scroll frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (scrollingRight) {
                val layoutManager = (recyclerView.layoutManager as? LinearLayoutManager)
                // The position is -1 when the layout manager is not a LinearLayoutManager or when
                // no item is visible. In that case no event is sent.
                val lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition() ?: -1
                if (lastVisibleItemPosition != -1) {
                    // The last visible adapter position is used as an index into
                    // popularAdapter.items, and the item is cast to Show.
                    val showsData = popularAdapter.items[lastVisibleItemPosition] as Show
                    val eventBuilder = EventsManager.setEventName("show").addProperty(
                        "status", "popular_shows_scrolled"
                    ).addProperty(
                        "show_slug", showsData.slug
                    ).addProperty(
                        "source_screen",
                        "home_" + homeAdapter.elsatorTab?.slug
                    )
                    // The same builder continues, adding the section type, tab slug and section
                    // slug before sending.
                    eventBuilder.addProperty(
                        "source_section",
                        item.type
                    ).addProperty(
                        "tab",
                        homeAdapter.elsatorTab?.slug
                    ).addProperty(
                            "section_slug",
                            item.slug
                    ).send()
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Only the most recent frame counts. A final frame with dx of 0 or less clears the flag,
        // so no event is sent.
        if (dx > 0) {
            scrollingRight = true
        } else {
            scrollingRight = false
        }
    }
}
