/*
 * Shows the comment thread of a video, a series or a community post, with an inner reply box for
 * one comment's replies. The "type" argument decides which view model request each fetch, post,
 * like and hide uses. Results come back through the CommentsFragmentModule.Listener overrides,
 * which update CommentsAdapter for the main list and ReplyAdapter1 for the box, and publish
 * UPDATE_COMMENT or COMMENT_REMOVED on RxBus. commentPos and comment, stored by showReplyBox, tell
 * later reply posts, box paging and box likes which comment is open. Series pages follow a
 * lastCommentTime cursor, while the other types use page numbers.
 */
package com.elsator.android.views.commentsFragment

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsator.android.R
import com.elsator.android.data.model.Answer
import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.CommentReplyBody
import com.elsator.android.data.model.CommunityPost
import com.elsator.android.data.model.CommunityPostApiResponse
import com.elsator.android.data.model.Reply
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.FragmentCommentsBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.manager.OpenGraphParserTask
import com.elsator.android.network.HTTPStatus
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.TimeUtils
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.commonAdapter.CommentsAdapter
import com.elsator.android.views.commonAdapter.ItemDecoration
import com.elsator.android.views.commonAdapter.ReplyAdapter1
import com.elsator.android.views.dialogs.CustomBottomSheetDialog
import com.elsator.android.views.selfProfile.SelfProfileFragment
import java.util.Locale

class CommentsFragment : BaseFragment(), CommentsFragmentModule.Listener {

    /**
     * Inflated in onCreateView. Every other method reads it, so nothing here may run before the
     * view exists; the fragment lifecycle calls onCreateView before onActivityCreated.
     */
    lateinit var binding: FragmentCommentsBinding
    /**
     * Gathers every comment page that the fetch callbacks deliver and is cleared on a block
     * success. The adapter does not share it: setAdapter gives the adapter its own empty list.
     */
    var items = ArrayList<Comment>()
    var viewModel: CommentsFragmentViewModel? = null
    var adapter: CommentsAdapter? = null
    var replyAdapter: ReplyAdapter1? = null
    var videoItem: VideoContentUnit? = null
    var series: Series? = null
    var communityPost: CommunityPost? = null
    var answer: Answer? = null
    /**
     * Stays video when the arguments carry no type. In fetchData and in posting, any value other
     * than video or community takes the series path.
     */
    var commentsType: String = VIDEO_TYPE
    /**
     * Row of the comment whose reply box is open. Reply posting and box reply likes pass it along,
     * so the result can find that comment in the main list.
     */
    var commentPos: Int = 0
    /**
     * The comment whose reply box is open, stored by showReplyBox. It is null until a box is
     * opened for the first time. The reply box callbacks and onAddReplySuccess read it to find the
     * parent id.
     */
    var comment: Comment? = null
    var openKeyBoard: Boolean = false
    var sourceScreen: String = ""
    /**
     * Paging cursor for series: the createdOn of the last series comment received, or null for the
     * first page. For example, a page whose last comment has createdOn T sets it to T, and the
     * next series fetch sends T.
     */
    var lastCommentTime: String? = null

    companion object {
        /**
         * These are the values stored under the "type" key by the newInstance overloads, and the
         * values the branches below compare against.
         */
        val VIDEO_TYPE = "video"
        val SERIES_TYPE = "series"
        val COMMUNITY_POST_TYPE = "community"
        val TAG = CommentsFragment::class.java.simpleName

        /**
         * Builds the video variant. It writes no source_screen, so sourceScreen stays empty. The
         * series, when given, is read only for analytics properties and a second creator check.
         */
        fun newInstance(
            videoItem: VideoContentUnit?,
            openKeyBoard: Boolean = false,
            series: Series? = null
        ): CommentsFragment {
            val b = Bundle()
            val f = CommentsFragment()
            b.putString("type", VIDEO_TYPE)
            b.putParcelable("video_item", videoItem)
            b.putBoolean("open_keyboard", openKeyBoard)
            if (series != null) {
                b.putParcelable("series", series)
            }
            f.arguments = b
            return f
        }

        /**
         * Series variant. A null series is still put, so the "series" key exists and
         * onActivityCreated passes -1 to isSelfUser. Later series requests then use an empty slug.
         */
        fun newInstance(series: Series? = null, sourceScreen: String): CommentsFragment {
            val b = Bundle()
            val f = CommentsFragment()
            b.putString("type", SERIES_TYPE)
            b.putParcelable("series", series)
            b.putString("source_screen", sourceScreen)
            f.arguments = b
            return f
        }

        /**
         * Community variant. Posts are addressed by id, and the calls below fall back to -1 when
         * the post is null.
         */
        fun newInstance(post: CommunityPost? = null, sourceScreen: String): CommentsFragment {
            val b = Bundle()
            val f = CommentsFragment()
            b.putString("type", COMMUNITY_POST_TYPE)
            b.putParcelable("post", post)
            b.putString("source_screen", sourceScreen)
            f.arguments = b
            return f
        }
    }

    /**
     * Requests one page for the current type. Video and community treat start as a page number.
     * Series ignores start and sends lastCommentTime, so for series the page numbers from
     * onPagination make no difference. A missing slug or id becomes "" or -1.
     */
    private fun fetchData(start: Int) {
        if (commentsType.equals(VIDEO_TYPE, true)) {
            viewModel?.fetchComments(videoItem?.slug ?: "", start)
        } else if (commentsType.equals(COMMUNITY_POST_TYPE, true)) {
            viewModel?.fetchCommunityPostComments(communityPost?.id ?: -1, start)
        } else {
            viewModel?.fetchSeriesComments(series?.slug ?: "", lastCommentTime)
        }
    }

