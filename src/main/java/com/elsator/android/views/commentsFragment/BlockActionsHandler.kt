/*
 * Handles a choice from a comment's action menu: it matches the chosen label against three
 * localized strings, sends a "blocked_user" analytics event with the item's ids, then either asks
 * the fragment's view model to hide a comment or reply or opens the fragment's block dialog. The
 * item is held as Any? and cast according to the label, so the caller must pass a Comment with the
 * hide-comment label and a Reply with the hide-reply label.
 */
package com.elsator.android.views.commentsFragment

import com.elsator.android.R
import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.Reply
import com.elsator.android.manager.EventsManager

internal class BlockActionsHandler(
    private val fragment: CommentsFragment,
    private val dataItem: Any?,
    private val parentPos: Int,
    private val childPos: Int
) : kotlin.jvm.functions.Function2<String, Int, Unit> {
    /**
     * The position argument is not used; the match is by text, so the labels must equal these
     * strings in the current locale, and an unmatched label does nothing.
     */
    override fun invoke(item: String, position: Int) {
        if (item == fragment.getString(R.string.hide_this_comment)) {
            // A non-Comment item makes this cast throw before any event is sent.
            val comment = dataItem as Comment
            EventsManager
                .setEventName("blocked_user")
                .addProperty("comment_id", comment.id)
                .addProperty("status", "comment_removed")
                .addProperty("series_id", fragment.series?.id)
                .addProperty("video_id", fragment.videoItem?.id)
                .addProperty("comment_user_id", comment.user?.id)
                .send()
            // A null id becomes -1, and a null viewModel skips the hide while the event has
            // already been sent.
            fragment.viewModel?.hideComment(comment.id ?: -1, parentPos)

        } else if (item == fragment.getString(R.string.hide_this_reply)) {
            val reply = dataItem as Reply
            EventsManager
                .setEventName("blocked_user")
                .addProperty("reply_id", reply.id)
                .addProperty("status", "reply_removed")
                .addProperty("series_id", fragment.series?.id)
                .addProperty("video_id", fragment.videoItem?.id)
                .addProperty("reply_user_id", reply.user?.id)
                .send()
            fragment.viewModel?.hideReply(reply.id ?: -1, parentPos, childPos)

        } else if (item == fragment.getString(R.string.block_user_to_comment)) {
            // Here the type is checked with is, so any other type, or null, is ignored without an
            // event.
            if (dataItem is Comment) {
                EventsManager
                    .setEventName("blocked_user")
                    .addProperty("blocked_user_id", dataItem.user?.id)
                    .addProperty("series_id", fragment.series?.id)
                    .addProperty("video_id", fragment.videoItem?.id)
                    .addProperty("comment_id", dataItem.id)
                    .addProperty("status", "user_blocked")
                    .send()
                // A null user throws here, after the event was sent.
                fragment.hideCommentReplyDialog(dataItem.user!!, parentPos, childPos)
            } else if (dataItem is Reply) {
                EventsManager
                    .setEventName("blocked_user")
                    .addProperty("blocked_user_id", dataItem.user?.id)
                    .addProperty("reply_id", dataItem.id!!)
                    .addProperty("series_id", fragment.series?.id)
                    .addProperty("video_id", fragment.videoItem?.id)
                    .addProperty("status", "user_blocked")
                    .send()
                fragment.hideCommentReplyDialog(dataItem.user!!, parentPos, childPos)
            }
        }
    }
}
