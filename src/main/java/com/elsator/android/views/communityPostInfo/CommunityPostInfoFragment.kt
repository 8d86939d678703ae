/*
 * Shows one community post with its comment thread and lets the user like the post, follow its
 * author, share it and open its media, comments and profiles. The fragment is opened either with a
 * full post or with only a post id. Either way it asks the view model for comment page 1, and the
 * view model answers through the CommunityPostInfoModule.Listener callbacks below, which fill the
 * adapter, the counters and the empty-state view. The mutable `post` object is the shared state:
 * taps, server results and RxBus events all change its fields and then call updateLikes,
 * updateComments or setFollowUnFollow to redraw. The view model must exist before the first fetch.
 * The adapter is only built once the first successful response arrives.
 */
package com.elsator.android.views.communityPostInfo

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import com.google.gson.Gson
import com.elsator.android.R
import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.CommentReplyBody
import com.elsator.android.data.model.CommunityPost
import com.elsator.android.data.model.CommunityPostApiResponse
import com.elsator.android.data.model.Reply
import com.elsator.android.data.model.User
import com.elsator.android.data.model.WebViewData
import com.elsator.android.databinding.FragmentCommunityPostInfoBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.network.HTTPStatus
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.TimeUtils
import com.elsator.android.views.ExpandedImageActivity
import com.elsator.android.views.WebViewActivity
import com.elsator.android.views.base.BaseRecyclerViewFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.commentsFragment.CommentsFragment
import com.elsator.android.views.commonAdapter.CommentsAdapter
import com.elsator.android.views.commonAdapter.ItemDecoration
import com.elsator.android.views.dialogs.CustomBottomSheetDialog
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.selfProfile.SelfProfileFragment
import com.elsator.android.views.videoActivity.VideosContainerFragment
import com.elsator.android.views.widgets.SeeMoreTextView

class CommunityPostInfoFragment : BaseRecyclerViewFragment(), CommunityPostInfoModule.Listener {

    private lateinit var binding: FragmentCommunityPostInfoBinding
    /**
     * Stays null when the fragment was opened by id, until a comments response carries a post. For
     * that reason every reader uses safe calls.
     */
    var post: CommunityPost? = null
    /**
     * Local copy of the comments added to the adapter. It is cleared together with the adapter on
     * refresh and after a block, and its size sets the scroll target when a new comment arrives.
     */
    private val postItems = arrayListOf<Comment>()
    /**
     * Created lazily by setAdapter on the first successful response. Until then, the empty-state
     * checks treat a null adapter the same as an empty list.
     */
    var adapter: CommentsAdapter? = null
    var viewModel: CommunityPostInfoViewModel? = null
    /**
     * Fallback id used as `post?.id ?: postId`. For example, newInstance(42) leaves post null, so
     * the first fetch asks for post 42, page 1. When a post parcel is present, its id wins.
     */
    private var postId = -1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // `binding` is lateinit. It must be assigned here before onViewCreated and any callback
        // touch a view.
        binding = FragmentCommunityPostInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs when the fragment itself is destroyed, not when its view is, so the view model is
        // released together with the fragment.
        viewModel?.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EventsManager
            .setEventName("favourite_screen_viewed")
            .send()

        // Each newInstance variant stores only one of the two keys. If both were present, `post`
        // would take priority over `id` wherever `post?.id ?: postId` is used.
        if (arguments != null &&
            requireArguments().containsKey("post")
        ) {
            post = requireArguments().getParcelable("post")
            // A post without a user is passed to isSelfUser as -1.
            isSelfUser(post?.user?.id ?: -1)
        }

        if (arguments != null &&
            requireArguments().containsKey("id")
        ) {
            postId = requireArguments().getInt("id", -1)
        }

        // The view model must be created before the fetch below and before setAdapter, which reads
        // its mBaseModule disposable.
        viewModel = ViewModelProvider(
            this, FragmentViewModelFactory(this)
        )[CommunityPostInfoViewModel::class.java]

        // Preloads the empty-state view with the no-comments text. It stays hidden until a
        // response or failure finds the list empty.
        binding.states.setData(
            "", getString(R.string.no_comments_to_load),
            "", HTTPStatus.NO_CONTENT
        )

        binding.toolbar.setNavigationIcon(R.drawable.ic_back1)
        binding.toolbar.setNavigationOnClickListener { popBackStack() }
        binding.toolbar.title = getString(R.string.discussion)

        (viewModel)?.fetchCommunityPostComments(post?.id ?: postId, 1)

        EventsManager.setEventName("elsator_community")
            .addProperty("status", "info_screen_viewed")
            .addProperty("type", post?.type)
            .addProperty("content_type", post?.contentType)
            .addProperty("post_id", post?.id)
            .send()

