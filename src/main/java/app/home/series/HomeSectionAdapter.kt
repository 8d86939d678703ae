/*
 * Binds a list of HistoryItem entries as sections, each with a title and a nested list of series.
 * getItemViewType returns the HistoryItemType ordinal, onCreateViewHolder inflates a binding
 * chosen by it, and onBindViewHolder fills that binding and attaches a new child adapter. Each
 * child adapter gets a click listener that forwards series taps to listener together with the
 * section's adapter position. The payload overload appends series to an already bound grid without
 * a full rebind, and isHistoryTab decides the source label given to each nested list.
 */
package app.home.series

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui3.GridSpacingDecoration
import app.viewbinding.ProgressItemBinding
import com.elsator.android.databinding.ItemShowSeriesV1LayoutBinding
import com.elsator.android.R
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.commonAdapter.CategorySeriesAdapter
import com.elsator.android.views.commonAdapter.PagedAdapter
import com.elsator.android.views.commonAdapter.ProgrammedSeriesAdapter
import com.elsator.android.views.widgets.WrapContentGridLayoutManager

class HomeSectionAdapter(
    val isHistoryTab: Boolean,
    val context: Context,
    val listener: HistoryClickHandler
) : PagedAdapter() {

    override fun requestPage(page: Int, pageSize: Int) {
    }

    override fun bindItem(holder: BindingViewHolder, position: Int) {
        throw NullPointerException()
    }

    override fun setLoading(isLoading: Boolean) {
    }

    /**
     * viewType is the ordinal from getItemViewType. Both series types share one layout, while
     * PROGRESS and any unmatched ordinal get the progress row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = when (viewType) {
            HistoryItemType.PROGRESS.ordinal -> ProgressItemBinding.inflate(
                LayoutInflater.from(parent.context), parent
            )

            // attachToParent is false so that RecyclerView adds the view itself.
            HistoryItemType.WATCHED_SERIES.ordinal -> ItemShowSeriesV1LayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            HistoryItemType.PREVIOUSLY_WATCHED_SERIES.ordinal -> ItemShowSeriesV1LayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            else -> ProgressItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        }
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        super.bindItem(holder, position)

        val binding = holder.binding
        // Every entry must be a HistoryItem, or this cast throws ClassCastException.
        val item = items[position] as HistoryItem
        val type = item.type
        val data = item.homeDataItem

        when (type) {

            HistoryItemType.WATCHED_SERIES -> {
                // Series sections need a non-null homeDataItem and, below, a non-null type; the !!
                // operators throw otherwise.
                val historyItem = data!!
                // A holder whose binding is not the series layout is left untouched.
                val showSection = binding as? ItemShowSeriesV1LayoutBinding ?: return

                showSection.tvShowTitle.text = historyItem.title
                // Clears all four compound drawables so the title shows text only.
                showSection.tvShowTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

                val galleryAdapter = CategorySeriesAdapter(
                    context,
                    historyItem.type!!,
                    WatchedSeriesClickListener(this, holder)
                )
                // A null categorySeries becomes an empty list with a count of 0. Otherwise the
                // count is the list size, so 7 series pass 7.
                galleryAdapter.addItems((historyItem.categorySeries ?: ArrayList<Any>()) as ArrayList<Any>, false,
                    historyItem.categorySeries?.size ?: 0,
                )

                showSection.rcvShows.apply {
                    layoutManager = WrapContentLinearLayoutManager(this@HomeSectionAdapter.context, LinearLayoutManager.HORIZONTAL)
                    adapter = galleryAdapter
                    holder.layoutPosition
                    // The section index is the holder's absolute adapter position at bind time.
                    sectionIndex = holder.absoluteAdapterPosition
                    // Outside the history tab the label is the section's own type string; inside
                    // it, the label is always "history_tab".
                    sourceSection = if (!isHistoryTab) historyItem.type else "history_tab"
                }
            }

            HistoryItemType.PREVIOUSLY_WATCHED_SERIES -> {
                val historyItem = data!!
                val showSection = binding as? ItemShowSeriesV1LayoutBinding ?: return
                showSection.tvShowTitle.text = historyItem.title
                showSection.tvShowTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

                val galleryAdapter = ProgrammedSeriesAdapter(
                    context,
                    historyItem.categorySeries ?: ArrayList(),
                    PreviouslyWatchedClickListener(this, holder)
                )

                // A three-column vertical grid, so 7 series fill rows of 3, 3 and 1.
                val layoutManager = WrapContentGridLayoutManager(context, 3).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }

                showSection.rcvShows.apply {
                    this.layoutManager = layoutManager
                    // Removing the first decoration before adding one stops a rebound holder from
                    // stacking spacing decorations, so the count stays at one.
                    if (itemDecorationCount > 0) {
                        removeItemDecorationAt(0)
                    }

                    // Converts the _4sdp dimension to pixels and uses it for the gaps between grid
                    // cells.
                    val spacing = this@HomeSectionAdapter.context.resources.getDimensionPixelSize(R.dimen._4sdp)
                    addItemDecoration(
                        GridSpacingDecoration(
                            3,
                            spacing,
                            false
                        )
                    )

                    sourceSection = if (!isHistoryTab) historyItem.type else "history_tab"
                    sectionIndex = holder.absoluteAdapterPosition
                    isNestedScrollingEnabled = false
                    adapter = galleryAdapter
                    trackVisibleItems()
                }
            }

            else -> {}
        }
    }

    /**
     * Each HomeDataItem payload appends its categorySeries to the existing grid adapter, passing
     * 10 as the count. Because of the cast, payloads must only target PREVIOUSLY_WATCHED_SERIES
     * rows.
     */
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            val item = holder.binding

            for (payload in payloads) {
                if (payload is HomeDataItem) {
                    if (item is ItemShowSeriesV1LayoutBinding) {
                        val listAdapter = item.rcvShows.adapter as ProgrammedSeriesAdapter
                        listAdapter.addItems(payload.categorySeries as ArrayList<Any>, false, 10)
                    }
                }
            }
        } else {
            // With no payloads the superclass handles the bind; RecyclerView.Adapter's default
            // forwards this to the two-argument overload.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun getItemCount(): Int = items.count()

    /**
     * This must stay in step with the ordinals matched in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return (items[position] as HistoryItem).type.ordinal
    }
}
