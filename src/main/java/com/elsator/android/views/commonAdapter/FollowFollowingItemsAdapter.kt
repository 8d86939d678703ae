/*
 * Shows a paged list of users, each with a follow or unfollow button, backed by commonItems from
 * BaseRecyclerViewAdapter. In that list a User is a normal row and an Int entry is a loading row.
 * Scroll, paging, row taps and button taps all go to listener. addItem, removeItem, updateItem and
 * updateUser keep the list in step after follow changes. They match users by id and move the 0
 * marker so it stays last.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.elsator.android.R
import com.elsator.android.data.model.User
import com.elsator.android.databinding.ItemFollowersBinding
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.manager.ImageManager
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil

class FollowFollowingItemsAdapter(
    val context: Context,
    val items: ArrayList<User>,
    val type: String,
    val listener: Listener,
) : BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {

    val buildType = "release"

    /**
     * Read once at construction. A row whose id equals this user's id hides its follow button.
     */
    var thisUser: User? = SharedPreferenceManager.getUser()

    override fun getItemCount() = commonItems.size

    override fun onScrollBack(visible: Boolean) {
        listener.onScrollBack(visible)
    }

    override fun onPagination(page: Int, limit: Int) {
        listener.onPagination(page, limit)
    }

    override fun getItemViewType(position: Int): Int {
        // Any Int entry, such as the 0 marker used by addItem and removeItem, gets the progress
        // layout. Every other entry is bound as a user row.
        return if (commonItems[position] is Int) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(
            if (viewType == 0) ItemProgressBinding.inflate(
                LayoutInflater.from(
                    parent.context,
                ),
                parent,
                false,
            )
            else ItemFollowersBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = commonItems[position]
        when (val binding = holder.binding) {
            is ItemFollowersBinding -> {
                if (item is User) {
                    binding.container.setOnClickListener {
                        // Position and user are read again at tap time, so a row that moved since
                        // binding reports its current index and data.
                        val pos = holder.absoluteAdapterPosition
                        val data = commonItems[pos] as User
                        listener.onItemClick(pos, data)
                    }
                    // A null or empty name falls back to the elsator_user string, which also feeds
                    // the avatar fallback.
                    var name = item.name ?: ""
                    if (CommonUtil.textIsEmpty(name)) {
                        name = context.getString(R.string.elsator_user)
                    }
                    binding.tvUserName?.text = name

                    if(thisUser?.id != item.id) {
                        binding.btnAction?.visibility = View.VISIBLE
                        if (item.isFollowed == true)
                            binding.btnAction?.text = context.getString(R.string.unfollow)
                        else
                            binding.btnAction?.text = context.getString(R.string.follow)
                    } else {
                        binding.btnAction?.visibility = View.GONE
                    }
                    binding.btnAction?.setOnClickListener {
                        // A null isFollowed counts as not followed, so the button shows follow and
                        // a tap calls onFollow.
                        if (item.isFollowed == true) {
                            listener.onUnfollow(holder.absoluteAdapterPosition, item, holder)
                        } else {
                            listener.onFollow(holder.absoluteAdapterPosition, item, holder)
                        }
                    }

                    ImageManager.loadCircularImageFallBack(binding.imageIv, item.avatar ?: "", name)
                }
            }
        }
        super.onBindViewHolder(holder, position)
    }

    /**
     * Puts a user at the top of the list. If the 0 marker is present, it is taken out first and
     * appended again after the insert so it stays last: [u1, u2, 0] becomes [new, u1, u2, 0].
     */
    fun addItem(item: User) {
        val totalChildItems = commonItems.size
        val maxChild = 0
        var scrollToEnd = false
        if (commonItems.contains(maxChild)) {
            val markerIndex = commonItems.indexOf(maxChild)
            commonItems.removeAt(markerIndex)
            notifyItemRemoved(markerIndex)
            scrollToEnd = true
        }
        Log.d("updateItem", "${item.isFollowed} ---2")

        commonItems.add(0, item)
        notifyItemInserted(0)

        if (scrollToEnd) {
            commonItems.add(maxChild)
            notifyItemInserted(commonItems.size - 1)
        }
    }

    /**
     * Only the exact string "unfollow" removes the user. Any other action adds them at the top.
     */
    fun addOrRemoveItem(item: User, action: String) {
        if (action == "unfollow") {
            removeItem(item)
        } else {
            addItem(item)
        }
    }

    /**
     * Removes the first row whose id matches, after taking out the marker. The marker comes back
     * only if it was there and more than 6 entries remain. For example, 8 users plus the marker
     * leave 7 users plus the marker, while 6 users plus the marker leave 5 users and no marker.
     */
    fun removeItem(item: User) {
        val maxChild = 0
        var scrollToEnd = false
        if (commonItems.contains(maxChild)) {
            val markerIndex = commonItems.indexOf(maxChild)
            commonItems.removeAt(markerIndex)
            notifyItemRemoved(markerIndex)
            scrollToEnd = true
        }
        for (i in 0 until commonItems.size) {
            val user = commonItems[i] as? com.elsator.android.data.model.User
            if (user != null && user.id == item.id) {
                commonItems.removeAt(i)
                notifyItemRemoved(i)
                break
            }
        }

        if (commonItems.size > 6 && scrollToEnd) {
            commonItems.add(maxChild)
            notifyItemInserted(commonItems.size - 1)
        }
    }

    /**
     * The type parameter shadows the constructor property, so the check uses the argument. A
     * followed match, or any match outside the following tab, is replaced in place, while an
     * unfollowed match on the following tab is removed. A user who is not found is added at the
     * top only on the following tab.
     */
    fun updateItem(item: User, isTab: Boolean, type: String) {
        for (i in 0 until commonItems.size) {
            val user = commonItems[i] as? com.elsator.android.data.model.User
            if (user != null && user.id == item.id) {
                if (item.isFollowed == true) {
                    commonItems[i] = item
                    notifyItemChanged(i)
                } else if (isTab && type == "following") {
                    commonItems.removeAt(i)
                    notifyItemRemoved(i)
                } else {
                    commonItems[i] = item
                    notifyItemChanged(i)
                }
                return
            }
        }

        if (isTab && type == "following") {
            addItem(item)
        }
    }


    /**
     * Unlike updateItem, this loop does not stop at the first match, so every row with this id is
     * replaced.
     */
    fun updateUser(user: User) {
        for (i in 0 until commonItems.size) {
            val item = commonItems[i] as? com.elsator.android.data.model.User
            if (item != null && item.id == user.id) {
                commonItems[i] = user
                notifyItemChanged(i)
            }
        }
    }


    override fun onViewRecycled(holder: BaseViewHolder) {
        val binding = holder.binding
        if (binding is ItemFollowersBinding) {
            // Resets the avatar to the placeholder so a reused row does not show the previous
            // user's picture until it is bound again.
            binding.imageIv.setImageResource(R.drawable.ic_user_placeholder_v1)
        }
    }

    /**
     * onFollow and onUnfollow receive the tap-time position, the user bound to that row, and its
     * holder.
     */
    interface Listener : BaseListener {
        fun onFollow(
            position: Int,
            item: User,
            holder: BaseViewHolder,
        )

        fun onUnfollow(
            position: Int,
            item: User,
            holder: BaseViewHolder,
        )
    }
}
