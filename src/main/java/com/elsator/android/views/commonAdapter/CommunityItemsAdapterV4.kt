/*
 * Shows communities and pagination rows from the base class's commonItems, keeping at most one
 * community selected. Int entries render as progress rows, all others as community rows. A tap
 * toggles the tapped community; choosing a new one first clears the previous one, found through
 * selectedHashMap. Each changed row is refreshed with an "update" payload, so only its selection
 * state is rebound. Pagination and scroll-back events are passed straight to the listener.
 */
package com.elsator.android.views.commonAdapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.elsator.android.data.model.ElsatorCommunity
import com.elsator.android.databinding.ItemCommunityBinding
import com.elsator.android.databinding.ItemProgressBinding

class CommunityItemsAdapterV4(
    val context: Context,
    val items: ArrayList<ElsatorCommunity?>,
    val listener: Listener
) : BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {
    /**
     * Maps community id to its adapter position; the click logic keeps at most one entry.
     */
    var selectedHashMap = HashMap<Int, Int>()
    val buildType = "release"

    override fun getItemCount(): Int {
        return commonItems.size
    }

    // 0 is the pagination row, 1 a community row
    override fun getItemViewType(position: Int): Int {
        // An Int in commonItems marks the pagination row.
        return if (commonItems[position] is Int) 0 else 1
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseViewHolder {
        val item: ViewBinding = if (viewType == 0) ItemProgressBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ) else ItemCommunityBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return BaseViewHolder(item)
    }

    override fun onPagination(page: Int, count: Int) {
        listener.onPagination(page, count)
    }

    override fun onScrollBack(back: Boolean) {
        listener.onScrollBack(back)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // Without payloads, the full bind is handed to the base class.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else
            for (pay in payloads) {
                // Reads the holder's current position rather than the bound one, in case rows have
                // moved.
                val item = commonItems[holder.absoluteAdapterPosition]
                if (item is ElsatorCommunity) {
                    if (holder.binding is ItemCommunityBinding) {
                        val binding = holder.binding
                        // Only the "update" payload is handled, and it touches only the selected
                        // state of cont, leaving the title and click listener as bound.
                        if (pay is String && pay == "update") {
                            binding.cont?.isSelected = item.isSelected ?: false
                        }
                    }
                }
            }

    }

    override fun onBindViewHolder(
        holder: BaseViewHolder, position: Int
    ) {
        val item = commonItems[position]
        if (item is ElsatorCommunity) {
            if (holder.binding is ItemCommunityBinding) {
                val binding = holder.binding
                binding.rootContainer.setOnClickListener {
                    // Read at tap time, since the row may have moved since it was bound.
                    val pos = holder.absoluteAdapterPosition
                    val data = commonItems[pos] as ElsatorCommunity
                    // Tapping the currently selected community deselects it.
                    if (selectedHashMap.containsKey(item.id)) {
                        data.isSelected = false
                        selectedHashMap.remove(data.id)
                    } else {
                        // only one community can be selected, so clear the previous one
                        if (selectedHashMap.size > 0) {
                            // With a single entry, first() is the previous selection's position;
                            // for the map {7 -> 2}, tapping row 5 clears row 2 and the map becomes
                            // {id of row 5 -> 5}.
                            val prevIndex = selectedHashMap.values.first()
                            (commonItems[prevIndex] as ElsatorCommunity).apply {
                                this.isSelected = false
                                notifyItemChanged(
                                    prevIndex,
                                    "update"
                                )
                            }

                            selectedHashMap.clear()
                        }

                        data.isSelected = true
                        // The id must be non-null, or !! throws a NullPointerException.
                        selectedHashMap[data.id!!] = pos
                    }
                    // The payload routes this refresh through the partial bind above.
                    notifyItemChanged(pos, "update")
                    // Called on both selecting and deselecting, with the current position.
                    listener.onItemClick(pos, data)
                }
                binding.tvTitle.text = item.title
                binding.cont.isSelected = item.isSelected ?: false

            }
        }
        super.onBindViewHolder(holder, position)
    }

    interface Listener : BaseListener {
    }

}