    /**
     * Reads the arguments, asks for the first page, then wires the input, the adapters and the
     * link preview.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The factory gets this fragment; request results come back to it through the Listener
        // overrides below.
        viewModel = ViewModelProvider(this, FragmentViewModelFactory(this))
            .get(CommentsFragmentViewModel::class.java)
        val args = arguments
        if (args != null && args.containsKey("type")) {
            commentsType = args.getString("type")!!
        }

        if (args != null && args.containsKey("source_screen")) {
            sourceScreen = args.getString("source_screen")!!
        }
        // containsKey is true even when the stored parcelable is null, and then isSelfUser gets
        // -1. When both a video and a series are present, isSelfUser runs for the video creator
        // first and then for the series creator. A post, if present, is checked last.
        if (args != null && args.containsKey("video_item")) {
            videoItem = args.getParcelable("video_item")
            isSelfUser(videoItem?.creator?.id ?: -1)
        }

        if (args != null && args.containsKey("series")) {
            series = args.getParcelable("series")
            isSelfUser(series?.creator?.id ?: -1)
        }

        if (args != null && args.containsKey("post")) {
            communityPost = args.getParcelable("post")
            isSelfUser(communityPost?.user?.id ?: -1)
        }
        // Only the keyboard flag is copied here. It defaults to false when the key is missing.
        if (args != null && (args.containsKey("open_keyboard"))) {
            this.openKeyBoard = args.getBoolean("open_keyboard", false)
        }

        // The first page is requested here, before setAdapter and setReplyAdapter run further down
        // in this same method.
        fetchData(1)
        val user = getSelfUser()
        val name = user?.name ?: getString(R.string.elsator_user)
        // The name is passed for the fallback when there is no avatar. It defaults to the
        // elsator_user string when there is no signed-in user name.
        ImageManager.loadCircularImageFallBack(binding.ivUserImage, getSelfUser()?.avatar, name)
        binding.tvPostComment?.setOnClickListener { onPostCommentClick(it) }
        binding.ivBack?.setOnClickListener { onBackOrCommentsClick(it) }
        // setReplyAdapter has to run before any showReplyBox, because showReplyBox fills
        // replyAdapter through a null-safe call and would otherwise skip the rows silently.
        setAdapter()
        setReplyAdapter()
        ViewCompat.setNestedScrollingEnabled(binding.rcvItems, true)
        // The view event fires only for the video type. Series and community opening are not
        // reported here.
        if (commentsType.equals(VIDEO_TYPE, true)) {
            //fire event
            EventsManager.setEventName("video_comment_dialog_view_event")
                .addProperty("video_id", videoItem?.id)
                .addProperty("video_slug", videoItem?.slug)
                .addProperty("video_title", videoItem?.title)
                .addProperty("series_id", series?.id)
                .addProperty("series_slug", series?.slug)
                .addProperty("series_title", series?.title)
                .addProperty("status", "comment_dialog_viewed")
                .fire()
        }

        // This replaces any earlier focus listener with one that does nothing.
        binding.inputEt?.onFocusChangeListener =
            View.OnFocusChangeListener { _, _ -> }
        // Drives the link preview. While there is text and the preview is hidden, the first link
        // found starts one OpenGraphParserTask, and when it completes the preview is shown. Once
        // the preview is visible, further typing starts no new parse. Emptying the text hides it
        // again, and the next link typed is parsed anew.
        binding.inputEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s.toString()
                val valid = CommonUtil.textIsNotEmpty(text)
                if (valid) {
                    if (binding.previewLinkLayoutWhite.root.visibility == View.GONE) {
                        val links = CommonUtil.getLinksFromText(text)
                        if (links.size > 0) {
                            // parse the first link in the background to build a preview
                            viewModel?.mBaseModule?.disposable?.add(
                                OpenGraphParserTask(requireContext(), links[0])
                                    .callable {
                                        binding.previewLinkLayoutWhite.root.visibility = View.VISIBLE
                                    }
                            )
                        }
                    }
                } else {
                    // Empty text hides the preview whether or not it was showing.
                    binding.previewLinkLayoutWhite.root.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        showKeyboard()
    }

    /**
     * The guard drops the result when the activity is gone or finishing, because a response can
     * arrive after the screen has closed. On failure the input text is kept so it can be sent
     * again.
     */
    override fun onAddCommentFailure(statusCode: Int, message: String) {
        val fragActivity = activity
        if (fragActivity != null && !fragActivity.isFinishing) {
            showToast(message, Toast.LENGTH_SHORT)
            binding.states?.hideViewItself()
            binding.inputEt?.clearFocus()
            CommonUtil.hideKeyboard(requireContext())
        }
    }

    /**
     * Handles a posted comment for the video and community types. The input is cleared even when
     * the response carries no comment. With a comment, listeners are told through RxBus, the
     * comment is appended and the list scrolls to the last row. For example, 5 rows after the add
     * scroll to position 4.
     */
    override fun onAddCommentSuccess(response: CommentReplyBody) {
        val fragActivity = activity
        if (fragActivity != null && !fragActivity.isFinishing) {
            CommonUtil.hideKeyboard(requireContext())
            binding.states?.hideViewItself()
            binding.inputEt?.setText("")
            if (response.comment != null) {
                // The community event carries the post id and the new comment. The other branch
                // sends only the video id, or -1 when there is no video.
                if (commentsType == COMMUNITY_POST_TYPE) {
                    RxBus.publish(
						RxEvent.Action(
							RxEventType.UPDATE_COMMENT,
							communityPost?.id ?: -1,
							response.comment
						)
					)
                } else {
                    //fire event
                    EventsManager.setEventName("video_comment_dialog_actions")
                        .addProperty("video_id", videoItem?.id)
                        .addProperty("video_slug", videoItem?.slug)
                        .addProperty("video_title", videoItem?.title)
                        .addProperty("comment_id", response.comment?.id)
                        .addProperty("series_id", series?.id)
                        .addProperty("series_slug", series?.slug)
                        .addProperty("series_title", series?.title)
                        .addProperty("status", "comment_added")
                        .fire()
                    RxBus.publish(RxEvent.Action(RxEventType.UPDATE_COMMENT, videoItem?.id ?: -1))
                }
                adapter?.addItem(response.comment)
                // Reading adapter!! is guarded by the null check, so itemCount stays 0 and nothing
                // scrolls when no adapter exists.
                var itemCount = 0
                if (adapter != null) {
                    itemCount = adapter!!.itemCount
                }
                if (itemCount > 0) {
                    binding.rcvItems?.scrollToPosition(itemCount - 1)
                }
            }
        }
    }

