/*
 * Handles a tap on a comment row, chosen by clickTo. A clickTo of 0 asks the adapter's listener to
 * delete the comment. Any other value updates the like state and then submits the comment with a
 * like action.
 */
package app.adapters

import android.view.View
import com.elsator.android.data.model.Comment
import com.elsator.android.views.commonAdapter.CommentsAdapter
import com.elsator.android.views.commonAdapter.PagedAdapter

class CommentClickListener(
    private val adapter: CommentsAdapter,
    private val viewHolder: PagedAdapter.BindingViewHolder,
    private val comment: Comment,
    private val clickTo: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickTo) {
            0 -> {
                viewHolder.absoluteAdapterPosition
                adapter.listener.onCommentDelete(comment)
            }

            else -> {
                adapter.updateLikeState(viewHolder, comment, true)
                viewHolder.absoluteAdapterPosition
                // isLiked is read after updateLikeState, so the action reflects whatever state
                // that call leaves; false or null gives a null action.
                val likeAction = if (comment.isLiked == true) "like" else null
                adapter.listener.onReplySubmit(comment, likeAction)
            }
        }
    }
}
