/*
 * Shows the numbered parts of a series in a RecyclerView, reading from the base adapter's
 * commonItems list, where Int entries become progress rows and VideoContentUnit entries become
 * video rows. getItemViewType picks the layout, onCreateViewHolder inflates the matching binding,
 * and onBindViewHolder fills in the part number, the title and, for premium series, the watched
 * state. Row clicks, pagination and scroll-back are passed on to the Listener, and onViewRecycled
 * sets a video row back to a locked, dimmed look.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.R
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.databinding.ItemSeriesVideoItemV1Binding
import java.util.ArrayList

class SeriesIntroVideoItemAdapter(
    val context: Context,
    val items: ArrayList<VideoContentUnit>,
    val isPremium: Boolean,
    val listener: Listener
) : BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {

    /**
     * Declares no callbacks of its own, so row clicks reach the caller through BaseListener's
     * onItemClick.
     */
    interface Listener: BaseListener

    val buildType = "release"

    override fun getItemCount(): Int {
        return commonItems.size
    }

    /**
     * Any Int entry in commonItems marks a loading row (type 0), and every other entry is drawn as
     * a video row (type 1).
     */
    override fun getItemViewType(position: Int): Int {
        val item = commonItems[position]
        if(item is Int) return 0
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewAdapter.BaseViewHolder {
        val binding = when (viewType) {
            0 -> ItemProgressBinding.inflate(LayoutInflater.from(context), parent, false)
            else -> ItemSeriesVideoItemV1Binding.inflate(LayoutInflater.from(context), parent, false)
        }
        return BaseRecyclerViewAdapter.BaseViewHolder(binding)
    }


    override fun onPagination(currentItemPosition: Int, totalItems: Int) {
        listener.onPagination(currentItemPosition, totalItems)
    }

    override fun onScrollBack(isDirectionUp: Boolean) {
        listener.onScrollBack(isDirectionUp)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

        val item = commonItems[position]
        if (item is VideoContentUnit && holder.binding is ItemSeriesVideoItemV1Binding) {
            holder.binding.rootCont.setOnClickListener {
                // The position is read when the click happens, not captured at bind, so it stays
                // right after rows are inserted or removed above this one; NO_POSITION means the
                // row is no longer in the adapter.
                val clickedPosition = holder.absoluteAdapterPosition
                if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val unit = commonItems[clickedPosition] as VideoContentUnit
                listener.onItemClick(clickedPosition, unit)
            }

            // Part numbers start at one, so the row at position 0 shows 1.
            holder.binding.tvPartNo.text = "${position + 1}"
            holder.binding.tvTitle.text = item.title

            // For non-premium series neither the icon nor the alpha is set here, so the row keeps
            // whatever the view already has, such as the locked, 0.6-alpha look from
            // onViewRecycled.
            if (isPremium){
                if (item.isWatched == true) {
                    holder.binding.ivIcon.setImageResource(R.drawable.ic_video_check)
                    holder.binding.tvTitle.alpha = 0.6f
                    holder.binding.tvPartNo.alpha = 0.6f
                } else {
                    // Resource id 0 clears the icon for unwatched parts.
                    holder.binding.ivIcon.setImageResource(0)
                    // change alpha of tvPartNo and tvTitle
                    holder.binding.tvTitle.alpha = 1f
                    holder.binding.tvPartNo.alpha = 1f
                    holder.binding.tvTitle.setTypeface(holder.binding.tvTitle.typeface, Typeface.BOLD)
                }

            }

            // Only the last row hides its separator, and INVISIBLE keeps its space so every row
            // has the same height.
            if(position == commonItems.size - 1){
                holder.binding.seperator.visibility = View.INVISIBLE
            } else {
                holder.binding.seperator.visibility = View.VISIBLE
            }
        }

        super.onBindViewHolder(holder, position)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // reset and recycling the holder
        if (holder.binding is ItemSeriesVideoItemV1Binding) {
            // Resets what onBindViewHolder may have changed, namely the bold title, full alpha and
            // hidden separator, so the next item bound to this holder starts from the locked,
            // dimmed default.
            holder.binding.ivIcon.setImageResource(R.drawable.ic_video_locked)
            holder.binding.tvTitle.setTypeface(Typeface.create(holder.binding.tvTitle.typeface, Typeface.NORMAL))
            holder.binding.tvTitle.alpha = 0.6f
            holder.binding.tvPartNo.alpha = 0.6f
            holder.binding.seperator.visibility = View.VISIBLE
        }
    }
}
