/*
 * Shows an endless list of Category tiles with a trailing loading row, fetching further pages
 * through the Listener. addData appends each page, takes the marker (the Int PROGRESS_VIEW) off
 * the end and puts it back while hasMore is true, advances pageNo and sends the matching change
 * notices. Binding sets title and tile color and, when the trigger row near the end is bound, asks
 * the listener for page pageNo with ITEM_MORE_VIEW as the view type. Pages must go through addData
 * so the marker, hasMore and pageNo stay in step.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.data.model.Category
import com.elsator.android.databinding.ItemHomeCategorySeriesBinding
import com.elsator.android.databinding.ItemProgressBinding

class HomeCategorySeriesAdapter(val context: Context, val listener: Listener) :
    RecyclerView.Adapter<HomeCategorySeriesAdapter.ViewHolder>() {

    companion object {
        /**
         * Marker value stored in commonItems for the loading row, and also returned as that row's
         * view type.
         */
        const val PROGRESS_VIEW = 0
        const val ITEM_VIEW = 1
        /**
         * Passed to onPagination as the view type of a page request.
         */
        const val ITEM_MORE_VIEW = -1001
    }

    private val commonItems = arrayListOf<Any>()
    var hasMore = false
    /**
     * Starts at 1 and rises by one for each page that reports more, so it holds the number of the
     * next page to request.
     */
    var pageNo = 1
    var itemType: String? = null
    val buildType: String = "release"

    fun addData(items: ArrayList<Category>, hasMore: Boolean, itemType: String? = null) {
        this.itemType = itemType
        // Count before the change, including any marker row, used below to work out which rows are
        // new.
        val lastIndex = itemCount
        //remove progress bar
        if (commonItems.contains(PROGRESS_VIEW)) commonItems.remove(PROGRESS_VIEW)
        var isLastProgress = false
        if (commonItems.contains(PROGRESS_VIEW)) {
            commonItems.remove(PROGRESS_VIEW)
            isLastProgress = true
        }
        commonItems.addAll(items)
        this.hasMore = hasMore
        if (hasMore) {
            pageNo++
            commonItems.add(PROGRESS_VIEW)
            if (isLastProgress) commonItems.add(PROGRESS_VIEW)
        }
        // The count can only drop when the marker was removed and nothing replaced it, e.g. 20
        // categories plus the marker (21 rows) followed by an empty page with hasMore false leaves
        // 20 rows.
        if (lastIndex > itemCount) {
            this.hasMore = false
            notifyItemChanged(itemCount)
            notifyItemRemoved(lastIndex - 1)
        } else {
            // Equal counts occur when an empty page still reports hasMore, because the marker is
            // removed and then re-added, or when one new row takes the marker's place.
            // With equal counts nothing is inserted.
            if (lastIndex > 0) notifyItemChanged(lastIndex - 1)
            notifyItemRangeInserted(lastIndex, itemCount - lastIndex)
        }
    }

    fun getItemAtPos(pos: Int): Any? {
        // Returns null past the end instead of throwing.
        return if (pos < itemCount) commonItems[pos]
        else null
    }

    override fun getItemCount(): Int {
        return commonItems.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (commonItems[position] is Int) {
            val viewType = commonItems[position] as Int
            if (viewType == PROGRESS_VIEW) PROGRESS_VIEW else ITEM_VIEW
        } else ITEM_VIEW
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ViewBinding = when (viewType) {
            PROGRESS_VIEW -> ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            else -> ItemHomeCategorySeriesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val uiModel = commonItems[position]
        if (uiModel is Category && holder.binding is ItemHomeCategorySeriesBinding) {
            val binding = holder.binding
            binding.clickView.setOnClickListener {
                val absolutePos = holder.absoluteAdapterPosition
                val category = commonItems[absolutePos] as Category
                listener.onItemClick(absolutePos, category)
            }
            binding.tvTitle?.text = uiModel.title
            uiModel.color?.let {
                // Tiles use the category's color string, falling back to a fixed blue when none is
                // given.
                binding.ivImage.setBackgroundColor(Color.parseColor(it))
            } ?: run {
                binding.ivImage.setBackgroundColor(Color.parseColor("#4A90E2"))
            }
        }
        // The trigger row is ten from the end, counting the marker row: with 25 rows it is
        // position 15; with fewer than ten, e.g. 6, it is the last row, 5. The request fires only
        // while hasMore is true.
        val triggerPos = if (itemCount - 10 < 0) itemCount.minus(1) else itemCount.minus(10)
        if (holder.absoluteAdapterPosition == triggerPos && hasMore) listener.onPagination(
            pageNo,
            ITEM_MORE_VIEW
        )
    }

    override fun onViewRecycled(holder: ViewHolder) {
        if (holder.binding is ItemHomeCategorySeriesBinding) {
            val binding = holder.binding
            // Clears the tile color so a reused holder shows no stale color before its next bind.
            binding.ivImage.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    interface Listener {
        fun onItemClick(pos: Int, uiModel: Any)
        fun onPagination(pageNo: Int, viewType: Int)
    }

    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}
