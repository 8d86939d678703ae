/*
 * Runs a search screen. It reads its arguments into view-model metadata, styles and wires the
 * SearchView, and sends typed, tapped, submitted or spoken queries through submitSearch to
 * SearchViewModel.startSearch. Text changes are debounced with a java.util.Timer and
 * SearchTimerTask. Voice input goes through an activity-result launcher that writes the recognized
 * phrase back into the SearchView with submit set. Each state from viewModel.uiState is drawn by a
 * SearchStateRenderer built with this fragment. After each render and after scrolling,
 * logItemsViewed sends one item_viewed event per on-screen row that is at least 80 percent visible
 * and not yet marked by its adapter.
 */
package search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.speech.RecognizerIntent
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.elsator.android.R
import com.elsator.android.data.model.SubsRestartPopup
import com.elsator.android.search.filters.FilterChipsAdapter
import com.elsator.android.views.commonAdapter.HomeDataItemAdapter
import com.elsator.android.views.mainActivity.MainActivity
import analytics4.AnalyticsLogger
import app.adapters.HomeDataAdapter
import app.analytics.ViewedItemTracker
import app.analytics2.AppUtils2
import app.container.BaseFragment
import app.model4.ScreenOrigin
import com.elsator.android.databinding.FragmentSearchBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ui.ViewVisibility
import java.util.Locale
import java.util.Timer

class SearchFragment : BaseFragment() {

    /**
     * The viewModels delegate creates the view model lazily on first access, scoped to this
     * fragment, so it outlives the view and configuration changes.
     */
    val viewModel by viewModels<SearchViewModel>()

    /**
     * Copied from MainActivity in onCreateView; stays null when the host activity is any other
     * type.
     */
    var subsRestartPopup: SubsRestartPopup? = null

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSearchBinding

    lateinit var filterChipsAdapter: FilterChipsAdapter
    /**
     * Registered only when config?.enableVoiceSearch is true, so startVoiceSearch may only be
     * reached on that path.
     */
    private lateinit var speechInputLauncher: ActivityResultLauncher<Intent>

    var categorySlug: String? = null
    private var categoryTitle: String? = null
    var searchType: String? = null
    var sourceScreen: String? = "home"

    private val viewVisibilityTracker = ViewVisibility
    var resultsAdapter: HomeDataItemAdapter? = null
    var homeAdapter: HomeDataAdapter? = null
    /**
     * Sent with every search and item_viewed event as it stands, and reset to null by
     * clearResults.
     */
    var searchUuid: Long? = null
    /**
     * Holds at most the one pending debounce; it is cancelled on every text change and in
     * onDestroyView.
     */
    var timer: Timer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        if (activity is MainActivity) {
            subsRestartPopup = (activity as MainActivity).subsRestartPopup
        }
        // Appends on every view creation, so recreating the view adds the SEARCH id again.
        AppUtils2.conversationList.add(ScreenOrigin.SEARCH.id)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The containsKey checks keep the "home" default when the argument is absent; newInstance
        // puts source_screen only for a non-null entryPoint.
        if (arguments?.containsKey(ARG_SEARCH_TYPE) == true) {
            searchType = arguments?.getString(ARG_SEARCH_TYPE)
        }
        if (arguments?.containsKey(ARG_SOURCE_SCREEN) == true) {
            sourceScreen = arguments?.getString(ARG_SOURCE_SCREEN)
        }

        categorySlug = arguments?.getString(ARG_CATEGORY_SLUG)
        categoryTitle = arguments?.getString(ARG_CATEGORY_TITLE)
        val referrer = arguments?.getString("referrer")

