/*
 * Sits between a fragment and a CommentRequestHandler, passing itself to the handler's
 * constructor. It forwards each listener callback it receives unchanged to the fragment. Its
 * request methods first check the network. Each then subscribes an API call on the io scheduler,
 * observes it on the main thread and keeps the subscription in the handler's mAppDisposable.
 * hideComment, hideReply, fetchComments and fetchReplies report a missing network through the same
 * listener method their result callback uses for failures.
 */
package app.comments

import app.container.BaseFragment
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.container.PingViewModel
import app.serverconfig.ErrorCode
import app.network3.NetworkUtils
import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.CommentReplyBody
import com.elsator.android.data.model.LikeDislikeRequestBody
import com.elsator.android.data.model.Reply

class CommentViewDelegate(fragment: BaseFragment) : PingViewModel(), CommentRequestHandler.CommentCallbacks {

    /**
     * Built at construction, so the handler is ready before any request method reads its mContext,
     * mApiService, mAppDisposable or mLanguage.
     */
    val presenter: CommentRequestHandler = CommentRequestHandler(this)
    /**
     * The cast throws ClassCastException when the delegate is built if the fragment does not
     * implement CommentCallbacks.
     */
    private val view: CommentRequestHandler.CommentCallbacks = fragment as CommentRequestHandler.CommentCallbacks

    /**
     * Each override below passes its arguments straight to the fragment, with no filtering and no
     * thread switch.
     */
    override fun onHideFailed(errorCode: Int, message: String) {
        view.onHideFailed(errorCode, message)
    }

    override fun onCommentPosted(replyBody: CommentReplyBody) {
        view.onCommentPosted(replyBody)
    }

    override fun onUpdateFailed(errorCode: Int, message: String) {
        view.onUpdateFailed(errorCode, message)
    }

    override fun onDeleteFailed(errorCode: Int, message: String) {
        view.onDeleteFailed(errorCode, message)
    }

    override fun onReportFailed(errorCode: Int, message: String) {
        view.onReportFailed(errorCode, message)
    }

    override fun onReplyPosted(replyBody: CommentReplyBody) {
        view.onReplyPosted(replyBody)
    }

    override fun onCommentLiked(comment: Comment, position: Int) {
        view.onCommentLiked(comment, position)
    }

    override fun onDislikeFailed(errorCode: Int, message: String) {
        view.onDislikeFailed(errorCode, message)
    }

    override fun onLikeFailed(errorCode: Int, message: String) {
        view.onLikeFailed(errorCode, message)
    }

    override fun onCommentReported(replyBody: CommentReplyBody) {
        view.onCommentReported(replyBody)
    }

    override fun onCommentUpdated(replyBody: CommentReplyBody) {
        view.onCommentUpdated(replyBody)
    }

    override fun onReplyLiked(reply: Reply, position: Int) {
        view.onReplyLiked(reply, position)
    }

    override fun onPostFailed(errorCode: Int, message: String) {
        view.onPostFailed(errorCode, message)
    }

    override fun onReplyReported(replyBody: CommentReplyBody) {
        view.onReplyReported(replyBody)
    }

    override fun onCommentBlocked(comment: Comment) {
        view.onCommentBlocked(comment)
    }

    override fun onReplyDeleted(replyBody: CommentReplyBody) {
        view.onReplyDeleted(replyBody)
    }

    override fun onUnlikeFailed(errorCode: Int, message: String) {
        view.onUnlikeFailed(errorCode, message)
    }

    override fun onBlockFailed(errorCode: Int, message: String) {
        view.onBlockFailed(errorCode, message)
    }

    override fun onConnectionOff(errorCode: Int, message: String) {
        view.onConnectionOff(errorCode, message)
    }

    override fun onToastMessage(message: String) {
        view.onToastMessage(message)
    }

