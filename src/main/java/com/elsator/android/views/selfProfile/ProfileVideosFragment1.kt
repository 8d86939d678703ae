/*
 * Shows one user's videos as a scrolling list with two modes. For other users it is a two-column
 * grid backed by VideoItemsAdapter. For the user's own profile, or for an admin, it is a vertical
 * list backed by SelfVideoItemsAdapter, seeded and kept current from locally stored upload
 * entities through LiveData observers. Pages and deletes are requested through the parent
 * SelfProfileFragment's viewModel, and the public onUserVideoContentUnitsAPI*, onDeleteAPI* and
 * onBulkDeleteAPI* methods apply their results. videoItems mirrors the adapter rows so that
 * uploads and deletes can be matched by slug.
 */
package com.elsator.android.views.selfProfile

import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.data.model.VideoContentUnitsApiResponse
import com.elsator.android.database.MapDBEntities
import com.elsator.android.database.entity.VideoEntity
import com.elsator.android.database.viewModel.VideoViewModel1
import com.elsator.android.databinding.FragmentItemsBinding
import com.elsator.android.enums.VideoStatus
import com.elsator.android.manager.EventsManager
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.commonAdapter.SelfVideoItemsAdapter
import com.elsator.android.views.commonAdapter.VideoItemsAdapter
import com.elsator.android.views.dialogs.CustomBottomSheetDialog
import com.elsator.android.views.commonAdapter.VideoItemsInSeriesCreateAdapter.GridSpacingItemDecoration
import com.elsator.android.views.widgets.UIComponentErrorStates
import com.elsator.android.views.widgets.WrapContentGridLayoutManager

/**
 * Many paths cast parentFragment to SelfProfileFragment. Some check with `is` first, while the
 * -1004 branch and the selection reset cast directly.
 */
class ProfileVideosFragment1 : BaseFragment() {

    /**
     * Set to the tapped adapter position when a VideoContentUnit is clicked in other-user mode.
     */
    private var currentPosition: Int = 0

    var mActionMode: ActionMode? = null

    /**
     * Scroll baseline. setScrollListener seeds it and then overwrites it with the first visible
     * position on every scroll callback after the first.
     */
    var firstVisibleInListview: Int = 0
    var lastVisiblePosition: Int = 0
    /**
     * Read from the "user_id" argument and stays 0 when the key is absent. Every fetch, local
     * query and analytics event is keyed by it.
     */
    var userIdd: Int = 0
    private var videoViewModel: VideoViewModel1? = null
    private var binding: FragmentItemsBinding? = null
    /**
     * Makes onResume request the first page only once per view. onDestroyView resets it, so a
     * recreated view fetches again.
     */
    private var isFirstTimeVisible = false
    /**
     * Fragment-side copy of the rows, used to match uploads and deletes by slug and to filter
     * incoming pages. It is cleared in onDestroyView and refreshList.
     */
    var videoItems = ArrayList<VideoContentUnit>()
    /**
     * onViewCreated creates only one of these two adapters, depending on isSelf and isAdmin.
     * refreshList treats a non-null selfAdapter as self mode.
     */
    var otherAdapter: VideoItemsAdapter? = null
    var selfAdapter: SelfVideoItemsAdapter? = null

