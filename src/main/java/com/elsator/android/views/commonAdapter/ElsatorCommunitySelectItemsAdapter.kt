/*
 * Shows a paged list whose entries are either Int placeholders, drawn as progress rows, or
 * communities, drawn as rows with a join or leave chip. Tapping a community row flips its
 * isSelected flag and updates selectedHashMap. It then requests a partial rebind with the "update"
 * payload, which restyles only the chip. Pagination and scroll-back events pass straight to the
 * listener. Call setAlreadySelectedIds once the communities are loaded, so that later taps and
 * getSelectedIds agree with flags that arrived already set.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import com.elsator.android.R
import com.elsator.android.data.model.ElsatorCommunity
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.databinding.ItemSelectElsatorCommunityBinding

class ElsatorCommunitySelectItemsAdapter(
    val context: Context,
    val items: ArrayList<ElsatorCommunity>,
    val listener: Listener
) : BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {

    /**
     * Maps community id to the adapter position it had when it was selected. For example, tapping
     * id 42 at position 3 stores {42=3}, and tapping it again removes the entry.
     */
    var selectedHashMap: HashMap<Int, Int> = HashMap()
    val buildType = "release"

    interface Listener : BaseListener

    override fun getItemCount(): Int {
        return commonItems.size
    }

    /**
     * Type 0 is the progress row for Int entries. Type 1 covers everything else, so
     * onCreateViewHolder inflates a community row for it.
     */
    override fun getItemViewType(position: Int): Int {
        return if (commonItems[position] is Int) 0 else 1
    }

    /**
     * Returns a new list of the map's keys in HashMap iteration order, not in tap order.
     */
    fun getSelectedIds() = selectedHashMap.keys.toCollection(ArrayList())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding: ViewBinding =
            if (viewType == 0) ItemProgressBinding.inflate(LayoutInflater.from(context), parent, false)
            else ItemSelectElsatorCommunityBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        return BaseViewHolder(binding)
    }

    /**
     * The list scrolling and paging events are only forwarded, so the listener decides when to
     * load more or react to reaching the top.
     */
    override fun onPagination(currentPage: Int, perPage: Int) {
        listener.onPagination(currentPage, perPage)
    }

    override fun onScrollBack(isReachedTop: Boolean) {
        listener.onScrollBack(isReachedTop)
    }

    /**
     * Without this, a community that arrives with isSelected set is missing from the map, and
     * tapping it sets the flag to true again instead of leaving. The !! throws if such an item has
     * no id.
     */
    fun setAlreadySelectedIds() {
        for (i in commonItems.indices) {
            val item = commonItems[i]
            if (item is ElsatorCommunity) {
                if (item.isSelected == true) selectedHashMap[item.id!!] = i
            }
        }
    }

    /**
     * Any non-empty payload list is handled here and never falls through to the full bind. Only
     * the "update" string changes anything, and it only touches the status chip's colours and
     * text.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            for (payload in payloads) {
                // Reads the holder's current position rather than the bound position, because
                // items may have moved since the update was posted.
                val item = commonItems[holder.absoluteAdapterPosition]
                if (item !is ElsatorCommunity) continue
                if (holder.binding is ItemSelectElsatorCommunityBinding
                    && payload is String
                    && payload == "update"
                ) {
                    val binding = holder.binding as ItemSelectElsatorCommunityBinding
                    if (item.isSelected == true) {
                        binding.mcStatus.setCardBackgroundColor(Color.TRANSPARENT)
                        binding.mcStatus.strokeColor = ContextCompat.getColor(context, R.color.white)
                        binding.tvStatus.text = context.getString(R.string.leave)
                        binding.tvStatus.setTextColor( Color.WHITE)
                    } else {
                        binding.mcStatus.setCardBackgroundColor(Color.WHITE)
                        binding.mcStatus.strokeColor = Color.TRANSPARENT
                        binding.tvStatus.text = context.getString(R.string.join)
                        binding.tvStatus.setTextColor(Color.BLACK)
                    }
                }
            }
        } else super.onBindViewHolder(holder, position, payloads)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val o = commonItems[position]
        if (o is ElsatorCommunity) {
            if (holder.binding is ItemSelectElsatorCommunityBinding) {
                val binding = holder.binding as ItemSelectElsatorCommunityBinding
                // The click listener is reattached on every full bind, so a recycled holder acts
                // on whatever item it currently shows.
                binding.rootContainer.setOnClickListener {
                    // Toggles the clicked community between joined and not joined
                    val pos = holder.absoluteAdapterPosition
                    val community = commonItems[pos] as ElsatorCommunity
                    if (selectedHashMap.containsKey(o.id)) {
                        community.isSelected = false
                        selectedHashMap.remove(community.id)
                    } else {
                        community.isSelected = true
                        selectedHashMap[community.id!!] = pos
                    }
                    // The "update" payload sends the rebind through the payload branch, which
                    // keeps the title and click listener as they are.
                    notifyItemChanged(pos, "update")
                    listener.onItemClick(pos, community)
                }
                binding.tvTitle.text = o.title
                if (o.isSelected == true) {
                    binding.mcStatus.setCardBackgroundColor(Color.TRANSPARENT)
                    binding.mcStatus.strokeColor = ContextCompat.getColor(context, R.color.white)
                    binding.tvStatus.text = context.getString(R.string.leave)
                    binding.tvStatus.setTextColor(Color.WHITE)
                } else {
                    binding.mcStatus.setCardBackgroundColor(Color.WHITE)
                    binding.mcStatus.strokeColor = Color.TRANSPARENT
                    binding.tvStatus.text = context.getString(R.string.join)
                    binding.tvStatus.setTextColor(Color.BLACK)
                }
            }
        }
        // Called for every row, including progress rows, after the community-specific binding
        // above.
        super.onBindViewHolder(holder, position)
    }
}
