/*
 * Carries out the choice made in the yes/no confirmation sheet that guards hiding or blocking from
 * the comments screen. Cancel only closes the sheet. Done closes it, shows the fragment's progress
 * state and then picks an action by the runtime type of the stored item: comments and replies are
 * hidden through the view model, and users are blocked with an API call. The call's result goes to
 * BasicResponseCallback, or to onBlockFailed when offline.
 */
package app.comments

import dialogs.ActionBottomSheetDialog
import io.reactivex.schedulers.Schedulers
import app.serverconfig.ErrorCode
import app.network3.NetworkUtils
import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.LikeDislikeRequestBody
import com.elsator.android.data.model.Reply
import com.elsator.android.data.model.User
import io.reactivex.android.schedulers.AndroidSchedulers

internal class BlockConfirmListener(private val c: CommentsFragment, private val data: Any, private val pos: Int) : ActionBottomSheetDialog.ActionDialogListener {

    override fun onCancel(view: ActionBottomSheetDialog) {
        view.dismiss()
    }

    override fun onDone(view: ActionBottomSheetDialog) {
        view.dismiss()

        c.binding.states.showProgress()

        when (data) {
            is Comment -> {
                // A missing id is sent on as -1, with the list position it was opened from.
                val commentId = data.id ?: -1
                c.viewModel?.hideComment(commentId, pos)
            }
            is Reply -> {
                val replyId = data.id ?: -1
                c.viewModel?.hideReply(replyId, pos)
            }
            is User -> {
                val viewModel = c.viewModel
                if (viewModel != null) {
                    val userId = data.id
                    val handler = viewModel.presenter
                    if (NetworkUtils.isConnected(handler.mContext)) {
                        // admins block the user for all comments
                        val type = if (handler.user?.isAdmin == true) "block_all_comment" else "block_comment"
                        // The request runs on the io scheduler and its result is delivered on the
                        // main thread; the subscription is added to mAppDisposable so it is held
                        // with the presenter's other calls.
                        handler.mAppDisposable.add(
                            handler.mApiService.blockUser(userId, LikeDislikeRequestBody(type))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(BasicResponseCallback(handler))
                        )
                        // Returning here skips the offline failure report below.
                        return
                    }
                    // Offline, no request is sent and the listener gets the CONNECTION_OFF code
                    // and message.
                    handler.listener.onBlockFailed(ErrorCode.CONNECTION_OFF.code, ErrorCode.CONNECTION_OFF.message)
                }
            }
        }
    }
}