    private fun setOtherUserVideoItemAdapter() {

        // The callback's position argument carries either a real index or a negative event code.
        // For -1004, item carries the new selection count.
        otherAdapter = VideoItemsAdapter(requireContext(), ArrayList<VideoContentUnit>(), "") { item, position, _ ->

            when (position) {
                // selection count changed
                -1004 -> {
                    if (item is Int) {
                        // While anything is selected, pull-to-refresh is stopped and disabled,
                        // because refreshList would clear the adapter under the selection.
                        if (item > 0) {

                            binding?.swipeToRefresh?.setRefreshing(false)
                            binding?.swipeToRefresh?.setEnabled(false)

                            (parentFragment as SelfProfileFragment).setActionMode()
                        } else {
                            binding?.swipeToRefresh?.setEnabled(true)

                            // When the count drops to zero, the adapter's selection state is
                            // cleared and the parent's action mode closes.
                            resetSelectedItems()
                            (parentFragment as SelfProfileFragment).resetActionMode()

                        }
                    }
                }
                -1003 -> {

                    binding?.scrollBack?.hide()
                }
                -1002 -> {
                    binding?.scrollBack?.show()

                }

                else -> {
                    // -1001 requests the next page
                    if (item is Int && item == -1001) {
                        // For the -1001 request, position is passed as the offset argument of
                        // fetchUserVideoContentUnits. It is the same slot that receives 1 when the
                        // first page is loaded.
                        if (parentFragment is SelfProfileFragment) {
                            val profileVideosViewModel = (parentFragment as SelfProfileFragment).viewModel
                            profileVideosViewModel?.fetchUserVideoContentUnits(userIdd, position)
                        }
                    } else {
                        // Every other callback saves the whole current list to shared preferences,
                        // even when item is not a VideoContentUnit. Only a VideoContentUnit tap
                        // records the position.
                        SharedPreferenceManager.setVideoItems(videoItems)
                        if (item is VideoContentUnit) currentPosition = position
                    }
                }
            }
        }
        // Two columns. The decoration adds 16sdp gaps, including the outer edges, and is added
        // once to each newly inflated RecyclerView.
        binding?.rcvAll?.layoutManager = WrapContentGridLayoutManager(requireContext(), 2)
        binding?.rcvAll?.layoutParams
        binding?.rcvAll?.let {
            val spanCount = 2
            val spacing = resources.getDimensionPixelSize(R.dimen._16sdp)
            val includeEdge = true
            it.addItemDecoration(GridSpacingItemDecoration(spanCount, spacing, includeEdge))
        }

        binding?.rcvAll?.adapter = otherAdapter
    }

    /**
     * Reads positions through LinearLayoutManager, so it works with any layout manager that
     * extends that class.
     */
    fun setScrollListener() {
        firstVisibleInListview =
            (binding?.rcvAll?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

        binding?.rcvAll?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // RecyclerView also calls onScrolled after a layout pass (with dx and dy of 0), so the
            // first callback only establishes the baseline.
            private var isFirstTime: Boolean = true

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // This is -1 (NO_POSITION) whenever no row is fully visible.
                lastVisiblePosition =
                    (binding?.rcvAll?.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()

                if (!isFirstTime) {
                    val firstVisibleProduct =
                        (binding?.rcvAll?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    if (firstVisibleProduct <= firstVisibleInListview) {
                        firstVisibleInListview
                    } else {
                        VideoItemsAdapter.SCROLL_BACK_POSITION
                    }
                    // Moving the baseline on every callback makes each comparison relative to the
                    // previous scroll event, not to the initial position.
                    this@ProfileVideosFragment1.firstVisibleInListview = firstVisibleProduct
                }
                isFirstTime = false

            }
        })
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is nulled in onDestroyView, which is why every later access goes through safe
        // calls.
        binding = FragmentItemsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isFirstTimeVisible = false
        // The next onViewCreated appends local upload rows to videoItems and hands the whole list
        // to a fresh adapter. Without this clear, rows from the old view would be shown twice.
        videoItems.clear()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so this VideoViewModel1 instance is shared with anything else in
        // the activity that requests it.
        videoViewModel = ViewModelProvider(requireActivity()).get(VideoViewModel1::class.java)
        arguments?.run {

            if (containsKey("user_id")) {
                userIdd = getInt("user_id") ?: -1
            }
        }

        // isSelf is copied from the parent only when hosted in SelfProfileFragment; otherwise
        // whatever value it already holds is kept.
        if ((parentFragment as? SelfProfileFragment) != null) {
            isSelf = (parentFragment as SelfProfileFragment).isSelf
        }


        if (!isSelf && !isAdmin)
            setOtherUserVideoItemAdapter()
        else {

            setSelfVideoItemAdapter()

            // videos still stored locally (queued, uploading or failed)
            val dbVideos = videoViewModel?.getEntitiesByStatuses(
                arrayOf(
                    VideoStatus.UPLOAD_INQUEUE,
                    VideoStatus.UPLOAD_PROGRESS,
                    VideoStatus.UPLOAD_FAILED,
                    VideoStatus.UPLOAD_SUCCESSFUL,
                    VideoStatus.UPLOAD_FINISHED_UPDATE_FAILED
                ), userIdd
            )

            if (!dbVideos.isNullOrEmpty()) {
                dbVideos.forEach {
                    videoItems.add(MapDBEntities.toVideoContentUnit(it))
                }
                selfAdapter?.addData(videoItems, false)
            }

            // LiveData sends its current value when observation starts, so the rows seeded above
            // are sent again. updateItems replaces them in place when their slug matches.
            // Observers are bound to viewLifecycleOwner and stop when the view is destroyed.
            videoViewModel?.allUploadInqueueVideos(userIdd)?.observe(viewLifecycleOwner) {
                updateItems(it)
            }
            videoViewModel?.allUploadProgressVideos(userIdd)?.observe(viewLifecycleOwner) {
                updateItems(it)
            }
            videoViewModel?.allUploadSuccessfulVideos(userIdd)?.observe(viewLifecycleOwner) {
                updateItems(it)
            }
            videoViewModel?.allUploadFailedVideos(userIdd)?.observe(viewLifecycleOwner) {

                updateItems(it)
            }
            videoViewModel?.allUploadFinishedUpdateFailedEntitiesLiveData(userIdd)
                ?.observe(viewLifecycleOwner) {

                    updateItems(it)
                }
            // Cancelled uploads take a different path: removeItems drops them from the list and
            // also deletes them from the database.
            videoViewModel?.allUploadCanceledVideos(userIdd)?.observe(viewLifecycleOwner) {

                removeItems(it)
            }


        }

        binding?.run {



            // Tapping the refresh container jumps smoothly to the top and hides the scroll-back
            // button.
            swipeToRefresh?.setOnClickListener {

                rcvAll.smoothScrollToPosition(0)
                scrollBack.hide()
            }


            states.setVisibility(View.GONE)
            states.setListener(object : UIComponentErrorStates.Listener {
                // A null status does nothing. Any other status hides the error view, shows the
                // spinner and requests offset 1 again.
                override fun onButtonClicked(status: HTTPStatus?) {
                    status?.run {
                        states.setVisibility(View.GONE)
                        progressBar.setVisibility(View.VISIBLE)
                        if (parentFragment is SelfProfileFragment) {
                            val profileVideosViewModel = (parentFragment as SelfProfileFragment).viewModel
                            profileVideosViewModel?.fetchUserVideoContentUnits(userIdd, 1)
                        }
                    }
                }
            })
            swipeToRefresh.setOnRefreshListener {

                // The analytics event is sent after refreshList, whether or not the parent is a
                // SelfProfileFragment.
                refreshList()

                EventsManager.setEventName("profile_action")
                    .addProperty("is_self", isSelf)
                    .addProperty("profile_id", userIdd)
                    .addProperty("status", "profile-refreshed")
                    .send()
            }

        }

    }

