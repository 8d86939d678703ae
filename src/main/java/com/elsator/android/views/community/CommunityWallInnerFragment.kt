/*
 * Shows a paginated feed of community posts in a RecyclerView. It runs in one of two modes: posts
 * of one community, taken from a Parcelable argument, or posts of one user, taken from an Int
 * argument. onResume, reset and the adapter's pagination callback ask innerViewModel for pages.
 * The view model answers through the CommunityWallInnerModule.Listener methods, which feed the
 * adapter, the progress bar and the empty-state view. Row clicks come back through an anonymous
 * adapter listener that logs analytics, opens fragments on MainActivity, or asks the view model to
 * like, follow, delete or hide a post. An RxBus subscription keeps rows in sync with changes made
 * on other screens.
 */
package com.elsator.android.views.community

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds

import com.elsator.android.R
import com.elsator.android.data.model.CommunityPost
import com.elsator.android.data.model.CommunityPostApiResponse
import com.elsator.android.data.model.Renewal
import com.elsator.android.data.model.ElsatorCommunity
import com.elsator.android.data.model.User
import com.elsator.android.data.model.WebViewData
import com.elsator.android.databinding.FragmentCommunityInnerWallBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.network.HTTPStatus
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.views.WebViewActivity
import com.elsator.android.views.base.BaseRecyclerViewFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.commentsFragment.CommentsFragment
import com.elsator.android.views.commonAdapter.CommunityWallPostAdapter
import com.elsator.android.views.commonAdapter.ItemDecoration
import com.elsator.android.views.communityPostInfo.CommunityPostInfoFragment
import com.elsator.android.views.createQnA.CreateQnAActivity1
import com.elsator.android.views.dialogs.CustomBottomSheetDialog
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.selfProfile.SelfProfileFragment
import com.elsator.android.views.videoActivity.VideosContainerFragment
import com.elsator.android.views.widgets.FloatingBottomSheetDialog

/**
 * Implements CommunityWallInnerModule.Listener so the view model can report each API result back
 * to this fragment.
 */
