/*
 * Shows users as grid rows, followed by two progress marker rows while more pages remain, all held
 * in one mixed list. Callers append each page through addData, which moves the markers to the end
 * and advances pageNo; clearData resets everything before a fresh load. Binding the row
 * itemCountInPage from the end asks the listener for the next page. Every bind also reports
 * whether the list is past the scroll-back threshold.
 */
package com.elsator.android.views.commonAdapter

import com.elsator.android.databinding.ItemProgressBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.User
import com.elsator.android.databinding.ItemGridUserBinding
import com.elsator.android.manager.ImageManager
import com.elsator.android.utils.CommonUtil

class UserItemsAdapter(
    val context: Context,
    val items: ArrayList<User>,
    val isAdmin: Boolean = false,
    val listener: Listener
) : RecyclerView.Adapter<UserItemsAdapter.ViewHolder>() {

    companion object {
        const val PROGRESS_VIEW = 0
        const val USER_ITEM_VIEW = 1

        const val SCROLL_BACK_POSITION = 6
    }

    /**
     * Holds User rows and Int PROGRESS_VIEW markers together; getItemViewType tells them apart
     * only by type, so any Int stored here renders as a progress row.
     */
    private val commonItems = ArrayList<Any>()

    interface Listener {
        fun onItemClick(position: Int, user: User, holder: ViewHolder)
        fun onQualityRate(position: Int, user: User)
        fun onPagination(page: Int, videoId: Int)
        fun toggleScrollBack(scrollViewModel: Int)
    }

    var hasMore = false
    var pageNo = 1
    val buildType = "release"
    var itemCountInPage = 10

    /**
     * Appends a page and reports only the changed range: 10 users plus 2 markers (12 rows), given
     * 10 new users and hasMore, become 22 rows, refresh rows 10 and 11, and insert rows 12 to 21.
     */
    fun addData(items: List<User>, hasMore: Boolean) {
        val prevCount = itemCount
        val hadMarkers = commonItems.contains(PROGRESS_VIEW)
        if (hadMarkers) {
            // With an Int argument on a list of Any, remove works by value, so each call drops the
            // first remaining marker.
            commonItems.remove(PROGRESS_VIEW)
            commonItems.remove(PROGRESS_VIEW)
        }
        this.commonItems.addAll(items)
        this.hasMore = hasMore
        if (hasMore) {
            // pageNo is the next page to request, counting on from 1 after clearData.
            pageNo += 1
            commonItems.add(PROGRESS_VIEW)
            commonItems.add(PROGRESS_VIEW)
        }
        // Fewer rows than before means the markers were removed and fewer rows than that were
        // added, e.g. 10 users plus 2 markers becoming 11 users, or 10 after an empty last page.
        if (prevCount > itemCount) {
            this.hasMore = false
            notifyItemChanged(itemCount - 1)
            notifyItemRangeRemoved(itemCount, prevCount - itemCount)
        } else {
            if (hadMarkers) notifyItemRangeChanged(prevCount - 2, 2)
            notifyItemRangeInserted(prevCount, itemCount - prevCount)
        }
    }

    fun clearData() {
        commonItems.clear()
        pageNo = 1
        hasMore = false
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return commonItems.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (commonItems[position] is Int) PROGRESS_VIEW else USER_ITEM_VIEW
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ViewBinding = when (viewType) {
            PROGRESS_VIEW -> {
                ItemProgressBinding.inflate(LayoutInflater.from(context), parent, false)
            }
            USER_ITEM_VIEW -> {
                ItemGridUserBinding.inflate(LayoutInflater.from(context), parent, false)
            }
            else -> {
                ItemGridUserBinding.inflate(LayoutInflater.from(context), parent, false)
            }
        }
        return ViewHolder(binding)
    }

    /**
     * Replaces every entry carrying the same id and notifies each such row, so duplicate entries
     * stay in step.
     */
    fun updateUser(user: User) {
        for (index in commonItems.indices) {
            if (commonItems[index] is User && (commonItems[index] as User).id == user.id) {
                commonItems[index] = user
                notifyItemChanged(index)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val commonItem = commonItems[position]
        if (commonItem is User) {
            if (holder.binding is ItemGridUserBinding) {
                with(holder.binding) {
                    // The position is read when the click happens, not captured at bind, so a row
                    // that moved after inserts still reports its current index and user.
                    container.setOnClickListener {
                        val adPos = holder.absoluteAdapterPosition
                        val user = commonItems[adPos] as User
                        listener.onItemClick(adPos, user, holder)
                    }

                    container.setOnLongClickListener {
                        // only in preprod builds, to rate the user's quality
                        if (buildType == "preprod") {
                            val adPos = holder.absoluteAdapterPosition
                            val user = commonItems[adPos] as User
                            listener.onQualityRate(adPos, user)
                        }
                        true
                    }

                    // only for admins preprod to check if the user is quality approved or not
                    if ((buildType == "preprod") && isAdmin) {
                        checked.visibility = if (commonItem.isQualityApproved) View.VISIBLE else View.GONE
                    } else checked.visibility = View.GONE

                    val user = commonItem as User

                    // A null or empty name falls back to the generic user string, which also feeds
                    // the avatar fallback below.
                    var name = user.name ?: ""
                    if (CommonUtil.textIsEmpty(name)) {
                        name = context.getString(R.string.elsator_user)
                    }

                    titleTv.text = name

                    ImageManager.loadCircularImageFallBack(
                        imageIv, user.avatar ?: "", name
                    )

                    // The position suffix keeps transition names distinct when two users share a
                    // name.
                    container?.transitionName = "${user.name}$position"

                }
            }
        }

        // The row itemCountInPage from the end triggers loading: with 22 rows and 10 per page that
        // is row 12, and with only 5 rows it is the last row, 4.
        val targetPos = if (itemCount - itemCountInPage < 0) {
            itemCount - 1
        } else {
            itemCount - itemCountInPage
        }
        // Pagination fires only for the holder bound at that index, and only while hasMore is
        // true.
        if (holder.absoluteAdapterPosition == targetPos && hasMore) {
            listener.onPagination(pageNo, -1001)
        }

        if (position > SCROLL_BACK_POSITION) {
            listener.toggleScrollBack(-1002)
        } else {
            listener.toggleScrollBack(-1003)
        }
    }

    /**
     * Resetting the avatar to the placeholder keeps a recycled row from showing the previous
     * user's image while the next one loads.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        when (holder.binding) {
            is ItemGridUserBinding -> {
                holder.binding.imageIv.setImageResource(R.drawable.ic_user_placeholder_v1)
            }
        }
    }

}
