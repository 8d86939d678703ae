/*
 * Fills the top 10 section with a title and a grid of series, then reports item views with debug
 * logging of each decision. bind builds the list only for the top_10_series type. It wires
 * Top10SeriesAdapter to a Top10ClickListener that points back to this holder. It also registers a
 * Top10LayoutListener so that tracking runs once layout completes. trackVisibleItems sends one
 * item_viewed event per fully visible item that is not yet flagged and calls resetViewed for items
 * scrolled fully out of view.
 */
package app.home.sections

import android.content.Context
import android.util.Log
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics4.AnalyticsLogger
import app.adapters.AutoScrollViewHolder
import app.analytics.Bindable
import app.analytics.ViewedItemTracker
import app.category.CategoryItemClickListener
import app.home.listeners.HomeItemClickHandler
import app.viewbinding.Top10SeriesBinding
import com.elsator.android.R
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.views.commonAdapter.CommonSeriesAdapter
import com.elsator.android.views.commonAdapter.HomeSectionAdapter
import com.elsator.android.views.commonAdapter.Top10SeriesAdapter
import com.elsator.android.views.widgets.WrapContentGridLayoutManager
import ui.ViewVisibility

//View holder for the top 10 series section in our home screen.
class Top10SeriesViewHolder(
        val context: Context,
        override val binding: Top10SeriesBinding,
        val sourceScreen: String,
        val eventsManager: AnalyticsLogger = AnalyticsLogger,
        listener: HomeItemClickHandler?,
        seriesListener: CategoryItemClickListener?,
        private val viewUtils: ViewVisibility
    ) :
    AutoScrollViewHolder(binding), Bindable {

    /**
     * Both listeners are public so that Top10ClickListener can choose between them; it prefers
     * listener when both are set.
     */
    val listener: CommonSeriesAdapter.ItemClickListener? = listener
    val seriesListener: CategoryItemClickListener? = seriesListener

    fun bind(item: HomeDataItem) {
        val title = binding.tvTop10SeriesTitle
        val recyclerView = binding.rcvTop10Series

        title.text = item.title
        title.setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(context, R.drawable.ic_top_rank_series),
            null,
            null,
            null
        )
        title.compoundDrawablePadding = context.resources.getDimensionPixelSize(R.dimen._8sdp)

        // Any other type sets only the title and leaves the list's adapter and layout manager as
        // they were.
        if (item.type == "top_10_series") {
            val adapter = Top10SeriesAdapter(
                context = context,
                listener = Top10ClickListener(this, item),
                sectionType = item.type ?: "",
            )
            // Loads the whole series list as a single page with hasMore set to false; a null list
            // becomes an empty list with pageSize 0.
            adapter.addItems(
                data = item.categorySeries.orEmpty(),
                hasMore = false,
                pageSize = item.categorySeries?.size ?: 0

            )
            // The orientation passed here is replaced by VERTICAL on the next line, so VERTICAL is
            // the orientation in effect.
            val layoutManager = WrapContentGridLayoutManager(context, 2, RecyclerView.HORIZONTAL)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter

            //Processing visibility events on layout complete
            val viewTreeObserver = recyclerView.viewTreeObserver
            // A new listener is added on each bind; each one removes itself after its first call,
            // so it runs tracking only once.
            viewTreeObserver.addOnGlobalLayoutListener(Top10LayoutListener(this, binding))
        }
    }

    override fun trackVisibleItems() {
        val recyclerView = binding.rcvTop10Series
        // The manager set in bind passes this cast, as its orientation assignment shows; any
        // manager that is not a LinearLayoutManager throws here.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val adapter = recyclerView.adapter as? ViewedItemTracker

        // Get the first and last visible item positions
        var firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()

        // Ensure that there are visible items
        if (firstVisiblePosition == RecyclerView.NO_POSITION ||
            lastVisiblePosition == RecyclerView.NO_POSITION ||
            adapter == null ||
            firstVisiblePosition > lastVisiblePosition
        ) {
            // Nothing is sent when no item is completely visible, when the adapter does not track
            // views, or when the range is inverted.
            return
        }

        // Loop through visible items and send events once per item
        for (i in firstVisiblePosition..lastVisiblePosition) {
            // Only the property map is kept. Its source_section and series_title entries feed the
            // debug logs below and print as null when they are absent.
            val data = adapter.getEventData(i).properties
            val view = layoutManager.findViewByPosition(i)

            if (view != null) {
                // toInt truncates, so 99.9 counts as partial: only exactly 100 sends an event and
                // only exactly 0 resets the flag.
                val visibilityPercent = viewUtils.visibleHeightPercent(view).toInt()
                if (visibilityPercent == 100) {
                    if (!adapter.isViewed(i)) {
                        val event = eventsManager.createEvent("item_viewed").apply {
                            this.putParam("source_screen", sourceScreen).putParam("index", i)
                            putParam("section_index", absoluteAdapterPosition)
                            data.forEach { (k, v) -> putParam(k, v) }
                        }
                        // The flag is set before send, so the item is already marked as viewed
                        // even if send throws.
                        adapter.markViewed(i)

                        event.send()
                        val builder = StringBuilder("send viewed event: category=")
                        builder.append(data["source_section"])
                        builder.append(" title = ")
                        Log.d("events-debug", builder.append(data["series_title"]).toString())
                    } else {
                        val builder = StringBuilder("already sent viewed event: category=")
                        builder.append(data["source_section"])
                        builder.append(" title = ")
                        Log.d("events-debug", builder.append(data["series_title"]).toString())
                    }
                } else if (visibilityPercent == 0) {
                    Log.d("events-debug", "reset viewed event: category=${data["source_section"]} title = ${data["series_title"]}")
                    // Clearing the flag here lets isViewed allow a new event when the item next
                    // becomes fully visible.
                    adapter.resetViewed(i)
                } else {
                    val builder = StringBuilder("view not visible 100%: category=")
                    builder.append(data["source_section"])
                    builder.append(" title = ")
                    Log.d("events-debug", builder.append(data["series_title"]).toString())
                }
            }
            if (i == lastVisiblePosition) {
                break
            }
        }
    }

    override fun stopAutoScroll() {
        val recyclerView = binding.rcvTop10Series
        val adapter = recyclerView.adapter as? ViewedItemTracker

        // Nothing happens when the adapter does not implement ViewedItemTracker.
        adapter?.resetAll()
    }
}
