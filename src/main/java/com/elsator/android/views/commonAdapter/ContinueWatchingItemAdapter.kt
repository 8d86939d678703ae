/*
 * Renders continue-watching rows from the base adapter's shared commonItems list, and only Series
 * entries get bound; any other item leaves its row as it was. Each Series row gets a premium badge
 * when locked, its cover image, and a progress bar of seek time against duration. A tap hands the
 * row's current position and Series to the listener. onViewRecycled restores the placeholder image
 * and hides the badges and the progress bar, so a reused view keeps nothing from its previous
 * item.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ItemContinueWatchingBinding
import com.elsator.android.manager.ImageManager

class ContinueWatchingItemAdapter(
    val context: Context,
    val type: String,
    val listener: Listener,
    val isGrid: Boolean = false
) : BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {
    val buildType = "release"
    var showFreeTag = false

    init {
        setGridLayout(isGrid)
    }

    override fun getItemCount(): Int = commonItems.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        val binding = ItemContinueWatchingBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return BaseViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int
    ) {
        when (val item = commonItems[position]) {
            is Series -> {
                val binding = holder.binding as? ItemContinueWatchingBinding

                if (binding != null) {
                    if (item.isLocked) {
                        binding.ivPremium.visibility = View.VISIBLE
                    } else {
                        binding.ivPremium.visibility = View.GONE
                    }

                    binding.rootContainer.setOnClickListener {
                        // The position is read when the tap happens, not when the row is bound, so
                        // rows that have moved since binding report where they are now; the item
                        // at that position is cast to Series.
                        val pos = holder.absoluteAdapterPosition
                        val itemLocal = commonItems[pos] as Series
                        listener.onItemClick(pos, itemLocal)
                    }

                    ImageManager.loadImage(
                        binding.ivImage,
                        item.image
                    )
                    // A null seek time counts as 0; with seek 120 and duration 600 the bar is one
                    // fifth full, and a null duration sets max to the seek time itself, so seek
                    // 120 draws a full bar.
                    val progress = item.tSeekTime ?: 0
                    binding.videoProgress.visibility = View.VISIBLE
                    binding.videoProgress.max = item.duration?.toInt() ?: progress
                    binding.videoProgress.progress = progress
                }
            }
            else -> {}
        }
        super.onBindViewHolder(holder, position)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        val binding = holder.binding as? ItemContinueWatchingBinding
        if (binding != null) {
            // Resetting to the placeholder here means a recycled row never flashes the previous
            // cover while its new image loads.
            binding.ivImage.setImageResource(R.drawable.ic_color_placeholder)
            binding.videoProgress.visibility = View.GONE
            binding.ivFree.visibility = View.GONE
            binding.ivPremium.visibility = View.GONE
        }
    }

    override fun onPagination(
        page: Int,
        pageSize: Int
    ) {
    }

    override fun onScrollBack(scrolledBack: Boolean) {
    }

    interface Listener : BaseRecyclerViewAdapter.BaseListener
}
