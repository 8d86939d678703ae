/*
 * Shows one series to its creator: a header, a list of the series' video units, and actions to
 * add, remove and reorder videos, publish or unpublish the series, and review it. The fragment's
 * own view model loads the series and its units page by page and answers through the
 * SeriesInfoModule.Listener callbacks. An activity-scoped view model supplies local upload rows,
 * both as a one-off read by status and as LiveData streams. Both sources merge into videoItems and
 * the adapter, which are the shared state this screen keeps in step. Every reload path clears both
 * before it reads the database and page 1 again. RxBus action events trigger that same reload or
 * go to SeriesInfoFragmentActionHandler.
 */
package com.elsator.android.views.seriesInfo

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.data.model.VideoCreateResponse
import com.elsator.android.data.model.WebViewData
import com.elsator.android.database.MapDBEntities
import com.elsator.android.database.entity.VideoEntity
import com.elsator.android.database.viewModel.SeriesViewModel1
import com.elsator.android.databinding.FragmentSeriesInfoBinding
import com.elsator.android.enums.SeriesReviewStatus
import com.elsator.android.enums.VideoStatus
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.FirebaseRemoteConfigManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.network.HTTPStatus
import com.elsator.android.recyclerviewhelper.RecyclerItemTouchHelperCallback
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.DexterUtil
import com.elsator.android.utils.FileUtils
import com.elsator.android.views.WebViewActivity
import com.elsator.android.views.base.BaseRecyclerViewFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.commonAdapter.SelfVideoItemAdapter
import com.elsator.android.views.dialogs.CustomBottomSheetDialog
import com.elsator.android.views.editProfile.EditProfileActivity
import com.elsator.android.views.seriesDetails.TorneFenActivity
import com.elsator.android.views.videoCreator.VideoEditCoverActivity
import com.elsator.android.views.videoCreator.VideoFormActivity
import com.elsator.android.views.videoCreator.VideoRecorderActivity
import app.ui3.FloatingBottomDialogItem
import com.elsator.android.views.widgets.FloatingBottomSheetDialog
import com.elsator.android.views.widgets.UIComponentErrorStates
import java.io.File
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import io.reactivex.disposables.Disposable

/**
 * Fragment behind the series info screen; it receives series, video and review results from its
 * view model through the listener callbacks below.
 */
class SeriesInfoFragment : BaseRecyclerViewFragment(), SeriesInfoModule.Listener {
    /**
     * Assigned in onCreateView and read by every view update afterwards, including the network
     * callbacks.
     */
    private lateinit var binding: FragmentSeriesInfoBinding
    var type: String? = null
    var adapter: SelfVideoItemAdapter? = null
    /**
     * Built in setVideoItemAdapter around the adapter; onStartDrag hands view holders to it, so
     * drags begin only when the adapter asks.
     */
    var mItemTouchHelper: ItemTouchHelper? = null
    var series: Series? = null
    /**
     * The fragment's copy of the listed units, filled from local upload rows and API pages;
     * updateItems and removeItems match entries by slug, and listView(false) resets the adapter
     * from this list.
     */
    var videoItems = ArrayList<VideoContentUnit>()
    /**
     * Scoped to this fragment through FragmentViewModelFactory(this); it runs the series, edit,
     * sequence, publish and review requests and is destroyed in onDestroy.
     */
    var viewModel: SeriesInfoViewModel? = null
    /**
     * Taken from the activity's ViewModelProvider, so it is shared with other fragments of the
     * same activity; it gives access to the local video rows.
     */
    var videoViewModel: SeriesViewModel1? = null
    var slug: String? = null
    var sourceScreen: String? = null
    var sourceSection: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSeriesInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Holds the RxBus subscription so onDestroyView can dispose it before the binding's views go
     * away; events arriving after that would otherwise still touch the views.
     */
    private var actionEvents: Disposable? = null

