/*
 * Shows a paged list of User profiles with follow buttons, held in the base adapter's item list,
 * where an Int 0 at the end stands for the loading row. addData appends each page, keeps the
 * loader last while more pages remain and advances pageNo; binding the row at the threshold asks
 * the listener for that page. Clicks resolve the holder's current position before calling
 * Listener, and updateCreator swaps in a changed User so its row rebinds.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.R
import com.elsator.android.data.model.User
import com.elsator.android.databinding.ItemHomeProfileFollowBinding
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.manager.ImageManager
import com.elsator.android.utils.CommonUtil
import java.util.ArrayList

/**
 * Adapter class for displaying a list of profile items with a follow button
 *
 * @param context The context in which the adapter is used
 * @param listener The listener to handle item interactions
 */
class HomeProfileFollowAdapter(
    val context: Context, val listener: Listener
) : BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {

    /**
     * Example: 20 users plus the loader (21 items) and a new page of 20 with hasMore true gives 20
     * once the loader goes, 40 after the append and 41 with the new loader; then row 20, the old
     * loader slot, is changed and rows 21 to 40 are inserted.
     */
    fun addData(tmpItems: ArrayList<User>, hasMore: Boolean) {
        val pastSize = itemCount
        // remove(0) on this list of Any removes the element equal to the Int 0, the loader, not
        // the item at index 0.
        if (getCommonItems().contains(0)) {
            getCommonItems().remove(0)
        }
        getCommonItems().addAll(tmpItems)
        this.hasMore = hasMore
        if (this.hasMore) {
            this.pageNo += 1
            this.getCommonItems().add(0)
        }
        // The list only shrinks when the loader is removed and not re-added: 21 items, an empty
        // page and hasMore false leave 20, and index 20 was the loader.
        if (pastSize > itemCount) {
            //since updated data size is smaller than its parent dataset
            //so we are removing its previous data.
            this.hasMore = false
            notifyItemRemoved(itemCount)
        } else if (pastSize == itemCount) {
            if (pastSize > 0) notifyItemChanged(pastSize - 1)
        } else {
            if (pastSize > 0) notifyItemChanged(pastSize - 1)
            notifyItemRangeInserted(pastSize, itemCount - pastSize)
        }
    }

    override fun getItemCount(): Int {
        return getCommonItems().size
    }

    /**
     * Every Int counts as a loader; onCreateViewHolder inflates the profile layout for any type
     * but 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getCommonItems()[position]) {

            // Loader item
            is Int -> {
                0 // Loader item
            }
            // Data item
            else -> {
                4 // Data item
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseViewHolder {
        val binding = if (viewType == 0) {
            ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        } else {
            ItemHomeProfileFollowBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        }
        return BaseViewHolder(binding)
    }

    override fun onPagination(primary: Int, secondary: Int) {
        listener.onPagination(primary, secondary)
    }

    override fun onScrollBack(back: Boolean) {
        listener.onScrollBack(back)
    }

    /**
     * Matches by id, replaces only the first matching User and rebinds that row; if no row
     * matches, nothing changes.
     */
    fun updateCreator(creator: User) {
        for (i in 0..<getCommonItems().size) {
            val feedItem = getCommonItems()[i]
            if (feedItem is User && feedItem.id == creator.id) {
                getCommonItems()[i] = creator
                notifyItemChanged(i)
                break
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (val item = getCommonItems()[position]) {
            // Data item
            is User -> {
                if (holder.binding is ItemHomeProfileFollowBinding) {
                    val binding =
                        holder.binding as ItemHomeProfileFollowBinding

                    // Setup click listeners
                    binding.root.setOnClickListener {
                        val absolutePosition: Int = holder.absoluteAdapterPosition
                        // A detached or not-yet-laid-out holder reports NO_POSITION, which would
                        // throw as a list index.
                        if (absolutePosition == RecyclerView.NO_POSITION) return@setOnClickListener
                        val user: User = getCommonItems()[absolutePosition] as User
                        listener.onItemClick(absolutePosition, user)
                    }
                    binding.rootContainer.setOnClickListener {
                        val absolutePosition: Int = holder.absoluteAdapterPosition
                        if (absolutePosition == RecyclerView.NO_POSITION) return@setOnClickListener
                        val user: User = getCommonItems()[absolutePosition] as User
                        listener.onItemClick(absolutePosition, user)
                    }
                    // The button's look changes only on a later bind, for example after
                    // updateCreator supplies the updated User.
                    binding.followBtn.setOnClickListener {
                        val absolutePosition: Int = holder.absoluteAdapterPosition
                        if (absolutePosition == RecyclerView.NO_POSITION) return@setOnClickListener
                        val user: User = getCommonItems()[absolutePosition] as User
                        listener.onFollowUser(absolutePosition, user)
                    }

                    // Update UI
                    var name = item.name ?: ""
                    // A missing or empty name falls back to a string resource, and that same name
                    // is handed to the avatar loader.
                    if (CommonUtil.textIsEmpty(name)) {
                        name = context.getString(R.string.elsator_user)
                    }
                    binding.tvProfileName.text = name
                    binding.tvGuruType.text = item.userPersona
                    ImageManager.loadCircularImageFallBack(
                        binding.ivProfileImage,
                        item.avatar?: "",
                        name
                    )
                    // A null isFollowed is shown the same as false.
                    if (item.isFollowed == true) {
                        binding.followBtn.text = context.getString(R.string.following)
                        binding.followBtn.backgroundTintList =
                            ContextCompat.getColorStateList(context, R.color.colorAccent)
                        binding.followBtn.setTextColor(ContextCompat.getColor(context, R.color.white))
                        binding.followBtn.strokeColor =
                            ContextCompat.getColorStateList(
                                context,
                                R.color.white
                            )
                    } else {
                        binding.followBtn.text = context.getString(R.string.follow)
                        binding.followBtn.backgroundTintList =
                            ContextCompat.getColorStateList(context, R.color.white)
                        binding.followBtn.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorAccent
                            )
                        )
                        binding.followBtn.strokeColor =
                            ContextCompat.getColorStateList(
                                context,
                                R.color.transparent
                            )
                    }
                    // A null follower count is formatted as 0.
                    binding.tvNFollowers.text = context.getString(
                        R.string.followers1, CommonUtil.coolFormat(item.nFollowers ?: 0, 0))
                }
            }
        }

        // Request the next page when the bound position reaches the pagination threshold
        val threshold =
            if (itemCount - 10 < 0) {
                // With fewer than 10 items the threshold becomes the last row, for example 6 items
                // gives 5; with 41 items it is 31.
                itemCount - 1
            } else {
                itemCount - 10
            }
        // The request fires only when that exact row is bound; pageNo was already advanced by
        // addData, so it names the next page.
        if (holder.absoluteAdapterPosition == threshold && hasMore) {
            listener.onPagination(pageNo, -1001)
        }
    }

    /**
     * Called when a view created by this adapter has been recycled.
     * Resets the profile image to its placeholder.
     *
     * @param holder The ViewHolder for the view being recycled
     */
    override fun onViewRecycled(holder: BaseViewHolder) {

        when (holder.binding) {
            is ItemHomeProfileFollowBinding -> {
                val binding =
                    holder.binding as ItemHomeProfileFollowBinding
                // Clears the previous avatar so a reused row shows the placeholder until its own
                // image loads.
                binding.ivProfileImage.setImageResource(R.drawable.ic_user_placeholder_v1)
            }
        }
    }

    // Listener interface to handle interactions of ProfileFollow
    interface Listener : BaseListener {
        fun onFollowUser(position: Int, user: User)
    }
}
