/*
 * Holds a paged list for a RecyclerView and tells the view about each change to it. The value 0,
 * cast to T, marks a placeholder row at the end of the list, and grid mode uses two of them.
 * addItems removes the placeholders, appends the new page, and re-adds placeholders while more
 * pages exist, advancing pageNo each time. onBindViewHolder calls the abstract onPagination once a
 * row near the end is bound while hasMore is set, so the subclass can fetch page pageNo and pass
 * it back to addItems. Every edit to commonItems is followed by the matching notify call.
 */
package com.elsator.android.views.commonAdapter

import android.os.CountDownTimer
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.elsator.android.sharedpreference.SharedPreferenceManager

/**
 * UNCHECKED_CAST covers the many `0 as T` casts that add, find and remove placeholder rows.
 */
@Suppress("ConstantConditionIf", "UNCHECKED_CAST")
abstract class BaseRecyclerViewAdapter<T, VH : BaseRecyclerViewAdapter.BaseViewHolder> :
    RecyclerView.Adapter<VH>() {

    /**
     * Without this name, the JVM setter of isGridLayout would be called setGridLayout and clash
     * with the function of that name below.
     */
    @set:JvmName("assignGridLayout")
    var isGridLayout: Boolean = false
    fun setGridLayout(grid: Boolean) {
        isGridLayout = grid
    }
    /**
     * Renaming the JVM getter frees the name getCommonItems for the explicit function below, which
     * returns this same list.
     */
    @get:JvmName("commonItemsList")
    var commonItems = ArrayList<T>()
    fun getCommonItems(): ArrayList<T> = commonItems
    var pageNo = 1
    var hasMore = false
    /**
     * Number of rows counted back from the end at which onBindViewHolder fires onPagination.
     */
    var itemCountInPage = 5
    var isPremiumUser : Boolean = false

    init {
        // Read once when the adapter is built. It is false when no user is stored or the flag is
        // null, and later changes to the stored user are not picked up.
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
        const val ITEM_SUBSCRIPTION_RENEWAL = 11
        const val ITEM_TYPE_TOPIC_SERIES = 12
        const val ITEM_TYPE_TOP_10_SERIES = 13
        const val ITEM_TYPE_REFER_AND_EARN = 14
        const val ITEM_TYPE_RENEWAL_STRIP = 15
        const val ITEM_NATIVE_AD = 16
        const val ITEM_NATIVE_SMALL_AD = 17
        const val ITEM_TYPE_WHATSAPP_JOIN = 18
        const val ITEM_TYPE_CHAT_INCOMING = 19
        const val ITEM_TYPE_CHAT_OUTGOING = 20
        const val ITEM_TYPE_CHAT_DATE = 21
        const val ITEM_QNA = 22
        const val ITEM_SHOW = 23


        const val TYPE_SERIES = "series"
        const val TYPE_SERIES_FEEDBACK_VIEW = "series_feedback"
        const val TYPE_QUESTION = "question"
        const val TYPE_CREATOR = "creator"
        const val TYPE_VIDEO = "content_unit"
        const val TYPE_SUBSCRIPTION_RENEWAL = "subscription_renewal"
        const val TYPE_TOPIC_SERIES = "topic_series"
        const val TYPE_TOP_10_SERIES = "top_10_series"
        const val TYPE_NEW_SERIES_V2 = "new_series_v2"
        const val TYPE_REFER_AND_EARN = "refer_and_earn"
        const val TYPE_RENEWAL_STRIP = "renewal_strip"
        const val TYPE_NATIVE_AD = "native_ad"
        const val TYPE_NATIVE_SMALL_AD = "native_small_ad"
        const val TYPE_QNA = "qna"

        const val PROGRESS_VIEW = 0


    }

    override fun getItemCount(): Int {
        return commonItems.size
    }

    /**
     * Counts rows without placeholders. In grid mode every element equal to 0 is subtracted, so
     * [a, b, 0, 0] gives 2. Otherwise at most one is subtracted, so [a, 0] gives 1.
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

    /**
     * The stored itemCountInPage is kept when the argument is 0 or less.
     */
    fun addItems(items: List<T>, hasMore: Boolean, itemCountInPage: Int) {
        if (itemCountInPage > 0) {
            this.itemCountInPage = itemCountInPage
        }
        // Size before the placeholders are removed; the notify ranges below are measured against
        // it.
        val lastIndex  = itemCount
        // remove deletes only the first match, so grid mode needs the second removal below for its
        // second placeholder.
        if (commonItems.contains(0 as T)) {
            commonItems.remove(0 as T)
        }
        if (isGridLayout) {
            if (commonItems.contains(0 as T)) {
                commonItems.remove(0 as T)
            }
        }
        // The rows before the placeholders, whose slots the new items take first.
        val keptCount = itemCount
        this.hasMore = hasMore
        // An empty page stops here: placeholders stay removed (and are reported so) and pageNo
        // does not advance.
        if(items.isEmpty()) {
            notifyItemRangeRemoved(keptCount, lastIndex - keptCount)
            return
        }
        commonItems.addAll(
            items
        )


        if (hasMore) {
            // pageNo now names the next page to request, and onBindViewHolder passes it to
            // onPagination.
            pageNo++
            commonItems.add(0 as T)
            if (isGridLayout) {
                commonItems.add(0 as T)

            }
        }

        // Example in list mode: [a, b, c, 0] plus five items with hasMore gives lastIndex 4,
        // keptCount 3 and size 9. The else branch then marks row 3 changed and inserts 5 rows at
        // 4. The first branch is reached only when hasMore is false and fewer items arrive than
        // placeholders were removed. For example, grid [a, b, 0, 0] plus [c] gives size 3, so row
        // 2 is marked changed and row 3 removed.
        if (lastIndex > itemCount) {
            this.hasMore = false
            Log.d("addItems", "3")
            notifyItemRangeChanged(keptCount, itemCount - keptCount)
            notifyItemRangeRemoved(itemCount, lastIndex - itemCount)

        } else if (lastIndex == itemCount) {
            // At the same size, the old placeholder slots now hold real items.
            Log.d("addItems", "4")
            notifyItemRangeChanged(keptCount, lastIndex - keptCount)
        } else {
            Log.d("addItems", "5")
            notifyItemRangeChanged(keptCount, lastIndex - keptCount)
            notifyItemRangeInserted(lastIndex, itemCount - lastIndex)
            Log.d("addItems", "range inserted $lastIndex ${itemCount}")
        }
    }

    /**
     * Resets paging so the next page loaded counts again from pageNo 1.
     */
    fun clearData() {
        commonItems.clear()
        pageNo = 1
        hasMore = false
        notifyDataSetChanged()
    }

    /**
     * Returns null at or past the end. The result may be a placeholder 0 rather than a real T.
     */
    fun getItemAtPos(position: Int): Any? {
        return if (position < itemCount)
            commonItems[position]
        else null
    }


    /**
     * Positions outside the list are ignored and nothing is notified.
     */
    fun removeItem(position: Int) {
        if (position < commonItems.size && position > -1) {
            commonItems.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /**
     * Appends after any placeholder rows, so the new item lands below them.
     */
    fun addItem(any: T) {
        this.commonItems.add(any)
        notifyItemInserted(itemCount - 1)

    }

    /**
     * position must already lie inside the list.
     */
    fun updateItem(position: Int, t: T) {

        commonItems[position] = t
        notifyItemChanged(position)

    }


    override fun onBindViewHolder(holder: VH, position: Int) {
        // Example: 20 rows with itemCountInPage 5 give position 15. With 3 rows the result, -2,
        // falls back to the last row, 2. onPagination repeats every time that row is rebound while
        // hasMore stays true.
        var currentPosition = itemCount - itemCountInPage
        if (currentPosition < 0) {
            currentPosition = itemCount - 1
        }
        if (holder.absoluteAdapterPosition == currentPosition && hasMore) {
            onPagination(currentPosition, pageNo)
        }

        // Runs on every bind and depends only on the bound position, not on scroll direction.
        if (position > VideoItemsAdapter.SCROLL_BACK_POSITION) {
            onScrollBack(true)
        } else {
            onScrollBack(false)

        }
    }

    abstract fun onPagination(position: Int, pageNo: Int)
    abstract fun onScrollBack(show: Boolean)

    /**
     * Callback set with the same pagination and scroll-back signatures as the abstract methods,
     * plus an item click.
     */
    interface BaseListener {
        fun onPagination(position: Int, pageNo: Int)
        fun onItemClick(position: Int, item: Any)
        fun onScrollBack(show: Boolean)


    }

    open class BaseViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * One timer per holder; the adapter never starts or cancels it itself.
         */
        var countDownTimer: CountDownTimer? = null
        val containerView: View get() = binding.root

        /**
         * Wraps a plain View in a ViewBinding whose getRoot returns that view, so layouts without
         * a generated binding can still use this holder.
         */
        constructor(view: View) : this(ViewBinding { view })


    }

    /**
     * Appends without touching hasMore or pageNo. A placeholder is re-added after the new items
     * only if one was there before, and two are re-added in grid mode.
     */
    fun addItems(items: List<T>) {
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
