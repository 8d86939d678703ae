/*
 * Shows the user's liked videos in a two-column grid. Pages come through FavouritesViewModel, and
 * the results return through the FavouritesModule.Listener callbacks. onViewCreated builds the
 * view model, the adapter and the state view, and subscribes to RxBus actions; onResume requests
 * page 1 once. The adapter callback reports scroll-back visibility and next-page requests through
 * negative codes. RxBus UPDATE_TO_LIBRARY and LIKE_DISLIKE events run 200 ms later on the main
 * thread and edit both videoItems and the adapter. The states view serves as both error view and
 * empty view, and isLoadError decides what its button does.
 */
package com.elsator.android.views.favouriteFragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.elsator.android.R
import com.elsator.android.data.api.AppDisposable
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.data.model.VideoContentUnitsApiResponse
import com.elsator.android.databinding.FragmentFavItemsBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.network.HTTPStatus
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.views.base.BaseRecyclerViewFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.commonAdapter.VideoItemsAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.commonAdapter.VideoItemsInSeriesCreateAdapter.GridSpacingItemDecoration
import com.elsator.android.views.widgets.UIComponentErrorStates
import com.elsator.android.views.widgets.WrapContentGridLayoutManager
import io.reactivex.disposables.Disposable

class FavouritesFragment : BaseRecyclerViewFragment(), FavouritesModule.Listener {

    var viewModel: FavouritesViewModel? = null
    lateinit var binding: FragmentFavItemsBinding
    /**
     * Lets onResume fetch page 1 only on the first resume; it is never reset, so later resumes do
     * not refetch.
     */
    private var isFirstTimeVisible: Boolean = false
    var adapter: VideoItemsAdapter? = null
    /**
     * Kept alongside the adapter's list: appended by each successful page load, edited by RxBus
     * events, and written to SharedPreferenceManager when a video is clicked.
     */
    var videoItems: ArrayList<VideoContentUnit> = arrayListOf()
    private var currentPosition: Int = 0
    var isToScroll: Boolean = false

    var appDisposable: AppDisposable = AppDisposable()
    /**
     * True while the states view shows a load failure, so its button retries page 1 instead of
     * going to the home screen.
     */
    private var isLoadError: Boolean = false
    /**
     * The current RxBus subscription, disposed before resubscribing in onViewCreated and again in
     * onDestroy, so a recreated view does not stack listeners.
     */
    private var actionListener: Disposable? = null
    /**
     * Runs the delayed RxBus handlers; its pending callbacks are cleared in onDestroy.
     */
    private val handler = Handler()

    companion object {

        val TAG: String = "FavouritesFragment"

        // Returns a fragment with no arguments set.
        fun newInstance(): FavouritesFragment {
            val fargment = FavouritesFragment()
            val bundle = Bundle()
            return fargment
        }
    }

