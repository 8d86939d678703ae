/*
 * Runs a search screen where text typed into a SearchView, or spoken through SpeechRecognizer, is
 * debounced by a Timer and then passed to the view model's fetchSearch. Results come back through
 * viewModel.viewState, a flow collected on the view lifecycle, and each state decides what the
 * single RecyclerView rcvAll shows. When the query is blank the fragment asks the view model for
 * its initial state through onUiInitialized, and explore content from that state goes to
 * ExploreItemsAdapter. Query results go to SearchAdapter, so the two adapters take turns owning
 * rcvAll. Result clicks send an EventsManager event, then open another fragment or a dialog, or
 * publish an RxBus event.
 */
package com.elsator.android.views.searchFragment

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.karumi.dexter.PermissionToken
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.SubsRestartPopup
import com.elsator.android.data.model.User
import com.elsator.android.databinding.FragmentSearchBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.enums.ScreenName
import com.elsator.android.manager.EventsManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.DexterUtil
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.base.BaseRecyclerViewFragment
import com.elsator.android.views.categoryItemsFragment.CategoryItemsFragmentV5
import com.elsator.android.views.commonAdapter.ExploreItemsAdapter
import com.elsator.android.views.commonAdapter.ItemDecoration
import com.elsator.android.views.commonAdapter.SearchAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.newAndHot.NewAndHotFragment
import com.elsator.android.views.selfProfile.SelfProfileFragment
import com.elsator.android.views.seriesIntro.SeriesIntroDialogFragment
import com.elsator.android.views.shows.PopularShowsFragment
import com.elsator.android.views.shows.ShowFragment
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SearchFragment : BaseRecyclerViewFragment() {
    /**
     * Fragment-scoped view model; each search, pagination, notification and reset request goes
     * through it, and every visible outcome comes back as a SearchViewState.
     */
    val viewModel: SearchViewModelV1 by viewModels()
    private var isApiCalled = false
    private lateinit var binding: FragmentSearchBinding
    /**
     * Non-null only while query results are on screen; clearSearchResults sets it back to null, so
     * the next SearchResult builds a fresh adapter instead of appending to stale rows.
     */
    var searchAdapter: SearchAdapter? = null
    /**
     * Set by setExploreItemsAdapter and dropped on every query text change, so explore content
     * never sits under typed results.
     */
    var exploreAdapter: ExploreItemsAdapter? = null
    /**
     * Copied from MainActivity in onCreateView; when non-null, a click on a locked series
     * publishes MANDATE_RESTART_POPUP instead of opening the paywall.
     */
    var mandateRestartPopup: SubsRestartPopup? = null
    var isCleared: Boolean = false
    /**
     * Passed to every fetchSearch call; stays null unless the arguments carry "search_type".
     */
    var searchType: String? = null
    /**
     * Sent with analytics events and used when opening series screens; keeps "home" unless the
     * arguments hold "source_screen", and newInstance only stores that key for a non-null value.
     */
    var sourceScreen: String? = "home"
    /**
     * Debounce timer: each text change cancels it and creates a new one, and onDestroyView cancels
     * the last one.
     */
    private var mTimer: Timer? = null
    /**
     * Forwarded unchanged to the first-page search and to every paginated search.
     */
    private var categorySlug: String? = null
    /**
     * Read only to build the search hint.
     */
    private var categoryTitle: String? = null

    /**
     * Created only when voice search is enabled; otherwise it stays null, and the safe calls in
     * startSpeech do nothing.
     */
    var speech: SpeechRecognizer? = null
    /**
     * Built once in initSpeechRecognizer and reused for every startListening call.
     */
    private var recognizerIntent: Intent? = null


    companion object {

        /**
         * Log tag for the speech recognizer callbacks.
         */
        val TAG = "SearchFragment"
        /**
         * Only meaningful values go into the bundle: searchType must pass textIsNotEmpty and the
         * others must be non-null. For example, newInstance(sourceScreen = "profile") stores only
         * "source_screen", so searchType stays null and sourceScreen becomes "profile".
         */
        fun newInstance(
            searchType: String? = null,
            sourceScreen: String? = null,
            categorySlug: String? = null,
            categoryTitle: String? = null
        ): SearchFragment {
            val fragment = SearchFragment()
            val b = Bundle()
            if (CommonUtil.textIsNotEmpty(searchType)) b.putString(
                "search_type",
                searchType
            )
            sourceScreen?.let { b.putString("source_screen", it) }
            categorySlug?.let { b.putString("category_slug", it) }
            categoryTitle?.let { b.putString("category_title", it) }
            // With no values the fragment gets no arguments at all, so onViewCreated skips
            // argument parsing and the field defaults stay.
            if (!b.isEmpty) fragment.arguments = b
            return fragment
        }
    }


    /**
     * Inflates the binding that every other method reads, so nothing below may run before this.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        // Only a MainActivity host supplies the popup; with any other host it stays null and
        // locked series go to the paywall.
        if (activity is MainActivity)
            mandateRestartPopup = (activity as MainActivity).mandateRestartPopup
        // Appends the search screen id to the shared event path each time the view is created,
        // including when it is recreated from the back stack.
        CommonUtil.eventPath.add(ScreenName.SEARCH.id)
        return binding.root
    }

    /**
     * Tears down the view-bound helpers when the view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here stops a pending debounced search from calling getSearches after the view
        // is gone.
        mTimer?.cancel()
        mTimer = null
        speech?.destroy()
    }

    /**
     * Shows the progress state only when no results are listed yet, so loading a later page keeps
     * the current list visible. Results arrive later through viewState, not as a return value. A
     * null term is sent as an empty string.
     */
    fun getSearches(term: String?, pageNo: Int, categorySlug: String?) {
        if (searchAdapter == null || searchAdapter!!.itemCount == 0) binding.uiState.showProgress()
        // Logs the text currently in the search view, which matches term when called from the
        // debounce or pagination paths.
        EventsManager
            .setEventName("search")
            .addProperty("status", "search-query")
            .addProperty("search_query", binding.newSearchView?.query?.toString())
            .addProperty("source_screen", sourceScreen)
            .send()
        viewModel.fetchSearch(term.orEmpty(), pageNo, searchType, categorySlug)

    }

    /**
     * Acts only if the search view holds focus; focus is cleared before the keyboard is hidden.
     */
    private fun hideKeyboard() {
        if (binding.newSearchView.hasFocus()) {
            binding.newSearchView.clearFocus()
            CommonUtil.hideKeyboard(requireActivity())
        }
    }

    /**
     * Removes decoration index 0 first, so calling this again does not stack a second spacing
     * decoration; setSearchAdapter removes it the same way.
     */
    private fun setExploreItemsAdapter() {
        if (binding.rcvAll.itemDecorationCount > 0)
            binding.rcvAll.removeItemDecorationAt(0)

        exploreAdapter = ExploreItemsAdapter(
            requireActivity(),
            "search",
            object : ExploreItemsAdapter.Listener {
                // The slug "new-series" opens NewAndHotFragment; any other slug opens
                // CategoryItemsFragmentV5 with source "category_<slug>", so slug "drama" gives
                // "category_drama".
                override fun onCategoryClick(item: Category, pageType: Int) {
                    EventsManager
                        .setEventName("search")
                        .addProperty("status", "category_clicked")
                        .addProperty("category_slug", item.slug)
                        .addProperty("category_id", item.id)
                        .send()

                    if (item.slug == "new-series") {
                        baseAddFragment(
                            NewAndHotFragment.newInstance("search", "category"),
                            NewAndHotFragment.TAG
                        )

                    } else {
                        baseAddFragment(
                            CategoryItemsFragmentV5.newInstance(
                                item,
                                "search",
                                "category_${item.slug}"
                            ),
                            CategoryItemsFragmentV5.TAG
                        )
                    }
                }

                // Logs the click, then opens the show screen, passing along the section the show
                // came from.
                override fun onShowClick(item: Show, sourceSection: String, position: Int) {
                    EventsManager
                        .setEventName("search")
                        .addProperty("status", "show_clicked")
                        .addProperty("show_slug", item.slug)
                        .addProperty("show_id", item.id)
                        .send()

                    baseAddFragment(
                        ShowFragment.newInstance(item, "search", sourceSection),
                        ShowFragment.TAG
                    )
                }

                // The source becomes "<section>_view_all"; for example, section "trending" gives
                // "trending_view_all".
                override fun onShowViewAllClick(sourceSection: String) {
                    EventsManager
                        .setEventName("search")
                        .addProperty("status", "view_all_clicked")
                        .send()

                    // Open popular shows screen
                    baseAddFragment(
                        PopularShowsFragment.newInstance("search", "${sourceSection}_view_all"),
                        PopularShowsFragment.TAG
                    )
                }
            })
        // Explore uses a plain LinearLayoutManager, while query results use
        // WrapContentLinearLayoutManager.
        binding.rcvAll.layoutManager = LinearLayoutManager(requireActivity())
        binding.rcvAll.adapter = exploreAdapter

        binding.rcvAll.addItemDecoration(
            ItemDecoration(
                0,
                resources.getDimensionPixelSize(R.dimen._20sdp),
                0,
                0,
                0,
                resources.getDimensionPixelSize(R.dimen._20sdp)
            )
        )
    }


    /**
     * Arguments are read first, so the view-event, the collector and the final onUiInitialized
     * call all see the right sourceScreen, searchType and categorySlug.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            if (it.containsKey("search_type")) searchType =
                it.getString("search_type")
            if (it.containsKey("source_screen")) sourceScreen =
                it.getString("source_screen")
            // Read without a containsKey check; a missing key leaves the field null.
            categorySlug = it.getString("category_slug")
            categoryTitle = it.getString("category_title")
            // With a title, the hint reads like "Search in Comedy".
            categoryTitle?.let { ct ->
                binding.newSearchView.queryHint = "Search in $ct"
            }
        }
        EventsManager
            .setEventName("search")
            .addProperty("status", "search-screen-viewed")
            .addProperty("source_screen", sourceScreen)
            .send()

        // Pull-to-refresh stays off on this screen.
        binding.swipeToRefresh.isEnabled = false

        // Tapping this view only dismisses the keyboard.
        binding.clickView.setOnClickListener {
            CommonUtil.hideKeyboard(requireActivity())
        }
        // The collector runs in the view lifecycle scope, so it stops when the view is destroyed.
        // Every emission first hides the uiState overlay, and then the branch decides what to
        // show. It is started before onUiInitialized is called at the end of this method.
        viewModel.viewState.onEach { state ->
            binding.uiState.hideThis()
            when (state) {
                is SearchViewState.NoNetwork -> {
                    // NoNetwork, Empty and Error all drop query results and hide the list; they
                    // differ only in which uiState panel appears.
                    clearSearchResults()
                    binding.rcvAll.visibility = View.GONE
                    binding.uiState.showNoNetWorkState()
                }

                is SearchViewState.Empty -> {
                    clearSearchResults()
                    binding.rcvAll.visibility = View.GONE
                    // subtitle is a string resource id resolved here, while title is used as
                    // given.
                    binding.uiState.showEmptyState(
                        state.title,
                        getString(state.subtitle)
                    )
                }

                is SearchViewState.Error -> {
                    clearSearchResults()
                    binding.rcvAll.visibility = View.GONE
                    // The same message fills both the title and the subtitle of the error panel.
                    binding.uiState.showApiErrorState(
                        state.message,
                        state.message
                    )
                }

                is SearchViewState.SearchResult -> {
                    binding.rcvAll.visibility = View.VISIBLE
                    binding.uiState.hideThis()

                    // Results that arrive while the box is blank, for example after the user
                    // cleared it, are not shown; the view model is asked for the initial state
                    // again.
                    if (binding.newSearchView?.query.isNullOrBlank()) {
                        viewModel.onUiInitialized(userConfig?.showExploreInSearch ?: false)
                    } else {
                        // The first page after any text change finds searchAdapter null and builds
                        // it; later pages append to the same adapter.
                        if (searchAdapter == null) {
                            setSearchAdapter()
                        }
                        searchAdapter?.addItems(state.items, state.hasMore, state.items.size)
                    }
                }

                is SearchViewState.ExploreResult -> {
                    binding.rcvAll.visibility = View.VISIBLE
                    binding.uiState.hideThis()
                    if (searchAdapter == null)
                        setExploreItemsAdapter()
                    // Hands the explore items and the hasMore flag to the explore adapter.
                    exploreAdapter?.addData(state.items, state.hasMore)
                }

                is SearchViewState.SendNotificationResult -> {
                    // Answers onNotification, which calls sendNotificationV1; the server message
                    // is shown as a toast.
                    binding.uiState.hideThis()
                    showToast(state.response.message!!, 0)
                }

                SearchViewState.Loading -> binding.uiState.showProgress()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Styles the search bar and wires its listeners before voice search is set up.
        setSearchBar()
        // With voice search on, the mic shows beside the search bar and its tap starts listening.
        if (userConfig?.enableVoiceSearch == true) {
            binding.ivSearchMic.visibility = View.VISIBLE
            binding.verticalLine.visibility = View.VISIBLE
            // Builds the recognizer and its intent before the mic listener can call startSpeech.
            initSpeechRecognizer()
            binding.ivSearchMic.setOnClickListener { startSpeech() }
        }
        // Requests the initial blank-query state; when there is no user config, explore is treated
        // as off.
        viewModel.onUiInitialized(userConfig?.showExploreInSearch ?: false)
    }


    /**
     * Restyles the views inside the appcompat SearchView, found by their ids, and wires the close,
     * back and query listeners. It returns early when the fragment is not attached.
     */
    private fun setSearchBar() {
        if (!isAdded || activity == null) return

        val mSearchLayout =
            binding.newSearchView.findViewById<LinearLayout>(R.id.submit_area)
        // Removes the background of the submit area.
        mSearchLayout?.background = null

        val autoCompleteTextView =
            binding.newSearchView.findViewById<AutoCompleteTextView>(R.id.search_src_text)
        // The text size is read as pixels from a dimension resource, hence COMPLEX_UNIT_PX.
        autoCompleteTextView!!.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimensionPixelSize(R.dimen.app_text_size_large).toFloat()
        )

        autoCompleteTextView!!.setHintTextColor(Color.parseColor("#805B5B5B"))
        autoCompleteTextView!!.setTextColor(CommonUtil.getColorFromAttr(R.color.black))
        autoCompleteTextView!!.typeface = ResourcesCompat.getFont(
            requireActivity(),
            R.font.notosans_medium
        )
        autoCompleteTextView!!.isCursorVisible = true
        // The textCursorDrawable setter exists only from API 29, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            autoCompleteTextView!!.textCursorDrawable = null
        }
        // Focus is requested before the focus listener is attached, so this first focus does not
        // hide the keyboard. After that, any focus change, gained or lost, hides the keyboard.
        autoCompleteTextView!!.requestFocus()
        autoCompleteTextView!!.setOnFocusChangeListener { v, _ ->
            CommonUtil.hideKeyboard(v!!)
        }

        // Open keyboard with delay
        Handler().postDelayed({
            // The Handler is created on the main thread here, so this runs on the main looper.
            CommonUtil.showKeyboard(requireContext())
        }, 300)
        val mCloseButton = binding.newSearchView.findViewById<ImageView>(R.id.search_close_btn)
        // The event is sent before the query is cleared, so it records the text being removed.
        // setQuery("", false) fires onQueryTextChange with blank text, which cancels any pending
        // search and schedules none. onSearchResultsCleared then supplies the blank-query state.
        mCloseButton!!.setOnClickListener {
            isCleared = true
            EventsManager
                .setEventName("search")
                .addProperty("status", "search-clear-clicked")
                .addProperty("search_query", binding.newSearchView?.query?.toString())
                .addProperty("source_screen", sourceScreen)
                .send()
            clearSearchResults()
            binding.newSearchView.clearFocus()
            binding.newSearchView.setQuery("", false)
            viewModel.onSearchResultsCleared(userConfig?.showExploreInSearch ?: false)
        }
        // Tints the close icon.
        mCloseButton!!.setColorFilter(Color.parseColor("#BAB5C6"))
        val mSearchBackButton =
            binding.newSearchView.findViewById<ImageView>(R.id.search_mag_icon)

        // The magnifier icon acts as a back button: it logs, hides the keyboard and pops this
        // fragment.
        mSearchBackButton!!.setOnClickListener {
            EventsManager
                .setEventName("search")
                .addProperty("status", "search-back-clicked")
                .addProperty("search_query", binding.newSearchView?.query?.toString())
                .addProperty("source_screen", sourceScreen)
                .send()
            CommonUtil.hideKeyboard(requireContext())
            popBackStack()
        }
        binding.newSearchView.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            // Submitting only logs and hides the keyboard, because the search itself comes from
            // the debounce in onQueryTextChange. Returning true marks the submit as handled.
            override fun onQueryTextSubmit(query: String?): Boolean {
                EventsManager
                    .setEventName("search")
                    .addProperty("status", "search-submit-clicked")
                    .addProperty("query", query)
                    .send()
                hideKeyboard()
                return true
            }

            // Example: typing "ca" then "cat" within 500 ms cancels the first task, and 500 ms
            // after "cat" getSearches("cat", 1, categorySlug) runs. Stopping at "ca" runs
            // onUiInitialized instead, and a blank query schedules nothing.
            override fun onQueryTextChange(query: String?): Boolean {
                query?.let {
                    if (it.isNotEmpty())
                        // Non-empty text drops the previous results so the next page-1
                        // SearchResult starts a new list; empty text leaves them for the close
                        // button or the view model to handle.
                        clearSearchResults()
                }
                Log.d("onQueryTextChange", "-----------1")
                mTimer?.cancel()
                mTimer = Timer()

                // Explore content is removed on any text change, including an empty one, and the
                // list is detached so its rows stop showing.
                if (exploreAdapter != null) {
                    binding.rcvAll.recycledViewPool.clear()
                    exploreAdapter?.clearData()
                    binding.rcvAll.adapter = null
                    exploreAdapter = null
                }

                if (!query.isNullOrBlank()) {

                    // Search 500 ms after the last text change
                    mTimer?.schedule(object : TimerTask() {
                        override fun run() {
                            // TimerTask runs on the Timer's own thread, so the attachment check
                            // happens there and all view and view-model work is posted to the UI
                            // thread.
                            if (isAdded) {
                                activity?.runOnUiThread {
                                    // Uses the query captured at this keystroke, not the text read
                                    // from the view when the task fires.
                                    val term = query ?: ""
                                    if (term.isNotBlank() && term.length > 2) {
                                        getSearches(term, 1, categorySlug)
                                    } else {
                                        viewModel.onUiInitialized(userConfig?.showExploreInSearch ?: false)
                                    }
                                }
                            }
                        }
                    }, 500)
                }

                return false
            }
        })
    }

    /**
     * Clearing the recycled view pool keeps rows built for the dropped adapter from being reused
     * by the next one. rcvAll keeps the emptied adapter attached until a setter installs a new
     * one.
     */
    fun clearSearchResults() {
        binding.rcvAll.recycledViewPool.clear()
        searchAdapter?.clearData()
        searchAdapter = null
    }

    /**
     * Most callbacks only log. onError stops listening and logs a readable reason, and onResults
     * puts the best match into the search box.
     */
    fun initSpeechRecognizer() {
        speech = SpeechRecognizer.createSpeechRecognizer(requireContext())
        speech?.apply {
            setRecognitionListener(object : RecognitionListener {
                override fun onReadyForSpeech(params: Bundle?) {
                    Log.d(TAG, "onReadyForSpeech")
                }

                override fun onBeginningOfSpeech() {
                    Log.d(TAG, "onBeginningOfSpeech")
                }

                override fun onRmsChanged(rmsdB: Float) {
                    Log.d(TAG, "onRmsChanged")
                }

                override fun onBufferReceived(buffer: ByteArray?) {
                    Log.d(TAG, "onBufferReceived")
                }

                override fun onEndOfSpeech() {
                    Log.d(TAG, "onEndOfSpeech")
                }

                override fun onError(errorCode: Int) {
                    val errorMessage: String = getErrorText(errorCode)
                    speech?.stopListening()
                    Log.d(TAG, "onError $errorMessage")
                }

                override fun onResults(results: Bundle?) {
                    Log.d(TAG, "onResults")
                    // A null bundle or a missing key gives an empty list, and then nothing
                    // changes.
                    val matches: ArrayList<String> =
                        results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                            ?: arrayListOf()
                    if (matches.size > 0) {
                        // Submitting sets the text, which fires onQueryTextChange and so the
                        // debounced search, and then fires onQueryTextSubmit, which logs and hides
                        // the keyboard.
                        binding.newSearchView.setQuery(matches[0], true)
                    }
                }

                override fun onPartialResults(partialResults: Bundle?) {
                    Log.d(TAG, "onPartialResults")
                }

                override fun onEvent(eventType: Int, params: Bundle?) {
                    Log.d(TAG, "onEvent")
                }

            })
        }

        // Asks for free-form recognition with up to 3 results; only the first result is used in
        // onResults.
        recognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, Locale.getDefault()
            )
        }

        recognizerIntent?.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )
        recognizerIntent?.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3)
    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * Checks RECORD_AUDIO through DexterUtil before listening. If voice search is off, speech is
     * null and a grant does nothing.
     */
    fun startSpeech() {
        DexterUtil.with(
            requireActivity(), Manifest.permission.RECORD_AUDIO
        ).setListener(object :
            DexterUtil.DexterUtilListener {
            override fun permissionGranted() {

                speech?.startListening(recognizerIntent)
            }

            // The permission dialog appears only when the listener receives a non-null token.
            override fun permissionDenied(token: PermissionToken?) {
                token?.let {
                    showPermissionRequiredDialog("Permission required to access this feature")
                }
            }

        }).check()
    }

    /**
     * Removes the explore decoration and adds none, so query results have no extra spacing.
     */
    fun setSearchAdapter() {
        if (binding.rcvAll.itemDecorationCount > 0)
            binding.rcvAll.removeItemDecorationAt(0)
        searchAdapter = SearchAdapter(requireContext(), object : SearchAdapter.Listener {
            // Hides the keyboard, then handles Series and User items; any other item type is
            // ignored after the keyboard is hidden.
            override fun onItemClick(position: Int, item: Any) {
                hideKeyboard()

                when (item) {
                    is Series -> {
                        EventsManager.setEventName("search")
                            .addProperty("status", "result-clicked")
                            .addProperty("series_id", item.id)
                            .addProperty("series_title", item.title)
                            .addProperty("series_slug", item.slug)
                            .addProperty("search_query", binding.newSearchView?.query?.toString())
                            .addProperty("source_screen", sourceScreen)
                            .send()
                        // An unlocked series opens the intro bottom sheet unless the config is
                        // missing or hideSeriesBottomSheet is true; in those cases the player
                        // opens directly.
                        if (!item.isLocked) {
                            if (userConfig != null && !userConfig!!.hideSeriesBottomSheet) {
                                SeriesIntroDialogFragment.newInstance(
                                    item,
                                    sourceScreen,
                                    "search",
                                    binding.newSearchView?.query?.toString()
                                ).show(
                                    parentFragmentManager,
                                    SeriesIntroDialogFragment.TAG
                                )
                            } else {
                                addSeriesPlayerFragment(
                                    item,
                                    source = sourceScreen,
                                    "search",
                                    binding.newSearchView?.query?.toString()
                                )
                            }
                        } else {
                            // For a locked series, the presence of the MainActivity popup decides
                            // between publishing the popup event, with source falling back to
                            // "home", and opening the paywall.
                            if (mandateRestartPopup != null)
                                RxBus.publish(
                                    RxEvent.Action(
                                        RxEventType.MANDATE_RESTART_POPUP,
                                        sourceScreen ?: "home",
                                        "search",
                                        "search",
                                        item
                                    )
                                )
                            else {
                                addPaywallFragment(
                                    item,
                                    sourceScreen,
                                    "search",
                                    null,
                                    null
                                )
                            }
                        }
                    }

                    is User -> {
                        EventsManager.setEventName("search")
                            .addProperty("status", "result-clicked")
                            .addProperty("other_user_id", item.id)
                            .addProperty("search_query", binding.newSearchView?.query?.toString())
                            .addProperty("source_screen", sourceScreen)
                            .send()
                        baseAddFragment(SelfProfileFragment.newInstance(item), SelfProfileFragment.TAG)
                    }
                }
            }

            // The outcome comes back as SendNotificationResult and shows as a toast.
            override fun onNotification(position: Int, item: Series) {
                viewModel.sendNotificationV1(item)
            }

            // Re-reads the query from the view and applies the same more-than-two-characters rule
            // as the debounce, so a query cut down to two characters stops loading pages.
            override fun onPagination(position: Int, nextPageNo: Int) {
                binding.newSearchView.query?.toString()?.let { query ->
                    if (query.isNotBlank() && query.length > 2)
                        getSearches(query, nextPageNo, categorySlug)
                }
            }

            // The event is sent even when the series has no creator, but the profile opens only
            // when a creator exists.
            override fun onProfileClick(position: Int, item: Series) {
                EventsManager.setEventName("search")
                    .addProperty("status", "result-clicked")
                    .addProperty("series_id", item.id)
                    .addProperty("series_slug", item.slug)
                    .addProperty("series_title", item.title)
                    .addProperty("other_user_id", item.creator?.id)
                    .addProperty("search_query", binding.newSearchView?.query?.toString())
                    .addProperty("source_screen", sourceScreen)
                    .send()
                item.creator?.let { creator ->
                    baseAddFragment(
                        SelfProfileFragment.newInstance(creator),
                        SelfProfileFragment.TAG
                    )
                }
                hideKeyboard()
            }

            override fun onScrollBack(nestedScroll: Boolean) {

            }
        })
        binding.rcvAll.layoutManager = WrapContentLinearLayoutManager(requireContext())
        binding.rcvAll.adapter = searchAdapter
    }


    /**
     * Maps SpeechRecognizer error codes to the text logged in onError; unknown codes get the
     * generic retry message.
     */
    fun getErrorText(errorCode: Int): String {
        return when (errorCode) {
            SpeechRecognizer.ERROR_AUDIO -> "Audio recording error"
            SpeechRecognizer.ERROR_CLIENT -> "Client side error"
            SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> "Insufficient permissions"
            SpeechRecognizer.ERROR_NETWORK -> "Network error"
            SpeechRecognizer.ERROR_NETWORK_TIMEOUT -> "Network timeout"
            SpeechRecognizer.ERROR_NO_MATCH -> "No match"
            SpeechRecognizer.ERROR_RECOGNIZER_BUSY -> "RecognitionService busy"
            SpeechRecognizer.ERROR_SERVER -> "error from server"
            SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> "No speech input"
            else -> "Didn't understand, please try again."
        }
    }

    fun speakOut() {}
}
