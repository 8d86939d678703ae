/*
 * Answers the comment list adapter's callbacks for the comments fragment. Selecting an item
 * reloads comments for that id. The like-toggle callback opens a two-entry options sheet whose
 * choice is handled by CommentOptionSelector. Submitting a reply on community content sends a like
 * or dislike reaction. Results go to CommentCallback, or to onLikeFailed when offline. Several
 * callbacks do nothing.
 */
package app.comments

import app.adapters.EventDispatcher
import io.reactivex.schedulers.Schedulers
import app.serverconfig.ErrorCode
import app.network3.NetworkUtils
import app.ui3.FloatingBottomDialogItem
import app.ui3.MediaBottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.LikeDislikeRequestBody
import com.elsator.android.views.commonAdapter.CommentsAdapter
import io.reactivex.android.schedulers.AndroidSchedulers

internal class CommentActionListener(private val c: CommentsFragment) : CommentsAdapter.CommentListener {

    override fun onItemSelected(itemId: Int) {
        c.fetchComments(itemId)
    }

    override fun onLikeToggle(dataItem: Comment, position: Int) {
        val actions = listOf(
            c.getString(R.string.hide_this_comment),
            c.getString(R.string.block_user_to_comment)
        )

        // Each label becomes a FloatingBottomDialogItem. The sheet is stored on the fragment
        // before show() reads it back, so the !! there finds it set.
        actions.map(::FloatingBottomDialogItem).also {
            c.bottomSheetDialog = MediaBottomSheetDialog(
                ArrayList(it),
                c.layoutInflater,
                c.requireContext(),
                CommentOptionSelector(c, dataItem, position)
            )
        }.also{ c.bottomSheetDialog!!.show() }
    }

    override fun onItemAction(itemId: Int, item: Any) {
    }

    override fun onToggle(itemId: Boolean) {
    }

    override fun onCommentDelete(item: Comment) {

    }

    override fun onReplySubmit(item: Comment, content: String?) {
        // The comparison ignores case, so "Community" also takes this branch.
        if (c.type.equals("community", ignoreCase = true)) {
            val viewModel = c.viewModel
            if (viewModel != null) {
                // Throws if the comment has no id.
                val commentId = item.id!!
                // The action follows isLiked: true gives "like", and false or null gives
                // "dislike".
                val action = if (item.isLiked == true)
                    "like"
                else
                    "dislike"
                val handler = viewModel.presenter
                if (NetworkUtils.isConnected(handler.mContext)) {
                    handler.mAppDisposable.add(
                        handler.mApiService.reactToCommunityComment(commentId, LikeDislikeRequestBody(action))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(CommentCallback(handler))
                    )
                    return
                }
                // Offline, no request is made and onLikeFailed gets the CONNECTION_OFF code and
                // message.
                handler.listener.onLikeFailed(ErrorCode.CONNECTION_OFF.code, ErrorCode.CONNECTION_OFF.message)
            }
        } else if (c.viewModel != null) {
            // nothing is sent for other content types
            item.id!!
        }
    }

}
