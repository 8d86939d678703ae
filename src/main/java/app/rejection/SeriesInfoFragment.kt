/*
 * Shows one series' header and its list of videos, merging pages fetched through a presenter with
 * upload entries held in an activity-scoped view model. onViewCreated reads the arguments, logs an
 * open event, creates both view models, requests page 1, binds the header, builds the adapter and
 * loads local upload entries before observing six upload-status lists. Results come back through
 * the SeriesApiCallback methods, which update `series`, `contentItems` and the adapter.
 * `contentItems` is kept in step with the adapter and is matched by slug, both to drop server
 * units already shown and to replace local entries when they change. Most callbacks check isAdded
 * and whether the activity is finishing before they touch the binding.
 */
package app.rejection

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
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics2.AppUtils2
import com.elsator.android.utils.FileUtils
import app.container.FragmentViewModelFactory2
import app.container.PremiumListFragment
import com.elsator.android.database.entity.VideoEntity
import com.elsator.android.database.MapDBEntities
import app.home.listeners.ActionHandler
import com.elsator.android.enums.VideoStatus
import app.profile.ui.ToolbarOffsetListener
import app.ui3.MediaBottomSheetDialog
import app.serverconfig.ErrorCode
import com.elsator.android.databinding.FragmentSeriesInfoBinding
import auth.ApiClient
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.data.model.VideoCreateResponse
import com.elsator.android.recyclerviewhelper.RecyclerItemTouchHelperCallback
import com.elsator.android.views.commonAdapter.SelfVideoAdapter
import analytics4.AnalyticsLogger
import analytics4.ImageLoader
import analytics4.ListenerDispatcher
import dialogs.ActionBottomSheetDialog
import events2.Event
import events2.EventBus
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit
import com.elsator.android.database.viewModel.SeriesViewModel1

/**
 * Implements SeriesApiCallback so the presenter's page, action and video results are delivered to
 * the methods below.
 */
class SeriesInfoFragment : PremiumListFragment(), SeriesApiHelper.SeriesApiCallback {
    /**
     * Fragment-scoped presenter created in onViewCreated and destroyed in onDestroy.
     */
    var viewModel: SeriesPresenter? = null
    var adapter: SelfVideoAdapter? = null
    var series: Series? = null
    var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Scoped to the activity, so upload entries and their LiveData outlive this fragment and can
     * be shared with other screens.
     */
    var sharedViewModel: SeriesViewModel1? = null
    var reviewDialog: MediaBottomSheetDialog? = null
    lateinit var binding: FragmentSeriesInfoBinding
    /**
     * Held so the event-bus subscription can be disposed when the view goes away and its handler
     * stops reaching a released binding.
     */
    private var eventSubscription: Disposable? = null

    /**
     * Units currently shown, local uploads and server items together; slug matching against this
     * list drives both deduplication and in-place replacement.
     */
    val contentItems = ArrayList<VideoContentUnit>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; binding is lateinit, so any use before this
        // point throws.
        binding = FragmentSeriesInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tied to the fragment's own lifetime, not the view's, so the presenter survives view
        // recreation on the back stack.
        viewModel?.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        eventSubscription?.dispose()
        eventSubscription = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are optional; without a "series" entry series stays null and every slug below
        // falls back to "".
        if (arguments != null && requireArguments().containsKey("series")) {
            series = requireArguments().getParcelable("series")
        }
        var sourceSection: String? = null
        if (arguments != null && requireArguments().containsKey("source_section")) {
            sourceSection = requireArguments().getString("source_section")
        }
        var sourceScreen: String? = null
        if (arguments != null && requireArguments().containsKey("source_screen")) {
            sourceScreen = requireArguments().getString("source_screen")
        }

        // Logged with whatever series fields are present, so each param is null when no series was
        // passed.
        val eb1 = AnalyticsLogger.createEvent("series_info_open")
        eb1.putParam("series_id", series?.id)
        eb1.putParam("series_slug", series?.slug)
        eb1.putParam("series_title", series?.title)

        eb1.send()

