/*
 * Binds series cards for a nested list. Entries equal to Int 0 are shown as item_progress rows,
 * and every other entry as an item_today_series card. Card state comes from Series fields: badges
 * are picked by isPremiumUser, isPremium and isNew, and a card can also show a completed overlay
 * with a rounded image, an author label and a unit progress bar. Bind only turns badges on, and
 * onViewRecycled turns them off again, so a reused card starts with them hidden. updateSeries
 * marks a series completed and moves it to the end of the list, and clicks are resolved against
 * the list at click time.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.manager.ImageManager

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

// The views of item_today_series, looked up in the row's view (the layout's synthetic accessors
// before).
private val View.clickView get() = findViewById<View>(R.id.clickView)
private val View.contCompleted get() = findViewById<LinearLayout>(R.id.contCompleted)
private val View.ivFree get() = findViewById<AppCompatImageView>(R.id.ivFree)
private val View.ivImage get() = findViewById<AppCompatImageView>(R.id.ivImage)
private val View.ivNew get() = findViewById<AppCompatImageView>(R.id.ivNew)
private val View.ivPremium get() = findViewById<AppCompatImageView>(R.id.ivPremium)
private val View.tvAuthor get() = findViewById<AppCompatTextView>(R.id.tvAuthor)
private val View.tvTitle get() = findViewById<AppCompatTextView>(R.id.tvTitle)
private val View.videoProgress get() = findViewById<ProgressBar>(R.id.videoProgress)

class TodaySeriesAdapter(
        val context: Context,
        val type: String,
        val listener: Listener,
        val isGrid: Boolean = false
) : BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {

    interface Listener : BaseRecyclerViewAdapter.BaseListener

    val buildType = "release"

    init {
        setGridLayout(isGrid)
    }

    override fun onPagination(pageNo: Int, item_count_in_page: Int) {

    }

    override fun onScrollBack(hasMore: Boolean) {

    }

    override fun getItemCount(): Int {
        return commonItems.size
    }

    override fun getItemViewType(position: Int): Int {
        // The == compares the entry, typed as Any, with Int 0, so only a boxed 0 gives type 0
        // (progress); a Series or the Int 5, for example, gives type 1.
        return if (commonItems[position] is Int && commonItems[position] == 0) 0 else 1
    }

    /**
     * Marks the matching series as completed and moves it to the end of the list.
     * @param series is the series that was completed
     * @return position to scroll back to
     * */
    fun updateSeries(series: Series): Int{
        var pos = 0
        // The loop stops at the first id match. That entry is flagged completed, removed and
        // appended, so [A, B, C] with B completed becomes [A, C, B].
        for(i in 0 until commonItems.size){
            val item = commonItems[i]
            if (item is Series && item.id == series.id){
                item.isCompleted = true
                commonItems[i] = item
                pos = i
                break
            }
        }
        val item = commonItems[pos]
        commonItems.removeAt(pos)
        commonItems.add(item)
        // The whole list is redrawn because one item both moved and changed; the returned 0 makes
        // the caller scroll back to the start.
        this.notifyDataSetChanged()
        return 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = commonItems[position]
        if (item is Series) {
            when {
                // Premium users see only the new badge. Other users see the premium badge on
                // premium series, or else the free badge, plus the new badge when the series is
                // new.
                isPremiumUser -> {
                    if (item.isNew)
                        holder.containerView.ivNew?.visibility = View.VISIBLE
                }
                item.isPremium -> {
                    holder.containerView.ivPremium?.visibility = View.VISIBLE
                }
                else -> {
                    if (item.isNew)
                        holder.containerView.ivNew?.visibility = View.VISIBLE
                    holder.containerView.ivFree?.visibility = View.VISIBLE
                }
            }

            holder.containerView.clickView.setOnClickListener {
                // The position is read when the card is clicked, not captured at bind, so moves
                // made by updateSeries still report the right item; clicks on a row that is being
                // removed are dropped.
                val pos = holder.absoluteAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                val currentItem = commonItems[pos]
                listener.onItemClick(pos, currentItem as Series)
            }
            holder.containerView.tvTitle.text = item.title
            if (item.creatorColor != null) {
                // Color.parseColor throws on a malformed colour string; the exception is swallowed
                // and the background is left as it was.
                try {
                    holder.containerView.tvAuthor?.setBackgroundColor(Color.parseColor(item.creatorColor))
                } catch (_: Exception) {
                }
            }
            // The elvis branch runs only when creator is null, and it hides the label.
            item.creator?.apply {
                holder.containerView.tvAuthor.visibility = View.VISIBLE
                holder.containerView.tvAuthor.text = this.name
            } ?: apply {
                holder.containerView.tvAuthor.visibility = View.GONE
            }
            // Completed cards are loaded through Glide with rounded corners instead of
            // ImageManager. They show contCompleted and hide the premium badge, the new badge and
            // the author label set above.
            if (item.isCompleted == true){
                Glide.with(context)
                    .load(item.image)
                    .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(25, 3)))
                    .into(holder.containerView.ivImage)

                holder.containerView.contCompleted?.visibility = View.VISIBLE
                holder.containerView.ivPremium?.visibility = View.GONE
                holder.containerView.tvAuthor?.visibility = View.GONE
                holder.containerView.ivNew?.visibility = View.GONE
            }else{
                holder.containerView.contCompleted?.visibility = View.GONE
                ImageManager.loadImage(holder.containerView.ivImage, item.image)
            }
            val unitCount = item.nUnits ?: 0
            val currentIndex = item.unitIndex

            // The bar shows only when both counts are positive: 4 of 10 units gives max 10 and
            // progress 4, while a null nUnits counts as 0 and hides the bar.
            if (unitCount > 0 && currentIndex > 0) {
                holder.containerView.videoProgress?.visibility = View.VISIBLE
                holder.containerView.videoProgress?.max = unitCount
                holder.containerView.videoProgress?.progress = item.unitIndex
            } else {
                holder.containerView.videoProgress?.visibility = View.GONE
            }
        }
        // The base bind runs after this adapter's own binding for every row, progress rows
        // included.
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemView = when (viewType) {
            0 -> LayoutInflater.from(context).inflate(R.layout.item_progress, parent, false)
            else -> LayoutInflater.from(context).inflate(R.layout.item_today_series, parent, false)
        }
        return BaseViewHolder(itemView)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        // Rows whose layout lacks ivImage are skipped. For the others, the image goes back to the
        // placeholder, and the author label, the progress bar and the three badges are hidden
        // again.
        if (holder.containerView.ivImage != null) {
            holder.containerView.ivImage?.setImageResource(R.drawable.ic_logo_placeholder)
            holder.containerView.tvAuthor?.visibility = View.GONE
            holder.containerView.videoProgress?.visibility = View.GONE
            holder.containerView.ivNew?.visibility = View.GONE
            holder.containerView.ivFree?.visibility = View.GONE
            holder.containerView.ivPremium?.visibility = View.GONE
        }
    }
}
