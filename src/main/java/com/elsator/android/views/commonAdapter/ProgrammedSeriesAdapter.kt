/*
 * Shows series as image cards, with an Int entry of 0 standing for a progress row; the constructor
 * list is copied into commonItems when the adapter is built. getItemViewType picks a layout for
 * each entry, onCreateViewHolder inflates it, and onBindViewHolder fills a series card with its
 * title, image and locked badge. For the "previously_watched" type it also fills a watch-progress
 * bar. Taps go through handleItemClick to the listener with the row's current position and series,
 * and onViewRecycled resets the image and badge before a holder is reused.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.BuildConfig
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.databinding.ItemSeriesV4Binding
import com.elsator.android.manager.ImageManager

class ProgrammedSeriesAdapter(
    val context: Context,
    val items: List<Series> = ArrayList(),
    val listener: Listener,
    val type: String? = null
): BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {

    val buildType = BuildConfig.BUILD_TYPE

    /**
     * Copies the constructor list once, so elements added to items later do not appear in
     * commonItems.
     */
    init {
        commonItems.addAll(items)
    }

    /**
     * Paging and scroll-back events are ignored here, unlike in the quiz adapter.
     */
    override fun onPagination(page: Int, limit: Int) {}

    override fun onScrollBack(scrollBack: Boolean) {}

    override fun getItemCount(): Int {
        return commonItems.size
    }

    /**
     * Any entry other than an Int of 0 maps to type 1, the series card layout. This includes a
     * non-zero Int.
     */
    override fun getItemViewType(position: Int): Int {
        // an Int entry of 0 marks the progress row
        return when (commonItems[position]) {
            is Int -> if ((commonItems[position] as Int) == 0) {
                0
            } else {
                1
            }
            else -> 1
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        return BaseViewHolder(
            if (viewType == 0) {
                ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            } else {
                ItemSeriesV4Binding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
        )
    }

    /**
     * Only a Series entry held in a series card is filled in; every entry still goes on to the
     * base bind afterwards.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val data = commonItems[position]
        if (data is Series) {
            when {
                holder.binding is ItemSeriesV4Binding -> {
                    with(holder.binding) {
                        clickView.setOnClickListener {
                            handleItemClick(holder)
                        }
                        // Both branches set the badge, so a reused card never keeps the previous
                        // series' locked state.
                        if (data.isLocked) {
                            ivPremium.visibility = View.VISIBLE
                        } else {
                            ivPremium.visibility = View.GONE
                        }

                        // A null or empty title clears the text, so a reused card does not keep an
                        // earlier title.
                        if (!data.actualImageTitle.isNullOrEmpty()) {
                            tvTitle.text = data.actualImageTitle
                        } else {
                            tvTitle.text = ""
                        }
                        ImageManager.loadImage(ivImage, data.image)

                        // Example: tSeekTime 120 with duration null gives max 120 and progress
                        // 120, a full bar. tSeekTime null with duration 300 gives max 300 and
                        // progress 0.
                        if (type == "previously_watched") {
                            val tSeekTime = data.tSeekTime ?: 0
                            videoProgress.visibility = View.VISIBLE
                            videoProgress.max = (data.duration ?: tSeekTime).toInt()
                            videoProgress.progress = tSeekTime.toInt()
                        }
                    }
                }
            }
        }
        super.onBindViewHolder(holder, position)
    }

    /**
     * Puts back the placeholder image and hides the badge, so a reused card does not show the
     * previous series' picture before loadImage replaces it.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        if (holder.binding is ItemSeriesV4Binding) {
            with(holder.binding) {
                ivImage.setImageResource(R.drawable.ic_logo_placeholder)
                ivPremium.visibility = View.GONE
            }
        }
    }

    /**
     * The position is read at tap time, so the listener gets the row's current index. NO_POSITION,
     * for a row that is being removed or not yet laid out, drops the tap.
     */
    private fun handleItemClick(holder: BaseViewHolder) {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val data = commonItems[position] as Series
        listener.onItemClick(position, data)
    }

    interface Listener: BaseRecyclerViewAdapter.BaseListener {

    }
}