    /**
     * Upsert by slug, example: with videoItems [A, B], an entity with slug B replaces index 1, and
     * a new slug C gives [C, A, B]. A null slug never matches, so such an entity is always
     * inserted at the top. addDBData is called for every entity, and the empty state is rechecked
     * once at the end.
     */
    fun updateItems(it: List<VideoEntity>) {


        it.forEach {


            val videoContentUnit = MapDBEntities.toVideoContentUnit(it)

            var found = false
            for (position in 0 until videoItems.size) {
                if (it.slug != null && it.slug == videoItems[position].slug) {

                    videoItems[position] = videoContentUnit
                    found = true
                    break
                }
            }

            if (!found) {
                videoItems.add(0, videoContentUnit)
            }

            selfAdapter?.addDBData(videoContentUnit)

        }


        hideAndShowZeroCase()

    }

    /**
     * Applies only in self or admin mode and is driven by the adapter count, not by videoItems. If
     * selfAdapter is null, null == 0 is false and the state view is hidden.
     */
    fun hideAndShowZeroCase() {
        if (isSelf || isAdmin) {
            if (selfAdapter?.itemCount == 0) {
                binding?.states?.setVisibility(View.VISIBLE)
                binding?.states?.setData(
                    "",
                    getString(R.string.you_havent_created_any_video),
                    "",
                    HTTPStatus.NO_CONTENT
                )
            } else {
                binding?.states?.setVisibility(View.GONE)
            }
        }
    }

    /**
     * For each entity, the local record is deleted through the view model first. Then the first
     * row with the same non-null slug is removed, and the adapter is asked to remove the mapped
     * unit. The break keeps indices valid after removeAt.
     */
    fun removeItems(it: List<VideoEntity>) {


        it.forEach {
            videoViewModel?.delete(it)
            for (position in 0 until videoItems.size) {
                if (it.slug != null && it.slug == videoItems[position].slug) {

                    videoItems.removeAt(position)

                    break
                }
            }

            selfAdapter?.removeItem(MapDBEntities.toVideoContentUnit(it))

        }

        hideAndShowZeroCase()

    }

