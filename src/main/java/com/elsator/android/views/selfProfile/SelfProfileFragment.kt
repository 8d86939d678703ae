/*
 * Shows one user's profile screen, either the signed-in user's own profile or someone else's,
 * depending on the "user" or "user_id" argument that newInstance writes. onViewCreated works out
 * who the user is and wires the header buttons, an RxBus subscription, the collapsing title, and a
 * two-page pager holding a series list and a videos list. The first onResume then fills the header
 * and the toolbar menu. Network work goes through SelfProfileViewModel, and its results come back
 * through the SelfProfileModule.Listener callbacks here, which update the shared user, nVideos and
 * nSeries fields and pass list data on to the two child fragments. Bottom-sheet dialogs sit in
 * front of the block, report, category, quality-rating and unfollow requests, and a gallery pick
 * returns through onActivityResult, where its length is checked before the cover editor opens.
 */
package com.elsator.android.views.selfProfile

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.freshchat.consumer.sdk.Freshchat
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.karumi.dexter.PermissionToken
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.api.APIService
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.EmptyResponse
import com.elsator.android.data.model.PlayBillingDialogModel
import com.elsator.android.data.model.QualityRateBody
import com.elsator.android.data.model.ReportIssue
import com.elsator.android.data.model.ReportIssueRequestBody
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.User
import com.elsator.android.data.model.UserResponse
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.data.model.VideoContentUnitsApiResponse
import com.elsator.android.data.model.WebViewData
import com.elsator.android.database.viewModel.VideoViewModel1
import com.elsator.android.databinding.BsDialogBlockUserBinding
import com.elsator.android.databinding.BsDialogItemsBinding
import com.elsator.android.databinding.FragmentSelfProfileBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.views.selfProfile.SelfProfileFragmentSetActionMode1
import com.elsator.android.views.selfProfile.SelfProfileFragmentSetActionModeForSeriesVideos1
import com.elsator.android.enums.VideoStatus
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.FirebaseRemoteConfigManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.DexterUtil
import com.elsator.android.utils.FileUtils
import com.elsator.android.views.ExpandedImageActivity
import com.elsator.android.views.WebViewActivity
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.ContainerFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.commonAdapter.CommonViewStatePagerAdapter
import com.elsator.android.views.commonAdapter.ReportAdapter
import com.elsator.android.views.commonAdapter.VideoCategoryAdapter
import com.elsator.android.views.dialogs.CustomBottomSheetDialog
import com.elsator.android.views.editProfile.EditProfileActivity
import com.elsator.android.views.library.LibraryFragment
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.notificationCentre.NotificationCentreFragment
import com.elsator.android.views.settingsfragment.SettingsFragment
import com.elsator.android.views.subscriptionDetail.SubscriptionsListFragment
import com.elsator.android.views.userFollowingFollowersFragment.FollowFollowersFragment
import com.elsator.android.views.videoCreator.VideoEditCoverActivity
import com.elsator.android.views.videoCreator.VideoRecorderActivity
import com.elsator.android.views.widgets.ActionBarCallBack
import app.ui3.FloatingBottomDialogItem
import com.elsator.android.views.widgets.FloatingBottomSheetDialog
import com.elsator.android.views.widgets.SeeMoreTextView
import com.squareup.moshi.Types
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Acts as the viewmodel's listener, so every API result for this profile lands in one of the
 * override callbacks below. Most of those callbacks check isAdded and the activity before touching
 * views, because a result can arrive after the screen has gone away.
 */