        // The factory receives this fragment, and the presenter is obtained per fragment rather
        // than per activity.
        viewModel = ViewModelProvider(this, FragmentViewModelFactory2(this))
            .get<SeriesPresenter>(SeriesPresenter::class.java)

        sharedViewModel = ViewModelProvider(requireActivity())
            .get<SeriesViewModel1>(SeriesViewModel1::class.java)

        // Only page 1 is requested here; the outcome arrives later in onPageLoaded or onPageError.
        viewModel?.loadPage(1, series?.slug ?: "")

        binding.toolbar.setNavigationIcon(R.drawable.icon_back)
        binding.toolbar.setNavigationOnClickListener(SeriesActionClickListener(this, 0))

        // Also rebuilds the toolbar menu, so the menu first reflects the status carried in the
        // arguments.
        bindSeriesDetails()

        // contentItems is a field and outlives the view, so it is emptied before the new view
        // loads local entries again.
        contentItems.clear()
        adapter = SelfVideoAdapter(requireActivity(), SeriesItemListener(this))
        binding.rcvAll.layoutManager = LinearLayoutManager(requireActivity())
        binding.rcvAll.adapter = adapter

        // Needs the adapter, which was assigned just above.
        itemTouchHelper = ItemTouchHelper(RecyclerItemTouchHelperCallback(adapter!!))
        itemTouchHelper?.attachToRecyclerView(binding.rcvAll)

        // Must run after the adapter is attached, because it pushes the local entries straight
        // into it.
        loadUploadingVideos()

        // Each status list is observed with viewLifecycleOwner so observers are removed with the
        // view; the int passed to ListUpdateObserver tells the observers apart.
        sharedViewModel?.allUploadInqueueVideos(
            series?.slug ?: ""
        )?.observe(viewLifecycleOwner, ListUpdateObserver(this, 5))

        sharedViewModel?.allUploadProgressVideos(
            series?.slug ?: ""
        )?.observe(viewLifecycleOwner, ListUpdateObserver(this, 0))

        sharedViewModel?.allUploadSuccessfulVideos(
            series?.slug ?: ""
        )?.observe(viewLifecycleOwner, ListUpdateObserver(this, 1))

        sharedViewModel?.allUploadFailedVideos(
            series?.slug ?: ""
        )?.observe(viewLifecycleOwner, ListUpdateObserver(this, 2))

        sharedViewModel?.allUploadFinishedUpdateFailedEntitiesLiveData(
            series?.slug ?: ""
        )?.observe(viewLifecycleOwner, ListUpdateObserver(this, 3))

        sharedViewModel?.allUploadCanceledVideos(
            series?.slug ?: ""
        )?.observe(viewLifecycleOwner, ListUpdateObserver(this, 4))

        binding.tvChangesRequired.setOnClickListener(SeriesActionClickListener(this, 1))

        // Checked against the `open` field, ignoring case; the rejection info dialog gets only the
        // slug and is shown under tag "r".
        if (series?.open?.equals("changes_required", ignoreCase = true) == true) {
            val seriesSlug = series?.slug ?: ""
            val infoDialog = SeriesRejectionInfoDialog()
            val args = Bundle()
            args.putString("series_slug", seriesSlug)
            infoDialog.arguments = args
            infoDialog.show(childFragmentManager, "r")
        }

        // Hidden until a callback decides whether to show an empty or error state.
        binding.states.visibility = View.GONE
        binding.states.setListener(ErrorStateListener(this))

        // The subscription is added to the presenter client's disposable container and is also
        // disposed when the view is destroyed.
        val subscription = EventBus.observe(Event::class.java)
            .subscribe(ListenerDispatcher(ActionHandler(this, 7), 27))
        eventSubscription = subscription
        viewModel?.client?.getDisposable()?.add(subscription)

