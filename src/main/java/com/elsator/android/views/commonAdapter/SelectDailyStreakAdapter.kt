/*
 * Shows a paged list of daily streak options with progress rows (Int 0), and lets the user pick
 * one by tapping. Selection is kept in two places: each DailyStreak's isSelected flag, and
 * selectedHashMap, which maps the selected item's id to its adapter position. A click updates
 * both, clears any earlier choice, and refreshes rows with the "update" payload, which only
 * toggles the container's selected state. Callers read the chosen ids with getSelectedIds and
 * reset the map with clearSelectedIds.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.elsator.android.R
import com.elsator.android.data.model.DailyStreak

class SelectDailyStreakAdapter(
    val context: Context,
    val listener: Listener
) : BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {

    val buildType = "release"
    /**
     * The stored position is later used to find and unselect the old row, so it must still point
     * at that item.
     */
    var selectedHashMap = HashMap<Int, Int>()

    /**
     * Only the map is cleared; the items' isSelected flags stay set and no rows are refreshed. The
     * full bind adds any still-flagged item back to the map.
     */
    fun clearSelectedIds(){
        selectedHashMap.clear()
    }

    /**
     * Returns a copy of the keys in HashMap order, not in selection order.
     */
    fun getSelectedIds(): ArrayList<Int>{
        return  ArrayList(selectedHashMap.keys)
    }

    override fun onPagination(page: Int, pageSize: Int) {
        listener.onPagination(page, pageSize)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = if (viewType != 0)
            LayoutInflater.from(context).inflate(
                R.layout.item_select_daily_streak,
                parent, false
            )
        else
            LayoutInflater.from(context).inflate(R.layout.item_progress, parent, false)
        return BaseViewHolder(view)
    }

    override fun getItemCount(): Int {
        return getCommonItems().size
    }

    override fun getItemViewType(position: Int): Int {
        return when (val item = getCommonItems()[position]) {
            is Int -> {
                if (item == 0) 0 else 1
            }
            else -> 1
        }
    }

    /**
     * Progress rows have no cont view, which is why the null check is there.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        if (holder.containerView.findViewById<ConstraintLayout>(R.id.cont) != null) {
            holder.containerView.findViewById<ConstraintLayout>(R.id.cont)?.isSelected = false
        }
    }

    override fun onScrollBack(scrollBack: Boolean) {}

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the "update" string acts, and only on DailyStreak rows. The item is read at the
        // holder's absolute position rather than at the given position.
        if (payloads.isNotEmpty()) {
            payloads.forEach { pay ->
                val dataItem = getCommonItems()[holder.absoluteAdapterPosition]
                if (dataItem is DailyStreak) {
                    if (pay is String) {
                        if (pay == "update") {
                            holder.containerView.findViewById<ConstraintLayout>(R.id.cont)?.isSelected =
                                dataItem.isSelected
                        }
                    }
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val dataItem = getCommonItems()[position]
        if (dataItem is DailyStreak) {
            // The streak layout must contain cont, tvTitle and tvDuration, because the !! calls
            // throw otherwise.
            holder.containerView.findViewById<ConstraintLayout>(R.id.cont)!!.setOnClickListener {

                val pos = holder.absoluteAdapterPosition
                val item = getCommonItems()[pos] as DailyStreak

                // Tapping the selected item again deselects it and removes its id from the map.
                if (selectedHashMap.containsKey((dataItem as DailyStreak).id)) {
                    item.isSelected = false
                    selectedHashMap.remove(item.id)
                } else {

                    // single selection: clear the previously selected item first
                    if (selectedHashMap.size > 0) {
                        // The map value is a position; for example, {42 -> 3} gives 3, and row 3
                        // is unflagged and refreshed. That row must hold a DailyStreak or the cast
                        // throws.
                        val key = selectedHashMap.values.toIntArray()[0]
                        val old = getCommonItems()[key] as DailyStreak
                        old.isSelected = false
                        notifyItemChanged(key,"update")
                        selectedHashMap.clear()
                    }

                    item.isSelected = true
                    // A null id throws here.
                    selectedHashMap[item.id!!] = pos
                }
                // The listener is told about every tap, whether it selects or deselects.
                notifyItemChanged(pos, "update")
                listener.onItemClick(pos, item)
            }
            holder.containerView.findViewById<TextView>(R.id.tvTitle)!!.text =
                (dataItem as DailyStreak).title

            holder.containerView.findViewById<TextView>(R.id.tvDuration)!!.text =
                (dataItem as DailyStreak).displayDuration

            // Items that are already flagged are added back to the map on bind. Unflagged items
            // never remove map entries here.
            if (dataItem.isSelected) {
                holder.containerView.findViewById<ConstraintLayout>(R.id.cont)?.isSelected = dataItem.isSelected
                selectedHashMap[dataItem.id!!] = position
            }
        }
        super.onBindViewHolder(holder, position)
    }

    interface Listener : BaseListener
}
