/*
 * Shows a paged list of orders, kept in one mixed list where Order entries are rows and the Int 0
 * is a trailing loading marker. addData, addItem, removeItem and clearData change that list and
 * send matching RecyclerView notifications. A single listener lambda carries three kinds of event,
 * told apart by their arguments: an order click (Order, position, holder), a pagination request
 * (-1001, pageNo, null) and a scroll signal (null, -1002 or -1003, null) sent on every bind.
 * pageNo and hasMore are shared between addData and the pagination check in onBindViewHolder.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.elsator.android.data.model.Order
import com.elsator.android.manager.ImageManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.TimeUtils
import kotlinx.android.extensions.LayoutContainer
import java.util.ArrayList

class OrderItemsAdapter(
    val context: Context,
    val items: ArrayList<Order>,
    val listener: (item: Any?, position: Int, holder: ViewHolder?) -> Unit,
) : RecyclerView.Adapter<OrderItemsAdapter.ViewHolder>() {

    companion object {
        const val PROGRESS_VIEW = 0
        const val ORDER_ITEM_VIEW = 1
        /**
         * The bound position above which the -1002 signal is sent instead of -1003.
         */
        const val SCROLL_BACK_POSITION = 6
    }

    private var commonItems = ArrayList<Any>()
    var hasMore = false
    var pageNo = 1

    /**
     * Drops the marker, appends the page, and adds the marker back and advances pageNo to the next
     * page to request only when more pages exist.
     */
    fun addData(items: ArrayList<Order>, hasMore: Boolean) {
        val oldSize = itemCount
        val hadMarker = commonItems.contains(0)
        if (hadMarker) {
            // Removes the element equal to 0, the marker, not the entry at index 0.
            commonItems.remove(0)
        }
        commonItems.addAll(items)
        this.hasMore = hasMore
        if (hasMore) {
            pageNo++
            commonItems.add(0)
        }

        // Only a page with no orders and no more pages, after a marker, shrinks the list, by one
        // row: the marker at oldSize - 1.
        if (oldSize > itemCount) {
            this.hasMore = false

            notifyItemRemoved(oldSize - 1)
        } else if (oldSize == itemCount) {
            // Same size means either the marker slot now holds an order (one order, no more pages)
            // or the marker stayed (no orders, more pages); in both cases only the last row
            // changed.
            notifyItemChanged(oldSize - 1)
        } else {
            // E.g. 10 orders and marker (11 rows) plus 10 orders with hasMore: row 10 turns from
            // marker into an order and rows 11 to 20 (9 orders and the marker) are inserted.
            if (hadMarker) notifyItemChanged(oldSize - 1)
            notifyItemRangeInserted(oldSize, itemCount - oldSize)
        }
    }

    fun addItem(item: Order) {
        commonItems.add(item)
        // Appends at the very end of the list, after any loading marker.
        notifyItemInserted(commonItems.size - 1)
    }

    fun removeItem(item: Order) {
        // Only the first entry with a matching id goes; the break is needed because the index
        // range was fixed before removal, and going on would run past the shortened list.
        for (index in 0 until commonItems.size) {
            if (commonItems[index] is Order && (commonItems[index] as Order).id == item.id) {
                commonItems.removeAt(index)
                notifyItemRemoved(index)
                break
            }
        }
    }

    fun clearData() {
        commonItems.clear()
        // Puts paging back at page 1 with no more pages, so the next addData starts the count
        // again.
        pageNo = 1
        hasMore = false

        notifyDataSetChanged()
    }

    override fun getItemCount() = commonItems.size

    override fun getItemViewType(position: Int): Int {
        // Any Int counts as the loading row; addData only ever stores 0.
        return when (commonItems[position]) {
            is Int -> PROGRESS_VIEW
            else -> ORDER_ITEM_VIEW
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // bind items
        val item = commonItems[position]

        if (item is Order) {
            holder.containerView.findViewById<MaterialCardView>(R.id.rootView)?.setOnClickListener {
                val pos = holder.absoluteAdapterPosition
                listener.invoke(commonItems[pos] as Order, pos, holder)
            }

            holder.containerView.findViewById<TextView>(R.id.tvTitle)?.text = item.premiumItem?.title

            // Date and avatar are only set when their text is non-empty; otherwise those views are
            // not touched on this bind.
            if (CommonUtil.textIsNotEmpty(item.purchasedOn)) {
                holder.containerView.findViewById<TextView>(R.id.tvDate)?.text =
                    TimeUtils.getDisplayDateV1(item.purchasedOn, context)
            }

            val creator = item.creator
            if (CommonUtil.textIsNotEmpty(creator?.avatar)) {
                ImageManager.loadImageCircular(
                    holder.containerView.findViewById(R.id.creatorIv),
                    creator?.avatar
                )
            }

            holder.containerView.findViewById<TextView>(R.id.tvDealPrice)?.text =
                "INR \u20B9" + item.premiumItem?.amount + " /-"

            // Only the status order_paid shows success in green; any other value, null included,
            // shows failure in red.
            if (item.elsatorOrderStatus != null && item.elsatorOrderStatus.equals("order_paid")) {
                holder.containerView.findViewById<TextView>(R.id.tvStatus)
                    ?.setText(context.getString(R.string.payment_successful))
                holder.containerView.findViewById<TextView>(R.id.tvStatus)
                    ?.setTextColor(ContextCompat.getColor(context, R.color.green))
            } else {
                holder.containerView.findViewById<TextView>(R.id.tvStatus)
                    ?.setText(context.getString(R.string.transaction_failed))
                holder.containerView.findViewById<TextView>(R.id.tvStatus)
                    ?.setTextColor(ContextCompat.getColor(context, R.color.red))
            }
        }

        // Same trigger as the home list: row itemCount - 10, or the last row when there are fewer
        // than ten; the first argument -1001 marks a pagination call, with pageNo passed in the
        // position slot.
        val triggerPos = if ((itemCount - 10) < 0) {
            itemCount - 1
        } else {
            itemCount - 10
        }
        if (holder.absoluteAdapterPosition == triggerPos && this.hasMore) {
            listener.invoke(-1001, pageNo, null)
        }
        // Sent on every bind: positions 7 and above report -1002, positions 0 to 6 report -1003.
        if (position > SCROLL_BACK_POSITION) {
            listener.invoke(null, -1002, null)
        } else {
            listener.invoke(null, -1003, null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = when (viewType) {
            PROGRESS_VIEW -> {
                LayoutInflater.from(context).inflate(R.layout.item_progress, parent, false)
            }
            ORDER_ITEM_VIEW -> {
                LayoutInflater.from(context).inflate(
                    R.layout.item_my_order, parent, false
                )
            }
            else -> {
                // Unknown view types also get the order layout.
                LayoutInflater.from(context).inflate(
                    R.layout.item_my_order, parent, false
                )
            }
        }
        return ViewHolder(view)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        // Clears the tag and click listener on the holder's root view.
        holder.containerView?.tag = null
        holder.containerView?.setOnClickListener(null)
    }

    class ViewHolder(
        override val containerView: View,
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer
}
