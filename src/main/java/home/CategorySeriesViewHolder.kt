/*
 * Binds one home section of series into a nested RecyclerView and sends one "item_viewed" event
 * for each series that becomes almost fully visible. bindData fills the header, builds a new
 * SeriesAdapter4 and layout manager on every bind, and routes taps through
 * CategorySeriesItemListener back to this holder's listener. trackVisibleItems and stopAutoScroll
 * share the viewed state held by the adapter through ViewedItemTracker. trackVisibleItems needs
 * bindData to have run first, because it casts the layout manager that bindData installs.
 */
package home

import app.adapters.AutoScrollViewHolder
import android.content.Context
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.R
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.commonAdapter.CommonSeriesAdapter
import com.elsator.android.views.commonAdapter.SeriesAdapter4
import com.elsator.android.databinding.ItemCategorySeriesV2LayoutBinding
import app.home.listeners.HomeItemClickHandler
import com.elsator.android.manager.EventsManager
import analytics4.ImageLoader
import app.analytics.Bindable
import app.analytics.ViewedItemTracker
import ui.ViewVisibility

class CategorySeriesViewHolder(
    val context: Context,
    val categorySeriesBinding: ItemCategorySeriesV2LayoutBinding,
    val sourceScreen: String,
    listener: HomeItemClickHandler,
    val viewUtils: ViewVisibility,
    val sectionType: Int?
) : AutoScrollViewHolder(categorySeriesBinding), Bindable {

    /**
     * Reference to the EventsManager singleton, used to build and send the viewed events.
     */
    val eventsManager = EventsManager

    val listener: CommonSeriesAdapter.ItemClickListener = listener

    /**
     * Each visible position ends in one of three states: above 95% visible it sends once, at 0%
     * its viewed flag is reset, and anything in between changes nothing.
     */
    override fun trackVisibleItems() {
        val recyclerView = categorySeriesBinding.rcvCategorySeriesV2

        // This cast holds after bindData, which always installs a WrapContentLinearLayoutManager
        // typed as LinearLayoutManager.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val adapter = recyclerView.adapter as? ViewedItemTracker
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        // NO_POSITION comes back when no child is laid out, so an empty row sends nothing.
        if (firstVisible != RecyclerView.NO_POSITION && lastVisible != RecyclerView.NO_POSITION) {
            adapter?.let {
                for (i in firstVisible..lastVisible) {
                    val data = adapter.getEventData(i)
                    val isHorizontal = layoutManager.orientation == LinearLayoutManager.HORIZONTAL
                    // Positions inside the visible range can still have no view attached, and
                    // those are skipped.
                    val view = layoutManager.findViewByPosition(i)
                    if (view != null) {
                        val visiblePercent = if (isHorizontal) {
                            viewUtils.visibleWidthPercent(view)
                        } else {
                            viewUtils.visibleHeightPercent(view)
                        }
                        Log.d(
                            "eventsmanager",
                            "category=${data.properties["source_section"]} title = ${data.properties["series_title"]} visiblePercent=$visiblePercent"
                        )
                        // The threshold uses the truncated value. For example, 96.4 becomes 96 and
                        // sends, while 95.9 becomes 95 and does not.
                        if (visiblePercent.toInt() > 95) {
                            // 95% visible (almost completely)

                            if (!adapter.isViewed(i)) {
                                val ev = eventsManager.event("item_viewed")
                                ev.addProperty("source_screen", sourceScreen)
                                ev.addProperty("index", i)
                                ev.addProperty(
                                    "section_index",
                                    absoluteAdapterPosition
                                )
                                // The adapter's event data for the position is copied onto the
                                // event after source_screen, index and section_index.
                                data.properties.forEach {
                                    ev.addProperty(
                                        it.key,
                                        it.value
                                    )
                                }
                                // The position is marked as viewed before the event is sent.
                                adapter.markViewed(i)
                                ev.send()

                                Log.d("events-debug", "send viewed event: category=${data.properties["source_section"]} title = ${data.properties["series_title"]}")

                            } else {
                                Log.d(
                                    "events-debug",
                                    "already sent viewed event: category=${data.properties["source_section"]} title = ${data.properties["series_title"]}"
                                )
                            }
                        } else {
                            // Only a value below 1% (toInt gives 0) clears the flag, so an item
                            // that scrolls fully out and back in is reported again.
                            if (visiblePercent.toInt() == 0) {

                                Log.d(
                                    "events-debug",
                                    "reset viewed event: category=${data.properties["source_section"]} title = ${data.properties["series_title"]}"
                                )
                                adapter.resetViewed(i)
                            } else {
                                Log.d("events-debug", "view not visible 100%: category=${data.properties["source_section"]} title = ${data.properties["series_title"]}")
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Clears every viewed flag, so the next trackVisibleItems call can report the same items
     * again.
     */
    override fun stopAutoScroll() {
        val recyclerView = categorySeriesBinding.rcvCategorySeriesV2
        Log.d("events-debug", "onViewDetachedFromWindow")
        val adapter = recyclerView.adapter as? ViewedItemTracker
        adapter?.resetAll()
    }

    fun bindData(
        item: HomeDataItem,
    ) {
        val categories: List<Series> = item.categorySeries ?: emptyList()
        // Only the "top_series_horizontal" type reports the row's series list to the handler. The
        // cast holds because the constructor takes a HomeItemClickHandler.
        if (item.type == "top_series_horizontal") {
            (listener as HomeItemClickHandler).onSeriesRowViewed("top_series_horizontal", categories)
        }

        categorySeriesBinding.apply {
            tvCategoryV2Title.text = item.title
            if (item.homeIcon != null) {
                headerCont.setPadding(0, 0, 0, 0)
                ImageLoader.loadWithPlaceholder(ivCatIcon, item.homeIcon)
                ivCatIcon.visibility = View.VISIBLE
            } else {
                ivCatIcon.visibility = View.GONE
            }
            // This runs after the homeIcon branch, so sections 57, 58 and 63 show their fixed
            // drawable in place of any loaded icon.
            when (sectionType) {
                57 -> {
                    ivCatIcon.visibility = View.VISIBLE
                    ivCatIcon.setImageResource(R.drawable.ic_top_videos)
                }

                58 -> {
                    ivCatIcon.visibility = View.VISIBLE
                    ivCatIcon.setImageResource(R.drawable.ic_new_red)
                }

                63 -> {
                    ivCatIcon.visibility = View.VISIBLE
                    ivCatIcon.setImageResource(R.drawable.only_for_you)
                }
            }

            // Both branches set the click listener and the end drawable, so a recycled holder
            // keeps nothing from its previous item.
            if (item.hasMore == true) {
                tvCategoryV2Title.setOnClickListener {
                    // If category is null the tap does nothing, and a null type is sent as "".
                    item.category?.let { listener.onCategoryClicked(it, item.type ?: "", absoluteAdapterPosition) }
                }
                tvCategoryV2Title.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_view_all_v2,
                    0
                )
            } else {
                tvCategoryV2Title.setOnClickListener(null)
                tvCategoryV2Title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            val useWrapContent = item.horizontalScroll == true
            // The key prefers the category slug, then the group slug, then the title. For example,
            // type "genre" with category slug "drama" gives "genre_drama".
            var gaUniqueIdentifier = item.type + "_" + item.title
            if (item.category?.slug != null) {
                gaUniqueIdentifier = item.type + "_" + item.category?.slug
            } else if (item.group?.slug != null) {
                gaUniqueIdentifier = item.type + "_" + item.group?.slug
            }
            val itemAdapter = SeriesAdapter4(
                context,
                item.type!!,
                useWrapContent,
                CategorySeriesItemListener(this@CategorySeriesViewHolder, item),
                gaUniqueIdentifier
            )

            itemAdapter.addItems(
                (item.categorySeries ?: arrayListOf<Series>()) as ArrayList<out Any>,
                false,
                item.categorySeries?.size ?: 0
            )

            // A section with horizontalScroll true scrolls sideways, and any other value stacks
            // the items vertically.
            val rvLayoutManager: LinearLayoutManager = if (useWrapContent) {
                WrapContentLinearLayoutManager(
                    context,
                    RecyclerView.HORIZONTAL
                )
            } else {
                WrapContentLinearLayoutManager(
                    context,
                    RecyclerView.VERTICAL
                )
            }
            this.rcvCategorySeriesV2.layoutManager = rvLayoutManager
            this.rcvCategorySeriesV2.adapter = itemAdapter
            // Because the holder is rebound, old scroll listeners are cleared first so that
            // exactly one ErrorRetryListener stays attached.
            this.rcvCategorySeriesV2.clearOnScrollListeners()
            this.rcvCategorySeriesV2.addOnScrollListener(ErrorRetryListener(this@CategorySeriesViewHolder))
        }
    }
}
