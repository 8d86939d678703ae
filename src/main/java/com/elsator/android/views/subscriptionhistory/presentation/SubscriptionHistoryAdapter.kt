/*
 * Shows subscription history items in a RecyclerView, followed by one loading row at the end while
 * more pages are expected. The `items` list holds the data rows, and `hasMore` adds a trailing row
 * whose binding calls `onLoadMore`. `updateItems` and `setHasMore` swap that state and send the
 * matching change notifications. Binding a data row hands the item to data binding and attaches a
 * click listener that sends an analytics event.
 */
package com.elsator.android.views.subscriptionhistory.presentation

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics4.AnalyticsLogger
import com.elsator.android.R
import com.elsator.android.views.subscriptionhistory.domain.model.SubscriptionHistoryItem
import app.viewbinding.SubscriptionHistoryItemBinding

/**
 * Adapter for displaying subscription history items in a RecyclerView.
 */
class SubscriptionHistoryAdapter(
    private var items: List<SubscriptionHistoryItem> = emptyList(),
    private val onLoadMore: (() -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When true, `getItemCount` reports one extra row at index `items.size`, and `getItemViewType`
     * maps that index to the loading row.
     */
    private var hasMore = false

    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_LOADING = 1
    }

    /**
     * For example, with 3 items and `hasMore` true, positions 0 to 2 are item rows and position 3
     * is the loading row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == items.size && hasMore) VIEW_TYPE_LOADING else VIEW_TYPE_ITEM
    }

    override fun getItemCount(): Int = if (hasMore) items.size + 1 else items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ITEM -> {
                val binding = SubscriptionHistoryItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                SubscriptionHistoryViewHolder(binding)
            }
            VIEW_TYPE_LOADING -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(android.R.layout.simple_list_item_1, parent, false)
                LoadingViewHolder(view)
            }
            else -> throw IllegalArgumentException(
                parent.context.getString(R.string.subscription_history_invalid_view_type)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SubscriptionHistoryViewHolder -> {
                if (position < items.size) {
                    holder.bind(items[position])
                }
            }
            is LoadingViewHolder -> {
                holder.bind()
                // This runs on every bind of the loading row, so scrolling it back into view calls
                // `onLoadMore` again; the callback must tolerate repeated calls.
                onLoadMore?.invoke()
            }
        }
    }

    fun setHasMore(hasMore: Boolean) {
        val previousHasMore = this.hasMore
        this.hasMore = hasMore

        // Notifies only on a real change; because the loading row sits at `items.size`, a toggle
        // inserts or removes exactly that one position.
        if (previousHasMore != hasMore) {
            if (hasMore) {
                notifyItemInserted(items.size)
            } else {
                notifyItemRemoved(items.size)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(newItems: List<SubscriptionHistoryItem>) {
        val oldItems = items
        items = newItems

        // A first fill from empty, or any shrink, redraws everything. Growth from a non-empty list
        // inserts only the new tail, so going from 20 to 30 items inserts 10 rows starting at 20.
        // Equal sizes refresh every old row.
        when {
            oldItems.isEmpty() && newItems.isNotEmpty() -> notifyDataSetChanged()
            oldItems.size < newItems.size -> notifyItemRangeInserted(
                oldItems.size, newItems.size - oldItems.size
            )
            oldItems.size > newItems.size -> notifyDataSetChanged()
            else -> notifyItemRangeChanged(0, oldItems.size)
        }
    }

    /**
     * ViewHolder for subscription history items.
     */
    class SubscriptionHistoryViewHolder(
        private val binding: SubscriptionHistoryItemBinding
    ) : RecyclerView.ViewHolder(binding.getRoot()) {

        fun bind(item: SubscriptionHistoryItem) {
            binding.setItem(item)
            binding.executePendingBindings()

            // The listener is replaced on each bind, so a recycled holder reports the item it
            // currently shows.
            itemView.setOnClickListener {
                val context = itemView.context

                // Report the click with the item's details and its position in the list
                val event = AnalyticsLogger.createEvent("subscription_history_item_clicked")
                // The id sent is the item's `hashCode` as text, not a field of the item.
                event.putParam("subscription_history_item_id", item.hashCode().toString())
                event.putParam("subscription_history_order_type", item.orderType ?: "unknown")
                event.putParam("subscription_history_status", item.statusType.name)
                event.putParam("subscription_history_amount", item.amountPaid ?: "0")
                event.putParam("subscription_history_plan_title", item.planTitle ?: "")
                event.putParam("subscription_history_is_refunded", item.isRefunded)
                // `adapterPosition` is read when the click happens, not when the row was bound.
                event.putParam("index", adapterPosition).send()
            }
        }
    }

    /**
     * ViewHolder for loading indicator.
     */
    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The loading row uses the platform `simple_list_item_1` layout, whose root is a
         * `TextView`, which is why the cast succeeds.
         */
        fun bind() {
            (itemView as TextView).text = itemView.context.getString(
                R.string.subscription_history_loading)
        }
    }
}
