/*
 * Shows a vertical list of playlist rows for one intent. The fragment reads its metadata from the
 * "arg_metadata" argument and asks the view model shared with the parent fragment to load it. Each
 * LibraryState the view model emits is fed into a MyLibraryAdapter, whose row taps go to
 * PlaylistRowCallbacks. The binding exists only between onCreateView and onDestroyView.
 */
package app.explore.intentplaylist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SpacingItemDecoration
import app.container.BaseFragment
import app.viewbinding.RecyclerPairBinding
import com.elsator.android.R
import com.elsator.android.mylibrary.row.MyLibraryAdapter
import com.elsator.android.views.explore.userintent.ui.IntentPlaylistChildMetadata
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class IntentPlaylistChildFragment : BaseFragment() {

    private var _binding: RecyclerPairBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!
    private lateinit var viewModel: IntentPlaylistViewModel
    private lateinit var adapter: MyLibraryAdapter
    /**
     * Public because PlaylistRowCallbacks reads playlistTitle to build analytics source names; it
     * stays null until onViewCreated reads the arguments.
     */
    var metadata: IntentPlaylistChildMetadata? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RecyclerPairBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the parent fragment's store, so the instance outlives this child's view and is
        // shared with any fragment that requests it from the same parent.
        viewModel =
            ViewModelProvider(requireParentFragment()).get(IntentPlaylistViewModel::class.java)
        adapter = MyLibraryAdapter(PlaylistRowCallbacks(this))

        binding.list
            .apply {
                layoutManager = LinearLayoutManager(
                    this@IntentPlaylistChildFragment.context,
                    RecyclerView.VERTICAL,
                    false
                )
                // Only the second of the six spacing values is set, to the space_20 dimension; the
                // other five are zero.
                addItemDecoration(
                    SpacingItemDecoration(
                        0,
                        this@IntentPlaylistChildFragment.resources.getDimensionPixelSize(R.dimen.space_20),
                        0,
                        0,
                        0,
                        0
                    )
                )
                itemAnimator = null
                adapter = this@IntentPlaylistChildFragment.adapter.adapter
            }

        metadata = arguments?.getParcelable("arg_metadata")

        // load is called before collection starts; the state flow keeps its latest value, so a
        // result that arrives early is still delivered.
        metadata?.let { viewModel.load(it) } ?: throw IllegalArgumentException(
            "IntentPlaylistChildMetadata is required"
        )

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the fragment drops below RESUMED and restarts on resume, which
            // passes the current state to setData again.
            this@IntentPlaylistChildFragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uiState.onEach(adapter::setData).launchIn(this)
            }
        }
    }

}
