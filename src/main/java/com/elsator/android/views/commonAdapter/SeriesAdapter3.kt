/*
 * Shows series as cards in a paged list, picking the card layout from the type string given at
 * construction. "weekly_category_series" uses the weekly card, every other type the home card, and
 * an Integer 0 entry a progress row. The type also turns on per-row progress bars: units reached
 * for "continue_learning_v2" and seek time against duration for "watched_series". Page requests
 * and loading changes from the base PagedAdapter are not passed on anywhere. Each bind ends in the
 * base class's bindItem, and onViewRecycled returns home cards to a hidden state before reuse.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SeriesClickListener4
import analytics4.ImageLoader
import com.elsator.android.databinding.ItemHomeSeriesBinding
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.databinding.ItemWeeklySeriesBinding
import com.elsator.android.R
import com.elsator.android.data.model.Series

@StabilityInferred(parameters = 0)
class SeriesAdapter3(
    context: Context,
    private val type: String,
    val listener: SeriesClickListener,
) : PagedAdapter() {

    init {
        this.doubleFooter = false
    }

    override fun requestPage(index: Int, page: Int) {
    }

    override fun setLoading(show: Boolean) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        if (viewType == 0) {
            return BindingViewHolder(ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
        // Because type is fixed for the adapter's lifetime, every content row of one adapter gets
        // the same card layout; view type 1 alone does not tell weekly from home cards.
        if (type == "weekly_category_series") {
            return BindingViewHolder(
                ItemWeeklySeriesBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
        return BindingViewHolder(ItemHomeSeriesBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only the exact Integer 0 counts as a loading row; another Integer such as 3 gets view
        // type 1 and a content card, and onBindViewHolder fills nothing in it because it is not a
        // Series.
        val item = items[position]
        // An Integer 0 entry is the loading row (0), everything else is content (1)
        return if (item is Int && item == 0) 0 else 1
    }

    override fun bindItem(holder: BindingViewHolder, position: Int) {
        // Do nothing
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val vh = holder as BindingViewHolder
        val item = items[position]

        if (item is Series) {
            // The binding class chosen in onCreateViewHolder decides which branch fills the row;
            // both branches set the same fields, except that only the home card handles
            // watched_series.
            if (vh.binding is ItemHomeSeriesBinding) {
                val viewHolder = vh.binding
                if (item.isSeriesLocked) {
                    viewHolder.ivPremium.visibility = View.VISIBLE
                } else {
                    viewHolder.ivPremium.visibility = View.GONE
                }
                viewHolder.clickView.setOnClickListener(SeriesClickListener4(vh, this, 0))
                viewHolder.tvTitle.text = item.actualImageTitle
                // Only a non-null creatorColor is parsed; a null one leaves the author background
                // as it already was.
                if (item.creatorColor != null) {
                    // Color.parseColor throws on a malformed string. The background is then
                    // cleared, so a recycled view does not keep another row's color.
                    try {
                        viewHolder.tvAuthor.setBackgroundColor(Color.parseColor(item.creatorColor))
                    } catch (e: Exception) {
                        viewHolder.tvAuthor.setBackgroundColor(Color.TRANSPARENT)
                    }
                }
                // The author label is shown whenever a creator object exists; a null creator name
                // then leaves the label empty.
                if (item.creator != null) {
                    viewHolder.tvAuthor.visibility = View.VISIBLE
                    viewHolder.tvAuthor.text = item.creator?.name
                } else {
                    viewHolder.tvAuthor.visibility = View.GONE
                }
                ImageLoader.loadWithPlaceholder(viewHolder.ivImage, item.image)
                if (type == "continue_learning_v2") {
                    // A missing nUnits counts as 0 and hides the bar; with nUnits 10 and unitIndex
                    // 3 the bar shows 3 of 10 and the play icon appears.
                    if ((item.nUnits ?: 0) > 0) {
                        viewHolder.videoProgress.visibility = View.VISIBLE
                        viewHolder.videoProgress.max = item.nUnits ?: 0
                        viewHolder.videoProgress.progress = item.unitIndex
                        viewHolder.ivCirclePlay.visibility = View.VISIBLE
                    } else {
                        viewHolder.videoProgress.visibility = View.GONE
                    }
                }
                if (type == "watched_series") {
                    // A null tSeekTime counts as 0; when duration is null the maximum falls back
                    // to the seek time, so tSeekTime 120 with no duration gives a full bar (120 of
                    // 120), while a duration of 600 gives 120 of 600.
                    val seekTime = item.tSeekTime ?: 0
                    viewHolder.videoProgress.visibility = View.VISIBLE
                    viewHolder.videoProgress.max = (item.duration ?: seekTime).toInt()
                    viewHolder.videoProgress.progress = seekTime
                }
            } else if (vh.binding is ItemWeeklySeriesBinding) {
                val viewHolder = vh.binding
                if (item.isSeriesLocked) {
                    viewHolder.ivPremium.visibility = View.VISIBLE
                } else {
                    viewHolder.ivPremium.visibility = View.GONE
                }
                viewHolder.clickView.setOnClickListener(SeriesClickListener4(vh, this, 1))
                viewHolder.tvTitle.text = item.actualImageTitle
                if (item.creatorColor != null) {
                    try {
                        viewHolder.tvAuthor.setBackgroundColor(Color.parseColor(item.creatorColor))
                    } catch (e: Exception) {
                        viewHolder.tvAuthor.setBackgroundColor(Color.TRANSPARENT)
                    }
                }
                if (item.creator != null) {
                    viewHolder.tvAuthor.visibility = View.VISIBLE
                    viewHolder.tvAuthor.text = item.creator?.name
                } else {
                    viewHolder.tvAuthor.visibility = View.GONE
                }
                ImageLoader.loadWithPlaceholder(viewHolder.ivImage, item.image)
                if (type == "continue_learning_v2") {
                    if ((item.nUnits ?: 0) > 0) {
                        viewHolder.videoProgress.visibility = View.VISIBLE
                        viewHolder.videoProgress.max = item.nUnits ?: 0
                        viewHolder.videoProgress.progress = item.unitIndex
                        viewHolder.ivCirclePlay.visibility = View.VISIBLE
                    } else {
                        viewHolder.videoProgress.visibility = View.GONE
                    }
                }
            }
        }
        // Calls PagedAdapter's bindItem rather than the empty override above.
        super.bindItem(vh, position)
    }

    override fun onViewRecycled(holder: BindingViewHolder) {
        val vh = holder as BindingViewHolder

        if (vh.binding is ItemHomeSeriesBinding) {
            val viewHolder = vh.binding
            // Home cards go back to the placeholder image with every optional overlay hidden, so a
            // bind only turns on what the new series uses; weekly cards are not reset here.
            viewHolder.ivImage.setImageResource(R.drawable.ic_color_placeholder)
            viewHolder.tvAuthor.visibility = View.GONE
            viewHolder.videoProgress.visibility = View.GONE
            viewHolder.ivFree.visibility = View.GONE
            viewHolder.ivPremium.visibility = View.GONE
            // ivCirclePlay is nullable in the generated binding, which happens when the view is
            // absent from some variant of the layout, so it is reached with a safe call.
            viewHolder.ivCirclePlay?.visibility = View.GONE
        }
    }

    /**
     * Listener type named by the constructor; it declares nothing beyond what PagingCallback
     * provides.
     */
    interface SeriesClickListener : PagingCallback
}