    override fun onAddReplyFailure(statusCode: Int, message: String) {
        val fragActivity = activity
        if (fragActivity != null && !fragActivity.isFinishing) {
            showToast(message, Toast.LENGTH_SHORT)
            binding.states?.hideViewItself()
            binding.inputEt?.clearFocus()
            CommonUtil.hideKeyboard(requireContext())
        }
    }

    /**
     * Needs this.comment. The reply branch of onPostCommentClick only runs while commentCont is
     * visible, and showReplyBox stores comment before making it visible. The input text is not
     * cleared here.
     */
    override fun onAddReplySuccess(commentPos: Int, response: CommentReplyBody) {
        val fragActivity = activity
        if (fragActivity != null && !fragActivity.isFinishing) {
            CommonUtil.hideKeyboard(requireContext())
            binding.states?.hideViewItself()
            if (response.reply != null) {
                if (commentsType == COMMUNITY_POST_TYPE) {
                    RxBus.publish(
						RxEvent.Action(
							RxEventType.UPDATE_COMMENT,
							communityPost?.id ?: -1
						)
					)
                } else {
                    //fire event
                    EventsManager.setEventName("video_comment_dialog_actions")
                        .addProperty("video_id", videoItem?.id)
                        .addProperty("video_slug", videoItem?.slug)
                        .addProperty("video_title", videoItem?.title)
                        .addProperty("comment_index", commentPos)
                        .addProperty("comment_id", comment?.id)
                        .addProperty("reply_id", response.reply?.id)
                        .addProperty("series_id", series?.id)
                        .addProperty("series_slug", series?.slug)
                        .addProperty("series_title", series?.title)
                        .addProperty("status", "reply_added")
                        .fire()
                    RxBus.publish(RxEvent.Action(RxEventType.UPDATE_COMMENT, videoItem?.id ?: -1))
                }
                // The reply goes into the box list and into that comment's inline replies in the
                // main list, so both views stay in step.
                replyAdapter?.addItem(response.reply)
                adapter?.addReply(comment!!, response.reply)
            }
        }
    }

    /**
     * Only the progress is hidden. No message is shown and the input keeps its text.
     */
    override fun onAddSeriesCommentFailure(statusCode: Int, message: String) {
        binding.states?.hideViewItself()
    }

    override fun onAddSeriesCommentReplyFailure(statusCode: Int, message: String) {
        binding.states?.hideViewItself()
    }

    /**
     * The analytics event fires before the null check, so it goes out even when the response has
     * no reply. The keyboard is not hidden on this path.
     */
    override fun onAddSeriesCommentReplySuccess(commentPos: Int, response: CommentReplyBody) {
        val fragActivity = activity
        if (fragActivity != null && !fragActivity.isFinishing) {
            binding.states?.hideViewItself()

            //fire event
            EventsManager.setEventName("home_feed_actions")
                .addProperty("comment_index", commentPos)
                .addProperty("comment_id", comment?.id)
                .addProperty("reply_id", response.reply?.id)
                .addProperty("series_id", series?.id)
                .addProperty("series_slug", series?.slug)
                .addProperty("series_title", series?.title)
                .addProperty("status", "reply_added")
                .fire()

            // When a reply is present, it updates the box and the main list the same way the video
            // reply path does, keyed on this.comment.
            if (response.reply != null) {
                RxBus.publish(RxEvent.Action(RxEventType.UPDATE_COMMENT, series?.id ?: -1))

                replyAdapter?.addItem(response.reply)
                adapter?.addReply(comment!!, response.reply)
            }
        }
    }

    /**
     * Series counterpart of onAddCommentSuccess. It clears the input, and when a comment returns
     * it publishes with the series id (-1 if none), appends the comment and scrolls to the end.
     */
    override fun onAddSeriesCommentSuccess(response: CommentReplyBody) {
        val fragActivity = activity
        if (fragActivity != null && !fragActivity.isFinishing) {
            CommonUtil.hideKeyboard(requireContext())
            binding.states?.hideViewItself()
            binding.inputEt?.setText("")
            if (response.comment != null) {
                EventsManager.setEventName("home_feed_actions")
                    .addProperty("comment_id", response.comment?.id)
                    .addProperty("series_id", series?.id)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("series_title", series?.title)
                    .addProperty("status", "comment_added")
                    .fire()

                RxBus.publish(RxEvent.Action(RxEventType.UPDATE_COMMENT, series?.id ?: -1))

                adapter?.addItem(response.comment)
                var itemCount = 0
                if (adapter != null) {
                    itemCount = adapter!!.itemCount
                }
                if (itemCount > 0) {
                    binding.rcvItems?.scrollToPosition(itemCount - 1)
                }
            }
        }
    }

    override fun onCommentHideFailure(statusCode: Int, message: String) {
        val fragActivity = activity
        if (fragActivity != null && !fragActivity.isFinishing) {
            binding.states?.hideViewItself()
            showToast(message, Toast.LENGTH_SHORT)
        }
    }

    /**
     * Removes the comment from the main list and publishes COMMENT_REMOVED with the comment
     * object. If no rows remain, the empty-state prompt takes their place.
     */
    override fun onCommentHideSuccess(comment: Comment, commentPos: Int) {
        val fragActivity = activity
        if (fragActivity != null && !fragActivity.isFinishing) {
            binding.states?.hideViewItself()
            adapter?.removeItem(comment)
            RxBus.publish(RxEvent.Action(RxEventType.COMMENT_REMOVED, comment))
            if (adapter?.itemCount == 0) {
                binding.states?.setEmptyStateTitleV2(
                    getString(R.string.be_the_first_one_to_comment)
                )
            }
        }
    }

    /**
     * The error is shown only when no rows are listed, so a failed later page keeps the rows
     * already shown. CONNECTION_OFF maps to the connection_off string; any other code shows the
     * server message.
     */
    override fun onCommunityPostCommentsAPIFailure(statusCode: Int, message: String) {
        val fragActivity = activity
        if (fragActivity != null && !fragActivity.isFinishing) {
            binding.states?.hideViewItself()
            if (adapter == null || adapter!!.itemCount == 0) {
                if (statusCode == HTTPStatus.CONNECTION_OFF.code) {
                    binding.states?.setEmptyStateTitleV2(getString(R.string.connection_off))
                } else {
                    binding.states?.setEmptyStateTitleV2(message)
                }
            }
        }
    }

