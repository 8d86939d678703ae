/*
 * Handles a choice from the options menu of a comment or reply on a community post. The chosen
 * label is matched against localized strings, a "blocked_user" analytics event is sent with post
 * and item ids, and the action is then handed on: hiding goes to the fragment's view model and
 * blocking the author goes to the fragment. One handler is built per item, holding the item and
 * its list positions, and is then invoked with the chosen label.
 */
package com.elsator.android.views.communityPostInfo

import com.elsator.android.R
import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.CommunityPost
import com.elsator.android.data.model.Reply
import com.elsator.android.data.model.User
import com.elsator.android.manager.EventsManager

/**
 * dataItem is expected to be a Comment or a Reply; parentPos and childPos are passed through
 * unchanged to the view model or fragment to locate the item in the list.
 */
class BlockActionHandler(
    private val fragment: CommunityPostInfoFragment,
    private val dataItem: Any,
    private val parentPos: Int,
    private val childPos: Int
) : (String, Int) -> Unit {

    override fun invoke(item: String, position: Int) {
        // Matching is by label text only, so a label equal to none of the three resources does
        // nothing.
        if (item == fragment.getString(R.string.hide_this_comment)) {
            // The explicit cast throws if dataItem is not a Comment; after it, dataItem is
            // smart-cast, so the following lines read its user and id without casting again.
            EventsManager.setEventName("blocked_user")
                .addProperty("comment_id", (dataItem as Comment).id)
                .addProperty("status", "comment_removed")
                .addProperty("post_id", fragment.post?.id)
                .addProperty("comment_user_id", dataItem.user?.id)
                .addProperty("type", fragment.post?.type)
                .addProperty("content_type", fragment.post?.contentType)
                .send()
            // The event is sent before hiding, and the comment id must be non-null here or the !!
            // throws.
            fragment.viewModel?.hideComment(dataItem.id!!, parentPos)

        } else if (item == fragment.getString(R.string.hide_this_reply)) {
            EventsManager.setEventName("blocked_user")
                .addProperty("reply_id", (dataItem as Reply).id)
                .addProperty("status", "reply_removed")
                .addProperty("post_id", fragment.post?.id)
                .addProperty("reply_user_id", dataItem.user?.id)
                .addProperty("type", fragment.post?.type)
                .addProperty("content_type", fragment.post?.contentType)
                .send()
            // Unlike hideComment, hiding a reply needs both positions: the parent comment's index
            // and the reply's index within it.
            fragment.viewModel?.hideReply(dataItem.id!!, parentPos, childPos)

        } else if (item == fragment.getString(R.string.block_user_to_comment)) {
            // Blocking checks the type instead of casting, so an item of neither type sends
            // nothing; both branches require a non-null author, which hideCommentReplyDialog
            // receives with the positions.
            if (dataItem is Comment) {
                EventsManager.setEventName("blocked_user")
                    .addProperty("blocked_user_id", dataItem.user?.id)
                    .addProperty("post_id", fragment.post?.id)
                    .addProperty("comment_id", dataItem.id)
                    .addProperty("status", "user_blocked")
                    .addProperty("type", fragment.post?.type)
                    .addProperty("content_type", fragment.post?.contentType)
                    .send()
                fragment.hideCommentReplyDialog(dataItem.user!!, parentPos, childPos)

            } else if (dataItem is Reply) {
                EventsManager.setEventName("blocked_user")
                    .addProperty("blocked_user_id", dataItem.user?.id)
                    .addProperty("reply_id", dataItem.id!!)
                    .addProperty("post_id", fragment.post?.id)
                    .addProperty("status", "user_blocked")
                    .addProperty("type", fragment.post?.type)
                    .addProperty("content_type", fragment.post?.contentType)
                    .send()
                fragment.hideCommentReplyDialog(dataItem.user!!, parentPos, childPos)
            }
        }
    }
}
