/*
 * Shows the watch history list inside a PremiumListFragment. onCreateView checks that every
 * required child view exists, then binds them. onViewCreated wires the adapter, the layout
 * manager, paging, pull-to-refresh and a collector that redraws on each
 * WatchHistoryViewModel.uiState emission. onResume asks the view model for the first page: on
 * every resume in horizontal-tab mode, otherwise once per created view. A ScreenLoadTracer is
 * started in onAttach and given the view in onViewCreated.
 */
package app.home.series

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.container.PremiumListFragment
import app.perf.ScreenLoadTracer
import app.perf.ScreenName
import app.viewbinding.EmptyLibraryBinding
import com.elsator.android.databinding.FragmentHistoryBinding
import app.viewbinding.ViewNoInternetBinding
import analytics4.BottomContainerData
import com.google.android.material.appbar.AppBarLayout
import com.elsator.android.R
import com.elsator.android.mylibrary.CustomSwipeToRefresh
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.widgets.CustomRecyclerView
import com.elsator.android.views.widgets.UIComponentEmptyStates
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Shows the watch history list, loads more pages through HistoryScrollListener and redraws from
 * WatchHistoryViewModel.uiState through HistoryStateRenderer.
 */
class HistoryFragment :
    PremiumListFragment() {
    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    lateinit var binding: FragmentHistoryBinding
    var sourceScreen: String? = null

    lateinit var adapter: HomeSectionAdapter

    var isLoading = false

    var isLastPage = false

    val viewModel: WatchHistoryViewModel by viewModels()

    private val tracker = ScreenLoadTracer(ScreenName.MyLibrary)

    /**
     * Starts true and is set back to true in onDestroyView, so the first resume after each new
     * view triggers a load.
     */
    private var needsRefresh = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The trace starts at attach time, before any view exists; onViewCreated later registers
        // the first-draw listener on the same tracer.
        tracker.startTrace()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_history, container, false)
        // Every lookup here throws a NullPointerException naming the missing resource, so a layout
        // without one of these ids fails at inflation rather than later.
        val appBar = ViewBindings.findChildViewById<AppBarLayout>(root, R.id.appBar)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.appBar))
        val emptyViewView = ViewBindings.findChildViewById<View>(root, R.id.empty_view)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.empty_view))
        ViewBindings.findChildViewById<AppCompatImageView>(emptyViewView, R.id.ivErrorIcon)
            ?: throw NullPointerException("Missing required view with ID: " + emptyViewView.resources.getResourceName(R.id.ivErrorIcon))
        // The empty_view root must be a ConstraintLayout or this cast throws.
        val emptyViewRoot = emptyViewView as androidx.constraintlayout.widget.ConstraintLayout
        val startWatchingBtn = ViewBindings.findChildViewById<View>(emptyViewView, R.id.startWatchingBtn)
            ?: throw NullPointerException("Missing required view with ID: " + emptyViewView.resources.getResourceName(R.id.startWatchingBtn))
        val emptyView = EmptyLibraryBinding.bind(emptyViewRoot)
        val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivBack)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.ivBack))
        val noInternetView = ViewBindings.findChildViewById<View>(root, R.id.no_internet_parent)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.no_internet_parent))
        val noInternet = ViewNoInternetBinding.bind(noInternetView)
        ViewBindings.findChildViewById<ProgressBar>(root, R.id.progressBar)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.progressBar))
        val rcvAll = ViewBindings.findChildViewById<CustomRecyclerView>(root, R.id.rcvAll)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.rcvAll))
        val seperator = ViewBindings.findChildViewById<View>(root, R.id.seperator)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.seperator))
        val startWatching = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.start_watching)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.start_watching))
        val states = ViewBindings.findChildViewById<UIComponentEmptyStates>(root, R.id.states)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.states))
        val swipeToRefresh = ViewBindings.findChildViewById<CustomSwipeToRefresh>(root, R.id.swipeToRefresh)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.swipeToRefresh))
        ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.title)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.title))
        ViewBindings.findChildViewById<androidx.constraintlayout.widget.ConstraintLayout>(root, R.id.topCont)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.topCont))
        // bind() looks the same views up again and keeps the ones this screen reads.
        binding = FragmentHistoryBinding.bind(root)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Accesses the view model, creating it if needed
        viewModel
    }

    override fun onDestroyView() {
        super.onDestroyView()
        needsRefresh = true
    }

    override fun onResume() {
        super.onResume()
        // In horizontal-tab mode, the first page is reloaded on every resume and needsRefresh is
        // ignored.
        if (config?.showHorizontalTabInLibrary == true) {
            viewModel.loadFirstPage()
            return
        }
        // Otherwise the flag is cleared before loading, so later resumes on the same view do not
        // reload it.
        if (needsRefresh) {
            needsRefresh = false
            viewModel.loadFirstPage()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the adapter and the list are configured, because rcvAll.sourceScreen and
        // HistoryClickHandler both read this value.
        sourceScreen = "library_history"
        binding.ivBack.setOnClickListener(NavigationClickListener(this, 0))
        val useHorizontalTab = config?.showHorizontalTabInLibrary == true
        // Item clicks go to a HistoryClickHandler that holds this fragment, so it can read
        // sourceScreen and config and call openSeries.
        adapter =
            HomeSectionAdapter(
                isHistoryTab = useHorizontalTab,
                context = requireContext(),
                listener = HistoryClickHandler(this),
            )
        binding.rcvAll.adapter = adapter
        val layoutManager =
            WrapContentLinearLayoutManager(
                requireActivity(),
            )
        binding.rcvAll.layoutManager = layoutManager
        binding.rcvAll.sourceScreen = sourceScreen

        // The listener is given the same layout manager the list uses, so paging measures the list
        // as it is actually laid out.
        binding.rcvAll.addOnScrollListener(
            HistoryScrollListener(layoutManager, this),
        )

        binding.swipeToRefresh.setOnRefreshListener(BottomContainerData(this, 19))

        // A new HistoryStateRenderer is built for each emitted state. Collection runs in the view
        // lifecycle scope, so it stops when the view is destroyed and starts again with the next
        // view.
        viewModel.uiState
            .onEach { state -> HistoryStateRenderer(this)(state) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The app bar is hidden here once.
        if (config?.showHorizontalTabInLibrary == true) {
            binding.appBar.setVisibility(View.GONE)
            // The start-watching button in the empty state is wired only in horizontal-tab mode.
            binding.emptyView.startWatchingBtn.setOnClickListener(NavigationClickListener(this, 1))
        }

        tracker.registerFirstDrawListener(view)
    }

    companion object {
        /**
         * Only non-null values are put into the bundle, so arguments is always set, but it may be
         * empty.
         */
        fun newInstance(
            sourceScreen: String? = null,
            sourceSection: String? = null,
        ): HistoryFragment {
            val fragment = HistoryFragment()
            val bundle = Bundle()
            sourceScreen?.let { bundle.putString("source_screen", it) }
            sourceSection?.let { bundle.putString("source_section", it) }
            fragment.arguments = bundle
            return fragment
        }
    }
}
