/*
 * Shows a paged list of video units followed by one footer row, kept in a single list of mixed
 * entries: VideoContentUnit rows, the Int 0 as a loading marker, and the Int ITEM_MORE_VIEW or
 * ITEM_ALL_VIEW as the footer. addData strips the old marker and footer, appends the page,
 * rebuilds them and reports the changed range. getItemViewType maps each entry to a view type, and
 * onBindViewHolder fills rows and asks for the next page when a row near the end is bound. Clicks
 * reach Listener.onItemClick with a unit, its creator or ITEM_ALL_VIEW as the item. pageNo and
 * hasMore are shared between addData and that pagination check.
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
import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.manager.ImageManager
import kotlinx.android.extensions.LayoutContainer
import java.util.ArrayList

class HomeVideoUnitAdapter(
    val context: Context,
    val listener: Listener,
) : RecyclerView.Adapter<HomeVideoUnitAdapter.ViewHolder>() {

    val buildType: String = "release"

    /**
     * PROGRESS_VIEW equals the marker value 0 stored in the list, and the two negative constants
     * serve both as footer entries in the list and as their own view types.
     */
    companion object {
        const val PROGRESS_VIEW = 0
        const val ITEM_VIEW = 1
        const val ITEM_MORE_VIEW = -1001
        const val ITEM_ALL_VIEW = -1002
    }

    /**
     * onItemClick receives a VideoContentUnit, a creator object or the Int ITEM_ALL_VIEW as item;
     * onPagination receives the page to load next, already advanced by addData, and ITEM_MORE_VIEW
     * as api.
     */
    interface Listener {
        fun onItemClick(position: Int, item: Any)
        fun onPagination(page: Int, api: Int)
    }

    private var commonItems = ArrayList<Any>()
    var hasMore = false
    /**
     * Starts at 1 and goes up by one for each page that arrives with hasMore, so it holds the next
     * page to request.
     */
    var pageNo = 1
    var itemType: String? = null

    /**
     * Replaces the loading marker and the footer with the new page. If hasMore, it adds a fresh
     * marker and moves pageNo on to the next page. It then appends a footer.
     */
    fun addData(items: ArrayList<VideoContentUnit>, hasMore: Boolean, itemType: String? = null) {
        this.itemType = itemType

        val oldSize = itemCount
        if (commonItems.contains(0)) {
            // On a list of Any this removes the element equal to 0, the marker, not the entry at
            // index 0; the footer removals below match by value the same way.
            commonItems.remove(0)
        }
        // The previous footer goes too, so only the footer appended below ends the list.
        commonItems.remove(ITEM_MORE_VIEW)
        commonItems.remove(ITEM_ALL_VIEW)
        // The rows kept from before; the marker and footer after them are reported removed.
        val keptSize = itemCount
        commonItems.addAll(items)

        this.hasMore = hasMore
        if (hasMore) {
            pageNo++
            commonItems.add(0)
        }

        // Footer item: "more" for short lists without further pages, otherwise "view all"
        if (this.itemType != null && this.itemType.equals("profile_units")) {
        } else if (commonItems.size < 5 && !hasMore) {
            // The size check counts every row, old and new; e.g. three units and no more pages
            // give 3 < 5 and this footer, while profile_units lists get neither footer.
            commonItems.add(ITEM_MORE_VIEW)
        } else {
            commonItems.add(ITEM_ALL_VIEW)
        }

        // The list only shrinks when fewer rows come back than were dropped, e.g. an empty page in
        // a profile_units list, which loses its marker and gets no footer; pagination then stops.
        if (oldSize > itemCount) {
            this.hasMore = false
        }
        // The new rows, marker and footer follow the rows kept from before.
        notifyItemRangeRemoved(keptSize, oldSize - keptSize)
        notifyItemRangeInserted(keptSize, itemCount - keptSize)
    }

    override fun getItemCount() = commonItems.size

    override fun getItemViewType(position: Int): Int {
        // Matches by equality: 0 gives the loading row, the footer constants are returned as they
        // are, and every other entry, the units, gets ITEM_VIEW.
        return when (commonItems[position]) {
            0 -> PROGRESS_VIEW
            ITEM_MORE_VIEW -> ITEM_MORE_VIEW
            ITEM_ALL_VIEW -> ITEM_ALL_VIEW
            else -> ITEM_VIEW
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = commonItems[position]
        // Units and both footers share the item_home_video layout, so each branch sets the
        // visibility of all three sections itself.
        if (item is VideoContentUnit) {
            holder.containerView.findViewById<ConstraintLayout>(R.id.viewAllCont)?.visibility =
                View.GONE
            holder.containerView.findViewById<ConstraintLayout>(R.id.moreCreators)?.visibility =
                View.GONE
            holder.containerView.findViewById<MaterialCardView>(R.id.bottomCont)?.visibility =
                View.VISIBLE

            // The listeners read absoluteAdapterPosition at click time, so they use the row's
            // current place even after rows shift, and cast the entry there to VideoContentUnit.
            holder.containerView.findViewById<ConstraintLayout>(R.id.rootContainer)!!
                .setOnClickListener {
                    val pos = holder.absoluteAdapterPosition
                    listener.onItemClick(pos, commonItems[pos] as VideoContentUnit)
                }
            holder.containerView.findViewById<View>(R.id.viewGradient)!!
                .setOnClickListener {
                    val pos = holder.absoluteAdapterPosition
                    listener.onItemClick(pos, commonItems[pos] as VideoContentUnit)
                }

            holder.containerView.findViewById<AppCompatTextView>(R.id.tvUserName)?.text =
                item.creator?.name ?: "--"
            // Clicking the name hands the creator, not the unit, to onItemClick; nothing is sent
            // when the unit has no creator.
            holder.containerView.findViewById<AppCompatTextView>(R.id.tvUserName)
                ?.setOnClickListener {
                    val pos = holder.absoluteAdapterPosition
                    val videoItem = commonItems[pos] as VideoContentUnit
                    if (videoItem.creator != null) {
                        val creator = videoItem.creator
                        if (creator != null) {
                            listener.onItemClick(pos, creator)
                        }
                    }
                }

            ImageManager.loadImage(
                holder.containerView.findViewById(R.id.ivImage),
                item.image
            )

            holder.containerView.findViewById<AppCompatTextView>(R.id.tvCategory)?.text =
                item.category?.title
            // A missing creator or count is taken as 0, both for choosing the plural form and for
            // the number shown.
            holder.containerView.findViewById<AppCompatTextView>(R.id.tvTotalVideos)?.text =
                context.resources.getQuantityString(
                    R.plurals.n_units,
                    item.creator?.nVideos ?: 0,
                    item.creator?.nVideos ?: 0
                )
        } else {
            // The loading marker 0 matches neither branch, so the progress row is left as
            // inflated.
            when (item) {
                ITEM_MORE_VIEW -> {
                    holder.containerView.findViewById<ConstraintLayout>(R.id.viewAllCont)?.visibility =
                        View.GONE
                    holder.containerView.findViewById<ConstraintLayout>(R.id.moreCreators)?.visibility =
                        View.VISIBLE
                    holder.containerView.findViewById<MaterialCardView>(R.id.bottomCont)?.visibility =
                        View.GONE

                    holder.containerView.findViewById<ConstraintLayout>(R.id.moreCreators)
                        ?.setOnClickListener {
                        }
                }
                ITEM_ALL_VIEW -> {
                    holder.containerView.findViewById<ConstraintLayout>(R.id.viewAllCont)?.visibility =
                        View.VISIBLE
                    holder.containerView.findViewById<ConstraintLayout>(R.id.moreCreators)?.visibility =
                        View.GONE
                    holder.containerView.findViewById<MaterialCardView>(R.id.bottomCont)?.visibility =
                        View.GONE

                    // Both the container and its button report the Int ITEM_ALL_VIEW as the item.
                    holder.containerView.findViewById<ConstraintLayout>(R.id.viewAllCont)
                        ?.setOnClickListener {
                            listener.onItemClick(
                                holder.absoluteAdapterPosition,
                                ITEM_ALL_VIEW
                            )
                        }
                    holder.containerView.findViewById<MaterialButton>(R.id.viewAll)
                        ?.setOnClickListener {
                            listener.onItemClick(holder.absoluteAdapterPosition, ITEM_ALL_VIEW)
                        }
                }
            }
        }

        // The trigger is the row ten from the end, or the last row when there are fewer than ten;
        // e.g. 12 rows give position 2 and 6 rows give position 5.
        val triggerPos = if ((itemCount - 10) < 0) {
            itemCount - 1
        } else {
            itemCount - 10
        }
        if (holder.absoluteAdapterPosition == triggerPos && this.hasMore) {
            listener.onPagination(pageNo, ITEM_MORE_VIEW)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Only the marker gets the progress layout; units and both footers inflate
        // item_home_video.
        val view: View = if (viewType == PROGRESS_VIEW) {
            LayoutInflater.from(context).inflate(R.layout.item_progress, parent, false)
        } else {
            LayoutInflater.from(context).inflate(
                R.layout.item_home_video, parent, false
            )
        }
        return ViewHolder(view)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        // Resets the image to the placeholder and hides all three sections, so the next bind
        // starts from a blank row; the null checks skip layouts without these views.
        if (holder.containerView.findViewById<AppCompatImageView>(R.id.ivImage) != null) {
            holder.containerView.findViewById<AppCompatImageView>(R.id.ivImage)
                ?.setImageResource(R.drawable.ic_logo_placeholder)
        }
        if (holder.containerView.findViewById<ConstraintLayout>(R.id.viewAllCont) != null) {
            holder.containerView.findViewById<ConstraintLayout>(R.id.viewAllCont)?.visibility =
                View.GONE
            holder.containerView.findViewById<ConstraintLayout>(R.id.moreCreators)?.visibility =
                View.GONE
            holder.containerView.findViewById<MaterialCardView>(R.id.bottomCont)?.visibility =
                View.GONE
        }
    }

    /**
     * Exposes the inflated root as containerView through LayoutContainer; child views are looked
     * up with findViewById on each bind.
     */
    class ViewHolder(
        override val containerView: View,
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer
}
