package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.elsator.android.R
import com.elsator.android.data.model.Chat
import com.elsator.android.data.model.ChatRoom
import com.elsator.android.databinding.ItemChatRoomBinding
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.manager.ImageManager
import com.elsator.android.utils.TimeUtils

class ChatRoomAdapter(
    val context: Context,
    val listener: Listener
) : BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {
    interface Listener : BaseListener {
        fun onChatRoomClicked(chatRoom: ChatRoom)
        fun onJoinClicked(position: Int, chatRoom: ChatRoom)
        fun onProfileClicked(position: Int, chatRoom: ChatRoom)
    }


    override fun getItemCount(): Int = commonItems.size

    override fun getItemViewType(position: Int): Int {
        val item = commonItems[position]
        // The Int 0 in the list is the loading-row marker and gets view type 0. Every other item
        // gets type 1.
        return if (item is Int && item == 0) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // View type 0 is the loading row shown while paginating
        val binding = if (viewType == 0) {
            ItemProgressBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        } else {
            ItemChatRoomBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        }
        return BaseViewHolder(binding)
    }

    override fun onPagination(page: Int, itemCount: Int) {
        listener.onPagination(page, itemCount)
    }

    override fun onScrollBack(isScrolling: Boolean) {
    }

    /**
     * Replaces by index without checking the type or id. The position must be inside commonItems.
     */
    fun updateItem(position: Int, item: ChatRoom) {
        commonItems.set(position, item)
        notifyItemChanged(position)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = commonItems[position]
        if (item is ChatRoom) {
            if (holder.binding is ItemChatRoomBinding) {
                val binding = holder.binding
                binding.tvTitle.text = item.title

                if (item.verifiedIcon != null) {
                    ImageManager.loadImage(binding.ivVerified, item.verifiedIcon)
                }
                ImageManager.loadCircularImageFallBack(binding.ivImage, item.icon, "")

                if (item.isJoined == true) {
                    // The match is case-sensitive. Joined rooms of this type show the ask button
                    // and description instead of a last-message preview.
                    if (item.type?.contains("guruji", false) == true) {
                        binding.btnJoin.visibility = View.GONE
                        binding.ivIndicator.visibility = View.VISIBLE
                        binding.tvSubtitle.text = "${item.description}"
                        binding.tvTime.visibility = View.GONE
                        binding.tvChatCount.visibility = View.GONE
                        binding.askGuruji.visibility = View.VISIBLE

                        binding.askGuruji.setOnClickListener {
                            listener.onChatRoomClicked(item)
                        }

                        binding.ivImage.setOnClickListener {
                            listener.onChatRoomClicked(item)
                        }
                    } else {
                        binding.btnJoin.visibility = View.GONE
                        if (item.lastChat != null) {
                            // Own messages get a "Me:" prefix, and others get the sender's name.
                            if (item.lastChat?.isSelf == true) {
                                binding.tvSubtitle.text = "Me: ${item.lastChat?.message}"
                            } else {
                                binding.tvSubtitle.text = "${item.lastChat?.sender?.name}: ${item.lastChat?.message}"
                            }
                            if (item.lastChat?.createdOn != null) {
                                val lastChatTime = TimeUtils.getDisplayDate4(context, item.lastChat?.createdOn)!!
                                binding.tvTime.text = lastChatTime
                            } else {
                                binding.tvTime.text = ""
                            }
                            // The unread badge shows only for a count above zero.
                            if (item.nUnreadChat > 0) {
                                binding.tvChatCount.text = "${item.nUnreadChat}"
                                binding.tvChatCount.visibility = View.VISIBLE
                            } else {
                                binding.tvChatCount.visibility = View.GONE
                            }

                            binding.tvTime.visibility = View.VISIBLE
                        } else {
                            binding.tvSubtitle.text = "${item.admin?.name}"
                        }
                    }
                    binding.container.setOnClickListener {
                        listener.onChatRoomClicked(item)
                    }

                    binding.ivImage.setOnClickListener {
                        listener.onChatRoomClicked(item)
                    }
                } else {
                    binding.ivIndicator.visibility = View.GONE
                    binding.btnJoin.visibility = View.VISIBLE
                    binding.tvTime.visibility = View.GONE
                    binding.tvChatCount.visibility = View.GONE
                    binding.tvSubtitle.text = "${item.admin?.name}"
                    binding.btnJoin.setOnClickListener {
                        // Join is reported only for rooms that have a chatId, using the position
                        // at click time.
                        if (item.chatId != null) {
                            listener.onJoinClicked(holder.absoluteAdapterPosition, item)
                        }
                    }
                    binding.container.setOnClickListener {
                        listener.onChatRoomClicked(item)
                    }
                }
            }
        }
        super.onBindViewHolder(holder, position)
    }

    /**
     * Copies join, lock, unread and last-chat state onto the first room with the same chatId, then
     * stops. If no room matches, nothing changes. When isMoveToTop is set, the room is removed and
     * re-added at index 1, with each step notified separately.
     */
    fun updateItem(item: ChatRoom, isMoveToTop: Boolean = false) {
        var removedItem: ChatRoom? = null
        for (index in 0 until commonItems.size) {
            val data = commonItems[index]
            if (data is ChatRoom) {
                if (data.chatId == item.chatId) {
                    data.isJoined = item.isJoined
                    data.isLocked = item.isLocked
                    data.nUnreadChat = item.nUnreadChat
                    data.lastChat = item.lastChat
                    if (isMoveToTop) {
                        removedItem = data
                        commonItems.removeAt(index)
                        notifyItemRemoved(index)
                    } else {
                        commonItems.set(index, data)
                        notifyItemChanged(index)
                    }
                    break
                }
            }
        }
        // Re-insert the updated room just below the first row
        if (removedItem != null && isMoveToTop) {
            commonItems.add(1, removedItem)
            notifyItemInserted(1)
        }
    }

    /**
     * An incoming message marks its room as joined and unlocked and stores the message as its last
     * chat. The room is then moved to index 1. With no matching room, the list is untouched.
     */
    fun updateItem(item: Chat, isRoomActive: Boolean = false) {
        var removedItem: ChatRoom? = null
        for (index in 0 until commonItems.size) {
            val data = commonItems[index]
            if (data is ChatRoom) {
                if (data.chatId == item.chatRoomId) {
                    data.isJoined = true
                    data.isLocked = false
                    data.lastChat = item
                    if (isRoomActive) {
                        // The unread count rises by one only when isRoomActive is true.
                        data.nUnreadChat++
                    }
                    removedItem = data
                    commonItems.removeAt(index)
                    notifyItemRemoved(index)
                    break
                }
            }
        }
        // Re-insert the room with the new message just below the first row
        if (removedItem != null) {
            commonItems.add(1, removedItem)
            notifyItemInserted(1)
        }
    }

    /**
     * In the joined non-guruji branch, bind never hides ivIndicator or askGuruji, and the
     * not-joined branch never hides askGuruji. These resets keep a reused guruji row's views from
     * showing in other rooms.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        when (holder.binding) {
            is ItemChatRoomBinding -> {
                holder.binding.ivImage.setImageResource(R.drawable.ic_user_placeholder_v1)
                holder.binding.btnJoin.visibility = View.GONE
                holder.binding.tvTime.visibility = View.GONE
                holder.binding.tvChatCount.visibility = View.GONE
                holder.binding.ivIndicator.visibility = View.GONE
                holder.binding.askGuruji.visibility = View.GONE
            }
        }
    }
}
