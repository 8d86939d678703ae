/*
 * Sits between the comments bottom sheet fragment and the comments API. It requests one page of a
 * series' comments through the presenter and relays all six listener callbacks unchanged to the
 * fragment. Results flow from CommentsFetchCallback through presenter.listener back to this object
 * and on to the fragment.
 */
package comments

import app.container.PingViewModel
import app.container.ElsatorBottomSheetFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.serverconfig.ErrorCode
import app.network3.NetworkUtils
import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.CommentsApiResopnse
import com.elsator.android.data.model.Series
import java.util.HashMap

class CommentsView(
        fragment: ElsatorBottomSheetFragment
) : PingViewModel(), CommentsPresenter.CommentsListener {
    private val presenter = CommentsPresenter(this)
    /**
     * The cast runs at construction and throws ClassCastException if the fragment does not
     * implement CommentsListener.
     */
    private val fragment = fragment as CommentsPresenter.CommentsListener

    override fun onReplyError(
            code: Int,
            message: String
    ) {
        fragment.onReplyError(code, message)
    }

    override fun onCommentPosted(response: Comment) {
        fragment.onCommentPosted(response)
    }

    override fun onCommentPostError(
            code: Int,
            message: String
    ) {
        fragment.onCommentPostError(code, message)
    }

    override fun onCommentsError(
            code: Int,
            message: String
    ) {
        fragment.onCommentsError(code, message)
    }

    override fun onReplyPosted(response: Comment) {
        fragment.onReplyPosted(response)
    }

    fun loadSeriesComments(
            series: Series,
            page: Int
    ) {
        // Inside apply, the presenter is the innermost receiver, so mContext, mLanguage,
        // mApiService and mAppDisposable are looked up on it first.
        presenter.apply {
            if (NetworkUtils.isConnected(mContext)) {
                val map = HashMap<String, String>()
                // mLanguage must be set; if it is null, this throws before any request is made.
                map["lang"] = mLanguage!!
                // The page number is sent as text, so page 2 becomes "2".
                map["page"] = page.toString()
                // series.slug must be non-null. The request runs on the io scheduler and its
                // result is delivered on the main thread.
                mApiService.getSeriesComments(
                        series.slug!!,
                        map
                )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(
                                CommentsFetchCallback(
                                        this
                                )
                        )
                        .also {
                            // Adds the subscription to the presenter's disposable container so it
                            // can be disposed together with the others there.
                            mAppDisposable.add(
                                    it
                            )
                        }
            } else {
                // With no connection, no request is made and the error goes straight through
                // listener, which is this view, to the fragment.
                listener.onCommentsError(ErrorCode.CONNECTION_OFF.code, ErrorCode.CONNECTION_OFF.message)
            }
        }
    }

    override fun onCommentsLoaded(response: CommentsApiResopnse) {
        fragment.onCommentsLoaded(response)
    }
}
