/*
 * Shows home categories as a paged RecyclerView list with a loading row at the end. addData adds
 * each page's categories to one list, where an Int 0 marks the progress row, and sends
 * RecyclerView the matching change events. getItemViewType and onCreateViewHolder turn that marker
 * into the item_progress layout and turn categories into item_home_category. Binding a row near
 * the end while hasMore is set calls listener.onPagination with the current pageNo. Clicks on the
 * gradient or the title go to listener.onItemClick.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.manager.ImageManager
import kotlinx.android.extensions.LayoutContainer

class HomeCategoryAdapter(val context: Context, val listener: Listener) :
    RecyclerView.Adapter<HomeCategoryAdapter.ViewHolder>() {
    /**
     * Holds Category rows plus at most one Int 0, always last, which marks the progress row; only
     * addData changes it.
     */
    private val commonItems: ArrayList<Any?> = ArrayList()
    val buildType = "release"
    /**
     * Page number passed to onPagination; it starts at 1 and rises by one each time addData is
     * told more pages exist, so it names the next page to load.
     */
    var pageNo = 1
    var hasMore = false

    companion object {
        const val PROGRESS_VIEW = 0
        const val ITEM_VIEW = 1
    }

    /**
     * Removes the old marker, appends the page, and re-adds the marker if hasMore is true.
     * Example: 10 categories plus a marker (11 rows) followed by 10 more with hasMore gives 21
     * rows, so row 10 is marked changed and rows 11 to 20 inserted.
     */
    fun addData(data: ArrayList<Category>, hasMore: Boolean) {
        val oldSize = itemCount
        if (commonItems.contains(0)) {
            commonItems.remove(0)
        }
        commonItems.addAll(data)
        this.hasMore = hasMore
        if (hasMore) {
            pageNo++
            commonItems.add(0)
        }

        // The list shrinks only when an empty page ends paging: the marker at oldSize - 1 is
        // removed and nothing replaces it.
        if (oldSize > itemCount) {
            this.hasMore = false
            notifyItemChanged(oldSize - 1)
            notifyItemRemoved(oldSize - 1)
        } else if (oldSize == itemCount) {
            if (oldSize > 0) notifyItemChanged(oldSize - 1)
        } else {
            if (oldSize > 0) notifyItemChanged(oldSize - 1)
            notifyItemRangeInserted(oldSize, itemCount - oldSize)
        }
    }

    override fun getItemCount() = commonItems.size
    override fun getItemViewType(position: Int): Int {
        return when (commonItems[position]) {
            is Int -> PROGRESS_VIEW
            else -> ITEM_VIEW
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val item = commonItems[position]) {
            is Category -> {
                holder.containerView.findViewById<View>(R.id.viewGradient)?.setOnClickListener {
                    // The position is read at click time, not at bind time, so that it follows
                    // later inserts and removals.
                    val itemPos = holder.absoluteAdapterPosition
                    val category = commonItems[itemPos] as Category
                    listener.onItemClick(itemPos, category)
                }
                holder.containerView.findViewById<AppCompatTextView>(R.id.tvTitle)
                    ?.setOnClickListener {
                        val itemPos = holder.absoluteAdapterPosition
                        val category = commonItems[itemPos] as Category
                        listener.onItemClick(itemPos, category)
                    }
                holder.containerView.findViewById<AppCompatTextView>(R.id.tvTitle)
                    ?.setText(item.title)

                val ivImage = holder.containerView.findViewById<AppCompatImageView>(R.id.ivImage)
                ImageManager.loadImage(ivImage, item.homeIcon)

            }
        }

        // Paging triggers ten rows before the end, or at the last row for lists under ten.
        // Example: with 21 rows, binding row 11 requests pageNo.
        val lastPos = if (itemCount - 10 < 0) {
            itemCount - 1
        } else {
            itemCount - 10
        }
        if (holder.absoluteAdapterPosition == lastPos && hasMore) {
            listener.onPagination(pageNo, -1001)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val itemView = when (viewType) {
            PROGRESS_VIEW -> LayoutInflater.from(context)
                .inflate(R.layout.item_progress, parent, false)

            else -> LayoutInflater.from(context)
                .inflate(R.layout.item_home_category, parent, false)
        }
        return ViewHolder(itemView)
    }

    /**
     * Resets the image so that a reused row shows the placeholder, not the previous category's
     * image, while the next load runs; the null check skips layouts without ivImage.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        if (holder.containerView.findViewById<AppCompatImageView>(R.id.ivImage) != null) {
            val ivImage = holder.containerView.findViewById<AppCompatImageView>(R.id.ivImage)
            ivImage?.setImageResource(R.drawable.ic_logo_placeholder)
        }
    }

    class ViewHolder(override val containerView: View) :
        RecyclerView.ViewHolder(containerView), LayoutContainer

    interface Listener {
        fun onItemClick(position: Int, category: Category)
        fun onPagination(pageNo: Int, error: Int)
    }
}
