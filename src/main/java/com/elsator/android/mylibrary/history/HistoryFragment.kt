/*
 * Shows the watch history as a paged list with pull-to-refresh. The first fetch starts on the
 * first onResume after the view is created, and the view model's HistoryViewState flow is
 * collected in onViewCreated. Each emitted state resets the overlays and the isLoading flag, then
 * updates the adapter and isLastPage. The scroll listener reads those two flags live to decide
 * whether to ask for the next page, while refresh empties the adapter and starts over from the
 * first page. Tapping an item logs an open event and then shows either the intro dialog or the
 * player.
 */
package com.elsator.android.mylibrary.history

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.FragmentHistoryBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.firebaseperf.ScreenLoadTimeMonitor
import com.elsator.android.firebaseperf.ScreenName
import com.elsator.android.manager.EventsManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.base.BaseRecyclerViewFragment
import com.elsator.android.views.seriesIntro.SeriesIntroDialogFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Fragment showing the paginated watch history in a RecyclerView,
 * with pagination and pull-to-refresh.
 */
class HistoryFragment : BaseRecyclerViewFragment() {

    /**
     * Read from the fragment arguments in onViewCreated, and sent as an extra source_section
     * property when an item is opened.
     */
    private var sourceScreen: String? = null
    private var sourceSection: String? = null

    private lateinit var binding: FragmentHistoryBinding
    /**
     * Scoped to this fragment by viewModels(), and released through destroy() in onDestroy.
     */
    val viewModel: HistoryViewModel by viewModels()
    /**
     * Set back to true in onDestroyView, so a recreated view, which gets a new empty adapter,
     * fetches the first page again on its next onResume.
     */
    private var isFirstTimeVisible = true

    private val screenLoadTimeMonitor = ScreenLoadTimeMonitor(ScreenName.MyLibrary)

    /**
     * Together with isLastPage, this is the paging gate that the scroll listener reads. It is set
     * to true before each request and cleared whenever any state is emitted.
     */
    private var isLoading: Boolean = false
    private var isLastPage: Boolean = false
    lateinit var adapter: HistoryAdapter