    /**
     * The swipe spinner is replaced by the progress bar, the list is emptied and offset 1 is
     * requested. Locally stored upload rows are not re-added here.
     */
    fun refreshList() {
        videoItems.clear()
        binding?.swipeToRefresh?.setRefreshing(false)
        binding?.progressBar?.setVisibility(View.VISIBLE)

        if(selfAdapter != null) {
            selfAdapter?.clearData()
        }else{
            otherAdapter?.clearData()
        }

        if (parentFragment is SelfProfileFragment) {
            val profileVideosViewModel = (parentFragment as SelfProfileFragment).viewModel
            profileVideosViewModel?.fetchUserVideoContentUnits(userIdd, 1)
        }
    }

    private fun setSelfVideoItemAdapter() {


        selfAdapter = SelfVideoItemsAdapter(requireActivity(), ArrayList<VideoContentUnit>(), object : SelfVideoItemsAdapter.Listener {
            override fun onItemClick(position: Int, item: VideoContentUnit) {

            }

            // Only offset is forwarded. The parent request is the same one the other-user grid
            // makes for -1001.
            override fun onPagination(offset: Int, total: Int) {

                if (parentFragment is SelfProfileFragment) {
                    val profileVideosViewModel = (parentFragment as SelfProfileFragment).viewModel
                    profileVideosViewModel?.fetchUserVideoContentUnits(userIdd, offset)
                }

            }

            // Offline, nothing happens and no message is shown. Online, the upload service is
            // started with the application's video repository, and the tapped item itself is not
            // passed to it.
            override fun onRetry(position: Int, videoContentUnit: VideoContentUnit) {


                if (ConnectivityReceiver.isConnected(activity)) {

                    EventsManager.setEventName("profile_action")
                        .addProperty("profile_id", userIdd)
                        .addProperty("is_self", isSelf)
                        .addProperty("status", "retry-clicked")
                        .addProperty("video_id", videoContentUnit.id)
                        .addProperty("video_slug", videoContentUnit.slug)
                        .addProperty("video_title", videoContentUnit.title)
                        .send()


                    //upload failed video


                    CommonUtil.startUploadService(
                        activity!!,
                        ElsatorApplication.getInstance().videoRepo
                    )
                }

            }

            override fun onDelete(position: Int, comment: VideoContentUnit) {


                // A visible progress bar means a load or delete is running, so taps are ignored
                // until it is hidden. After the view is destroyed, the bar is null and taps do
                // nothing.
                val progressBar = binding?.progressBar

                if (progressBar != null) {
                    if (progressBar.visibility == View.GONE) {

                        EventsManager.setEventName("profile_action")
                            .addProperty("profile_id", userIdd)
                            .addProperty("is_self", isSelf)
                            .addProperty("status", "delete-clicked")
                            .addProperty("video_id", comment.id)
                            .addProperty("video_slug", comment.slug)
                            .addProperty("video_title", comment.title)
                            .send()

                        deleteVideoConfirmation(position, comment)
                    }
                }

            }

            // Mirrors the -1004 handling in the grid, but opens the parent's series-videos action
            // mode and does nothing when not hosted in SelfProfileFragment.
            override fun onSelection(
                position: Int,
                videoContentUnit: VideoContentUnit,
                count: Int
            ) {


                if (parentFragment is SelfProfileFragment) {

                    if (count > 0) {

                        binding?.swipeToRefresh?.setRefreshing(false)
                        binding?.swipeToRefresh?.setEnabled(false)

                        (parentFragment as SelfProfileFragment).setActionModeForSeriesVideos()
                    } else {
                        binding?.swipeToRefresh?.setEnabled(true)

                        resetSelectedItems()
                        (parentFragment as SelfProfileFragment).resetActionMode()

                    }
                }

            }

            // Takes the same -1003 and -1002 codes as the grid callback. Any other value is
            // ignored.
            override fun toggleScrollBack(action: Int) {
                when (action) {
                    -1003 -> {

                        binding?.scrollBack?.hide()
                    }
                    -1002 -> {
                        binding?.scrollBack?.show()

                    }
                }
            }


        })
        // Plain vertical list with no spacing decoration, unlike the grid.
        binding?.rcvAll?.layoutManager = LinearLayoutManager(requireActivity())
        binding?.rcvAll?.adapter = selfAdapter
    }

