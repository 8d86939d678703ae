/*
 * Lists notification-centre entries in a paged RecyclerView. Any item that is not a
 * NotificationCentre gets a loading row. Each entry shows the sender's avatar, an optional content
 * image, a title dimmed once read, a like or comment badge and a relative time. Row taps go back
 * to the listener with the bound position. The paging fields items, pageSize, currentPage and
 * hasMore come from PagedAdapter. Both requestPage and the near-end check in onBindViewHolder
 * forward a page number to listener.onItemSelected. onViewRecycled undoes what a bind may have
 * changed.
 */
package com.elsator.android.views.commonAdapter

import app.analytics2.AppUtils
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elsator.android.databinding.ItemHomeNotifictionBinding
import com.elsator.android.R
import com.elsator.android.data.model.NotificationCentre
import analytics4.ImageLoader
import layouts.BindingInflater
import app.notifications.NotificationAdapterListener
import app.analytics2.AppUtils2
import app.analytics2.DateUtils3

class NotificationAdapter(val context: Context, val listener: NotificationAdapterListener) :
    PagedAdapter() {
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * onCreateViewHolder maps 1 to the notification layout and 0 to the loading layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            item is NotificationCentre -> 1
            else -> 0
        }
    }

    override fun bindItem(holder: BindingViewHolder, position: Int) {
        throw NullPointerException()
    }

    override fun requestPage(pageSize: Int, page: Int) {
        // Page requests from the paging base go straight to the listener as the page number.
        listener.onItemSelected(page)
    }

    override fun setLoading(loading: Boolean) {
        // Loading-state changes are forwarded as they come, and nothing is drawn by the adapter
        // itself.
        listener.onToggle(loading)

    }


    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val data = items[position]
        when (data) {
            is NotificationCentre -> {
                val binding = holder.binding
                when (binding) {
                    is ItemHomeNotifictionBinding -> {
                        // All badges start hidden on each bind, so a reused row never keeps the
                        // last entry's icons.
                        binding.ivComment.visibility = View.GONE
                        binding.ivLike.visibility = View.GONE
                        binding.ivContent.visibility = View.GONE
                        // The avatar loads only when the sender has a non-blank name. Otherwise
                        // the view keeps its current image, such as the placeholder set on
                        // recycle.
                        if (AppUtils.isNotBlank(data.sender?.name)) {
                            ImageLoader.loadIfValid(binding.ivUserImage, data.sender?.avatar)
                        }
                        // A non-blank image shows both the card and the image. A blank image hides
                        // only the card.
                        if (AppUtils.isNotBlank(data.image)) {
                            binding.ivContent.visibility = View.VISIBLE
                            binding.ivContentCard.visibility = View.VISIBLE
                            ImageLoader.loadWithPlaceholder(binding.ivContent, data.image)
                        } else {
                            binding.ivContentCard.visibility = View.GONE
                        }
                        binding.tvTitle.setText(data.title)
                        // Unread titles are fully opaque, and read ones are at half opacity.
                        if (!data.isRead) {
                            binding.tvTitle.alpha = 1f
                        } else {
                            binding.tvTitle.alpha = 0.5f
                        }
                        // Like and comment types turn on their badge and make ivContent visible
                        // again. Other types keep both badges hidden.
                        when (data.type) {
                            "like" -> {
                                binding.ivLike.visibility = View.VISIBLE
                                binding.ivContent.visibility = View.VISIBLE
                            }

                            "comment" -> {
                                binding.ivComment.visibility = View.VISIBLE
                                binding.ivContent.visibility = View.VISIBLE
                            }
                        }
                        // A null or blank createdOn shows an empty time and is never formatted.
                        val timeFormatted =
                            if (AppUtils.isNotBlank(data.createdOn)) DateUtils3.formatRelativeTime(
                                data.createdOn!!
                            ) else ""
                        binding.tvTime.text = timeFormatted
                        // The tap reports the position this row was bound at, together with its
                        // entry.
                        binding.rootContainer.setOnClickListener {
                            listener.onItemAction(position, data)
                        }
                    }
                }


            }
        }

        // Ask for the next page once the item pageSize positions from the end is bound
        val triggerPosition =
            if (items.size - pageSize < 0) items.size - 1 else items.size - pageSize
        // For example, 25 items with a pageSize of 10 trigger at position 15. 4 items trigger at
        // position 3, the last one. The check runs for every row type, and only while hasMore
        // holds.
        if (holder.absoluteAdapterPosition == triggerPosition && hasMore) {
            listener.onItemSelected(currentPage)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder {
        return BindingViewHolder(
            when (viewType) {
                // Loading rows come from the shared inflater, and every other type gets the
                // notification row.
                0 -> BindingInflater.inflateLoading(parent, parent, "inflate(...)")
                else -> ItemHomeNotifictionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }
        )
    }

    override fun onViewRecycled(holder: BindingViewHolder) {
        // This restores the default look before the holder is reused: hidden badges, full title
        // opacity, empty time and placeholder images.
        super.onViewRecycled(holder)
        when (val binding = holder.binding) {
            is ItemHomeNotifictionBinding -> {
                binding.ivLike.visibility = View.GONE
                binding.ivContent.visibility = View.GONE
                binding.ivComment.visibility = View.GONE
                binding.tvTitle.alpha = 1f
                binding.tvTime.text = ""
                binding.ivUserImage.setImageResource(R.drawable.ic_user_placeholder)
                binding.ivContent.setImageResource(R.drawable.ic_logo_placeholder)

            }
        }
    }

}
