/*
 * Shows a paged list of notifications. NotificationCentre entries become notification rows, and
 * any other entry in commonItems becomes a progress row. Binding hides the icons, reveals them
 * from the entry's image and type, dims read titles and sends row clicks to the listener. On each
 * bind it also checks whether the holder sits at the last-page trigger index and, while hasMore is
 * set, asks the listener for the next page.
 */
package com.elsator.android.views.commonAdapter

import com.elsator.android.databinding.ItemProgressBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.NotificationCentre
import com.elsator.android.databinding.ItemHomeNotifictionBinding
import com.elsator.android.manager.ImageManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.TimeUtils

class NotificationCentreAdapter(
    val context: Context,
    val listener: Listener
) : BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {


    /**
     * Adds nothing to BaseListener; row clicks, pagination and scroll-back all go through its
     * methods.
     */
    interface Listener : BaseListener

    override fun getItemCount(): Int {
        return commonItems.size
    }

    override fun getItemViewType(position: Int): Int {
        // Type 1 is a notification row; every other object gets type 0 and is inflated below as
        // the progress layout.
        return if (commonItems[position] is NotificationCentre) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding: ViewBinding = if (viewType == 0) {
            ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        } else {
            ItemHomeNotifictionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        return BaseViewHolder(binding)
    }

    override fun onScrollBack(back: Boolean) {
        listener.onScrollBack(back)
    }

    override fun onPagination(index: Int, pageNo: Int) {
        listener.onPagination(index, pageNo)
    }


    /**
     * Marks the entry read and rebinds only that row, so its title drops to half opacity;
     * positions holding non-notification entries are ignored.
     */
    fun updateNotification(position: Int) {
        if (commonItems[position] is NotificationCentre) {
            (commonItems[position] as NotificationCentre).isRead = true
            notifyItemChanged(position)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val ob = commonItems[position]
        if(ob is NotificationCentre) {
            if(holder.binding is ItemHomeNotifictionBinding){
                val binding = holder.binding as ItemHomeNotifictionBinding
                binding.apply {
                    // Holders are reused, so the icons start hidden and only the image and type
                    // checks below reopen them.
                    ivComment.visibility = View.GONE
                    ivLike.visibility = View.GONE
                    ivContent.visibility = View.GONE
                    // With no sender name the avatar load is skipped, leaving the placeholder from
                    // onViewRecycled; the !! relies on this check rejecting a missing name.
                    if (CommonUtil.textIsNotEmpty(ob.sender?.name)) {
                        ImageManager.loadCircularImageFallBack(
                            binding.ivUserImage,
                            ob.sender?.avatar, ob.sender?.name!!
                        )
                    }
                    if (CommonUtil.textIsNotEmpty(ob.image)) {
                        ivContentCard.visibility = View.VISIBLE
                        ivContent.visibility = View.VISIBLE
                        ImageManager.loadImage(ivContent, ob.image)
                    } else {
                        ivContentCard.visibility = View.GONE
                    }
                    tvTitle.text = ob.title
                    if (!ob.isRead) {
                        tvTitle.alpha = 1f
                    } else {
                        tvTitle.alpha = 0.5f
                    }
                    if (ob.type == "like") {
                        ivLike.visibility = View.VISIBLE
                        ivContent.visibility = View.VISIBLE
                    } else if (ob.type == "comment") {
                        ivComment.visibility = View.VISIBLE
                        ivContent.visibility = View.VISIBLE
                    }
                    val date = if (CommonUtil.textIsNotEmpty(ob.createdOn)) {
                        TimeUtils.getDisplayDate4(context, ob.createdOn)!!
                    } else {
                        ""
                    }
                    tvTime.text = date

                    // The click reports the position captured at this bind, not the holder's
                    // current position.
                    rootContainer.setOnClickListener {
                        listener.onItemClick(position, ob)
                    }
                }
            }
        }


        /*handling pagination*/
        val lastPageIndex = if (itemCount - itemCountInPage < 0) itemCount - 1
        else itemCount - itemCountInPage
        // The trigger is one page back from the end: 25 items at 10 per page give 15, while 6
        // items give a negative value, so the last index 5 is used. Progress rows can trigger it
        // too, since this sits outside the type check.
        if (holder.absoluteAdapterPosition == lastPageIndex && hasMore) {
            listener.onPagination(lastPageIndex, pageNo)
        }

    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        if(holder.binding is ItemHomeNotifictionBinding){
            val binding = holder.binding as ItemHomeNotifictionBinding
            binding.apply {
                ivLike.visibility = View.GONE
                ivContent.visibility = View.GONE
                ivComment.visibility = View.GONE
                // Restores the unread look and placeholders so a reused row shows nothing of its
                // previous notification.
                tvTitle.alpha = 1f
                tvTime.text = ""
                ivUserImage.setImageResource(R.drawable.ic_user_placeholder)
                ivContent.setImageResource(R.drawable.ic_logo_placeholder)
            }
        }

    }


}
