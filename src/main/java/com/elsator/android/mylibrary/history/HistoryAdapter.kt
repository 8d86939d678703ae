/*
 * Shows the watch history as a vertical list of rows: a horizontal strip of watched series, a
 * three-column grid of previously watched series, and a progress row at the end while more pages
 * exist. addFirstPage resets the list. addNextPage then merges the first row of each later page
 * into the row just above the progress row, and updates that row's inner grid through a
 * partial-bind payload. Each series row builds its own inner adapter when bound and passes taps on
 * Series items to the Listener with both the inner and outer positions.
 */
package com.elsator.android.mylibrary.history

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.databinding.ItemShowSeriesV1LayoutBinding
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.commonAdapter.BaseRecyclerViewAdapter
import com.elsator.android.views.commonAdapter.BaseRecyclerViewAdapter.BaseViewHolder
import com.elsator.android.views.commonAdapter.HomeSeriesAdapter
import com.elsator.android.views.commonAdapter.ProgrammedSeriesAdapter
import com.elsator.android.views.commonAdapter.VideoItemsInSeriesCreateAdapter.GridSpacingItemDecoration
import com.elsator.android.views.widgets.WrapContentGridLayoutManager

class HistoryAdapter(
    private val context: Context,
    private val listener: Listener
) : BaseRecyclerViewAdapter<HistoryItem, BaseViewHolder>() {


    /**
     * Replaces all rows. The trailing PROGRESS row carries no data and is added only when hasMore
     * is true; addNextPage relies on it being last.
     */
    fun addFirstPage(page: HistoryViewState.FirstPage) {
        clearData()
        addItems(page.items)

        if (page.hasMore) addItem(HistoryItem(HistoryItemType.PROGRESS, null))
    }

    /**
     * Assumes the last row is the PROGRESS row, so the content row sits at itemCount - 2. With
     * rows [WATCHED, PREVIOUSLY, PROGRESS] that is index 1.
     */
    fun addNextPage(page: HistoryViewState.NextPage) {
        // The series are also kept on the row's model, so a full rebind still shows them.
        val lastRow = commonItems.getOrNull(itemCount - 2) as? HistoryItem
        // The new series are appended only when the row's list is an ArrayList; otherwise the as?
        // cast yields null and the model stays as it was.
        page.items.firstOrNull()?.homeDataItem?.categorySeries?.let { (lastRow?.homeDataItem?.categorySeries as? ArrayList<Any>)?.addAll(it) }
        // The new page's HomeDataItem goes in as the payload, which sends the bind to the payload
        // overload so only the new series are appended.
        notifyItemChanged(itemCount - 2, page.items.firstOrNull()?.homeDataItem)

        val lastItem = page.items.firstOrNull()
        // The end of paging comes from the first HomeDataItem's hasMore. When it is false, the
        // trailing progress row at itemCount - 1 is removed.
        if (lastItem?.homeDataItem?.hasMore == false) {
            removeItem(position = itemCount - 1)
        }
    }

    override fun getItemCount(): Int = commonItems.size
    /**
     * The enum ordinal serves as the view type, and onCreateViewHolder and onBindViewHolder
     * compare against the same ordinals.
     */
    override fun getItemViewType(position: Int): Int = (commonItems[position] as HistoryItem).type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Both series kinds share one layout and differ only in how they are bound. UNKNOWN and
        // any other ordinal fall back to the progress layout.
        val binding: ViewBinding = when {
            viewType == HistoryItemType.PROGRESS.ordinal -> ItemProgressBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            viewType == HistoryItemType.WATCHED_SERIES.ordinal -> ItemShowSeriesV1LayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            viewType == HistoryItemType.PREVIOUSLY_WATCHED_SERIES.ordinal -> ItemShowSeriesV1LayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            else -> ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }

        return BaseViewHolder(binding)
   }


    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full bind. Otherwise only HomeDataItem payloads on series
        // layouts are applied, and the cast expects the inner adapter to be the
        // ProgrammedSeriesAdapter that showGrid installs.
        if (payloads.isEmpty())
            super.onBindViewHolder(holder, position, payloads)
        else {
            for (any in payloads) {
                val binding = holder.binding

                if (any is HomeDataItem) {
                    if (binding is ItemShowSeriesV1LayoutBinding) {
                        (binding.rcvShows.adapter as ProgrammedSeriesAdapter).addItems(any.categorySeries as ArrayList<Any>, false, 10)
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val item = commonItems[position] as HistoryItem

        // Series rows need a non-null homeDataItem; only PROGRESS rows are created with null data.
        // UNKNOWN rows get no extra binding.
        when {
            item.type.ordinal == HistoryItemType.PROGRESS.ordinal  -> showProgress(holder, item)
            item.type.ordinal == HistoryItemType.WATCHED_SERIES.ordinal  -> showHorizontalRow(holder, item.homeDataItem!!)
            item.type.ordinal == HistoryItemType.PREVIOUSLY_WATCHED_SERIES.ordinal  -> showGrid(holder, item.homeDataItem!!)
        }
    }


    private fun showProgress(holder: BaseViewHolder, item: HistoryItem) {

    }

    /**
     * A new HomeSeriesAdapter is created on every bind and filled with the whole category list, so
     * a rebind replaces the previous inner state.
     */
    private fun showHorizontalRow(holder: BaseViewHolder, item: HomeDataItem) {
        val binding = holder.binding
        if (binding is ItemShowSeriesV1LayoutBinding) {
            binding.tvShowTitle.text = item.title
            binding.tvShowTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            val adapter = HomeSeriesAdapter(
                context = context,
                sourceSection = item.type!!,
                listener = object : HomeSeriesAdapter.Listener {
                    override fun onPagination(page: Int, count: Int) {

                    }

                    // Only Series items are passed on, with the tapped index inside the strip, the
                    // outer row position and the series type.
                    override fun onItemClick(position: Int, item: Any) {
                        if (item is Series) {
                            listener.onItemClick(
                                item,
                                position,
                                holder.absoluteAdapterPosition,
                                item.type
                            )
                        }
                    }

                    override fun onScrollBack(back: Boolean) {

                    }
                }
            )

            adapter.addItems(item.categorySeries as ArrayList<Any>, false, item.categorySeries?.size ?: 0)

            // Uses a horizontal linear layout so the row scrolls sideways inside the vertical
            // history list.
            binding.rcvShows.layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.rcvShows.adapter = adapter
            val sectionIndex = holder.layoutPosition
            binding.rcvShows.apply {
                setSectionIndex(holder.absoluteAdapterPosition)
                setSourceSection(item.type)
            }
        }
    }

    private fun showGrid(holder: BaseViewHolder, item: HomeDataItem) {
        val binding = holder.binding
        if (binding is ItemShowSeriesV1LayoutBinding) {
            binding.tvShowTitle.text = item.title
            binding.tvShowTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            // The type string matches the slug of PREVIOUSLY_WATCHED_SERIES, and categorySeries
            // must be non-null here.
            val adapter = ProgrammedSeriesAdapter(
                context = context,
                type = "previously_watched",
                items = item.categorySeries!!,
                listener = object : ProgrammedSeriesAdapter.Listener {
                    override fun onPagination(page: Int, count: Int) {

                    }

                    override fun onItemClick(position: Int, item: Any) {
                        if (item is Series) {
                            // The label joins type and slug. For example, type movie with slug
                            // drama gives movie_drama; with no slug it is the type alone.
                            listener.onItemClick(
                                item,
                                position,
                                holder.absoluteAdapterPosition,
                                if (item.slug != null) item.type + "_" + item.slug else item.type
                            )
                        }
                    }

                    override fun onScrollBack(back: Boolean) {

                    }
                }
            )

            // Three vertical columns, matching the span count given to GridSpacingItemDecoration
            // below.
            binding.rcvShows.layoutManager = WrapContentGridLayoutManager(context, 3).apply {
                orientation = LinearLayoutManager.VERTICAL
            }

            // A recycled holder still has the decoration from its last bind. Removing index 0
            // first stops the spacing from stacking on each rebind.
            if (binding.rcvShows.itemDecorationCount > 0) binding.rcvShows.removeItemDecorationAt(0)
            binding.rcvShows.addItemDecoration(GridSpacingItemDecoration(3, context.resources.getDimensionPixelSize(R.dimen._4sdp), false))

            val sectionIndex = holder.layoutPosition
            binding.rcvShows.apply {
                setSourceSection(item.type)
                setSectionIndex(holder.absoluteAdapterPosition)
                isNestedScrollingEnabled = false
                this.adapter = adapter

                setItemViewedEvents()
            }
        }

    }

    /**
     * Base-adapter callbacks that this adapter leaves as no-ops.
     */
    override fun onPagination(page: Int, count: Int) {

    }

    override fun onScrollBack(back: Boolean) {

    }

    private fun showLog(message: String) {
        Log.e("history-tag", message)
    }
}
