/*
 * Runs the option picked from the comment options sheet, which calls it with the chosen label and
 * its index. The label is matched against localized strings, so the displayed text itself selects
 * the action. Each branch first sends a "blocked_user" analytics event with the ids it knows, then
 * acts. Hiding goes straight to the view model. Blocking first asks for confirmation in a second
 * sheet handled by BlockConfirmListener.
 */
package app.comments

import analytics4.AnalyticsLogger
import dialogs.ActionBottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.Reply

internal class CommentOptionSelector(private val c: CommentsFragment, private val data: Comment, private val pos: Int) : Function2<String, Int, Unit> {

    override fun invoke(res: String, index: Int) {
        // The strings are resolved on each call; a label matching no branch does nothing.
        when (res) {
            c.getString(R.string.hide_this_comment) -> {

                val event = AnalyticsLogger.createEvent("blocked_user")
                event.putParam("comment_id", data.id)
                event.putParam("status", "comment_removed")
                event.putParam("series_id", c.series?.id)
                event.putParam("video_id", c.videoContentUnit?.id)
                event.putParam("comment_user_id", data.profile?.id)
                event.send()

                // A comment without an id is hidden as -1.
                val commentId = data.id ?: -1
                c.viewModel?.hideComment(commentId, pos)
            }
            c.getString(R.string.hide_this_reply) -> {
                val event = AnalyticsLogger.createEvent("blocked_user")
                event.putParam("reply_id", (data as Reply).id)
                event.putParam("status", "reply_removed")
                event.putParam("series_id", c.series?.id)
                event.putParam("video_id", c.videoContentUnit?.id)
                event.putParam("reply_user_id", data.user?.id)
                event.send()

                val replyId = (data as Reply).id ?: -1
                c.viewModel?.hideReply(replyId, pos)
            }
            c.getString(R.string.block_user_to_comment) -> {

                val event = AnalyticsLogger.createEvent("blocked_user")
                event.putParam("blocked_user_id", data.profile?.id)
                event.putParam("series_id", c.series?.id)
                event.putParam("video_id", c.videoContentUnit?.id)
                event.putParam("comment_id", data.id)
                event.putParam("status", "user_blocked")
                event.send()

                // Throws if the comment has no profile, after the analytics event has already been
                // sent.
                val profile = data.profile!!

                val message = profile.let {
                    c.getString(R.string.block_this_user, it.name)
                }

                // Yes and No use Android's built-in labels. The profile and position go to
                // BlockConfirmListener, which acts only when Yes is pressed.
                ActionBottomSheetDialog(
                    R.layout.bs_dialog_alert,
                    message,
                    "",
                    true,
                    c.layoutInflater,
                    c.requireActivity(),
                    showDoneButton = true,
                    showCancelButton = true,
                    cancelText = c.getString(android.R.string.no),
                    doneText = c.getString(android.R.string.yes),
                    listener = BlockConfirmListener(c, profile, pos),
                ).show()
            }
        }
    }
}
