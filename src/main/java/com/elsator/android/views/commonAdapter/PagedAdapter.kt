/*
 * Base RecyclerView adapter for endless lists. It keeps one list of rows where Int 0 entries act
 * as loading footers, and appends each fetched page through addItems. A subclass's
 * onBindViewHolder calls bindItem, which calls requestPage when a row near the end is bound while
 * hasMore is true. The caller passes the result back to addItems, which raises currentPage. reset
 * returns the list to empty at page 1.
 */
package com.elsator.android.views.commonAdapter

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.preferences.AppPrefs

abstract class PagedAdapter :
    RecyclerView.Adapter<PagedAdapter.BindingViewHolder>() {

    /**
     * onItemSelected and onToggle default to no-ops, so an implementer must supply only
     * onItemAction.
     */
    interface PagingCallback {
        fun onItemAction(position: Int, item: Any)
        fun onItemSelected(position: Int) {}
        fun onToggle(mValue: Boolean) {}
    }

    /**
     * Replaced by any positive pageSize passed to addItems; zero or negative keeps the current
     * value.
     */
    var pageSize = 5
    val items = ArrayList<Any>()
    var hasMore = false
    var doubleFooter = false
    var premiumUser = false
    /**
     * Raised by addItems each time a page arrives with hasMore, passed to requestPage, and set
     * back to 1 by reset.
     */
    var currentPage: Int = 1

    init {
        val user = AppPrefs.user
        premiumUser = user?.isPremium ?: false
    }

    /**
     * start is the old count including footers. Old footers are stripped first; each remove(0)
     * drops one Int 0 entry. New footers are added only when hasMore is true. Example: 10 rows
     * plus a footer is 11, and 5 new rows with hasMore give 10, then 15, then 16; currentPage goes
     * up and the else branch runs.
     */
    fun addItems(data: List<Any>, hasMore: Boolean, pageSize: Int) {
        if (pageSize > 0) {
            this.pageSize = pageSize
        }
        val start = itemCount

        // The Int 0 entries are loading-footer placeholders
        if (items.contains(0)) items.remove(0)
        if (doubleFooter && items.contains(0)) items.remove(0)
        this.hasMore = hasMore
        if (data.isEmpty()) {
            return
        }
        items.addAll(data)
        when (this.hasMore) {
            true -> {
                currentPage++
                items.add(0)
                if (doubleFooter) items.add(0)
            }

            else -> {
            }
        }
        when {
            // Reached when the list shrank. Example: with doubleFooter, 10 rows plus 2 footers is
            // 12; one last row with no more pages leaves 11.
            start > itemCount -> {
                Log.d("addItems", "3")
                this.hasMore = false
                notifyItemChanged(itemCount)
                notifyItemRemoved(start)
            }

            start == itemCount -> {
                Log.d("addItems", "4")
                notifyItemRangeInserted(start - 1, itemCount)
            }

            else -> {
                Log.d("addItems", "5")
                notifyItemRangeInserted(start, itemCount)
                Log.d("addItems", "range inserted $start $itemCount")
            }
        }
    }

    fun reset() {
        // doubleFooter and pageSize are left unchanged.
        items.clear()
        currentPage = 1
        hasMore = false
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun getItem(position: Int): Any? {
        // Positions at or past the end give null instead of throwing.
        return when (position < itemCount) {
            true -> items[position]
            else -> null
        }
    }

    protected abstract fun setLoading(b: Boolean)

    protected abstract fun requestPage(itemPosition: Int, page: Int)

    open fun bindItem(holder: BindingViewHolder, position: Int) {
        // The next page is requested once the item pageSize places before the end is bound
        val triggerPosition = when {
            itemCount - pageSize < 0 -> itemCount - 1
            else -> itemCount - pageSize
        }
        if (holder.absoluteAdapterPosition == (triggerPosition) && hasMore) {
            requestPage(triggerPosition, currentPage)
        }
        when {
            position > 4 -> setLoading(true)
            else -> setLoading(false)
        }
    }

    /**
     * Holds any ViewBinding; subclasses check its concrete type before touching its views.
     */
    open class BindingViewHolder(@JvmField val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}