        // Pull-to-refresh empties both the local list and the adapter, resets the empty state and
        // refetches page 1. The swipe indicator is stopped at once, and progressBar shows the load
        // instead.
        binding.swipeToRefresh.setOnRefreshListener {
            postItems.clear()
            binding.states.visibility = View.GONE
            binding.states.setData(
                "", getString(R.string.no_comments_to_load),
                "", HTTPStatus.NO_CONTENT
            )
            binding.swipeToRefresh.isRefreshing = false
            binding.progressBar.visibility = View.VISIBLE
            adapter?.clearData()
            viewModel?.fetchCommunityPostComments(post?.id ?: postId, 1)
        }

        binding.ivWhatsappShare.setOnClickListener {
            EventsManager.setEventName("elsator_community")
                .addProperty("status", "info_screen_share_clicked")
                .addProperty("type", post?.type)
                .addProperty("content_type", post?.contentType)
                .addProperty("post_id", post?.id)
                .send()
            // Requires `post` to be loaded. The tracking event is sent before the share call, with
            // the target package name and two fixed tags passed to createShareManager.
            createShareManager(post!!, "com.whatsapp", "share-whatsapp", "community-post-info")
        }

        binding.tvFollowUser.setOnClickListener {
            // Following the author is done straight away. Unfollowing first asks for confirmation
            // in unfollowDialog, which sends its own tracking event, so only the follow path logs
            // an event here.
            if (post?.user?.isFollowed == true)
                unfollowDialog()
            else {
                followUnfollowUser()
                EventsManager.setEventName("elsator_community")
                    .addProperty("status", "info_screen_follow_clicked")
                    .addProperty("post_id", post?.id)
                    .addProperty("type", post?.type)
                    .addProperty("content_type", post?.contentType)
                    .addProperty("other_user_id", post?.user?.id)
                    .send()
            }
        }

        binding.ivImage.setOnClickListener {
            // A visible play icon means the image is a video thumbnail, whose taps belong to
            // videoOverlay. Only plain images open in the expanded viewer.
            if (binding.ivPlay.visibility != View.VISIBLE)
                ExpandedImageActivity.ExpandedImageLauncher.launch(
                    requireContext(), requireActivity(), binding.ivImage, post?.image
                )
        }

        binding.ivUserProfile.setOnClickListener {
            // Navigation goes through MainActivity.addFragment. Under any other host activity the
            // tap does nothing. A missing user id opens the profile for -1.
            if (activity is MainActivity) {
                EventsManager.setEventName("elsator_community")
                    .addProperty("status", "info_screen_user_clicked")
                    .addProperty("type", post?.type)
                    .addProperty("content_type", post?.contentType)
                    .addProperty("post_id", post?.id)
                    .send()
                (activity as MainActivity).addFragment(
                    SelfProfileFragment.newInstance(post?.user?.id ?: -1),
                    SelfProfileFragment.TAG
                )
            }
        }

        // Does the same as the avatar tap: logs the event and opens the author's profile.
        binding.tvUserName.setOnClickListener {
            if (activity is MainActivity) {
                EventsManager.setEventName("elsator_community")
                    .addProperty("status", "info_screen_user_clicked")
                    .addProperty("type", post?.type)
                    .addProperty("content_type", post?.contentType)
                    .addProperty("post_id", post?.id)
                    .send()

                (activity as MainActivity).addFragment(
                    SelfProfileFragment.newInstance(post?.user?.id ?: -1),
                    SelfProfileFragment.TAG
                )
            }
        }

        // Optimistic like toggle: the new state and count are shown before the server answers, and
        // onPostLikeDislikeFailure undoes them. For example, isLiked false with nLikes 5 gives
        // action "like", nLikes 6 and a filled icon. The action string also becomes part of the
        // event status.
        binding.ivLike.setOnClickListener {
            val action =
                if (post?.isLiked == true)
                    "dislike"
                else "like"

            var nLikes = post?.nLikes ?: 0
            if (action == "dislike") {
                post?.isLiked = false
                nLikes -= 1
            } else {
                post?.isLiked = true
                nLikes += 1
            }

            post?.nLikes = nLikes
            updateLikes()
            // Sends the action chosen above. The server result comes back through
            // onPostLikeDislikeSuccess or onPostLikeDislikeFailure.
            viewModel?.postLikeDislike(post?.id ?: postId, action)
            EventsManager.setEventName("elsator_community")
                .addProperty("status", "info_screen_${action}_clicked")
                .addProperty("type", post?.type)
                .addProperty("content_type", post?.contentType)
                .addProperty("post_id", post?.id)
                .send()
        }