    /**
     * Unlike the video handler, this one creates the adapter if it is missing before adding rows.
     * hasMore and the page size go to the adapter for its pagination.
     */
    override fun onCommunityPostCommentsAPISuccess(response: CommunityPostApiResponse) {
        val fragActivity = activity
        if (fragActivity != null && !fragActivity.isFinishing) {
            binding.states?.hideViewItself()
            val comments = response.comments
            if (comments != null && comments.isNotEmpty()) {
                items.addAll(comments)

                if (adapter == null) {
                    setAdapter()
                }
                adapter?.addItems(comments as ArrayList<Any>, response.hasMore, comments.size)
            } else {
                // An empty page shows the first-comment prompt only when nothing is listed. An
                // empty later page leaves the existing rows alone.
                if (adapter == null || adapter!!.itemCount == 0) {
                    binding.states?.setEmptyStateTitleV2(
                        getString(R.string.be_the_first_one_to_comment)
                    )
                }
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCommentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * viewModel.destroy runs after the framework's own teardown, once for each fragment instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel?.destroy()
    }

    override fun onFetchCommentsFailure(statusCode: Int, message: String) {
        val fragActivity = activity
        if (fragActivity != null && !fragActivity.isFinishing) {
            binding.states?.hideViewItself()
            if (adapter == null || adapter!!.itemCount == 0) {
                if (statusCode == HTTPStatus.CONNECTION_OFF.code) {
                    binding.states?.setEmptyStateTitleV2(getString(R.string.connection_off))
                } else {
                    binding.states?.setEmptyStateTitleV2(message)
                }
            }
        }
    }

    /**
     * Video counterpart. It never creates the adapter, so it relies on setAdapter having run in
     * onActivityCreated; with no adapter the page is still stored in items but not shown.
     */
    override fun onFetchCommentsSuccess(response: CommentReplyBody) {
        val fragActivity = activity
        if (fragActivity != null && !fragActivity.isFinishing) {
            binding.states?.hideViewItself()
            val comments = response.comments
            if (comments != null && comments.isNotEmpty()) {
                items.addAll(comments)
                adapter?.addItems(comments as ArrayList<Any>, response.hasMore, comments.size)
            } else {
                if (adapter == null || adapter!!.itemCount == 0) {
                    binding.states?.setEmptyStateTitleV2(
                        getString(R.string.be_the_first_one_to_comment)
                    )
                }
            }
        }
    }

    override fun onFetchRepliesFailure(statusCode: Int, message: String) {
        val fragActivity = activity
        if (fragActivity != null && !fragActivity.isFinishing) {
            showToast(message, Toast.LENGTH_SHORT)
        }
    }

    override fun onFetchRepliesForBoxFailure(statusCode: Int, message: String) {}

    /**
     * Appends another page of replies to the reply box. An empty or null page changes nothing, and
     * failures of this request are ignored.
     */
    override fun onFetchRepliesForBoxSuccess(response: CommentReplyBody) {
        val fragActivity = activity
        if (fragActivity != null && !fragActivity.isFinishing) {
            val replies = response.replies
            if (replies != null && replies.isNotEmpty()) {
                replyAdapter?.addItems(replies as ArrayList<Any>, response.hasMore, replies.size)
            }
        }
    }

    /**
     * Passes the whole response to the adapter together with commentPos, so the adapter can fill
     * that comment's inline replies in the main list.
     */
    override fun onFetchRepliesSuccess(commentPos: Int, response: CommentReplyBody) {
        val fragActivity = activity
        if (fragActivity != null && !fragActivity.isFinishing) {
            adapter?.addReply(commentPos, response)
        }
    }

    override fun onFetchSeriesCommentRepliesFailure(statusCode: Int, message: String) {
        val fragActivity = activity
        if (fragActivity != null && !fragActivity.isFinishing) {
            showToast(message, Toast.LENGTH_SHORT)
        }
    }

    override fun onFetchSeriesCommentRepliesForBoxFailure(statusCode: Int, message: String) {
    }

    override fun onFetchSeriesCommentRepliesForBoxSuccess(response: CommentReplyBody) {
        val fragActivity = activity
        if (fragActivity != null && !fragActivity.isFinishing) {
            val replies = response.replies
            if (replies != null && replies.isNotEmpty()) {
                replyAdapter?.addItems(replies as ArrayList<Any>, response.hasMore, replies.size)
            }
        }
    }

    override fun onFetchSeriesCommentRepliesSuccess(commentPos: Int, response: CommentReplyBody) {
        val fragActivity = activity
        if (fragActivity != null && !fragActivity.isFinishing) {
            adapter?.addReply(commentPos, response)
        }
    }

    override fun onFetchSeriesCommentsFailure(statusCode: Int, message: String) {
        val fragActivity = activity
        if (fragActivity != null && !fragActivity.isFinishing) {
            binding.states?.hideViewItself()
            if (adapter == null || adapter!!.itemCount == 0) {
                if (statusCode == HTTPStatus.CONNECTION_OFF.code) {
                    binding.states?.setEmptyStateTitleV2(getString(R.string.connection_off))
                } else {
                    binding.states?.setEmptyStateTitleV2(message)
                }
            }
        }
    }

    /**
     * Like the community handler, this creates the adapter if it is missing, and it also moves the
     * series cursor forward.
     */
    override fun onFetchSeriesCommentsSuccess(response: CommentReplyBody) {
        val fragActivity = activity
        if (fragActivity != null && !fragActivity.isFinishing) {
            binding.states?.hideViewItself()
            val comments = response.comments
            if (comments != null && comments.isNotEmpty()) {
                // The cursor moves to the createdOn of this page's last comment before the rows
                // are added. For example, a page of 10 sets lastCommentTime from comments[9].
                lastCommentTime = comments[comments.size - 1].createdOn
                items.addAll(comments)
                if (adapter == null) {
                    setAdapter()
                }
                adapter?.addItems(comments as ArrayList<Any>, response.hasMore, comments.size)
            } else {
                if (adapter == null || adapter!!.itemCount == 0) {
                    binding.states?.setEmptyStateTitleV2(
                        getString(R.string.be_the_first_one_to_comment)
                    )
                }
            }

        }
    }

    /**
     * A failed comment like only hides the progress; the row keeps whatever state the adapter
     * shows.
     */
    override fun onLikeDislikeFailure(statusCode: Int, message: String) {
        binding.states?.hideViewItself()
    }

    override fun onLikeDislikeReplyFailure(statusCode: Int, message: String) {
    }

    /**
     * Updates the reply in the main list by comment and reply position. The reply box is not
     * touched on this path.
     */
    override fun onLikeDislikeReplySuccess(commentPos: Int, replyPos: Int, reply: Reply) {
        val fragActivity = activity
        if (fragActivity != null && !fragActivity.isFinishing) {
            adapter?.updateLikeDislikeReply(commentPos, replyPos, reply)
        }
    }

    override fun onLikeDislikeSeriesCommentReplyFailure(statusCode: Int, message: String) {
    }

    /**
     * Updates the reply in the main list by position. In the box it is updated by the reply
     * itself, but only when the box holds rows.
     */
    override fun onLikeDislikeSeriesCommentReplySuccess(
        commentPos: Int,
        replyPos: Int,
        reply: Reply
    ) {
        val fragActivity = activity
        if (fragActivity != null && !fragActivity.isFinishing) {
            adapter?.updateLikeDislikeReply(commentPos, replyPos, reply)

            if (replyAdapter != null && replyAdapter!!.itemCount > 0) {
                replyAdapter?.updateLikeDislikeItem(reply)
            }
        }
    }

    override fun onLikeDislikeSuccess(comment: Comment) {
        val fragActivity = activity
        if (fragActivity != null && !fragActivity.isFinishing) {
            binding.states?.hideViewItself()
            adapter?.updateLikeDislikeItem(comment)
        }
    }

    override fun onReplyHideFailure(statusCode: Int, message: String) {
        val fragActivity = activity
        if (fragActivity != null && !fragActivity.isFinishing) {
            binding.states?.hideViewItself()
            showToast(message, Toast.LENGTH_SHORT)
        }
    }

    /**
     * Removes the reply from the comment at commentPos in the main list and publishes
     * COMMENT_REMOVED with the reply. The reply box list is left as it is.
     */
    override fun onReplyHideSuccess(response: Reply, commentPos: Int, replyPos: Int) {
        val fragActivity = activity
        if (fragActivity != null && !fragActivity.isFinishing) {
            binding.states?.hideViewItself()
            adapter?.removeReply(response, commentPos)
            RxBus.publish(RxEvent.Action(RxEventType.COMMENT_REMOVED, response))
        }
    }

    override fun onSeriesLikeDislikeFailure(statusCode: Int, message: String) {
        binding.states?.hideViewItself()
    }

    override fun onSeriesLikeDislikeSuccess(comment: Comment) {
        val fragActivity = activity
        if (fragActivity != null && !fragActivity.isFinishing) {
            binding.states?.hideViewItself()
            adapter?.updateLikeDislikeItem(comment)
        }
    }

    override fun onUserBlockToCommentFailure(statusCode: Int, message: String) {
        val fragActivity = activity
        if (fragActivity != null && !fragActivity.isFinishing) {
            binding.states?.hideViewItself()
            showToast(message, Toast.LENGTH_SHORT)
        }
    }

    /**
     * Reloads from scratch. The adapter and items are cleared and lastCommentTime is reset to null
     * before fetchData(1), so a series reload starts from its first page instead of continuing
     * from the old cursor.
     */
    override fun onUserBlockToCommentSuccess(message: String) {
        val fragActivity = activity
        if (fragActivity != null && !fragActivity.isFinishing) {
            binding.states?.hideViewItself()
            adapter?.clearData()
            items.clear()
            lastCommentTime = null
            fetchData(1)
            showToast(message, Toast.LENGTH_SHORT)
        }
    }

    /**
     * Back button. When the reply box is hidden (commentCont GONE) it leaves the screen; otherwise
     * it returns from the box to the comment list.
     */
    private fun onBackOrCommentsClick(v: View) {
        if (binding.commentCont?.visibility == View.GONE) {
            CommonUtil.hideKeyboard(requireContext())
            popBackStack()
        } else {
            showComments()
        }
    }

    /**
     * Switches the input back to comment mode. onPostCommentClick checks commentCont visibility,
     * so hiding it here makes the next post a top-level comment. Any half-typed reply is
     * discarded.
     */
    fun showComments() {
        binding.inputEt?.setText("")
        binding.inputEt?.hint = getString(R.string.drop_a_comment_ask_a_question)
        binding.rcvItems?.visibility = View.VISIBLE
        binding.commentCont?.visibility = View.GONE
    }

    /**
     * Waits 500 ms, then focuses the input and opens the keyboard. If the fragment was detached or
     * the activity closed during the wait, it does neither. Handler() binds to the calling
     * thread's looper, and the catch covers the exception it throws on a thread without one.
     */
    fun showKeyboard() {
        try {
            Handler().postDelayed({
                val act = activity
                val valid = (act != null) && !act.isFinishing
                if (valid && isAdded) {
                    binding.inputEt?.requestFocus()
                    CommonUtil.showKeyboard(binding.inputEt, requireContext())
                }
            }, 500L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Posts the input text. Empty text does nothing. The progress check blocks a second send while
     * one is pending, and each result callback hides the progress again. With the reply box open
     * it posts a reply to this.comment at commentPos; otherwise it posts a top-level comment.
     */
    private fun onPostCommentClick(v: View) {
        // The local named comment holds the typed text and shadows the field, which is why the
        // parent is read as this.comment.
        val comment = binding.inputEt?.text.toString()
        if (CommonUtil.textIsNotEmpty(comment)) {
            if (binding.states?.isProgressShown() == false) {
                binding.states?.showProgress()
                // The preview is hidden as soon as a post starts, so the next link typed can start
                // a new parse.
                binding.previewLinkLayoutWhite.root.visibility = View.GONE
                if (binding.commentCont?.visibility == View.VISIBLE) {
                    if (commentsType.equals(VIDEO_TYPE, true)) {
                        //fire event
                        EventsManager.setEventName("video_comment_dialog_actions")
                            .addProperty("video_id", videoItem?.id)
                            .addProperty("status", "reply_add_post_clicked")
                            .addProperty("video_slug", videoItem?.slug)
                            .addProperty("video_title", videoItem?.title)
                            .addProperty("comment_id", this.comment?.id)
                            .addProperty("series_id", series?.id)
                            .addProperty("series_slug", series?.slug)
                            .addProperty("series_title", series?.title)
                            .addProperty("reply_text", comment)
                            .fire()

                        viewModel?.addReply(
                            commentPos,
                            comment,
                            this.comment?.id ?: -1
                        )
                    } else if (commentsType.equals(COMMUNITY_POST_TYPE, true)) {
                        viewModel?.addCommunityPostReply(
                            commentPos,
                            comment,
                            this.comment?.id ?: -1
                        )
                    } else {
                        viewModel?.addSeriesCommentReply(
                            commentPos,
                            comment,
                            this.comment?.id ?: -1
                        )
                    }
                } else {
                    if (commentsType.equals(VIDEO_TYPE, true)) {
                        //fire event
                        EventsManager.setEventName("video_comment_dialog_actions")
                            .addProperty("video_id", videoItem?.id)
                            .addProperty("video_slug", videoItem?.slug)
                            .addProperty("video_title", videoItem?.title)
                            .addProperty("comment_text", comment)
                            .addProperty("series_id", series?.id)
                            .addProperty("series_slug", series?.slug)
                            .addProperty("series_title", series?.title)
                            .addProperty("status", "comment_add_post_clicked")
                            .fire()
                        viewModel?.addComment(comment, videoItem?.slug ?: "")
                    } else if (commentsType.equals(COMMUNITY_POST_TYPE, true)) {
                        viewModel?.addCommunityComment(comment, communityPost?.id ?: -1)
                    } else {
                        viewModel?.addSeriesComment(comment, series?.slug ?: "")
                    }
                }
            }
        }
    }

    /**
     * Opens the reply box for one comment, reached from the adapter's onReplyClick. It stores the
     * target, swaps the main list for the box, loads the comment's known replies, asks for more
     * when there are more, fills the header and raises the keyboard.
     */
    fun showReplyBox(commentPos: Int, comment: Comment) {
        this.commentPos = commentPos
        this.comment = comment
        binding.inputEt?.hint = getString(R.string.drop_a_reply)
        binding.ivBack?.visibility = View.VISIBLE
        binding.rcvItems?.visibility = View.GONE
        binding.commentCont?.visibility = View.VISIBLE
        // When replies is null, the box is not cleared and keeps the rows of the last comment
        // opened.
        if (comment.replies != null) {
            replyAdapter?.clearData()
            // The comment keeps its replies as Comment; the box draws Reply rows.
            replyAdapter?.addItems(
                comment.replies!!.map {
                    // Each inline reply becomes a Reply row whose commentId is set to the parent
                    // comment's id.
                    Reply(text = it.text, id = it.id, commentId = comment.id, nLikes = it.nLikes, createdOn = it.createdOn, isLiked = it.isLiked, user = it.user)
                },
                comment.hasMore == true,
                comment.replies!!.size
            )
            // When more replies exist beyond the inline ones, page 2 is requested for community
            // and series. The result arrives in a ForBox success callback, which appends to the
            // box. Video requests nothing more.
            if (comment.hasMore == true) {
                if (commentsType.equals(COMMUNITY_POST_TYPE, true)) {
                    viewModel?.fetchRepliesForBox(comment.id!!, 2)
                } else if (commentsType.equals(SERIES_TYPE, true)) {
                    viewModel?.fetchSeriesCommentRepliesForBox(
                        comment.id!!,
                        2
                    )
                }
            }
        }

        // A blank type shows the text and leaves the image card as it was. A type other than image
        // or text changes neither the card nor tvCText, so the previous box's header content
        // stays.
        if (CommonUtil.textIsNotEmpty(comment.type)) {
            val type = comment.type?.lowercase(Locale.getDefault())
            if (type.equals("image")) {
                binding.imageCCard?.visibility = View.VISIBLE
                ImageManager.loadImage(
                    binding.ivActivityCImage,
                    comment.image
                )
                // For an image comment the caption line shows the author name, or "App User" when
                // the user or the name is null.
                binding.tvCText?.text = comment.user?.name ?: "App User"
            } else if (type.equals("text")) {
                binding.imageCCard?.visibility = View.GONE
                binding.tvCText?.text = comment.text
            }
        } else {
            binding.tvCText?.text = comment.text
        }
        val user = comment.user
        // The fallback covers both a missing user and an empty name.
        var name = user?.name ?: ""
        if (CommonUtil.textIsEmpty(name)) {
            name = getString(R.string.elsator_user)
        }
        ImageManager.loadCircularImageFallBack(binding.imageCIv, comment.user?.avatar ?: "", name)
        binding.tvCWhen?.text =
            if (comment.createdOn != null) {
                TimeUtils.getDisplayDate4(context, comment.createdOn)!!
            } else {
                ""
            }
        binding.imageCIv?.setOnClickListener { onReplyBoxViewClick(it) }
        // The listener captures this comment. Opening the box for another comment replaces it.
        binding.ivCLike?.setOnClickListener { onCommentLikeClick(comment, it) }
        updateLikeDislike(comment)

        showKeyboard()
    }

    private fun onReplyBoxViewClick(it: View) {

    }

    /**
     * Updates the header first, then sends the request. The comment object is not changed, so the
     * new count is computed from its current nLikes and isLiked. For example, a liked comment
     * sends dislike and its count drops by one on screen.
     */
    private fun onCommentLikeClick(comment: Comment, it: View) {
        updateLikeDislike(comment, true)
        if (commentsType.equals(VIDEO_TYPE, true)) {
            viewModel?.likeDislikeComment(
                comment.id!!,
                if (comment.isLiked == true) "dislike" else "like"
            )
        } else if (commentsType.equals(COMMUNITY_POST_TYPE, true)) {
            viewModel?.communityLikeDislikeComment(
                comment.id!!,
                if (comment.isLiked == true) "dislike" else "like"
            )
        }
    }

    /**
     * Draws the like icon and count in the reply box header. Without changeCount it shows the
     * item's state as it is; with changeCount it shows the toggled state and count and leaves the
     * item unchanged. For example, nLikes 4 and liked gives 3 with the normal icon. nLikes 1 and
     * liked gives 0, which hides the count.
     */
    fun updateLikeDislike(item: Comment, changeCount: Boolean = false) {
        var nLikes = item.nLikes ?: 0
        if (changeCount) {
            if (item.isLiked == true) {
                nLikes--
                binding.ivCLike!!.setImageResource(R.drawable.ic_like_normal1)
            } else {
                nLikes++
                binding.ivCLike!!.setImageResource(R.drawable.ic_like_selected1)
            }
        } else {
            if (item.isLiked == true) {
                binding.ivCLike!!.setImageResource(R.drawable.ic_like_selected1)
            } else {
                binding.ivCLike!!.setImageResource(R.drawable.ic_like_normal1)
            }
        }

        if (nLikes > 0) {
            binding.tvCLikes!!.visibility = View.VISIBLE
            val likeStr: String
            // Exactly one like uses the singular string; every other positive count uses the
            // plural.
            if (nLikes == 1) {
                likeStr = getString(R.string.like)
            } else {
                likeStr = getString(R.string.likes)
            }
            binding.tvCLikes!!.text = "${CommonUtil.coolFormat(nLikes, 0)} $likeStr"
        } else {
            binding.tvCLikes!!.visibility = View.GONE
        }
    }

    /**
     * Confirms hiding a comment or reply, or blocking a user. The item type picks both the message
     * and the request. Any other type gives an empty message, and confirming it only shows the
     * progress. parentPos and childPos are passed to the view model and come back in the result callbacks.
     */
    fun hideCommentReplyDialog(item: Any, parentPos: Int, childPos: Int) {
        var msg = ""
        when (item) {
            is Comment -> msg = getString(R.string.hide_this_comment)
            is Reply -> msg = getString(R.string.hide_this_reply)
            is User -> msg = getString(R.string.block_this_user, item.name)
        }
        // activity!! throws if the fragment is not attached when the dialog is built.
        CustomBottomSheetDialog(
            R.layout.bs_dialog_alert,
            msg,
            "",
            true,
            layoutInflater,
            activity!!,
            true,
            true,
            getString(android.R.string.yes),
            getString(android.R.string.no),
            object : CustomBottomSheetDialog.Listener {
                override fun onCancel(view: CustomBottomSheetDialog) {
                    view.dismiss()
                }

                // The progress stays visible until the matching success or failure callback hides
                // it.
                override fun onDone(view: CustomBottomSheetDialog) {
                    view.dismiss()
                    binding.states?.showProgress()
                    when (item) {
                        is Comment -> viewModel?.hideComment(item.id ?: -1, parentPos)
                        is Reply -> viewModel?.hideReply(
                            item.id ?: -1,
                            parentPos,
                            childPos
                        )
                        is User -> viewModel?.blockUserToComment(
                            item.id,
                            parentPos,
                            childPos
                        )
                    }
                }
            }
        ).show()
    }

    /**
     * Builds the main list adapter and its listener. activity!! needs the fragment to be attached.
     * The adapter starts with a new empty list, not the field items; rows arrive later through
     * addItems.
     */
    private fun setAdapter() {
        val fragActivity = activity!!
        val items: ArrayList<Comment> = arrayListOf()
        val adapterListener = object : CommentsAdapter.Listener {
            override fun onBlockActions(dataItem: Any, position: Int, subPosition: Int) {
                // The block menu's pick goes to BlockActionsHandler: hide at once, block after the
                // confirmation dialog.
                showBlockItems(dataItem, subPosition, -1, null, BlockActionsHandler(this@CommentsFragment, dataItem, position, subPosition)::invoke)
            }

            // The action string comes from item.isLiked as the adapter passes it: true sends like,
            // anything else sends dislike. Any type other than community or video uses the series
            // request.
            override fun onCommentDislikeLike(position: Int, item: Comment) {
                if (commentsType.equals(COMMUNITY_POST_TYPE, true)) {
                    viewModel?.communityLikeDislikeComment(
                        item.id!!,
                        if (item.isLiked == true) "like" else "dislike"
                    )
                } else if (commentsType.equals(VIDEO_TYPE, true)) {
                    viewModel?.likeDislikeComment(
                        item.id!!,
                        if (item.isLiked == true) "like" else "dislike"
                    )
                } else {
                    viewModel?.likeDislikeSeriesComment(
                        item.id!!,
                        if (item.isLiked == true) "like" else "dislike"
                    )
                }
            }

            // Only community and series fetch more inline replies here. The row position goes to
            // the view model as the comment position, so the reply page can be placed in the right
            // comment. The event records position under comment_id.
            override fun onLoadMoreReplies(pageNo: Int, position: Int, commentId: Int) {
                //fire event
                EventsManager.setEventName("video_comment_dialog_actions")
                    .addProperty("video_id", videoItem?.id)
                    .addProperty("video_slug", videoItem?.slug)
                    .addProperty("video_title", videoItem?.title)
                    .addProperty("comment_id", position)
                    .addProperty("series_id", series?.id)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("series_title", series?.title)
                    .addProperty("status", "load_more_replies_clicked")
                    .fire()
                if (commentsType.equals(COMMUNITY_POST_TYPE, true)) {
                    viewModel?.fetchReplies(commentId, position, pageNo)
                } else if (commentsType.equals(SERIES_TYPE, true)) {
                    viewModel?.fetchSeriesCommentReplies(commentId, position, pageNo)
                }
            }

            // For series, fetchData ignores page and pages by lastCommentTime instead.
            override fun onPagination(pos: Int, page: Int) {
                fetchData(page)
            }

            override fun onReplyClick(pos: Int, item: Comment) {
                showReplyBox(pos, item)
            }

            // Community replies use communityLikeDislikeReply. Every other type, video included,
            // uses the series reply request, with the action taken from isLiked as the adapter
            // passes it.
            override fun onReplyDislikeLike(position: Int, replyPos: Int, item: Reply) {
                //fire event
                EventsManager.setEventName("video_comment_dialog_actions")
                    .addProperty("reply_id", item.id)
                    .addProperty("reply_index", replyPos)
                    .addProperty("comment_index", position)
                    .addProperty("comment_id", item.commentId)
                    .addProperty("is_liked", item.isLiked)
                    .addProperty("series_id", series?.id)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("series_title", series?.title)
                    .addProperty("status", "reply_like_clicked")
                    .fire()
                if (commentsType.equals(COMMUNITY_POST_TYPE, true)) {
                    viewModel?.communityLikeDislikeReply(
                        position,
                        replyPos,
                        item.id!!,
                        if (item.isLiked == true) "like" else "dislike"
                    )
                } else {
                    viewModel?.likeDislikeSeriesCommentReply(
                        position,
                        replyPos,
                        item.id!!,
                        if (item.isLiked == true) "like" else "dislike"
                    )
                }
            }

            override fun onScrollBack(show: Boolean) {
            }

            override fun onItemClick(position: Int, item: Any) {}

            // Opens the profile of the tapped comment's or reply's author. A null user, or any
            // other item type, does nothing.
            override fun onUserClick(position: Int, item: Any) {
                when (item) {
                    is Comment -> {
                        if (item.user != null) {
                            //fire event
                            EventsManager.setEventName("video_comment_dialog_actions")
                                .addProperty("comment_index", position)
                                .addProperty("post_user_id", item.user?.id)
                                .addProperty("comment_id", item.id)
                                .addProperty("is_liked", item.isLiked)
                                .addProperty("series_id", series?.id)
                                .addProperty("series_slug", series?.slug)
                                .addProperty("series_title", series?.title)
                                .addProperty("status", "comment_userProfile_clicked")
                                .fire()
                            baseAddFragment(
                                SelfProfileFragment.newInstance(
                                    item.user!!,
                                    "comments"
                                ), SelfProfileFragment.TAG
                            )
                        }
                    }
                    is Reply -> {
                        if (item.user != null) {
                            //fire event
                            EventsManager.setEventName("video_comment_dialog_actions")
                                .addProperty("other_user_id", item.user?.id)
                                .addProperty("comment_index", position)
                                .addProperty("comment_id", item.id)
                                .addProperty("is_liked", item.isLiked)
                                .addProperty("series_id", series?.id)
                                .addProperty("series_slug", series?.slug)
                                .addProperty("series_title", series?.title)
                                .addProperty("status", "reply_userProfile_clicked")
                                .fire()
                            baseAddFragment(
                                SelfProfileFragment.newInstance(
                                    item.user,
                                    "comments",
                                    "comments"
                                ), SelfProfileFragment.TAG
                            )
                        }
                    }
                }
            }
        }
        // The admin and self flags and the view model's disposable are passed to the adapter
        // together with the listener.
        adapter = CommentsAdapter(
            fragActivity, items, adapterListener, true, isAdmin(), isSelf(),
            viewModel?.mBaseModule?.disposable
        )
        binding.rcvItems?.layoutManager =
            CommentsAdapter.CustomLinearLayoutManager(activity!!)
        // Item spacing uses pixel sizes read from dimension resources and passed to
        // ItemDecoration.
        binding.rcvItems?.run {
            val margin = resources.getDimensionPixelSize(R.dimen.dp_24)
            val margin1 = resources.getDimensionPixelSize(R.dimen.dp_46)
            val margin2 = resources.getDimensionPixelSize(R.dimen.dp_24)
            addItemDecoration(
                ItemDecoration(
                    0, 0, 0, margin, margin1, margin2
                )
            )
        }
        binding.rcvItems?.adapter = adapter
    }

    /**
     * Builds the reply box adapter. Its callbacks act on commentPos and comment as stored by
     * showReplyBox, so they expect a box to have been opened.
     */
    fun setReplyAdapter() {
        val adapterListener = object : ReplyAdapter1.Listener {
            override fun onPagination(page: Int, pos: Int) {
                //fire event
                EventsManager.setEventName("video_comment_dialog_actions")
                    .addProperty("video_id", videoItem?.id)
                    .addProperty("video_slug", videoItem?.slug)
                    .addProperty("video_title", videoItem?.title)
                    .addProperty("comment_id", comment?.id)
                    .addProperty("series_id", series?.id)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("series_title", series?.title)
                    .addProperty("status", "load_more_replies_clicked")
                    .fire()
                if (commentsType.equals(COMMUNITY_POST_TYPE, true)) {
                    // comment?.id!! throws if no comment has been stored. Video requests no
                    // further box pages.
                    viewModel?.fetchRepliesForBox(comment?.id!!, page)
                } else if (commentsType.equals(SERIES_TYPE, ignoreCase = true)) {
                    viewModel?.fetchSeriesCommentRepliesForBox(comment?.id!!, page)
                }
            }

            override fun onBlockActions(item: Any, position: Int, replyPosition: Int) {}

            // position is the reply's row inside the box, and commentPos tells the request which
            // main-list comment holds it. The action follows isLiked as the adapter passes it:
            // true sends like, otherwise dislike.
            override fun onReplyDislikeLike(position: Int, item: Reply) {
                if (commentsType.equals(COMMUNITY_POST_TYPE, true)) {
                    viewModel?.communityLikeDislikeReply(
                        commentPos,
                        position,
                        item.id!!,
                        "${if (item.isLiked == true) "like" else "dislike"}"
                    )
                } else {
                    viewModel?.likeDislikeSeriesCommentReply(
                        commentPos,
                        position,
                        item.id!!,
                        if (item.isLiked == true) "like" else "dislike"
                    )
                }
            }

            override fun onScrollBack(show: Boolean) {}

            override fun onItemClick(position: Int, item: Any) {}

            // item.user!! throws for a reply without a user, where the main list checks for null
            // first.
            override fun onUserClick(position: Int, item: Reply) {
                baseAddFragment(
                    SelfProfileFragment.newInstance(
                        item.user!!,
                        "comments",
                        "comments"
                    ),
                    SelfProfileFragment.TAG
                )
            }
        }
        replyAdapter = ReplyAdapter1(this@CommentsFragment.requireContext(), adapterListener, isAdmin(), isSelf())
        // The box uses a plain vertical, non-reversed layout, unlike the main list's custom
        // manager.
        binding.rcvReplies?.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.rcvReplies?.adapter = replyAdapter
    }

}
