/*
 * Shows a paged feed of series in a recycler view that plays video, loading pages through
 * NewAndHotModule and taking results back through its Listener callbacks. onViewCreated builds a
 * new module, adapter and listeners for each view. The first visible onResume asks for page 1, and
 * the adapter's pagination callback asks for later pages. Results are appended and start playback,
 * while failures show a toast or an error state with retry. Taps log an event and open an intro
 * dialog, the player or a paywall, and lifecycle and RxBus back-stack events pause or resume the
 * list's playback.
 */
package com.elsator.android.views.newAndHot

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.elsator.android.R
import com.elsator.android.data.model.CategorySeriesApiResponse
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.FragmentNewAndHotFeedsBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.enums.ScreenName
import com.elsator.android.manager.EventsManager
import com.elsator.android.network.HTTPStatus
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.commonAdapter.NewAndHotVideoSeriesAdapter
import com.elsator.android.views.searchFragment.SearchFragment
import com.elsator.android.views.seriesIntro.SeriesIntroDialogFragment
import com.elsator.android.views.widgets.UIComponentErrorStates

class NewAndHotFragmentV2 : BaseFragment(), NewAndHotModule.Listener {

    var binding: FragmentNewAndHotFeedsBinding? = null
    var adapter: NewAndHotVideoSeriesAdapter? = null
    var hasMore = false
    private var pageNo = 1
    var viewModel: NewAndHotModule? = null
    /**
     * True once page 1 has been requested and the "viewed" event sent for the current view; it
     * keeps later resumes from fetching again.
     */
    var isFirstTimeVisible = false
    private var videoPlayInitCalled = false
    /**
     * Only ever set to true after the first success callback and never read in this class.
     */
    var isAPILoadEventCalled = false
    private var oldPosition = 0
    private var currentItem = 0
    var videoItems = ArrayList<Series>()
    /**
     * Mirrors the resumed state, so that back-stack events arriving while paused cannot restart
     * playback.
     */
    var isPaused = false

    companion object {
        val TAG: String = "NewAndHotFragmentV2"
        fun newInstance() = NewAndHotFragmentV2()
    }

    private fun setCommonItemAdapter() {
        adapter = NewAndHotVideoSeriesAdapter(requireActivity(),
            object : NewAndHotVideoSeriesAdapter.Listener {
                // The index is ignored and only the page number goes to the module; its result
                // arrives in onNewAndHotAPISuccess and is appended, not swapped in.
                override fun onPagination(index: Int, page: Int) {
                    viewModel?.fetchCategorySeries(page, null)
                }

                override fun onItemClick(position: Int, item: Any) {
                    if (item is Series) {
                        // A locked series reports "is_premium" even when it is also new; an
                        // unlocked new one reports "is_new"; any other series reports null.
                        val status =
                            if (item.isLocked) "is_premium"
                            else {
                                if (item.isNew) {
                                    "is_new"
                                } else {
                                    null
                                }
                            }
                        // Gives "_" plus the show slug, or an empty string when there is no slug.
                        // For example, type "audio" with slug "abc" gives the paywall source
                        // "audio_abc".
                        val param =
                            (if (item.show?.slug != null) "_" + item.show?.slug else "").toString()
                        EventsManager.setEventName("series_open")
                            .addProperty("series_id", item.id)
                            .addProperty("is_curated_series", item.isCuratedSeries)
                            .addProperty(
                                "source_screen",
                                "new_n_hot"
                            )
                            .addProperty(
                                "source_section",
                                "feed"
                            )
                            .addProperty("index", position)
                            .addProperty("status", status)
                            .addProperty("show_slug", item.show?.slug)
                            .addProperty("show_followed", item.show?.isFollowed).send()
                        // A locked series goes to the paywall. An unlocked series opens the intro
                        // dialog only when userConfig is present and does not hide the sheet; a
                        // null userConfig goes straight to the player.
                        if (!item.isLocked) {
                            if (userConfig != null && !userConfig!!.hideSeriesBottomSheet) {
                                val fragment = SeriesIntroDialogFragment.newInstance(
                                    item,
                                    "new_n_hot",
                                    "feed"
                                )
                                fragment.show(
                                    parentFragmentManager,
                                    SeriesIntroDialogFragment.TAG
                                )
                            } else {
                                addSeriesPlayerFragment(
                                    item,
                                    "new_n_hot",
                                    "feed"
                                )
                            }
                        } else {
                            addPaywallFragment(
                                item,
                                "new_n_hot",
                                item.type + param,
                                null,
                                null
                            )
                        }
                    }
                }

                override fun onScrollBack(v: Boolean) {
                }
            })
        binding?.rcvAll?.layoutManager = WrapContentLinearLayoutManager(requireActivity())
        binding?.rcvAll?.adapter = adapter
    }

