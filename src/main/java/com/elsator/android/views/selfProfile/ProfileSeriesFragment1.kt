/*
 * Shows one user's series as a tab inside SelfProfileFragment. The owner or an admin gets an
 * editable vertical list (SelfSeriesAdapter); everyone else gets a two-column grid
 * (GridSeriesAdapter). The fragment never loads data itself: it asks the parent's viewModel for
 * fetchProfileSeries pages, and results come back through onFetchProfileSeriesSuccess and
 * onFetchProfileSeriesFailure, which append to the active adapter or fill the shared states view.
 * Page 1 is requested on the first resume after a view is created, on retry and on
 * pull-to-refresh, while later pages come from the adapters' onPagination callbacks. onViewCreated
 * must build an adapter before setScrollListener runs, because that listener reads the
 * RecyclerView's layout manager.
 */
package com.elsator.android.views.selfProfile

import android.app.Activity
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.database.viewModel.VideoViewModel1
import com.elsator.android.databinding.FragmentItemsBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.network.HTTPStatus
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.commonAdapter.GridSeriesAdapter
import com.elsator.android.views.commonAdapter.ItemDecoration
import com.elsator.android.views.commonAdapter.SelfSeriesAdapter
import com.elsator.android.views.commonAdapter.VideoItemsAdapter
import com.elsator.android.views.dialogs.CustomBottomSheetDialog
import com.elsator.android.views.seriesInfo.SeriesInfoFragment
import com.elsator.android.views.seriesIntro.SeriesIntroDialogFragment
import com.elsator.android.views.commonAdapter.VideoItemsInSeriesCreateAdapter.GridSpacingItemDecoration
import com.elsator.android.views.widgets.UIComponentErrorStates
import com.elsator.android.views.widgets.WrapContentGridLayoutManager

class ProfileSeriesFragment1 : BaseFragment() {

    /**
     * Assigned in onCreateView, so any use before the view exists throws an uninitialized-property
     * error.
     */
    lateinit var binding: FragmentItemsBinding

    /**
     * Activity-scoped, so it is shared with other fragments of the same activity; here it is only
     * used to find a locally stored video by slug before deleting it.
     */
    var videoViewModel: VideoViewModel1? = null
    /**
     * First visible adapter position as last seen by the scroll listener; it is compared with the
     * new value on each scroll and then overwritten.
     */
    var firstVisibleInListview = 0

    private var currentPosition = 0
    /**
     * Last completely visible position, refreshed on every scroll and sent with the
     * scroll-back-to-top event.
     */
    var lastVisiblePosition = 0
    var adapter: SelfSeriesAdapter? = null
    /**
     * False means page 1 still has to be requested on the next onResume; it is cleared in onDetach
     * and onViewCreated.
     */
    private var isFirstTimeVisible = false
    /**
     * Collects every series received since the last pull-to-refresh, which clears it.
     */
    var videoItems = ArrayList<Series>()
    /**
     * Stays 0 until onViewCreated copies the "user_id" argument, and it is passed to every
     * fetchProfileSeries call.
     */
    var userIdd = 0
    var mActionMode: ActionMode? = null
    /**
     * Makes profile_tab_api_loaded fire at most once per fragment instance; refreshes do not reset
     * it.
     */
    private var isAPIEventCalled = false


