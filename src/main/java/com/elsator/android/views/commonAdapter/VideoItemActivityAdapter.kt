/*
 * RecyclerView adapter that lists video content units from the inherited commonItems list, shows a
 * loading row for Int entries, and highlights the unit currently playing. Clicks, pagination and
 * scroll-back events are passed on to the Listener. updateCurrentPlayingItem changes the
 * isSelected flags and asks for the affected rows to be redrawn, and onBindViewHolder then draws
 * the highlight from those flags.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.R
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.ItemActivitiesBinding
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.manager.ImageManager
import com.elsator.android.views.commonAdapter.BaseRecyclerViewAdapter.BaseListener
import com.elsator.android.views.commonAdapter.BaseRecyclerViewAdapter.BaseViewHolder

class VideoItemActivityAdapter(
    val context: Context,
    val items: ArrayList<VideoContentUnit>,
    val listener: Listener,
) : BaseRecyclerViewAdapter<Any, BaseViewHolder>() {


    var isPlaying = false
    val buildType: String = "release"

    interface Listener : BaseListener {
        fun onCUClick(itemPos: Int, contentUnit: VideoContentUnit)
    }

    override fun getItemCount(): Int = commonItems.size

    /**
     * Returns the index of the first content unit with the same id. If nothing matches it returns
     * 0, which looks the same as a match at index 0.
     */
    fun getItemPosition(contentUnit: VideoContentUnit): Int {
        var position = 0
        for ((index, commonItem) in commonItems.withIndex()) {
            if (commonItem is VideoContentUnit && ((contentUnit.activityAdded && contentUnit.id == commonItem.id) || contentUnit.id == commonItem.id)) {
                position = index
                break
            }
        }
        return position
    }

    /**
     * Int entries become type 0 (the progress row) and every other entry becomes type 1.
     * onCreateViewHolder inflates its layout from this value.
     */
    override fun getItemViewType(position: Int): Int {
        return when (commonItems[position]) {
            is Int -> 0
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // view type 0 is the loading row
        val view = if (viewType == 0) ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        else ItemActivitiesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolder(view)
    }

    override fun onPagination(page: Int, pageSize: Int) {
        listener.onPagination(page, pageSize)
    }

    override fun onScrollBack(
        isBack: Boolean
    ) {
        listener.onScrollBack(isBack)
    }

    /**
     * Clears isSelected on every content unit but redraws only rows that were selected, then
     * selects the given row. Example: if row 2 is selected and this is called with 5, rows 2 and 5
     * are redrawn. The position must be inside commonItems or the lookup throws.
     */
    fun updateCurrentPlayingItem(position: Int, isPlaying: Boolean) {
        this.isPlaying = isPlaying
        commonItems.forEachIndexed { index, any ->
            if (any is VideoContentUnit) {
                any.let {
                    if (it.isSelected) {
                        it.isSelected = false
                        notifyItemChanged(index)
                    } else
                        it.isSelected = false
                }
            }
        }

        if (commonItems[position] is VideoContentUnit) {
            (commonItems[position] as VideoContentUnit).isSelected = true
            notifyItemChanged(position)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val commonItem = commonItems[position]
        if (commonItem is VideoContentUnit && holder.binding is ItemActivitiesBinding) {
            val activityBinding = holder.binding as ItemActivitiesBinding
            activityBinding.cuCard?.setOnClickListener {
                // The position is read when the click happens, not when the row was bound, so
                // items added or removed since binding do not send the wrong item. It is
                // NO_POSITION while the holder is detached.
                val itemPos = holder.absoluteAdapterPosition
                if (itemPos == RecyclerView.NO_POSITION) return@setOnClickListener
                listener.onCUClick(itemPos, commonItems[itemPos] as VideoContentUnit)
            }
            activityBinding.tvTitle.text = commonItem.title
            ImageManager.loadImage(activityBinding.ivImage, commonItem.image)
            activityBinding.apply {
                // Both branches set the background and both icons because holders are reused, and
                // a state left from an earlier row would otherwise show through.
                if (commonItem.isSelected) {
                    cont.setBackgroundColor(Color.parseColor("#1AFFFFFF"))
                    ivPlayingItem.visibility = View.VISIBLE
                    ivSeriesPlay.visibility = View.GONE
                } else {
                    cont.setBackgroundColor(Color.parseColor("#00FFFFFF"))
                    ivPlayingItem.visibility = View.GONE
                    ivSeriesPlay.visibility = View.VISIBLE
                }
            }
            // The number shown is one-based and counts every earlier entry, including loading
            // rows.
            activityBinding.tvCuNo.text = "${position + 1}"
        }
        super.onBindViewHolder(holder, position)
    }

    /**
     * Puts back the placeholder image and hides the playing label so a reused row does not show
     * the old image while the new one loads.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        when {
            (holder.binding is ItemActivitiesBinding) -> {
                (holder.binding as ItemActivitiesBinding).ivImage.setImageResource(R.drawable.ic_logo_placeholder)
                (holder.binding as ItemActivitiesBinding).tvPlayingNow.visibility = View.GONE
            }
        }
    }
}
