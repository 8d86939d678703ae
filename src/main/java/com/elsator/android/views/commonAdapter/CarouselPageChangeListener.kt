/*
 * Tracks the selected page of a looping ViewPager2 carousel and logs an item_viewed analytics
 * event for each real item shown. The shared CarouselState holds the current index, source screen
 * and section position, and both callbacks read or write it. onPageSelected stores the position
 * before doing anything else, so the list lookup and the event both use it. The item count and the
 * two item lists arrive as Ref holders, so their contents are read when a callback runs.
 */
package com.elsator.android.views.commonAdapter

import androidx.viewpager2.widget.ViewPager2
import analytics4.AnalyticsLogger
import com.elsator.android.data.model.FreeItem
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import kotlin.jvm.internal.Ref

class CarouselPageChangeListener(
    private val owner: CommonSeriesAdapter.CarouselState,
    private val itemCount: Ref.IntRef,
    private val item: HomeDataItem,
    private val recommendedItems: Ref.ObjectRef<ArrayList<Any>>,
    private val freeItems: Ref.ObjectRef<ArrayList<Any>>,
    private val pager: ViewPager2
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            // When scrolling settles on the last adapter page, the pager jumps without animation
            // to page 1; when it settles on page 0, it jumps to the second-to-last page. With 5
            // adapter pages, idling on 4 goes to 1 and idling on 0 goes to 3.
            ViewPager2.SCROLL_STATE_IDLE -> {
                if (owner.currentIndex == (pager.adapter?.itemCount ?: 0) - 1) {
                    pager.setCurrentItem(1, false)
                } else if (owner.currentIndex == 0) {
                    pager.setCurrentItem((pager.adapter?.itemCount ?: 0) - 2, false)
                }
            }
        }
    }

    override fun onPageSelected(position: Int) {
        owner.currentIndex = position

        // Only positions below itemCount are logged, so pages at or past the real item count never
        // index the lists.
        if (position < itemCount.element) {
            var id: Any?
            var slug: String?
            var title: String?
            var isCurated: Boolean
            // The section type picks the list. Recommended entries are read as Series and all
            // others as FreeItem. A FreeItem whose series is null gives null id, slug and title,
            // and false for curated.
            if (item.type == "recommended") {
                val recommended = recommendedItems.element[owner.currentIndex] as Series
                id = recommended.id
                slug = recommended.slug
                title = recommended.title
                isCurated = recommended.isCuratedSeries
            } else {
                val free = freeItems.element[owner.currentIndex] as FreeItem
                id = free.series?.id
                slug = free.series?.slug
                title = free.series?.title
                isCurated = free.series?.isCuratedSeries ?: false
            }
            val event = AnalyticsLogger.createEvent("item_viewed")
            event.putParam("series_id", id)
            event.putParam("series_slug", slug)
            event.putParam("series_title", title)
            event.putParam("is_curated_series", isCurated)
            event.putParam("source_screen", owner.sourceScreen)
            event.putParam("source_section", item.type)
            event.putParam("index", owner.currentIndex)
            event.putParam("section_index", owner.absoluteAdapterPosition)
            event.putParam("type", "series")
            event.send()

        }


    }
}
