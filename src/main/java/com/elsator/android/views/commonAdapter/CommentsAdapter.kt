/*
 * Shows a paged list of comments, where Int entries in items stand for the loader row and Comment
 * entries get an ItemCommentBinding row. bindItem wires each row's avatar, like, reply and
 * long-press handlers, then hands off to PagedAdapter.bindItem for paging. Row events go out
 * through a CommentListener, either passed in directly or built by ListenerBridge from a
 * screen-style Listener. The add, remove and update methods find comments by id in the shared
 * items list and notify exact positions. Like changes are redrawn through the Comment payload path
 * into updateLikeState.
 */
package com.elsator.android.views.commonAdapter

import app.analytics2.AppUtils
import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.content.res.Resources
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elsator.android.R
import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.CommentReplyBody
import com.elsator.android.data.model.Reply

import app.adapters.ClickHandler
import app.adapters.CommentClickListener
import app.adapters.CommentLongClickListener
import layouts.ViewBindingInflater
import analytics4.ImageLoader
import app.analytics2.AppUtils2
import app.analytics2.DateUtils3
import com.elsator.android.databinding.ItemCommentBinding

class CommentsAdapter(
  context: FragmentActivity,
  items: ArrayList<Any>,
  @JvmField val listener: CommentListener,
  private val isEditable: Boolean,
  private val isDeletable: Boolean,
) : PagedAdapter() {

  /**
   * Kept as a Context for the string and color lookups done while binding rows.
   */
  val context: Context = context

  init {
    // Fills PagedAdapter's items, which every method below reads and edits.
    this.items.addAll(items)
  }

  /**
   * Extends PagedAdapter's paging callbacks; ListenerBridge implements onItemAction and
   * onItemSelected, and setLoading calls onToggle.
   */
  interface CommentListener : PagedAdapter.PagingCallback {
    fun onReplySubmit(comment: Comment, reply: String?)
    fun onCommentDelete(comment: Comment)
    fun onLikeToggle(comment: Comment, position: Int)
  }

  /**
   * The listener form of the comment list in views.commentsFragment.CommentsFragment and
   * CommunityPostInfoFragment; ListenerBridge hands it the row events.
   */
  interface Listener {
    fun onItemClick(position: Int, item: Any)
    fun onPagination(position: Int, page: Int)
    fun onReplyClick(position: Int, item: Comment)
    fun onCommentDislikeLike(position: Int, item: Comment)
    fun onReplyDislikeLike(position: Int, subPosition: Int, item: Reply)
    fun onLoadMoreReplies(pageNo: Int, position: Int, commentId: Int)
    fun onUserClick(position: Int, item: Any)
    fun onBlockActions(dataItem: Any, position: Int, subPosition: Int)
    fun onScrollBack(scrollTop: Boolean)
  }

  /** Set by the Listener constructor: the reply button of each row opens the reply box. */
  private var replyListener: Listener? = null

  /**
   * [canReply] binds each row's reply button to onReplyClick; the admin and self flags allow the
   * long-press actions as isEditable and isDeletable do. [disposable] is the screen's request
   * holder; this adapter starts no requests of its own.
   */
  constructor(
    context: FragmentActivity,
    items: ArrayList<Comment>,
    listener: Listener,
    canReply: Boolean,
    isAdmin: Boolean,
    isSelf: Boolean,
    @Suppress("UNUSED_PARAMETER") disposable: Any?,
  ) : this(context, ArrayList<Any>(items), ListenerBridge(listener), isAdmin, isSelf) {
    (this.listener as ListenerBridge).adapter = this
    // Without canReply, replyListener stays null, so no row gets a reply click handler.
    if (canReply) replyListener = listener
  }

  /** Turns the row events of CommentListener into the Listener's callbacks. */
  private class ListenerBridge(val target: Listener) : CommentListener {
    /**
     * Assigned in the secondary constructor straight after the primary one returns, before any row
     * event can arrive; the indexOf and itemCount calls below need it.
     */
    lateinit var adapter: CommentsAdapter

    override fun onItemAction(position: Int, item: Any) = target.onItemClick(position, item)

    // The like tap has already toggled isLiked, as the Listener screens expect.
    override fun onReplySubmit(comment: Comment, reply: String?) =
      target.onCommentDislikeLike(adapter.items.indexOf(comment), comment)

    // The avatar tap opens the commenter's profile.
    override fun onCommentDelete(comment: Comment) =
      target.onUserClick(adapter.items.indexOf(comment), comment)

    // The long press offers hide / block for the comment (no reply: subPosition -1).
    override fun onLikeToggle(comment: Comment, position: Int) =
      target.onBlockActions(comment, position, -1)

    /**
     * The argument comes from requestPage and is passed on as the page, while the position
     * reported is always the last row, for example 20 when there are 21 entries.
     */
    override fun onItemSelected(position: Int) =
      target.onPagination(adapter.itemCount - 1, position)
  }

  override fun getItemViewType(position: Int): Int {
    // The 0 that addComment appends is an Int, so it gets type 0, the loader row; anything else
    // gets type 1. onCreateViewHolder inflates by these numbers.
    return if (items[position] is Int) 0 else 1
  }

  override fun bindItem(holder: BindingViewHolder, position: Int) {
    val item = items[position]
    if (item is Comment) {
      when (val viewBinding = holder.binding) {
        is ItemCommentBinding -> {
          val binding = viewBinding
          val view = binding.root
          val tvLike = binding.ivLike
          val ivImage = binding.imageIv
          val fullTextView = binding.tvText

          view.setOnClickListener(ClickHandler(holder, this, 2))

          val comment = item
          var username = comment.profile?.name ?: ""
          // A missing or blank name falls back to the elsator_user string, with home_title filled
          // in.
          if (AppUtils.isBlank(username)) {
            username = context.getString(
              R.string.elsator_user,
              context.getString(R.string.home_title)
            )
          }
          val createdOn = comment.createdOn
          val dateString = if (createdOn != null) {
            // A createdOn value must format to a non-null string or this throws. With no
            // createdOn, the header still ends with the dot string followed by a space.
            DateUtils3.formatDate(context, createdOn)!!
          } else {
            ""
          }
          binding.tvUserName.text =
            "$username ${context.getString(R.string.dot)} $dateString"
          val commentText = comment.text
          // With blank text, the text view is hidden; the image-card visibility is left as the
          // recycled view had it.
          if (AppUtils.isNotNullOrBlank(commentText)) {
            fullTextView?.visibility = View.VISIBLE
            binding.imageCard?.visibility = View.GONE
            fullTextView?.setTextMaxLength(140)
            // Collapses and resets the text view before new content is set, so a recycled row
            // never starts expanded from its previous comment. The 140 limit sets where the
            // see-more label cuts in.
            fullTextView?.resetState()
            fullTextView?.isExpanded = false
            fullTextView?.text = fullTextView?.fullText
            fullTextView?.setSeeMoreTextColor(R.color.blue)
            val seeMore = context.getString(R.string.see_more)
            val seeLess = context.getString(R.string.see_less)
            fullTextView?.seeMoreLabel = seeMore
            fullTextView?.seeLessLabel = seeLess
            fullTextView?.setContent(commentText)
            // Link taps inside the comment text go to CommentLinkListener, which holds this
            // adapter.
            val listener = CommentLinkListener(this)
            fullTextView?.linkContext = context
            fullTextView?.urlClickListener = listener
          } else {
            fullTextView?.visibility = View.GONE
          }
          val userProfileImage = comment.profile?.avatar ?: ""
          ImageLoader.loadIfValid(ivImage, userProfileImage)
          if (userProfileImage.isEmpty()) {
            // Rows without an avatar get a placeholder tint picked by position. For example,
            // position 9 with seven colors gives index 2, which is textYellow.
            val colorIndex = position % likeColors.size
            val color = ContextCompat.getColor(context, likeColors[colorIndex])
            ivImage.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN)
          } else {
            // Clears any tint left from a recycled placeholder row, so a real avatar shows
            // untinted.
            ivImage.clearColorFilter()
          }

          ivImage.setOnClickListener(CommentClickListener(this, holder, comment, 0))
          tvLike.setOnClickListener(CommentClickListener(this, holder, comment, 1))
          val parent = tvLike.parent
          // Widens the like button's touch area by 14dp on each side once the row is laid out.
          (parent as View).post {
            val extra = (14 * Resources.getSystem().displayMetrics.density).toInt()
            val rect = Rect()
            tvLike.getHitRect(rect)
            rect.inset(-extra, -extra)
            parent.touchDelegate = TouchDelegate(rect, tvLike)
          }
          // Draws the stored like state only; the count changes only when updateCount is true.
          updateLikeState(holder, comment)

          replyListener?.let { replies ->
            binding.tvReply.setOnClickListener {
              // The position is read at tap time, so it reflects any inserts or removals made
              // since this row was bound.
              replies.onReplyClick(holder.absoluteAdapterPosition, comment)
            }
          }

          if (isEditable || isDeletable) {
            // The long press is attached only when this adapter allows editing or deleting.
            fullTextView?.setOnLongClickListener(CommentLongClickListener(this, comment, holder))
          }
        }
      }
    }

    // Runs for every row, the loader included, so PagedAdapter can check whether to ask for the
    // next page.
    super.bindItem(holder, position)
  }

  override fun setLoading(isLoading: Boolean) {
    // Loading state is only forwarded; this adapter adds or removes no loader row here.
    listener.onToggle(isLoading)
  }

  // PagedAdapter.bindItem passes (trigger position, page), so the second argument is the page.
  override fun requestPage(page: Int, prevTotal: Int) {
    // Only prevTotal is forwarded. Through ListenerBridge, it reaches onPagination as the page.
    listener.onItemSelected(prevTotal)
  }

  override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
    // A full bind goes straight to bindItem.
    bindItem(holder, position)
  }

  override fun onBindViewHolder(
    holder: BindingViewHolder,
    position: Int,
    payloads: MutableList<Any>
  ) {
    // With payloads, a Comment payload redraws only the like icon and count, leaving text and
    // avatar untouched. With no payloads, the row is fully bound through super.
    if (!payloads.isEmpty()) {
      for (payload in payloads) {
        when {
          payload is Comment && holder.binding is ItemCommentBinding -> {
            updateLikeState(holder, payload)
          }

          payload is Reply -> {
            val binding = holder.binding
          }
        }
      }
    } else {
      super.onBindViewHolder(holder, position, payloads)
    }
  }

  /**
   * With updateCount, flips isLiked, moves the count by one and clears isDisliked. For example,
   * liked with 3 likes becomes unliked with 2. nLikes is written back either way, so null becomes
   * 0. A zero count is INVISIBLE rather than GONE, so the row layout keeps its space.
   */
  fun updateLikeState(
    viewHolder: BindingViewHolder,
    item: Comment,
    updateCount: Boolean = false
  ) {
    when (val binding = viewHolder.binding) {
      is ItemCommentBinding -> {
        val tvLikeCount = binding.tvLikes
        val ivLike = binding.ivLike
        var likeCount = item.nLikes ?: 0
        if (updateCount) {
          if (item.isLiked == true) {
            item.isLiked = false
            likeCount--
            ivLike.setImageResource(R.drawable.like_unselected_1)
          } else {
            item.isLiked = true
            likeCount++
            ivLike.setImageResource(R.drawable.like_selected_1)
          }
          item.isDisliked = false
        } else {
          if (item.isLiked == true) {
            ivLike.setImageResource(R.drawable.like_selected_1)
          } else {
            ivLike.setImageResource(R.drawable.like_unselected_1)
          }
        }
        item.nLikes = likeCount
        if (likeCount > 0) {
          tvLikeCount.visibility = View.VISIBLE
          tvLikeCount.text = AppUtils2.formatCount(likeCount.toDouble(), 0).toString()
        } else {
          tvLikeCount.visibility = View.INVISIBLE
        }
      }
    }
  }

  fun addComment(item: Comment) {
    val count = itemCount
    // Keeps the loader entry last. For example, [c1, c2, 0] becomes [c1, c2, c3, 0], with a
    // removal at 2 and inserts at 2 and 3.
    val hasLoader = items.contains(0)

    if (hasLoader) {
      val loaderIndex = items.indexOf(0)
      // On a list of Any, this removes the element equal to 0, not the entry at index 0.
      items.remove(0)
      notifyItemRemoved(loaderIndex)
    }

    items.add(item)
    notifyItemInserted(items.size - 1)

    if (hasLoader) {
      items.add(0)
      notifyItemInserted(items.size - 1)
    }
  }

  fun addItem(item: Comment?) {
    // A null comment is ignored.
    if (item != null) addComment(item)
  }

  /** Empties the list and starts paging again from page 1. */
  fun clearData() = reset()

  /**
   * Matches the first Comment with this id, or returns -1. A null id matches comments whose id is
   * null.
   */
  private fun indexOfComment(id: Int?): Int =
    items.indexOfFirst { it is Comment && it.id == id }

  fun removeItem(item: Comment) {
    val index = indexOfComment(item.id)
    if (index < 0) return
    items.removeAt(index)
    notifyItemRemoved(index)
  }

  /** Copies the server's like state into the listed comment and redraws its like row. */
  fun updateLikeDislikeItem(item: Comment) {
    // Copies onto the listed object rather than replacing it. The Comment payload then takes the
    // partial like-only redraw in onBindViewHolder.
    val index = indexOfComment(item.id)
    if (index < 0) return
    val listed = items[index] as Comment
    listed.isLiked = item.isLiked
    listed.isDisliked = item.isDisliked
    listed.nLikes = item.nLikes
    notifyItemChanged(index, listed)
  }

  // Replies are kept on their comment (Comment.replies holds them as Comment).
  private fun Reply.asComment() =
    Comment(text = text, id = id, nLikes = nLikes, createdOn = createdOn, isLiked = isLiked, profile = user)

  /**
   * Returns null for out-of-range indexes, -1 included, and for the loader entry, so callers
   * return early.
   */
  private fun commentAt(position: Int): Comment? = items.getOrNull(position) as? Comment

  fun addReply(comment: Comment, reply: Reply?) {
    val index = indexOfComment(comment.id)
    val listed = commentAt(index) ?: return
    // The listed comment is looked up first, and a null reply then does nothing.
    if (reply == null) return
    // Builds a new list rather than changing the old one. A null nReplies counts as 0 before the
    // increment.
    listed.replies = (listed.replies ?: emptyList()) + reply.asComment()
    listed.nReplies = (listed.nReplies ?: 0) + 1
    notifyItemChanged(index)
  }

  /** Appends a fetched page of replies to the comment at [position]. */
  fun addReply(position: Int, response: CommentReplyBody) {
    val listed = commentAt(position) ?: return
    // The fetched page goes after the replies already held, and a null page counts as empty.
    // hasMore is copied from the response.
    listed.replies = (listed.replies ?: emptyList()) + (response.replies ?: emptyList()).map { it.asComment() }
    listed.hasMore = response.hasMore
    notifyItemChanged(position)
  }

  fun removeReply(reply: Reply, position: Int) {
    val listed = commentAt(position) ?: return
    // Drops replies by id. The count never goes below zero, and a null count ends at 0.
    listed.replies = listed.replies?.filter { it.id != reply.id }
    listed.nReplies = ((listed.nReplies ?: 1) - 1).coerceAtLeast(0)
    notifyItemChanged(position)
  }

  fun updateLikeDislikeReply(position: Int, replyPosition: Int, reply: Reply) {
    // replyPosition must index the comment's stored replies; otherwise nothing changes.
    val stored = commentAt(position)?.replies?.getOrNull(replyPosition) ?: return
    stored.isLiked = reply.isLiked
    stored.nLikes = reply.nLikes
    notifyItemChanged(position, reply)
  }

  /**
   * Seven tint colors used for placeholder avatars, cycled by row position.
   */
  private val likeColors = arrayOf(
    R.color.red,
    R.color.orange,
    R.color.textYellow,
    R.color.green,
    R.color.blue,
    R.color.pink,
    R.color.purple_new
  )

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
    // Type 0 inflates the loader binding; every other type inflates a comment row not yet attached
    // to the parent.
    return if (viewType == 0) {
      PagedAdapter.BindingViewHolder(
        ViewBindingInflater.inflateLoaderBinding(parent, parent, "inflate(...)")
      )
    } else {
      PagedAdapter.BindingViewHolder(
        ItemCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      )
    }
  }

  override fun onViewRecycled(holder: BindingViewHolder) {
    when (val viewHolder = holder.binding) {
      is ItemCommentBinding -> {
        // Resets the avatar and like icon so a reused row does not show the previous comment's
        // images before it is bound again.
        viewHolder.imageIv.setImageResource(R.drawable.ic_user_placeholder_v3)
        viewHolder.ivLike.setImageResource(R.drawable.like_unselected_1)
      }
    }
  }

  class CustomLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
      // An IndexOutOfBoundsException thrown during layout is caught and that layout pass is
      // dropped.
      try {
        super.onLayoutChildren(recycler, state)
      } catch (_: IndexOutOfBoundsException) {
      }
    }
  }
}