class SelfProfileFragment : BaseFragment(), SelfProfileModule.Listener {
    /**
     * Filled from the "source_screen" argument. It is sent with analytics events, and the value
     * "bottom_nav_profile" suppresses the back arrow in onViewCreated.
     */
    private var sourceScreen: String? = null
    private var sourceSection: String? = null
    /**
     * Assigned in onCreateView, so any access before the view exists throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentSelfProfileBinding
    var updated = false
    private var viewPagerAdapter: CommonViewStatePagerAdapter? = null
    /**
     * Created in onViewCreated from userIdd. Video list results, deletions and selection counts
     * are all delegated to this fragment.
     */
    var profileVideosFragment1: ProfileVideosFragment1? = null
    /**
     * Created together with the videos fragment and placed first in the pager. Series fetch
     * results are forwarded to it.
     */
    var profileSeriesFragment1: ProfileSeriesFragment1? = null
    /**
     * A single contextual action bar shared by setActionMode and setActionModeForSeriesVideos.
     * Null means none is showing, and resetActionMode is the only place shown here that sets it
     * back to null.
     */
    var mActionMode: ActionMode? = null
    private var videoViewModel: VideoViewModel1? = null
    /**
     * The series that videos are being moved into. It is internal so same-package helpers can set
     * it, and it is cleared 200 ms after a successful sequence update.
     */
    internal var moveVideosInSeries: Series? = null
    /**
     * Becomes true after the first onResume, so the profile_open event and the first header fill
     * happen once per fragment instance rather than on every resume.
     */
    private var isFirstTimeVisible = false
    var videoItems: ArrayList<VideoContentUnit> = ArrayList()
    /**
     * Video and series totals shown in the tab labels. They are reloaded from user after each list
     * response and lowered locally when a video deletion event arrives.
     */
    var nVideos = 0
    var nSeries = 0
    /**
     * Shared by the block dialog and the report dialog. The report success callback dismisses
     * whichever sheet is held here at that moment.
     */
    var feedbackBottomSheet: BottomSheetDialog? = null
    /**
     * The profile being shown. It starts from the arguments, or from the signed-in user when the
     * ids match, and is replaced by the profile inside API responses, by follow and quality-rating
     * results, and by UPDATE_PROFILE events.
     */
    var user: User? = null
    /**
     * Starts at -1 and keeps that value when the arguments carry neither key. If a parcelled user
     * has a null id, it becomes null, and the userIdd!! calls that create the pages then throw.
     */
    var userIdd: Int? = -1
    private var categoryBottomSheet: BottomSheetDialog? = null
    /**
     * Holds the index of the most recently selected tab, where 0 is series and 1 is videos.
     */
    private var currentPosition = 0
    /**
     * Pager titles, filled only by the first updateTitles call. The number of entries decides how
     * many pages onViewCreated adds to the adapter.
     */
    var tabItems: ArrayList<String> = ArrayList()
    var viewModel: SelfProfileViewModel? = null
    /**
     * Inflates without attaching to the container, because the fragment manager attaches the
     * returned root itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSelfProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The order of work here matters: the user and isSelf are settled first, then the upload
     * observer and the listeners are attached, then updateTitles fills tabItems, and only after
     * that is the pager built from tabItems.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With only an id, user stays null unless it matches the signed-in user. For example,
        // user_id 42 with a signed-in id of 42 sets user to the stored self user and isSelf to
        // true, while 42 against 7 leaves user null until an API response supplies the profile.
        if (arguments?.containsKey("user_id") == true) {
            userIdd = arguments?.getInt("user_id")
            if (getSelfUser()?.id == userIdd) {
                user = getSelfUser()
                isSelf = true
            }
        } else if (arguments?.containsKey("user") == true) {
            // A parcelled user is taken as given, but it is swapped for the stored self user when
            // the ids match, so the own profile always starts from the locally stored copy.
            user = arguments?.getParcelable("user")
            userIdd = user?.id
            if (getSelfUser()?.id == userIdd) {
                user = getSelfUser()
                isSelf = true
            }
        }
        // The upload banner and the Insights button are built only for the owner or an admin. For
        // other viewers videoViewModel stays null.
        if (isSelf || isAdmin) {
            videoViewModel = ViewModelProvider(requireActivity()).get(VideoViewModel1::class.java)
            if (userNewCreationFlow) {
                // Observes the local upload entries for this user that are in any of the five
                // listed statuses. A userIdd of null is queried as -1.
                videoViewModel?.getEntitiesCountByStatuses(arrayOf(
                    VideoStatus.UPLOAD_SUCCESSFUL,
                    VideoStatus.UPLOAD_INQUEUE,
                    VideoStatus.UPLOAD_PROGRESS,
                    VideoStatus.UPLOAD_FAILED,
                    VideoStatus.UPLOAD_FINISHED_UPDATE_FAILED
                ), userIdd ?: -1)?.observe(viewLifecycleOwner) { list ->
                    if (list!!.isNotEmpty()) {
                        // Worked example: 5 entries, of which 3 are UPLOAD_SUCCESSFUL, 1 is
                        // UPLOAD_FAILED and 1 is UPLOAD_PROGRESS. That gives a label of "3/5", a
                        // bar with max 500 and progress 300 (60%), and a failed text of "1". An
                        // empty list changes nothing, so the banner keeps its previous visibility.
                        val total = list.size
                        var uploadedCount = 0
                        var failedCount = 0
                        for (i in 0 until list.size) {
                            if (list[i].videoStatus == VideoStatus.UPLOAD_SUCCESSFUL) {
                                uploadedCount++
                            }
                            // Both UPLOAD_FAILED and UPLOAD_FINISHED_UPDATE_FAILED count as
                            // failures shown to the user.
                            if (list[i].videoStatus == VideoStatus.UPLOAD_FAILED
                                || list[i].videoStatus == VideoStatus.UPLOAD_FINISHED_UPDATE_FAILED
                            ) {
                                failedCount++
                            }
                        }
                        if (total > 0) {
                            binding.uploadProgressCont?.visibility = View.VISIBLE
                            if (uploadedCount < total) {
                                if (uploadedCount < total) {
                                    binding.tvUploadProgress?.text =
                                        getString(R.string.profile_upload_status, "$uploadedCount/$total")
                                }
                                binding.videoProgress?.visibility = View.VISIBLE
                                // Both the max and the progress are scaled by 100, so the ratio is
                                // unchanged and only the integer resolution of the bar grows.
                                binding.videoProgress?.max = total * 100
                                binding.videoProgress?.progress = uploadedCount * 100
                            }
                            if (failedCount > 0) {
                                binding.tvFailedUpload?.text =
                                    getString(R.string.upload_failed1, failedCount.toString())
                                binding.tvFailedUpload?.visibility = View.VISIBLE
                            } else {
                                binding.tvFailedUpload?.visibility = View.GONE
                            }
                            // The banner hides only when every observed entry is
                            // UPLOAD_SUCCESSFUL. Any failed or in-progress entry keeps
                            // uploadedCount below total, so the banner stays visible.
                            if (uploadedCount == total) {
                                binding.uploadProgressCont?.visibility = View.GONE
                            }
                        }
                    }
                }
            }
            if (isSelf) {
                // Insights appears only on the owner's profile and only when the stored self user
                // has an analytics link. The click opens that link in the in-app web view.
                if (getSelfUser()?.hasAnalyticsLink() == true) {
                    binding.tvInsights.visibility = View.VISIBLE
                    binding.tvInsights.setOnClickListener {
                        EventsManager.setEventName("profile_action")
                            .addProperty("status", "performance_dashboard_clicked")
                            .send()
                        startActivity(
                            WebViewActivity.newInstance(
                                requireContext(),
                                WebViewData(getSelfUser()?.analyticsLink, getString(R.string.performance))
                            )
                        )
                    }
                }
            }
        }


        // The source values are optional. When a key is missing, the field stays null and the
        // matching analytics properties are skipped or sent as null.
        arguments?.let {
            if (it.containsKey("source_screen")) {
                sourceScreen = it.getString("source_screen")
            }
        }
        arguments?.let {
            if (it.containsKey("source_section")) {
                sourceSection = it.getString("source_section")
            }
        }
        // The viewmodel is scoped to this fragment through the factory, while videoViewModel above
        // is scoped to the activity.
        FragmentViewModelFactory(this)
            .also {
                viewModel = ViewModelProvider(
                    this,
                    it
                )[SelfProfileViewModel::class.java]
            }

        // The fraction of the app bar that has collapsed decides the toolbar title. For example,
        // with a scroll range of 300, an offset of -300 gives 1.0 and shows the name, while an
        // offset of -150 gives 0.5 and clears the title.
        binding.appBar?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val percentage = (abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange).toDouble()
            if (percentage >= 1.0) {
                binding.toolbar?.title = user?.name
            } else {
                binding.toolbar?.title = ""
            }
        })
        // The collapsing layout's own title is switched off, so only the toolbar title set by the
        // listener above is visible.
        binding.collapsingToolbar?.isTitleEnabled = false
        // The subscription is added to the viewmodel's module disposable rather than to a field of
        // this fragment.
        viewModel?.mBaseModule?.disposable?.add(
            RxBus.listen(RxEvent.Action::class.java).subscribe { action ->
                when {
                    // firstOrNull checks the type before the cast, so an event with an empty items
                    // list or an unexpected item type falls through to the else branch instead of
                    // throwing.
                    action.eventType == RxEventType.SERIES_DELETED && action.items.firstOrNull() is Series -> {
                        profileSeriesFragment1?.removeItem(action.items[0] as Series)
                    }

                    action.eventType == RxEventType.VIDEO_CU_DELETED && action.items.firstOrNull() is VideoContentUnit -> {
                        // The count is lowered before updateTitles so the tab label drops at once.
                        // updateTotalUnits runs after deleteSingleVideo so it reads the list size
                        // with the item already removed.
                        nVideos--
                        updateTitles()
                        profileVideosFragment1?.deleteSingleVideo(action.items[0] as VideoContentUnit)
                        updateTotalUnits()
                    }

                    // A profile update replaces user and rebuilds the toolbar menu, because menu
                    // items depend on fields such as isQualityApproved.
                    action.items.firstOrNull() is User
                            && action.eventType == RxEventType.UPDATE_PROFILE -> {
                        user = action.items[0] as User
                        setToolbarMenu()
                    }

                    // The rest (a move into a series, a video saved, a series created, ...) is the listener's.
                    else -> SelfProfileActionListener(this)(action)
                }
            }
        )
        // The back arrow is shown only when the profile was opened from somewhere other than the
        // bottom navigation profile tab, and tapping it logs an event before popping.
        if (sourceScreen != "bottom_nav_profile") {
            binding.toolbar.setNavigationIcon(R.drawable.icon_back)
            binding.toolbar.setNavigationOnClickListener {
                EventsManager.setEventName("profile_screen_back_clicked")
                    .addProperty("other_user_id", user?.id)
                    .send()
                popBackStack()
            }
        }
        // Passes the activity-scoped repository to CommonUtil.updateFailedToInqueue. This text is
        // only made visible by the upload observer, which runs only for the owner or an admin.
        binding.tvFailedUpload?.setOnClickListener {
            CommonUtil.updateFailedToInqueue(videoViewModel?.repo)
        }
        // Visitors see the follow button straight away. Its label is set by setFollowBtn once a
        // profile response arrives.
        if (!isSelf) {
            binding.btnFollow?.visibility = View.VISIBLE
        }
        // The share target depends on whether WhatsApp is installed: the "com.whatsapp" package
        // with the "share-whatsapp" source, or "*" with "share-all" and a black generic share
        // icon.
        if (CommonUtil.isAppInstalled(requireActivity(), "com.whatsapp")) {
            binding.ivShare?.setOnClickListener {
                // When the profile was opened by id and has not loaded yet, the stored signed-in
                // user is used as the share subject.
                if (user == null) {
                    user = SharedPreferenceManager.getUser()
                }
                if (user != null) {
                    createShareManager(user!!, "com.whatsapp", "share-whatsapp", "profile", sourceSection)
                }
            }
        } else {
            binding.ivShare?.setIconTint(context?.getColorStateList(R.color.black))
            binding.ivShare?.setIconResource(R.drawable.icon_share)
            binding.ivShare?.setOnClickListener {
                if (user == null) {
                    user = SharedPreferenceManager.getUser()
                }
                if (user != null) {
                    createShareManager(user!!, "*", "share-all", "profile", sourceSection)
                }
            }
        }
        // Followers open the follow list with mode 1 and followings with mode 0. Both taps do
        // nothing until user is known.
        binding.clFollowers?.setOnClickListener {
            if (user != null) {
                EventsManager.setEventName("profile_action")
                    .addProperty("is_self", isSelf)
                    .addProperty("profile_id", user?.id ?: userIdd)
                    .addProperty("status", "followers-clicked")
                    .send()
                val fragment = FollowFollowersFragment.newInstance(user!!, 1)
                baseAddFragment(fragment, FollowFollowersFragment.TAG)
            }
        }
        binding.clFollowings?.setOnClickListener {
            if (user != null) {
                EventsManager.setEventName("profile_action")
                    .addProperty("is_self", isSelf)
                    .addProperty("profile_id", user?.id ?: userIdd)
                    .addProperty("status", "following-clicked")
                    .send()
                val fragment = FollowFollowersFragment.newInstance(user!!, 0)
                baseAddFragment(fragment, FollowFollowersFragment.TAG)
            }
        }
        // Unfollowing asks for confirmation first, while following is sent immediately.
        // followUnfollowUser reads isFollowed again to choose the action.
        binding.btnFollow?.setOnClickListener {
            if (user != null) {
                if (user?.isFollowed == true) {
                    unfollowDialog()
                } else {
                    followUnfollowUser(user!!)
                }
            }
        }
        // The creator id is recorded before any checks, and then one of three paths runs. A user
        // who is not quality-approved gets the remote-config form in a web view. An approved user
        // lacking details gets the complete-profile prompt. Anyone else must grant camera and
        // audio permission before the media chooser opens, and a denial does nothing.
        binding.create?.setOnClickListener {
            CommonUtil.setVideoCreatorId(user?.id ?: userIdd)
            Log.d("userCreate", "---1")
            if (user?.isQualityApproved == true) {
                Log.d("userCreate", "---2")
                if (user?.hasEnoughDetailsToCreateContent() == true) {
                    Log.d("userCreate", "---3")
                    EventsManager.setEventName("profile_action")
                        .addProperty("is_self", isSelf)
                        .addProperty("profile_id", user?.id ?: userIdd)
                        .addProperty("status", "create-post")
                        .send()
                    DexterUtil.with(
                        requireActivity(),
                        "android.permission.CAMERA",
                        "android.permission.RECORD_AUDIO"
                    ).setListener(object : DexterUtil.DexterUtilListener {
                        override fun permissionGranted() {
                            showChooser()
                        }

                        override fun permissionDenied(token: PermissionToken?) {
                        }
                    }).check()
                } else {
                    Log.d("userCreate", "---4")
                    completeProfileToCreateVideo()
                }
            } else {
                Log.d("userCreate", "---5")
                val formUrl = FirebaseRemoteConfigManager.getString("quality_approve_creator_form")
                startActivity(
                    WebViewActivity.newInstance(
                        requireActivity(),
                        WebViewData(formUrl, "Quality Approve Form")
                    )
                )
            }
        }
        // The admin badge reflects the user known at this point, so in the id-only path user is
        // still null and the badge stays hidden.
        if (user?.isAdmin == true) {
            binding.ivAdmin?.visibility = View.VISIBLE
        } else {
            binding.ivAdmin?.visibility = View.GONE
        }
        // Counts fall back to 0 when user is not loaded yet, and the tab labels then read as zero
        // until a list response refreshes them.
        nVideos = user?.nVideos ?: 0
        nSeries = user?.nSeries ?: 0
        if (nVideos == 0) {
            nVideos = user?.nVideos ?: 0
        }
        // Must run before the adapter loop below, because the first call is what fills tabItems.
        // With an empty tabItems, no pages would be added.
        updateTitles()

        // The pages are nested fragments, so they are managed by childFragmentManager.
        viewPagerAdapter = CommonViewStatePagerAdapter(childFragmentManager)
        profileVideosFragment1 = ProfileVideosFragment1.newInstance(userIdd!!)
        profileSeriesFragment1 = ProfileSeriesFragment1.newInstance(userIdd!!)
        // The series fragment comes first and videos second, matching tabItems and the getTabAt(0)
        // and getTabAt(1) indices that updateTitles writes.
        val fragments = arrayOf<BaseFragment?>(profileSeriesFragment1, profileVideosFragment1)
        for (i in 0 until tabItems.size) {
            viewPagerAdapter?.addItem(fragments[i]!!, tabItems[i])
        }
        // With two pages and a limit of 1, both pages stay alive, so either child fragment can
        // receive forwarded callbacks while it is off screen.
        binding.viewPager?.offscreenPageLimit = 1
        binding.viewPager?.adapter = viewPagerAdapter

        binding.progressBar?.visibility = View.GONE
        binding.viewPager?.visibility = View.VISIBLE
        binding.viewPager?.setCurrentItem(0, true)
        // setupWithViewPager builds the tabs from the adapter titles. Later count changes rewrite
        // the tab text directly through updateTitles.
        binding.tabs?.setupWithViewPager(binding.viewPager)
        // Only onTabSelected does any work: it records the tab index, and a null tab counts as 0.
        binding.tabs?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                currentPosition = tab?.position ?: 0
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

    }

    /**
     * When the bar is fully expanded its bottom equals its height, so scroll is 0 and nothing
     * happens. For example, a height of 400 with a bottom of 250 gives 150, and the bar animates
     * open. Both !! calls throw if appBar is null.
     */
    private fun expandAppBar() {
        val scroll = binding.appBar?.height!! - binding.appBar?.bottom!!
        if (scroll == 0)
            return
        binding.appBar?.setExpanded(true, true)
    }