        // Each control gets the same listener class with a distinct int code, which selects the
        // action taken on click.
        binding.appBar.addOnOffsetChangedListener(ToolbarOffsetListener(this, 1))
        binding.scrollBack.setOnClickListener(SeriesActionClickListener(this, 2))
        observeScroll(binding.rcvAll)
        binding.swipeToRefresh.setOnRefreshListener(MenuAndRefreshListener(this))
        binding.ivReverseOrder.setOnClickListener(SeriesActionClickListener(this, 3))
        binding.ivCancelReorder.setOnClickListener(SeriesActionClickListener(this, 4))
        binding.tvInsights.setOnClickListener(SeriesActionClickListener(this, 5))
        binding.tvEdit.setOnClickListener(SeriesActionClickListener(this, 6))
        binding.seriesImageIv.setOnClickListener(SeriesActionClickListener(this, 7))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            // Only request 125 with RESULT_OK and a Uri is examined; any other request that still
            // returns data shows the invalid-file toast.
            if (requestCode == 125 && resultCode == Activity.RESULT_OK && data.data != null && getActivity() != null) {
                data.data.toString()
                val path = FileUtils.getPath(requireActivity(), data.data ?: Uri.parse(""))
                // The Uri may not resolve to a file path; a blank result is rejected before
                // building a File.
                if (!AppUtils2.isNotBlank(path)) {
                    showToast(getString(R.string.file_is_not_valid), Toast.LENGTH_LONG)
                    return
                }
                val videoFile = File(path)
                if (!videoFile.exists()) {
                    showToast(getString(R.string.file_is_not_valid), Toast.LENGTH_LONG)
                    return
                }
                Log.d("AudioPicker", "file exist " + videoFile.path)

                // Released in finally, so the retriever is freed even when setDataSource throws,
                // in which case the exception still propagates.
                val retriever = MediaMetadataRetriever()
                val time: String = try {
                    retriever.setDataSource(path)
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        ?: ""
                } finally {
                    retriever.release()
                }
                // A file with no duration metadata gets the length-limit message rather than the
                // invalid-file one.
                if (time.isEmpty()) {
                    showToast(getString(R.string.video_limit_message), Toast.LENGTH_LONG)
                    return
                }
                // The duration is in milliseconds and toSeconds truncates: 9999 ms gives 9 s and
                // is rejected, 600999 ms gives 600 s and passes.
                val timeInMilliseconds = time.toInt()
                val seconds = TimeUnit.MILLISECONDS.toSeconds(
                    timeInMilliseconds.toLong()
                )

                // only videos between 10 seconds and 10 minutes are accepted
                if (seconds < 10 || seconds > 600) {
                    showToast(getString(R.string.video_limit_message), Toast.LENGTH_LONG)
                    return
                }
            } else {
                showToast(getString(R.string.file_is_not_valid), Toast.LENGTH_LONG)
            }
        }
    }

    fun updateMenu() {
        // Cleared and re-inflated on every call so repeated status changes never stack duplicate
        // items.
        binding.toolbar.menu?.clear()
        binding.toolbar.inflateMenu(R.menu.self_series)

        binding.toolbar.overflowIcon = ContextCompat.getDrawable(
            requireContext(), R.drawable.icon_three_dot_menu
        )

        binding.toolbar.setOnMenuItemClickListener(MenuAndRefreshListener(this))

        // set when the first menu item is hidden for this status
        var unShow = false
        // Item 0 toggles review: under_review offers send-to-draft, draft (exact case) or
        // changes_required offers send-for-review, any other status hides it.
        if (series?.status?.equals("under_review", ignoreCase = true) == true) {
            binding.toolbar.menu?.getItem(0)?.title = getString(R.string.send_to_draft)
        } else if (series?.status?.equals("draft") == true || series?.status?.equals(
                "changes_required",
                ignoreCase = true
            ) == true
        ) {
            binding.toolbar.menu?.getItem(0)?.title = getString(R.string.send_for_review)
        } else {
            binding.toolbar.menu?.getItem(0)?.isVisible = false
            unShow = true
        }

        // Item 1 is shown only when the admin flag is set.
        if (!admin) {
            binding.toolbar.menu?.getItem(1)?.isVisible = false
        }

        // When item 0 is hidden and the user is not admin, both items would be hidden, so the
        // whole menu is cleared.
        if (unShow) {
            if (!admin) {
                binding.toolbar.menu?.clear()
            }
        }
    }

    override fun onSeriesError(code: Int, message: String) {
        // Guards against a callback arriving after the fragment is detached, when the binding may
        // no longer be valid.
        if (getActivity() == null || !isAdded) {
            return
        }
        binding.progressBar.visibility = View.GONE
        showToast(message, Toast.LENGTH_SHORT)
    }

    override fun onActionError(code: Int, message: String, action: String) {
        if (!isAdded) {
            return
        }
        // Returns early for a missing or finishing activity, for the same reason as the isAdded
        // check.
        val activity = activity ?: return
        if (activity.isFinishing) {
            return
        }
        binding.progressBar.visibility = View.GONE
        showToast(message, Toast.LENGTH_SHORT)
    }

    override fun onPageLoaded(response: SeriesApiResponse) {
        if (!isAdded) {
            return
        }
        val activity = activity ?: return
        if (activity.isFinishing) {
            return
        }
        binding.progressBar.visibility = View.GONE
        binding.states.visibility = View.GONE
        // The server copy replaces the argument copy; this status check is case-sensitive, unlike
        // the one in updateMenu.
        if (response.series != null) {
            series = response.series
            if (series != null && series?.status?.equals("changes_required") == true) {
                binding.tvChangesRequired.visibility = View.VISIBLE
            }
            bindSeriesDetails()
        }

        if (!response.videoContentUnits.isNullOrEmpty()) {
            val serverItem = response.videoContentUnits.orEmpty()
            val adapterItem = contentItems
            // keep only the server items that are not in the local list yet
            val missingList = serverItem.filterTo(ArrayList()) { serverItem ->
                Log.d("serverItem", ApiClient.getGson().toJson(serverItem))
                val localItem = adapterItem.firstOrNull { localItem ->
                    serverItem.slug == localItem.slug
                }
                if (localItem == null) {
                    Log.d("localItem", ApiClient.getGson().toJson(serverItem))
                }
                localItem == null
            }
            // contentItems and the adapter are extended together, and the adapter also gets the
            // page size and hasMore for paging.
            if (missingList.isNotEmpty()) {
                adapterItem.addAll(missingList)
                adapter?.pageSize = response.videoContentUnits?.size ?: 0
                adapter?.addItems(missingList, response.hasMore, response.videoContentUnits?.size ?: 0)
            }
        } else {
            // An empty page shows the no-items state only when the adapter holds nothing, so local
            // uploads stay visible.
            if (adapter != null && adapter?.items?.size == 0) {
                binding.states.visibility = View.VISIBLE
                binding.states.updateContent(
                    "",
                    getString(R.string.no_items_to_load),
                    "",
                    ErrorCode.NO_CONTENT
                )
            }
        }
        // Reversing the order only makes sense with at least two items.
        if ((adapter?.items?.size ?: 0) > 1) {
            binding.ivReverseOrder.visibility = View.VISIBLE
        } else {
            binding.ivReverseOrder.visibility = View.GONE
        }
    }

    override fun onPageError(code: Int, message: String) {
        if (!isAdded) {
            return
        }
        val activity = activity ?: return
        if (activity.isFinishing) {
            return
        }
        binding.progressBar.visibility = View.GONE
        // The error state replaces the list only when nothing is shown; otherwise the loaded items
        // stay on screen.
        if (adapter == null || adapter?.items?.size == 0) {
            binding.states.visibility = View.VISIBLE
            // A connection-off code gets the network message; every other code shows the server
            // message, both with a retry button.
            if (code == ErrorCode.CONNECTION_OFF.code) {
                binding.states.updateContent(
                    getString(R.string.no_network),
                    getString(R.string.connection_off),
                    getString(R.string.retry),
                    ErrorCode.CONNECTION_OFF
                )
            } else {
                binding.states.updateContent(
                    "",
                    message,
                    getString(R.string.retry),
                    ErrorCode.NO_CONTENT
                )
            }
        }
        if ((adapter?.items?.size ?: 0) > 1) {
            binding.ivReverseOrder.visibility = View.VISIBLE
        } else {
            binding.ivReverseOrder.visibility = View.GONE
        }
    }

    /**
     * Shows the no-videos state when the adapter is empty and hides the state view otherwise;
     * called after local entries are merged.
     */
    fun updateEmptyState() {
        if (adapter != null && adapter?.items?.size == 0) {
            binding.states.visibility = View.VISIBLE
            binding.states.updateContent(
                "",
                getString(R.string.you_havent_created_any_video),
                "",
                ErrorCode.NO_CONTENT
            )
        } else {
            binding.states.visibility = View.GONE
        }
    }

    /**
     * The flag picks the title and is handed to PublishConfirmListener, which handles the yes/no
     * answer.
     */
    fun showPublishDialog(unPublish: Boolean) {
        val title =
            getString(if (unPublish) R.string.publish_series else R.string.unpublish_series)
        val dialog: ActionBottomSheetDialog = ActionBottomSheetDialog(
            R.layout.bs_dialog_alert,
            title,
            "",
            true,
            layoutInflater,
            requireActivity(),
            true,
            true,
            getString(android.R.string.yes),
            getString(android.R.string.no),
            PublishConfirmListener(this, unPublish)
        )
        dialog.show()
    }

    /**
     * When the response carries a series it replaces the current one, and the menu is rebuilt for
     * the new status.
     */
    override fun onActionSuccess(response: SeriesApiResponse) {
        if (!isAdded) {
            return
        }
        val activity = activity ?: return
        if (activity.isFinishing) {
            return
        }
        binding.progressBar.visibility = View.GONE
        if (response.series != null) {
            series = response.series
        }
        if (series?.status?.equals("under_review", ignoreCase = true) == true) {
        } else if (series?.status?.equals("draft") == true) {
        } else if (series?.status?.equals("changes_required", ignoreCase = true) == true) {
        }
        updateMenu()
    }

    /**
     * When a video result arrives, its local entity is detached from this series by blanking its
     * series slug and title and saved, then the video is removed from the adapter.
     */
    override fun onVideoCreated(response: VideoCreateResponse) {
        if (response.video != null) {
            val itemToRemove: VideoEntity? =
                sharedViewModel?.getVideoBySlug(response.video?.slug ?: "")
            // detach the local entry from this series
            if (itemToRemove?.seriesSlug != null && itemToRemove.seriesSlug == series?.slug) {
                itemToRemove.seriesTitle = ""
                itemToRemove.seriesSlug = ""

                sharedViewModel?.update(itemToRemove)
            }
            adapter?.removeVideo(response.video)
        }

        // After the removal an empty adapter shows the no-items state.
        if (adapter != null && adapter?.items?.size == 0) {
            binding.states.visibility = View.VISIBLE
            binding.states.updateContent("", getString(R.string.no_items_to_load), "")
        }

        binding.progressBar.visibility = View.GONE

    }

    override fun onVideoCreateError(code: Int, message: String) {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Progress stays visible until a callback hides it.
     */
    fun sendLikeAction(action: String) {
        binding.progressBar.visibility = View.VISIBLE
        if (viewModel != null) {
            viewModel?.sendLikeDislike(series?.slug ?: "", action)
        }
    }

    /**
     * Takes the returned series and confirms with a toast; nothing is re-bound here.
     */
    override fun onSeriesLoaded(response: SeriesApiResponse) {
        if (getActivity() == null || !isAdded) {
            return
        }
        binding.progressBar.visibility = View.GONE
        if (response.series != null) {
            series = response.series
            showToast("Review successfully updated", Toast.LENGTH_SHORT)
        }
    }

    /**
     * Fills the header from `series`; null fields render as empty text and a count of 0.
     */
    fun bindSeriesDetails() {
        updateMenu()

        ImageLoader.loadWithPlaceholder(binding.seriesImageIv, series?.image)
        binding.tvTitle.text = series?.actualDisplayTitle

        if (AppUtils2.isNotBlank(series?.description)) {
            binding.tvDescription.text = series?.description
        } else {
            // A blank description hides its view.
            binding.tvDescription.visibility = View.GONE
        }
        binding.collapsingToolbar.isTitleEnabled = false

        // A null nUnits is counted as 0, and a detached fragment (null context) yields "".
        val units = context?.resources?.getQuantityString(
            R.plurals.n_units, series?.nUnits ?: 0,
            series?.nUnits ?: 0
        ) ?: ""
        binding.tvTotalVideos.text = units

        binding.tvInfoUserName.text = series?.creator?.name
        // Color.parseColor throws on strings it cannot parse; the exception is swallowed, so the
        // name keeps its default background.
        if (series?.creatorColor != null) {
            try {
                binding.tvInfoUserName.setBackgroundColor(
                    Color.parseColor(
                        series?.creatorColor
                    )
                )
            } catch (ignored: Exception) {
            }
        }
    }

    companion object {
        const val TAG = "SeriesInfoFragment"

        private const val ARG_SOURCE_SCREEN = "source_screen"
        private const val ARG_SOURCE_SECTION = "source_section"

        /**
         * Blank source values are left out of the bundle, so the containsKey checks in
         * onViewCreated leave them null.
         */
        fun newInstance(
            series: Series,
            sourceScreen: String? = null,
            sourceSection: String? = null
        ): SeriesInfoFragment {
            val fragment = SeriesInfoFragment()
            val args = Bundle()
            args.putParcelable("series", series)
            if (AppUtils2.isNotBlank(sourceScreen)) {
                args.putString(ARG_SOURCE_SCREEN, sourceScreen)
            }
            if (AppUtils2.isNotBlank(sourceSection)) {
                args.putString(ARG_SOURCE_SECTION, sourceSection)
            }
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * Loads local entries in five upload statuses for this series (canceled is not among them) and
     * shows them before any server page arrives.
     */
    fun loadUploadingVideos() {
        val statusList = arrayOf<VideoStatus?>(
            VideoStatus.UPLOAD_INQUEUE, VideoStatus.UPLOAD_PROGRESS,
            VideoStatus.UPLOAD_FAILED, VideoStatus.UPLOAD_SUCCESSFUL,
            VideoStatus.UPLOAD_FINISHED_UPDATE_FAILED
        )

        val items = sharedViewModel?.getEntitiesByStatuses(statusList, series?.slug ?: "")

        if (!items.isNullOrEmpty()) {
            // Null entities are dropped before mapping to units.
            contentItems.addAll(items.filterNotNull().map { MapDBEntities.toVideoContentUnit(it) })
            // The whole list goes to the adapter with hasMore false, since these entries come from
            // local storage and are not paged.
            @Suppress("UNCHECKED_CAST")
            adapter?.addItems(contentItems as ArrayList<Any>, false, contentItems.size)
        }

        // Overwrites the nUnits count set by bindSeriesDetails with the local count; 3 local
        // entries give the plural string for 3.
        val contentCount = contentItems.size
        binding.tvTotalVideos.text = context?.resources?.getQuantityString(
            R.plurals.n_units, contentCount, contentCount
        ) ?: ""
    }

    /**
     * Merges changed entities into the list: a slug match is replaced in place, anything else is
     * prepended, and an entity with a null slug is always treated as new.
     */
    fun mergeVideoUnits(items: List<VideoEntity>) {
        for (item in items) {
            val newContent = MapDBEntities.toVideoContentUnit(item)

            // replace the local copy with the same slug, or put the item on top
            var newItem = true
            for (videoContentUnit in contentItems) {
                if (item.slug != null && item.slug == videoContentUnit.slug) {
                    newItem = false
                    // set() replaces the element without changing the list's size, and the break
                    // stops after the first match.
                    contentItems[contentItems.indexOf(videoContentUnit)] =
                        newContent
                    break
                }
            }

            if (newItem) {
                // New entries go to index 0, so the most recent upload appears on top; two new
                // entities X then Y end as [Y, X, ...].
                contentItems.add(0, newContent)
            }

            // refreshes the matching row or inserts the item at the top
            adapter?.updateItem(newContent)
        }
        // Runs once after the whole batch rather than per item.
        updateEmptyState()
    }

}
