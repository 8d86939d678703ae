/*
 * Shows the comment thread of a video or a series in a list, lets the user post a new comment, and
 * keeps the list in step with results from the view model. onActivityCreated reads the fragment
 * arguments, loads the first page through fetchComments, sets up the adapter and wires the input
 * field. Results come back through the CommentCallbacks overrides, which update the adapter, the
 * empty-state view and the input field. Video comments are paged by page number, while series
 * comments are paged by the creation time of the last loaded comment, kept in lastCommentTime. The
 * view model must be created before fetchComments or setupAdapter runs, and the binding from
 * onCreateView must exist before any callback touches the views.
 */
package app.comments

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import app.container.BaseFragment
import app.container.FragmentViewModelFactory2
import app.ui3.MediaBottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.CommentReplyBody
import com.elsator.android.data.model.Reply
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.views.commonAdapter.CommentsAdapter
import app.model4.AppEvent
import com.elsator.android.databinding.FragmentCommentsBinding
import app.adapters.SpacingItemDecoration
import events2.Event
import events2.EventBus
import analytics4.AnalyticsLogger
import analytics4.ImageLoader
import app.serverconfig.ErrorCode
import app.analytics2.AppUtils2

class CommentsFragment : BaseFragment(), CommentRequestHandler.CommentCallbacks {

    lateinit var binding: FragmentCommentsBinding
    var viewModel: CommentViewDelegate? = null

    /**
     * Collects every comment page that has been loaded; onToastMessage empties it before it
     * reloads from the start.
     */
    private val comments: ArrayList<Comment> = arrayListOf()

    var videoContentUnit: VideoContentUnit? = null
    /**
     * Any other argument value is treated as a series when posting and fetching.
     */
    var type = "video"

    /**
     * Stays null until setupAdapter runs, so every adapter call is null-safe.
     */
    private var commentsAdapter: CommentsAdapter? = null

    var series: Series? = null
    var bottomSheetDialog: MediaBottomSheetDialog? = null
    /**
     * Paging cursor for series comments; null asks for the first page.
     */
    private var lastCommentTime: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCommentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is reached through the view model, so nothing happens here if the view
        // model was never created.
        viewModel?.presenter?.destroy()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The provider is scoped to this fragment and returns the instance already created for it,
        // if there is one.
        viewModel = ViewModelProvider(this, FragmentViewModelFactory2(this))
            .get(CommentViewDelegate::class.java)
        if (arguments != null && requireArguments().containsKey("type")) {
            type = arguments?.getString("type")!!
        }

        // Get the screen from where the comment is opened
        if (arguments?.containsKey("source_screen") == true) {
            val sourceScreen = arguments?.getString("source_screen")!!
        }

        // Whether the user is the video's creator is stored in dataLoaded and passed to the
        // adapter. A missing user gives false, and a missing creator id becomes -1.
        if (arguments?.containsKey("video_item") == true) {
            videoContentUnit = arguments?.getParcelable("video_item")
            // Set when the logged-in user is the creator of the video
            dataLoaded = user != null && (videoContentUnit?.creator?.id ?: -1) == user?.id
        }

        if (arguments?.containsKey("series") == true) {
            series = arguments?.getParcelable("series")
            // If both a video and a series are passed, this assignment runs last, so the series
            // creator decides the value.
            dataLoaded = user != null && (series?.creator?.id ?: -1) == user?.id
        }

        if (arguments?.containsKey("open_keyboard") == true) {
            val openKeyboard = arguments?.getBoolean("open_keyboard", false)!!
        }

        // The view model is already set at this point, so the first page can be requested.
        fetchComments(1)

        // Set details
        ImageLoader.loadWithDefaultOptions(binding.ivUserImage, user?.avatar)

        // Set up callback
        // Posts the typed text as a comment on the video or the series
        binding.tvPostComment.setOnClickListener {
            val contentText = binding.inputEt.text?.toString() ?: ""
            // With type "video" the id is the video's id, or 0 if there is none; with any other
            // type it is the series id, or 0.
            viewModel?.postComment(
                contentId = if ("video" == type) videoContentUnit?.id ?: 0 else series?.id
                    ?: 0, comment = contentText,
                type = if (("video" == type)) {
                    "video"
                } else {
                    "series"
                }
            )
        }
        setupAdapter()