    /**
     * Asks for confirmation before a delete. The delete runs only in onDone, while onCancel just
     * logs and dismisses.
     */
    fun deleteVideoConfirmation(pos: Int, item: VideoContentUnit) {
        val dialog = CustomBottomSheetDialog(
            R.layout.bs_dialog_alert,
            getString(R.string.delete_video),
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


                    EventsManager.setEventName("profile_action")
                        .addProperty("profile_id", userIdd)
                        .addProperty("is_self", isSelf)
                        .addProperty("video_id", item.id)
                        .addProperty("video_slug", item.slug)
                        .addProperty("video_title", item.title)
                        .addProperty("status", "video-delete-confirmed")
                        .addProperty("index", pos)
                        .send()

                    // The progress bar shown here is what makes onDelete ignore further delete
                    // taps until a delete callback hides it.
                    binding?.progressBar?.setVisibility(View.VISIBLE)

                    videoViewModel?.run {

                        // The item must have a slug here; a null slug throws.
                        val entityObj = getVideoBySlug(item.slug!!)
                        entityObj?.run {

                            // Only videos that still have a local entity are stopped and deleted
                            // locally. Server-only videos skip straight to the server delete.
                            CommonUtil.stopUploadAndDelete(activity!!, entityObj)


                        }
                    }

                    if (parentFragment is SelfProfileFragment) {
                        val profileVideosViewModel = (parentFragment as SelfProfileFragment).viewModel
                        // pos and slug are passed on as they are, matching the parameters of
                        // onDeleteAPISuccess.
                        profileVideosViewModel?.deleteVideo(pos, item.slug!!)
                    }

                }

                override fun onCancel(view: CustomBottomSheetDialog) {
                    EventsManager.setEventName("profile_action")
                        .addProperty("profile_id", userIdd)
                        .addProperty("is_self", isSelf)
                        .addProperty("video_id", item.id)
                        .addProperty("video_slug", item.slug)
                        .addProperty("video_title", item.title)
                        .addProperty("status", "video-delete-canceled")
                        .addProperty("index", pos)
                        .send()

                    view.dismiss()
                }
            })
        dialog.show()
    }

    /**
     * A failed page clears nothing. The error view appears only when the active adapter is still
     * empty, so a failed next page leaves existing rows in place. CONNECTION_OFF gets the network
     * message, and any other code shows errorMessage under NO_CONTENT, whose retry requests offset
     * 1.
     */
    fun onUserVideoContentUnitsAPIFailure(
        userVideoContentUnitsStatus: Int,
        errorMessage: String
    ) {
        binding?.progressBar?.setVisibility(View.GONE)


        if (isSelf || isAdmin) {
            if ((selfAdapter?.itemCount ?: 0) == 0) {
                binding?.states?.setVisibility(View.VISIBLE)
                if (userVideoContentUnitsStatus == HTTPStatus.CONNECTION_OFF.code) {
                    binding?.states?.setData(
                        getString(R.string.no_network),
                        getString(R.string.connection_off),
                        getString(R.string.retry),
                        HTTPStatus.CONNECTION_OFF
                    )
                } else {
                    binding?.states?.setData(
                        "",
                        errorMessage,
                        getString(R.string.retry),
                        HTTPStatus.NO_CONTENT
                    )
                }
            }
        } else {
            if ((otherAdapter?.itemCount ?: 0) == 0) {
                binding?.states?.setVisibility(View.VISIBLE)
                if (userVideoContentUnitsStatus == HTTPStatus.CONNECTION_OFF.code) {
                    binding?.states?.setData(
                        getString(R.string.no_network),
                        getString(R.string.connection_off),
                        getString(R.string.retry),
                        HTTPStatus.CONNECTION_OFF
                    )
                } else {
                    binding?.states?.setData(
                        "",
                        errorMessage,
                        getString(R.string.retry),
                        HTTPStatus.NO_CONTENT
                    )
                }
            }
        }

        // The failure is logged in every mode, even when no error view was shown.
        EventsManager.setEventName("profile_action")
            .addProperty("profile_id", userIdd)
            .addProperty("is_self", isSelf)
            .addProperty("status", "videos-api-failed")
            .addProperty("message", errorMessage)
            .send()

    }

    fun onUserVideoContentUnitsAPISuccess(userVideoContentUnitsResponse: VideoContentUnitsApiResponse) {

        // UI changes are skipped when the fragment is no longer added, but the analytics event at
        // the end is still sent.
        if (isAdded && activity != null) {
            binding?.progressBar?.setVisibility(View.GONE)


            binding?.states?.setVisibility(View.GONE)

            if (!isSelf && !isAdmin) {


                if (userVideoContentUnitsResponse.videoContentUnits != null && userVideoContentUnitsResponse.videoContentUnits?.isNotEmpty() == true) {
                    videoItems.addAll(userVideoContentUnitsResponse.videoContentUnits!!)
                    // itemCountInPage is the size of this page, and a missing hasMore counts as
                    // false.
                    otherAdapter?.itemCountInPage = userVideoContentUnitsResponse.videoContentUnits?.size ?: 0
                    otherAdapter?.addData(
                        userVideoContentUnitsResponse.videoContentUnits,
                        userVideoContentUnitsResponse.hasMore ?: false
                    )
                } else {
                    // An empty page shows "no items" only when nothing is listed yet. Otherwise it
                    // changes nothing.
                    if (otherAdapter?.itemCount == 0) {

                        binding?.states?.setVisibility(View.VISIBLE)
                        binding?.states?.setData(
                            "",
                            getString(R.string.no_items_to_load),
                            "",
                            HTTPStatus.NO_CONTENT
                        )
                    }
                }
            } else {

                if (userVideoContentUnitsResponse.videoContentUnits != null && userVideoContentUnitsResponse.videoContentUnits?.isNotEmpty() == true) {

                    // Only the list that CommonUtil.getDistinctValues returns for this page and
                    // videoItems is appended. itemCountInPage is still the raw page size: a page
                    // of 10 with 7 kept appends 7 rows but records 10.
                    val filteredList = CommonUtil.getDistinctValues(
                        userVideoContentUnitsResponse.videoContentUnits!!,
                        videoItems
                    )

                    // When nothing survives the filtering, the adapter is not called at all, so it
                    // is not given this page's hasMore.
                    if (filteredList.isNotEmpty()) {
                        videoItems.addAll(filteredList)
                        selfAdapter?.itemCountInPage = userVideoContentUnitsResponse.videoContentUnits?.size ?: 0
                        selfAdapter?.addData(
                            filteredList,
                            userVideoContentUnitsResponse.hasMore ?: false
                        )
                    }
                } else {
                    if (selfAdapter?.itemCount == 0) {

                        binding?.states?.setVisibility(View.VISIBLE)
                        binding?.states?.setData(
                            "",
                            getString(R.string.you_havent_created_any_video),
                            "",
                            HTTPStatus.NO_CONTENT
                        )
                    }
                }
            }

        }


        EventsManager.setEventName("profile_action")
            .addProperty("profile_id", userIdd)
            .addProperty("is_self", isSelf)
            .addProperty("status", "videos-api-loaded")
            .send()

    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()

        // Runs on the first resume after each view creation, not on later resumes. The flag is set
        // even when the parent is not a SelfProfileFragment, so no fetch happens in that case.
        if (!isFirstTimeVisible) {
            if (parentFragment is SelfProfileFragment) {
                binding?.progressBar?.setVisibility(View.VISIBLE)
                binding?.states?.setVisibility(View.GONE)
                val profileVideosViewModel = (parentFragment as SelfProfileFragment).viewModel
                profileVideosViewModel?.fetchUserVideoContentUnits(userIdd, 1)
            }

            isFirstTimeVisible = true
        }
    }

    /** A video deleted elsewhere: its row is dropped here too (nothing when it is not listed). */
    fun deleteSingleVideo(video: VideoContentUnit) {
        // Matches by slug with ==, so two null slugs also count as a match.
        val position = videoItems.indexOfFirst { it.slug == video.slug }
        if (position >= 0) updateDeleteCU(position, video)
        hideAndShowZeroCase()
    }

    /**
     * The index must be in range and hold the same slug (case-sensitive) before the row is marked
     * isDeleted and removed from the adapter. The entry stays in videoItems with the flag set.
     */
    fun updateDeleteCU(position: Int, video: VideoContentUnit) {

        if(position < videoItems.size) {
            if (videoItems[position].slug.equals(video.slug, false)) {
                videoItems[position].isDeleted = true
                selfAdapter?.removeItem(position, video.slug!!)
            }
        }
    }

    fun scrollTo(position: Int) {
        // Jumps immediately, without animation.
        binding?.rcvAll?.scrollToPosition(position)

    }

    fun getItemCount(): Int {
        // Counts only self-mode rows and returns 0 in other-user mode.
        return selfAdapter?.itemCount ?: 0
    }

    /**
     * These selection queries go to the grid adapter, and self mode uses
     * getSeriesVideosSelectedIds instead. Without the grid adapter, they report no selection and
     * an empty list.
     */
    fun isSelectionInProgress(): Boolean {
        return otherAdapter?.isSelectionInProgress() ?: false
    }

    fun getSelectedIds(): java.util.ArrayList<Int> {
        return otherAdapter?.getSelectedIds() ?: java.util.ArrayList()
    }

    /**
     * true is forwarded to the adapter, while null or false call its no-argument overload. Refresh
     * is re-enabled either way.
     */
    fun resetSelectedItems(fromBulkDelete: Boolean? = false) {

        binding?.swipeToRefresh?.setEnabled(true)
        if (fromBulkDelete == true) {
            otherAdapter?.resetSelectedItems(fromBulkDelete)
        } else {
            otherAdapter?.resetSelectedItems()
        }
    }

    fun onDeleteAPISuccess(pos: Int, videoSlug: String) {
        // Removal happens only in self or admin mode: the first row whose slug matches
        // (case-sensitive) leaves videoItems, and the adapter removes by pos and slug. The
        // empty-state check still runs in every mode.
        if (isSelf || isAdmin) {
            EventsManager.setEventName("profile_action")
                .addProperty("status", "video-delete-success")
                .addProperty("is_self", isSelf)
                .addProperty("profile_id", userIdd)
                .addProperty("video_slug", videoSlug)
                .send()


            binding?.progressBar?.setVisibility(View.GONE)

            for (position in 0 until videoItems.size) {
                if (videoItems[position].slug.equals(videoSlug, false)) {

                    videoItems.removeAt(position)
                    break
                }
            }

            selfAdapter?.removeItem(pos, videoSlug)
        }

        hideAndShowZeroCase()
    }


    /**
     * Only the spinner and a toast change here. Any local upload for the video was already stopped
     * and deleted in deleteVideoConfirmation before the server call.
     */
    fun onDeleteAPIFailure(apiStatus: Int, errorMessage: String, videoSlug: String) {


        EventsManager.setEventName("profile_action")
            .addProperty("status", "video-delete-failed")
            .addProperty("is_self", isSelf)
            .addProperty("profile_id", userIdd)
            .addProperty("video_slug", videoSlug)
            .send()
        binding?.progressBar?.setVisibility(View.GONE)

        showToast(errorMessage, Toast.LENGTH_SHORT)

    }


    fun getSeriesVideosSelectedIds(): ArrayList<Int> {
        return selfAdapter?.getSelectedIds() ?: ArrayList()
    }

    /**
     * Self-mode counterpart of resetSelectedItems: it re-enables refresh and clears the list
     * adapter's selection.
     */
    fun resetSeriesVideosSelectedItems() {
        binding?.swipeToRefresh?.setEnabled(true)
        selfAdapter?.resetSelectedItems()
    }


    /**
     * Clears the grid selection with the bulk-delete flag. The response body is not read.
     */
    fun onBulkDeleteAPISuccess(body: BasicResponse) {
        binding?.progressBar?.setVisibility(View.GONE)
        resetSelectedItems(true)
    }

    fun onBulkDeleteAPIFailure(code: Int, message: String) {
        binding?.progressBar?.setVisibility(View.GONE)




        showToast(message, Toast.LENGTH_SHORT)
    }

    companion object {
        const val REQUEST_TAKE_GALLERY_VIDEO = 125

        val TAG = "ProfileVideosFragment1"

        /**
         * Stores the id under "user_id", the key onViewCreated reads.
         */
        fun newInstance(userId: Int): ProfileVideosFragment1 {

            val fragment = ProfileVideosFragment1()
            val bundle = Bundle()
            bundle.putInt("user_id", userId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
