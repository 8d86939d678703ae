/*
 * Shows one library tab, saved or liked series, chosen by the type argument that newInstance
 * stores. onViewCreated builds the Epoxy adapter and the three-column grid, attaches the infinite
 * scroll listener and renders every emission of the view model's state. onResume loads the first
 * page, and in horizontal-tab mode the screen also follows app-wide saved or liked events so the
 * list changes without a reload. InfiniteScrollListener and SeriesStateUpdater reach back into
 * binding and viewModel, so both must be set before those run.
 */
package com.elsator.android.mylibrary.savedandliked

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.container.PremiumListFragment
import app.adapters.EventDispatcher
import app.model4.AppEvent
import app.series2.ViewClickListener
import events2.Event
import events2.EventBus
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.Series
import app.viewbinding.FragmentSavedAndLikedBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import model.SaveType

class SavedAndLikedFragment : PremiumListFragment() {
    lateinit var binding: FragmentSavedAndLikedBinding
    lateinit var adapter: SavedAndLikedAdapter
    val viewModel by viewModels<SavedLikedViewModel>()
    /**
     * Outside horizontal-tab mode, page 1 is loaded only on the first resume, so the list is kept
     * across later resumes; in horizontal-tab mode every resume reloads it.
     */
    private var isFirstResume = true
    var sourceScreen = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = FragmentSavedAndLikedBinding.inflate(inflater, container, false).apply { binding = this }.root

    override fun onResume() {
        super.onResume()
        if (config?.showHorizontalTabInLibrary == true) {
            viewModel.loadPage(1)
        } else {
            if (isFirstResume) {
                isFirstResume = false
                viewModel.loadPage(1)
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The type argument must hold a SaveType name; a missing argument fails the !! and an
        // unknown name makes valueOf throw.
        val tab = SaveType.valueOf(arguments?.getString("type")!!)
        viewModel.tab = tab
        // sourceScreen is passed to the series-open event and to the RecyclerView.
        sourceScreen = when (tab) {
            SaveType.SAVED -> "library_saved"
            SaveType.LIKED -> "library_liked"
        }

        adapter = SavedAndLikedAdapter(
            // A series tap opens it (or its paywall) through EventDispatcher kind 17, this screen's
            // series-open handler; the start-watching CTA goes to the home tab.
            onClickSeries = { position: Int, series: Series -> EventDispatcher(this, 17)(position, series) },
            onClickStartWatching = {
                EventBus.post(Event(AppEvent.NAVIGATE_TO_TAB, R.id.nav_home, getString(R.string.title_home)))
            },
        )

        // The grid's three columns match the span sizes the adapter sets, 1 for a series cell and
        // 3 for full-width rows.
        val lm = GridLayoutManager(requireActivity(), 3)
        adapter.setSpanCount(3)
        lm.spanSizeLookup = adapter.spanSizeLookup

        binding.apply {
            // adapter.adapter is the RecyclerView adapter backing the Epoxy controller.
            rcvAll.adapter = adapter.adapter
            rcvAll.layoutManager = lm
            // Padding is 12sdp on the left, top and right and 16sdp at the bottom.
            rcvAll.setPadding(
                requireContext().resources.getDimensionPixelSize(
                    R.dimen._12sdp,
                ),
                requireContext().resources.getDimensionPixelSize(
                    R.dimen._12sdp,
                ),
                requireContext().resources.getDimensionPixelSize(
                    R.dimen._12sdp,
                ),
                requireContext().resources.getDimensionPixelSize(
                    R.dimen._16sdp,
                ),
            )
            rcvAll.sourceScreen = sourceScreen
            rcvAll.addOnScrollListener(InfiniteScrollListener(this@SavedAndLikedFragment))
        }

        binding.apply {
            ivBack.setOnClickListener(ViewClickListener(this@SavedAndLikedFragment, 8))
        }

        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed and
        // starts again with the next view.
        viewModel.state.onEach { RenderStateLambda(this@SavedAndLikedFragment).invoke(it) }.launchIn(viewLifecycleOwner.lifecycleScope)

        // In horizontal-tab mode the app bar is hidden and the tab listens to its matching
        // app-wide event stream, patching the loaded list in place instead of reloading it.
        if (config?.showHorizontalTabInLibrary == true) {
            binding.appBar.visibility = View.GONE
            when (tab) {
                SaveType.SAVED -> {
                    ElsatorApplication.getInstance()
                        .seriesActionEvents.savedEvents
                        .onEach { SeriesStateUpdater(it, this@SavedAndLikedFragment).update() }
                        .launchIn(viewLifecycleOwner.lifecycleScope)
                }

                SaveType.LIKED -> {
                    ElsatorApplication.getInstance()
                        .seriesActionEvents.likedEvents
                        .onEach { SeriesStateUpdater(it, this@SavedAndLikedFragment).update() }
                        .launchIn(viewLifecycleOwner.lifecycleScope)
                }
            }
        }
    }

    companion object Factory {
        /**
         * Stores the enum name under "type", which onViewCreated turns back into a SaveType.
         */
        fun newInstance(type: SaveType) = SavedAndLikedFragment().apply {
            arguments = Bundle().apply { putString("type", type.toString()) }
        }
    }
}
