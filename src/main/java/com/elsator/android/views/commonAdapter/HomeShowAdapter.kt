/*
 * Shows a RecyclerView list of Show banners held in the base adapter's commonItems, which the init
 * block fills once from shows. Binding a row sets a series progress bar, a new-episode badge and
 * an ImageManager-loaded banner, and sets a click handler that passes the listener an index
 * corrected for a looping list. onViewRecycled hides the badge and the progress bar and restores
 * the placeholder, so a reused row carries no stale state.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.elsator.android.R
import com.elsator.android.data.model.Show
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.databinding.ItemHomeShowBinding
import com.elsator.android.manager.ImageManager

import java.util.ArrayList

class HomeShowAdapter(
    val context: Context,
    val shows: ArrayList<Show>? = null,
    val sourceScreen: String? = null,
    val sourceSection: String? = null,
    val listener: BaseRecyclerViewAdapter.BaseListener
) : BaseRecyclerViewAdapter<Any, HomeShowAdapter.ViewHolder>() {

    init {
        // shows must be non-null here, because the !! throws a NullPointerException during
        // construction otherwise.
        commonItems.addAll(shows!!)
    }

    override fun getItemCount(): Int = commonItems.size

    override fun getItemViewType(position: Int): Int {
        val item = commonItems[position]

        // Shows get type 23 and every other item gets type 1; onCreateViewHolder inflates
        // ItemProgressBinding only for type 0, so both of these types get ItemHomeShowBinding.
        if (item is Show) return 23

        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ViewBinding

        if (viewType == 0) {
            binding = ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        } else {
            binding = ItemHomeShowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }

        return ViewHolder(binding)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        if (holder.binding is ItemHomeShowBinding) {
            val itemBinding = holder.binding as ItemHomeShowBinding

            // Clears what onBindViewHolder may have set for the previous show, so a reused row
            // stays hidden and shows the placeholder until the next bind and image load.
            itemBinding.ivNewEpisode.visibility = View.GONE
            itemBinding.seriesProgress.visibility = View.GONE

            itemBinding.ivImage.setImageResource(R.drawable.ic_place_holder_channel)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = commonItems[position]

        if (item is Show && holder.binding is ItemHomeShowBinding) {
            val itemBinding = holder.binding as ItemHomeShowBinding

            itemBinding.rootContainer.setOnClickListener {
                // The position is read at click time, so it is the row's current position. For
                // example, with 5 items, position 4 gives 0, position 0 gives 3 and position 2
                // gives 1.
                var clickPosition = holder.absoluteAdapterPosition

                // Maps the adapter position of the looping list back to the show index
                if (clickPosition == commonItems.size - 1) {
                    clickPosition = 0
                } else if (clickPosition == 0) {
                    clickPosition = commonItems.size - 2
                } else {
                    clickPosition -= 1
                }

                listener.onItemClick(clickPosition, item)
            }

            val watched = item.nWatchedSeries

            // The bar shows only once at least one series is watched. For example, nSeries 10 and
            // nWatchedSeries 3 draw 3 of 10, and a missing nSeries gives a max of 0.
            if (watched != null && watched > 0) {
                itemBinding.seriesProgress.max = item.nSeries ?: 0
                itemBinding.seriesProgress.progress = item.nWatchedSeries ?: 0
                itemBinding.seriesProgress.visibility = View.VISIBLE
            } else {
                itemBinding.seriesProgress.visibility = View.GONE
            }

            if (item.isNewSeriesTag) {
                itemBinding.ivNewEpisode.visibility = View.VISIBLE
            } else {
                itemBinding.ivNewEpisode.visibility = View.GONE
            }

            ImageManager.loadImage(itemBinding.ivImage, item.bannerImage)
        }

        super.onBindViewHolder(holder, position)
    }

    override fun onPagination(pagePosition: Int, totalCount: Int) {
    }

    override fun onScrollBack(isBack: Boolean) = Unit

    class ViewHolder(binding: ViewBinding) : BaseRecyclerViewAdapter.BaseViewHolder(binding)
}