    override fun onDestroyView() {
        actionEvents?.dispose()
        actionEvents = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, so the view model is torn down only when the fragment itself
        // ends, not when just its view is destroyed.
        viewModel?.destroy()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The order matters: arguments are read before the analytics event and the first fetch, the
     * adapter exists before getDbItems pushes rows into it, and the observers attach last so their
     * updates find the local rows already listed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each argument is read only when its key is present; newInstance leaves out empty source
        // strings, so those fields stay null, and every slug use below falls back to an empty
        // string when series is null.
        if (arguments != null && requireArguments().containsKey("series")) {
            series = arguments?.getParcelable("series")
        }

        if (arguments != null && requireArguments().containsKey("source_section")) {
            sourceSection = arguments?.getString("source_section")
        }
        if (arguments != null && requireArguments().containsKey("source_screen")) {
            sourceScreen = arguments?.getString("source_screen")
        }
        // Sent once per view creation with the argument series, so the id, slug and title may be
        // null.
        EventsManager
            .setEventName("series_info_open")
            .addProperty("series_id", series?.id)
            .addProperty("series_slug", series?.slug)
            .addProperty("series_title", series?.title)
            .send()
        // The view model is created before any fetch call, because the calls below go through it.
        val viewModelFactory =
            FragmentViewModelFactory(this)
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[SeriesInfoViewModel::class.java]


        val seriesViewModel =
            ViewModelProvider(requireActivity())[SeriesViewModel1::class.java]
        videoViewModel = seriesViewModel
        // Requests page 1 right away; the answer arrives in onVideoSeriesAPISuccess or
        // onVideoSeriesAPIFailure.
        viewModel?.fetchVideosOfSeries(series?.slug ?: "", 1)
        binding.toolbar?.setNavigationIcon(R.drawable.icon_back)
        binding.toolbar?.setNavigationOnClickListener { popBackStack() }
        // Fills the header from the argument series first; a later API response replaces series
        // and calls this again.
        updateSeries()
        setVideoItemAdapter()
        // Reads the local upload rows synchronously, so pending uploads show before the first
        // network page arrives.
        getDbItems()
        // Five upload-state streams feed updateItems, which updates an entry in place when its
        // slug matches and inserts it otherwise; each stream is bound to viewLifecycleOwner, so it
        // stops with the view.
        videoViewModel?.allUploadInqueueVideos(series?.slug ?: "")?.observe(viewLifecycleOwner) {
            updateItems(it)
        }

        videoViewModel?.allUploadProgressVideos(series?.slug ?: "")?.observe(viewLifecycleOwner) {
            updateItems(it)
        }

        videoViewModel?.allUploadSuccessfulVideos(series?.slug ?: "")?.observe(viewLifecycleOwner) {
            updateItems(it)
        }

        videoViewModel?.allUploadFailedVideos(series?.slug ?: "")?.observe(viewLifecycleOwner) {
            updateItems(it)
        }

        videoViewModel?.allUploadFinishedUpdateFailedEntitiesLiveData(series?.slug ?: "")?.observe(viewLifecycleOwner) {
            updateItems(it)
        }

        // Canceled uploads are routed to removeItems instead, which also deletes their local rows.
        videoViewModel?.allUploadCanceledVideos(series?.slug ?: "")?.observe(viewLifecycleOwner) {
            removeItems(it)
        }

        binding.tvChangesRequired?.setOnClickListener {
            val sheet = SeriesRejectionInfoDialog.newInstance(series?.slug ?: "")
            sheet.show(childFragmentManager, SeriesRejectionInfoDialog.TAG)
        }
        // Opens the rejection details on entry when the series' open field equals
        // changes_required, case ignored; the same sheet can be reopened from tvChangesRequired.
        if (series?.open != null && series?.open.equals("changes_required", true)){
            val sheet = SeriesRejectionInfoDialog.newInstance(series?.slug ?: "")
            sheet.show(childFragmentManager, SeriesRejectionInfoDialog.TAG)
        }
        // The error view starts hidden; its button refetches page 1 only when it reports a status.
        binding.states?.visibility = View.GONE
        binding.states?.setListener(object : UIComponentErrorStates.Listener {
            override fun onButtonClicked(status: HTTPStatus?) {
                status?.let {
                    binding.states?.visibility = View.GONE
                    binding.progressBar?.visibility = View.VISIBLE
                    viewModel?.fetchVideosOfSeries(series?.slug!!, 1)
                }
            }
        })
        // The subscription is held in the view model's disposable container and is also disposed
        // when the view is destroyed.
        viewModel?.mBaseModule?.disposable?.add(
            RxBus.listen(RxEvent.Action::class.java).subscribe {
                // Deleting a video or adding or removing a series rebuilds the list: videoItems
                // and the adapter are cleared first so the database read and page 1 don't
                // duplicate entries.
                when (it) {
                    RxEvent.EVENT_VIDEO_DELETED, RxEvent.EVENT_SERIES_ADDED, RxEvent.EVENT_SERIES_REMOVED -> {
                        videoItems.clear()
                        // The pull indicator is turned off and the progress bar shown instead, for
                        // as long as the reload runs.
                        binding.swipeToRefresh?.isRefreshing = false
                        binding.progressBar.visibility = View.VISIBLE
                        adapter?.clearData()
                        getDbItems()
                        viewModel?.fetchVideosOfSeries(series?.slug!!, 1)
                    }
                    else -> SeriesInfoFragmentActionHandler(this)(it)
                }
            }.also { actionEvents = it }
        )
        // Shows the title only once the app bar is fully collapsed: with totalScrollRange 400,
        // offset -400 gives 1.0 and shows it, while -200 gives 0.5 and blanks it; with a range of
        // 0 the ratio is NaN, so the title stays blank.
        binding.appBar?.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val scrollRange: Int = appBarLayout.totalScrollRange
            val percentage: Float = kotlin.math.abs(verticalOffset).toFloat() / scrollRange.toFloat()
            if (percentage >= 1) {
                binding.toolbar?.title = series?.title
            } else {
                binding.toolbar?.title = ""
            }
        }