        binding.tvDropComment.setOnClickListener {
            EventsManager.setEventName("elsator_community")
                .addProperty("status", "info_screen_drop_comment_clicked")
                .addProperty("type", post?.type)
                .addProperty("content_type", post?.contentType)
                .addProperty("post_id", post?.id)
                .send()

            // Opens the comment composer screen only when a post is loaded and the host is
            // MainActivity. It is tagged with "post-info" as its source.
            if (post != null) {
                if (activity is MainActivity)
                    (activity as MainActivity).addFragment(
                        CommentsFragment.newInstance(post!!, "post-info"),
                        CommentsFragment.TAG
                    )
            }
        }

        binding.videoOverlay.setOnClickListener {
            EventsManager.setEventName("elsator_community")
                .addProperty("status", "video_play_clicked")
                .addProperty("type", post?.type)
                .addProperty("content_type", post?.contentType)
                .addProperty("post_id", post?.id)
                .send()

            // Opens the video screen for the whole post. The overlay is only made visible in
            // setPostInfo, so by then `post` has been set.
            if (activity is MainActivity)
                (activity as MainActivity).addFragment(
                    VideosContainerFragment.newInstance(post!!),
                    VideosContainerFragment.TAG
                )
        }

        // When opened with a parcel, the header is drawn at once. When opened by id, it is drawn
        // in onCommunityPostInfoAPISuccess once the response includes the post.
        if (post != null)
            setPostInfo()