        // Falls back to "search" only if sourceScreen ended up null; the mic flag is false when
        // the argument is missing.
        viewModel.searchMetaData = SearchMetaData(
            sourceScreen ?: "search",
            config?.showExploreInHomeSearch == true,
            categoryTitle,
            arguments?.getBoolean(ARG_IS_FROM_MIC) == true
        )
        viewModel.searchQuery = referrer
        AnalyticsLogger.createEvent("search")
            .putParam("status", "search-screen-viewed")
            .putParam("source_screen", sourceScreen)
            .putParam("search_uuid", searchUuid)
            .putParam("is_from_mic", viewModel.isFromMic())
            .send()
        // Swipe-to-refresh stays off until the query text is non-blank, which onQueryTextChange
        // toggles.
        binding.swipeToRefresh.isEnabled = false
        binding.clickView.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }

        // Must be assigned before uiState collection starts, because the first render calls
        // logItemsViewed, which reads selectedFilters.
        filterChipsAdapter = FilterChipsAdapter(FilterClickHandler(this))
        binding.searchFilters.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.searchFilters.adapter = filterChipsAdapter.adapter
        // Collection runs in the view lifecycle scope, so it stops with the view that binding
        // refers to. Each SearchState the view model publishes is drawn by SearchStateRenderer;
        // items already visible are logged right after.
        viewModel.uiState.onEach {
            SearchStateRenderer(it, this).render()
            logItemsViewed()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // onScrolled fires for every scroll delta, and each call launches a coroutine that logs
        // after 500 ms. Overlapping runs are harmless because markViewed makes later passes skip
        // rows already logged. Reaching SCROLL_STATE_IDLE logs at once.
        binding.rcvAll.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(500)
                    logItemsViewed()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    logItemsViewed()
                }
            }
        })
        // Attaches Epoxy's own visibility callbacks to rcvAll, separate from the manual logging in
        // logItemsViewed.
        EpoxyVisibilityTracker().attach(binding.rcvAll)
        if (isAdded && activity != null) {
            // Remove underline
            binding.newSearchView.findViewById<LinearLayout?>(R.id.submit_area)?.background = null
            // search_src_text is the AppCompat SearchView's internal text field; the non-null type
            // means a missing view would throw here.
            val searchEditText = binding.newSearchView.findViewById<AutoCompleteTextView>(R.id.search_src_text)

            searchEditText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.app_text_size_large).toFloat()
            )
            searchEditText.setHintTextColor(Color.parseColor("#805B5B5B"))
            searchEditText.setTextColor(ContextCompat.getColor(AppUtils2.app, R.color.black))
            searchEditText.typeface = ResourcesCompat.getFont(requireActivity(), R.font.notosans_medium)
            searchEditText.isCursorVisible = true

            // The textCursorDrawable setter exists only from API 29, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                searchEditText.textCursorDrawable = null
            }
            searchEditText.requestFocus()
            // Gaining focus marks the view selected; losing focus leaves the selected flag
            // unchanged.
            searchEditText.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                val isFocused = if (!hasFocus) {
                    "unfocused"
                } else {
                    view.isSelected = true
                    "focused"
                }
            }

            // Focus is requested again 100 ms later in the view lifecycle scope, so the request is
            // cancelled if the view is destroyed first. SHOW_IMPLICIT is tried first, and
            // SHOW_FORCED follows only when the IME reports it is not accepting text.
            viewLifecycleOwner.lifecycleScope.launch {
                // Small delay to ensure UI is ready
                delay(100)
                val editText = binding.newSearchView.findViewById<AutoCompleteTextView>(R.id.search_src_text)
                editText.requestFocus()

                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)

                // Fall back to SHOW_FORCED if the keyboard did not open
                if (!imm.isAcceptingText) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
                }
            }
            // With voice enabled the mic click is wired here and again below to the same action.
            // Otherwise the close button clears the text without submitting.
            if (config?.enableVoiceSearch == true) {
                binding.ivSearchMic.setOnClickListener { startVoiceSearch() }
            } else {
                val ivClose = binding.newSearchView.findViewById<ImageView>(R.id.search_close_btn)
                ivClose.setOnClickListener { binding.newSearchView.setQuery("", false) }
                ivClose.setColorFilter(Color.parseColor("#BAB5C6"))
            }
            // Tapping the magnifier submits the current text as conversation 0, after closing the
            // keyboard.
            val ivSearch = binding.newSearchView.findViewById<ImageView>(R.id.search_mag_icon)
            ivSearch.setOnClickListener {
                val query = binding.newSearchView.query
                hideKeyboard()
                submitSearch(query?.toString(), 0)
            }

            binding.newSearchView.setOnQueryTextListener(object :
                SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    hideKeyboard()
                    submitSearch(query, 0)
                    // Returning false lets SearchView run its default submit handling as well.
                    return false
                }

                // Example: typing "a" at t schedules a search for t+500. Typing "b" at t+200
                // cancels that timer and schedules "ab" for t+700, so only "ab" is searched. Blank
                // text cancels the pending search and schedules none. Timer runs the task on its
                // own background thread.
                override fun onQueryTextChange(newText: String?): Boolean {
                    binding.swipeToRefresh.isEnabled = !newText.isNullOrBlank()
                    timer?.cancel()
                    if (!newText.isNullOrBlank()) {
                        // Debounced: only text left unchanged for 500 ms is searched (SearchTimerTask).
                        timer = Timer()
                        timer?.schedule(SearchTimerTask(this@SearchFragment, newText), 500)
                    }
                    return false
                }

            })
        }
        binding.scrollBack.setOnClickListener { hideKeyboard() }
        // Requested on every view creation, independent of any query.
        viewModel.loadExploreFeed()

        if (config?.enableVoiceSearch == true) {
            // post defers the resize until the SearchView has been laid out.
            binding.newSearchView.post {
                // shrink the close button when voice search is enabled
                binding.newSearchView.findViewById<View>(R.id.search_close_btn)?.layoutParams = LinearLayout.LayoutParams(
                    resources.getDimensionPixelSize(R.dimen.no_dp), ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            binding.ivSearchMic.visibility = View.VISIBLE
            binding.verticalLine.visibility = View.VISIBLE
            // increase padding
            binding.newSearchView.setPaddingRelative(0, 0, resources.getDimensionPixelSize(R.dimen._24sdp), 0)

            // On RESULT_OK the first recognized phrase is set with submit true, which goes through
            // onQueryTextSubmit and so hides the keyboard and calls submitSearch(…, 0). Cancelled
            // or empty results change nothing.
            speechInputLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val matches = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                    matches?.getOrNull(0)?.let {
                        binding.newSearchView.setQuery(it, true)
                    }
                }
            }
            binding.ivSearchMic.setOnClickListener { startVoiceSearch() }
        }
    }

    override fun onDestroyView() {
        // Cancelling before the view is destroyed stops a pending debounced search from firing
        // against a view that is gone.
        timer?.cancel()
        timer = null
        super.onDestroyView()
    }

    /**
     * Asks for free-form recognition in the device locale's language tag. If launching throws, for
     * example when no recognizer activity exists, a "not supported" toast is shown instead.
     */
    fun startVoiceSearch() {
        val speechRecognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        speechRecognizerIntent.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.voice_prompt))
        try {
            speechInputLauncher.launch(speechRecognizerIntent)
        } catch (e: Exception) {
            Toast.makeText(requireContext(), R.string.voice_not_support, Toast.LENGTH_SHORT).show()
        }
    }

    fun hideKeyboard() {
        // Acts only while the SearchView holds focus, so a second call in a row does nothing.
        if (binding.newSearchView.hasFocus()) {
            binding.newSearchView.clearFocus()
            AppUtils2.hideKeyboard(requireActivity())
        }
    }

    /**
     * Skipped entirely while the explore feed is shown. The layout manager must be a
     * LinearLayoutManager or the cast throws, and rows are tracked only when the adapter
     * implements ViewedItemTracker. Example: rows 3 to 6 are visible, row 3 is half shown and row
     * 4 is fully shown. Row 3 is skipped unmarked and can be logged on a later pass, while row 4
     * is logged and marked.
     */
    fun logItemsViewed() {
        if (viewModel.uiState.value is SearchState.ExploreResult) return
        val layoutManager = binding.rcvAll.layoutManager as LinearLayoutManager
        val adapter = binding.rcvAll.adapter as? ViewedItemTracker
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        // Returns when no row is laid out, when there is no tracking adapter, or when the range is
        // inverted.
        if (firstVisibleItemPosition == RecyclerView.NO_POSITION ||
            lastVisibleItemPosition == RecyclerView.NO_POSITION || adapter == null || firstVisibleItemPosition > lastVisibleItemPosition
        ) return

        (firstVisibleItemPosition..lastVisibleItemPosition).forEach { position ->
            val event = adapter.getEventData(position)
            // getEventData has already run for this position; rows without a laid-out view are
            // skipped.
            val view = layoutManager.findViewByPosition(position) ?: return@forEach
            if (adapter.isViewed(position)) return@forEach
            // toInt truncates, so 79.9 percent counts as 79 and misses the threshold.
            if (viewVisibilityTracker.visibleHeightPercent(view).toInt() >= 80) {
                AnalyticsLogger.createEvent("item_viewed")
                    .putParam("source_screen", sourceScreen)
                    .putParam("search_query", binding.newSearchView.query?.toString())
                    .putParam("index", position)
                    .putParam(
                        "active_filters",
                        filterChipsAdapter.selectedFilters.map { it.title }.toString()
                    )
                    .putParam(
                        "search_uuid",
                        searchUuid
                    )
                    .putParam("is_from_mic", viewModel.isFromMic())
                    .apply {
                        // The item's own properties are added after the fixed parameters. The row
                        // is marked viewed before send.
                        event.properties.forEach { (key, value) ->
                            putParam(key, value)
                        }
                    }.also { adapter.markViewed(position) }
                    .send()
            }
        }
    }

    fun submitSearch(query: String?, conversationId: Int = 0, filterTag: String? = null) {
        // The empty state is shown whenever there is no results adapter or it holds no items.
        if ((resultsAdapter?.items?.size ?: 0) == 0) {
            binding.uiState.showEmptyState()
        }
        // Only conversation 1 logs a search-query event, and it logs the SearchView's current text
        // rather than the query argument.
        if (conversationId == 1) {
            AnalyticsLogger.createEvent("search")
                .putParam("status", "search-query")
                .putParam("search_query", binding.newSearchView.query?.toString())
                .putParam("source_screen", sourceScreen)
                .putParam("search_uuid", searchUuid)
                .putParam("is_from_mic", viewModel.isFromMic())
                .send()
        }
        // A null query is passed on as an empty string, together with the filters selected at this
        // moment.
        viewModel.startSearch(query.orEmpty(), conversationId, filterChipsAdapter.selectedFilters, filterTag)
    }

    /**
     * Dropping resultsAdapter means the next search result builds a new adapter (SearchStateRenderer).
     */
    fun clearResults() {
        // Clearing the pool drops recycled views created for the old adapter before it is reset
        // and released.
        binding.rcvAll.recycledViewPool.clear()
        resultsAdapter?.reset()
        resultsAdapter = null
        searchUuid = null
    }

    companion object {
        const val TAG = "SearchFragment"

        private const val ARG_SEARCH_TYPE = "search_type"
        private const val ARG_SOURCE_SCREEN = "source_screen"
        private const val ARG_CATEGORY_SLUG = "category_slug"
        private const val ARG_CATEGORY_TITLE = "category_title"
        private const val ARG_IS_FROM_MIC = "is_from_mic"

        /**
         * JvmStatic and JvmOverloads expose a static method with one overload per trailing default
         * to Java callers.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            searchType: String? = null,
            entryPoint: String? = null,
            categorySlug: String? = null,
            categoryTitle: String? = null,
            referrer: String? = null,
            isFromMic: Boolean = false
        ): SearchFragment {
            val fragment = SearchFragment()
            val args = Bundle().apply {
                // searchType is stored only when AppUtils2.isNotNullOrEmpty accepts it; the other
                // optional values just need to be non-null.
                if (AppUtils2.isNotNullOrEmpty(searchType)) {
                    putString(ARG_SEARCH_TYPE, searchType)
                }
                if (entryPoint != null) {
                    putString(ARG_SOURCE_SCREEN, entryPoint)
                }
                if (categorySlug != null) {
                    putString(ARG_CATEGORY_SLUG, categorySlug)
                }
                if (categoryTitle != null) {
                    putString(ARG_CATEGORY_TITLE, categoryTitle)
                }
                // Since referrer and is_from_mic are always put, the bundle is never empty and the
                // arguments are always set.
                putString("referrer", referrer ?: "")
                putBoolean(ARG_IS_FROM_MIC, isFromMic)
            }
            if (!args.isEmpty) {
                fragment.arguments = args
            }
            return fragment
        }
    }
}
