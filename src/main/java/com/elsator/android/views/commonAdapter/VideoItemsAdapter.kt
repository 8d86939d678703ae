/*
 * Shows a paged grid of video cards backed by one mixed list, `commonItems`, where each
 * `VideoContentUnit` is a card and each Int entry is a progress row. `addData`, `addItem` and the
 * two `removeItem` overloads edit that list, and their notify calls keep positions in step. Every
 * bind sends `ItemActionListener` a signal: -1001 with `pageNo` near the end while `hasMore`
 * holds, or -1002/-1003 depending on scroll depth. Long-press selection fills `selectedHashMap`
 * with item id to bound position. `resetSelectedItems` and `clearData` empty that map.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.ItemGridVideoBinding
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.manager.ImageManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.TimeUtils
import listeners.ItemActionListener

class VideoItemsAdapter(
    val context: Context,
    val items: ArrayList<VideoContentUnit>,
    val sourceScreen: String,
    val listener: ItemActionListener
) :
    RecyclerView.Adapter<VideoItemsAdapter.ViewHolder>() {

    companion object {
        const val PROGRESS_VIEW = 0
        const val VIDEO_ITEM_VIEW = 1
        /**
         * This is a mutable companion value, so it is shared by every instance of the adapter; a
         * bind at a position greater than it sends -1002, and any other bind sends -1003.
         */
        var SCROLL_BACK_POSITION = 4

        @JvmStatic
        private fun onItemClick(holder: ViewHolder, adapter: VideoItemsAdapter, view: View) {
            val position = holder.absoluteAdapterPosition
            val item = adapter.commonItems[position] as VideoContentUnit
            adapter.listener.invoke(item, position, holder)
        }

        /**
         * Only acts when `buildType` equals "preprod". It toggles the item in `selectedHashMap`,
         * keyed by id with the bound position as value, then sends the listener the selection
         * count with code -1004 and redraws the row. It always returns true, so the long press is
         * consumed even when nothing changes.
         */
        private fun onItemLongClick(adapter: VideoItemsAdapter, holder: ViewHolder, boundPosition: Int, view: View): Boolean {
            if (adapter.buildType == "preprod") {
                val position = holder.absoluteAdapterPosition
                val item = adapter.commonItems[position] as VideoContentUnit
                if (!item.isDeleted && !item.isSelected) {
                    if (adapter.selectedHashMap.containsKey(item.id)) {
                        item.isSelected = false
                        adapter.selectedHashMap.remove(item.id)
                    } else {
                        item.isSelected = true
                        adapter.selectedHashMap[item.id!!] = boundPosition
                    }
                    adapter.listener.invoke(adapter.selectedHashMap.size, -1004, null)
                    adapter.notifyItemChanged(position)
                }
            }
            return true
        }
    }

    /**
     * Holds `VideoContentUnit` cards and Int `PROGRESS_VIEW` entries; every position the adapter
     * reports indexes into this list.
     */
    private val commonItems = arrayListOf<Any>()
    /**
     * Maps item id to the adapter position it had when it was bound; `resetSelectedItems` later
     * uses those stored positions.
     */
    var selectedHashMap: HashMap<Int, Int> = hashMapOf()
    var pageNo = 1
    var hasMore = false
    val buildType: String = "release"
    var itemCountInPage: Int = 5 // this is logic for pagination trigger on scrolling

    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = if (viewType == PROGRESS_VIEW) {
            ItemProgressBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        } else {
            ItemGridVideoBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        }

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return commonItems.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any Int entry, not only `PROGRESS_VIEW`, is shown as a progress row.
        return when (commonItems[position] is Int) {
            true -> PROGRESS_VIEW
            else -> VIDEO_ITEM_VIEW
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = commonItems[position]
        // Checks both the entry and the binding, so a progress row never receives card data.
        if (item is VideoContentUnit && holder.binding is ItemGridVideoBinding) {
            val binding = holder.binding as ItemGridVideoBinding
            binding.apply {
                viewGradient.setOnClickListener {
                    onItemClick(holder, this@VideoItemsAdapter, it)
                }
                viewGradient.setOnLongClickListener {
                    onItemLongClick(this@VideoItemsAdapter, holder, position, it)
                }
                // The "today" label and the new badge appear only when `publishedOn` is non-empty
                // and `TimeUtils` reports it as today; both are hidden in every other case.
                if (CommonUtil.textIsNotEmpty(item.publishedOn)) {
                    if (TimeUtils.isToday(context, item.publishedOn)) {
                        tvWhen.text = context.getString(R.string.today)
                        tvWhen.visibility = View.VISIBLE
                        ivNew.visibility = View.VISIBLE
                    } else {
                        tvWhen.visibility = View.GONE
                        ivNew.visibility = View.GONE
                    }
                } else {
                    tvWhen.visibility = View.GONE
                    ivNew.visibility = View.GONE
                }
                if (item.isDeleted) {
                    deleted.visibility = View.VISIBLE
                } else {
                    deleted.visibility = View.GONE
                }
                if (buildType != "preprod") {
                    titleTv.text = item.title
                } else {
                    titleTv.text = "(${position+1}) ${item.title}"
                }
                val nLikes = item.nLikes
                // The likes line is hidden for null or zero counts. A count of 3 selects the
                // plural form of `n_likes` with 3 as the format argument.
                if (nLikes != null && nLikes > 0) {
                    tvLikes.visibility = View.VISIBLE
                    tvLikes.text = context.resources.getQuantityString(R.plurals.n_likes, item.nLikes ?: 0, item.nLikes ?: 0)
                } else {
                    tvLikes.visibility = View.GONE
                }
                durationTv.text = item.creator?.name
                // Adding the position to the title keeps the shared-element transition name
                // distinct even when two cards have the same title.
                viewGradient.transitionName = "${item.title}$position"
                ImageManager.loadImage(imageIv, item.image)
                when {
                    item.isSelected -> checked.visibility = View.VISIBLE
                    else -> checked.visibility = View.GONE
                }
            }
        }
        // request the next page once the item at triggerPaginationAt is bound
        val triggerPaginationAt = if (itemCount - itemCountInPage < 0) {
            itemCount - 1
        } else {
            itemCount - itemCountInPage
        }
        // With 12 rows and `itemCountInPage` of 5, the request fires when position 7 is bound.
        // With 3 rows, 3 − 5 is negative, so it fires at the last position, 2.
        if (holder.absoluteAdapterPosition == triggerPaginationAt && hasMore) {
            listener.invoke(-1001, pageNo, null)
        }
        if (position > SCROLL_BACK_POSITION) {
            listener.invoke(null, -1002, null)
        } else {
            listener.invoke(null, -1003, null)
        }
    }

    /**
     * Restores the placeholder image, clears the tag and click listeners, and hides the overlay
     * views so a reused card starts from a blank state.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        when (holder.binding) {
            is ItemGridVideoBinding -> {
                holder.binding.apply {
                    imageIv.setImageResource(R.drawable.ic_logo_placeholder)
                    root.tag = null
                    root.setOnClickListener(null)
                    viewGradient.setOnClickListener(null)
                    checked.visibility = View.GONE
                    deleted.visibility = View.GONE
                    tvLikes.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Strips the two trailing progress rows, appends the page, and re-adds them and bumps `pageNo`
     * only when `hasMore` is true. Example: 10 cards plus 2 progress rows (12), then 5 new items
     * with `hasMore` true, gives 17 rows. That reports positions 10–11 as changed and 5 inserted
     * at 12.
     */
    fun addData(items: List<VideoContentUnit>, hasMore: Boolean) {
        val oldLastItemIndex = itemCount
        // `remove` takes the element here, not an index, so each call drops the first Int 0 entry
        // it finds.
        val hadPlaceholders = commonItems.contains(PROGRESS_VIEW)
        if (hadPlaceholders) {
            commonItems.remove(PROGRESS_VIEW)
            commonItems.remove(PROGRESS_VIEW)
        }
        commonItems.addAll(items)
        this.hasMore = hasMore
        if (this.hasMore) {
            pageNo++
            commonItems.add(PROGRESS_VIEW)
            commonItems.add(PROGRESS_VIEW)
        }
        // Example: 12 rows with progress rows, then 0 items and `hasMore` false, gives 10 rows.
        // Row 9 is refreshed, and two rows are reported removed at position 10.
        if (oldLastItemIndex > itemCount) { // this case is remove
            this.hasMore = false
            if (itemCount > 0) notifyItemChanged(itemCount - 1)
            notifyItemRangeRemoved(itemCount, oldLastItemIndex - itemCount)
        } else {
            // The two placeholder slots now hold items; the entries after them are new.
            if (hadPlaceholders) notifyItemRangeChanged(oldLastItemIndex - 2, 2)
            notifyItemRangeInserted(
                oldLastItemIndex,
                itemCount - oldLastItemIndex
            )
        }
    }

    /**
     * Puts the item at position 0 and keeps any progress rows at the end. For example, 10 cards
     * plus 2 progress rows become 13 rows, reported as one insertion at 0.
     */
    fun addItem(item: VideoContentUnit) {
        val oldLastItemIndex = itemCount
        var isProgressVisible = false
        if (commonItems.contains(PROGRESS_VIEW)) {
            isProgressVisible = true
            commonItems.remove(PROGRESS_VIEW)
            commonItems.remove(PROGRESS_VIEW)
        }
        commonItems.add(0, item) // Add item at top
        if (isProgressVisible) {
            commonItems.add(PROGRESS_VIEW)
            commonItems.add(PROGRESS_VIEW)
        }
        if (oldLastItemIndex > itemCount) { // this case is remove
            notifyItemChanged(itemCount)
            notifyItemRemoved(oldLastItemIndex)
        } else if (oldLastItemIndex == itemCount) {
            notifyItemRangeInserted(
                oldLastItemIndex - 1,
                itemCount
            )
        } else {
            // The item went in at the top; placeholders that were shown are back at the end.
            notifyItemRangeInserted(0, itemCount - oldLastItemIndex)
        }
    }

    /**
     * Only the exact action "like" adds; any other action string removes by id.
     */
    fun addOrRemoveItem(item: VideoContentUnit, action: String) {
        if (action == "like") {
            addItem(item)
        } else {
            removeItem(item)
        }
    }

    /**
     * Resets paging and selection along with the list, then redraws everything, since no finer
     * range applies.
     */
    fun clearData() {
        commonItems.clear()
        pageNo = 1
        hasMore = false
        selectedHashMap.clear()
        notifyDataSetChanged()
    }

    fun getSelectedIds(): ArrayList<Int> {
        // Returns a new list of the selected ids, so later edits to the map do not change it.
        return ArrayList(selectedHashMap.keys)
    }

    fun isSelectionInProgress(): Boolean {
        return selectedHashMap.size > 0
    }

    /**
     * Removes the first card whose id matches. The progress rows come back only if more than 6
     * entries remain. For example, 7 cards plus 2 progress rows, after one removal, leave 6 cards,
     * and the two rows at positions 6–7 are reported removed.
     */
    fun removeItem(item: VideoContentUnit) {
        var isProgressVisible = false
        if (commonItems.contains(PROGRESS_VIEW)) {
            isProgressVisible = true
            commonItems.remove(PROGRESS_VIEW)
            commonItems.remove(PROGRESS_VIEW)
        }
        for (position in 0 until commonItems.size) {
            if (commonItems[position] is VideoContentUnit) {
                val unit = commonItems[position] as VideoContentUnit
                if (unit.id == item.id) {
                    commonItems.removeAt(position)
                    notifyItemRemoved(position)
                    break
                }
            }
        }
        if (commonItems.size > 6) {
            if (isProgressVisible) {
                commonItems.add(PROGRESS_VIEW)
                commonItems.add(PROGRESS_VIEW)
            }
        } else if (isProgressVisible) {
            // The two placeholder rows at the end are gone.
            notifyItemRangeRemoved(commonItems.size, 2)
        }
    }

    /**
     * Soft delete: the row stays in place and gets the deleted overlay, but only when the slug at
     * that position matches exactly (case-sensitive) and the index is in range.
     */
    fun removeItem(position: Int, video: VideoContentUnit) {
        if (position > -1 && position < commonItems.size) {
            when (val item = commonItems[position]) {
                is VideoContentUnit -> {
                    if (item.slug.equals(video.slug, false)) {
                        item.isDeleted = true
                        notifyItemChanged(position)
                    }
                }
            }
        }
    }

    /**
     * Clears selection on each stored position that still holds a card. It sets `isDeleted` to
     * `isDeletedAt`, with null treated as false, so calling with true marks the selected cards
     * deleted.
     */
    fun resetSelectedItems(isDeletedAt: Boolean? = false) {
        for (key in selectedHashMap.keys) {
            val position = selectedHashMap[key] ?: -1
            if (position > -1 && position < commonItems.size) {
                when (val item = commonItems[position]) {
                    is VideoContentUnit -> {
                        item.isSelected = false
                        item.isDeleted = isDeletedAt ?: false
                        notifyItemChanged(position)
                    }
                }
            }
        }
        selectedHashMap.clear()
    }
}