    /**
     * Returns whether the list could still scroll up, meaning it was not at the top, before
     * jumping back to position 0 and expanding the app bar. A caller can use this to tell whether
     * a scroll-to-top happened. With no binding it returns false and does nothing.
     */
    fun canScrollVertically(): Boolean {
        val isCanScroll = binding?.rcvAll?.canScrollVertically(-1) ?: false
        if (isCanScroll) {
            expandAppBar()
            binding?.rcvAll?.scrollToPosition(0)
        }
        return isCanScroll
    }

    fun expandAppBar() {
        val b = binding ?: return
        // Expands only when the bar's bottom differs from its height; when they are equal, nothing
        // is requested.
        if (b.appBar.height - b.appBar.bottom != 0) {
            binding?.appBar?.setExpanded(true, true)
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentNewAndHotFeedsBinding.inflate(inflater, container, false)
        return binding?.root
    }


    override fun onDestroy() {
        super.onDestroy()
        // The last view model is released when the fragment itself is destroyed. The list's player
        // is released with each view.
        viewModel?.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.rcvAll?.releaseExoPlayer1()
        // Cleared so a recreated view fetches page 1 again and sends the "viewed" event again on
        // its next resume, and starts playback again.
        isFirstTimeVisible = false
        videoPlayInitCalled = false
    }

    override fun onNewAndHotAPIFailure(httpStatus: Int, message: String) {
        // Callbacks may arrive after the fragment has left its activity; touching views or
        // resources then would fail, so they are dropped.
        if (activity == null || requireActivity().isFinishing || !isAdded) return
        binding?.progressBar?.visibility = View.GONE
        // Items already on screen are kept and the error is only toasted. The full error state
        // replaces the list only while it is empty, and its retry button refetches page 1.
        if (adapter != null && adapter!!.itemCount != 0) {
            showToast(message, 0)
        } else {
            binding?.states?.visibility = View.VISIBLE
            if (httpStatus == HTTPStatus.CONNECTION_OFF.code) {
                binding?.states?.setData(
                    getString(R.string.no_network),
                    getString(R.string.connection_off),
                    getString(R.string.retry),
                    HTTPStatus.CONNECTION_OFF

                )
            } else {
                binding?.states?.setData(
                    "",
                    message,
                    getString(R.string.retry),
                    HTTPStatus.NO_CONTENT

                )
            }
        }
    }

    override fun onNewAndHotAPISuccess(response: CategorySeriesApiResponse) {
        if (activity == null || requireActivity().isFinishing || !isAdded) return
        binding?.progressBar?.visibility = View.GONE
        binding?.states?.visibility = View.GONE
        // A non-empty page is appended together with its hasMore flag and item count, so the
        // adapter can decide whether to request the next page.
        if (!response.items.isNullOrEmpty()) {
            adapter?.addItems(
                response.items as ArrayList<Any>,
                response.hasMore,
                response.items?.size!!
            )

            // Playback starts once per view, 500 ms after the first non-empty page.
            // The flag is reset when the view is destroyed.
            if (!videoPlayInitCalled) {
                videoPlayInitCalled = true
                Handler().postDelayed({
                    binding?.rcvAll?.initializeVideoPlay()
                }, 500)
            }

        } else {
            // An empty page shows the "no items" state only when nothing has been loaded yet; an
            // empty later page leaves the list as it is.
            if (adapter != null && adapter!!.itemCount == 0) {
                binding?.states?.visibility = View.VISIBLE
                binding?.states?.setData(
                    "",
                    getString(R.string.no_items_to_load1),
                    getString(R.string.retry),
                    HTTPStatus.NO_CONTENT

                )
            }
        }
        if (!isAPILoadEventCalled) {
            isAPILoadEventCalled = true
        }

    }

    override fun onPause() {
        super.onPause()
        isPaused = true
        // Stops the list's playback while the fragment is not in the foreground.
        binding?.rcvAll?.pause()
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        binding?.let {
            // A resumed but hidden fragment does not load; the first resume that finds it visible
            // shows the progress bar, requests page 1 and logs the event once.
            if (!isFirstTimeVisible && isVisible) {
                it.progressBar.visibility = View.VISIBLE
                viewModel?.fetchCategorySeries(1, null)
                isFirstTimeVisible = true
                EventsManager.setEventName("new_n_hot")
                    .addProperty("status", "viewed")
                    .send()
            }
            // Runs on every resume, including the first, so playback continues after any earlier
            // pause.
            it.rcvAll.resume()
        }
        Log.d("NewAndHotFragment", "----on resume")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pushes this screen's id onto the shared event path each time a view is created,
        // including when the view is recreated.
        CommonUtil.eventPath.add(ScreenName.NEW_N_HOT_TAB.id)
        // A recreated view gets a new module, so the previous module is destroyed first; otherwise
        // it would keep delivering results and RxBus events to this listener.
        viewModel?.destroy()
        viewModel = NewAndHotModule(this)

        setCommonItemAdapter()

        binding?.let { b ->
            b.rcvAll.setMPaidUser(selfUser?.isPremium ?: false)

            b.swipeToRefresh.isEnabled = false

            b.states.setListener(object : UIComponentErrorStates.Listener {
                // Only a non-null status triggers a retry, which hides the error view and reloads
                // from page 1.
                override fun onButtonClicked(httpStatus: HTTPStatus?) {
                    if (httpStatus != null) {
                        b.states.visibility = View.GONE
                        b.progressBar.visibility = View.VISIBLE
                        viewModel?.fetchCategorySeries(1, null)
                    }
                }

            })

            b.ivSearch.setOnClickListener {
                EventsManager.setEventName("search")
                    .addProperty("status", "search-clicked")
                    .addProperty("source_screen", "new_and_hot")
                    .send()
                baseAddFragment(SearchFragment.newInstance(), SearchFragment.TAG)
            }

            // The RxBus subscription is added to the module's disposable container, so its
            // lifetime follows that module and not the view. No subscription is made when the
            // module exposes none.
            val disposable = viewModel?.disposable
            if (disposable != null) {
                val subscription = RxBus.listen(RxEvent.Action::class.java).subscribe {
                    // Events are moved to the main thread and then handled 200 ms later, so the
                    // back stack has settled before playback changes.
                    activity?.runOnUiThread {
                        Handler().postDelayed({
                            when (it.eventType) {
                                RxEventType.BACK_STACK_UPDATED -> {
                                    // The first item is cast to Int. Values above 1 pause the list
                                    // and 0 or 1 resume it, so 2 calls pause(2) and 1 calls
                                    // resume(1). Events are skipped while the fragment is paused,
                                    // so that onPause keeps control.
                                    if (!it.items.isNullOrEmpty() && !isPaused) {
                                        val type = it.items[0] as Int
                                        if (type > 1) {
                                            b.rcvAll.pause(type)
                                        } else {
                                            b.rcvAll.resume(type)
                                        }
                                        Log.d("BACK_STACK_UPDATED", type.toString())
                                    }
                                }
                                else -> {}
                            }
                        }, 200)
                    }
                }
                disposable.add(subscription)
            }

        }
    }

}
