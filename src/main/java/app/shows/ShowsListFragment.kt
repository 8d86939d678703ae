/*
 * Shows a category's shows in a recycler view under a toolbar. onCreateView inflates the layout
 * and binds the recycler and toolbar by hand, failing fast if a required view is absent, and
 * onViewCreated relies on that binding. It copies the category from the arguments into the view
 * model's state, then wires the adapter, layout manager and spacing. Only after that does it start
 * collecting state, so the first emission finds the adapter ready. Each Shows state sets the
 * toolbar title and hands the whole state to the adapter.
 */
package app.shows

import app.adapters.EventDispatcher
import app.adapters.SpacingItemDecoration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.elsator.android.R
import com.elsator.android.shows.models.CategoryUiModel
import com.elsator.android.shows.ui.ShowsListAdapter
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.widgets.CustomRecyclerView
import app.container.BaseFragment
import adapter.dispatch.ClickDispatcher
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.viewbinding.ShowsListBinding

class ShowsListFragment : BaseFragment() {

    /**
     * Both source fields start empty and are overwritten in onViewCreated; a missing argument
     * leaves an empty string.
     */
    var sourceScreen = ""
    var sourceSection = ""
    val showsViewModel: ShowsViewModel by viewModels()
    /**
     * This is assigned only on the success path of onCreateView, and reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ShowsListBinding
    private lateinit var showsListAdapter: ShowsListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToRoot leaves adding the view to the container to the fragment
        // manager.
        val view = inflater.inflate(R.layout.fragment_shows_list, container, false)

        // Each required child view is looked up in turn; the first missing one is reported
        var missingId = R.id.appBar
        // The app bar is only checked for presence and is not kept in the binding.
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appBar) != null) {
            missingId = R.id.rcvAll
            val rcvAll = ViewBindings.findChildViewById<CustomRecyclerView>(
                view, R.id.rcvAll
            )
            if (rcvAll != null) {
                missingId = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<Toolbar>(
                    view, R.id.toolbar
                )
                if (toolbar != null) {
                    // The cast requires the layout root to be a CoordinatorLayout; any other root
                    // throws ClassCastException.
                    val coordinatorLayout = view as CoordinatorLayout
                    binding = ShowsListBinding(
                        coordinatorLayout = coordinatorLayout,
                        rcvAll = rcvAll,
                        toolbar = toolbar
                    )
                    return coordinatorLayout
                }
            }
        }
        // getResourceName yields the package-qualified name, which makes the error message
        // readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a category the state is left unchanged. Setting an equal Shows value again after
        // recreation does not re-emit, because StateFlow compares values for equality.
        val category = arguments?.getParcelable<CategoryUiModel>("category")
        if (category != null) {
            showsViewModel.state.value = ShowsUiState.Shows(category)
        }
        sourceScreen = arguments?.getString("source_screen") ?: ""
        sourceSection = arguments?.getString("source_section") ?: ""
        // Each click builds a fresh EventDispatcher from this fragment and 8, then invokes it with
        // the item index and show.
        showsListAdapter = ShowsListAdapter { index, show -> EventDispatcher(this, 8)(index, show) }
        binding.rcvAll.adapter = showsListAdapter.adapter
        binding.rcvAll.layoutManager = WrapContentLinearLayoutManager(requireContext())
        // getDimension returns pixels as a float, and toInt drops the fraction.
        val defaultSpacing = resources.getDimension(R.dimen._16sdp).toInt()
        val largeSpacing = resources.getDimension(R.dimen._8sdp).toInt()
        binding.rcvAll.addItemDecoration(
            SpacingItemDecoration(
                defaultSpacing,
                largeSpacing,
                defaultSpacing,
                0,
                0,
                0
            )
        )
        // The collection is tied to the view lifecycle, so it stops when the view is destroyed and
        // never touches an old binding. StateFlow delivers its current value at once, and Initial
        // leaves the screen untouched.
        showsViewModel.state
            .onEach { viewState ->
                when (viewState) {
                    is ShowsUiState.Initial -> {}
                    is ShowsUiState.Shows -> {
                        binding.toolbar.title = viewState.category.title
                        showsListAdapter.setData(viewState)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // The navigation icon's clicks go to a ClickDispatcher built from this fragment and 22.
        binding.toolbar.setNavigationOnClickListener(
            ClickDispatcher(
                this,
                22
            )
        )
    }

}
