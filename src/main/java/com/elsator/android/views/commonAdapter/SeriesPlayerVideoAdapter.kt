/*
 * Lists a series' video units as thumbnail cards on the player screen and tracks which one is
 * playing. The constructor's items are copied into the base adapter's commonItems, which every
 * other method reads: Int entries become progress rows and VideoContentUnit entries become cards.
 * updateCurrentPlayingItem moves the isSelected flag kept on the units themselves and asks
 * RecyclerView to rebind the affected rows, and onBindViewHolder draws that flag as a bold, fully
 * opaque title. Card taps, pagination and scroll-back are passed on to the Listener.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.R
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.databinding.ItemSeriesVideoBinding
import com.elsator.android.manager.ImageManager

class SeriesPlayerVideoAdapter(
    val context: Context,
    val items: List<VideoContentUnit>,
    val listener: Listener
) : BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {

    init {
        commonItems.addAll(items)
    }

    /**
     * onCUClick reports a tapped card together with its adapter position at the moment of the tap.
     */
    interface Listener: BaseListener { fun onCUClick(position: Int, item: VideoContentUnit) }

    val buildType = "release"
    var isPlaying = false

    override fun getItemCount(): Int {
        return commonItems.size
    }

    /**
     * Scans the list in order and returns the first row whose id equals unit's id, whatever
     * activityAdded holds. When nothing matches it returns 0, the same result as a match on the
     * first row.
     */
    fun getItemPosition(unit: VideoContentUnit): Int {
        for (i in 0..<commonItems.size) {
            val item = commonItems[i]
            if (item is VideoContentUnit && (unit.activityAdded && unit.id == item.id || unit.id == item.id)) {
                return i
            }
        }
        return 0
    }

    override fun getItemViewType(position: Int): Int {
        val item = commonItems[position]
        if(item is Int) return 0
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewAdapter.BaseViewHolder {
        val binding = when (viewType) {
            0 -> ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            else -> ItemSeriesVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        return BaseRecyclerViewAdapter.BaseViewHolder(binding)
    }

    override fun onPagination(currentItemPosition: Int, totalItems: Int) {
        listener.onPagination(currentItemPosition, totalItems)
    }

    override fun onScrollBack(isDirectionUp: Boolean) {
        listener.onScrollBack(isDirectionUp)
    }

    /**
     * Clears isSelected on every unit but notifies only the rows that were selected, then marks
     * pos. For example, with row 2 selected, a call with 5 rebinds just rows 2 and 5. pos must be
     * a valid index, and if it holds a progress entry nothing ends up selected.
     */
    fun updateCurrentPlayingItem(pos: Int) {
        for (i in 0..<commonItems.size) {
            if (commonItems[i] is VideoContentUnit) {
                val item = commonItems[i] as VideoContentUnit
                if (item.isSelected) {
                    item.isSelected = false
                    notifyItemChanged(i)
                } else item.isSelected = false
            }
        }

        if (commonItems[pos] is VideoContentUnit) {
            val item = commonItems[pos] as VideoContentUnit
            item.isSelected = true
            notifyItemChanged(pos)
        }
    }

    override fun onBindViewHolder(holder: BaseRecyclerViewAdapter.BaseViewHolder, position: Int) {

        val item = commonItems[position]
        if (item is VideoContentUnit && holder.binding is ItemSeriesVideoBinding) {
            holder.binding.imgCard?.setOnClickListener{
                // The position is read when the tap happens so it reflects later inserts and
                // removals; NO_POSITION means the card has already left the adapter.
                val clickedPosition = holder.absoluteAdapterPosition
                if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val unit = commonItems[clickedPosition] as VideoContentUnit
                listener.onCUClick(clickedPosition, unit)
            }

            // Loads the thumbnail through ImageManager on every bind.
            ImageManager.loadImage(holder.binding.ivImage, item.image)

            // Both branches set the alpha and the font, so a reused holder never keeps the
            // previous unit's highlight: the playing unit gets Roboto Bold at full opacity and the
            // others get Roboto Regular at 0.7.
            if (item.isSelected) {
                holder.binding.tvTitle.alpha = 1f
                val typeFace = ResourcesCompat.getFont(context, R.font.roboto_bold)
                holder.binding.tvTitle.setTypeface(typeFace)
            } else {
                holder.binding.tvTitle.alpha = 0.7f
                val typeFace = ResourcesCompat.getFont(context, R.font.roboto_regular)
                holder.binding.tvTitle.setTypeface(typeFace)
            }

            holder.binding.tvTitle.text = item.title
        }

        super.onBindViewHolder(holder, position)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        if (holder.binding is ItemSeriesVideoBinding) {
            // Puts the placeholder back so a reused card does not keep showing the previous unit's
            // thumbnail.
            holder.binding.ivImage.setImageResource(R.drawable.ic_logo_placeholder)
        }
    }
}