class CommunityWallInnerFragment : BaseRecyclerViewFragment(),
    CommunityWallInnerModule.Listener {

    /**
     * Each factory sets exactly one argument key. onViewCreated checks both keys independently.
     */
    companion object {
        val TAG: String = "CommunityWallInnerFragment"

        /**
         * This sets only "elsator_community". Without it elsatorCommunity stays null and the
         * fragment loads user posts instead.
         */
        fun newInstance(elsatorCommunity: ElsatorCommunity): CommunityWallInnerFragment {
            val fragment = CommunityWallInnerFragment()
            val args = Bundle()
            // The key must match the containsKey and getParcelable calls in onViewCreated.
            args.putParcelable("elsator_community", elsatorCommunity)
            fragment.arguments = args
            return fragment
        }

        /**
         * With only "user_id" set, elsatorCommunity stays null, so every fetch goes to
         * fetchUserPost with this id. userIdd > -1 also switches onViewCreated to the compact
         * progress and empty-state layout.
         */
        fun newInstance(userId: Int): CommunityWallInnerFragment {
            val fragment = CommunityWallInnerFragment()
            val args = Bundle()
            args.putInt("user_id", userId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned in onCreateView; every use goes through ?. so a missing binding turns the call into
     * a no-op.
     */
    private var binding: FragmentCommunityInnerWallBinding? = null
    private var adapter: CommunityWallPostAdapter? = null
    /**
     * Non-null selects community mode for the first-page fetch, refresh and pagination. Its slug
     * is also the adapter's screenType, and the slug "all" enables loading by post id.
     */
    private var elsatorCommunity: ElsatorCommunity? = null
    private var innerViewModel: CommunityWallInnerViewModel? = null
    /**
     * Passed only to first-page community fetches (onResume and reset), never to pagination. It is
     * cleared on every successful response, so only the next first-page load after it is set uses
     * it.
     */
    private var communityPostId: Int? = null
    /**
     * Becomes true once onResume has issued the initial fetch, so later resumes don't refetch.
     * onDetach clears it, and POST_NOTIFICATION_RCVD events are ignored while it is false.
     */
    private var isFirstTimeVisible = false
    /**
     * True from onPause until onResume; BACK_STACK_UPDATED events are ignored while it is set.
     */
    private var isPaused = false
    /**
     * Stays -1 unless a "user_id" argument is present; -1 is sent as the user id in user mode
     * without that argument.
     */
    private var userIdd = -1
    /**
     * Sticky: once any response reports showAds true, every later non-empty page requests an ad,
     * even if that page reports false.
     */
    private var showAds = false
    /**
     * Guards MobileAds.initialize so it runs at most once per fragment instance.
     */
    private var loadAd = false
    /**
     * Ensures initializeVideoPlay is scheduled only once, after the first response that leaves the
     * adapter non-empty.
     */
    private var videoPlayInitCalled = false
    /**
     * 2 means the next non-empty page is the first. That page's ad goes at position 2, and the
     * value then becomes -1, so every later page uses the middle-of-page rule.
     */
    private var firstAddIndex = 2

    /**
     * Menu for the user's own post: edit or delete. The chosen item is matched by comparing it
     * with the same getString values used to build the options.
     */
    private fun showChooser(
        position: Int,
        data: CommunityPost?
    ) {

        val options = arrayListOf<Any>(
            getString(R.string.edit_post),
            getString(R.string.delete_post)
        )

        // The dialog is stored in floatingBottomSheetDialog rather than a local.
        floatingBottomSheetDialog = FloatingBottomSheetDialog(
            layoutId = R.layout.bs_dialog_media,
            options = options,
            layoutInflater = layoutInflater,
            context = requireContext(),
            onItemListener = { item, _ ->
                if (item == getString(R.string.edit_post)) {
                    startActivity(
                        CreateQnAActivity1.newInstanceCommunity(
                            requireActivity(),
                            data,
                            elsatorCommunity
                        )
                    )
                } else if (item == getString(R.string.delete_post)) {
                    // data and its id must be non-null here, or !! throws.
                    deletePostDialog(position, data?.id!!)
                }
            }
        )
        floatingBottomSheetDialog?.show()
    }

    /**
     * Only the bottom margin depends on isVideo: _80sdp for video, _16sdp otherwise. The left and
     * right margins are always _16sdp. Does nothing when bottomCTACont or its layoutParams is
     * null.
     */
    fun adjustBottomCTA(isVideo: Boolean) {
        val bottomCta = binding?.bottomCTACont
        if (bottomCta?.layoutParams != null) {
            // The cast requires the container's params to be MarginLayoutParams.
            val params = bottomCta?.layoutParams as ViewGroup.MarginLayoutParams
            if (isVideo) {
                params.setMargins(
                    resources.getDimensionPixelSize(R.dimen._16sdp),
                    0,
                    resources.getDimensionPixelSize(R.dimen._16sdp),
                    resources.getDimensionPixelSize(R.dimen._80sdp)
                )
            } else {
                params.setMargins(
                    resources.getDimensionPixelSize(R.dimen._16sdp),
                    0,
                    resources.getDimensionPixelSize(R.dimen._16sdp),
                    resources.getDimensionPixelSize(R.dimen._16sdp)
                )
            }
            // Assigning layoutParams back makes the view request a new layout with the changed
            // margins.
            binding?.bottomCTACont?.layoutParams = params
        }
    }

    /**
     * Confirmation before deleting. On yes, the progress bar is shown and deletePost runs.
     * onPostDeleteApiSuccess or onPostDeleteApiFailure later hides the progress bar, using the
     * same position.
     */
    fun deletePostDialog(position: Int, postId: Int) {
        val layoutInflater: LayoutInflater = layoutInflater
        CustomBottomSheetDialog(
            R.layout.bs_dialog_alert,
            "Delete this post",
            "",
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
                    binding?.progressBar?.visibility = View.VISIBLE
                    innerViewModel?.deletePost(position, postId)
                }

                override fun onCancel(view: CustomBottomSheetDialog) {
                    view.dismiss()
                }
            }

        ).apply {
            show()
        }
    }

    /**
     * Picks the action from the post author's current isFollowed: true sends "unfollow", anything
     * else "follow". Nothing is sent when the post has no user. item.id must be non-null. The
     * result comes back through onUserFollowUnfollowSuccess or onUserFollowUnfollowFailure.
     */
    fun followUnfollowUser(position: Int, item: CommunityPost) {

        if (item.user != null) {
            val action = if (item.user?.isFollowed == true) "unfollow" else "follow"
            this.innerViewModel?.followUnfollowUser(
                position,
                item.id!!,
                item.user!!,
                action
            )
        }
    }

    /**
     * Admin counterpart of deletePostDialog. It calls hidePost, whose result arrives in
     * onPostHideApiSuccess or onPostHideApiFailure.
     */
    fun hidePostDialog(position: Int, postId: Int) {
        val layoutInflater: LayoutInflater = layoutInflater
        CustomBottomSheetDialog(
            R.layout.bs_dialog_alert,
            "Hide this post",
            "",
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
                    binding?.progressBar?.visibility = View.VISIBLE
                    innerViewModel?.hidePost(position, postId)
                }

                override fun onCancel(view: CustomBottomSheetDialog) {
                    view.dismiss()
                }
            }

        ).apply {
            show()
        }
    }

    /**
     * Errors are shown only when nothing is listed, meaning a null adapter or zero items. With
     * rows already visible, a failure (e.g. on a later page) just hides the progress bar.
     */
    override fun onCommunityPostAPIFailure(errorCode: Int, message: String) {
        binding?.progressBar?.visibility = View.GONE
        if (this.adapter == null || this.adapter?.itemCount == 0) {
            binding?.states?.visibility = View.VISIBLE
            // A lost connection gets the fixed network strings. Any other code shows the server
            // message under the NO_CONTENT state.
            if (errorCode == HTTPStatus.CONNECTION_OFF.code) {
                binding?.states?.setData(
                    getString(R.string.no_network),
                    getString(R.string.connection_off),
                    "",
                    HTTPStatus.CONNECTION_OFF
                )
            } else {
                binding?.states?.setData(
                    "", message, "", HTTPStatus.NO_CONTENT
                )
            }
        }
    }

    /**
     * Handles every page, first or later. It adds a renewal strip and posts to the adapter, may
     * request one native ad for the page, and schedules video playback once.
     */
    override fun onCommunityPostAPISuccess(response: CommunityPostApiResponse) {

        binding?.progressBar?.visibility = View.GONE
        binding?.states?.visibility = View.GONE

        // Cleared before anything else, so a later refresh or notification-free reload no longer
        // pins the deep-linked post.
        communityPostId = null

        // An empty page shows the state view only when the adapter exists and holds zero items. If
        // earlier pages are listed, nothing changes.
        if (response.posts.isNullOrEmpty()) {
            if (this.adapter != null &&
                this.adapter?.itemCount == 0
            ) {
                binding?.states?.visibility = View.VISIBLE
            }
        } else {

            // The strip is added before the page's posts.
            if (response.renewalStrip != null) {
                adapter?.addRenewalStrip(response.renewalStrip!!)
            }

            // Stays -1 for later pages with fewer than 10 posts.
            var nativeViewPosition = -1

            // Example: first page, so the ad is placed at 2 and firstAddIndex becomes -1. Later
            // page: the adapter holds 12 items and 10 new posts arrive, so the ad goes at 12 +
            // 10/2 = 17. itemCount is read before addItems, so the position falls inside the new
            // page.
            when (firstAddIndex) {
                2 -> {
                    nativeViewPosition = firstAddIndex
                    firstAddIndex = -1
                }
                else -> {
                    // on a full page, place the ad in the middle of the new posts
                    if (response.posts.size >= 10) {
                        nativeViewPosition =
                            (adapter?.itemCount ?: 0) + (response.posts.size / 2)
                    }
                }
            }

            // The posts list must be an ArrayList at runtime for this cast to succeed.
            adapter?.addItems(
                response.posts as ArrayList<Any>,
                response.hasMore,
                response.posts.size
            )

            if (!showAds) {
                showAds = response.showAds
            }

            // One ad request per non-empty page while showAds is set.
            if (showAds) {
                val context: Context = requireContext()
                if (!loadAd) {
                    loadAd = true
                    MobileAds.initialize(context)
                }

                // The request is asynchronous. forNativeAd runs when an ad arrives and hands it to
                // the adapter at the position computed for this page.
                val adLoader = AdLoader.Builder(
                    context,
                    "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
                )
                    .forNativeAd { nativeAd ->
                        adapter?.addNativeAd(nativeAd, nativeViewPosition)
                        // This delayed call may fire after the user has left. It therefore runs
                        // only while the host activity isn't finishing and the fragment is still
                        // added.
                        Handler().postDelayed({
                            activity?.let {
                                if (!it.isFinishing && isAdded) {
                                    adapter?.addNativeAd(nativeAd)
                                }
                            }
                        }, 300)
                    }
                    .build()

                // Starts the request; nothing is added if no ad arrives.
                adLoader.loadAd(AdRequest.Builder().build())

            }
        }

        // Checked on every success, empty pages included, but it fires only once the adapter has
        // items. It then runs initializeVideoPlay on the main thread 500 ms later.
        if (!videoPlayInitCalled && ((adapter?.itemCount
                ?: 0) > 0)
        ) {
            videoPlayInitCalled = true
            Handler().postDelayed(Runnable {
                binding?.rcvAll?.initializeVideoPlay()
            }, 500)
        }
    }

    /**
     * Inflates without attaching; the fragment manager adds the returned root to the container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCommunityInnerWallBinding.inflate(
            inflater, container, false
        )
        return binding?.root
    }

    /**
     * Tears down the view model and releases the list's player.
     */
    override fun onDestroy() {
        super.onDestroy()
        innerViewModel?.destroy()
        binding?.rcvAll?.releaseExoPlayer1()
    }

    /**
     * Clearing the flag makes the next onResume after reattachment fetch page 1 again.
     */
    override fun onDetach() {
        super.onDetach()
        isFirstTimeVisible = false
    }

    /**
     * Stops playback in the list while the fragment isn't in front.
     */
    override fun onPause() {
        super.onPause()
        this.isPaused = true
        binding?.rcvAll?.pause()
    }

    /**
     * The row stays; only the progress bar is hidden and the message is shown.
     */
    override fun onPostDeleteApiFailure(position: Int, message: String) {
        binding?.progressBar?.visibility = View.GONE
        showToast(message, Toast.LENGTH_SHORT)
    }

    /**
     * Removes the row at the position captured when the dialog opened. If actualItemCount then
     * reports zero, the no_post_to_load empty state is shown.
     */
    override fun onPostDeleteApiSuccess(position: Int, item: CommunityPost) {
        adapter?.removeItem(position)

        binding?.progressBar?.visibility = View.GONE

        val isEmpty = adapter?.actualItemCount() == 0
        if (isEmpty) {
            binding?.states?.visibility = View.VISIBLE

            binding?.states?.setData(
                "", getString(R.string.no_post_to_load),
                "", HTTPStatus.NO_CONTENT
            )
        }
    }

    /**
     * Unlike a failed delete, no message is shown.
     */
    override fun onPostHideApiFailure(position: Int, message: String) {
        binding?.progressBar?.visibility = View.GONE
    }

    /**
     * Same handling as a successful delete: remove the row, then show the empty state when nothing
     * is left.
     */
    override fun onPostHideApiSuccess(position: Int, item: CommunityPost) {
        adapter?.removeItem(position)

        binding?.progressBar?.visibility = View.GONE

        val isEmpty = adapter?.actualItemCount() == 0
        if (isEmpty) {
            binding?.states?.visibility = View.VISIBLE

            binding?.states?.setData(
                "", getString(R.string.no_post_to_load),
                "", HTTPStatus.NO_CONTENT
            )
        }
    }

    /**
     * The row keeps the like state that onLikeClick already applied. This only shows a toast, and
     * only while the activity is alive and the fragment added.
     */
    override fun onPostLikeDislikeFailure(
        position: Int,
        message: String,
        postId: Int,
        action: String
    ) {
        activity?.let {
            if (!it.isFinishing && isAdded) {
                showToast(message, Toast.LENGTH_SHORT)
            }
        }
    }

    /**
     * Nothing to do: onLikeClick updated the row before the request.
     */
    override fun onPostLikeDislikeSuccess(item: CommunityPost, action: String) {
    }

    /**
     * The first resume after attach loads page 1: a community fetch with communityPostId, or a
     * user fetch with userIdd. Every resume clears isPaused and resumes the list's player.
     */
    override fun onResume() {
        super.onResume()
        if (!isFirstTimeVisible) {
            if (elsatorCommunity != null) {
                innerViewModel?.fetchCommunityPost(
                    elsatorCommunity?.slug ?: "",
                    1, communityPostId
                )
            } else {
                innerViewModel?.fetchUserPost(
                    userId = userIdd,
                    page = 1
                )
            }
            isFirstTimeVisible = true
        }
        this.isPaused = false
        binding?.rcvAll?.resume()
    }

    /**
     * Checks only that the activity isn't finishing before showing the message.
     */
    override fun onSendCoinsApiFailure(position: Int, message: String) {
        activity?.let {
            if (!it.isFinishing) {
                showToast(message, Toast.LENGTH_SHORT)
            }
        }
    }

    override fun onSendCoinsApiSuccess(position: Int) {
    }

    override fun onUserFollowUnfollowFailure(
        position: Int,
        message: String,
        item: User,
        action: String
    ) {
        showToast(message, Toast.LENGTH_SHORT)
    }

    /**
     * Applies the returned user's follow state to the row at position.
     */
    override fun onUserFollowUnfollowSuccess(
        position: Int,
        postId: Int,
        item: User,
        action: String
    ) {
        adapter?.updateFollowUnfollow(position, item)
    }

    /**
     * Order matters here. Arguments are read first. The view model is created before setAdapter
     * because the adapter takes the view model's disposable. The bus subscription comes after, and
     * the user-mode layout tweak comes last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EventsManager.setEventName("community_screen_viewed").send()

        // For the "all" community hosted in MainActivity, the activity's communityPostId is copied
        // so the first fetch in onResume targets that post.
        if (arguments?.containsKey("elsator_community") == true) {
            elsatorCommunity = arguments?.getParcelable("elsator_community")
            if (elsatorCommunity?.slug.equals("all") && this.activity is MainActivity) {
                val activity = this.activity as MainActivity
                communityPostId = activity.communityPostId
            }
        }


        if (arguments?.containsKey("user_id") == true) {
            userIdd = arguments?.getInt("user_id")!!
        }

        // The view model is scoped to this fragment and built by FragmentViewModelFactory.
        val factory = FragmentViewModelFactory(this)
        innerViewModel = ViewModelProvider(this, factory).get(CommunityWallInnerViewModel::class.java)

        // Default empty-state text; the view stays in its layout visibility until a result
        // decides.
        binding?.states?.setData("", getString(R.string.no_post_to_load), "", HTTPStatus.NO_CONTENT)

        setAdapter()
        // Pull to refresh clears the list and reloads page 1 through reset.
        binding?.swipeToRefresh?.setOnRefreshListener { reset() }

        binding?.ivScrollBack?.setOnClickListener {
            binding?.rcvAll?.smoothScrollToPosition(0)
        }

        // bus events are handled on the UI thread after a short delay
        innerViewModel?.mBaseModule
            ?.disposable?.add(
                RxBus.listen(RxEvent.Action::class.java)
                    .subscribe { action ->
                        activity?.runOnUiThread {
                            // Each event is handled 200 ms after it is received, inside the
                            // UI-thread block.
                            Handler().postDelayed({
                                when (action.eventType) {

                                    // Inside CommunityWallFragment, a new post is added only when
                                    // its community slug equals this wall's slug. Under any other
                                    // parent it is always added. In both cases the list scrolls to
                                    // the top and the empty state is hidden.
                                    RxEventType.COMMUNITY_POST_ADDED -> {
                                        if (action.items.isNotEmpty()) {
                                            val item = action.items[0] as CommunityPost

                                            if (this.parentFragment is CommunityWallFragment) {
                                                val addPost = elsatorCommunity?.slug != null &&
                                                        elsatorCommunity?.slug == item.community?.slug

                                                if (addPost) {
                                                    adapter?.addItem(item)
                                                }
                                            } else {
                                                adapter?.addItem(item)
                                            }

                                            binding?.rcvAll?.scrollToPosition(0)
                                            binding?.states?.visibility = View.GONE
                                        }
                                    }

                                    // The adapter locates and replaces the matching post.
                                    RxEventType.COMMUNITY_POST_UPDATED -> {
                                        if (action.items.isNotEmpty()) {
                                            val item = action.items[0] as CommunityPost
                                            adapter?.updateItem(item)
                                        }
                                    }

                                    RxEventType.COMMUNITY_POST_LIKE_DISLIKE -> {
                                        if (action.items.isNotEmpty()) {
                                            val item = action.items[0] as CommunityPost
                                            adapter?.updateItem(item)
                                        }
                                    }

                                    // The first item must be an Int, or the cast throws; the
                                    // adapter updates that row's comment count.
                                    RxEventType.UPDATE_COMMENT -> {
                                        if (action.items.isNotEmpty()) {
                                            val item = action.items[0] as Int
                                            adapter?.updateCommentCount(item)
                                        }
                                    }

                                    // Updates every row affected by this user's follow state, not
                                    // a single position.
                                    RxEventType.FOLLOW_UNFOLLOW -> {
                                        if (action.items.isNotEmpty()) {
                                            val item = action.items[0] as User
                                            adapter?.updateFollowUnfollow(item)
                                        }
                                    }

                                    // Acts only after the initial fetch and only on the "all"
                                    // wall. Example: an event with items [42] sets communityPostId
                                    // to 42 and reset reloads page 1 with it.
                                    // onCommunityPostAPISuccess then clears it.
                                    RxEventType.POST_NOTIFICATION_RCVD -> {
                                        if (action.items.isNotEmpty() && isFirstTimeVisible) {

                                            if (elsatorCommunity?.slug.equals("all")) {
                                                Log.d("post_notification", "---2222222")
                                                communityPostId = action.items[0] as Int
                                                reset()
                                            }
                                        }
                                    }

                                    // Example: count 2 pauses the list's playback because another
                                    // screen is stacked above, while count 1 or 0 resumes it. The
                                    // count is passed through to pause and resume.
                                    RxEventType.BACK_STACK_UPDATED -> {
                                        if (action.items.isNotEmpty() && !isPaused) {
                                            val backStackCount = action.items[0] as Int

                                            if (backStackCount > 1) {
                                                binding?.rcvAll?.pause(backStackCount)
                                            } else {
                                                binding?.rcvAll?.resume(backStackCount)
                                            }
                                            Log.d("BACK_STACK_UPDATED", backStackCount.toString())
                                        }
                                    }

                                    else -> {
                                    }
                                }
                            }, 200)
                        }
                    }
            )

        // User mode uses a compact layout: the progress bar gets a 200 px top margin and the state
        // view a fixed 200 px height, in raw pixels.
        if (userIdd > -1) {
            // The cast requires progressBar to sit in a ConstraintLayout and the binding to exist.
            val params = binding?.progressBar?.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = 200
            binding?.progressBar?.layoutParams = params
            val paramsS = binding?.states?.layoutParams
            paramsS?.height = 200
            binding?.states?.layoutParams = paramsS

        }
    }

    /**
     * Clears the list and reloads page 1, passing communityPostId when in community mode.
     * firstAddIndex and videoPlayInitCalled are not reset. After a refresh, an ad is placed
     * mid-page only when the page has at least 10 posts, and video init is not scheduled again.
     */
    fun reset() {
        binding?.states?.visibility = View.GONE
        binding?.states?.setData("", getString(R.string.no_post_to_load), "", HTTPStatus.NO_CONTENT)
        binding?.swipeToRefresh?.isRefreshing = false
        binding?.progressBar?.visibility = View.VISIBLE
        adapter?.clearData()
        if (elsatorCommunity != null) {
            innerViewModel?.fetchCommunityPost(
                elsatorCommunity?.slug ?: "",
                1, communityPostId
            )
        } else {
            innerViewModel?.fetchUserPost(
                userId = userIdd,
                page = 1
            )
        }
    }

    /**
     * Needs elsatorCommunity and innerViewModel already set, since the slug becomes screenType and
     * the view model's disposable goes to the adapter. Each listener method below maps one row
     * action to analytics, navigation or a view model call.
     */
    fun setAdapter() {
        adapter = CommunityWallPostAdapter(
            context = requireContext(),
            isAdmin = isAdmin(),
            selfUserId = getSelfUser()?.id ?: -1,
            screenType = elsatorCommunity?.slug ?: "",
            listener = object : CommunityWallPostAdapter.Listener {
                override fun onAdminMenuClick(
                    position: Int,
                    item: CommunityPost
                ) {
                    // A missing id is sent as -1.
                    hidePostDialog(position, item.id ?: -1)
                }

                // Same navigation as onCommentClick, but logged through setEvent.
                override fun onAddCommentClick(
                    position: Int,
                    item: CommunityPost
                ) {
                    setEvent("elsator_community", position, "add_comment_clicked", item)
                    // Navigation happens only when the host is MainActivity; otherwise the click
                    // is ignored.
                    if (activity is MainActivity) {
                        val mainActivity = activity as MainActivity
                        mainActivity.addFragment(
                            CommentsFragment.newInstance(item, "groups"), CommentsFragment.TAG
                        )
                    }
                }

                override fun onCoinSend(position: Int, coins: Int, item: CommunityPost) {
                }

                override fun onCommentClick(position: Int, item: CommunityPost) {
                    EventsManager.setEventName("elsator_community")
                        .addProperty("status", "comment_clicked")
                        .addProperty("type", item.type)
                        .addProperty("content_type", item.contentType)
                        .addProperty("post_id", item.id)
                        .addProperty("content_type", item.contentType)
                        .addProperty("post_group", elsatorCommunity?.title)
                        .send()

                    if (activity is MainActivity) {
                        val mainActivity = activity as MainActivity
                        mainActivity.addFragment(
                            CommentsFragment.newInstance(item, "groups"), CommentsFragment.TAG
                        )
                    }
                }

                override fun onCommentUserClick(
                    position: Int,
                    commentUser: User
                ) {

                    EventsManager.setEventName("elsator_community")
                        .addProperty("status", "comment_user_item_clicked")
                        .addProperty("other_user_id", commentUser.id)
                        .send()

                    if (activity is MainActivity) {
                        val mainActivity = activity as MainActivity
                        mainActivity.addFragment(
                            SelfProfileFragment.newInstance(commentUser.id),
                            SelfProfileFragment.TAG
                        )
                    }
                }

                // Unfollowing asks for confirmation first; following is sent immediately.
                override fun onFollowUnfollow(position: Int, item: CommunityPost) {
                    if (item.user?.isFollowed == true) {
                        setEvent("elsator_community", position, "unfollow", item)
                        unfollowDialog(position, item)
                    } else {
                        setEvent("elsator_community", position, "follow", item)
                        followUnfollowUser(position, item)
                    }
                }

                // Only CommunityPost rows open the detail screen; other row types do nothing.
                override fun onItemClick(position: Int, item: Any) {
                    if (item is CommunityPost) {
                        EventsManager.setEventName("elsator_community")
                            .addProperty("status", "post_clicked")
                            .addProperty("post_id", item.id)
                            .send()

                        if (activity is MainActivity) {
                            val mainActivity = activity as MainActivity
                            mainActivity.addFragment(
                                CommunityPostInfoFragment.newInstance(item),
                                CommunityPostInfoFragment.TAG
                            )
                        }
                    }
                }

                // Optimistic toggle applied before the request. Example: isLiked true and nLikes 5
                // gives "dislike" with 4 likes. isLiked false and nLikes null gives "like" with 1.
                // The row is updated first, then postLikeDislike runs, so item.id must be
                // non-null.
                override fun onLikeClick(position: Int, item: CommunityPost) {
                    Log.d("Clicked", "like 2")
                    val action: String

                    if (item.isLiked == true) {
                        action = "dislike"
                    } else {
                        action = "like"
                    }

                    var likes = item.nLikes ?: 0
                    if (action == "dislike") {
                        item.isLiked = false
                        likes--
                    } else {
                        likes++
                        item.isLiked = true
                    }
                    item.nLikes = likes

                    adapter?.updateItem(position, item)

                    innerViewModel?.postLikeDislike(item.id!!, action)

                    EventsManager.setEventName("elsator_community")
                        .addProperty("status", "${action}_clicked")
                        .addProperty("type", item.type)
                        .addProperty("content_type", item.contentType)
                        .addProperty("post_id", item.id)
                        .addProperty("post_group", elsatorCommunity?.title)
                        .send()
                }

                // Later pages never carry communityPostId; only the first-page loads do.
                override fun onPagination(position: Int, page: Int) {
                    if (elsatorCommunity != null) {
                        innerViewModel?.fetchCommunityPost(
                            elsatorCommunity?.slug ?: "",
                            page
                        )
                    } else {
                        innerViewModel?.fetchUserPost(
                            userId = userIdd,
                            page = page
                        )
                    }
                }

                // The event is logged only when the host is MainActivity.
                override fun onBuyClick(position: Int, item: CommunityPost) {
                    if (activity is MainActivity) {
                        setEvent("elsator_community", position, "buy_clicked", item)
                        val mainActivity = activity as MainActivity
                        mainActivity.gotoElsatorPlusTab(null, "groups")
                    }
                }

                override fun onScrollBack(scrollUp: Boolean) {
                }

                override fun onSelfMenuClick(position: Int, item: CommunityPost) {
                    showChooser(position, item)
                }

                override fun onShareClick(position: Int, item: CommunityPost) {
                    EventsManager.setEventName("elsator_community")
                        .addProperty("status", "share_clicked")
                        .addProperty("type", item.type)
                        .addProperty("content_type", item.contentType)
                        .addProperty("post_id", item.id)
                        .send()

                    // Shares through createShareManager with a fixed package name and source tags.
                    createShareManager(
                        item,
                        "com.whatsapp",
                        "share-whatsapp",
                        "community-wall",
                        ""
                    )

                }

                override fun onShowCoinPurchase(position: Int, type: Int, item: CommunityPost) {
                }

                // The source is built from the slug, e.g. "all" gives "group_all", and a null
                // community gives "group_null". The host is cast to MainActivity without a check,
                // so any other host throws here.
                override fun onSubscriptionRenewalClicked(item: Renewal) {
                    EventsManager.setEventName("renewal")
                        .addProperty(
                            "source_screen",
                            "group_" + elsatorCommunity?.slug
                        )
                        .addProperty("source_section", "renewal_strip")
                        .addProperty("status", "clicked")
                        .send()

                    (activity as MainActivity).gotoElsatorPlusTab(
                        null,
                        "group_" + elsatorCommunity?.slug,
                        "renewal_strip"
                    )
                }

                override fun onTextViewUrlClick(position: Int, item: CommunityPost, url: String) {
                    val uri = Uri.parse(url)

                    setEvent(
                        "elsator_community",
                        position,
                        "text_link_clicked",
                        item,
                        url
                    )

                    // URLs whose host contains this text are published on RxBus as OPEN_URI for
                    // another subscriber to handle. Other hosts, and URLs with no host, open in
                    // WebViewActivity with an empty title.
                    if (uri.host?.contains("links.example", false) == true) {
                        val action = RxEvent.Action(
                            RxEventType.OPEN_URI,
                            url
                        )
                        RxBus.publish(action)
                    } else {
                        startActivity(
                            WebViewActivity.newInstance(
                                requireContext(),
                                WebViewData(
                                    url = url,
                                    title = ""
                                )
                            )
                        )
                    }
                }

                override fun onUserClick(
                    position: Int,
                    item: CommunityPost
                ) {
                    EventsManager.setEventName("elsator_community")
                        .addProperty("status", "user_item_clicked")
                        .addProperty("post_user_id", item.user?.id)
                        .addProperty("content_type", item.contentType)
                        .addProperty("post_id", item.id)
                        .send()
                    // A post without a user opens the profile for id -1.
                    if (activity is MainActivity) {
                        val mainActivity = activity as MainActivity
                        mainActivity.addFragment(
                            SelfProfileFragment.newInstance(item.user?.id ?: -1),
                            SelfProfileFragment.TAG
                        )
                    }
                }

                override fun onVideoClicked(position: Int, item: CommunityPost) {
                    setEvent("elsator_community", position, "video_play_clicked", item)

                    if (activity is MainActivity) {
                        val mainActivity = activity as MainActivity
                        mainActivity.addFragment(
                            VideosContainerFragment.newInstance(item),
                            VideosContainerFragment.TAG
                        )
                    }
                }
            },
            appDisposable = innerViewModel?.mBaseModule?.disposable
        )

        // Set after construction, so the adapter also holds the community object itself.
        adapter?.elsatorCommunity = elsatorCommunity

        val layoutManager = LinearLayoutManager(requireActivity())
        binding?.rcvAll?.layoutManager = layoutManager

        // The dp_70 size is converted to pixels once, when the decoration is created.
        binding?.rcvAll?.addItemDecoration(
            ItemDecoration(
                0, 0, 0, 0,
                resources.getDimensionPixelSize(R.dimen.dp_70), 0
            )
        )
        binding?.rcvAll?.adapter = adapter
    }

    /**
     * Builds one analytics event. "status" and "link" are added only when non-null, because each
     * let returns either the extended builder or the unchanged one. Example:
     * setEvent("elsator_community", 3, "follow", post) sends other_user_id, status, post_id, index
     * 3 and is_premium.
     */
    fun setEvent(
        eventName: String,
        pos: Int,
        status: String? = null,
        post: CommunityPost,
        link: String? = null
    ) {
        EventsManager.setEventName(eventName)
            .addProperty("other_user_id", post.user?.id)
            .let {
                if (status != null) {
                    it.addProperty("status", status)
                } else {
                    it
                }
            }.let {
                if (link != null) {
                    it.addProperty("link", link)
                } else {
                    it
                }
            }
            .addProperty("post_id", post.id)
            .addProperty("index", pos)
            .addProperty("is_premium", elsatorCommunity?.isPremium)
            .send()
    }

    /**
     * On yes, followUnfollowUser runs while the author's isFollowed is still true, so it sends
     * "unfollow".
     */
    fun unfollowDialog(position: Int, dataItem: CommunityPost) {
        CustomBottomSheetDialog(
            R.layout.bs_dialog_alert,
            getString(R.string.unfollow_me),
            getString(R.string.unfollow_alert, dataItem.user?.getDefaultName(requireActivity())),
            true,
            layoutInflater,
            requireContext(),
            true,
            true,
            getString(R.string.yes),
            getString(R.string.no),
            object : CustomBottomSheetDialog.Listener {
                override fun onDone(view: CustomBottomSheetDialog) {
                    followUnfollowUser(position, dataItem)
                    view.dismiss()
                }

                override fun onCancel(view: CustomBottomSheetDialog) {
                    view.dismiss()
                }
            }

        ).apply {
            show()
        }
    }

    /**
     * Jumps to the top without animation, unlike the smooth scroll from ivScrollBack.
     */
    fun setToAllPage() {
        binding?.rcvAll?.scrollToPosition(0)
    }
}