    companion object {
        val TAG = "ProfileSeriesFragment1"

        /**
         * The id goes into the arguments under "user_id", the exact key onViewCreated checks, so
         * the value survives fragment recreation.
         */
        fun newInstance(userId: Int): ProfileSeriesFragment1 {
            val fragment = ProfileSeriesFragment1()
            val bundle = Bundle()
            bundle.putInt("user_id", userId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Grid adapter for profiles that are neither the viewer's own nor viewed by an admin; each
     * onViewCreated builds only one of adapter and otherAdapter, so calls on the other are
     * null-safe no-ops.
     */
    var otherAdapter: GridSeriesAdapter? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentItemsBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * Builds the read-only two-column grid. Tapping a series plays it, shows its intro or opens
     * the paywall, and reaching the end of the list asks the parent for the next page.
     */
    private fun setOtherSeriesAdapter() {
        otherAdapter =
            GridSeriesAdapter(requireActivity(), object : GridSeriesAdapter.Listener {
                override fun onItemClick(position: Int, item: Any) {
                    val series = item as Series
                    EventsManager
                        .setEventName("profile_action")
                        .addProperty("is_self", isSelf())
                        .addProperty("series_id", series.id)
                        .addProperty("series_slug", series.slug)
                        .addProperty("series_title", series.title)
                        .addProperty("status", "series-clicked")
                        .addProperty("index", position)
                        .send()
                    // Locked series go to the paywall. An unlocked series shows the intro sheet
                    // only when hideSeriesBottomSheet is exactly false. A null userConfig or a
                    // null or true flag makes the comparison false, so playback opens directly.
                    if (!series.isLocked) {
                        if (userConfig?.hideSeriesBottomSheet == false) {
                            SeriesIntroDialogFragment.newInstance(
                                series,
                                "profile",
                                "series-tab"
                            )
                                .show(parentFragmentManager, SeriesIntroDialogFragment.TAG)
                        } else {
                            addSeriesPlayerFragment(
                                series,
                                "profile",
                                "series-tab"
                            )
                        }
                    } else {
                        addPaywallFragment(
                            series,
                            "profile",
                            "series-tab"
                        )
                    }
                }

                // The grid adapter decides when the floating scroll-back button appears; its click
                // handler is set in onViewCreated.
                override fun onScrollBack(visible: Boolean) {
                    if (visible) {
                        binding.scrollBack?.show()
                    } else {
                        binding.scrollBack?.hide()
                    }
                }

                // Next pages are only requested when the parent is SelfProfileFragment; under any
                // other parent pagination silently does nothing.
                override fun onPagination(page: Int, nextPage: Int) {
                    val fragment = parentFragment
                    if (fragment is SelfProfileFragment) {
                        fragment.viewModel?.fetchProfileSeries(userIdd, nextPage)
                    }
                }
            }).apply { setGridLayout(true) }
        // Two spans here must match the span count given to GridSpacingItemDecoration on the next
        // line.
        binding.rcvAll?.layoutManager = WrapContentGridLayoutManager(requireActivity(), 2)
        // The !! on the dimension lookup relies on the fragment being attached, which
        // requireActivity above has already checked.
        binding.rcvAll?.addItemDecoration(GridSpacingItemDecoration(2, activity?.resources?.getDimensionPixelSize(R.dimen._16sdp)!!, true))
        binding.rcvAll?.adapter = otherAdapter
    }

    /**
     * Builds the owner or admin list. Each row's info button opens an edit/delete menu, and taps
     * open either playback or the series editor depending on unit count and lock state.
     */
    private fun setSelfAdapter() {
        adapter =
            SelfSeriesAdapter(
                requireActivity(),
                arrayListOf(),
                object : SelfSeriesAdapter.Listener {
                    override fun onInfo(position: Int, item: Any, view: View) {
                        val popUpMenu = PopupMenu(requireActivity(), view)
                        popUpMenu.inflate(R.menu.series_menu_options)
                        // The listener returns true for every menu item, so all clicks count as
                        // handled, including ones matching neither id.
                        popUpMenu.setOnMenuItemClickListener { menuItem ->
                            when {
                                menuItem?.itemId == R.id.edit ->
                                    baseAddFragment(
                                        SeriesInfoFragment.newInstance(item as Series),
                                        SeriesInfoFragment.getTAG()
                                    )

                                menuItem?.itemId == R.id.delete ->
                                    deleteSeriesConfirmation(item as Series)

                            }
                            true
                        }
                        popUpMenu.show()
                    }

                    override fun onItemClick(position: Int, item: Any) {
                        if (item is Series) {
                            val series = item

                            // A series with nUnits null or 0 has nothing to play, so it opens
                            // SeriesInfoFragment for editing. For example, nUnits = 3 and locked:
                            // the owner (isSelf) gets the editor, while an admin viewing someone
                            // else gets the paywall.
                            if ((series.nUnits ?: 0) > 0) {
                                EventsManager
                                    .setEventName("profile_action")
                                    .addProperty("is_self", isSelf())
                                    .addProperty("series_id", series.id)
                                    .addProperty("series_slug", series.slug)
                                    .addProperty("series_title", series.title)
                                    .addProperty("status", "series-clicked")
                                    .addProperty("index", position)
                                    .send()
                                if (!series.isLocked) {
                                    if (userConfig?.hideSeriesBottomSheet == false) {
                                        SeriesIntroDialogFragment.newInstance(
                                            series,
                                            "profile",
                                            "series-tab"
                                        )
                                            .show(
                                                parentFragmentManager,
                                                SeriesIntroDialogFragment.TAG
                                            )
                                    } else {
                                        addSeriesPlayerFragment(
                                            series,
                                            "profile",
                                            "series-tab"
                                        )
                                    }
                                } else if (isSelf()) {
                                    baseAddFragment(
                                        SeriesInfoFragment.newInstance(series),
                                        SeriesInfoFragment.getTAG()
                                    )
                                } else {
                                    addPaywallFragment(
                                        series,
                                        "profile",
                                        "series-tab"
                                    )
                                }
                            } else {
                                baseAddFragment(
                                    SeriesInfoFragment.newInstance(series),
                                    SeriesInfoFragment.getTAG()
                                )
                            }
                        }
                    }

                    // Left empty, so the list layout never shows the scroll-back button from
                    // adapter callbacks.
                    override fun onScrollBack(visible: Boolean) {
                    }

                    override fun onPagination(page: Int, nextPage: Int) {
                        val fragment = parentFragment
                        if (fragment is SelfProfileFragment) {
                            fragment.viewModel?.fetchProfileSeries(userIdd, nextPage)
                        }
                    }
                })
        // Kept as a LinearLayoutManager because setScrollListener casts the layout manager to that
        // type.
        binding.rcvAll?.layoutManager = LinearLayoutManager(requireActivity())
        val topSpacing = resources.getDimensionPixelSize(R.dimen.dp_24)
        val bottomSpacing = resources.getDimensionPixelSize(R.dimen.dp_46)
        binding.rcvAll?.addItemDecoration(
            ItemDecoration(
                0,
                0,
                0,
                topSpacing,
                bottomSpacing,
                0
            )
        )
        binding.rcvAll?.adapter = adapter
    }

    /**
     * Only the list adapter receives the item; in grid mode this just scrolls. Jumping to position
     * 0 makes the top of the list visible, and the zero-state view is hidden as soon as the list
     * holds anything.
     */
    fun addItem(item: Series) {
        adapter?.addItem(item)
        binding.rcvAll?.scrollToPosition(0)
        if ((adapter?.itemCount ?: 0) > 0) {
            binding.states?.visibility = View.GONE
        }
    }

    /**
     * After confirmation the parent is asked to delete the series, and the row is removed locally
     * at once without waiting for that result. A null series makes the !! throw inside onDone.
     */
    fun deleteSeriesConfirmation(series: Series?) {
        CustomBottomSheetDialog(
            R.layout.bs_dialog_alert,
            getString(R.string.delete_series_text),
            "",
            true,
            layoutInflater,
            requireContext(),
            true,
            true,
            getString(android.R.string.yes),
            getString(android.R.string.no),
            object : CustomBottomSheetDialog.Listener {
                override fun onCancel(view: CustomBottomSheetDialog) {
                    view.dismiss()
                }

                override fun onDone(view: CustomBottomSheetDialog) {
                    view.dismiss()
                    val fragment = parentFragment
                    if (fragment is SelfProfileFragment) {
                        fragment.deleteSeries(series!!)
                    }
                    adapter?.removeItem(series!!)
                }
            }).show()

    }

    /**
     * On confirmation this logs the click, shows the progress bar, stops any upload of a locally
     * stored video with the same slug, and asks the parent's viewModel to delete by position and
     * slug. A null slug throws at the !!, and the progress bar is not hidden here.
     */
    fun deleteVideoConfirmation(position: Int, item: VideoContentUnit) {
        CustomBottomSheetDialog(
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
                override fun onCancel(view: CustomBottomSheetDialog) {
                    view.dismiss()
                }

                override fun onDone(view: CustomBottomSheetDialog) {
                    view.dismiss()
                    EventsManager.setEventName("profile_video_delete_clicked")
                        .addProperty("video_id", item.id)
                        .addProperty("video_slug", item.slug)
                        .addProperty("video_title", item.title)
                        .addProperty("index", position)
                        .send()
                    binding.progressBar?.visibility = View.VISIBLE
                    val videoEntity = videoViewModel?.getVideoBySlug(item.slug!!)
                    if (videoEntity != null)
                        CommonUtil.stopUploadAndDelete(activity!!, videoEntity)
                    val fragment = parentFragment
                    if (fragment is SelfProfileFragment) {
                        fragment.viewModel?.deleteVideo(position, item.slug!!)
                    }
                }
            }).show()
    }

    /**
     * Counts whichever adapter the current mode uses; it returns 0 before an adapter exists.
     */
    fun getItemCount(): Int {
        return if (isSelf() || isAdmin()) {
            adapter?.itemCount ?: 0
        } else {
            otherAdapter?.itemCount ?: 0
        }
    }

    /**
     * After removal, an empty self list switches the states view to the no-series message.
     */
    fun removeItem(series: Series) {
        adapter?.removeItem(series)
        if ((adapter?.itemCount ?: 0) < 1) {
            binding.states?.visibility = View.VISIBLE
            binding.states?.setData(
                "", getString(R.string.you_havent_created_any_series), "", HTTPStatus.NO_CONTENT
            )
        }
    }

    /**
     * Resetting here makes a fragment that is later re-attached fetch page 1 again on its next
     * resume.
     */
    override fun onDetach() {
        super.onDetach()
        isFirstTimeVisible = false
    }

    override fun onResume() {
        super.onResume()
        // isFirstTimeVisible is reset in onDetach and whenever the view is created. Page 1 is
        // therefore fetched once per view, not on every resume.
        if (!isFirstTimeVisible) {
            val fragment = parentFragment
            if (fragment is SelfProfileFragment) {
                fragment.viewModel?.fetchProfileSeries(userIdd, 1)
            }
            isFirstTimeVisible = true
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)


        // Scoped to the activity so the same VideoViewModel1 instance is shared rather than
        // created per fragment.
        videoViewModel = ViewModelProvider(requireActivity()).get(VideoViewModel1::class.java)
        // A new view starts empty, so the next onResume must request page 1 again.
        isFirstTimeVisible = false

        // When the key is missing, userIdd keeps its current value; getInt itself falls back to 0,
        // so the -1 is only reached if arguments is null.
        if (arguments?.containsKey("user_id") == true) {
            userIdd = arguments?.getInt("user_id") ?: -1
        }
        // isSelf is copied from the parent before the mode check below; outside
        // SelfProfileFragment the BaseFragment value stays in effect.
        val fragment = parentFragment
        if (fragment is SelfProfileFragment) {
            isSelf = fragment.isSelf
        }

        if (isSelf() || isAdmin())
            setSelfAdapter()
        else
            setOtherSeriesAdapter()
        // Both adapters start empty here, so this sets the zero-case text; the states view is then
        // hidden again below until a fetch result or a removal shows it.
        hideAndShowZeroCase()


        binding.states?.apply {
            visibility = View.GONE
            setListener(object : UIComponentErrorStates.Listener {
                override fun onButtonClicked(status: HTTPStatus?) {
                    // Retry hides the error view, shows progress and asks again for page 1; a null
                    // status ignores the click.
                    if (status != null) {
                        binding.states?.visibility = View.GONE
                        binding.progressBar?.visibility = View.VISIBLE
                        val fragment = parentFragment
                        if (fragment is SelfProfileFragment) {
                            fragment.viewModel?.fetchProfileSeries(userIdd, 1)
                        }
                    }
                }
            })
        }

        // Logs how far the user had scrolled before jumping back to the top.
        binding.scrollBack?.setOnClickListener {
            EventsManager
                .setEventName("profile_scroll_back_to_top")
                .addProperty("last_section_index", lastVisiblePosition)
                .send()
            binding.rcvAll?.smoothScrollToPosition(0)
            binding.scrollBack?.hide()
        }
        // Must come after the adapter setup above, because the listener casts the layout manager
        // that setup installs.
        setScrollListener()
        // Refresh clears the collected series and both adapters, swaps the swipe spinner for the
        // progress bar, and reloads from page 1, so stale pages are not mixed with new ones.
        binding.swipeToRefresh?.setOnRefreshListener {
            videoItems.clear()
            binding.swipeToRefresh?.isRefreshing = false
            binding.progressBar?.visibility = View.VISIBLE
            adapter?.clearData()
            otherAdapter?.clearData()
            val fragment = parentFragment
            if (fragment is SelfProfileFragment) {
                fragment.viewModel?.fetchProfileSeries(userIdd, 1)
            }
            EventsManager
                .setEventName("profile_refreshed")
                .send()
        }
    }

    fun scrollTo(position: Int) {
        binding.rcvAll?.scrollToPosition(position)
    }

    /**
     * Uses == 0 on a nullable count, so a missing adapter compares as null, not 0, and the states
     * view is hidden rather than shown.
     */
    fun hideAndShowZeroCase() {
        if (isSelf() || isAdmin()) {
            if (adapter?.itemCount == 0) {
                binding.states?.visibility = View.VISIBLE
                binding.states?.setData(
                    "", getString(R.string.you_havent_created_any_series), "", HTTPStatus.NO_CONTENT
                )
            } else {
                binding.states?.visibility = View.GONE
            }
        } else {
            if (otherAdapter?.itemCount == 0) {
                binding.states?.visibility = View.VISIBLE
                binding.states?.setData(
                    "", getString(R.string.no_series_to_load), "", HTTPStatus.NO_CONTENT
                )
            } else {
                binding.states?.visibility = View.GONE
            }
        }
    }

    /**
     * Ignored once the fragment is detached, since a late response would otherwise touch views
     * that no longer exist.
     */
    fun onFetchProfileSeriesSuccess(response: SeriesApiResponse) {
        if (!isAdded || activity == null) {
            return
        }
        binding.progressBar?.visibility = View.GONE
        binding.states?.visibility = View.GONE
        // A non-empty page is appended with hasMore and its size so the adapter can decide whether
        // to page again. An empty page shows the zero state only if nothing is listed yet; an
        // empty later page leaves existing rows untouched.
        if (!response.seriesList.isNullOrEmpty()) {
            response.seriesList?.let {
                videoItems.addAll(it)
            }
            if (isSelf() || isAdmin()) {
                adapter?.addItems(response.seriesList as ArrayList<Any>, response.hasMore, response.seriesList.size)
            } else {
                otherAdapter?.addItems(response.seriesList as ArrayList<Any>, response.hasMore, response.seriesList.size)
            }
        } else {
            if (isSelf() || isAdmin()) {
                if (adapter?.itemCount == 0) {
                    binding.states?.visibility = View.VISIBLE
                    binding.states?.setData(
                        "",
                        getString(R.string.you_havent_created_any_series),
                        "",
                        HTTPStatus.NO_CONTENT
                    )
                }
            } else {
                if (otherAdapter?.itemCount == 0) {
                    binding.states?.visibility = View.VISIBLE
                    binding.states?.setData(
                        "", getString(R.string.no_series_to_load), "", HTTPStatus.NO_CONTENT
                    )
                }
            }
        }
        if(!isAPIEventCalled) {
            isAPIEventCalled = true
            EventsManager
                .setEventName("profile_tab_api_loaded")
                .send()
        }
    }

    /**
     * A failure that arrives after detach or while the activity is finishing is dropped before any
     * view is touched.
     */
    fun onFetchProfileSeriesFailure(status: Int, message: String) {
        val currentActivity: Activity? = activity
        if (currentActivity == null || currentActivity.isFinishing || !isAdded) {
            return
        }
        binding.progressBar?.visibility = View.GONE
        // The error only replaces the content when the active adapter is empty; with rows already
        // showing, only the progress bar is hidden. A CONNECTION_OFF code gets the network message
        // and retry button; any other status shows the server message with retry, tagged
        // NO_CONTENT.
        if (isSelf() || isAdmin()) {
            if ((adapter?.itemCount ?: 0) == 0) {
                binding.states?.visibility = View.VISIBLE
                if(status == HTTPStatus.CONNECTION_OFF.code) {
                    binding.states?.setData(
                        getString(R.string.no_network),
                        getString(R.string.connection_off),
                        getString(R.string.retry),
                        HTTPStatus.CONNECTION_OFF
                    )
                } else {
                    binding.states?.setData(
                        "", message, getString(R.string.retry), HTTPStatus.NO_CONTENT
                    )
                }
            }
        } else {
            if ((otherAdapter?.itemCount ?: 0) == 0) {
                binding.states?.visibility = View.VISIBLE
                if(status == HTTPStatus.CONNECTION_OFF.code) {
                    binding.states?.setData(
                        getString(R.string.no_network),
                        getString(R.string.connection_off),
                        getString(R.string.retry),
                        HTTPStatus.CONNECTION_OFF
                    )
                } else {
                    binding.states?.setData(
                        "", message, getString(R.string.retry), HTTPStatus.NO_CONTENT
                    )
                }
            }
        }
        // Sent on every failure, unlike the success event, which is sent only once.
        EventsManager
            .setEventName("profile_tab_api_failure")
            .addProperty("status_code", status)
            .addProperty("error_message", message)
            .send()
    }

    /**
     * Tracks scroll positions for the scroll-back event. It requires rcvAll to already hold a
     * LinearLayoutManager, otherwise the cast throws.
     */
    fun setScrollListener() {
        val layoutManager = binding.rcvAll?.layoutManager as LinearLayoutManager
        firstVisibleInListview = layoutManager.findFirstVisibleItemPosition()
        // Captured by this listener only, so the first onScrolled callback just records the last
        // visible position without comparing first-visible positions.
        var isFirstTime = true
        binding.rcvAll?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView, dx: Int, dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                val lastCompletelyVisibleItemPosition =
                    (binding.rcvAll?.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                this@ProfileSeriesFragment1.lastVisiblePosition = lastCompletelyVisibleItemPosition
                if (!isFirstTime) {
                    val currentFirstVisible =
                        (binding.rcvAll?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

                    // Compares the new first visible position with the previous one to tell
                    // scrolling up from scrolling down.
                    if (currentFirstVisible <= firstVisibleInListview) {
                        if (currentFirstVisible == VideoItemsAdapter.SCROLL_BACK_POSITION) {
                        }
                    } else {

                        if (firstVisibleInListview == VideoItemsAdapter.SCROLL_BACK_POSITION) {
                        }
                    }

                    // The current first visible position becomes the baseline for the next scroll
                    // event.
                    firstVisibleInListview = currentFirstVisible
                }
                isFirstTime = false
            }
        })
    }
}
