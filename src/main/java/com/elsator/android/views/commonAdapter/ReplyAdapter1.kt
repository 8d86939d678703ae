/*
 * Displays a paged list of replies in a RecyclerView and keeps an optional loader row at its end.
 * An Int 0 in commonItems marks the loader, and any other element gets the reply layout. addItem
 * and removeItem take the loader out, change the list and then put it back, calling the matching
 * notify methods at each step. A like tap redraws its own row at once and then reports to the
 * Listener. updateLikeDislikeItem applies an outside update as a payload-only rebind that leaves
 * the rest of the row alone.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elsator.android.R
import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.Reply
import com.elsator.android.data.model.WebViewData
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.databinding.ItemReplyBinding
import com.elsator.android.manager.ImageManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.TimeUtils
import com.elsator.android.views.WebViewActivity
import com.elsator.android.views.widgets.SeeMoreTextView

/**
 * isAdmin or isSelf turns on the long-press block actions on every reply's text; pagination and
 * scroll-back events from the base adapter go straight to listener.
 */
class ReplyAdapter1(
    val context: Context,
    val listener: Listener,
    val isAdmin: Boolean,
    val isSelf: Boolean
) : BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {
    val buildType: String = "release"
    var clearData: Boolean = false

    /**
     * Function used to add new item to the list
     */
    fun addItem(item: Comment) {
        // An Int 0 in the list is the loader row; it is kept at the end
        var removed: Boolean = false
        // The check uses equality on boxed values, so only an Int 0 matches, not a Reply or
        // Comment. For example, [r1, r2, 0] becomes [r1, r2] and notifies removal at 2.
        if (itemCount > 0 && commonItems.contains(0)) {
            val loaderIndex = commonItems.indexOf(0)
            commonItems.removeAt(loaderIndex)
            notifyItemRemoved(loaderIndex)
            removed = true
        }
        // In that example the new comment lands at index 2, and the loader goes back at index 3.
        commonItems.add(item)
        notifyItemInserted(commonItems.size - 1)

        if (removed) {
            commonItems.add(0)
            notifyItemInserted(commonItems.size - 1)
        }
    }

    override fun getItemCount(): Int {
        return commonItems.size
    }

    /**
     * Function used to check which type of data is coming at the particular position
     */
    override fun getItemViewType(position: Int): Int {
        // The view type only separates the loader from other rows: 0 inflates ItemProgressBinding
        // and 1 inflates ItemReplyBinding.
        return when (commonItems[position]) {
            is Int -> 0
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewAdapter.BaseViewHolder {
        val binding = when (viewType) {
            0 -> ItemProgressBinding.inflate(LayoutInflater.from(context), parent, false)
            else -> ItemReplyBinding.inflate(LayoutInflater.from(context), parent, false)
        }
        return BaseRecyclerViewAdapter.BaseViewHolder(binding)
    }

    override fun onPagination(offset: Int, totalCount: Int) {
        listener.onPagination(offset, totalCount)
    }

    override fun onScrollBack(isBackScrolling: Boolean) {
        listener.onScrollBack(isBackScrolling)
    }

    fun removeItem(item: Reply) {
        // The loader row is taken out first and only put back when more than 6 items remain
        var removed = false
        if (commonItems.contains(0)) {
            val loaderIndex = commonItems.indexOf(0)
            commonItems.removeAt(loaderIndex)
            notifyItemRemoved(loaderIndex)
            removed = true
        }
        // The loop stops at the first matching id, because removeAt shifts the later indices and
        // the range was fixed before the loop started.
        for (i in 0 until commonItems.size) {
            if (commonItems[i] is Reply && (commonItems[i] as Reply).id == item.id) {
                commonItems.removeAt(i)
                notifyItemRemoved(i)
                break
            }
        }
        // If 7 items remain, the loader returns; if 6 or fewer remain, it stays out.
        if (commonItems.size > 6 && removed) {
            commonItems.add(0)
            notifyItemInserted(commonItems.size - 1)
        }
    }

    /**
     * This redraws only the like icon and the count text. When isButtonClicked is true, it also
     * flips item.isLiked on the shared object.
     */
    fun updateLikeDislike(
        holder: BaseRecyclerViewAdapter.BaseViewHolder,
        item: Reply,
        isButtonClicked: Boolean = false,
    ) {
        if (holder.binding is ItemReplyBinding) {
            val binding = holder.binding
            // likeCount is a local copy, so nLikes itself never changes here. The shown count is
            // nLikes plus or minus one only for this draw.
            var likeCount: Int = item.nLikes ?: 0
            // For example, a liked reply with nLikes 1 is tapped: isLiked becomes false, likeCount
            // becomes 0, and tvLikes is hidden.
            if (isButtonClicked) {
                if (item.isLiked == true) {
                    item.isLiked = false
                    likeCount -= 1
                    binding.ivLike.setImageResource(R.drawable.ic_like_normal1)
                } else {
                    item.isLiked = true
                    likeCount += 1
                    binding.ivLike.setImageResource(R.drawable.ic_like_selected1)
                }
            } else {
                if (item.isLiked == true) {
                    binding.ivLike.setImageResource(R.drawable.ic_like_selected1)
                } else {
                    binding.ivLike.setImageResource(R.drawable.ic_like_normal1)
                }
            }
            if (likeCount > 0) {
                binding.tvLikes.visibility = View.VISIBLE
                var likingText = context.getString(R.string.likes)
                // A count of exactly 1 takes the singular string, and any other positive count
                // takes the plural one.
                if (likeCount == 1) {
                    likingText = context.getString(R.string.like)
                }
                binding.tvLikes.text =
                    "${CommonUtil.coolFormat(likeCount, 0)} $likingText"
            } else {
                binding.tvLikes.visibility = View.GONE
            }
        }
    }

    fun updateLikeDislikeItem(item: Reply) {
        for (i in 0 until commonItems.size) {
            val dataItem = commonItems[i]
            if (dataItem is Reply && dataItem.id == item.id) {
                dataItem.isLiked = item.isLiked
                dataItem.nLikes = item.nLikes
                commonItems[i] = dataItem
                // Passing dataItem as the payload sends this change through the payload overload
                // of onBindViewHolder, so only the like views are redrawn. The method returns
                // after the first id match.
                notifyItemChanged(i, dataItem)
                return
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseRecyclerViewAdapter.BaseViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // With no payload the row gets a full bind from the base class; a payload means only the
        // like state changed.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Payloads that are not a Reply are ignored.
            for (payload in payloads) {
                if (payload is Reply) updateLikeDislike(holder, payload)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseRecyclerViewAdapter.BaseViewHolder, position: Int) {
        val dataItem = commonItems[position]
        // A Comment added through addItem also gets the reply layout, but this check skips filling
        // it.
        if (dataItem is Reply && holder.binding is ItemReplyBinding) {
            val binding = holder.binding
            binding.container.setOnClickListener {
                val itemPosition = holder.absoluteAdapterPosition
                commonItems[itemPosition] as Reply
            }

            binding.tvText.text = dataItem.text
            val name = dataItem.user?.name.orEmpty()
            val normalName = name.split(" ")
            var userName = name
            // split always returns at least one element. So "Ana Lopez" shows "Ana", and an empty
            // name gives "", which then falls back to the elsator_user string.
            if (normalName.isNotEmpty()) {
                userName = normalName[0]
            }
            if (CommonUtil.textIsEmpty(userName)) {
                userName = context.getString(R.string.elsator_user)
            }
            binding.tvUserName.text = userName
            if (CommonUtil.textIsNotEmpty(dataItem.text)) {
                binding.tvText.visibility = View.VISIBLE
                // Text longer than 140 characters starts collapsed, with see more and see less
                // toggles in blue.
                binding.tvText.setTextMaxLength(140)
                binding.tvText.toggle()
                binding.tvText.expandText(false)
                binding.tvText.setSeeMoreTextColor(R.color.blue)
                binding.tvText.setSeeMoreText(
                    context.getString(R.string.see_more),
                    context.getString(R.string.see_less)
                )
                binding.tvText.setContent(dataItem.text)
                // Tapping a link opens WebViewActivity with the tapped string; long-pressing the
                // text does nothing in this callback.
                binding.tvText.setOnTextClicked(context, object : SeeMoreTextView.onTextClicked {
                    override fun onTextClicked(string: String) {
                        context.startActivity(
                            WebViewActivity.newInstance(
                                context,
                                WebViewData(string, "")
                            )
                        )
                    }

                    override fun onTextLongClicked() {

                    }
                })
            }

            val photo: String = dataItem.user?.avatar ?: ""
            ImageManager.loadCircularImageFallBack(binding.imageIv, photo, userName)
            // TimeUtils output is asserted non-null, and a reply with no createdOn shows an empty
            // time.
            val whenDisplay = if (null != dataItem.createdOn) {
                TimeUtils.getDisplayDate4(context, dataItem.createdOn)!!
            } else {
                ""
            }
            binding.tvWhen.text = whenDisplay
            // The click handlers read absoluteAdapterPosition when the tap happens, not the bind
            // position. This keeps them correct after rows are inserted or removed above.
            binding.imageIv.setOnClickListener {
                listener.onUserClick(holder.absoluteAdapterPosition, dataItem)
            }
            // The row flips before the listener is called, so the listener receives the Reply with
            // its isLiked already toggled.
            binding.ivLike.setOnClickListener {
                updateLikeDislike(holder, dataItem, true)
                listener.onReplyDislikeLike(holder.absoluteAdapterPosition, dataItem)
            }
            // Draws the stored like state without toggling it.
            updateLikeDislike(holder, dataItem)

            if (isAdmin || isSelf) {
                binding.tvText.setOnLongClickListener { view: View? ->
                    listener.onBlockActions(dataItem, holder.absoluteAdapterPosition, -1)
                    true
                }
            }
        }
    }

    interface Listener : BaseRecyclerViewAdapter.BaseListener {
        fun onUserClick(pos: Int, reply: Reply)
        fun onReplyDislikeLike(pos: Int, reply: Reply)
        fun onBlockActions(comment: Any, position: Int, replyPosition: Int)
    }
}