        // Logs where the list was, then scrolls to the top, expands the header and hides the
        // button.
        binding.scrollBack?.setOnClickListener {
            EventsManager
                .setEventName("category_scroll_back_to_top")
                .addProperty("last_section_index", lastVisiblePosition)
                .send()
            binding.rcvAll?.smoothScrollToPosition(0)
            binding.appBar?.setExpanded(true)
            binding.scrollBack?.hide()
        }

        // Only users whose profile has enough details, or admins, may create; everyone else is
        // sent to complete their profile. Camera and audio permission must both be granted before
        // the chooser opens.
        binding.ivCreate?.setOnClickListener {
            val selfUser: User? = selfUser
            if (selfUser?.hasEnoughDetailsToCreateContent() == true || isAdmin) {
                DexterUtil.with(
                    requireActivity(),
                    Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
                )
                    .setListener(object : DexterUtil.Listener {
                        override fun onAccepted() {
                            showChooser()
                        }

                        // The popup is told whether the denial is permanent.
                        override fun onDenied(isPermanentlyDenied: Boolean) {
                            DexterUtil.showPermissionDeniedPopup(
                                binding.root, isPermanentlyDenied
                            )
                        }
                    }).check()
            } else {
                completeProfileToCreateVideo()
            }
        }

        setScrollListener(binding.rcvAll)

        // Same reset as the RxBus reload: both lists are cleared before getDbItems so rows aren't
        // added twice.
        binding.swipeToRefresh?.setOnRefreshListener {
            binding.swipeToRefresh?.isRefreshing = false
            videoItems.clear()
            binding.progressBar?.visibility = View.VISIBLE
            adapter?.clearData()
            getDbItems()
            viewModel?.fetchVideosOfSeries(series?.slug!!, 1)
        }

        // Enters drag-to-reorder mode; the cancel button leaves it and restores the order held in
        // videoItems.
        binding.ivReverseOrder?.setOnClickListener {
            reorderView()
        }
        binding.ivCancelReorder?.setOnClickListener {
            listView(false)
        }
        // The progress bar doubles as a busy flag: while it is visible a sequence request is
        // running, and further taps send nothing.
        binding.tvSaveReorder?.setOnClickListener {
            binding.progressBar?.let { progressBar ->
                if (progressBar.visibility == View.GONE)
                    updateVideoSequenceInSeries()
            }
        }

        binding.tvInsights?.setOnClickListener {
            // The series id is appended straight onto the configured string, so the remote value
            // has to end exactly where the id belongs.
            val url = FirebaseRemoteConfigManager.getString(
                "series_performance_dashboard_url"
            )
            EventsManager
                .setEventName("series_actions")
                .addProperty("status", "series_performance_dashboard_clicked")
                .addProperty("series_id", series?.id)
                .addProperty("series_slug", series?.slug)
                .send()
            val webViewData = WebViewData(
                "$url${series?.id}",
                "Series Performance"
            )
            startActivity(
                WebViewActivity.newInstance(
                    requireContext(),
                    webViewData
                )
            )
        }
        binding.tvEdit?.setOnClickListener {
            TorneFenActivity.startActivity(requireActivity(), series)
        }