    companion object {
        val TAG: String = "HistoryFragment"

        /**
         * Only non-null values go into the bundle, so the containsKey checks in onViewCreated
         * leave the fields null when a value was never given.
         */
        fun newInstance(
            sourceScreen: String? = null,
            sourceSection: String? = null
        ): HistoryFragment {
            val fragment = HistoryFragment()
            val args = Bundle().apply {
                sourceScreen?.let { putString("source_screen", it) }
                sourceSection?.let { putString("source_section", it) }
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The trace starts while the fragment attaches, before any view exists. The first-draw
        // listener is only registered at the end of onViewCreated.
        screenLoadTimeMonitor.startTrace()
    }

    override fun onResume() {
        super.onResume()
        if (isFirstTimeVisible) {
            isFirstTimeVisible = false
            viewModel.fetchHistoryFirstPage()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isFirstTimeVisible = true
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (arguments?.containsKey("source_screen") == true) {
            sourceScreen = arguments?.getString("source_screen")
        }
        if (arguments?.containsKey("source_section") == true) {
            sourceSection = arguments?.getString("source_section")
        }

        initializeHistoryAdapter()

        binding.swipeToRefresh.setOnRefreshListener {
            // The swipe spinner is hidden at once, because loading progress is shown through the
            // states view when Loading arrives.
            binding.swipeToRefresh.isRefreshing = false
            binding.states.visibility = View.GONE
            adapter.clearData()
            // isLoading = true stops the scroll listener from requesting a next page while the
            // first page reloads, and resetting isLastLastPage to false lets paging work again
            // afterwards.
            isLoading = true
            isLastPage = false
            viewModel.fetchHistoryFirstPage()
        }

        // The flow is collected in the view lifecycle scope, so collection ends with the view and
        // starts again with the new binding after recreation.
        viewModel
            .viewState
            .onEach { state ->
                binding.startWatching.visibility = View.GONE
                binding.states.visibility = View.GONE
                binding.noInternetParent.root.visibility = View.GONE
                // Every state first hides all overlays and clears isLoading, so each branch below
                // only turns on what it needs.
                isLoading = false

                when (state) {
                    is HistoryViewState.NoNetwork -> {
                        binding.noInternetParent.root.visibility = View.VISIBLE
                    }

                    HistoryViewState.Empty -> {
                        // Show "Start Watching" CTA which navigates to Home tab
                        binding.startWatching.visibility = View.VISIBLE
                        // The click listener is set again on each Empty state, and each new one
                        // replaces the previous one.
                        binding.startWatching.setOnClickListener {
                            RxBus.publish(
                                RxEvent.Action(
                                    RxEventType.NAVIGATE_TO_TAB,
                                    *arrayOf(R.id.nav_home, getString(R.string.title_home))
                                )
                            )
                        }
                    }

                    is HistoryViewState.Error -> {
                        binding.states.setEmptyStateTitleV2(state.message)
                    }

                    is HistoryViewState.FirstPage -> {
                        binding.states.hideProgress()
                        adapter.addFirstPage(state)
                        // When hasMore is false, the list is marked as finished and the scroll
                        // listener stops asking for more pages.
                        isLastPage = !state.hasMore
                    }

                    HistoryViewState.Loading -> {
                        // Set after the reset above, so only the Loading state leaves the gate
                        // closed.
                        isLoading = true
                        binding.states.showProgress()
                    }

                    is HistoryViewState.NextPage -> {
                        // The flag is updated before the rows are appended, so any scroll check
                        // triggered by the new rows already sees the final value.
                        isLastPage = !state.hasMore
                        adapter.addNextPage(state)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        screenLoadTimeMonitor.registerFirstDrawListener(view)
    }

    private fun initializeHistoryAdapter() {
        val listener: Listener = object : Listener {
            override fun onPagination(totalItemsCount: Int, page: Int) {
            }

            override fun onItemClick(series: Series, index: Int, sectionIndex: Int, sourceSection: String?) {
                // A missing seek time counts as 0 and a missing duration as 0. Example: with
                // duration 100 and seek 95, the remainder is 5, which is under 11, so playback
                // restarts at 0. With seek 80, the remainder is 20, so playback resumes at 80.
                // With no duration and seek 30, the remainder is -30, so playback restarts at 0.
                val seekTime = series.tSeekTime ?: 0
                val duration = series.duration ?: 0L
                // Resume from the saved position unless it lies within 11 of the end
                val updatedSeries = series.copy(tSeekTime = if (duration - seekTime >= 11L) seekTime else 0)
                val isCuratedSeries = updatedSeries.isCuratedSeries

                // A locked series reports is_premium even when it is also new. Only otherwise is
                // is_new checked, and null is sent when neither applies.
                val status = updatedSeries.let {
                    when {
                        it.isLocked -> "is_premium"
                        it.isNew -> "is_new"
                        else -> null
                    }
                }

                // The event is sent for every tap, including taps on locked items, which do not
                // open anything.
                EventsManager
                    .setEventName("series_open")
                    .addProperty("series_id", updatedSeries.id)
                    .addProperty("is_curated_series", isCuratedSeries)
                    .addProperty("source_screen", "my_library")
                    .addProperty("source_section", "history")
                    .addProperty("index", index)
                    .addProperty("status", status)
                    .addProperty("section_index", sectionIndex)
                    .let {
                        if (updatedSeries.category != null) {
                            it.addProperty("category_id", updatedSeries.category!!.id)
                            it.addProperty("category_slug", updatedSeries.category!!.slug)
                            it.addProperty("category_title", updatedSeries.category!!.title)
                        }
                        it
                    }
                    .addProperty("source_section", this@HistoryFragment.sourceSection)
                    .send()

                // Only open the series for unlocked items
                if (!updatedSeries.isLocked) {
                    // The intro dialog is shown only when userConfig exists and
                    // hideSeriesBottomSheet is explicitly false. A null config, or a flag that is
                    // true or null, opens the player directly.
                    if (userConfig != null && userConfig!!.hideSeriesBottomSheet == false) {
                        val introFragment = SeriesIntroDialogFragment.newInstance(updatedSeries, "my_library", sourceSection = "history")
                        introFragment.show(
                            parentFragmentManager,
                            SeriesIntroDialogFragment.TAG
                        )
                    } else {
                        addSeriesPlayerFragment(updatedSeries, "my_library", sourceSection = "history")
                    }
                }
            }
        }

        adapter = HistoryAdapter(
            context = requireContext(),
            listener = listener
        )

        binding.rcvAll.adapter = adapter
        // Kept in a local variable so the same instance can be passed to the pagination listener,
        // which measures scroll position against it.
        val layoutManager = WrapContentLinearLayoutManager(requireActivity())
        binding.rcvAll.layoutManager = layoutManager
        binding.rcvAll.setSourceScreen("my_library")
        binding.rcvAll.setSourceSection("history")

        // These getters read the fragment's fields on every access, so changes made by state
        // handling and refresh take effect without registering the listener again.
        binding.rcvAll.addOnScrollListener(
            object : PaginationScrollListener(layoutManager) {
                override val isLastPage: Boolean
                    get() = this@HistoryFragment.isLastPage
                override val isLoading: Boolean
                    get() = this@HistoryFragment.isLoading

                override fun loadMoreItems() {
                    // Set before the request so that the listener's isLoading getter reports true
                    // until the view model emits the next state.
                    this@HistoryFragment.isLoading = true
                    this@HistoryFragment.viewModel.fetchHistoryNextPage()
                }
            }
        )
    }
}
