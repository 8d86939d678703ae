/*
 * Sends one item_viewed analytics event per show row once its view is more than 80% visible while
 * the list scrolls, tagged as recommended_shows with its position as index. It reads the shows
 * through a Ref, so the caller can replace the list it points to, and marks sent positions in the
 * adapter's viewedPositions to avoid repeats.
 */
package com.elsator.android.views.commonAdapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.data.model.Show
import kotlin.jvm.internal.Ref
import ui.ViewVisibility
import analytics4.AnalyticsEventFactory
import analytics4.AnalyticsLogger

class ShowsScrollListener(val showsRef: Ref.ObjectRef<List<Show>>, val adapter: ShowsAdapter) : RecyclerView.OnScrollListener() {
    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        super.onScrolled(recyclerView, dx, dy)
        // Scroll events are ignored for anything other than a LinearLayoutManager.
        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()
        for (pos in first..last) {
            val vh = recyclerView.findViewHolderForAdapterPosition(pos) as? ShowsAdapter.ShowViewHolder ?: continue
            val percent = ViewVisibility.visibleHeightPercent(vh.itemView)
            // A row at exactly 80.0% does not count; it must be strictly above.
            if (percent <= 80.0) continue

            val show = showsRef.element.getOrNull(pos) ?: continue

            // The row is checked only after the visibility and Show lookups pass, and it is marked
            // only after the event is sent.
            if (adapter.viewedPositions.getOrDefault(pos, false)) continue

            val analytics = AnalyticsLogger.createEvent("item_viewed")
            analytics.putParam("show_id", show.id?.toString())
            analytics.putParam("show_slug", show.slug)
            analytics.putParam("title", show.title)
            analytics.putParam("source_screen", "home_all")
            AnalyticsEventFactory.sendEventWithParams(analytics, "source_section", "recommended_shows", "index", pos)
            adapter.viewedPositions[pos] = true
        }
    }
}
