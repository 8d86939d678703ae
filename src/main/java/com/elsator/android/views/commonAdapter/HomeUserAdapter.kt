/*
 * Shows users as a paged RecyclerView list with a trailing loading row, using the same marker
 * scheme as the category adapter. addData appends each page, keeps one Int 0 as the progress row
 * while hasMore holds, and advances pageNo. onBindViewHolder fills in the name and either the
 * loaded avatar or a round initial-letter drawable, and it calls listener.onPagination when a row
 * ten from the end is bound. getItemAtPos lets callers read rows without going out of range at the
 * top end.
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
import com.amulyakhare.textdrawable.TextDrawable
import com.amulyakhare.textdrawable.util.ColorGenerator
import com.elsator.android.R
import com.elsator.android.data.model.User
import com.elsator.android.manager.ImageManager
import com.elsator.android.utils.CommonUtil
import kotlinx.android.extensions.LayoutContainer

class HomeUserAdapter(val context: Context, val listener: Listener) :
    RecyclerView.Adapter<HomeUserAdapter.ViewHolder>() {
    /**
     * User rows, plus at most one Int 0 at the end, which getItemViewType draws as the progress
     * row.
     */
    private val commonItems: ArrayList<Any?> = ArrayList()
    val buildType = "release"
    var pageNo = 1
    var hasMore = false

    companion object {
        const val PROGRESS_VIEW = 0
        const val USER_ITEM_VIEW = 1
    }

    /**
     * Merges a page: it drops the marker, appends the users, and adds the marker back if hasMore
     * is true. Example: 5 users plus a marker, then 3 users with hasMore false, gives 8 rows, so
     * row 5 is marked changed and rows 6 and 7 inserted.
     */
    fun addData(data: ArrayList<User>, hasMore: Boolean) {
        val oldSize = itemCount
        if (commonItems.contains(0)) {
            commonItems.remove(0)
        }
        commonItems.addAll(data)
        this.hasMore = hasMore
        if (hasMore) {
            pageNo++
            commonItems.add(0)
        }

        if (oldSize > itemCount) {
            this.hasMore = false
            // In this branch no users were added and the marker is gone, so itemCount equals
            // oldSize - 1, the marker's old slot.
            notifyItemChanged(itemCount)
            notifyItemRemoved(oldSize - 1)
        } else if (oldSize == itemCount) {
            if (oldSize > 0) notifyItemChanged(oldSize - 1)
        } else {
            if (oldSize > 0) notifyItemChanged(oldSize - 1)
            notifyItemRangeInserted(oldSize, itemCount - oldSize)
        }
    }

    /**
     * Returns null for any position at or past the end instead of throwing.
     */
    fun getItemAtPos(pos: Int): Any? {
        return if (pos < itemCount) {
            commonItems[pos]
        } else {
            null
        }
    }

    override fun getItemCount() = commonItems.size
    override fun getItemViewType(position: Int): Int {
        return when (commonItems[position]) {
            is Int -> PROGRESS_VIEW
            else -> USER_ITEM_VIEW
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val item = commonItems[position]) {
            is User -> {

                // Both the row's root view and rootContainer dispatch the click; rootContainer
                // must exist in item_home_profile or the assertion throws.
                holder.containerView.setOnClickListener {
                    val itemPos = holder.absoluteAdapterPosition
                    val clickedUser = commonItems[itemPos] as User
                    listener.onItemClick(itemPos, clickedUser)
                }
                holder.containerView.findViewById<ConstraintLayout>(R.id.rootContainer)!!
                    .setOnClickListener {
                        val itemPos = holder.absoluteAdapterPosition
                        val clickedUser = commonItems[itemPos] as User
                        listener.onItemClick(itemPos, clickedUser)
                    }

                val name = item.name ?: ""

                // A blank or missing name shows the elsator_user string, and the label and the
                // initial both use displayName.
                val displayName: String = if (CommonUtil.textIsEmpty(name)) {
                    context.getString(R.string.elsator_user)
                } else {
                    name
                }

                holder.containerView.findViewById<AppCompatTextView>(R.id.tvUserName)
                    ?.setText(displayName)
                val ivImage = holder.containerView.findViewById<AppCompatImageView>(R.id.ivImage)

                val avatarLink = item.avatar ?: ""
                // A missing avatar becomes an empty string, and the literal text "null" is also
                // treated as missing.
                if (avatarLink.isNotEmpty() && avatarLink != "null") {
                    ImageManager.loadImageCircular(ivImage, avatarLink)
                } else {
                    // A leading '@' is skipped, so "@sam" shows "S".
                    var letter = displayName[0].toString()
                    if (letter == "@") {
                        letter = displayName[1].toString()
                    }
                    // The colour is keyed on the uppercase letter, so the same initial always gets
                    // the same Material colour.
                    val drawable = TextDrawable.builder()
                        .buildRound(
                            letter.uppercase(),
                            ColorGenerator.MATERIAL.getColor(letter.uppercase())
                        )
                    ivImage?.setImageDrawable(drawable)

                }

            }
        }
        // Pagination fires at itemCount - 10, or at the last row when there are fewer than ten.
        // Example: 25 rows with hasMore trigger on row 15.
        val lastPos = if (itemCount - 10 < 0) {
            itemCount - 1
        } else {
            itemCount - 10
        }
        if (holder.absoluteAdapterPosition == lastPos && hasMore) {
            listener.onPagination(pageNo, -1001)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val itemView = when (viewType) {
            PROGRESS_VIEW -> LayoutInflater.from(context)
                .inflate(R.layout.item_progress, parent, false)

            else -> LayoutInflater.from(context)
                .inflate(R.layout.item_home_profile, parent, false)
        }
        return ViewHolder(itemView)
    }

    /**
     * A reused row falls back to the user placeholder until its new avatar or initial is set.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        if (holder.containerView.findViewById<AppCompatImageView>(R.id.ivImage) != null) {
            val ivUserImage = holder.containerView.findViewById<AppCompatImageView>(R.id.ivImage)
            ivUserImage?.setImageResource(R.drawable.ic_user_placeholder_v1)
        }
    }

    class ViewHolder(override val containerView: View) :
        RecyclerView.ViewHolder(containerView), LayoutContainer

    interface Listener {
        fun onItemClick(position: Int, user: User)
        fun onPagination(pageNo: Int, error: Int)
    }
}
