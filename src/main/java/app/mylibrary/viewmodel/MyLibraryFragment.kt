/*
 * Shows the library screen as a vertical RecyclerView inside a SwipeRefreshLayout, fed by the
 * state flow of a SavedLikedViewModel. onCreateView inflates the layout and sets binding, which
 * onViewCreated and the refresh and row listeners read afterwards. Loading starts on each resume
 * and on each swipe-to-refresh. Every emitted state is handed to MyLibraryAdapter, and rows
 * already on screen are rebound in place when the row count is unchanged. MyLibraryRowListener and
 * MyLibraryRefreshListener get this fragment and use its binding, view model and navigation
 * helpers.
 */
package app.mylibrary.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.adapters.SpacingItemDecoration
import app.container.PremiumListFragment
import app.shows.AppDispatchers
import com.elsator.android.databinding.FragmentMyLibraryBinding
import com.elsator.android.R
import com.elsator.android.mylibrary.row.MyLibraryAdapter
import com.elsator.android.mylibrary.row.MyLibraryRowView
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class MyLibraryFragment : PremiumListFragment() {

    /**
     * The refresh listener reads this same lazy holder, so both places share one view model
     * instance.
     */
    val viewModelLazy = viewModels<SavedLikedViewModel>()
    /**
     * Set only in onCreateView, so reading it earlier throws an uninitialized-property exception.
     */
    lateinit var binding: FragmentMyLibraryBinding
    lateinit var adapter: MyLibraryAdapter
    val sourceScreen = "library"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_my_library, container, false)
        // Tracks which required child is being checked, so the error names the first view that is
        // missing.
        var missingId = R.id.rcvAll
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcvAll)
        if (recyclerView != null) {
            missingId = R.id.swipeToRefresh
            val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipeToRefresh)
            if (swipeRefresh != null) {
                // The root is cast to ConstraintLayout only after both required children are
                // found.
                val root = view as ConstraintLayout
                binding = FragmentMyLibraryBinding.bind(root)
                return root
            }
        }
        // Reached when either lookup returns null; the lookup order decides which resource name is
        // reported.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        // Reading value creates the view model on first access.
        val viewModel = viewModelLazy.value
        // Runs load on the IO dispatcher in the view model's scope each time the fragment resumes,
        // so returning to this screen reloads the data.
        viewModel.viewModelScope.launch(AppDispatchers.io) { viewModel.load() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = MyLibraryAdapter(MyLibraryRowListener(this))

        binding.rcvAll.apply {
            layoutManager = LinearLayoutManager(this@MyLibraryFragment.context, LinearLayoutManager.VERTICAL, false)
            // The RecyclerView gets the inner adapter that MyLibraryAdapter holds, not the
            // MyLibraryAdapter itself.
            adapter = this@MyLibraryFragment.adapter.adapter
            // Adds one spacing decoration, sized by the _24sdp dimension in its fourth argument
            // and zero in the other five.
            addItemDecoration(
                SpacingItemDecoration(
                    0, 0, 0,
                    this@MyLibraryFragment.resources.getDimensionPixelSize(R.dimen._24sdp),
                    0, 0
                )
            )
        }

        binding.swipeToRefresh.setOnRefreshListener(MyLibraryRefreshListener(this))

        // Collection is tied to the view lifecycle scope, so it stops when the view is destroyed
        // and starts again with the next view.
        viewModelLazy.value.state.onEach { newState ->
            val currentState = adapter.currentData
            if (currentState is LibraryState.Success && newState is LibraryState.Success) {
                val rvLayoutManager = binding.rcvAll.layoutManager
                // A change in row count rebuilds the list. With the same count, the adapter data
                // is replaced and rows currently laid out as MyLibraryRowView are also rebound
                // in place.
                if (currentState.rows.size != newState.rows.size) {
                    adapter.setData(newState)
                } else {
                    adapter.setData(newState)
                    newState.rows.forEachIndexed { index, row ->
                        val holder = rvLayoutManager?.findViewByPosition(index)
                        if (holder is MyLibraryRowView) holder.bindState(row)
                    }
                }
            } else {
                // Any emission where either the current or the new state is not a Success replaces
                // the data without rebinding visible rows.
                adapter.setData(newState)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