    /**
     * Creates the adapter with an empty list, then adds whatever videoItems already holds with
     * hasMore false, so a recreated view shows items loaded earlier without asking for more.
     */
    private fun setVideoItemAdapter() {
        adapter = VideoItemsAdapter(
            requireActivity(), arrayListOf(), TAG
        ) { any: Any?, position: Int, _: VideoItemsAdapter.ViewHolder? ->
            // Negative codes are adapter signals: show/hide the scroll-back button or load the next page
            when {
                position == -1002 -> {
                    binding.scrollBack?.show()
                }
                position == -1003 -> {
                    binding.scrollBack?.hide()
                }
                (any is Int && any == -1001) -> {
                    // For the -1001 signal, the position argument is passed on as the page number
                    // to fetch.
                    viewModel?.fetchLikedVideos(position)
                }
                (any is VideoContentUnit) -> {
                    // The whole current list is stored, not just the clicked video;
                    // currentPosition records the clicked index.
                    SharedPreferenceManager.setFavVideoItems(videoItems)
                    currentPosition = position
                    EventsManager.setEventName("favourite_screen_video_clicked")
                        .addProperty("video_id", any.id)
                        .addProperty(
                            "video_slug", any.slug
                        ).addProperty("video_title", any.title)
                        .addProperty("index", position).send()
                }
            }
        }
        // Two columns, and the spacing decoration is also given 2 so the gaps match the span
        // count.
        binding.rcvAll?.layoutManager = WrapContentGridLayoutManager(requireActivity(), 2)
        val layoutParams = binding.rcvAll.layoutParams
        binding.rcvAll?.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                activity?.resources?.getDimensionPixelSize(R.dimen._10sdp)!!,
                true
            )
        )
        binding.rcvAll?.adapter = adapter

        adapter?.addData(items = videoItems, hasMore = false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = FragmentFavItemsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        actionListener?.dispose()
        actionListener = null
        // Drops RxBus handlers still waiting out their 200 ms delay, so none runs against a
        // destroyed fragment.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onLikedVideosAPIFailure(errorCode: Int, errorMessage: String) {
        binding.progressBar?.visibility = View.GONE
        // The error view appears only when nothing is listed; if items are already shown, a failed
        // page load just hides the progress bar and keeps the list.
        if (adapter == null || (adapter != null && adapter?.itemCount == 0)) {
            binding.states?.visibility = View.VISIBLE
            isLoadError = true
            // Any code other than CONNECTION_OFF shows the server message with a NO_CONTENT
            // status; the retry still refetches because isLoadError is true.
            if (errorCode == HTTPStatus.CONNECTION_OFF.code) binding.states?.setData(
                getString(R.string.no_network),
                getString(R.string.connection_off),
                getString(R.string.retry),
                HTTPStatus.CONNECTION_OFF
            ) else binding.states?.setData(
                "", errorMessage, getString(R.string.retry), HTTPStatus.NO_CONTENT
            )
        }

    }

    override fun onLikedVideosAPISuccess(response: VideoContentUnitsApiResponse) {
        binding.progressBar?.visibility = View.GONE
        binding.states?.visibility = View.GONE
        // New items go to both videoItems and the adapter, and hasMore tells the adapter whether
        // to signal for another page.
        if (!response.videoContentUnits.isNullOrEmpty()) {
            videoItems.addAll(response.videoContentUnits)
            adapter?.addData(items = response.videoContentUnits, hasMore = response.hasMore)

        } else if (adapter != null && adapter?.itemCount == 0) {
            // The states view reappears with whatever data and isLoadError value it last had,
            // which is the empty message unless an earlier failure replaced it.
            binding.states?.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isFirstTimeVisible) {
            viewModel?.fetchLikedVideos(1)
            isFirstTimeVisible = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventsManager.setEventName("favourite_screen_viewed").send()
        // FragmentViewModelFactory receives this fragment when building the view model.
        viewModel = ViewModelProvider(this, FragmentViewModelFactory(this)).get(
            FavouritesViewModel::class.java
        )

        binding.toolbar?.title = getString(R.string.liked_videos)
        setVideoItemAdapter()

        // Hidden by default and preloaded with the empty message; isLoadError false makes its
        // button open the home screen.
        binding.states?.visibility = View.GONE
        isLoadError = false
        binding.states?.setData(
            getString(R.string.you_havent_seen),
            "",
            getString(R.string.see_videos),
            HTTPStatus.NO_CONTENT
        )
        binding.states?.setListener(object : UIComponentErrorStates.Listener {
            override fun onButtonClicked(status: HTTPStatus?) {
                if (status != null) {
                    // A load error shown in the state view refetches page 1; otherwise NO_CONTENT
                    // navigates home.
                    if (status == HTTPStatus.CONNECTION_OFF || isLoadError) {
                        binding.states?.visibility = View.GONE
                        binding.progressBar?.visibility = View.VISIBLE
                        viewModel?.fetchLikedVideos(1)
                    } else if (status == HTTPStatus.NO_CONTENT) {
                        // Navigation happens only when the host is MainActivity; otherwise the
                        // click does nothing.
                        if (activity is MainActivity) {
                            (activity as MainActivity).gotoHomeScreen()
                        }
                    }
                }
            }
        })

        actionListener?.dispose()
        // Each event hops to the UI thread, then waits 200 ms on handler before it is applied.
        val actionSubscription = RxBus.listen(RxEvent.Action::class.java).subscribe { action ->
            activity?.runOnUiThread {
                handler.postDelayed({
                    when (action.eventType) {
                        RxEventType.UPDATE_TO_LIBRARY -> {
                            // Expects items[0] to be the video and items[1] a Boolean added flag;
                            // other types make the casts throw.
                            if ((action.items.isNotEmpty()) && action.items.size > 1) {
                                val videoContentUnit = action.items[0] as VideoContentUnit
                                val isAdded = action.items[1] as Boolean
                                if (isAdded) {
                                    videoItems.let {
                                        // An added video goes to the front of videoItems; where it
                                        // lands in the adapter is up to addItem.
                                        it.add(0, videoContentUnit)
                                    }
                                    adapter?.addItem(videoContentUnit)
                                } else {
                                    // Removes only the first entry with the same id; if none
                                    // matches, videoItems is unchanged.
                                    for (i in videoItems.indices) {
                                        if (videoItems[i].id == videoContentUnit.id) {
                                            videoItems.removeAt(i)
                                            break
                                        }
                                    }
                                    adapter?.removeItem(videoContentUnit)
                                }
                                // Once the list is empty, the state view is reset to the empty
                                // message, and isLoadError goes back to false so its button leads
                                // home.
                                if (adapter != null && adapter?.itemCount!! > 0) {
                                    binding.states?.visibility = View.GONE
                                } else {
                                    binding.states?.visibility = View.VISIBLE
                                    isLoadError = false
                                    binding.states?.setData(
                                        getString(R.string.you_havent_seen),
                                        "",
                                        getString(R.string.see_videos),
                                        HTTPStatus.NO_CONTENT
                                    )

                                }
                            }
                        }
                        RxEventType.LIKE_DISLIKE -> {
                            if ((action.items.isNotEmpty()) && action.items.size > 1) {
                                val videoContentUnit = action.items[0] as VideoContentUnit
                                // items[1] is read as the rating string and handed to the adapter,
                                // which decides whether to add or remove.
                                val userRating = action.items[1] as String
                                // A null isLiked counts as not liked and removes the video; a
                                // liked video is appended at the end with no check for an existing
                                // entry.
                                if (videoContentUnit.isLiked != true) {
                                    for (i in videoItems.indices) {
                                        if (videoItems[i].id == videoContentUnit.id) {
                                            videoItems.removeAt(i)
                                            break
                                        }
                                    }
                                } else {
                                    videoItems.add(videoContentUnit)
                                }
                                adapter?.addOrRemoveItem(videoContentUnit, userRating)

                                // Only visibility changes here; the state view keeps its last
                                // data.
                                if (adapter != null && adapter?.itemCount == 0) {
                                    binding.states?.visibility = View.VISIBLE
                                } else {
                                    binding.states?.visibility = View.GONE
                                }

                            }
                        }

                        else -> {}
                    }
                }, 200L)
            }
        }
        // The subscription is held in both appDisposable and actionListener; onDestroy disposes it
        // through actionListener.
        appDisposable.add(actionSubscription)
        actionListener = actionSubscription
        binding.scrollBack?.setOnClickListener {
            onScrollBackClicked(it)
        }
        // Hands the list to the base class scroll handling, which also supplies
        // lastVisiblePosition.
        setScrollListener(binding.rcvAll)

    }


    /**
     * Logs the last visible position before scrolling to the top, then expands the app bar and
     * hides the button.
     */
    private fun onScrollBackClicked(view: View) {

        EventsManager.setEventName("category_scroll_back_to_top")
            .addProperty("last_section_index", lastVisiblePosition).send()


        binding.rcvAll?.smoothScrollToPosition(0)
        binding.appBar?.setExpanded(true)
        binding.scrollBack?.hide()
    }

    /**
     * Position 0 scrolls smoothly and expands the app bar; a position inside the adapter range
     * jumps there without animation; negative or out-of-range positions are ignored, though
     * isToScroll is still set true.
     */
    fun scrollToPosition(position: Int) {
        isToScroll = true

        if (position == 0) {
            binding.rcvAll?.smoothScrollToPosition(position)
            binding.appBar?.setExpanded(true)
        } else if (position > 0 && (position < (binding.rcvAll.adapter?.itemCount ?: 0))) {

            binding.rcvAll?.scrollToPosition(position)
        }

    }

}
