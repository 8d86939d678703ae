/*
 * Displays a RecyclerView list held in the base adapter's commonItems, where an entry equal to 0
 * shows as a progress row and any other entry as a creator card. Binding fills creator cards only
 * from User items, and recycling resets the avatar image. updateSeries marks a matching Series
 * completed and moves it to the end of the list.
 */
package com.elsator.android.views.commonAdapter

import com.elsator.android.databinding.ItemProgressBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.User
import com.elsator.android.databinding.ItemPremiumCreatorBinding
import com.elsator.android.manager.ImageManager

class PremiumCreators1Adapter(
    val context: Context,
    val listener: Listener
) : BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {

    val buildType = "release"

    override fun getItemCount() = commonItems.size

    /**
     * Type 0 is chosen only when the stored entry equals the integer 0; any other value, such as a
     * User or a Series, gets type 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when (commonItems[position]) {
            0 -> 0
            else -> 1
        }
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): BaseViewHolder {
        // These view types match getItemViewType: 0 inflates the progress layout and anything else
        // inflates the creator card.
        return if (viewType == 0) {
            BaseViewHolder(ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            val binding =
                ItemPremiumCreatorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            BaseViewHolder(binding)
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int
    ) {
        val item = commonItems[position]
        // Fields are set only when a User lands in a creator card; any other pairing leaves the
        // holder as it was inflated.
        if (item is User && holder.binding is ItemPremiumCreatorBinding) {
            holder.binding.rootContainer.setOnClickListener {
                onItemClick(holder, this, it)
            }

            holder.binding.tvProfileName.text = item.name
            holder.binding.tvProfession.text = item.profession
            holder.binding.tvStatus.text = item.status

            ImageManager.loadImage(
                    holder.binding.ivCreatorImage,
                    item.avatar
            )
        }
        super.onBindViewHolder(holder, position)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        if (holder.binding is ItemPremiumCreatorBinding) {
            // Resetting to the placeholder keeps a reused card from showing the previous user's
            // avatar until the next image loads.
            holder.binding.ivCreatorImage.setImageResource(R.drawable.ic_user_placeholder_v1)
        }
    }

    companion object {
        private fun onItemClick(
            holder: BaseViewHolder,
            adapter: PremiumCreators1Adapter,
            view: View
        ) {
            // The position is read when the click happens, so the lookup follows the row's current
            // place in commonItems.
            val position = holder.absoluteAdapterPosition
            val user = adapter.commonItems[position] as User
        }
    }

    interface Listener : BaseListener {

    }

    override fun onPagination(
        pageNo: Int,
        pageSize: Int
    ) {

    }

    override fun onScrollBack(isScrollBack: Boolean) {

    }

    /**
     * Finds the first Series with the same id, sets completed on that stored instance and moves it
     * to the end, so [A, B, C] given B becomes [A, C, B] and the whole list redraws; with no match
     * the list is left untouched and nothing is redrawn.
     */
    fun updateSeries(series: Series): Int {
        var index = -1
        // first update
        for (i in 0 until commonItems.size) {
            val item = commonItems[i]
            if (item is Series && item.id == series.id) {
                item.completed = true
                commonItems[i] = item
                index = i
                break
            }
        }

        // update list //
        if (index == -1) return 0
        val content = commonItems[index]
        commonItems.removeAt(index)
        commonItems.add(content)
        notifyDataSetChanged()
        return 0
    }

}
