/*
 * Lists the videos of a series and marks the one that is playing, building on
 * BaseRecyclerViewAdapter, which owns commonItems. Int entries in commonItems render as progress
 * rows and every other entry renders as a video row. The caller moves the playing highlight with
 * updateCurrentPlayingItem, which flips isSelected flags and rebinds only the affected rows.
 * onBindViewHolder then draws the tint and the play or pause icon from that flag. Pagination and
 * scroll-back hooks of the base adapter are passed straight on to the Listener.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.R
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.manager.ImageManager
import java.util.ArrayList

class VideoItemsAdapterV3(
    val context: Context,
    val items: ArrayList<VideoContentUnit>,
    val listener: Listener
) :
    BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {

    override fun getItemCount(): Int {
        return commonItems.size
    }

    // 0: progress view, 1: video item view
    override fun getItemViewType(position: Int): Int {
        return if (commonItems[position] is Int) 0 else 1
    }

    /**
     * This hook of the base adapter, like onScrollBack below, only forwards to the listener.
     */
    override fun onPagination(pageNo: Int, itemType: Int) {
        listener.onPagination(pageNo, itemType)
    }

    override fun onScrollBack(isShow: Boolean) {
        listener.onScrollBack(isShow)
    }

    /**
     * Precondition: position must lie inside commonItems, or the lookup throws. Example: with item
     * 2 selected, a call with 5 notifies rows 2 and 5, and only row 5 stays selected.
     */
    fun updateCurrentPlayingItem(position: Int) {

        for ((index, value) in commonItems.withIndex()) {
            if (value is VideoContentUnit) { // Deselect every item
                // Only rows that were selected get a change notification, so untouched rows are
                // not rebound.
                if (value.isSelected) {
                    value.isSelected = false
                    notifyItemChanged(index)
                } else
                    value.isSelected = false
            }
        }

        // A progress marker at position gets no selection.
        if (commonItems[position] is VideoContentUnit) {
            val temp = commonItems[position] as VideoContentUnit
            temp.isSelected = true
            notifyItemChanged(position)
        }
    }

    val buildType: String = "release"

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val commonObject = commonItems[position]


        when (commonObject) {

            is VideoContentUnit -> {

                // rootContainer is optional in the layout; the tap reads the current position and
                // ignores holders already detached from the adapter (NO_POSITION).
                holder.containerView.findViewById<ConstraintLayout>(R.id.rootContainer)?.also {
                    it.setOnClickListener {
                        val position = holder.absoluteAdapterPosition
                        if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                        val item = commonItems[position] as VideoContentUnit
                        listener.onItemClick(position, item)
                    }
                }

                // The !! requires tvTitle here, and ivSeriesPlay below, to exist in
                // item_series_video_item.
                holder.containerView.findViewById<AppCompatTextView>(R.id.tvTitle)!!.text =
                    commonObject.title
                ImageManager.loadImage(
                    holder.containerView.findViewById(R.id.ivImage),
                    commonObject.image
                )

                // Both branches set the background and the icon because holders are reused for
                // items with the other state; selected rows get a translucent white tint, other
                // rows a fully transparent one.
                if (commonObject.isSelected) {
                    holder.containerView.findViewById<ConstraintLayout>(R.id.cont)?.also {
                        it.setBackgroundColor(Color.parseColor("#33FFFFFF"))
                    }
                    holder.containerView.findViewById<AppCompatImageView>(R.id.ivSeriesPlay)!!
                        .apply {
                            setImageResource(R.drawable.exo_icon_pause)
                        }
                } else {
                    holder.containerView.findViewById<ConstraintLayout>(R.id.cont)?.also {
                        it.setBackgroundColor(Color.parseColor("#00FFFFFF"))
                    }
                    holder.containerView.findViewById<AppCompatImageView>(R.id.ivSeriesPlay)!!
                        .apply {
                            setImageResource(R.drawable.exo_icon_play)
                        }
                }


            }

        }

        // The base adapter's bind runs after the row is filled, and for progress rows too.
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(
            when (viewType) {

                0 -> LayoutInflater.from(context)
                    .inflate(R.layout.item_progress, parent, false)

                else -> LayoutInflater.from(context)
                    .inflate(R.layout.item_series_video_item, parent, false)
            }
        )
    }

    /**
     * ivImage exists only in the video layout, so progress holders skip the reset; the background
     * goes back to the transparent unselected value.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {

        if (holder.containerView.findViewById<AppCompatImageView>(R.id.ivImage) != null) {
            holder.containerView.findViewById<AppCompatImageView>(R.id.ivImage)
                ?.setImageResource(R.drawable.ic_logo_placeholder)
            holder.containerView.findViewById<ConstraintLayout>(R.id.cont)?.also {
                it.setBackgroundColor(Color.parseColor("#00FFFFFF"))
            }
        }

    }

    /**
     * Adds nothing of its own; the onItemClick, onPagination and onScrollBack calls above resolve
     * to BaseListener.
     */
    interface Listener : BaseListener
}