        // Nested scrolling is enabled so the list can scroll inside its scrolling parent.
        ViewCompat.setNestedScrollingEnabled(binding.rcvItems, true)
        if (type.equals("video", ignoreCase = true)) {
            // The view event is logged only for the video type; the series fields are included and
            // are null when no series was passed.
            AnalyticsLogger.createEvent("video_comment_dialog_view_event")
                .putParam("video_id", videoContentUnit?.id)
                .putParam("video_slug", videoContentUnit?.slug)
                .putParam("video_title", videoContentUnit?.title)
                .putParam("series_id", series?.id)
                .putParam("series_slug", series?.slug)
                .putParam("series_title", series?.title)
                .putParam("status", "comment_dialog_viewed")
        }

        // Input listeners
        binding.inputEt.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) AppUtils2.hideKeyboard(view.context)
        }
        binding.inputEt.addTextChangedListener(
            LinkPreviewWatcher(this@CommentsFragment)
        )
        try {
            // The input gets focus half a second after setup; any exception from posting the task
            // is only printed.
            Handler().postDelayed({ binding.inputEt.requestFocus() }, 500L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupAdapter() {
        viewModel?.presenter?.mAppDisposable
        // The adapter starts empty, and pages are appended later through addItems.
        commentsAdapter = CommentsAdapter(
            requireActivity(),
            arrayListOf<Any>(),
            CommentActionListener(this),
            admin,
            dataLoaded
        )
        binding.rcvItems.layoutManager = CommentsAdapter.CustomLinearLayoutManager(requireActivity())
        binding.rcvItems.addItemDecoration(
            SpacingItemDecoration(
                0,
                0, 0, resources.getDimensionPixelSize(R.dimen.dp_24),
                resources.getDimensionPixelSize(R.dimen.dp_46),
                resources.getDimensionPixelSize(R.dimen.dp_24)
            )
        )
        binding.rcvItems.adapter = commentsAdapter
    }

    /**
     * Handles a new comment on the video. It clears the input, logs the action, posts an
     * UPDATE_COMMENT event with the video id (or -1) and appends the comment.
     */
    override fun onCommentPosted(response: CommentReplyBody) {
        // This also returns when there is no activity, because null != false is true. Every
        // callback that starts this way uses the same guard.
        if (activity?.isFinishing != false) return
        AppUtils2.hideKeyboard(requireContext())
        binding.states.hideEmptyState()
        binding.inputEt.setText("")
        val comment: Comment? = response.comment
        if (comment != null) {
            AnalyticsLogger.createEvent("video_comment_dialog_actions")
                .putParam("video_id", videoContentUnit?.id)
                .putParam("video_slug", videoContentUnit?.slug)
                .putParam("video_title", videoContentUnit?.title)
                .putParam("comment_id", comment.id)
                .putParam("series_id", series?.id)
                .putParam("series_slug", series?.slug)
                .putParam("series_title", series?.title)
                .putParam("status", "comment_added")
            EventBus.post(
                Event(
                    AppEvent.UPDATE_COMMENT,
                    videoContentUnit?.id ?: -1
                )
            )
            commentsAdapter?.addComment(comment)
            val size: Int = commentsAdapter?.items?.size ?: 0
            // The list scrolls to the last position, where the new comment was added; for 5 items
            // that is position 4.
            if (size > 0) binding.rcvItems.scrollToPosition(size - 1)
        }
    }

    /**
     * Video comments take a page number and the slug, or "" when there is none. Series comments
     * ignore the page and pass lastCommentTime, which is null on the first load.
     */
    fun fetchComments(page: Int) {
        if (type.equals("video", ignoreCase = true)) {
            viewModel?.fetchComments(
                if (videoContentUnit?.slug != null) videoContentUnit?.slug!! else "",
                page
            )
        } else {
            viewModel?.fetchReplies(
                if (series?.slug != null) series?.slug!! else "",
                lastCommentTime
            )
        }
    }

    /**
     * Does the same work as onCommentPosted, but for a series. The event carries the series id, or
     * -1.
     */
    override fun onCommentReported(body: CommentReplyBody) {
        if (activity?.isFinishing != false) return
        AppUtils2.hideKeyboard(requireContext())
        binding.states.hideEmptyState()
        binding.inputEt.setText("")
        val comment: Comment? = body.comment
        if (comment != null) {
            AnalyticsLogger.createEvent("home_feed_actions")
                .putParam("comment_id", comment.id)
                .putParam("series_id", series?.id)
                .putParam("series_slug", series?.slug)
                .putParam("series_title", series?.title)
                .putParam("status", "comment_added")
            EventBus.post(
                Event(
                    AppEvent.UPDATE_COMMENT,
                    series?.id ?: -1
                )
            )
            commentsAdapter?.addComment(comment)
            val size: Int = commentsAdapter?.items?.size ?: 0
            if (size > 0) binding.rcvItems.scrollToPosition(size - 1)
        }
    }

    /**
     * Adds a reply to a video comment when the response has one. It logs the reply id with a fixed
     * comment index of 0 and posts an UPDATE_COMMENT event with the video id.
     */
    override fun onCommentUpdated(response: CommentReplyBody) {
        if (activity?.isFinishing != false) return
        AppUtils2.hideKeyboard(requireContext())
        binding.states.hideEmptyState()
        if (response.reply != null) {
            AnalyticsLogger.createEvent("video_comment_dialog_actions")
                .putParam("video_id", videoContentUnit?.id)
                .putParam("video_slug", videoContentUnit?.slug)
                .putParam("video_title", videoContentUnit?.title)
                .putParam("comment_index", 0)
                .putParam("comment_id", null as String?)
                .putParam(
                    "reply_id",
                    if (response.reply != null) response.reply?.id else null
                )
                .putParam("series_id", series?.id)
                .putParam("series_slug", series?.slug)
                .putParam("series_title", series?.title)
                .putParam("status", "reply_added")
            EventBus.post(
                Event(
                    AppEvent.UPDATE_COMMENT,
                    videoContentUnit?.id ?: -1
                )
            )
            // The reply's commentId names its parent comment in the list
            if (response.reply != null && commentsAdapter != null) {
                commentsAdapter?.addReply(Comment(id = response.reply?.commentId), response.reply)
            }
        }
    }

    /**
     * The series version of onCommentUpdated. The analytics event is logged even when the response
     * has no reply, but only a non-null reply posts the event and updates the list.
     */
    override fun onReplyReported(response: CommentReplyBody) {
        if (activity?.isFinishing != false) return
        binding.states.hideEmptyState()
        AnalyticsLogger.createEvent("home_feed_actions")
            .putParam("comment_index", 0)
            .putParam("comment_id", null as String?)
            .putParam(
                "reply_id",
                if (response.reply != null) response.reply?.id else null
            )
            .putParam("series_id", series?.id)
            .putParam("series_slug", series?.slug)
            .putParam("series_title", series?.title)
            .putParam("status", "reply_added")
        if (response.reply != null) {
            EventBus.post(
                Event(
                    AppEvent.UPDATE_COMMENT,
                    series?.id ?: -1
                )
            )
            // The reply's commentId names its parent comment in the list
            if (response.reply != null && commentsAdapter != null) {
                commentsAdapter?.addReply(Comment(id = response.reply?.commentId), response.reply)
            }
        }
    }

    /**
     * Reloads the thread from the beginning and then shows the message. The cursor is cleared
     * before fetchComments, so a series reload requests its first page again.
     */
    override fun onToastMessage(message: String) {
        if (activity?.isFinishing != false) return
        binding.states.hideEmptyState()
        commentsAdapter?.reset()
        comments.clear()
        lastCommentTime = null
        fetchComments(1)

        showToast(message, 0)
    }

    /**
     * Copies the like state and like count of the given comment onto the matching row, matched by
     * id. Only the first match is updated, and it is passed as the change payload; if nothing
     * matches, the list is left as it is.
     */
    override fun onCommentBlocked(comment: Comment) {
        if (activity?.isFinishing != false) return
        binding.states.hideEmptyState()

        commentsAdapter?.let {
            for (i in it.items.indices) {
                val item = it.items[i]
                if (item is Comment) {
                    if (item.id == comment.id) {
                        item.isLiked = comment.isLiked
                        item.nLikes = comment.nLikes
                        it.items[i] = item
                        it.notifyItemChanged(i, item)
                        break
                    }
                }
            }
        }

    }

    // A loaded page of series comments (fetchReplies' result).
    override fun onReplyPosted(response: CommentReplyBody) {
        if (activity?.isFinishing != false) return
        binding.states.hideEmptyState()
        val newComments = response.comments
        if (newComments != null && newComments.isNotEmpty()) {
            // The time of the last loaded comment is the cursor for the next page
            lastCommentTime = newComments[newComments.size - 1].createdOn
            comments.addAll(newComments)
            // Builds the adapter first if it does not exist yet, so that a page arriving early is
            // not lost.
            if (commentsAdapter == null) setupAdapter()
            commentsAdapter?.addItems(
                response.comments as ArrayList<Any>,
                response.hasMore,
                (response.comments as ArrayList<Any>).size
            )
        } else {
            // An empty page with rows already shown leaves the list alone. The "be the first"
            // empty state appears only when nothing at all has been loaded.
            if (commentsAdapter != null && commentsAdapter!!.items.size != 0) return
            binding.states.setEmptyStateTitleV2(getString(R.string.be_the_first_one_to_comment))
        }
    }

    // A loaded page of video comments (fetchComments' result).
    override fun onReplyDeleted(response: CommentReplyBody) {
        if (activity?.isFinishing != false) return
        binding.states.hideEmptyState()
        val newComments = response.comments
        if (newComments != null && newComments.isNotEmpty()) {
            comments.addAll(newComments)
            commentsAdapter?.addItems(
                response.comments as ArrayList<Any>,
                response.hasMore,
                (response.comments as ArrayList<Any>).size
            )
        } else {
            if (commentsAdapter != null && commentsAdapter!!.items.size != 0) return
            binding.states.setEmptyStateTitleV2(getString(R.string.be_the_first_one_to_comment))
        }
    }

    /**
     * Removes a reply from the comment at parentPosition by rebinding that row with the reply as
     * payload. A COMMENT_REMOVED event is posted whether or not the row was updated.
     */
    override fun onReplyLiked(response: Reply, parentPosition: Int) {
        if (activity?.isFinishing != false) return
        binding.states.hideEmptyState()

        val items = commentsAdapter?.items

        if (items != null) {
            val item = items[parentPosition]
            if (item is Comment) {
                response.remove = true
                // The reply is passed as the payload with remove set, so the row can rebind from
                // it.
                commentsAdapter?.notifyItemChanged(parentPosition, response)
            }
        }
        EventBus.post(Event(AppEvent.COMMENT_REMOVED, response))
    }

    /**
     * Removes the comment with a matching id from the list, handles the 0 entry around the
     * removal, and shows the empty state once no rows are left.
     */
    override fun onCommentLiked(comment: Comment, position: Int) {
        if (activity?.isFinishing != false) return

        binding.states.hideEmptyState()
        commentsAdapter?.let { adapter ->
            val items: ArrayList<Any> = adapter.items
            // The entry 0 is taken out while the comment is removed and put back when more than six items remain
            val hasHiddenItems: Boolean = items.contains(0)

            if (hasHiddenItems) {
                val markerIndex = items.indexOf(0)
                items.remove(0)
                adapter.notifyItemRemoved(markerIndex)
            }
            for (index in items.indices) {
                if (items[index] is Comment) {
                    if ((items[index] as Comment).id == comment.id) {
                        items.removeAt(index)
                        adapter.notifyItemRemoved(index)
                        break
                    }
                }
            }
            // For example, 9 items with the 0 entry at the end become 8 after taking it out and 7
            // after removing the comment. Since 7 > 6, the entry goes back at index 7. Starting
            // from 7 items leaves 5, so it stays out.
            if (items.size > 6 && hasHiddenItems) {
                items.add(0)
                adapter.notifyItemInserted(items.size - 1)
            }
        }
        // The event is posted even when there is no adapter.
        EventBus.post(Event(AppEvent.COMMENT_REMOVED, comment))
        commentsAdapter?.let {
            if (it.items.size == 0) {
                binding.states.setEmptyStateTitleV2(getString(R.string.be_the_first_one_to_comment))
                return
            }
        }
    }

    /**
     * Only the empty state is cleared; the message is not shown.
     */
    override fun onReportFailed(errorCode: Int, message: String) {
        binding.states.hideEmptyState()
    }

    override fun onUnlikeFailed(errorCode: Int, message: String) {
        binding.states.hideEmptyState()
    }

    override fun onDislikeFailed(errorCode: Int, message: String) {
        if (activity?.isFinishing != false) return
        binding.states.hideEmptyState()
        showToast(message, 0)
    }

    /**
     * The error is shown as the empty state only when the list is empty. A connection error gets
     * its own text, and any other error shows the server message.
     */
    override fun onLikeFailed(errorCode: Int, message: String) {
        if (activity?.isFinishing != false) return
        binding.states.hideEmptyState()
        if (commentsAdapter != null && commentsAdapter!!.items.size != 0) return
        if (errorCode == ErrorCode.CONNECTION_OFF.code) {
            binding.states.setEmptyStateTitleV2(getString(R.string.connection_off))
            return
        }
        binding.states.setEmptyStateTitleV2(message)
    }

    /**
     * Shows the message, clears the empty state, and drops focus and the keyboard so the typed
     * text stays in the input.
     */
    override fun onUpdateFailed(errorCode: Int, message: String) {
        if (activity?.isFinishing != false) return
        showToast(message, 0)

        binding.states.hideEmptyState()
        binding.inputEt.clearFocus()
        AppUtils2.hideKeyboard(requireContext())
    }

    /**
     * Follows the same rules as onLikeFailed: existing rows stay visible, and the error is shown
     * only when the list is empty.
     */
    override fun onDeleteFailed(errorCode: Int, message: String) {
        if (activity?.isFinishing != false) return
        binding.states.hideEmptyState()
        if (commentsAdapter != null && commentsAdapter!!.items.size != 0) return
        if (errorCode == ErrorCode.CONNECTION_OFF.code) {
            binding.states.setEmptyStateTitleV2(getString(R.string.connection_off))
            return
        }
        binding.states.setEmptyStateTitleV2(message)
    }

    /**
     * Handles a failed post the same way as onUpdateFailed, and the unsent text is kept in the
     * input.
     */
    override fun onPostFailed(errorCode: Int, message: String) {
        if (activity?.isFinishing != false) return
        showToast(message, 0)

        binding.states.hideEmptyState()
        binding.inputEt.clearFocus()
        AppUtils2.hideKeyboard(requireContext())
    }

    /**
     * Clears the empty state and shows the message as a toast, leaving the list unchanged.
     */
    override fun onBlockFailed(errorCode: Int, message: String) {
        if (activity?.isFinishing != false) return
        binding.states.hideEmptyState()
        showToast(message, 0)
    }

    /**
     * Like onReportFailed, this only clears the empty state.
     */
    override fun onHideFailed(errorCode: Int, message: String) {
        binding.states.hideEmptyState()
    }

    /**
     * Reports the lost connection as a toast and leaves the list as it is.
     */
    override fun onConnectionOff(errorCode: Int, message: String) {
        if (activity?.isFinishing != false) return
        binding.states.hideEmptyState()
        showToast(message, 0)
    }
}
