/*
 * Keeps the paged list behind a RecyclerView, where the value 0 cast to T stands for a trailing
 * placeholder row, two in grid mode. addItems with paging arguments removes the placeholders,
 * appends the page and sets hasMore. When more pages exist it also advances pageNo and re-adds
 * placeholders, then notifies the view. onBindViewHolder calls the abstract onPagination when the
 * row itemCountInPage from the end is bound while hasMore is true, so the subclass loads page
 * pageNo and feeds it back. commonItems is public and mutable, and all changes flow through it.
 */
package com.elsator.android.views.commonAdapter

import android.os.CountDownTimer
import android.util.Log

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.elsator.android.sharedpreference.SharedPreferenceManager

/**
 * UNCHECKED_CAST is needed for the `0 as T` placeholder casts throughout the class.
 */
@Suppress("ConstantConditionIf", "UNCHECKED_CAST")
abstract class BaseRecyclerViewBindingAdapter<T, VH : BaseRecyclerViewBindingAdapter.BaseViewHolder> :
    RecyclerView.Adapter<VH>() {

    var isGridLayout: Boolean = false
    var commonItems = ArrayList<T>()
    var pageNo = 1
    var hasMore = false
    /**
     * Distance from the end of the list at which onBindViewHolder asks for the next page.
     */
    var itemCountInPage = 5
    var isPremiumUser : Boolean = false

    init {
        // Taken once at construction; it is false if no user is stored.
        isPremiumUser = SharedPreferenceManager.getUser()?.isPremium ?: false

    }

    companion object {
        const val ITEM_VIEW = 1
        const val SCROLL_BACK_POSITION = 2
        const val ITEM_SERIES_VIEW = 3
        const val ITEM_CREATOR_VIEW = 4
        const val ITEM_VIDEO_VIEW = 5
        const val ITEM_QUESTION_VIEW = 6
        const val ITEM_SERIES_FEEDBACK_VIEW = 7
        const val ITEM_INFO_VIEW = 8
        const val ITEM_PREMIUM_VIEW = 9
        const val ITEM_SHARE = 10
        const val TYPE_SERIES = "series"
        const val TYPE_SERIES_FEEDBACK_VIEW = "series_feedback"
        const val TYPE_QUESTION = "question"
        const val TYPE_CREATOR = "creator"
        const val TYPE_VIDEO = "content_unit"
        const val PROGRESS_VIEW = 0


    }

    override fun getItemCount(): Int {
        return commonItems.size
    }

    /**
     * Subtracts placeholders: every 0 in grid mode, at most one otherwise. For example, grid [a,
     * b, 0, 0] gives 2.
     */
    fun actualItemCount(): Int {
        var count = itemCount
        if (isGridLayout) {
            for (i in 0 until commonItems.size) {
                if (commonItems[i] == 0) {
                    count -= 1
                }
            }
        } else {
            if (commonItems.contains(0 as T)) {
                count = itemCount - 1
            }
        }
        return count
    }

    fun addItems(items: ArrayList<T>, hasMore: Boolean, itemCountInPage: Int) {

        Log.d("addItems", "1")
        // Stored as passed, including 0 or negative values.
        this.itemCountInPage = itemCountInPage
        val lastIndex = itemCount
        // Only the first matching 0 is removed, hence the second removal for grid mode.
        if (commonItems.contains(0 as T)) {
            commonItems.remove(0 as T)
        }
        if (isGridLayout) {
            if (commonItems.contains(0 as T)) {
                commonItems.remove(0 as T)
            }
        }
        commonItems.addAll(
            items
        )

        this.hasMore = hasMore
        if (hasMore) {
            Log.d("addItems", "2")
            // Starting from 1, the first page loaded with hasMore sets this to 2, the page
            // onPagination will then request.
            pageNo++
            commonItems.add(0 as T)
            if (isGridLayout) {
                commonItems.add(0 as T)

            }
        }

        // The list shrinks only when hasMore is false and the removed placeholders outnumber the
        // new items, as with list-mode [a, b, 0] plus no items, which gives size 2. Equal size
        // means the placeholder slots were refilled exactly, as with [a, 0] plus [b].
        if (lastIndex > itemCount) {
            this.hasMore = false
            Log.d("addItems", "3")
            notifyItemChanged(itemCount)
            notifyItemRemoved(lastIndex)

        } else if (lastIndex == itemCount) {
            Log.d("addItems", "4")
            notifyItemRangeInserted(
                lastIndex
                    .minus(1), itemCount
            )
        } else {
            Log.d("addItems", "5")
            notifyItemRangeInserted(lastIndex, itemCount)
            Log.d("addItems", "range inserted $lastIndex ${itemCount}")
        }
    }

    /**
     * Empties the list and resets paging to page 1.
     */
    fun clearData() {
        commonItems.clear()
        pageNo = 1
        hasMore = false
        notifyDataSetChanged()
    }

    /**
     * Returns null at or past the end; the result can be a placeholder 0.
     */
    fun getItemAtPos(position: Int): Any? {
        return if (position < itemCount)
            commonItems[position]
        else null
    }


    /**
     * Out-of-range positions are ignored and nothing is notified.
     */
    fun removeItem(position: Int) {
        if (position < commonItems.size && position > -1) {
            commonItems.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun addItem(any: T) {
        this.commonItems.add(any)
        notifyItemInserted(itemCount - 1)

    }

    /**
     * position must already exist in the list.
     */
    fun updateItem(position: Int, t: T) {

        commonItems[position] = t
        notifyItemChanged(position)

    }


    override fun onBindViewHolder(holder: VH, position: Int) {
        // Example: 12 rows with itemCountInPage 5 give row 7. Fewer rows than itemCountInPage fall
        // back to the last row. The call repeats on each rebind of that row while hasMore holds.
        var currentPosition = itemCount - itemCountInPage
        if (currentPosition < 0) {
            currentPosition = itemCount - 1
        }
        if (holder.absoluteAdapterPosition == currentPosition && hasMore) {
            onPagination(currentPosition, pageNo)
        }

        // Called on every bind, chosen by the bound position alone.
        if (position > VideoItemsAdapter.SCROLL_BACK_POSITION) {
            onScrollBack(true)
        } else {
            onScrollBack(false)

        }
    }

    abstract fun onPagination(position: Int, pageNo: Int)
    abstract fun onScrollBack(show: Boolean)

    interface BaseListener {
        fun onPagination(position: Int, pageNo: Int)
        fun onItemClick(position: Int, item: Any)
        fun onScrollBack(show: Boolean)


    }

    /**
     * Needs a ViewBinding. countDownTimer is kept per holder and is not used by the adapter.
     */
    class BaseViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        var countDownTimer: CountDownTimer? = null


    }

    /**
     * Appends while keeping the placeholder state: placeholders come back after the new items only
     * if present before, two in grid mode. hasMore and pageNo are unchanged.
     */
    fun addItems(items: ArrayList<T>) {
        val lastIndex = itemCount
        var hasZero = false
        if (commonItems.contains(0 as T)) {
            hasZero = true
            commonItems.remove(0 as T)
        }

        if (isGridLayout && commonItems.contains(0 as T)) {
            commonItems.remove(0 as T)

        }


        commonItems.addAll(
            items
        )

        if (hasZero) {
            commonItems.add(0 as T)
            if (isGridLayout)
                commonItems.add(0 as T)
        }

        if (lastIndex > itemCount) {
            notifyItemChanged(itemCount)
            notifyItemRemoved(lastIndex)
        } else if (lastIndex == itemCount) {
            notifyItemRangeInserted(
                lastIndex
                    .minus(1), itemCount
            )
        } else
            notifyItemRangeInserted(lastIndex, itemCount)


    }


}
