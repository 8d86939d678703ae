/*
 * Shows a paged list of videos in a RecyclerView, mixing VideoContentUnit rows with Int marker
 * entries for a loading spinner, a "more videos" card and a "view all" card in one list of Any.
 * The caller feeds each page through addData, which strips the old spinner, appends the videos,
 * re-adds the spinner while more pages exist and, when moreCards is true, appends one card marker.
 * getItemViewType and onCreateViewHolder turn each entry into a layout, and onBindViewHolder fills
 * it, routes taps to the Listener and asks for the next page once binding reaches a row near the
 * end. onViewRecycled hides the card sections and resets the image before a holder is reused.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.elsator.android.R
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.manager.ImageManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.TimeUtils
import kotlinx.android.extensions.LayoutContainer

/**
 * A moreCards of null or false means addData never appends a card marker; only true adds one.
 */
class VideoItemsAdapterV2(
    val context: Context,
    val listener: Listener,
    val moreCards: Boolean? = false,
) :
    RecyclerView.Adapter<VideoItemsAdapterV2.ViewHolder>() {

    /**
     * The marker values double as view types: 0 also stands for the spinner entry in commonItems,
     * and the negative values cannot clash with VIDEO_ITEM_VIEW.
     */
    companion object {
        const val PROGRESS_VIEW = 0
        const val VIDEO_ITEM_VIEW = 1
        const val MORE_VIDEO_ITEM_VIEW = -1001
        const val VIEW_ALL_VIDEO_ITEM_VIEW = -1002
    }

    /**
     * Holds videos and Int markers in display order; itemCount is its size, so every notify call
     * in addData is computed from it.
     */
    private val commonItems = ArrayList<Any>()
    /**
     * Next page to request, starting at 1 and bumped in addData only when hasMore is true, so
     * onPagination receives the page after the last loaded one.
     */
    var pageNo = 1
    var hasMore = false


    /**
     * Example: on the first call with 10 videos and hasMore true, previousCount is 0, the list
     * becomes 10 videos plus a spinner (11), pageNo becomes 2 and the else branch inserts from
     * position 0.
     */
    fun addData(items: ArrayList<VideoContentUnit>, hasMore: Boolean) {
        var previousCount = itemCount
        // Kotlin's remove takes the element here, so it drops the boxed 0 spinner entry rather
        // than the item at index 0.
        if (commonItems.contains(PROGRESS_VIEW))
            commonItems.remove(PROGRESS_VIEW)

        this.commonItems.addAll(
            items
        )

        this.hasMore = hasMore
        if (hasMore) {
            ++pageNo
            commonItems.add(PROGRESS_VIEW)
        }

        // Example: 3 videos with hasMore false gives size 3 < 5, so the MORE card is added; 12
        // videos, or hasMore true, adds the VIEW_ALL card instead.
        if (moreCards == true) {
            if (commonItems.size < 5 && !hasMore)
                commonItems.add(MORE_VIDEO_ITEM_VIEW)
            else commonItems.add(VIEW_ALL_VIDEO_ITEM_VIEW)
        }

        when {
            // Reached when an empty page only took the spinner away; e.g. 10 videos plus a spinner
            // (11) become 10, so position 10 is reported removed and hasMore is cleared.
            previousCount > itemCount -> {
                this.hasMore = false
                notifyItemChanged(itemCount)
                notifyItemRemoved(previousCount)
            }
            // Equal counts mean the spinner was swapped for one new entry; starting the insert at
            // previousCount - 1 covers the slot the spinner held. The new total is passed as the
            // count argument.
            previousCount == itemCount -> {
                --previousCount
                this.notifyItemRangeInserted(previousCount, itemCount)
            }
            else -> this.notifyItemRangeInserted(previousCount, itemCount)
        }
    }

    override fun getItemCount(): Int {
        return commonItems.size
    }

    /**
     * VideoContentUnit maps to VIDEO_ITEM_VIEW, the two card markers map to their own values, and
     * any other Int or object maps to PROGRESS_VIEW.
     */
    override fun getItemViewType(position: Int): Int {
        val commonObject = commonItems[position]
        val view: Int
        if (commonObject is VideoContentUnit) {
            view = VIDEO_ITEM_VIEW
        } else {
            if (commonObject is Int) {
                if (commonObject == MORE_VIDEO_ITEM_VIEW)
                    view = MORE_VIDEO_ITEM_VIEW
                else if (commonObject == VIEW_ALL_VIDEO_ITEM_VIEW)
                    view = VIEW_ALL_VIDEO_ITEM_VIEW as Int
                else view = PROGRESS_VIEW

            } else {
                view = PROGRESS_VIEW
            }
        }
        return view
    }

    val buildType: String = "release"

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val commonObject = commonItems[position]


        when (commonObject) {

            is VideoContentUnit -> {

                // The position is read at tap time from absoluteAdapterPosition rather than the
                // bound position, so rows inserted above since binding are taken into account.
                holder.containerView.setOnClickListener {
                    val position = holder.absoluteAdapterPosition
                    val item = commonItems[position] as VideoContentUnit
                    listener.onItemClick(position, item)
                }
                // The !! throws if the video layout lacks viewGradient; the gradient overlay gets
                // the same click handling as the row.
                holder.containerView.findViewById<View>(R.id.viewGradient)!!.setOnClickListener {
                    val position = holder.absoluteAdapterPosition
                    val item = commonItems[position] as VideoContentUnit
                    listener.onItemClick(position, item)
                }
                holder.containerView.findViewById<AppCompatTextView>(R.id.tvTitle)
                    ?.also {
                        it.text = commonObject.title?.trim()
                    }

                ImageManager.loadImage(
                    holder.containerView.findViewById(R.id.ivImage),
                    commonObject.image
                )
                // tvWhen and ivNew are shown only for an item published today; both other branches
                // hide them because holders are reused for other items.
                if (CommonUtil.textIsNotEmpty(commonObject.publishedOn)) {
                    if (TimeUtils.isToday(context, commonObject.publishedOn)) {
                        holder.containerView.findViewById<AppCompatTextView>(R.id.tvWhen)
                            ?.also { it.text = context.getString(R.string.today) }
                        holder.containerView.findViewById<AppCompatTextView>(R.id.tvWhen)
                            ?.also { it.visibility = View.VISIBLE }
                        holder.containerView.findViewById<AppCompatImageView>(R.id.ivNew)
                            ?.also { it.visibility = View.VISIBLE }
                    } else {
                        holder.containerView.findViewById<AppCompatTextView>(R.id.tvWhen)
                            ?.also { it.visibility = View.GONE }
                        holder.containerView.findViewById<AppCompatImageView>(R.id.ivNew)
                            ?.also { it.visibility = View.GONE }
                    }
                } else {
                    holder.containerView.findViewById<AppCompatTextView>(R.id.tvWhen)
                        ?.also { it.visibility = View.GONE }
                    holder.containerView.findViewById<AppCompatImageView>(R.id.ivNew)
                        ?.also { it.visibility = View.GONE }
                }

            }

            is Int -> {
                // Marker rows share the video layout; only the matching section is made visible
                // here, and onViewRecycled hides it again.
                if (commonObject == MORE_VIDEO_ITEM_VIEW) {
                    holder.containerView.findViewById<ConstraintLayout>(R.id.moreVideos)
                        ?.also {
                            it.visibility = View.VISIBLE
                        }

                } else if (commonObject == VIEW_ALL_VIDEO_ITEM_VIEW) {
                    holder.containerView.findViewById<ConstraintLayout>(R.id.viewAllCont)
                        ?.also {
                            it.visibility = View.VISIBLE
                        }
                    holder.containerView.findViewById<ConstraintLayout>(R.id.viewAllCont)
                        ?.setOnClickListener {
                            // VIEW_ALL_VIDEO_ITEM_VIEW is passed in place of a position, together
                            // with a null item, so the listener has to check for it before using
                            // the item.
                            listener.onItemClick(VIEW_ALL_VIDEO_ITEM_VIEW, null)
                        }
                    holder.containerView.findViewById<MaterialButton>(R.id.viewAll)?.setOnClickListener {
                        listener.onItemClick(VIEW_ALL_VIDEO_ITEM_VIEW, null)
                    }
                }
            }

        }

        // pagination
        val targetPosition = if (itemCount - 10 < 0) itemCount - 1 else itemCount - 10
        // The trigger sits 10 rows before the end, or on the last row when there are fewer than
        // 10: with 25 entries it is position 15, with 6 it is 5. It fires only while hasMore is
        // true.
        if (holder.absoluteAdapterPosition == targetPosition && hasMore)
            listener.onPagination(pageNo, MORE_VIDEO_ITEM_VIEW)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            when (viewType) {
                // Both card markers inflate the video row layout; onBindViewHolder reveals the
                // card section inside it.
                VIEW_ALL_VIDEO_ITEM_VIEW -> LayoutInflater.from(context)
                    .inflate(R.layout.item_category_video, parent, false)

                MORE_VIDEO_ITEM_VIEW -> LayoutInflater.from(context)
                    .inflate(R.layout.item_category_video, parent, false)

                PROGRESS_VIEW -> LayoutInflater.from(context)
                    .inflate(R.layout.item_progress, parent, false)

                else -> LayoutInflater.from(context)
                    .inflate(R.layout.item_category_video, parent, false)
            }
        )
    }

    /**
     * Each reset is guarded by a lookup because the progress layout has none of these views.
     */
    override fun onViewRecycled(holder: ViewHolder) {

        if (holder.containerView.findViewById<AppCompatImageView>(R.id.ivImage) != null) {
            holder.containerView.findViewById<AppCompatImageView>(R.id.ivImage)
                ?.setImageResource(R.drawable.ic_logo_placeholder)
        }

        if (holder.containerView.findViewById<AppCompatImageView>(R.id.ivNew) != null) {
            holder.containerView.findViewById<AppCompatImageView>(R.id.ivNew)
                ?.also { it.visibility = View.GONE }
        }

        if (holder.containerView.findViewById<ConstraintLayout>(R.id.moreVideos) != null) {
            holder.containerView.findViewById<ConstraintLayout>(R.id.moreVideos)
                ?.also {
                    it.visibility = View.GONE
                }
        }

        if (holder.containerView.findViewById<ConstraintLayout>(R.id.viewAllCont) != null) {
            holder.containerView.findViewById<ConstraintLayout>(R.id.viewAllCont)
                ?.also {
                    it.visibility = View.GONE
                }
        }

    }

    /**
     * onItemClick gets a real position and item for video taps, or VIEW_ALL_VIDEO_ITEM_VIEW and
     * null for the view-all card.
     */
    interface Listener {
        fun onItemClick(position: Int, item: VideoContentUnit?)
        fun onPagination(pageNo: Int, itemType: Int)

    }

    /**
     * LayoutContainer exposes the inflated root as containerView, and every view lookup in this
     * adapter goes through it.
     */
    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
        LayoutContainer
}