        binding.seriesImageIv?.setOnClickListener {
            addSeriesPlayerFragment(
                series,
                "profile", "series_info_self"
            )
        }
    }

    /**
     * Leaves reorder mode. With b true, as after a saved sequence, the adapter keeps its dragged
     * order and only redraws; with b false the adapter is reset to videoItems, so unsaved drags
     * are dropped.
     */
    private fun listView(b: Boolean) {
        binding.appBar?.setExpanded(true)
        binding.ivCancelReorder?.visibility = View.GONE
        binding.tvSaveReorder?.visibility = View.GONE
        binding.ivReverseOrder?.visibility = View.VISIBLE
        binding.ivCreate?.visibility = View.VISIBLE
        binding.tvTotalVideos?.visibility = View.VISIBLE
        adapter?.isReorderingActive = false
        if (!b) {
            adapter?.resetData(videoItems)
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Enters reorder mode: collapses the header, swaps create and count for cancel and save, and
     * redraws every row with reordering active.
     */
    private fun reorderView() {
        binding.appBar?.setExpanded(false)
        binding.ivCancelReorder?.visibility = View.VISIBLE
        binding.tvSaveReorder?.visibility = View.VISIBLE
        binding.ivReverseOrder?.visibility = View.GONE
        binding.ivCreate?.visibility = View.GONE
        binding.tvTotalVideos?.visibility = View.GONE
        adapter?.isReorderingActive = true
        adapter?.notifyDataSetChanged()

    }

    /**
     * Sends the adapter's current ids in order, or an empty list when there is no adapter; the
     * result arrives in onVideoSequenceAPISuccess or onVideoSequenceAPIFailure.
     */
    private fun updateVideoSequenceInSeries() {
        binding.progressBar?.visibility = View.VISIBLE
        viewModel?.updateVideoSequenceInSeries(series?.slug, adapter?.getReorderIds() ?: ArrayList())
    }

    /**
     * Creates the list adapter with callbacks back into this fragment, then attaches an
     * ItemTouchHelper whose callback wraps the same adapter, so drags move the adapter's own
     * items.
     */
    private fun setVideoItemAdapter() {
        adapter = SelfVideoItemAdapter(requireActivity(), object : SelfVideoItemAdapter.Listener {
            override fun onItemClick(i: Int, item: Any) {
                if (item is VideoContentUnit) {
                    // The whole current list is stored before the player opens, so the player gets
                    // every unit, not just the tapped one.
                    SharedPreferenceManager.setVideoItems(videoItems)
                    val page = ceil(i / 10.0f).toInt()
                    series?.fromInfo = true
                    addSeriesPlayerFragment(
                        series, "series_info", ""
                    )
                }
            }

            // The adapter reports which page it needs next; the result merges in through
            // onVideoSeriesAPISuccess.
            override fun onPagination(totalCount: Int, page: Int) {
                viewModel?.fetchVideosOfSeries(series?.slug!!, page)
            }

            // Restarts the upload service with the app's video repository; neither the index nor
            // the item is passed to it.
            override fun onRetry(i: Int, item: VideoContentUnit) {
                CommonUtil.startUploadService(
                    requireActivity(), ElsatorApplication.getInstance().videoRepo
                )
            }

            override fun onEdit(i: Int, item: VideoContentUnit) {
                VideoFormActivity.start(requireActivity(), item, null, null, null, series)
            }

            // Asks for confirmation before the unit is detached from the series.
            override fun onDelete(i: Int, item: VideoContentUnit) {
                removeVideoFromSeries(item)
            }

            override fun onScrollBack(visible: Boolean) {
                if (visible) {
                    binding.scrollBack?.show()
                } else {
                    binding.scrollBack?.hide()
                }
            }

            override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
                mItemTouchHelper?.startDrag(viewHolder)
            }

            override fun onItemMoved() {
            }

        })
        binding.rcvAll?.layoutManager = LinearLayoutManager(requireActivity()) as RecyclerView.LayoutManager?
        binding.rcvAll?.adapter = adapter
        // The non-null assertion holds because the adapter was assigned a few lines above.
        val callback: ItemTouchHelper.Callback = RecyclerItemTouchHelperCallback(adapter!!)
        mItemTouchHelper = ItemTouchHelper(callback)
        mItemTouchHelper?.attachToRecyclerView(binding.rcvAll)
    }

    /**
     * Offers two sources by position: 0 picks a file from storage, 1 opens the recorder. Both
     * record the series creator's id first.
     */
    fun showChooser() {
        val items = arrayListOf(
            FloatingBottomDialogItem(getString(R.string.select_video_from_gallery)),
            FloatingBottomDialogItem(getString(R.string.select_video_from_camera)),
        )
        floatingBottomSheetDialog = FloatingBottomSheetDialog(
            R.layout.bs_dialog_media,
            items,
            layoutInflater,
            requireActivity()
        ) { item: Any, position: Int ->
            when (position) {
                0 -> {
                    CommonUtil.setVideoCreatorId(series?.creator?.id)
                    EventsManager
                        .setEventName("profile_video_create_gallery_clicked")
                        .send()
                    // Asks any app for an mp4 through a system chooser; the picked file comes back
                    // to onActivityResult under request code 125.
                    val intent = Intent()
                    intent.type = "video/mp4"
                    intent.action = Intent.ACTION_GET_CONTENT
                    // request code 125 is handled in onActivityResult
                    startActivityForResult(
                        Intent.createChooser(
                            intent,
                            "Select Video"
                        ),
                        125
                    )
                }

                1 -> {
                    CommonUtil.setVideoCreatorId(series?.creator?.id)
                    EventsManager
                        .setEventName("profile_video_create_camera_clicked")
                        .send()
                    // The recorder receives the series directly, with no result returned to this
                    // fragment.
                    startActivity(
                        VideoRecorderActivity.createIntent(
                            requireActivity(), null, null, series
                        )
                    )
                }
            }
        }
        floatingBottomSheetDialog?.show()
    }

    /**
     * Reads the local rows in the five upload states for this series, appends them to videoItems
     * and passes the whole list to the adapter. Callers clear videoItems first, or it would be
     * sent to the adapter twice.
     */
    fun getDbItems() {
        val requiredStates = arrayOf<VideoStatus?>(
            VideoStatus.UPLOAD_INQUEUE,
            VideoStatus.UPLOAD_PROGRESS,
            VideoStatus.UPLOAD_FAILED,
            VideoStatus.UPLOAD_SUCCESSFUL,
            VideoStatus.UPLOAD_FINISHED_UPDATE_FAILED
        )
        val videoEntities = videoViewModel?.getEntitiesByStatuses(
            requiredStates, series?.slug ?: ""
        )
        if (!videoEntities.isNullOrEmpty()) {
            for (i in videoEntities.filterNotNull()) {
                videoItems.add(MapDBEntities.toVideoContentUnit(i))
            }
            adapter?.addItems(videoItems as ArrayList<Any>, false, videoItems.size)
        }
        // The count shows videoItems.size even when no rows were found; with 3 local rows the
        // plural is chosen for 3. updateSeries later writes series.nUnits back over it.
        binding.tvTotalVideos?.text =
            context?.resources?.getQuantityString(
                R.plurals.n_units,
                videoItems.size,
                videoItems.size
            ) ?: ""
    }

    /**
     * Upserts rows from the LiveData streams. With videoItems [a, b], a row for b replaces index 1
     * and a row for c gives [c, a, b]; a row without a slug never matches and is always inserted
     * at the front. The adapter receives every row either way.
     */
    fun updateItems(it: List<VideoEntity?>) {
        for (i in it.filterNotNull()) {
            val videoContentUnit: VideoContentUnit = MapDBEntities.toVideoContentUnit(i)
            var itemExist = false
            for (index in videoItems.indices) {
                if (i.slug != null && i.slug == videoItems[index].slug) {
                    itemExist = true
                    videoItems[index] = videoContentUnit
                    break
                }
            }
            if (!itemExist) {
                videoItems.add(0, videoContentUnit)
            }
            adapter?.addDBData(videoContentUnit)
        }

        hideAndShowZeroCase()
    }

    /**
     * Shows the empty state only when the adapter exists and holds nothing; with no adapter the
     * comparison is false and the state is hidden.
     */
    fun hideAndShowZeroCase() {
        if (adapter?.itemCount == 0) {
            binding.states?.visibility = View.VISIBLE
            binding.states?.setData("", getString(R.string.you_havent_created_any_video), "", HTTPStatus.NO_CONTENT)
        } else {
            binding.states?.visibility = View.GONE
        }
    }

    /**
     * For each canceled row, deletes the local record, drops the first videoItems entry with the
     * same slug and removes the mapped unit from the adapter.
     */
    fun removeItems(it: List<VideoEntity?>) {
        for (i in it.filterNotNull()) {
            videoViewModel?.delete(i)
            for (j in videoItems.indices) {
                val o: Any = videoItems[j]
                if (o is VideoContentUnit) {
                    if (i.slug != null && i.slug == o.slug) {
                        videoItems.removeAt(j)
                        break
                    }
                }
            }
            adapter?.removeItem(MapDBEntities.toVideoContentUnit(i))
        }

        hideAndShowZeroCase()
    }

    /**
     * Detaching goes through viewModel.editUnit with the item's own fields and the series id; the
     * list changes only once onVideoEditAPISuccess answers.
     */
    fun removeVideoFromSeries(item: VideoContentUnit) {
        val dialog = CustomBottomSheetDialog(
            R.layout.bs_dialog_alert,
            getString(R.string.delete_video_from_series),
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
                    binding.progressBar?.visibility = View.VISIBLE
                    viewModel?.editUnit(
                        item.slug,
                        item.title,
                        item.description,
                        item.category?.id,
                        series?.id,
                        null
                    )
                }

                override fun onCancel(view: CustomBottomSheetDialog) {
                    view.dismiss()
                }
            })
        dialog.show()
    }

    /**
     * Handles the picked video only when data is present. Request 125 with RESULT_OK and a Uri is
     * checked for a readable path, an existing file and a duration. Any other request code or
     * result that still carries data shows the invalid-file toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        data?.let {
            if (requestCode == 125 && resultCode == Activity.RESULT_OK && it.data != null && activity != null) {
                val path = FileUtils.getPath(
                    requireActivity(),
                    (it.data ?: Uri.parse(""))!!
                ) ?: ""
                if (CommonUtil.textIsNotEmpty(path)) {
                    val file = File(path)
                    if (file.exists()) {
                        Log.d("AudioPicker", "file exist ${file.path}")
                        val retriever = MediaMetadataRetriever()
                        retriever.setDataSource(path)
                        // The retriever returns null when the file has no duration entry; that
                        // becomes an empty string and is shown the limit message.
                        val time: String = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: ""
                        retriever.release()
                        if (time.isNotEmpty()) {
                            val timeInMilliseconds = time.toInt()
                            // The duration is in milliseconds and toSeconds truncates: 9999 ms
                            // gives 9 s and is refused, while 10000 gives 10 and 600999 gives 600,
                            // and both are accepted; 601000 gives 601 and is refused.
                            val videoDuration = TimeUnit.MILLISECONDS.toSeconds(timeInMilliseconds.toLong())
                            if (videoDuration in (10L..600L)) {
                                VideoEditCoverActivity.launchWithSeries(
                                    requireActivity(), Uri.parse(path), series
                                )
                            } else {
                                val message = getString(R.string.video_limit_message)
                                showToast(message, 1)
                            }
                        } else {
                            val message = getString(R.string.video_limit_message)
                            showToast(message, 1)
                        }
                    } else {
                        val message = getString(R.string.file_is_not_valid)
                        showToast(message, 1)
                    }
                } else {
                    val message = getString(R.string.file_is_not_valid)
                    showToast(message, 1)
                }
            } else {
                val message = getString(R.string.file_is_not_valid)
                showToast(message, 1)
            }
        }
    }

    /**
     * Ignores responses that arrive after the fragment detaches or the activity finishes. A
     * returned series replaces the current one and refreshes the header; the changes_required
     * check here reads status and is case-sensitive.
     */
    override fun onVideoSeriesAPISuccess(response: SeriesApiResponse) {
        if (!isAdded || activity == null || requireActivity().isFinishing) {
            return
        }
        binding.progressBar?.visibility = View.GONE
        binding.states?.visibility = View.GONE
        if (response.series != null) {
            series = response.series
            if (series?.status != null && series?.status.equals("changes_required")) {
                binding.tvChangesRequired?.visibility = View.VISIBLE
            }
            updateSeries()
        }
        if (!response.videoContentUnits.isNullOrEmpty()) {
            // The page is passed together with videoItems to CommonUtil.getDistinctValues, and
            // only what comes back is appended to both lists.
            val distinctValues = CommonUtil.getDistinctValues(response.videoContentUnits, videoItems)
            if (distinctValues.isNotEmpty()) {
                videoItems.addAll(distinctValues)
                // The page size is taken from the full response before any filtering.
                adapter?.itemCountInPage = response.videoContentUnits.size
                adapter?.addData(distinctValues, response.hasMore)
            }
        } else {
            // An empty page shows the empty state only when nothing is listed yet, so later empty
            // pages leave the list alone.
            if (adapter?.itemCount == 0) {
                binding.states?.visibility = View.VISIBLE
                binding.states?.setData("", getString(R.string.no_items_to_load), "", HTTPStatus.NO_CONTENT)
            }
        }
        // Reordering needs at least two items, so the button is hidden at 0 or 1.
        if ((adapter?.itemCount ?: 0) > 1) {
            binding.ivReverseOrder?.visibility = View.VISIBLE
        } else {
            binding.ivReverseOrder?.visibility = View.GONE
        }
    }

    /**
     * Shows an error only when nothing is listed. A connection-off code gets the network message;
     * any other code shows the server's message under NO_CONTENT. Both offer retry, and the error
     * view's listener refetches page 1.
     */
    override fun onVideoSeriesAPIFailure(code: Int, message: String) {
        if (!isAdded || activity == null || requireActivity().isFinishing) {
            return
        }
        binding.progressBar?.visibility = View.GONE
        if (adapter == null || adapter?.itemCount == 0) {
            binding.states?.visibility = View.VISIBLE
            if (code == HTTPStatus.CONNECTION_OFF.code) {
                binding.states?.setData(
                    getString(R.string.no_network),
                    getString(R.string.connection_off),
                    getString(R.string.retry),
                    HTTPStatus.CONNECTION_OFF
                )
            } else {
                binding.states?.setData("", message, getString(R.string.retry), HTTPStatus.NO_CONTENT)
            }
        }
        if ((adapter?.itemCount ?: 0) > 1) {
            binding.ivReverseOrder?.visibility = View.VISIBLE
        } else {
            binding.ivReverseOrder?.visibility = View.GONE
        }
    }

    /**
     * Only clears the busy state; no message is shown.
     */
    override fun onVideoEditAPIFailure(code: Int, message: String) {
        binding.progressBar?.visibility = View.GONE
    }

    /**
     * When the edited unit's local row still points at this series, its series title and slug are
     * blanked before the row is saved. The unit then leaves both videoItems and the adapter,
     * matched by slug.
     */
    override fun onVideoEditAPISuccess(response: VideoCreateResponse) {
        if (response.video != null) {
            val videoEntity = videoViewModel?.getVideoBySlug(response.video.slug ?: "")
            if (videoEntity != null && videoEntity.seriesSlug != null && videoEntity.seriesSlug == series?.slug) {
                videoEntity.seriesTitle = ""
                videoEntity.seriesSlug = ""
                videoViewModel?.update(videoEntity)
            }
            videoItems.removeAll { it.slug != null && it.slug == response.video.slug }
            adapter?.removeItem(response.video)
        }

        // Uses the three-argument setData, unlike the other empty-state calls.
        if (adapter?.itemCount == 0) {
            binding.states?.visibility = View.VISIBLE
            binding.states?.setData(
                "",
                getString(R.string.no_items_to_load),
                ""
            )
        }
        binding.progressBar?.visibility = View.GONE
    }

    /**
     * The saved order is the adapter's current one, so the list leaves reorder mode without a
     * reset.
     */
    override fun onVideoSequenceAPISuccess(response: SeriesApiResponse) {
        binding.progressBar?.visibility = View.GONE
        listView(true)
    }

    /**
     * The order in videoItems comes back, dropping the unsaved drags, and the server message is
     * shown.
     */
    override fun onVideoSequenceAPIFailure(code: Int, message: String) {
        binding.progressBar?.visibility = View.GONE
        listView(false)
        showToast(message, 1)
    }

    /**
     * Ignores late answers. The new series status decides the menu's titles, so the menu is
     * rebuilt; the header is left as it was.
     */
    override fun onSeriesPublishUnpublishAPISuccess(response: SeriesApiResponse) {
        if (!isAdded || activity == null || requireActivity().isFinishing) {
            return
        }
        binding.progressBar?.visibility = View.GONE
        if (response.series != null) {
            series = response.series
        }
        setToolbarMenu()
    }

    override fun onSeriesPublishUnpublishAPIFailure(
        code: Int,
        message: String,
        action: String
    ) {
        if (!isAdded || activity == null || requireActivity().isFinishing) {
            return
        }
        binding.progressBar?.visibility = View.GONE
        showToast(message, 0)
    }

    /**
     * This check and the failure one below don't test whether the activity is finishing, unlike
     * the publish callbacks. The menu isn't rebuilt here.
     */
    override fun onSeriesApproveDisApproveSuccess(response: SeriesApiResponse) {
        if (!isAdded || activity == null) {
            return
        }
        binding.progressBar?.visibility = View.GONE
        if (response.series != null) {
            series = response.series
            showToast("Review successfully updated", 0)

        }
    }

    override fun onSeriesApproveDisApproveFailure(code: Int, message: String) {
        if (!isAdded || activity == null) {
            return
        }
        binding.progressBar?.visibility = View.GONE

        showToast(message, 0)
    }

    /**
     * Rebuilds the overflow menu from the current series; the menu is cleared first so repeated
     * calls don't stack items. getItem(0) and getItem(1) address items by position, so the
     * resource's order decides which item is retitled or hidden.
     */
    fun setToolbarMenu() {
        binding.toolbar?.menu?.clear()
        binding.toolbar?.inflateMenu(R.menu.self_series)
        binding.toolbar?.overflowIcon = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.icon_three_dot_menu
        )
        // under_review, case ignored, asks to unpublish; draft, case-sensitive, or
        // changes_required, case ignored, asks to publish; any other status does nothing.
        // Returning true marks every click as handled.
        binding.toolbar?.setOnMenuItemClickListener {
            if (it.itemId == R.id.publishUnpublish) {
                if (series?.status != null && series?.status.equals("under_review", true)) {
                    unpublishConfirmationDialog(false)
                } else if (series?.status != null && series?.status.equals("draft") ||
                    series?.status != null && series?.status.equals(
                        "changes_required",
                        true
                    )
                ) {
                    unpublishConfirmationDialog(true)
                }
            } else if (it.itemId == R.id.review) {
                showReviewOptions()
            }
            true
        }

        // set when the series can be neither published nor unpublished
        var status = false
        // The first item is titled send to draft under review, send for review for draft or
        // changes_required, and hidden for any other status, which also sets the flag.
        if (series?.status != null && series?.status.equals("under_review", true)) {
            val item = binding.toolbar?.menu?.getItem(0)
            item?.title = getString(R.string.send_to_draft)
        } else if (series?.status != null && series?.status.equals("draft") ||
            series?.status.equals("changes_required", true)) {
            val item = binding.toolbar?.menu?.getItem(0)
            item?.title = getString(R.string.send_for_review)
        } else {
            val item = binding.toolbar?.menu?.getItem(0)
            item?.isVisible = false
            status = true
        }


        // The review item is hidden for anyone who isn't an admin.
        if (!isAdmin) {
            val item = binding.toolbar?.menu?.getItem(1)
            item?.isVisible = false
        }

        // A non-admin with nothing to publish would have only hidden items, so the menu is
        // emptied.
        if ( status && !isAdmin) {
            binding.toolbar?.menu?.clear()
        }
    }

    /**
     * Explains that the profile must be completed first; OK opens profile editing with
     * create_video as its source.
     */
    private fun completeProfileToCreateVideo() {
        val dialog = CustomBottomSheetDialog(
            R.layout.bs_dialog_alert,
            getString(R.string.complete_profile_to_create_video),
            "",
            true,
            layoutInflater,
            requireActivity(),
            true,
            true,
            getString(android.R.string.ok),
            getString(android.R.string.cancel),
            object : CustomBottomSheetDialog.Listener {
                override fun onDone(view: CustomBottomSheetDialog) {
                    view.dismiss()
                    startActivity(EditProfileActivity.createIntent(requireActivity(), "create_video"))
                }

                override fun onCancel(view: CustomBottomSheetDialog) {
                    view.dismiss()
                }
            })
        dialog.show()
    }

    /**
     * Refreshes the menu and header from series. The unit count comes from nUnits, 0 when it is
     * null, not from the loaded list.
     */
    fun updateSeries() {
        setToolbarMenu()
        ImageManager.loadImage(binding.seriesImageIv, series?.image)
        binding.tvTitle?.text = series?.actualDisplayTitle
        if (CommonUtil.textIsNotEmpty(series?.description)) {
            binding.tvDescription?.text = series?.description
        } else {
            binding.tvDescription?.visibility = View.GONE
        }
        binding.collapsingToolbar?.isTitleEnabled = false
        binding.tvTotalVideos?.text =
            context?.resources?.getQuantityString(
                R.plurals.n_units,
                series?.nUnits ?: 0,
                series?.nUnits ?: 0
            ) ?: ""

        binding.tvInfoUserName?.text = series?.creator?.name

        // Color.parseColor throws IllegalArgumentException for strings it can't parse; the catch
        // leaves the name label's default background in place.
        if (series?.creatorColor != null) {
            try {
                binding.tvInfoUserName?.setBackgroundColor(Color.parseColor(series?.creatorColor))

            } catch (e: Exception) {
            }
        }
    }

    /**
     * One dialog serves both directions: publish picks the title and sends publish, otherwise it
     * sends unpublish. The answer arrives in onSeriesPublishUnpublishAPISuccess or
     * onSeriesPublishUnpublishAPIFailure.
     */
    fun unpublishConfirmationDialog(publish: Boolean) {
        val dialog = CustomBottomSheetDialog(
            R.layout.bs_dialog_alert,
            getString(if (publish) R.string.publish_series else R.string.unpublish_series),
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
                    binding.progressBar?.visibility = View.VISIBLE
                    if (publish) {
                        viewModel?.publishUnpublishSeries(series?.slug!!, "publish")
                    }  else {
                        viewModel?.publishUnpublishSeries(series?.slug!!, "unpublish")
                    }
                }

                override fun onCancel(view: CustomBottomSheetDialog) {
                    view.dismiss()
                }
            })
        dialog.show()
    }

    /**
     * Offers the two review states other than the current one: pending offers approved and
     * rejected, rejected offers pending and approved, approved offers pending and rejected. A null
     * reviewStatus is looked up as PENDING, and any other result keeps the initial approved and
     * rejected list.
     */
    fun showReviewOptions() {
        var statuses: ArrayList<FloatingBottomDialogItem> =
            arrayListOf(
                FloatingBottomDialogItem(SeriesReviewStatus.APPROVED.label),
                FloatingBottomDialogItem(SeriesReviewStatus.REJECTED.label),
            )

        when(SeriesReviewStatus.getBySlug(series?.reviewStatus ?: "PENDING")) {
            SeriesReviewStatus.PENDING -> {
                statuses = arrayListOf(
                    FloatingBottomDialogItem(SeriesReviewStatus.APPROVED.label),
                    FloatingBottomDialogItem(SeriesReviewStatus.REJECTED.label),
                )
            }
            SeriesReviewStatus.REJECTED -> {
                statuses = arrayListOf(
                    FloatingBottomDialogItem(SeriesReviewStatus.PENDING.label),
                    FloatingBottomDialogItem(SeriesReviewStatus.APPROVED.label),
                )
            }
            SeriesReviewStatus.APPROVED -> {
                statuses = arrayListOf(
                    FloatingBottomDialogItem(SeriesReviewStatus.PENDING.label),
                    FloatingBottomDialogItem(SeriesReviewStatus.REJECTED.label),
                )
            }
            else -> {}
        }

        floatingBottomSheetDialog = FloatingBottomSheetDialog(
            R.layout.bs_dialog_media,
            statuses,
            layoutInflater,
            requireContext()
        ) { item: Any, _: Int ->
            when(item) {
                SeriesReviewStatus.APPROVED.label -> {
                    approveDisapproveSeries(SeriesReviewStatus.APPROVED.slug)
                }
                SeriesReviewStatus.REJECTED.label -> {
                    approveDisapproveSeries(SeriesReviewStatus.REJECTED.slug)
                }
                SeriesReviewStatus.PENDING.label -> {
                    approveDisapproveSeries(SeriesReviewStatus.PENDING.slug)
                }
                else -> {}
            }
        }
        floatingBottomSheetDialog?.show()
    }

    /**
     * Shows progress and sends the chosen review slug; the result arrives in
     * onSeriesApproveDisApproveSuccess or onSeriesApproveDisApproveFailure.
     */
    private fun approveDisapproveSeries(status: String) {
        binding.progressBar?.visibility = View.VISIBLE
        viewModel?.approveDisapproveSeries(series?.slug, status)
    }

    companion object {
        private const val TAG = "SeriesInfoFragment"

        /**
         * Always stores the series, but stores the source strings only when
         * CommonUtil.textIsNotEmpty accepts them, so onViewCreated leaves those fields null
         * otherwise.
         */
        fun newInstance(series: Series, sourceScreen: String? = null, sourceSection: String? = null
        ) = SeriesInfoFragment().apply {
            arguments = Bundle().apply {
                putParcelable("series", series)
                if (CommonUtil.textIsNotEmpty(sourceScreen)) {
                    putString("source_screen", sourceScreen)
                }
                if (CommonUtil.textIsNotEmpty(sourceSection)) {
                    putString("source_section", sourceSection)
                }
            }
        }

        fun getTAG(): String {
            return TAG
        }
    }
}
