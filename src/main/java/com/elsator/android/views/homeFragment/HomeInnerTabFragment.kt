/*
 * Hosts one tab of the home screen: it loads page one of the tab's feed through HomePresenter,
 * picking the request by the tab slug, and takes the answers back through the HomeViewListener
 * callbacks. Those callbacks fill a CommonSeriesAdapter, show shimmer, empty or error states,
 * forward a renewal strip to the parent HomeFragment, show a premium call-to-action card and may
 * open a one-time welcome-back bottom sheet. Inline video rows (HomeFeedVideosView) are started
 * only after the list settles and a row stays more than 60% visible for delayMillis, and they are
 * stopped on pause or when scrolled below 60%. The order matters: onViewCreated must set tab,
 * viewModel, adapter and the list before onResume, which loads data only while the fragment is
 * visible. Shared flags (isFirstVisit, needsReload, hasLoaded, playbackEnabled) and a single
 * pending scrollJob tie the lifecycle, loading and playback paths together.
 */
package com.elsator.android.views.homeFragment

import analytics4.AnalyticsLogger
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.OptIn
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.container.HomeBackStackListener
import app.container.FragmentViewModelFactory2
import app.container.PremiumListFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.HomeAllResponse
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.ElsatorTab
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SubsRestartPopup
import com.elsator.android.home.HomeFeedVideosView
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.commonAdapter.CommonSeriesAdapter
import com.elsator.android.views.commonAdapter.SeriesAdapter3
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.widgets.MultiTypeRecyclerView
import app.analytics2.AppUtils2
import app.shows.AppDispatchers
import com.elsator.android.databinding.BsDialogNudgeSeriesBinding
import com.elsator.android.databinding.FragmentHomeInnerLayoutBinding
import app.adapters.SpacingItemDecoration
import app.serverconfig.ErrorCode
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import app.home.listeners.HomeErrorRetryListener
import app.home.listeners.HomeItemClickHandler
import app.home.listeners.HomeScrollListener
import app.home.listeners.HomeScrollListener2
import app.home.listeners.SeriesIntroAttachListener
import app.home.listeners.SlowSmoothScroller
import app.home.listeners.WelcomeNudgeClickListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.perf.ScreenLoadTracer
import app.perf.ScreenName
import app.perf.ScreenReadyTrace
import playback.VideoPlaybackController
import app.preferences.AppPrefs
import tracking.ScrollTracker
import kotlin.jvm.internal.Ref
import kotlin.math.min

/**
 * Implements HomeModule.HomeViewListener so the presenter can hand back results and failures;
 * every callback that touches the UI first checks that the activity exists, is not finishing and
 * the fragment is added, because binding belongs to a view that may already be gone.
 */
@OptIn(markerClass = [UnstableApi::class])
class HomeInnerTabFragment : PremiumListFragment(), HomeModule.HomeViewListener {

