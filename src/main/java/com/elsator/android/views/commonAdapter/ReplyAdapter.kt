/*
 * Shows a paged list of replies in a RecyclerView, backed by one mixed list that holds Reply
 * objects, Comment objects and an Int progress marker. Callers append pages with addData, which
 * tracks pageNo and hasMore, or add and remove single entries, and each change is followed by
 * notify calls for the rows it touched. Binding fills the reply row, and taps on the avatar or
 * like icon and long presses on the text go to the Listener with the holder's current adapter
 * position. Like changes come back through updateLikeDislikeItem, which sends the Reply as a
 * payload so only the like icon and count are redrawn.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.Reply
import com.elsator.android.data.model.User
import com.elsator.android.data.model.WebViewData
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.databinding.ItemReplyBinding
import com.elsator.android.manager.ImageManager
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.TimeUtils
import com.elsator.android.views.WebViewActivity
import com.elsator.android.views.widgets.SeeMoreTextView

class ReplyAdapter(
    val context: Context, val items: ArrayList<Reply>, val listener: Listener,
    val isAdmin: Boolean, val isSelf: Boolean
) :
    RecyclerView.Adapter<ReplyAdapter.ViewHolder>() {
    /**
     * Backing list for all rows: Reply and Comment entries, plus the Int PROGRESS_VIEW marker that
     * getItemViewType maps to the progress row.
     */
    private val commonItems = ArrayList<Any>()
    /**
     * Next page to ask for: starts at 1, goes up once for each page that reports more, and is
     * reset by clearData().
     */
    var pageNo = 1
    /**
     * When set, the next addData call empties the list before appending, so that page replaces the
     * shown rows instead of extending them.
     */
    var clearData = false
    var hasMore = false
    val buildType = "release"
    /**
     * Signed-in user, read from preferences once when the adapter is created.
     */
    var thisUser: User? = SharedPreferenceManager.getUser()

    companion object {
        // Also the value stored in commonItems as the progress marker, so any Int there is shown
        // as the progress row.
        const val PROGRESS_VIEW = 0
        const val REPLY_ITEM_VIEW = 1
        // removeItem only puts the progress marker back when more than this many rows remain.
        const val SCROLL_BACK_POSITION = 6
    }

    interface Listener {
        fun onBlockActions(data: Any, position: Int, type: Int)
        fun onUserClick(position: Int, reply: Reply)
        fun onReplyDislikeLike(position: Int, reply: Reply)
        fun onPagination(page: Int, totalItems: Int)
        fun toggleScrollBack(position: Int)
    }

    /**
     * Appends one page. Example: with 10 rows and a page of 5, rows 10 to 14 are reported as
     * inserted, and if hasMore is true pageNo also goes up. A page that leaves exactly one row
     * while more remain sets clearData, so the following page replaces the list.
     */
    fun addData(items: ArrayList<Reply>, hasMore: Boolean) {
        if (clearData) {
            clearData = false
            commonItems.clear()
            notifyDataSetChanged()
        }
        val previousCount = itemCount
        commonItems.addAll(items)
        this.hasMore = hasMore
        if (this.hasMore && commonItems.size == 1) {
            clearData = true
        }
        if (this.hasMore) {
            pageNo++
        }
        if (previousCount > itemCount) {
            this.hasMore = false
            notifyItemChanged(itemCount)
            notifyItemRemoved(previousCount)
        } else {
            notifyItemRangeInserted(previousCount, itemCount - previousCount)
        }
    }

    fun addItem(item: Comment) {
        // Keep the progress marker at the end of the list
        var hasProgress = false
        // On a list of Any, remove(PROGRESS_VIEW) removes the element equal to the Int marker, not
        // the row at index 0.
        if (commonItems.contains(PROGRESS_VIEW)) {
            commonItems.remove(PROGRESS_VIEW)
            hasProgress = true
        }
        commonItems.add(item)
        notifyItemInserted(commonItems.size - 1)
        if (hasProgress) {
            commonItems.add(PROGRESS_VIEW)
            notifyItemInserted(commonItems.size - 1)
        }
    }

    /**
     * Resets to the first page with no rows; unlike the clearData flag, which waits for the next
     * addData, this clears at once.
     */
    fun clearData() {
        commonItems.clear()
        pageNo = 1
        hasMore = false
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return commonItems.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any Int entry is the progress marker; Reply and Comment entries both use the reply
        // layout.
        return if (commonItems[position] is Int) PROGRESS_VIEW else REPLY_ITEM_VIEW
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ViewBinding = when (viewType) {
            PROGRESS_VIEW -> ItemProgressBinding.inflate(LayoutInflater.from(context), parent, false)
            else -> ItemReplyBinding.inflate(LayoutInflater.from(context), parent, false)
        }
        return ViewHolder(binding)
    }

    /**
     * Holds either binding type, so callers check for ItemReplyBinding before touching reply
     * views.
     */
    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Matches by id, so a different Reply object with the same id still removes the stored row.
     */
    fun removeItem(item: Reply) {
        var hasProgress = false
        if (commonItems.contains(PROGRESS_VIEW)) {
            commonItems.remove(PROGRESS_VIEW)
            hasProgress = true
        }

        /**
         * The loop stops at the first match because removeAt shifts later rows down while the
         * range was fixed at the old size, so going on could skip a row or run past the end.
         */
        for (index in 0 until commonItems.size) {
            if (commonItems[index] is Reply) {
                val reply = commonItems[index] as Reply
                if (reply.id == item.id) {
                    commonItems.removeAt(index)
                    notifyItemRemoved(index)
                    break
                }
            }
        }

        /**
         * Example: if 5 rows remain the marker is dropped and no progress row stays under the
         * short list; with 7 rows it goes back at the end.
         */
        if (commonItems.size > SCROLL_BACK_POSITION && hasProgress) {
            commonItems.add(PROGRESS_VIEW)
            notifyItemInserted(commonItems.size - 1)
        }
    }

    /**
     * With fromUser true the tap is applied locally: isLiked flips on the item and the shown count
     * moves by one from nLikes, which this method leaves unchanged. Example: nLikes 4 and liked, a
     * tap shows 3 with the likes string and the normal icon. With fromUser false only the stored
     * state is drawn.
     */
    fun updateLikeDislike(holder: ViewHolder, item: Reply, fromUser: Boolean = false) {
        if (holder.binding is ItemReplyBinding) {
            val binding = holder.binding as ItemReplyBinding
            var itemLike = item.nLikes ?: 0
            if (fromUser) {
                if (item.isLiked == true) {
                    item.isLiked = false
                    itemLike -= 1
                    binding.ivLike.setImageResource(R.drawable.ic_like_normal1)

                } else {
                    item.isLiked = true
                    itemLike += 1
                    binding.ivLike.setImageResource(R.drawable.ic_like_selected1)
                }

            } else {
                if (item.isLiked == true) {
                    binding.ivLike.setImageResource(R.drawable.ic_like_selected1)

                } else {
                    binding.ivLike.setImageResource(R.drawable.ic_like_normal1)
                }
            }

            // A count of 1 uses the singular string; zero or below hides the label.
            if (itemLike > 0) {
                binding.tvLikes.visibility = View.VISIBLE
                val t = if (itemLike == 1) context.getString(R.string.like) else
                    context.getString(R.string.likes)

                binding.tvLikes.text = CommonUtil.coolFormat(itemLike, 0) + " " + t
            } else {
                binding.tvLikes.visibility = View.GONE
            }
        }
    }

    /**
     * Copies the new like state onto the stored row with the same id and passes it as the change
     * payload, which the payload overload of onBindViewHolder turns into a like-only redraw.
     */
    fun updateLikeDislikeItem(item: Reply) {
        for (i in commonItems.indices) {
            if (commonItems[i] is Reply) {
                val reply = commonItems[i] as Reply
                if (reply.id == item.id) {
                    reply.isLiked = item.isLiked
                    reply.nLikes = item.nLikes
                    commonItems[i] = reply
                    notifyItemChanged(i, reply)
                    break
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only Reply entries are filled in here; other entries keep the layout as inflated or as
        // reset in onViewRecycled.
        when (val dataItem = commonItems[position]) {
            is Reply -> {
                if (holder.binding is ItemReplyBinding) {
                    val binding = holder.binding as ItemReplyBinding
                    binding.container.setOnClickListener {
                        val reply = commonItems[holder.absoluteAdapterPosition] as Reply
                    }
                    val item = dataItem
                    binding.tvText.text = item.text
                    // Shows only the first word of the name, e.g. "A B" becomes "A". A null or
                    // blank name splits to a single empty string and falls back to the elsator_user
                    // text.
                    var name = if (item.user?.name != null) item.user?.name ?: "" else ""
                    name = name.split(" ").toTypedArray()
                        .run { if (isNotEmpty()) get(0) else name }
                    if (CommonUtil.textIsEmpty(name)) {
                        name = context.getString(R.string.elsator_user)
                    }

                    binding.tvUserName.text = name

                    // The text view gets a 140 limit with see more and see less labels, and a
                    // tapped link opens WebViewActivity.
                    if (CommonUtil.textIsNotEmpty(item.text)) {
                        binding.tvText.visibility = View.VISIBLE
                        binding.tvText.setTextMaxLength(140)
                        binding.tvText.toggle()
                        binding.tvText.expandText(false)
                        binding.tvText.seeMoreTextColor = R.color.blue
                        binding.tvText.setSeeMoreText(
                            context.getString(R.string.see_more),
                            context.getString(R.string.see_less)
                        )
                        binding.tvText.content = item.text
                        binding.tvText.setOnTextClicked(context, object :
                            SeeMoreTextView.onTextClicked {
                            override fun onTextClicked(link: String) {
                                context.startActivity(
                                    WebViewActivity.newInstance(
                                        context,
                                        WebViewData(link, "")
                                    )
                                )
                            }

                            override fun onTextLongClicked() {

                            }
                        })
                    }

                    ImageManager.loadCircularImageFallBack(
                        binding.imageIv, item.user?.avatar ?: "", name
                    )
                    // The !! is only reached after the null check on the same property.
                    binding.tvWhen.text = if (item.createdOn != null) {
                        TimeUtils.getDisplayDate4(context, item.createdOn!!)
                    } else {
                        ""
                    }

                    // Click handlers read absoluteAdapterPosition at click time, so they report
                    // the row's position after any later inserts or removes.
                    binding.imageIv.setOnClickListener {
                        listener.onUserClick(holder.absoluteAdapterPosition, item)
                    }

                    // Icon and count change before the listener is told, and the listener gets the
                    // same Reply with isLiked already flipped.
                    binding.ivLike.setOnClickListener {
                        updateLikeDislike(holder, item, true)
                        listener.onReplyDislikeLike(holder.absoluteAdapterPosition, item)
                    }

                    updateLikeDislike(holder, item, false)

                    // Long-press actions are only wired when the adapter is built with isAdmin or
                    // isSelf, and -1 is passed as the type.
                    if (isAdmin || isSelf) {
                        binding.tvText.setOnLongClickListener {
                            listener.onBlockActions(dataItem, holder.absoluteAdapterPosition, -1)
                            true
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets the avatar, like icon and texts so a reused row shows defaults until it is bound
     * again.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        if (holder.binding is ItemReplyBinding) {
            val binding = holder.binding as ItemReplyBinding
            binding.imageIv.setImageResource(R.drawable.ic_user_placeholder_v1)
            binding.ivLike.setImageResource(R.drawable.ic_like_normal1)
            binding.tvWhen.text = ""
            binding.tvLikes.text = ""
        }
    }

    /**
     * Payloads come from notifyItemChanged with a Reply, as in updateLikeDislikeItem, and only
     * redraw the like state; with no payloads super runs the full bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            for (payload in payloads) {
                if (payload is Reply) {
                    updateLikeDislike(holder, payload, false)
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

}