    fun hideComment(userId: Int, position: Int) {
        // When offline nothing is subscribed, and the failure is reported at once on the calling
        // thread.
        if (NetworkUtils.isNetworkAvailable(presenter.mContext)) {
            val body = LikeDislikeRequestBody("hidden")
            // Kept in mAppDisposable so the pending request can be disposed along with the others
            // held there.
            presenter.mAppDisposable.add(
                presenter.mApiService
                    .rateComment(userId, body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(CommentPositionCallback(presenter, position))
            )
        } else {
            // This is the same listener method CommentPositionCallback uses for an empty body or
            // an error, so the view sees a single failure path for hiding a comment.
            presenter.listener.onDislikeFailed(
                ErrorCode.CONNECTION_OFF.code,
                ErrorCode.CONNECTION_OFF.message
            )
        }
    }

    fun hideReply(userId: Int, position: Int) {
        if (NetworkUtils.isNetworkAvailable(presenter.mContext)) {
            val body = LikeDislikeRequestBody("hidden")
            presenter.mAppDisposable.add(
                presenter.mApiService
                    .rateReply(userId, body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(ReplyPositionCallback(presenter, position))
            )
        } else {
            // Matches ReplyPositionCallback's failure method, onBlockFailed.
            presenter.listener.onBlockFailed(
                ErrorCode.CONNECTION_OFF.code,
                ErrorCode.CONNECTION_OFF.message
            )
        }
    }

    /** Posts [comment] on the video or the series [contentId] names, as [type] says. */
    fun postComment(contentId: Int, comment: String, type: String) {
        // Returning early means no request is built while offline.
        if (!NetworkUtils.isNetworkAvailable(presenter.mContext)) {
            presenter.listener.onPostFailed(ErrorCode.CONNECTION_OFF.code, ErrorCode.CONNECTION_OFF.message)
            return
        }
        // Only the exact, case-sensitive string "video" picks the unit endpoint. Any other type,
        // such as "Video", posts to the series endpoint.
        val request = if (type == "video") presenter.mApiService.addUnitComment(comment, contentId.toString())
        else presenter.mApiService.addSeriesComment(comment, contentId.toString())
        // The observer follows the same type test: video posts go to PostCommentObserver and all
        // others to ReportCommentObserver.
        presenter.mAppDisposable.add(
            request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(if (type == "video") PostCommentObserver(presenter) else ReportCommentObserver(presenter))
        )
    }

    /** Loads one page of a video's comments; the page arrives in onReplyDeleted. */
    fun fetchComments(slug: String, page: Int) {
        if (!NetworkUtils.isNetworkAvailable(presenter.mContext)) {
            presenter.listener.onDeleteFailed(ErrorCode.CONNECTION_OFF.code, ErrorCode.CONNECTION_OFF.message)
            return
        }
        // The page number is sent as a string field next to lang; for example, page 2 is sent as
        // page=2.
        val fields = hashMapOf("lang" to presenter.mLanguage, "page" to page.toString())
        presenter.mAppDisposable.add(
            presenter.mApiService.getUnitComments(slug, fields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(LikeBodyCallback(presenter))
        )
    }

    /**
     * Loads a series' comments older than [lastCommentTime] (the first page when it is null); the
     * page arrives in onReplyPosted.
     */
    fun fetchReplies(slug: String, lastCommentTime: String?) {
        if (!NetworkUtils.isNetworkAvailable(presenter.mContext)) {
            presenter.listener.onLikeFailed(ErrorCode.CONNECTION_OFF.code, ErrorCode.CONNECTION_OFF.message)
            return
        }
        val fields = hashMapOf("lang" to presenter.mLanguage)
        // When lastCommentTime is null, only lang is sent and the first page is returned.
        // Otherwise last_comment_time is added to the same map.
        if (lastCommentTime != null) fields["last_comment_time"] = lastCommentTime
        presenter.mAppDisposable.add(
            presenter.mApiService.getSeriesCommentReplies(slug, fields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ReportBodyCallback(presenter))
        )
    }

}