    companion object Factory {
        /**
         * The tab is stored as a Parcelable under the key "tab"; onViewCreated reads the same key
         * back, so both places must keep the key in step.
         */
        fun newInstance(elsatorTab: ElsatorTab): HomeInnerTabFragment {
            return HomeInnerTabFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("tab", elsatorTab)
                }
            }
        }

        /**
         * Only ever stops playback, and only for a row that is playing and has dropped below 60%
         * visible; starting again is left to checkPlayableOnIdle once scrolling stops. Example: a
         * 400 px row with 200 px on screen is 50%, so it is disabled.
         */
        @JvmStatic
        fun onFeedScrolled(view: HomeFeedVideosView, position: Int) {
            val percentage = visiblePercentage(view)
            Log.d("HomeFeedVideos", "HomeInnerTabFragment: onScrolled: HomeFeedVideosView @Position: $position percentage=$percentage")
            if (view.playbackEnabled && percentage < 60.0) {
                Log.d("HomeFeedVideos", "HomeInnerTabFragment: onScrolled: disablePlayback @Position: $position")
                view.disablePlayback()
            }
        }

        /**
         * Visible part of the row as a percentage of its measured height, or 0.0 when
         * getLocalVisibleRect reports the view fully clipped. Example: a 300 px visible rect on a
         * 500 px row gives 60.0, which the strict "> 60.0" checks elsewhere still reject.
         */
        @JvmStatic
        fun visiblePercentage(view: HomeFeedVideosView): Double {
            val rect = Rect()
            val isLocallyVisible = view.getLocalVisibleRect(rect)
            val percentage = rect.height().toDouble() / view.measuredHeight * 100
            if (isLocallyVisible) {
                return percentage
            }
            return 0.0
        }

        /**
         * Inclusive range of adapter positions the LinearLayoutManager reports on screen. Example:
         * first 3 and last 5 give [3, 4, 5]. An empty list comes back when the manager is not
         * linear or when either bound is -1, which happens when nothing is laid out.
         */
        @JvmStatic
        fun visibleItemPositions(recyclerView: MultiTypeRecyclerView): List<Int> {
            val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return emptyList()
            val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
            if (firstVisibleItemPosition != -1 && lastVisibleItemPosition != -1) {
                return (firstVisibleItemPosition..lastVisibleItemPosition).toList()
            }
            return emptyList()
        }

        /**
         * Prefers a SlowSmoothScroller aimed at the target through the LinearLayoutManager. It
         * falls back to the RecyclerView's default smooth scroll when the manager is not linear or
         * when starting the custom scroller throws.
         */
        @JvmStatic
        fun smoothScrollTo(recyclerView: MultiTypeRecyclerView, position: Int) {
            try {
                val manager = recyclerView.layoutManager as? LinearLayoutManager
                if (manager != null) {
                    val scroller = SlowSmoothScroller(recyclerView.context)
                    scroller.targetPosition = position
                    manager.startSmoothScroll(scroller)
                    return
                }
                recyclerView.smoothScrollToPosition(position)
            } catch (e: Exception) {
                recyclerView.smoothScrollToPosition(position)
            }
        }
    }

    /**
     * Pulses the item at position: it scales to 1.1, fades to 0.8 alpha and tilts 2 degrees over
     * 300 ms, then animates back to its saved scale and rotation at alpha 1.0. Nothing happens
     * when the position is not laid out, because findViewByPosition returns null for it.
     */
    fun highlightItem(recyclerView: RecyclerView, position: Int) {
        try {
            val itemView = recyclerView.layoutManager?.findViewByPosition(position)
            if (itemView != null) {
                val scaleX = itemView.scaleX
                val scaleY = itemView.scaleY
                itemView.alpha
                val rotation = itemView.rotation
                itemView.animate().scaleX(1.1f).scaleY(1.1f).alpha(0.8f).rotation(2.0f).setDuration(300L)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .withEndAction {
                        itemView.animate().scaleX(scaleX).scaleY(scaleY).alpha(1.0f).rotation(rotation)
                            .setDuration(300L).start()
                    }
                    .start()
                // The previous background drawable is kept and put back 800 ms later through the
                // main looper, so the colored flash lasts longer than the scale animation. Any
                // exception here is swallowed, so a failed highlight never reaches the caller.
                val background = itemView.background
                itemView.background = ColorDrawable(Color.parseColor("#80FFD700"))
                Handler(Looper.getMainLooper()).postDelayed({ itemView.background = background }, 800L)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Finds a child tagged "scroll_progress" inside the list, fades it out over 200 ms and sets it
     * GONE when the fade ends, so it stops taking layout space. Nothing happens when no view
     * carries that tag.
     */
    fun hideScrollProgress(recyclerView: RecyclerView) {
        try {
            val progressView = recyclerView.findViewWithTag<View>("scroll_progress")
            progressView?.animate()?.alpha(0.0f)?.setDuration(200L)
                ?.withEndAction { progressView.visibility = View.GONE }?.start()
        } catch (_: Exception) {
        }
    }

    /**
     * Shows the progress view only when the target differs from the first visible position.
     * Without a LinearLayoutManager the first position counts as 0, so a target of 0 shows
     * nothing. Example: first visible 4 and target 10 gives 6, so the view fades in.
     */
    fun showScrollProgress(recyclerView: RecyclerView, position: Int) {
        try {
            val manager = recyclerView.layoutManager as? LinearLayoutManager
            if (position - (manager?.findFirstVisibleItemPosition() ?: 0) != 0) {
                val progressView = recyclerView.findViewWithTag<View>("scroll_progress")
                if (progressView != null) {
                    progressView.visibility = View.VISIBLE
                    progressView.animate().alpha(1.0f).setDuration(200L).start()
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * The screen-load trace starts at attach, before any view exists; onViewCreated later
     * registers the first-draw listener on the same screenLogger.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        screenLogger.startTrace()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit and first assigned here, so any method that reads it (playback,
        // loading state, callbacks) must not run before onCreateView.
        binding = FragmentHomeInnerLayoutBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * The presenter is released only when the fragment itself is destroyed, not when just its view
     * goes away, so a view rebuilt from the back stack reuses the same ViewModelProvider-scoped
     * presenter.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel?.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the flag makes the next visible onResume with the new view request page one
        // again, which the new, empty adapter needs.
        isFirstVisit = false
    }

    override fun onPause() {
        super.onPause()
        // When isInPipMode() is true the fragment can pause while still on screen, so playback
        // state is left as it is.
        if (isInPipMode()) return
        Log.d("HomeFeedVideos", "HomeInnerTabFragment: onPause disable playback")
        disablePlayback()
        Log.d("isVisible", "onPause ${tab?.slug} true")
    }

    override fun onResume() {
        super.onResume()
        Log.d("App_Open", "-----17")
        if (isInPipMode()) return
        // Playback is not enabled while AppUtils2.isFirstLaunch is true. The loading below still
        // runs.
        if (!AppUtils2.isFirstLaunch) {
            Log.d("HomeFeedVideos", "HomeInnerTabFragment: onResume enable playback")
            enablePlayback()
        }
        // isVisible is false for a tab that is added but not shown, so a hidden tab neither loads
        // nor logs a view event.
        if (isVisible) {
            Log.d("App_Open", "-----18")
            // Runs once per view instance. isFirstVisit is set at the end and cleared in
            // onDestroyView. This first load of page 1 stands for any pending reload.
            if (!isFirstVisit) {
                needsReload = false
                setLoadingState(true)
                Log.d("firebaseperformance", "starttrace !isFirstTimeVisible")
                trackTab(tab?.slug ?: "")
                val slug = tab?.slug
                // Slugs are compared ignoring case. "home" and "all" take getHomeData with false
                // as the second argument, "for-you-tab" takes getForYouData, and any other slug is
                // sent to getTabData as is.
                when {
                    slug.equals("home", ignoreCase = true) || slug.equals("all", ignoreCase = true) ->
                        viewModel?.getHomeData(1, false)
                    slug.equals("for-you-tab", ignoreCase = true) -> viewModel?.getForYouData(1)
                    else -> viewModel?.getTabData(1, tab?.slug!!)
                }

                // Logged once per view instance, together with the first load, because it sits
                // inside the isFirstVisit guard.
                val evt1 = AnalyticsLogger.event("home_screen_tab_viewed")
                evt1.put("tab", tab?.slug)
                evt1.send()
                isFirstVisit = true
            }
            // needsReload is set by any RxEvent on RxBus and is acted on only here, on a resume
            // while visible. Cached items and the shown rows are dropped before page 1 is requested
            // again, so its answer replaces the rows.
            if (needsReload) {
                needsReload = false
                cachedItems.clear()
                adapter?.reset()
                binding.swipeToRefresh.isRefreshing = false
                setLoadingState(true)
                Log.d("firebaseperformance", "starttrace reloadPageAgain")
                trackTab(tab?.slug ?: "")
                val slug = tab?.slug
                when {
                    slug.equals("home", ignoreCase = true) || slug.equals("all", ignoreCase = true) ->
                        viewModel?.getHomeData(1, false)
                    slug.equals("for-you-tab", ignoreCase = true) -> viewModel?.getForYouData(1)
                    else -> viewModel?.getTabData(1, tab?.slug!!)
                }
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Takes the tab written by newInstance; without that argument tab stays null and the slug
        // checks below all miss.
        if (arguments != null && requireArguments().containsKey("tab")) {
            tab = arguments?.getParcelable("tab")
        }
        // A fresh ScreenReadyTrace for each view. trackTab starts it before a request, and the
        // success and failure callbacks stop it with "success" or "failure".
        screenTracker = ScreenReadyTrace(ScreenName.HomeInnerTab)

        if (activity is MainActivity) {
            subsRestartPopup = (activity as MainActivity).subsRestartPopup
        }
        // The provider is scoped to this fragment and built with FragmentViewModelFactory2(this),
        // so the same HomePresenter comes back across view re-creation for as long as the fragment
        // lives.
        viewModel = ViewModelProvider(this, FragmentViewModelFactory2(this)).get(HomePresenter::class.java)
        val appConfig = AppPrefs.getConfig()
        // Only a config flag that is explicitly true turns the premium icon on; a missing config
        // counts as false.
        val premiumIcon = appConfig?.enablePremiumIconExperiment == true
        adapter = CommonSeriesAdapter(
            requireActivity(), user, HomeItemClickHandler(this, appConfig), viewLifecycleOwner, premiumIcon
        ).apply {
            this.config = appConfig
        }

        // disablePlayback and checkPlayableOnIdle cast this list's layout manager to
        // LinearLayoutManager without a check, so the manager set here has to be one.
        // HomeScrollListener2 receives the fragment itself so scroll events can reach the playback
        // methods.
        binding.rcvAll.apply {
            layoutManager = WrapContentLinearLayoutManager(requireActivity())
            addItemDecoration(
                SpacingItemDecoration(
                    0, 0, 0, this@HomeInnerTabFragment.resources.getDimensionPixelSize(R.dimen.space_12), 0, 0
                )
            )
            adapter = this@HomeInnerTabFragment.adapter
            addOnScrollListener(HomeScrollListener2(this@HomeInnerTabFragment))
            addOnScrollListener(ScrollTracker())
        }

        // The retry button in the state view is routed through HomeErrorRetryListener with this
        // fragment.
        binding.states.setListener(HomeErrorRetryListener(this))

        // premiumPlan is set only in onHomeDataLoaded, so a tap before a plan has arrived passes
        // null.
        binding.buyNowCard.setOnClickListener { openPlayBillingOrPaymentScreen(premiumPlan) }
        // Any RxEvent on the bus only sets needsReload; the reload itself waits for the next
        // visible onResume. The subscription is added to the module's disposable and is also
        // disposed on the view's ON_DESTROY, so rebuilt views do not pile up subscribers. When the
        // module or its disposable is null, no subscription is made.
        viewModel?.module?.getDisposable()?.let { disposable ->
            val subscription = RxBus.listen(RxEvent::class.java).subscribe { needsReload = true }
            disposable.add(subscription)
            viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) subscription.dispose()
            })
        }

        // Scrolling back to the top uses the RecyclerView's default smooth scroll, not the slower
        // scroller used by smoothScrollTo.
        binding.scrollBack.setOnClickListener { binding.rcvAll.smoothScrollToPosition(0) }

        observeScroll(binding.rcvAll)

        // Pull-to-refresh goes through refreshTab and tags the analytics event with
        // "pull_to_refresh".
        binding.swipeToRefresh.setOnRefreshListener { refreshTab("pull_to_refresh") }

        // With the search bar shown on home, the root gets a top padding of _20sdp (0 if the
        // context is already gone) so content sits below it.
        if (config?.showSearchBarInHome == true) {
            binding.root.setPadding(
                0,
                context?.resources?.getDimensionPixelSize(R.dimen._20sdp) ?: 0,
                0,
                0
            )
        }

        // The listener lives on the parent's fragment manager, which outlives this view. The
        // manager is captured so the removal on ON_DESTROY targets the same manager the listener
        // was added to.
        val attachManager = parentFragmentManager
        val attachListener = SeriesIntroAttachListener(this)
        attachManager.addFragmentOnAttachListener(attachListener)
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) attachManager.removeFragmentOnAttachListener(attachListener)
        })

        viewLifecycleOwner.lifecycleScope.launch {
        }

        // Hooks the tracer started in onAttach to the first draw of this view.
        screenLogger.registerFirstDrawListener(view)

        // Only when the main pager currently shows the home nav position is a back-stack listener
        // added to the home tab's child manager. On each back-stack change it enables or disables
        // playback by isVisible, and it is removed when this view is destroyed.
        if (activity is MainActivity) {
            val mainActivity = activity as MainActivity
            val changeListener = {
                if (isVisible) enablePlayback() else disablePlayback()
            }
            val currentItem = mainActivity.binding.viewPager.currentItem
            val homeItemPosition = mainActivity.navPositionMap[R.id.nav_home]
            if (homeItemPosition != null && currentItem == homeItemPosition) {
                mainActivity.homeTabFragment?.let { homeTab ->
                    val childManager = homeTab.childFragmentManager
                    val backStackListener = HomeBackStackListener(homeTab, changeListener)
                    childManager.addOnBackStackChangedListener(backStackListener)
                    viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                        if (event == Lifecycle.Event.ON_DESTROY) childManager.removeOnBackStackChangedListener(backStackListener)
                    })
                }
            }
        }

    }

    /**
     * The activity and attachment check wraps all list and card updates. The refreshMessage block
     * at the end sits outside that check and runs in either case.
     */
    override fun onHomeDataLoaded(response: HomeAllResponse) {
        val activity = activity
        if (activity != null && !activity.isFinishing && isAdded) {
            (activity as? MainActivity)?.onHomeLoaded()
            setLoadingState(false)
            binding.states.visibility = View.GONE

            // The renewal strip goes to the parent only when the parent is a HomeFragment;
            // otherwise it is ignored.
            if (parentFragment is HomeFragment && response.renewalStrip != null) {
                (parentFragment as HomeFragment).setRenewalStrip(response.renewalStrip)
            }

            // A non-empty page is appended. The welcome-back check runs only when the adapter is
            // still empty, so only for the first page shown in this view.
            if (!response.items.isNullOrEmpty()) {
                val currentAdapter = adapter
                // The loop looks for the first "top_10" item with series, and shows the nudge only
                // when the config enables it, the stored preference is still false and
                // MainActivity is not already showing one. The break stops after a single nudge.
                if (currentAdapter != null && currentAdapter.items.size == 0) {
                    for (item in response.items) {
                        if (config?.showNewSeriesPopup == true) {
                            if (item.type?.contains("top_10") == true && !item.categorySeries.isNullOrEmpty()) {
                                if (!AppPrefs.getBoolean("show_new_series_popup_screen", false) &&
                                    !(activity as MainActivity).isWelcomeNudgeShown
                                ) {
                                    showWelcomeBackNudge(item.categorySeries!!)
                                    break
                                }
                            }
                        }
                    }
                }
                // totalCount takes this response's item count, then addData appends the items and
                // records hasMore for paging.
                adapter?.totalCount = response.items.size
                adapter?.addData(response.items, response.hasMore)
            } else {
                // An empty page still updates hasMore, so paging stops when the server says there
                // is no more.
                adapter?.hasMore = response.hasMore

                // The empty state appears only when no rows are shown at all; an empty later page
                // leaves the existing rows in place.
                val currentAdapter = adapter
                if (currentAdapter == null || currentAdapter.items.size == 0) {
                    binding.states.visibility = View.VISIBLE
                    binding.states.setData(
                        "",
                        "There were no items to load",
                        getString(R.string.retry),
                        ErrorCode.NO_CONTENT
                    )
                }
            }

            // hasLoaded is set to true only here and in onTabDataLoaded and is not reset in this
            // class, so "home_api_loaded" is logged once per fragment instance, not once per view.
            if (!hasLoaded) {
                hasLoaded = true
                // Ids come from the first item of type "mixed_items" and are logged as a list
                // string. Example: ids 4 and 9 give "[4, 9]"; with no such item the value is "[]".
                val mixedData = (response.items?.find { it.type == "mixed_items" })?.mixedItems
                val mixedDataIds = (mixedData ?: emptyList()).mapNotNull { it.id }
                viewModel?.let {
                    it.viewModelScope.launch(it.dispatchers.io) {
                    }
                }
                val viewModelEvent = AnalyticsLogger.event("home_api_loaded")
                viewModelEvent.put("page_no", adapter?.pageNo)
                viewModelEvent.put("tab", tab?.slug)
                viewModelEvent.put("mixed_data_items", mixedDataIds.toString())
                viewModelEvent.send()
            }

            // Ends the ready trace started by trackTab for this load.
            screenTracker?.stopReadyTrace("success")

            // The card is filled only while its container is not yet visible, so a later page with
            // a plan does not refill it or log the "viewed" event again. Nothing is shown unless
            // the plan carries homePageCta.
            if (response.plan != null && binding.ctaCont.visibility != View.VISIBLE) {
                premiumPlan = response.plan
                if (premiumPlan?.homePageCta != null) {
                    val analyticsEvent = AnalyticsLogger.event("payment_funnel")
                    analyticsEvent.put("status", "viewed")
                    analyticsEvent.put("source_screen", "home_${tab?.slug}")
                    analyticsEvent.put("coupon_code", premiumPlan?.appliedCouponCode)
                    analyticsEvent.put("plan_id", premiumPlan?.id)
                    analyticsEvent.send()
                    binding.ctaCont.visibility = View.VISIBLE
                    binding.buyNowCard.visibility = View.VISIBLE
                    binding.tvCtaTitle.text = premiumPlan?.homePageCta?.title
                    if (premiumPlan?.homePageCta?.durationText != null) {
                        binding.tvCtaSubTitle.text = premiumPlan?.homePageCta?.durationText
                        binding.tvCtaSubTitle.visibility = View.VISIBLE
                    } else {
                        binding.tvCtaSubTitle.visibility = View.GONE
                    }
                }
            }
        }

        // A refresh message is shown as a toast and logged as a personalisation event.
        if (response.refreshMessage != null) {
            viewModel?.let {
                it.viewModelScope.launch(it.dispatchers.io) {
                }
            }
            showToast(response.refreshMessage, 0)
            val refreshEvent = AnalyticsLogger.event("in_app_personalisation")
            refreshEvent.put("status", "page_refreshed")
            refreshEvent.put("message", response.refreshMessage)
            refreshEvent.send()
        }
    }

    /**
     * Shows the welcome-back bottom sheet. The activity flag blocks a second nudge while this one
     * is open and is cleared on dismiss. The stored preference is set before showing and is not
     * cleared here, so it keeps onHomeDataLoaded from offering the nudge again.
     */
    private fun showWelcomeBackNudge(items: List<Series>) {
        if (!isAdded) return
        (activity as MainActivity).isWelcomeNudgeShown = true
        val viewModelEvent = AnalyticsLogger.event("welcome_back_nudge")
        viewModelEvent.put("status", "viewed")
        viewModelEvent.send()
        AppPrefs.putBoolean("show_new_series_popup_screen", true)
        val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
        val nudgeBinding = BsDialogNudgeSeriesBinding.inflate(layoutInflater)

        // The title uses the first space-separated word of the user's name. Example: "first last"
        // gives "Welcome Back, first".
        val name = user?.name?.split(" ")
        nudgeBinding.tvTitle.text = if (name != null && name.isNotEmpty()) {
            "Welcome Back, ${name[0]}"
        } else {
            "Welcome Back, ${user?.name}"
        }

        // The call-to-action closes the sheet first, then scrolls the home list to its first
        // content row.
        nudgeBinding.btnCta.setOnClickListener {
            bottomSheetDialog.dismiss()
            scrollToFirstContent()
        }

        nudgeBinding.ivClose.setOnClickListener { bottomSheetDialog.dismiss() }

        // The dialog is wrapped in a Ref.ObjectRef so the click listener can dismiss the same
        // dialog when a series is picked.
        val welcomeNudgeAdapter = SeriesAdapter3(
            requireContext(),
            "nudge_series",
            WelcomeNudgeClickListener(this, Ref.ObjectRef<BottomSheetDialog>().apply { element = bottomSheetDialog })
        )
        // The cast requires the list passed in to be an ArrayList at run time; any other List type
        // throws ClassCastException.
        val seriesList = items as ArrayList<Series>
        welcomeNudgeAdapter.addItems(seriesList, false, seriesList.size)
        with(nudgeBinding.rcvShows) {
            setLayoutManager(WrapContentLinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL))
            addItemDecoration(
                SpacingItemDecoration(
                    0,
                    0,
                    requireContext().resources.getDimensionPixelSize(R.dimen._6sdp),
                    0,
                    0,
                    0
                )
            )
            adapter = welcomeNudgeAdapter
            // Items opened from this strip are attributed to the current home tab and to the
            // "welcome_back_nudge" section.
            sourceScreen = "home_${tab?.slug}"
            sourceSection = "welcome_back_nudge"
        }
        bottomSheetDialog.setContentView(nudgeBinding.root)
        bottomSheetDialog.setCancelable(true)
        bottomSheetDialog.show()
        // The window mode is set after show(), once the dialog's window exists; before that,
        // window can be null.
        bottomSheetDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // The activity flag is reset only while still attached, since the cast needs the activity.
        bottomSheetDialog.setOnDismissListener {
            if (isAdded) {
                (activity as MainActivity).isWelcomeNudgeShown = false
            }
        }
    }

    /**
     * For "for-you-tab" the course shimmer runs and the generic one is stopped and hidden; other
     * tabs do the opposite, so only one shimmer shows at a time. false stops and hides both.
     */
    fun setLoadingState(isLoading: Boolean) {
        if (isLoading) {
            if (tab?.slug?.equals("for-you-tab", ignoreCase = true) == true) {
                binding.courseShimmerView.shimmerLayout.startShimmer()
                binding.courseShimmerView.root.visibility = View.VISIBLE

                binding.shimmerView.shimmerLayout.stopShimmer()
                binding.shimmerView.root.visibility = View.GONE
            } else {
                binding.shimmerView.shimmerLayout.startShimmer()
                binding.shimmerView.root.visibility = View.VISIBLE

                binding.courseShimmerView.shimmerLayout.stopShimmer()
                binding.courseShimmerView.root.visibility = View.GONE
            }
        } else {
            binding.courseShimmerView.shimmerLayout.stopShimmer()
            binding.courseShimmerView.root.visibility = View.GONE

            binding.shimmerView.shimmerLayout.stopShimmer()
            binding.shimmerView.root.visibility = View.GONE
        }
    }

    override fun onError(code: Int, message: String, action: String) {
    }

    /**
     * The error view replaces the list only when no rows are shown, so a failed later page keeps
     * the content on screen. The failure event is logged and the trace stopped in either case.
     */
    override fun onLanguageError(code: Int, message: String) {
        val activity = activity
        if (activity == null || activity.isFinishing || !isAdded) return
        setLoadingState(false)

        if ((adapter?.items?.size ?: 0) == 0) {
            binding.states.visibility = View.VISIBLE
            // A connection-off code shows the fixed no-network texts; any other code shows the
            // server message with the no-content state.
            if (code == ErrorCode.CONNECTION_OFF.code) {
                binding.states.setData(
                    getString(R.string.no_network),
                    getString(R.string.connection_off),
                    getString(R.string.retry),
                    ErrorCode.CONNECTION_OFF
                )
            } else {
                binding.states.setData(
                    "",
                    message,
                    getString(R.string.retry),
                    ErrorCode.NO_CONTENT
                )
            }
        }

        val failureEvent = AnalyticsLogger.event("home_api_failure")
        failureEvent.put("tab", tab?.slug)
        failureEvent.put("error_message", message)
        failureEvent.put("status_code", code)
        failureEvent.send()
        screenTracker?.stopReadyTrace("failure")
    }

    /**
     * Only the "save" action shows a toast; any other action is ignored.
     */
    override fun onMessage(action: String) {
        if (action == "save") {
            showToast(getString(R.string.series_saved), 0)
        }
    }

    /**
     * Handles the same response type as onHomeDataLoaded, with the same attachment guard. It has
     * no welcome nudge, mixed-item logging, premium card or refresh message.
     */
    override fun onTabDataLoaded(response: HomeAllResponse) {
        val activity = activity
        if (activity == null || activity.isFinishing || !isAdded) return
        setLoadingState(false)
        binding.states.visibility = View.GONE

        if (parentFragment is HomeFragment && response.renewalStrip != null) {
            (parentFragment as HomeFragment).setRenewalStrip(response.renewalStrip)
        }

        if (!response.items.isNullOrEmpty()) {
            adapter?.totalCount = response.items.size
            adapter?.addData(response.items ?: emptyList(), response.hasMore)
        } else {
            // An empty response only updates hasMore; unlike onHomeDataLoaded, no empty-state view
            // is shown here even when the list has no rows.
            adapter?.hasMore = response.hasMore
        }

        // Shares hasLoaded with onHomeDataLoaded, so whichever result arrives first logs
        // "home_api_loaded" for this instance.
        if (!hasLoaded) {
            hasLoaded = true
            viewModel?.let {
                it.viewModelScope.launch(it.dispatchers.io) {
                }
            }
            val viewModelEvent = AnalyticsLogger.event("home_api_loaded")
            viewModelEvent.put("page_no", adapter?.pageNo)
            viewModelEvent.put("tab", tab?.slug)
            viewModelEvent.send()
        }

        screenTracker?.stopReadyTrace("success")
    }

    /**
     * Same handling as onLanguageError: the state view only over an empty list, then the failure
     * event and the trace stop.
     */
    override fun onTabDataFailure(code: Int, message: String) {
        val activity = activity
        if (activity == null || activity.isFinishing || !isAdded) return
        setLoadingState(false)

        if ((adapter?.items?.size ?: 0) == 0) {
            binding.states.visibility = View.VISIBLE
            if (code == ErrorCode.CONNECTION_OFF.code) {
                binding.states.setData(
                    getString(R.string.no_network),
                    getString(R.string.connection_off),
                    getString(R.string.retry),
                    ErrorCode.CONNECTION_OFF
                )
            } else {
                binding.states.setData(
                    "",
                    message,
                    getString(R.string.retry),
                    ErrorCode.NO_CONTENT
                )
            }
        }

        val failureEvent = AnalyticsLogger.event("home_api_failure")
        failureEvent.put("tab", tab?.slug)
        failureEvent.put("error_message", message)
        failureEvent.put("status_code", code)
        failureEvent.send()
        screenTracker?.stopReadyTrace("failure")
    }

    fun checkRefreshRecommendation() {
        if (hasLoaded) {
            var refreshAttempts = 0
            if (config?.enableRefreshRecommendation == true && !AppUtils2.isFirstLaunch) {
                viewLifecycleOwner.lifecycleScope.launch(AppDispatchers.defaultDispatcher) {
                    refreshAttempts++
                }
            }
        }
    }

    /**
     * Forces a fresh page one. The cache and the shown rows are cleared and the shimmer is shown
     * before the request, so the answer replaces the list rather than adding to it. The source
     * string is logged with the "home_refreshed" event.
     */
    fun refreshTab(str: String) {
        cachedItems.clear()
        binding.swipeToRefresh.isRefreshing = false
        setLoadingState(true)
        adapter?.reset()
        // Unlike the loads in onResume, home and all pass true as the second argument to
        // getHomeData here.
        val slug = tab?.slug
        when {
            slug.equals("home", ignoreCase = true) || slug.equals("all", ignoreCase = true) ->
                viewModel?.getHomeData(1, true)
            slug.equals("for-you-tab", ignoreCase = true) -> viewModel?.getForYouData(1)
            else -> viewModel?.getTabData(1, tab?.slug!!)
        }
        val evt = AnalyticsLogger.event("home_refreshed")
        evt.put("tab", tab?.slug)
        evt.put("status", str)
        evt.send()
    }

    /**
     * Starts the ready trace with the user's premium flag (false when there is no user) and tags
     * it with the tab name.
     */
    private fun trackTab(tabName: String) {
        screenTracker?.startReadyTrace(user?.isPremium ?: false)
        screenTracker?.putTraceAttribute("tab", tabName)
    }

    /**
     * Auto-scroll of the first visible AutoScrollViewHolder is restarted on every call, even when
     * playback is already enabled. Video playback itself only changes when the flag flips.
     */
    fun enablePlayback() {
        if (!isAdded) return
        Log.d("HomeFeedVideos", "HomeInnertabfragment: enable playback")
        val list = visibleItemPositions(binding.rcvAll).map {
            binding.rcvAll.findViewHolderForLayoutPosition(it)
                    as? CommonSeriesAdapter.AutoScrollViewHolder
        }
        list.filterNotNull().firstOrNull()?.let { h ->
            Log.d("HomeFeedVideos", "HomeInnertabfragment: start infinite scroll")
            h.startAutoScroll()
        }

        // The early return keeps a second enable from scheduling another idle check.
        if (playbackEnabled) {
            Log.d("HomeFeedVideos", "HomeInnertabfragment: playback already enabled")
            return
        }
        playbackEnabled = true
        // While the list is moving, only the flag is set. The log states the scroll listener
        // resumes playback once scrolling ends.
        if (binding.rcvAll.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            Log.d("HomeFeedVideos", "HomeInnertabfragment: scroll state not idle. Playback resumed in scroll listener.")
            return
        }

        // Posted to run after the current layout pass, so visible positions and rects reflect the
        // list as it is now drawn.
        binding.root.post { checkPlayableOnIdle() }
    }

    /**
     * Mirrors enablePlayback: it cancels the visible auto-scroll job, flips the flag and, when the
     * list is idle, stops the video rows at the first two visible positions, the only two that
     * checkPlayableOnIdle can start.
     */
    fun disablePlayback() {
        if (!isAdded) return
        Log.d("HomeFeedVideos", "HomeInnertabfragment: disable playback")
        val holders = visibleItemPositions(binding.rcvAll).map {
            binding.rcvAll.findViewHolderForLayoutPosition(it)
                    as? CommonSeriesAdapter.AutoScrollViewHolder
        }
        // Only the first AutoScrollViewHolder among the visible rows has its autoScrollJob
        // cancelled.
        holders.filterNotNull().firstOrNull()?.let { h ->
            Log.d("HomeFeedVideos", "HomeInnertabfragment: stop infinite scroll")
            h.autoScrollJob?.cancel()
        }

        if (!playbackEnabled) {
            Log.d("HomeFeedVideos", "HomeInnertabfragment: playback already disabled")
            return
        }
        playbackEnabled = false
        if (binding.rcvAll.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            Log.d("HomeFeedVideos", "HomeInnertabfragment: scroll state not idle. Playback paused in scroll listener.")
            return
        }

        // Unchecked cast: it relies on the list's manager being a LinearLayoutManager, as set up
        // in onViewCreated.
        val lm = binding.rcvAll.layoutManager as LinearLayoutManager
        val firstPosition = lm.findFirstVisibleItemPosition()
        val secondPosition = firstPosition + 1
        Log.d("HomeFeedVideos", "HomeInnerTabFragment: Disable playback firstPosition=$firstPosition secondPosition=$secondPosition")
        // A rendered row that does not implement VideoPlaybackController is left alone.
        if (firstPosition != -1) {
            val v = lm.findViewByPosition(firstPosition) as? VideoPlaybackController
            if (v == null) {
                Log.d("HomeFeedVideos", "HomeInnerTabFragment: View at position:@$firstPosition is not playable. Not disabling.")
            } else {
                Log.d("HomeFeedVideos", "HomeInnerTabFragment: View at position:@$firstPosition is playable. Disabling playback.")
                (v as HomeFeedVideosView).disablePlayback()
            }
        }
        // The second position must be inside the adapter. Example: first 9 with 10 items gives 10,
        // which is not < 10, so it is skipped.
        if (secondPosition != -1 && secondPosition < (adapter?.items?.size ?: 0)) {
            val v = lm.findViewByPosition(secondPosition) as? VideoPlaybackController
            if (v == null) {
                Log.d("HomeFeedVideos", "HomeInnerTabFragment: View at position:$secondPosition is not playable. Not disabling.")
                return
            } else {
                Log.d("HomeFeedVideos", "HomeInnerTabFragment: View at position:$secondPosition is playable. Disabling playback.")
                (v as HomeFeedVideosView).disablePlayback()
            }
        }
    }

    /**
     * Picks at most one video row to start once the list is idle. The first visible row is tried;
     * if it is more than 60% visible, a job waits delayMillis, measures again and starts it only
     * if it is still above 60%. Example: 70% on idle but scrolled to 55% within 500 ms means no
     * start.
     */
    fun checkPlayableOnIdle() {
        val lm: LinearLayoutManager = binding.rcvAll.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = lm.findFirstVisibleItemPosition()
        val secondPosition = firstVisibleItemPosition + 1
        // -1 means nothing is laid out, so there is nothing to check.
        if (firstVisibleItemPosition == -1) return
        val view = lm.findViewByPosition(firstVisibleItemPosition) as? HomeFeedVideosView
        if (view != null) {
            val percentage = visiblePercentage(view)
            Log.d("HomeFeedVideos", "HomeInnerTabFragment: onScroll Idle: @VisibleItemPosition: $firstVisibleItemPosition percentage=$percentage")
            // Starting a job cancels any pending one, so only the latest candidate can start. The
            // job runs in the view's lifecycle scope and is cancelled with the view.
            if (percentage > 60.0) {
                scrollJob?.cancel()
                scrollJob = viewLifecycleOwner.lifecycleScope.launch {
                    Log.d("HomeFeedVideos", "HomeInnerTabFragment: onScroll Idle: scheduling start playback @VisibleItemPosition: $firstVisibleItemPosition")
                    delay(delayMillis)
                    val percentage2 = visiblePercentage(view)
                    Log.d("HomeFeedVideos", "HomeInnerTabFragment: onScroll Idle: after delay @VisibleItemPosition: $firstVisibleItemPosition percentage=$percentage2")
                    if (percentage2 > 60.0) {
                        Log.d("HomeFeedVideos", "HomeInnerTabFragment: onScroll Idle: start playback @VisibleItemPosition: $firstVisibleItemPosition")
                        view.enablePlayback()
                    }
                }
            }
        }
        // A first row that is already playing ends the check. Otherwise the second row is tried,
        // even when a start for the first row is still waiting.
        if (view != null && view.playbackEnabled) return

        // Because the first row's start waits on the delay, a second row that is also above 60%
        // replaces that job through the shared scrollJob, so the second row is the one started.
        if (secondPosition < (adapter?.items?.size ?: 0)) {
            Log.d("HomeFeedVideos", "HomeInnerTabFragment: onScroll Idle: @FirstVisibleItemPosition: $firstVisibleItemPosition is not playable. Check next position $secondPosition")
            val view2 = lm.findViewByPosition(secondPosition) as? HomeFeedVideosView ?: return
            val percentage = visiblePercentage(view2)
            Log.d("HomeFeedVideos", "HomeInnerTabFragment: onScroll Idle: @VisibleItemPosition: $secondPosition percentage=$percentage")
            if (percentage > 60.0) {
                scrollJob?.cancel()
                scrollJob = viewLifecycleOwner.lifecycleScope.launch {
                    Log.d("HomeFeedVideos", "HomeInnerTabFragment: onScroll Idle: scheduling start playback @VisibleItemPosition: $secondPosition")
                    delay(delayMillis)
                    val percentage2 = visiblePercentage(view2)
                    Log.d("HomeFeedVideos", "HomeInnerTabFragment: onScroll Idle: after delay @VisibleItemPosition: $secondPosition percentage=$percentage2")
                    // Re-measures after the delay so a row scrolled away meanwhile is not started.
                    if (percentage2 <= 60.0) return@launch

                    Log.d("HomeFeedVideos", "HomeInnerTabFragment: onScroll Idle: start playback @VisibleItemPosition: $secondPosition")
                    view2.enablePlayback()
                }
            }
        }
    }

    /**
     * Scrolls the home list to its first content row and adds a HomeScrollListener for that
     * target. Any failure is swallowed, so the nudge button never crashes the screen.
     */
    fun scrollToFirstContent() {
        try {
            if (!isAdded) return
            val recyclerView = binding.rcvAll
            val adapter = recyclerView.adapter
            if (adapter != null && adapter.itemCount != 0) {
                // The target is chosen in order: the adapter's own firstContentPosition() when it
                // is non-negative; otherwise the first row whose view type is in the fixed set;
                // otherwise the middle row. Example: 10 rows with no match gives 10 / 2 = 5.
                val firstContentPosition = try {
                    if (adapter is CommonSeriesAdapter) {
                        val realPos = adapter.firstContentPosition()
                        if (realPos >= 0) realPos
                        else {
                            var foundPosition = -1
                            // A view type lookup that throws for one row is skipped, and the scan
                            // goes on to the next row.
                            for (i in 0 until adapter.itemCount) {
                                try {
                                    val viewType = adapter.getItemViewType(i)
                                    if (viewType == 7 || viewType == 9 || viewType == 15 ||
                                        viewType == 18 || viewType == 22 || viewType == 41 ||
                                        viewType == 48 || viewType == 55
                                    ) {
                                        foundPosition = i
                                        break
                                    }
                                } catch (_: Exception) {
                                }
                            }
                            // itemCount is at least 1 here, checked above, so the middle fallback
                            // is always a valid index.
                            if (foundPosition >= 0) foundPosition
                            else if (adapter.itemCount > 0) {
                                adapter.itemCount / 2
                            } else -1
                        }
                    } else {
                        var foundPosition = -1
                        for (i in 0 until adapter.itemCount) {
                            try {
                                val viewType = adapter.getItemViewType(i)
                                if (viewType == 7 || viewType == 9 || viewType == 15 ||
                                    viewType == 18 || viewType == 22 || viewType == 41 ||
                                    viewType == 48 || viewType == 55
                                ) {
                                    foundPosition = i
                                    break
                                }
                            } catch (_: Exception) {
                            }
                        }
                        if (foundPosition >= 0) foundPosition
                        else if (adapter.itemCount > 0) {
                            adapter.itemCount / 2
                        } else -1
                    }
                } catch (_: Exception) {
                    -1
                }

                // The range check guards against an adapter position at or past itemCount; the
                // else branch falls back to the middle row.
                if (firstContentPosition >= 0 && firstContentPosition < adapter.itemCount) {
                    smoothScrollTo(recyclerView, firstContentPosition)
                    recyclerView.addOnScrollListener(
                        HomeScrollListener(this, firstContentPosition)
                    )
                } else if (adapter.itemCount > 0) {
                    val middlePosition = adapter.itemCount / 2
                    // min keeps the target a valid index. Example: with 1 item, the middle 0 stays
                    // at 0.
                    val safePosition = min(middlePosition, adapter.itemCount - 1)
                    smoothScrollTo(recyclerView, safePosition)
                    recyclerView.addOnScrollListener(
                        HomeScrollListener(this, safePosition)
                    )
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * A grid manager whose layout pass catches IndexOutOfBoundsException and only logs it, so an
     * out-of-step adapter and layout state does not crash that pass.
     */
    inner class WrapContentGridLayoutManager : GridLayoutManager {
        protected constructor() : super(null, 0)

        override fun onLayoutChildren(
            recycler: RecyclerView.Recycler?,
            state: RecyclerView.State
        ) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: IndexOutOfBoundsException) {
                Log.d("Error", "IndexOutOfBoundsException in RecyclerView happens")
            }
        }
    }

    /**
     * Created in onViewCreated and released in onDestroy; null before the first view exists.
     */
    var viewModel: HomePresenter? = null
    /**
     * Replaced on each onViewCreated, so rows from a previous view never carry over to a new list.
     */
    var adapter: CommonSeriesAdapter? = null

    /**
     * Set by RxBus events and acted on only in a visible onResume.
     */
    private var needsReload = false
    /**
     * true once this view has made its first page-one request; cleared in onDestroyView.
     */
    private var isFirstVisit = false
    /**
     * Read from the "tab" argument; its slug decides which request is made and which shimmer is
     * shown.
     */
    var tab: ElsatorTab? = null
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentHomeInnerLayoutBinding

    /**
     * Guards the one-time "home_api_loaded" event.
     */
    private var hasLoaded = false

    var subsRestartPopup: SubsRestartPopup? = null
    /**
     * The plan from the last response that filled the premium card; passed to the billing screen
     * on tap.
     */
    var premiumPlan: PremiumItemPlan? = null

    /** The last section shown in the list (-1 before any is laid out). */
    val lastSectionIndex: Int
        get() = (binding.rcvAll.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: -1

    /**
     * Holds the single pending delayed playback start; a new candidate cancels the old one.
     */
    private var scrollJob: Job? = null
    /**
     * Fragment-wide playback switch; enablePlayback and disablePlayback use it to skip repeated
     * work.
     */
    var playbackEnabled = false

    /**
     * Null until onViewCreated creates it, so the calls on it are null-safe.
     */
    private var screenTracker: ScreenReadyTrace? = null
    /**
     * Cleared before every forced page-one reload, together with the adapter.
     */
    private val cachedItems = arrayListOf<Any>()
    /**
     * Created with the fragment rather than the view, so onAttach can start it before
     * onCreateView.
     */
    private val screenLogger = ScreenLoadTracer(ScreenName.HomeInnerTab)

    // Delay before starting playback once the list has settled.
    val delayMillis = 500L
}
