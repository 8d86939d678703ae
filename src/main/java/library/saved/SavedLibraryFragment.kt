/*
 * Shows the user's saved series in a two-column grid and reacts to results relayed by
 * SavedLibraryViewModel. onViewCreated builds the view model in a store the fragment owns, wires
 * the adapter and click listeners, then requests page 1 and shows the spinner. Results come back
 * through the SavedLibraryView callbacks. UnsaveActionListener sets selectedSeries before it sends
 * an unsave request, so onUnsaveSuccess knows which series to mark and broadcast.
 */
package library.saved

import analytics4.AnalyticsLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.container.BaseFragment
import app.container.FragmentViewModelFactory2
import app.ui3.GridSpacingDecoration
import com.elsator.android.databinding.FragmentSavedLibraryBinding
import com.elsator.android.R
import com.elsator.android.data.model.CategorySeriesApiResponse
import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.LibraryHistoryAdapter
import com.elsator.android.views.widgets.WrapContentGridLayoutManager
import app.model4.AppEvent
import events2.Event
import events2.EventBus

class SavedLibraryFragment : BaseFragment(), SavedLibraryController.SavedLibraryView {
    lateinit var binding: FragmentSavedLibraryBinding
    var viewModel: SavedLibraryViewModel? = null
    var adapter: LibraryHistoryAdapter? = null
    var selectedSeries: Series? = null
    /**
     * This is a private store rather than the fragment's own, so the view model lives only until
     * onDestroyView clears it; a recreated view gets a new view model and starts again from page
     * 1.
     */
    private val viewStore = ViewModelStore()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSavedLibraryBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(
            viewStore, FragmentViewModelFactory2(this)
        )[SavedLibraryViewModel::class.java]
        adapter = LibraryHistoryAdapter(
            requireContext(), SeriesItemListener(this)

        )
        binding.rcvItems.layoutManager = WrapContentGridLayoutManager(
            requireActivity(), 2)
        // The span count here must match the layout manager's 2 columns, or the spacing will not
        // line up with the grid.
        binding.rcvItems.addItemDecoration(
            GridSpacingDecoration(2,
                activity?.resources?.getDimensionPixelSize(R.dimen._16sdp)!!,
                true)
        )
        binding.rcvItems.adapter = adapter
        // Page 1 starts the list; SeriesItemListener.onItemSelected requests the later pages.
        viewModel?.loadPage(1)
        binding.progressBar.visibility = View.VISIBLE

        binding.BrowseSeries.setOnClickListener(
            LibraryClickListener(this, 0)
        )

        // toolbar
        binding.toolbar.setNavigationIcon(R.drawable.icon_back)
        binding.toolbar.setNavigationOnClickListener(
            LibraryClickListener(this, 1)
        )

        AnalyticsLogger.createEvent("library").putParam("status", "viewed").send()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewStore.clear()
    }

    /**
     * Drops any result that arrives after the fragment is detached or while its activity is
     * finishing.
     */
    override fun onSeriesLoaded(response: CategorySeriesApiResponse) {
        if (isAdded) {
            activity?.let {
                if (!it.isFinishing) {
                    binding.progressBar.visibility = View.GONE
                    val items = response.items
                    // A non-empty page is appended, passing hasMore and the page size to the
                    // adapter. An empty or null page shows the empty state only when no items were
                    // loaded before, so an empty later page leaves the earlier items visible.
                    if (items != null && items.isNotEmpty()) {
                        adapter?.addItems(response.items as ArrayList<Any>, response.hasMore, items.size)
                    } else {
                        adapter?.let { adapter ->
                            val itemCount = adapter.items.size
                            if (itemCount == 0) {
                                binding.emptyStateCont.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the same detach guard as onSeriesLoaded, hides the spinner and shows the message in a
     * toast; items already in the list stay.
     */
    override fun onLoadError(code: Int, message: String) {
        if (isAdded) {
            activity?.let {
                if (!it.isFinishing) {
                    binding.progressBar.visibility = View.GONE
                    showToast(message, 0)
                }
            }
        }
    }

    /**
     * Marks the selected series as unsaved and posts UPDATE_SERIES on the EventBus for other
     * listeners; UnsaveActionListener has already removed the item from this list.
     */
    override fun onUnsaveSuccess(action: String) {
        if (isAdded) {
            selectedSeries?.saved = false
            EventBus.post(
                Event(
                    AppEvent.UPDATE_SERIES,
                    selectedSeries!!
                )
            )
        }
    }

    override fun onUnsaveError(code: Int, message: String, action: String) {
    }
}