        // The subscription is stored in the view model's disposable container. Each Action event
        // is moved onto the UI thread and then handed to handleCommentAction 200 ms later. If the
        // activity is already gone, runOnUiThread is not reached and the event is dropped.
        viewModel?.mBaseModule?.disposable?.add(RxBus
            .listen(RxEvent.Action::class.java)
            .subscribe {
                activity?.runOnUiThread {
                    // events are handled on the UI thread after a short delay
                    Handler().postDelayed({
                        handleCommentAction(it, this)
                    }, 200L)
                }
            })

    }

    /**
     * Handles bus events by type. Only UPDATE_COMMENT, FOLLOW_UNFOLLOW and COMMENT_REMOVED change
     * anything; every other type, including this screen's own COMMUNITY_POST_LIKE_DISLIKE, falls
     * into the empty else branch. `fragment` is always this same instance when called from the
     * subscription.
     */
    private fun handleCommentAction(actionSource: RxEvent.Action, fragment: CommunityPostInfoFragment) {
        when (actionSource.eventType) {
            RxEventType.UPDATE_COMMENT -> {
                // UPDATE_COMMENT carries the post id in items[0] and may carry the new Comment in
                // items[1]. For example, [17] on post 17 only raises the count, while [17,
                // comment] also appends the comment and scrolls to it.
                if (actionSource.items.isNotEmpty() &&
                    actionSource.items[0] == post?.id
                ) {
                    if (actionSource.items.size == 2) {
                        val itemToAdd = actionSource.items[1] as Comment
                        fragment.postItems.add(itemToAdd)
                        fragment.adapter?.addItem(itemToAdd)
                        // Decorations are recomputed because the last row's spacing changes when a
                        // row is appended after it.
                        fragment.binding.rcvAll.invalidateItemDecorations()
                        fragment.binding.rcvAll.scrollToPosition(fragment.postItems.size - 1)
                        fragment.binding.states.visibility = View.GONE
                    }
                    // The count goes up by one whether or not a Comment object came with the
                    // event.
                    var nComments = post?.nComments ?: 0
                    nComments += 1
                    post?.nComments = nComments
                    updateComments()
                }
            }

            RxEventType.FOLLOW_UNFOLLOW -> {
                if (actionSource.items.isNotEmpty()) {
                    // items[0] must be a User. Only the follow state of the post's author is
                    // copied over, so follows of other users leave this button unchanged.
                    val user = actionSource.items[0] as User
                    if (post?.user?.id == user.id) {
                        post?.user?.isFollowed = user.isFollowed
                        setFollowUnFollow()
                    }
                }
            }

            // Fires for removals made here and on other screens. post.nComments drops by one and
            // the label shows the new count.
            RxEventType.COMMENT_REMOVED -> {
                // Both branches do the same count arithmetic. The stored count is clamped at zero,
                // and the label is hidden when the result is zero or less. For example, nComments
                // 1 becomes 0 and hides the label, while 0 gives -1, stores 0 and hides it. Unlike
                // updateComments, nothing here writes the "Comment" placeholder.
                val obj = actionSource.items[0]
                if (obj is Comment) {
                    if (obj.postId == post?.id) {
                        val comments = (post?.nComments ?: 0) - 1
                        post?.nComments = maxOf(comments, 0)
                        if (comments > 0) {
                            binding.tvCommentCount.visibility = View.VISIBLE
                            binding.tvCommentCount.text =
                                CommonUtil.coolFormat(comments.toDouble(), 0) + " Comments"
                        } else {
                            binding.tvCommentCount.visibility = View.GONE
                        }
                    }
                } else if (obj is Reply) {
                    if (obj.postId == post?.id) {
                        val comments = (post?.nComments ?: 0) - 1
                        post?.nComments = maxOf(comments, 0)
                        if (comments > 0) {
                            binding.tvCommentCount.visibility = View.VISIBLE
                            binding.tvCommentCount.text =
                                CommonUtil.coolFormat(comments.toDouble(), 0) + " Comments"
                        } else {
                            binding.tvCommentCount.visibility = View.GONE
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Builds the comment list the first time a response succeeds. The listener sends pagination,
     * likes, reply loading, profile taps and block actions back into the view model or the
     * base-class helpers. The adapter gets the admin and self flags that were current at creation
     * time, plus the view model's disposable container.
     */
    private fun setAdapter() {
        adapter = CommentsAdapter(requireActivity(), arrayListOf(),
            object : CommentsAdapter.Listener {
                override fun onItemClick(position: Int, item: Any) {
                }

                // Later pages arrive in onCommunityPostInfoAPISuccess, which appends them to the
                // adapter.
                override fun onPagination(position: Int, page: Int) {
                    viewModel?.fetchCommunityPostComments(post?.id ?: postId, page)
                }

                override fun onReplyClick(position: Int, item: Comment) {
                }

                override fun onCommentDislikeLike(position: Int, item: Comment) {
                    // The action is read from item.isLiked as it stands when the adapter calls
                    // back: true sends "like" and anything else sends "dislike". The result
                    // returns through onLikeDislikeSuccess or onLikeDislikeFailure.
                    val action = if (item.isLiked == true) "like" else "dislike"
                    viewModel?.likeDislikeComment(item.id!!, action)
                    EventsManager.setEventName("elsator_community")
                        .addProperty("status", "info_screen_comment_${action}_clicked")
                        .addProperty("post_id", post?.id)
                        .addProperty("community_id", item.id)
                        .addProperty("type", post?.type)
                        .addProperty("content_type", post?.contentType)
                        .send()
                }

                override fun onReplyDislikeLike(
                    position: Int,
                    subPosition: Int,
                    item: Reply
                ) {
                    val action = if (item.isLiked == true) "like" else "dislike"
                    // Both position and subPosition are sent along, so onLikeDislikeReplySuccess
                    // can find the reply inside its parent comment row.
                    viewModel?.likeDislikeReply(position, subPosition, item.id!!, action)
                    EventsManager.setEventName("elsator_community")
                        .addProperty("status", "info_screen_reply_${action}_clicked")
                        .addProperty("post_id", post?.id)
                        .addProperty("reply_id", item.id)
                        .addProperty("type", post?.type)
                        .addProperty("content_type", post?.contentType)
                        .send()
                }

                override fun onLoadMoreReplies(pageNo: Int, position: Int, commentId: Int) {
                    // The returned page of replies comes back through onFetchRepliesSuccess with
                    // the same position, where it is attached to that comment row.
                    viewModel?.fetchReplies(commentId, position, pageNo)
                }

                override fun onUserClick(position: Int, item: Any) {
                    if (activity is MainActivity) {
                        // A comment or reply without a user is ignored, and so is any item of
                        // another type.
                        if (item is Comment && item.user != null) {
                            EventsManager.setEventName("elsator_community")
                                .addProperty("status", "info_screen_comment_user_clicked")
                                .addProperty("post_id", post?.id)
                                .addProperty("other_user_id", item.user?.id)
                                .addProperty("type", post?.type)
                                .addProperty("content_type", post?.contentType)
                                .send()
                            (activity as MainActivity).addFragment(
                                SelfProfileFragment.newInstance(item.user!!),
                                SelfProfileFragment.TAG
                            )
                        } else if (item is Reply && item.user != null) {
                            EventsManager.setEventName("elsator_community")
                                .addProperty("status", "info_screen_reply_user_clicked")
                                .addProperty("post_id", post?.id)
                                .addProperty("other_user_id", item.user?.id)
                                .addProperty("type", post?.type)
                                .addProperty("content_type", post?.contentType)
                                .send()
                            (activity as MainActivity).addFragment(
                                SelfProfileFragment.newInstance(item.user),
                                SelfProfileFragment.TAG
                            )
                        }
                    }
                }

                override fun onBlockActions(dataItem: Any, position: Int, subPosition: Int) {
                    // Passes the item, subPosition, -1 and null to the base-class menu, together
                    // with a handler built for this fragment and the tapped positions.
                    showBlockItems(dataItem, subPosition, -1, null, BlockActionHandler(this@CommunityPostInfoFragment, dataItem, position, subPosition))

                }

                override fun onScrollBack(scrollTop: Boolean) {}
            },
            false,
            isAdmin(),
            isSelf(),
            viewModel?.mBaseModule?.disposable
        )

        binding.rcvAll.layoutManager =
            CommentsAdapter.CustomLinearLayoutManager(requireActivity())

        binding.rcvAll.addItemDecoration(
            ItemDecoration(
                0,
                0,
                0,
                resources.getDimensionPixelSize(R.dimen.dp_16),
                resources.getDimensionPixelSize(R.dimen._86sdp),
                resources.getDimensionPixelSize(R.dimen.dp_8)
            )
        )
        // The layout manager and decoration are set before the adapter, so the first bind already
        // uses them.
        binding.rcvAll.adapter = adapter
    }

    override fun onFetchRepliesSuccess(position: Int, response: CommentReplyBody) {
        // Results can arrive after the screen was left. When the activity is gone or finishing,
        // the result is dropped instead of touching views.
        if (activity == null || requireActivity().isFinishing)
            return
        // Attaches the fetched replies to the comment row at `position`.
        adapter?.addReply(position, response)
    }

    override fun onFetchRepliesFailure(position: Int, message: String) {
        if (activity == null || requireActivity().isFinishing)
            return
        showToast(message, Toast.LENGTH_SHORT)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCommentHideSuccess(comment: Comment, position: Int) {
        if (activity == null || requireActivity().isFinishing)
            return
        binding.progressBar.visibility = View.GONE
        // Besides removing the row, the COMMENT_REMOVED event reaches this fragment's own
        // subscription, which lowers the comment count. Other screens listening on the bus get the
        // same event.
        adapter?.removeItem(comment)
        RxBus.publish(RxEvent.Action(RxEventType.COMMENT_REMOVED, comment))
        // Shows the no-comments state once the last comment is gone.
        if (adapter == null || adapter!!.itemCount == 0) {
            binding.states.visibility = View.VISIBLE
            binding.states.setData(
                "", getString(R.string.no_comments_to_load),
                "", HTTPStatus.NO_CONTENT
            )
        }

    }

    override fun onCommentHideFailure(position: Int, message: String) {
        if (activity == null || requireActivity().isFinishing)
            return
        binding.progressBar.visibility = View.GONE
        showToast(message, Toast.LENGTH_SHORT)
    }

    override fun onReplyHideFailure(position: Int, message: String) {
        if (activity == null || requireActivity().isFinishing)
            return
        binding.progressBar.visibility = View.GONE
        showToast(message, Toast.LENGTH_SHORT)
    }

    override fun onSendCoinsApiFailure(position: Int, message: String) {
        if (activity == null || requireActivity().isFinishing)
            return
        showToast(message, Toast.LENGTH_SHORT)
    }

    override fun onSendCoinsApiSuccess(position: Int) {
        if (activity == null || requireActivity().isFinishing)
            return
        // After the guards this callback changes nothing on screen.
        if (!isAdded)
            return
    }

    override fun onLikeDislikeReplySuccess(position: Int, subPosition: Int, reply: Reply) {
        if (activity == null || requireActivity().isFinishing)
            return
        adapter?.updateLikeDislikeReply(position, subPosition, reply)
    }

    override fun onLikeDislikeReplyFailure(position: Int, message: String) {
    }

    override fun onLikeDislikeFailure(position: Int, message: String) {
        // Only hides the progress bar. The comment row is left as it is.
        binding.progressBar.visibility = View.GONE
    }

    override fun onLikeDislikeSuccess(comment: Comment) {
        if (activity == null || requireActivity().isFinishing)
            return
        binding.progressBar.visibility = View.GONE
        // Replaces the stored comment with the server's version, so the like state and count come
        // from the response.
        adapter?.updateLikeDislikeItem(comment)
    }

    override fun onReplyHideSuccess(response: Reply, position: Int, subPosition: Int) {
        if (activity == null || requireActivity().isFinishing)
            return
        binding.progressBar.visibility = View.GONE
        // The reply is removed from the comment at `position`, and COMMENT_REMOVED then lowers the
        // post's comment count through handleCommentAction.
        adapter?.removeReply(response, position)
        RxBus.publish(RxEvent.Action(RxEventType.COMMENT_REMOVED, response))
    }

    override fun onUserBlockToCommentFailure(position: Int, message: String) {
        if (activity == null || requireActivity().isFinishing)
            return
        binding.progressBar.visibility = View.GONE
        showToast(message, Toast.LENGTH_SHORT)
    }

    override fun onUserBlockToCommentSuccess(message: String) {
        if (activity == null || requireActivity().isFinishing)
            return
        binding.progressBar.visibility = View.GONE
        // After blocking a user, the whole thread is reloaded from page 1 instead of removing rows
        // one by one.
        postItems.clear()
        adapter?.clearData()
        viewModel?.fetchCommunityPostComments(post?.id ?: postId, 1)
        showToast(message, Toast.LENGTH_SHORT)
    }

    override fun onUserFollowUnfollowSuccess(
        position: Int,
        index: Int,
        response: User,
        action: String
    ) {
        // The whole user object is replaced with the server's copy, not just isFollowed. The
        // button text then follows the new state.
        post?.user = response
        setFollowUnFollow()
    }

    override fun onUserFollowUnfollowFailure(
        position: Int,
        message: String,
        user: User,
        action: String
    ) {
        // The button was not changed optimistically, so a failure only shows the message.
        showToast(message, Toast.LENGTH_SHORT)
    }

    /**
     * Shared by the direct follow tap and the unfollow dialog. The action is read from the current
     * state, so a confirmed unfollow sends "unfollow" because isFollowed is still true. The
     * position argument is fixed at -1, and nothing is sent when the post has no user.
     */
    fun followUnfollowUser() {
        if (post?.user != null) {
            val action = if (post?.user?.isFollowed == true) "unfollow" else "follow"
            viewModel?.followUnfollowUser(-1, post?.id!!, post?.user!!, action)
        }
    }

    /**
     * Redraws the like icon and label from `post`. For example, nLikes 6 shows the formatted count
     * with " Likes", while 0 or a missing count shows "Like". The label's visibility is only set
     * in the positive case.
     */
    fun updateLikes() {
        if (post?.isLiked == true)
            binding.ivLike.setImageResource(R.drawable.ic_like_selected2)
        else
            binding.ivLike.setImageResource(R.drawable.ic_like_normal2)

        val likes = post?.nLikes ?: 0
        if (likes > 0) {
            binding.tvLikeCount.visibility = View.VISIBLE
            binding.tvLikeCount.text = CommonUtil.coolFormat(likes.toDouble(), 0) + " Likes"
        } else {
            binding.tvLikeCount.text = "Like"
        }
    }

    /**
     * Redraws the comment label the same way: a positive count shows the formatted number with "
     * Comments", and otherwise the label reads "Comment".
     */
    fun updateComments() {
        val comments = post?.nComments ?: 0
        if (comments > 0) {
            binding.tvCommentCount.visibility = View.VISIBLE
            binding.tvCommentCount.text = CommonUtil.coolFormat(comments.toDouble(), 0) + " Comments"
        } else {
            binding.tvCommentCount.text = "Comment"
        }
    }

    /**
     * The button text is the only follow indicator. The text tells which string resource it
     * currently shows.
     */
    fun setFollowUnFollow() {
        if (post?.user?.isFollowed == true) {
            binding.tvFollowUser.text = getString(R.string.following)
        } else {
            binding.tvFollowUser.text = getString(R.string.follow_me)
        }
    }

    override fun onPostLikeDislikeFailure(
        position: Int,
        message: String,
        index: Int,
        action: String
    ) {
        // Undoes the optimistic toggle made when the like button was tapped.
        var nLikes = post?.nLikes ?: 0
        // Reverses whichever action failed. For example, a tap that raised the count from 5 to 6
        // with "like" comes back here and returns to 5 and not liked.
        if (action == "like") {
            post?.isLiked = false
            nLikes -= 1
        } else {
            post?.isLiked = true
            nLikes += 1
        }
        post?.nLikes = nLikes
        updateLikes()
        showToast(message, Toast.LENGTH_SHORT)
    }

    override fun onPostLikeDislikeSuccess(post: CommunityPost, action: String) {
        // Local state was already set when the button was tapped, so success only republishes the
        // server's post. This fragment's own handler ignores this event type.
        RxBus.publish(RxEvent.Action(RxEventType.COMMUNITY_POST_LIKE_DISLIKE, post))
    }

    fun unfollowDialog() {
        // The title is formatted with the author's display name.
        val alertTitle = getString(R.string.unfollow_alert, post?.user?.getDefaultName(requireActivity()))
        val alertMessage = getString(R.string.unfollow_me)
        CustomBottomSheetDialog(
            R.layout.bs_dialog_alert,
            alertMessage,
            alertTitle,
            true,
            layoutInflater,
            requireContext(), true,
            true,
            getString(R.string.yes),
            getString(R.string.no),
            object : CustomBottomSheetDialog.Listener {
                override fun onDone(view: CustomBottomSheetDialog) {
                    EventsManager.setEventName("elsator_community")
                        .addProperty("status", "info_screen_unfollow_clicked")
                        .addProperty("post_id", post?.id)
                        .addProperty("other_user_id", post?.user?.id)
                        .addProperty("type", post?.type)
                        .addProperty("content_type", post?.contentType)
                        .send()
                    // Runs while isFollowed is still true, so followUnfollowUser sends "unfollow".
                    // The button text changes only when onUserFollowUnfollowSuccess arrives.
                    followUnfollowUser()
                    view.dismiss()
                }

                override fun onCancel(view: CustomBottomSheetDialog) {
                    view.dismiss()
                }
            }).show()
    }

    /**
     * Draws the post header and can run twice, once in onViewCreated and again when a response
     * carries the post. Each run rebinds every view and starts a fresh link-preview request.
     */
    fun setPostInfo() {

        binding.topCont.visibility = View.VISIBLE
        binding.ctaCont.visibility = View.VISIBLE

        var userName = post?.user?.name ?: ""
        // A missing or empty name falls back to the generic user string, which is also what the
        // avatar fallback receives.
        if (CommonUtil.textIsEmpty(userName)) userName = getString(R.string.elsator_user)

        val userType = post?.user?.userPersona
        if (CommonUtil.textIsNotEmpty(userType))
            binding.tvType.text = post?.user?.userPersona
        else
            binding.tvType.text = getString(R.string.elsator_comunity)

        binding.ivUserProfile?.let {
            ImageManager.loadCircularImageFallBack(
                it,
                post?.user?.avatar,
                userName
            )
        }

        binding.tvUserName.text = userName
        binding.tvTime.text =
            TimeUtils.getDisplayDate4(context, post?.createdOn)

        val postText = post?.text?.trim()
        if (CommonUtil.textIsNotEmpty(postText)) {
            binding.textCont.visibility = View.VISIBLE
            // Configures the collapsible text view before setContent, so the 140-character limit
            // and the see-more labels already apply when the text is set.
            binding.tvText.setTextMaxLength(140)
            binding.tvText.toggle()
            binding.tvText.expandText(false)
            binding.tvText.setSeeMoreTextColor(R.color.blue)
            binding.tvText.setSeeMoreText(
                getString(R.string.see_more),
                getString(R.string.see_less)
            )
            binding.tvText.setContent(post?.text)
            binding.tvText.setOnTextClicked(requireContext(),
                object : SeeMoreTextView.onTextClicked {
                    // Links tapped inside the post text open in the in-app web view with an empty
                    // title.
                    override fun onTextClicked(uri: String) {
                        startActivity(
                            WebViewActivity.newInstance(
                                requireContext(),
                                WebViewData(uri, "")
                            )
                        )
                    }

                    override fun onTextLongClicked() {
                    }
                })

            // postText was checked non-empty just above. The preview layout stays hidden until
            // this callback delivers data.
            viewModel?.fetchLinkPreviewData(postText!!) { data ->
                Log.d("OpenGraphResult", Gson().toJson(data))
                binding.previewLinkLayout?.visibility = View.VISIBLE
                binding.previewLinkLayout?.setPreview(data)
                binding.previewLinkLayout?.setOnClickListener {
                    // A non-empty elsatorUrl opens in the app through the OPEN_URI bus event.
                    // Anything else opens the plain url in a web view.
                    if (CommonUtil.textIsNotEmpty(data.elsatorUrl)) {
                        RxBus.publish(
                            RxEvent.Action(
                                RxEventType.OPEN_URI,
                                data.elsatorUrl!!
                            )
                        )
                    } else {
                        startActivity(
                            WebViewActivity.newInstance(
                                requireContext(),
                                WebViewData(data.url, "")
                            )
                        )
                    }
                }
            }

        } else binding.textCont.visibility = View.GONE

        // Shows the image when there is one. A non-null `content` marks the post as a video, so
        // the overlay and play icon are also shown. The play icon's visibility is what the ivImage
        // tap checks.
        if (CommonUtil.textIsNotEmpty(post?.image)) {
            ImageManager.loadImage(binding.ivImage, post?.image)
            binding.ivImage.visibility = View.VISIBLE
            if (post?.content != null) {
                binding.videoOverlay.visibility = View.VISIBLE
                binding.ivPlay.visibility = View.VISIBLE
            }
        } else binding.ivImage.visibility = View.GONE


        // The counters and follow text are refreshed last, after the rest of the header, from the
        // same `post` object.
        updateLikes()
        updateComments()
        setFollowUnFollow()
    }

    /**
     * Confirms hiding a comment or reply, or blocking a user, with the title chosen by the item's
     * type. pos1 and pos2 are carried into the view model call so the matching success callback
     * can find the row again.
     */
    fun hideCommentReplyDialog(item: Any, pos1: Int, pos2: Int) {
        var alertTitle = ""

        when (item) {
            is Comment -> {
                alertTitle = getString(R.string.hide_this_comment)
            }

            is Reply -> {
                alertTitle = getString(R.string.hide_this_reply)
            }

            is User -> {
                alertTitle = getString(R.string.block_this_user, item.name)
            }
        }


        val alertMessage = ""
        CustomBottomSheetDialog(
            R.layout.bs_dialog_alert,
            alertTitle,
            alertMessage,
            true,
            layoutInflater,
            requireActivity(),
            true,
            true,
            getString(android.R.string.yes),
            getString(android.R.string.no),
            object : CustomBottomSheetDialog.Listener {
                override fun onDone(view: CustomBottomSheetDialog) {
                    view.dismiss()
                    // The progress bar stays visible until a hide, block or failure callback hides
                    // it.
                    binding.progressBar.visibility = View.VISIBLE
                    when (item) {
                        is Comment -> {
                            // A comment or reply without an id is sent as -1.
                            viewModel?.hideComment(item.id ?: -1, pos1)
                        }

                        is Reply -> {
                            viewModel?.hideReply(item.id ?: -1, pos1, pos2)
                        }

                        is User -> {
                            viewModel?.blockUserToComment(item.id, pos1, pos2)
                        }
                    }

                }

                override fun onCancel(view: CustomBottomSheetDialog) {
                    view.dismiss()
                }
            }).show()

    }

    override fun onCommunityPostInfoAPIFailure(error: Int, message: String) {
        binding.progressBar.visibility = View.GONE
        // An error state is shown only when nothing has been loaded yet, so a failed later page
        // keeps the comments already on screen. A connection-off code gets the network message,
        // and any other error shows the server message.
        if (adapter == null || adapter!!.itemCount == 0) {
            binding.states.visibility = View.VISIBLE
            if (error == HTTPStatus.CONNECTION_OFF.code)
                binding.states.setData(
                    getString(R.string.no_network),
                    getString(R.string.connection_off), "",
                    HTTPStatus.CONNECTION_OFF
                )
            else
                binding.states.setData(
                    "",
                    message, "",
                    HTTPStatus.NO_CONTENT
                )
        }
    }

    override fun onCommunityPostInfoAPISuccess(response: CommunityPostApiResponse) {

        // Unlike the other callbacks, this guard also checks isAdded before touching the binding.
        if (activity == null || requireActivity().isFinishing || !isAdded)
            return
        binding.progressBar.visibility = View.GONE

        // A response that includes the post replaces the local one and redraws the header, which
        // is how a fragment opened by id gets its header.
        if (response.post != null) {
            post = response.post
            isSelfUser(post?.user?.id ?: -1)
            setPostInfo()
        }

        if (adapter == null)
            setAdapter()

        binding.states.visibility = View.GONE

        // Comments are appended with the server's hasMore flag, which lets the adapter ask for the
        // next page. An empty page shows the empty state only if the adapter holds nothing. For
        // example, an empty page 2 after 10 comments leaves the state hidden.
        if (!response.comments.isNullOrEmpty()) {
            postItems.addAll(response.comments)
            adapter?.addItems(response.comments as ArrayList<Any>, response.hasMore, response.comments.size)
        } else {
            if (adapter == null || adapter!!.itemCount == 0) {
                binding.states.visibility = View.VISIBLE
            }
        }

    }

    fun setToAllPage() {
        // Jumps the comment list back to its first row.
        binding.rcvAll.scrollToPosition(0)
    }

    companion object {
        val TAG = "CommunityPostInfoFragment"

        /**
         * Opens the screen with a full post, so the header can be drawn before any response.
         */
        fun newInstance(post: CommunityPost): CommunityPostInfoFragment {
            val fragment = CommunityPostInfoFragment()
            val bundle = Bundle()
            bundle.putParcelable("post", post)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Opens the screen with only an id. The header waits until the comments response includes
         * the post.
         */
        fun newInstance(postId: Int): CommunityPostInfoFragment {
            val fragment = CommunityPostInfoFragment()
            val bundle = Bundle()
            bundle.putInt("id", postId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