    /**
     * Sends a plain-text Play Store link for this app's package straight to the WhatsApp package.
     * startActivity throws ActivityNotFoundException when no activity can handle that intent.
     */
    private fun shareApp() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.setPackage("com.whatsapp")
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        intent.putExtra(
            Intent.EXTRA_TEXT,
            getString(
                R.string.i_suggest_this_app,
                "https://play.google.com/store/apps/details?id=" + context?.packageName
            )
        )
        startActivity(intent)
    }

    /**
     * The sheet is built only while the activity exists and is not finishing. The done handler
     * checks this again because the tap can come much later.
     */
    private fun showBlockUserDialog() {
        if (activity != null) {
            val activity = requireActivity()
            if (!activity.isFinishing) {
                feedbackBottomSheet =
                    BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
                val bottomSheetView = BsDialogBlockUserBinding.inflate(layoutInflater)

                val title = getString(R.string.block_this_user1, user?.name)
                bottomSheetView.tvBlockTitle.text = title
                // The request body carries only the profile's user id. The outcome arrives in
                // onUserBlockedAPISuccess or onUserBlockedAPIFailure, and the sheet is dismissed
                // without waiting for it.
                bottomSheetView.done.setOnClickListener {
                    if (getActivity() != null && !requireActivity().isFinishing) {
                        val body = ReportIssueRequestBody()
                        body.userIdd = user?.id
                        viewModel?.blockUser(body)
                        feedbackBottomSheet?.dismiss()
                        EventsManager.setEventName("block_user")
                            .addProperty("blocked_user_id", user?.id)
                            .addProperty("source_screen", "profile")
                            .send()
                    }
                }
                bottomSheetView.cancel.mRootLyt?.setOnClickListener {
                    feedbackBottomSheet?.dismiss()
                }
                feedbackBottomSheet?.setContentView(bottomSheetView.root)
                feedbackBottomSheet?.show()
                // Keeps the soft keyboard hidden when the sheet opens.
                feedbackBottomSheet?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                feedbackBottomSheet?.setOnDismissListener { }
            }
        }

    }

    /**
     * Offers the categories stored in shared preferences, so the list is whatever was last saved
     * there. It is reachable from the toolbar only on another user's profile when the viewer is an
     * admin.
     */
    private fun showCategoryDialog() {
        if (activity != null) {
            val activity = requireActivity()
            if (!activity.isFinishing) {

                val items = SharedPreferenceManager.getCategories()
                categoryBottomSheet = BottomSheetDialog(
                    requireContext(),
                    R.style.BottomSheetDialog
                )
                val bottomSheetView = BsDialogItemsBinding.inflate(layoutInflater)
                bottomSheetView.title?.text = getString(R.string.select_category)
                bottomSheetView.done?.text = getString(R.string.done)
                // The adapter owns the selection state, and the callbacks only reset or reveal the
                // "other" input controls.
                val itemsAdapter = VideoCategoryAdapter(
                    requireContext(),
                    items,
                    null,
                    object : VideoCategoryAdapter.ItemActionLister {
                        @SuppressLint("NotifyDataSetChanged")
                        override fun onItemSelect(category: Category) {
                            bottomSheetView.subtextTv.text = ""
                            bottomSheetView.otherTv.visibility = View.GONE
                            bottomSheetView.otherInput.visibility = View.GONE
                        }

                        // Checking the "other" option reveals the free-text input and its
                        // explanation, and unchecking hides them again.
                        override fun onOtherItemChecked(isChecked: Boolean) {
                            if (isChecked) {
                                bottomSheetView.otherTv.visibility = View.VISIBLE
                                bottomSheetView.subtextTv.text =
                                    getString(R.string.video_content_category)
                                bottomSheetView.otherInput.visibility = View.VISIBLE
                            } else {
                                bottomSheetView.otherTv.visibility = View.GONE
                                bottomSheetView.subtextTv.text = ""
                                bottomSheetView.otherInput.visibility = View.GONE
                            }
                        }
                    })
                // Without a selection, the prompt turns the primary colour and the sheet stays
                // open. With one, the sheet closes, the spinner shows, and every one of the user's
                // items is set to that category id, where a missing id is sent as -1.
                bottomSheetView.done.setOnClickListener {
                    if (getActivity() != null && !requireActivity().isFinishing) {
                        val selectedItem = itemsAdapter.selectedItem
                        if (selectedItem != null) {
                            categoryBottomSheet?.dismiss()
                            binding.progressBar?.visibility = View.VISIBLE
                            viewModel?.updateBulkCategory(user?.id ?: -1, selectedItem.id ?: -1)
                        } else {
                            bottomSheetView.subtextTv.setTextColor(CommonUtil.getColorFromAttr(R.color.colorPrimary))
                            bottomSheetView.subtextTv.text =
                                getString(R.string.please_select_from_below_options)
                        }
                    }
                }
                bottomSheetView.cancel.mRootLyt?.setOnClickListener {
                    categoryBottomSheet?.dismiss()
                }
                val layoutManager = FlexboxLayoutManager(bottomSheetView.reportRcv.context)
                bottomSheetView.reportRcv.layoutManager = layoutManager
                bottomSheetView.reportRcv.setHasFixedSize(false)
                bottomSheetView.reportRcv.adapter = itemsAdapter
                categoryBottomSheet?.setContentView(bottomSheetView.root)
                categoryBottomSheet?.show()
                categoryBottomSheet?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                categoryBottomSheet?.setOnDismissListener { }
            }
        }

    }

    /**
     * Reasons come from a remote-config JSON array parsed by Moshi into ReportIssue objects. A
     * null parse result becomes an empty list, which leaves nothing to select.
     */
    private fun showReportIssuesDialog() {
        if (activity != null) {
            val activity = requireActivity()
            if (!activity.isFinishing) {
                val data = FirebaseRemoteConfigManager.getString("report_issue_reasons")
                val type = Types.newParameterizedType(
                    List::class.java,
                    ReportIssue::class.java
                )
                val items: List<ReportIssue> = APIService.moshi
                    .adapter<List<ReportIssue>>(type)
                    .fromJson(data) ?: listOf()
                feedbackBottomSheet =
                    BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
                val bottomSheetView = BsDialogItemsBinding.inflate(layoutInflater)
                val itemsAdapter = ReportAdapter(requireContext(),
                    items,
                    object : ReportAdapter.ItemActionLister {
                        @SuppressLint("NotifyDataSetChanged")
                        override fun onItemSelect(reportIssue: ReportIssue) {
                            bottomSheetView.subtextTv.text = ""
                            bottomSheetView.otherTv.visibility = View.GONE
                            bottomSheetView.otherInput.visibility = View.GONE
                        }
                    })
                bottomSheetView.done.setOnClickListener {
                    if (getActivity() != null && !requireActivity().isFinishing) {
                        val selectedReportIssue = itemsAdapter.selectedReportIssue
                        if (selectedReportIssue != null) {
                            // The default body carries only the reason slug and the reported
                            // user's id.
                            val body = ReportIssueRequestBody(
                                null, selectedReportIssue.slug, null, null, null, user?.id
                            )
                            // When the concern field is visible, the free text is required: an
                            // empty input sets an error and sends nothing, while a non-empty one
                            // is sent as the third body field.
                            if (bottomSheetView.typeConcern?.visibility == View.VISIBLE) {
                                val otherText = bottomSheetView.otherInput?.text?.toString()
                                if (!otherText.isNullOrEmpty()) {
                                    val otherBody = ReportIssueRequestBody(
                                        null,
                                        selectedReportIssue.slug,
                                        bottomSheetView.otherInput?.text?.toString(),
                                        null,
                                        null,
                                        user?.id
                                    )
                                    viewModel?.reportUser(otherBody)
                                } else {
                                    bottomSheetView.otherInput?.error = "This is required"
                                }
                            } else {
                                viewModel?.reportUser(body)
                            }
                        } else {
                            bottomSheetView.subtextTv.setTextColor(CommonUtil.getColorFromAttr(R.color.colorPrimary))
                            bottomSheetView.subtextTv.text =
                                getString(R.string.please_select_from_below_options)
                        }
                    }
                }
                // Cancel only closes the sheet. A sent report keeps it open until
                // onReportIssueAPISuccess dismisses it.
                bottomSheetView.cancel.mRootLyt?.setOnClickListener {
                    feedbackBottomSheet?.dismiss()
                }
                val layoutManager = FlexboxLayoutManager(bottomSheetView.reportRcv.context)
                bottomSheetView.reportRcv.layoutManager = layoutManager
                bottomSheetView.reportRcv.setHasFixedSize(false)
                bottomSheetView.reportRcv.adapter = itemsAdapter
                feedbackBottomSheet?.setContentView(bottomSheetView.root)
                feedbackBottomSheet?.show()
                feedbackBottomSheet?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                feedbackBottomSheet?.setOnDismissListener { }
            }
        }

    }

    /**
     * Option 0 picks an mp4 from the gallery, and the result returns to onActivityResult under
     * REQUEST_TAKE_GALLERY_VIDEO. Option 1 opens the in-app recorder directly, with no result
     * expected.
     */
    fun showChooser() {
        val menuItems = arrayListOf(
            FloatingBottomDialogItem(getString(R.string.select_video_from_gallery)),
            FloatingBottomDialogItem(getString(R.string.select_video_from_camera))
        )

        floatingBottomSheetDialog = FloatingBottomSheetDialog(
            R.layout.bs_dialog_media,
            menuItems,
            layoutInflater,
            requireActivity()
        ) { _, i ->
            when (i) {
                0 -> {
                    EventsManager.setEventName("profile_video_create_gallery_clicked").send()
                    val intent = Intent()
                    intent.type = "video/mp4"
                    intent.action = Intent.ACTION_GET_CONTENT
                    startActivityForResult(
                        Intent.createChooser(intent, "Select Video"),
                        REQUEST_TAKE_GALLERY_VIDEO
                    )
                }
                1 -> {
                    EventsManager.setEventName("profile_video_create_camera_clicked").send()
                    startActivity(
                        VideoRecorderActivity.createIntent(
                            requireActivity()
                        )

                    )
                }
            }
        }
        floatingBottomSheetDialog?.show()
    }

    /**
     * Builds a yes/cancel confirmation titled with the profile name, or with the generic label
     * when there is none. Confirming shows the progress bar and closes the sheet.
     */
    fun blockUserDialog() {
        // Falls back to the generic elsator_user label when the profile has no name.
        val name: String = if (user?.hasName() == true) user?.name!! else
            getString(R.string.elsator_user)
        val title = getString(R.string.block_this_user, name)
        val subTitle = ""
        val isCancelable = true
        CustomBottomSheetDialog(
            R.layout.bs_dialog_alert,
            title,
            subTitle,
            isCancelable,
            layoutInflater,
            requireContext(),
            hasButton = true,
            hasDivider = true,
            doneText = getString(R.string.yes),
            cancelText = getString(R.string.cancel),
            listener = object : CustomBottomSheetDialog.Listener {
                override fun onCancel(view: CustomBottomSheetDialog) {
                    view.dismiss()
                }

                override fun onDone(view: CustomBottomSheetDialog) {
                    binding.progressBar?.visibility = View.VISIBLE
                    view.dismiss()
                }
            }
        ).show()

    }

    /**
     * Shown to a quality-approved user whose details are incomplete. OK opens profile editing with
     * "create_video" as its source.
     */
    fun completeProfileToCreateVideo() {

        val title = getString(R.string.complete_profile_to_create_video)
        val subTitle = ""
        val isCancelable = true
        CustomBottomSheetDialog(
            R.layout.bs_dialog_alert,
            title,
            subTitle,
            isCancelable,
            layoutInflater,
            requireActivity(),
            hasButton = true,
            hasDivider = true,
            doneText = getString(android.R.string.ok),
            cancelText = getString(android.R.string.cancel),
            listener = object : CustomBottomSheetDialog.Listener {
                override fun onCancel(view: CustomBottomSheetDialog) {
                    view.dismiss()
                }

                override fun onDone(view: CustomBottomSheetDialog) {
                    view.dismiss()
                    startActivity(EditProfileActivity.createIntent(requireActivity(), "create_video"))
                }
            }
        ).show()
    }

    /**
     * The series slug must not be null, or !! throws. The spinner shown here is hidden by the
     * delete success or failure callback.
     */
    fun deleteSeries(series: Series) {
        binding.progressBar?.visibility = View.VISIBLE

        viewModel?.deleteSeries(series.slug!!)
    }

    /**
     * The action comes from the current follow state. isFollowed true gives "unfollow", and false
     * or null gives "follow". The same string returns in the follow callbacks, where it picks the
     * follow or unfollow event names.
     */
    fun followUnfollowUser(user: User) {
        val action: String
        if (user.isFollowed == true) {
            setEvent("user_unfollow_clicked")
            action = "unfollow"
        } else {
            setEvent("user_follow_clicked")
            action = "follow"
        }
        viewModel?.followUnfollowUser(user, action)
    }

    /**
     * Runs its block only on the first resume. When the profile was opened by id and is not loaded
     * yet, the header shows fallback values until a list response calls setUserProfileData again.
     */
    override fun onResume() {
        super.onResume()
        if (!isFirstTimeVisible) {
            EventsManager.setEventName("profile_open")
                .addProperty("is_self", isSelf)
                .addProperty("profile_id", user?.id ?: userIdd)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .send()
            setUserProfileData()
            isFirstTimeVisible = true
        }
    }

    /**
     * Index 0 is the series page and index 1 is the videos page, as set up in onViewCreated.
     */
    fun gotoTab(position: Int) {
        binding.viewPager?.setCurrentItem(position)
    }

    /**
     * A null result intent is ignored. A gallery pick is accepted only when the resolved file
     * exists and its duration falls within the allowed range.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (data != null) {
            if (requestCode == REQUEST_TAKE_GALLERY_VIDEO && resultCode == Activity.RESULT_OK
                && data.data != null && activity != null
            ) {
                // FileUtils turns the content Uri into a filesystem path, because
                // MediaMetadataRetriever and File below need a path.
                val path = FileUtils.getPath(requireActivity(), data.data ?: Uri.parse(""))
                if (CommonUtil.textIsNotEmpty(path)) {
                    val file = File(path)
                    if (file.exists()) { //If file is valid
                        try {
                            val retriever = MediaMetadataRetriever()
                            retriever.setDataSource(path)
                            val time = retriever.extractMetadata(
                                MediaMetadataRetriever.METADATA_KEY_DURATION
                            ) ?: ""
                            retriever.release()
                            // The duration metadata is in milliseconds, and a missing value counts
                            // as 0, which is then rejected. A non-numeric value makes toInt throw,
                            // and the catch shows the invalid-file toast.
                            val duration = if (time.isNotEmpty()) time.toInt() else 0

                            // Worked example: 9500 ms becomes 9 s and is rejected. 600999 ms
                            // becomes 600 s and is accepted. 601000 ms becomes 601 s and is
                            // rejected. The accepted range is 10 to 600 seconds inclusive.
                            val execSec = TimeUnit.MILLISECONDS.toSeconds(duration.toLong())
                            if (execSec < 10 || execSec > 600) { //If video duration is outside the allowed range
                                showToast(getString(R.string.video_limit_message), Toast.LENGTH_LONG)
                                return
                            }
                            // The editor is launched with a null series, so a video picked from
                            // the profile is not attached to any series at this step.
                            VideoEditCoverActivity.launchWithSeries(
                                requireActivity(),
                                Uri.parse(path),
                                null
                            )

                        } catch (ex: Exception) {
                            showToast(getString(R.string.file_is_not_valid), Toast.LENGTH_LONG)
                        }
                    } else {
                        showToast(getString(R.string.file_is_not_valid), Toast.LENGTH_LONG)
                    }
                } else {
                    showToast(getString(R.string.file_is_not_valid), Toast.LENGTH_LONG)
                }
            } else {
                showToast(getString(R.string.file_is_not_valid), Toast.LENGTH_LONG)
            }
        }
    }

    /**
     * Shows the video page's current item count. It throws if profileVideosFragment1 is null,
     * because of the !! after getItemCount.
     */
    fun updateTotalUnits() {
        binding.tvNUnits?.text =
            CommonUtil.coolFormat(profileVideosFragment1?.getItemCount()?.toDouble()!!, 0).toString()
    }

    /**
     * Labels are plural resources keyed by the counts. For example, nSeries 1 and nVideos 12
     * select the singular series form and the plural units form. Without a context, each label
     * becomes an empty string.
     */
    fun updateTitles() {
        binding.tabs?.getTabAt(0)?.text =
            context?.resources?.getQuantityString(R.plurals.n_series, nSeries, nSeries) ?: ""
        binding.tabs?.getTabAt(1)?.text =
            context?.resources?.getQuantityString(R.plurals.n_units, nVideos, nVideos) ?: ""
        // tabItems is filled only on the first call, so the adapter titles keep the first counts,
        // while later calls rewrite only the visible tab texts.
        if (tabItems.size == 0) {
            tabItems.add(context?.resources?.getQuantityString(R.plurals.n_series, nSeries, nSeries) ?: "")
            tabItems.add(context?.resources?.getQuantityString(R.plurals.n_units, nVideos, nVideos) ?: "")

        }
    }

    /**
     * Clearing the field after finish lets the next setActionMode or setActionModeForSeriesVideos
     * start a fresh mode.
     */
    fun resetActionMode() {
        mActionMode?.finish()
        mActionMode = null
    }

    /**
     * A mode is started only when none exists, but the title is refreshed on every call. For
     * example, three selected ids give "3 Selected". The callback object receives the count at
     * start time only.
     */
    fun setActionMode() {
        val nVideosSelected = profileVideosFragment1?.getSelectedIds()?.size ?: 0
        if (mActionMode == null) {
            mActionMode = activity?.startActionMode(
                ActionBarCallBack(
                    SelfProfileFragmentSetActionMode1(nVideosSelected, this)
                )
            )
        }
        mActionMode?.title = "$nVideosSelected Selected"
    }

    /**
     * Uses the series-video selection and the move_items menu. Because it shares mActionMode, if
     * any mode is already open this call only retitles it.
     */
    fun setActionModeForSeriesVideos() {
        val nVideosSelected = profileVideosFragment1?.getSeriesVideosSelectedIds()?.size ?: 0
        if (mActionMode == null) {
            mActionMode = activity?.startActionMode(
                ActionBarCallBack(
                    SelfProfileFragmentSetActionModeForSeriesVideos1(nVideosSelected, this),
                    R.menu.move_items
                )
            )
        }
        mActionMode?.title = "$nVideosSelected Selected"
    }

    /**
     * The prompt wording follows the current approval state, and confirming sends the opposite
     * flag. For example, an approved user gets QualityRateBody(false). This throws if user or its
     * flag is null when OK is tapped.
     */
    fun qualityRateConfirmDialog() {
        val message: String = if (user?.isQualityApproved == true) {
            "Remove quality rating for this user"
        } else {
            "Add quality rating for this user"
        }
        val name: String = if (user?.hasName() == true) user?.name!! else
            getString(R.string.elsator_user)
        val isCancelable = true
        CustomBottomSheetDialog(
            R.layout.bs_dialog_alert,
            name,
            message,
            isCancelable,
            layoutInflater,
            requireContext(),
            hasButton = true,
            hasDivider = true,
            doneText = getString(android.R.string.ok),
            cancelText = getString(android.R.string.cancel),
            listener = object : CustomBottomSheetDialog.Listener {
                override fun onCancel(view: CustomBottomSheetDialog) {
                    view.dismiss()
                }

                override fun onDone(view: CustomBottomSheetDialog) {
                    binding.progressBar?.visibility = View.VISIBLE
                    viewModel?.qualityRateUser(
                        user?.id ?: -1,
                        QualityRateBody(!user?.isQualityApproved!!)
                    )
                    view.dismiss()
                }
            }
        ).show()
    }

    /**
     * Only clears the spinner here, and leaves the series list untouched.
     */
    override fun onSeriesDeleteSuccess(response: EmptyResponse) {
        binding.progressBar?.visibility = View.GONE

    }

    override fun onSeriesDeleteFailure(code: Int, message: String) {
        binding.progressBar?.visibility = View.GONE
        showToast(message, Toast.LENGTH_SHORT)
    }

    /**
     * Closes the shared sheet only after the server accepts the report, so a failure leaves the
     * form open for another try.
     */
    override fun onReportIssueAPISuccess() {
        if (activity != null && !activity!!.isFinishing) {
            val message = getString(R.string.successfully_reported)
            showToast(message, Toast.LENGTH_SHORT)
            feedbackBottomSheet?.dismiss()
        }

    }

    override fun onReportIssueAPIFailure(code: Int, message: String) {
        showToast(message, Toast.LENGTH_SHORT)

    }


    /**
     * Clears the action mode and the selection right away, but defers the list reload and the
     * clearing of moveVideosInSeries by 200 ms on the calling thread's looper.
     */
    override fun onVideoSequenceAPISuccess(response: SeriesApiResponse) {
        if (isAdded && activity != null) {
            binding.progressBar?.visibility = View.GONE
            resetActionMode()
            profileVideosFragment1?.resetSeriesVideosSelectedItems()
            if (moveVideosInSeries != null) {
                val mainActivity: Boolean = activity is MainActivity
            }
            Handler().postDelayed({
                profileVideosFragment1?.refreshList()
                moveVideosInSeries = null
            }, 200)
        }

    }

    override fun onVideoSequenceAPIFailure(code: Int, message: String) {
        binding.progressBar?.visibility = View.GONE
        showToast(message, Toast.LENGTH_SHORT)
    }

    /**
     * Skipped once the fragment is detached or the activity is finishing. Otherwise the action
     * mode closes and the video page handles the removal.
     */
    override fun onBulkDeleteAPISuccess(response: BasicResponse) {
        if (!isAdded || activity == null || requireActivity().isFinishing) {
            return
        }
        resetActionMode()
        profileVideosFragment1?.onBulkDeleteAPISuccess(response)
    }

    /**
     * Uses the same detach guard as the success path. The video page is told first, then the
     * message is shown.
     */
    override fun onBulkDeleteAPIFailure(code: Int, message: String) {
        if (!isAdded || activity == null || requireActivity().isFinishing) {
            return
        }
        profileVideosFragment1?.onBulkDeleteAPIFailure(code, message)
        showToast(message, Toast.LENGTH_SHORT)
    }

    /**
     * The response replaces user and the menu is rebuilt, so the admin's approve or disapprove
     * entry reflects the new state.
     */
    override fun onUserQualityRatedAPISuccess(response: User) {
        if (isAdded) {
            if (activity != null && !activity!!.isFinishing) {
                user = response
                setToolbarMenu()
                binding.progressBar?.visibility = View.GONE

            }
        }

    }


    override fun onUserQualityRatedAPIFailure(code: Int, message: String) {
        if (isAdded) {
            if (activity != null && !activity!!.isFinishing) {
                binding.progressBar?.visibility = View.GONE
                showToast(message, Toast.LENGTH_SHORT)
            }
        }

    }

    /**
     * Confirming calls followUnfollowUser, which sees isFollowed as true and sends "unfollow".
     * This throws if user became null in the meantime.
     */
    fun unfollowDialog() {
        val message = getString(
            R.string.unfollow_alert,
            user?.getDefaultName(requireActivity())
        )
        val title = getString(R.string.unfollow_me)
        CustomBottomSheetDialog(
            R.layout.bs_dialog_alert,
            title,
            message,
            true,
            layoutInflater,
            requireContext(),
            hasButton = true,
            hasDivider = true,
            doneText = getString(R.string.yes),
            cancelText = getString(R.string.no),
            listener = object : CustomBottomSheetDialog.Listener {
                override fun onCancel(view: CustomBottomSheetDialog) {
                    view.dismiss()
                }

                override fun onDone(view: CustomBottomSheetDialog) {
                    followUnfollowUser(user!!)
                    view.dismiss()
                }
            }
        ).show()
    }

    /**
     * Follow-related events always carry the other user's id, name and a source_screen of
     * "profile", with -1 standing in for a missing id or name. Other events carry sourceScreen
     * only when it is non-empty. source_section is added to every event when it is non-empty.
     */
    fun setEvent(eventName: String) {
        val event =
            EventsManager.setEventName(eventName)
        if (eventName == "user_follow_clicked"
            || eventName == "user_unfollow_clicked"
            || eventName == "user_followed"
            || eventName == "user_unfollowed"
            || eventName == "user_follow_failed"
            || eventName == "user_unfollow_failed"
        ) {
            event
                .addProperty("other_user_id", user?.id ?: -1)
                .addProperty("user_name", user?.name ?: -1)
                .addProperty("source_screen", "profile")
        } else if (CommonUtil.textIsNotEmpty(sourceScreen)) {
            event.addProperty("source_screen", sourceScreen)
        }
        if (CommonUtil.textIsNotEmpty(sourceSection)) {
            event.addProperty("source_section", sourceSection)
        }
        event.send()
    }

    /**
     * The user parameter shadows the field, so the published event carries the user the request
     * was about, together with the attempted action and a "failure" marker.
     */
    override fun onUserFollowUnfollowFailure(
        code: Int,
        message: String,
        user: User,
        action: String
    ) {
        if (isAdded) {
            if (activity != null && !activity!!.isFinishing) {
                if (action == "follow") {
                    setEvent("user_follow_failed")
                } else {
                    setEvent("user_unfollow_failed")
                }
                showToast(message, Toast.LENGTH_SHORT)
                RxBus.publish(
                    RxEvent.Action(
                        RxEventType.FOLLOW_UNFOLLOW,
                        user,
                        action,
                        "failure"
                    )
                )
            }
        }
    }

    /**
     * The response replaces user before setFollowBtn runs, so the button label follows the
     * server's follow state. The same response is then published on RxBus.
     */
    override fun onUserFollowUnfollowSuccess(response: User, action: String) {
        if (isAdded) {
            if (activity != null && !activity!!.isFinishing) {
                if (action == "follow") {
                    setEvent("user_followed")
                } else {
                    setEvent("user_unfollowed")
                }
                user = response
                setFollowBtn()
                RxBus.publish(RxEvent.Action(RxEventType.FOLLOW_UNFOLLOW, response, action))
            }
        }
    }

    /**
     * The label reflects isFollowed on the current user, and a null user or flag shows the follow
     * text.
     */
    fun setFollowBtn() {
        if (user?.isFollowed == true) {
            binding.btnFollow?.text = getString(R.string.unfollow_me)
        } else {
            binding.btnFollow?.text = getString(R.string.follow_me)
        }
    }


    override fun onUserVideoContentUnitsAPIFailure(code: Int, message: String) {
        if (isAdded && activity != null) {
            profileVideosFragment1?.onUserVideoContentUnitsAPIFailure(code, message)
        }
    }

    /**
     * A response that carries a profile refreshes user, the follow button for visitors, and the
     * header. The counts and tab labels are then reloaded from user before the list data is
     * forwarded.
     */
    override fun onUserVideoContentUnitsAPISuccess(response: VideoContentUnitsApiResponse) {
        if (isAdded && activity != null) {
            if (response.profile != null) {
                user = response.profile
                if (!isSelf) {
                    setFollowBtn()
                    binding.btnFollow?.visibility = View.VISIBLE
                }
                setUserProfileData()
            }
            nVideos = user?.nVideos ?: 0
            nSeries = user?.nSeries ?: 0
            if (nVideos == 0) {
                nVideos = user?.nVideos ?: 0
            }
            updateTitles()
            profileVideosFragment1?.onUserVideoContentUnitsAPISuccess(response)
        }


    }


    /**
     * Mirrors the videos callback, but first runs isSelfUser with the response's user id, where a
     * missing id is passed as 0, before isSelf decides whether the follow button is shown.
     */
    override fun onFetchProfileSeriesSuccess(response: SeriesApiResponse) {
        if (isAdded) {
            if (activity != null && !requireActivity().isFinishing) {
                if (response.profile != null) {
                    user = response.profile
                    isSelfUser(user?.id ?: 0)
                    if (!isSelf) {
                        setFollowBtn()
                        binding.btnFollow?.visibility = View.VISIBLE
                    }
                    setUserProfileData()
                }
                nVideos = user?.nVideos ?: 0
                nSeries = user?.nSeries ?: 0
                if (nVideos == 0) {
                    nVideos = user?.nVideos ?: 0
                }
                updateTitles()
                profileSeriesFragment1?.onFetchProfileSeriesSuccess(response)

            }
        }
    }

    override fun onFetchProfileSeriesFailure(code: Int, message: String) {
        if (isAdded) {
            if (activity != null && !requireActivity().isFinishing) {
                profileSeriesFragment1?.onFetchProfileSeriesFailure(code, message)

            }
        }
    }

    override fun onGetMeApiSuccess(response: UserResponse, b: Boolean) {
    }

    override fun onGetMeApiFailure(code: Int, message: String) {

    }

    /**
     * Only reports success and clears the spinner. The profile stays on screen.
     */
    override fun onUserBlockedAPISuccess() {
        if (activity != null && !requireActivity().isFinishing) {
            val message = getString(R.string.user_blocked_successfully)
            showToast(message, Toast.LENGTH_SHORT)
            binding.progressBar?.visibility = View.GONE

        }
    }

    override fun onUserBlockedAPIFailure(code: Int, message: String) {
        if (activity != null && !requireActivity().isFinishing) {
            binding.progressBar?.visibility = View.GONE
            showToast(message, Toast.LENGTH_SHORT)
        }
    }

    /**
     * Toolbar.inflateMenu adds to any existing items, so the old menu is cleared first. Otherwise
     * every rebuild would add a duplicate set.
     */
    fun setToolbarMenu() {

        if (binding.toolbar?.menu != null && binding.toolbar?.menu!!.size() > 0) {
            binding.toolbar?.menu?.clear()
        }
        binding.toolbar?.inflateMenu(R.menu.profile_menu_v1)
        binding.toolbar?.overflowIcon = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.icon_three_dot_menu
        )
        val blockMenuItem = binding.toolbar?.menu?.findItem(R.id.blockUser)
        // On the owner's profile, an unapproved user's create button becomes "become a creator"
        // with the form icon, and tapping it leads to the approval form.
        if (isSelf) {
            if (user != null && !user!!.isQualityApproved) {
                binding.create.text = getString(R.string.become_a_creator)
                binding.create.setIconResource(R.drawable.ic_registration_form)
            }
            binding.create.visibility = View.VISIBLE
            binding.toolbar?.menu?.findItem(R.id.approveDisapprove)?.isVisible = false
            binding.toolbar?.menu?.findItem(R.id.updateCategory)?.isVisible = false
            binding.toolbar?.menu?.findItem(R.id.report)?.isVisible = false
            binding.toolbar?.menu?.findItem(R.id.library)?.isVisible = true
            binding.toolbar?.menu?.findItem(R.id.mySubscription)?.isVisible = true
            binding.toolbar?.menu?.findItem(R.id.alerts)?.isVisible = false
            // Help shows unless the remote flag hides it, and only when isPremium is true or null.
            // For example, a false flag with isPremium null shows Help, while isPremium false
            // hides it.
            if (!FirebaseRemoteConfigManager.getBoolean("hide_help_in_profile") && user?.isPremium != false) {
                binding.toolbar?.menu?.findItem(R.id.help)?.isVisible = true
            } else {
                binding.toolbar?.menu?.findItem(R.id.help)?.isVisible = false

            }

            blockMenuItem?.isVisible = false
        } else {
            binding.toolbar?.menu?.findItem(R.id.edit)?.isVisible = false
            binding.toolbar?.menu?.findItem(R.id.help)?.isVisible = false
            binding.toolbar?.menu?.findItem(R.id.alerts)?.isVisible = false
            binding.toolbar?.menu?.findItem(R.id.settings)?.isVisible = false
            binding.toolbar?.menu?.findItem(R.id.library)?.isVisible = false
            binding.toolbar?.menu?.findItem(R.id.mySubscription)?.isVisible = false
            val approveDisapprove = binding.toolbar?.menu?.findItem(R.id.approveDisapprove)
            val updateCategory = binding.toolbar?.menu?.findItem(R.id.updateCategory)

            // Admins keep the approve and category items, and the approve item is relabelled
            // "Disapprove" with a red icon when the user is already approved. Other viewers lose
            // both items. The report and block items stay visible for anyone viewing someone
            // else's profile.
            if (isAdmin) {
                if (user != null && user!!.isQualityApproved) {
                    approveDisapprove?.title = ("Disapprove")
                    approveDisapprove?.icon = resources.getDrawable(R.drawable.ic_close_red)
                }
            } else {
                approveDisapprove?.isVisible = false
                updateCategory?.isVisible = false
            }
            blockMenuItem?.isVisible = true
        }
        // The listener is replaced on every rebuild and reads user at click time, so it always
        // acts on the latest profile. Every branch returns true to mark the click as handled.
        binding.toolbar?.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.edit) {
                EventsManager.setEventName("profile_action")
                    .addProperty("is_self", isSelf)
                    .addProperty("profile_id", user?.id ?: userIdd)
                    .addProperty("status", "edit-clicked")
                    .send()
                startActivity(EditProfileActivity.createIntent(requireActivity(), "profile"))
            } else if (item.itemId == R.id.share) {
                user?.let { createShareManager(it, "*", "share-all", "profile", sourceSection) }
            } else if (item.itemId == R.id.help) {
                attributionLib.logEvent("help_clicked", emptyMap())
                // When the in-app chat initialises, the server is pinged first and the
                // conversation list opens in that callback. Otherwise the help click is logged and
                // the feedback intent is launched instead.
                if (ElsatorApplication.getInstance().initialiseFreshchat()) {
                    viewModel?.pingServer {
                        Freshchat.showConversations(requireContext())
                    }
                } else {
                    EventsManager.setEventName("profile_action")
                        .addProperty("is_self", isSelf)
                        .addProperty("profile_id", user?.id ?: userIdd)
                        .addProperty("status", "help-clicked")
                        .send()
                    launchSendFeedbackIntent(null)
                }
            } else if (item.itemId == R.id.settings) {
                // Settings opens only when the parent is a ContainerFragment. Under any other
                // parent, the tap does nothing.
                if (parentFragment is ContainerFragment) {
                    EventsManager.setEventName("profile_action")
                        .addProperty("is_self", isSelf)
                        .addProperty("profile_id", user?.id ?: userIdd)
                        .addProperty("status", "settings-clicked")
                        .send()
                    (parentFragment as ContainerFragment).addFragment(
                        SettingsFragment.newInstance(),
                        SettingsFragment.TAG
                    )
                }
            } else if (item.itemId == R.id.approveDisapprove) {
                qualityRateConfirmDialog()
            } else if (item.itemId == R.id.blockUser) {
                showBlockUserDialog()
            } else if (item.itemId == R.id.updateCategory) {
                showCategoryDialog()
            } else if (item.itemId == R.id.report) {
                showReportIssuesDialog()
            } else if (item.itemId == R.id.alerts) {
                baseAddFragment(NotificationCentreFragment.newInstance(), NotificationCentreFragment.TAG)
            } else if (item.itemId == R.id.mySubscription) {
                EventsManager.setEventName("profile_action")
                    .addProperty("status", "subscription_clicked")
                    .send()
                baseAddFragment(SubscriptionsListFragment.newInstance(), SubscriptionsListFragment.TAG)
            } else if (item.itemId == R.id.library) {
                EventsManager.setEventName("profile_action")
                    .addProperty("status", "library_clicked")
                    .send()
                baseAddFragment(LibraryFragment.newInstance(), LibraryFragment.TAG)
            } else if (item.itemId == R.id.share) {
                if (user != null) {
                    createShareManager(user!!, "*", "share-all", "profile", sourceSection)
                }
            }
            true
        }


    }

    /**
     * Safe to call many times. Each call redraws the header from user and ends by rebuilding the
     * toolbar menu.
     */
    fun setUserProfileData() {
        if (binding.userImageIv != null) {
            ImageManager.loadCircularImageFallBack(binding.userImageIv, user?.avatar, user?.name ?: "")
            binding.userImageIv?.setOnClickListener {
                ExpandedImageActivity.ExpandedImageLauncher.launch(
                    requireContext(),
                    requireActivity(),
                    binding.userImageIv,
                    user?.avatar
                )
            }
        }
        // Only the owner sees the premium yellow ring on their own avatar.
        if (user?.isPremium == true && isSelf) {
            binding.userImageCard?.setStrokeColor(
                ContextCompat.getColor(requireContext(), R.color.premium_yellow)
            )
            binding.userImageCard?.setStrokeWidth(6)
        }
        if (CommonUtil.textIsNotEmpty(user?.name)) {
            binding.userNameTv?.text = user?.name
        } else {
            binding.userNameTv?.text = getString(R.string.elsator_user)
        }
        // The status collapses after 80 characters with see-more and see-less toggles, and tapped
        // links open in the in-app web view. An empty status leaves the view unchanged.
        if (CommonUtil.textIsNotEmpty(user?.status)) {
            binding.userStatus?.setTextMaxLength(80)
            binding.userStatus?.toggle()
            binding.userStatus?.expandText(false)
            binding.userStatus?.setSeeMoreTextColor(R.color.blue)
            binding.userStatus?.setSeeMoreText(getString(R.string.see_more), getString(R.string.see_less))
            binding.userStatus?.setContent(user?.status ?: getString(R.string.content_creator))
            binding.userStatus?.setOnTextClicked(requireContext(), object : SeeMoreTextView.onTextClicked {
                override fun onTextClicked(url: String) {
                    startActivity(WebViewActivity.newInstance(requireContext(), WebViewData(url, "")))
                }

                override fun onTextLongClicked() {}
            })
        }
        // Each counter is set only when its value is present, so a missing value keeps the
        // previous text.
        if (user?.nUnits != null) {
            binding.tvNUnits?.text =
                CommonUtil.coolFormat(user?.nUnits?.toDouble()!!, 0).toString()
        }
        if (user?.nViews != null) {
            binding.tvNViews?.text =
                CommonUtil.coolFormat(user?.nViews?.toDouble()!!, 0).toString()
        }
        if (user?.nFollowers != null) {
            binding.tvNFollowers?.text =
                CommonUtil.coolFormat(user?.nFollowers?.toDouble()!!, 0).toString()
        }
        if (user?.nFollowing != null) {
            binding.tvNFollowings?.text =
                CommonUtil.coolFormat(user?.nFollowing?.toDouble()!!, 0).toString()
        }
        setToolbarMenu()
    }

    override fun onDeleteAPISuccess(code: Int, videoSlug: String) {
        profileVideosFragment1?.onDeleteAPISuccess(code, videoSlug)
    }

    override fun onDeleteAPIFailure(code: Int, message: String, videoSlug: String) {
        profileVideosFragment1?.onDeleteAPIFailure(code, message, videoSlug)
    }

    /**
     * The viewmodel is destroyed with the fragment, not the view, so it survives view recreation
     * on the back stack.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel?.destroy()
    }


    fun onBackPressed(): Boolean {
        return true
    }

    companion object {
        val TAG = "SelfProfileFragment"
        /**
         * Request code for the gallery picker started in showChooser and matched in
         * onActivityResult.
         */
        const val REQUEST_TAKE_GALLERY_VIDEO = 125

        /**
         * A User item is parcelled under "user", and an Int item is stored under "user_id". Any
         * other type stores neither, leaving userIdd at -1 and user null. Empty source strings are
         * left out. For example, newInstance(42, "bottom_nav_profile") stores user_id 42 and that
         * source screen.
         */
        fun newInstance(
            item: Any,
            sourceScreen: String? = null,
            sourceSection: String? = null
        ): SelfProfileFragment {
            val fragment = SelfProfileFragment()
            val bundle = Bundle()
            if (item is User) {
                bundle.putParcelable("user", item)
            } else if (item is Int) {
                bundle.putInt("user_id", item)
            }
            if (CommonUtil.textIsNotEmpty(sourceScreen)) {
                bundle.putString("source_screen", sourceScreen)
            }
            if (CommonUtil.textIsNotEmpty(sourceSection)) {
                bundle.putString("source_section", sourceSection)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

}
