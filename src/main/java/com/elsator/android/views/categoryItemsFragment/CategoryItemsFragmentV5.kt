/*
 * Shows one category's series and shows in a RecyclerView, fetching pages through
 * CategoryItemsViewModel and receiving the results through the CategoryItemsModule.Listener
 * callbacks. onViewCreated reads the arguments from newInstance, builds the adapter and subscribes
 * to RxBus actions. onResume starts the first fetch and repeats it until a response has arrived.
 * The success callback fills the adapter, sets up an optional premium CTA and registers a scroll
 * listener that asks for more pages when the last row reaches the bottom. The flags
 * categoryFetched and onScrollApiCalled gate the first request and the paging requests, and both
 * result callbacks clear them.
 */
package com.elsator.android.views.categoryItemsFragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.ViewModelProvider
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.CategoryItemsResponse
import com.elsator.android.data.model.Group
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.SubsRestartPopup
import com.elsator.android.data.model.Topic
import com.elsator.android.databinding.FragmentCategoryItemsBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.firebaseperf.ScreenLoadTimeMonitor
import com.elsator.android.firebaseperf.ScreenName
import com.elsator.android.firebaseperf.ScreenReadyMonitor
import com.elsator.android.manager.EventsManager
import com.elsator.android.network.HTTPStatus
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.shows.ShowDetailData
import com.elsator.android.shows.ShowDetailFragment
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.VisibleStateListener
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.commonAdapter.CategoryItemsAdapterV5
import com.elsator.android.views.commonAdapter.ItemDecoration
import com.elsator.android.views.payout.PayWallActivityV8
import com.elsator.android.views.payout.RestartElsatorPlusBottomSheetDialog
import com.elsator.android.views.searchFragment.SearchFragment
import com.elsator.android.views.seriesIntro.SeriesIntroDialogFragment
import com.elsator.android.views.shows.ShowFragment
import com.elsator.android.views.widgets.UIComponentErrorStates
import com.elsator.android.views.widgets.nullSafe

/**
 * Implements CategoryItemsModule.Listener so that page results come back through the two result
 * callbacks. Each callback checks that the fragment is attached and its activity is not finishing
 * before it touches binding.
 */
class CategoryItemsFragmentV5 : BaseFragment(), CategoryItemsModule.Listener {
    /**
     * The load-time trace starts in onAttach and gets its first-draw listener in onViewCreated.
     * The ready trace starts in onResume and stops with "success" or "failure" in the result
     * callbacks.
     */
    private val screenLoadTimeMonitor = ScreenLoadTimeMonitor(ScreenName.Category)
    private val screenReadyMonitor = ScreenReadyMonitor(ScreenName.Category)

    /**
     * Assigned in onCreateView, so any use before the view exists throws.
     */
    private lateinit var binding: FragmentCategoryItemsBinding
    var category: Category? = null
    var fromCategoryTab = false
    var topic: Topic? = null
    var group: Group? = null
    var sourceScreen: String? = null
    var sourceSection: String? = null
    var slug: String? = null
    var viewModel: CategoryItemsViewModel? = null
    var adapter: CategoryItemsAdapterV5? = null
    private var isScrollObserverAdded = false
    private var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null
    var visibleStateListener: VisibleStateListener? = null
    var stopTrailer = false
    var videoItems = ArrayList<Series>()
    var type: String = ""
    /**
     * Prefix for every screen name sent in events and passed to the adapter. onViewCreated
     * switches it to "home_tab_category_" for the category tab, so the slug "comedy" gives
     * "category_comedy_cta" or "home_tab_category_comedy_cta".
     */
    var categoryStr = "category_"
    @JvmField
    var fragmentStackCount: Int = 1
    /**
     * True while a scroll-triggered page request is in flight. Both result callbacks reset it, so
     * only one paging request runs at a time.
     */
    var onScrollApiCalled = false
    /**
     * Becomes true once either result callback runs. While it is false, each onResume sends the
     * viewed event and fetches page 1.
     */
    private var categoryFetched = false
    var isPlansApiCalled = false
    /**
     * Only a true value is ever stored here, so once one response sets it, a later response
     * without listPlansOnCta leaves it true for this instance.
     */
    private var hideUserPreferredBilling: Boolean? = null
    /**
     * Kept from the latest response that carried a popup. While it is set, both the CTA click and
     * a locked-series click open the restart sheet instead of billing.
     */
    private var mandateRestartPopup: SubsRestartPopup? = null
    private var selectedPlan: PremiumItemPlan? = null

    val eventPathArray: ArrayList<Int> = ArrayList()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        screenLoadTimeMonitor.startTrace()
    }

    /**
     * Fills the list from one page response. When s is "all_series", only the first item goes to
     * the adapter's all-series block; otherwise the whole page is appended along with the
     * response's hasMore flag.
     */
    override fun onCategoryItemsAPISuccess(i: Int, response: CategoryItemsResponse, s: String?) {
        if (isAdded && activity != null && !requireActivity().isFinishing) {
            // Marking the category as fetched stops onResume from fetching again, and clearing
            // onScrollApiCalled lets the next scroll ask for another page.
            categoryFetched = true
            onScrollApiCalled = false

            binding.also {
                toggleShimmer(false)
                (it.states).visibility = View.GONE

                // A response without a popup keeps the one stored earlier.
                response.restartMandatePopup?.let { popup ->
                    mandateRestartPopup = popup
                }

                if (response.listPlansOnCta == true) {
                    hideUserPreferredBilling = response.listPlansOnCta
                }

                // The plan is stored for the buy click even when it has no premiumCta; the CTA bar
                // and its viewed event appear only when premiumCta exists.
                response.plan?.let { plan ->
                    selectedPlan = plan
                    // cta events
                    plan.premiumCta?.let {
                        // Sent on each response that carries a CTA, with the same screen name that
                        // the buy click later uses.
                        EventsManager.setEventName("payment_funnel")
                            .addProperty("status", "viewed")
                            .addProperty("screen", "$categoryStr${slug}_cta")
                            .addProperty("source_screen", sourceScreen)
                            .addProperty("source_section", sourceSection)
                            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                            .addProperty("plan_id", selectedPlan?.id)
                            .send()
                        binding.ctaCont.visibility = View.VISIBLE
                        binding.tvCtaTitle.text = selectedPlan?.premiumCta?.title
                        // The subtitle is hidden when there is no duration text, so no empty line
                        // remains under the title.
                        if (selectedPlan?.premiumCta?.durationText != null) {
                            binding.tvCtaSubTitle.text = selectedPlan?.premiumCta?.durationText
                            binding.tvCtaSubTitle.visibility = View.VISIBLE
                        } else {
                            binding.tvCtaSubTitle.visibility = View.GONE
                        }
                    }

                    // rcv bottom extra spacing

                    if (binding.rcvAll.itemDecorationCount > 0) {
                        // Replaces the decoration at index 0, which setCategoryItemsAdapter adds,
                        // with one that also passes _60sdp and true. Because one is removed before
                        // one is added, the count stays at one and repeated responses do not stack
                        // spacing. The swap is skipped when no decoration is attached.
                        binding.rcvAll.removeItemDecorationAt(0)
                        binding.rcvAll.addItemDecoration(
                            ItemDecoration(
                                0,
                                resources.getDimensionPixelSize(R.dimen._24sdp),
                                0,
                                0,
                                resources.getDimensionPixelSize(R.dimen._60sdp),
                                0,
                                true
                            )
                        )
                    }
                }

                // The inner let yields null when the title is null, so a category without a title
                // also falls through to the topic's title. When neither has a title, the text set
                // in onViewCreated stays.
                response.category?.let { it1 ->
                    it1.title?.let { title -> binding.tvCategory.text = title }
                } ?: response.topic?.let {
                    it.title?.let { title -> binding.tvCategory.text = title }
                }

                val dataList = response.items
                if (!dataList.isNullOrEmpty()) {
                    // The match ignores case, so "ALL_SERIES" also lands here. Only dataList[0] is
                    // passed on, and any further items in this response are not used.
                    if (s != null && s.equals("all_series", ignoreCase = true)) {
                        //Add Data To All Series View
                        if (dataList.isNotEmpty()) {
                            adapter?.updateAllSeries(dataList[0])
                        }
                    } else {
                        adapter?.apply {
                            item_count_in_page = dataList.size
                            addData(dataList, response.hasMore)
                        }
                    }
                } else {
                    // The empty state appears only when the adapter holds nothing, so an empty
                    // later page leaves the loaded list as it is. With a null adapter nothing is
                    // shown.
                    adapter?.apply {
                        if (itemCount == 0) {
                            binding.states.visibility = View.VISIBLE
                            binding.states.setData(
                                "",
                                getString(R.string.no_items_to_load1),
                                getString(R.string.retry),
                                HTTPStatus.NO_CONTENT
                            )
                        }
                    }
                }

                // Registered once per view, on the first success. onDestroyView clears the flag so
                // that a recreated view registers again.
                if (!isScrollObserverAdded) {
                    isScrollObserverAdded = true
                    recyclerViewObserver()
                }
            }
            screenReadyMonitor.stopTrace("success")
        }
    }

    /**
     * Releases the same flags as the success callback so that retry and paging can run again. It
     * shows an error only when nothing is loaded yet, so a failed later page leaves the list
     * visible with no message.
     */
    override fun onCategoryItemsAPIFailure(i: Int, message: String) {
        if (activity != null && !requireActivity().isFinishing && isAdded) {
            categoryFetched = true
            onScrollApiCalled = false
            binding.also {
                toggleShimmer(false)

                if (adapter == null || adapter?.itemCount == 0) {
                    binding.states.visibility = View.VISIBLE
                    // Compares the raw code i with CONNECTION_OFF's code to pick the offline text.
                    // Any other code shows the message passed in.
                    if (i == HTTPStatus.CONNECTION_OFF.code) {
                        binding.states.setData(
                            getString(R.string.no_network),
                            getString(R.string.connection_off),
                            getString(R.string.retry),
                            HTTPStatus.CONNECTION_OFF
                        )
                    } else {
                        binding.states.setData(
                            "",
                            message,
                            getString(R.string.retry),
                            HTTPStatus.NO_CONTENT
                        )
                    }
                }
            }
            screenReadyMonitor.stopTrace("failure")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the fragment manager adds the returned
        // root.
        binding =
            FragmentCategoryItemsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Calling remove on a ViewTreeObserver that is no longer alive throws
        // IllegalStateException, hence the isAlive check.
        scrollChangedListener?.let { listener ->
            val observer = binding.rcvAll.viewTreeObserver
            if (observer.isAlive) {
                observer.removeOnScrollChangedListener(listener)
            }
        }
        scrollChangedListener = null
        // Reset so that recyclerViewObserver runs again for the next view after its first success.
        isScrollObserverAdded = false
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called in onDestroy rather than onDestroyView, so a view torn down while on the back
        // stack keeps the same view model.
        viewModel?.destroy()
    }

    override fun onPause() {
        super.onPause()
        // In picture-in-picture mode, the visible-state listener is neither paused nor resumed.
        if (isInPictureInPictureMode()) return
        visibleStateListener?.onPause(fragmentStackCount)
    }

    override fun onResume() {
        super.onResume()
        if (isInPictureInPictureMode()) return
        visibleStateListener?.onResume(fragmentStackCount)
        // This block runs on every resume until a response arrives, so a resume before the first
        // response repeats the event, the eventPath entry and the page-1 request.
        if (!categoryFetched) {

            CommonUtil.apply {
                // Appends the category screen id to the eventPath list held by CommonUtil.
                eventPath.add(com.elsator.android.enums.ScreenName.CATEGORY.id)
            }
            EventsManager.setEventName("category_screen_viewed")
                .addProperty("id", category?.id)
                .addProperty("slug", category?.slug)
                .addProperty("title", category?.title)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .send()
            // The trace is tagged with premium status, which is false when selfUser or isPremium
            // is null, and with the source screen, which is "default" when missing.
            screenReadyMonitor.startTrace(nullSafe(selfUser?.isPremium, false))
            screenReadyMonitor.putAttribute("source_screen", nullSafe(sourceScreen, "default"))
            viewModel?.fetchCategoryV2(category, 1)
        }
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // Only the presence of the key matters, and newInstance adds it only when fromCategoryTab
        // is true.
        if (arguments != null && requireArguments().containsKey("from_category_tab")) {
            fromCategoryTab = true
            binding.appBar.visibility = View.GONE
            categoryStr = "home_tab_category_"
        } else {
            categoryStr = "category_"

        }
        // type becomes "categories" only when a category argument exists; otherwise category, slug
        // and type keep their defaults.
        if (arguments?.containsKey("category") == true) {

            category = arguments?.getParcelable("category")
            slug = category?.slug
            type = "categories"
        }
        if (arguments?.containsKey("source_section") == true) {
            sourceSection = arguments?.getString("source_section")
        }
        if (arguments?.containsKey("source_screen") == true) {
            sourceScreen = arguments?.getString("source_screen")
        }
        // The view model is scoped to this fragment, so the same instance is returned when the
        // view is recreated.
        viewModel = ViewModelProvider(this, FragmentViewModelFactory(this)).get(CategoryItemsViewModel::class.java)

        // Must run after the arguments are read, because the adapter and its impression tracking
        // capture categoryStr and the category slug when they are created.
        setCategoryItemsAdapter()

        binding.also {
            // The shimmer stays on until one of the result callbacks turns it off.
            toggleShimmer(true)
            it.tvCategory.text = category?.title
            it.ivBack.setOnClickListener { onBackClicked(it) }
            (it.states).setListener(object : UIComponentErrorStates.Listener {
                // Retry acts only when the state view reports a status, and it always restarts
                // from page 1.
                override fun onButtonClicked(status: HTTPStatus?) {
                    if (status != null) {
                        binding.states.visibility = View.GONE
                        toggleShimmer(true)
                        viewModel?.fetchCategoryV2(category, 1)
                    }
                }
            })
            binding.buyNowCard.setOnClickListener {
                onBuyNowClicked(it)
            }

        }

        // The subscription is added to the module's disposable container. When the module or its
        // container is null, RxBus actions are not received at all.
        viewModel?.mBaseModule?.let {
            val disposable = it.disposable
            disposable?.apply {
                val observable = RxBus.listen(RxEvent.Action::class.java)
                val subscription = observable.subscribe { action ->
                    activity?.runOnUiThread {
                        postActionEvent(action, this@CategoryItemsFragmentV5)
                    }
                }
                add(subscription)
            }
        }

        // Reset whenever a view is created, so the next onResume fetches page 1 again.
        categoryFetched = false

        userConfig?.apply {
            // The search icon is only ever made visible here; when the flag is false or null, the
            // layout's own visibility stays.
            if (showSearchInCategory == true) {
                binding.ivSearch.visibility = View.VISIBLE
            }
        }
        binding.ivSearch.setOnClickListener {
            onSearchClicked(it)
        }

        // add onFirstDraw listener here
        screenLoadTimeMonitor.registerFirstDrawListener(v)
    }

    /**
     * Sends one back event for the first non-null of category, topic and group. It then pops the
     * back stack even when none of them is set.
     */
    private fun onBackClicked(view: View) {
        if (category != null) {
            EventsManager.setEventName("category_back_clicked")
                .addProperty("category_id", category?.id)
                .addProperty("category_slug", category?.slug)
                .send()
        } else if (topic != null) {
            EventsManager.setEventName("topic_back_clicked")
                .addProperty("topic_id", topic?.id)
                .addProperty("topic_slug", topic?.slug)
                .send()
        } else if (group != null) {
            EventsManager.setEventName("group_back_clicked")
                .addProperty("group_id", group?.id)
                .addProperty("group_slug", group?.slug)
                .send()
        }
        popBackStack()
    }

    /**
     * With a restart popup, the sheet is shown and no funnel events are sent. Otherwise two click
     * events and an add-to-cart attribution are sent before billing opens.
     */
    private  fun onBuyNowClicked(view: View) {
        if (mandateRestartPopup != null) {
            val sheet = RestartElsatorPlusBottomSheetDialog.newInstance(
                "${categoryStr}${slug}_cta", sourceScreen, sourceSection, mandateRestartPopup
            )
            sheet.show(childFragmentManager, RestartElsatorPlusBottomSheetDialog.TAG)
        } else {
            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "buy_click")
                .addProperty("screen", "$categoryStr${slug}_cta")
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                .addProperty("plan_id", selectedPlan?.id)
                .send()
            EventsManager.setEventName("buy_clicked")
                .addProperty("screen", "$categoryStr${slug}_cta")
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                .addProperty("plan_id", selectedPlan?.id)
                .send()
            attributionLib.logAddToCart("${categoryStr}${slug}_cta")
            // A response with listPlansOnCta set routes the click to the paywall activity.
            // Otherwise the stored plan, which may be null, is handed to
            // openPlayBillingOrPaymentScreen.
            if (hideUserPreferredBilling == true) {
                PayWallActivityV8.startActivity(
                    requireContext(), "${categoryStr}${slug}_cta", sourceScreen, null, sourceSection
                )
            } else {
                openPlayBillingOrPaymentScreen(
                    selectedPlan, null, "${categoryStr}${slug}_cta", sourceScreen, sourceSection, category
                )
            }
        }
    }

    fun recyclerViewObserver() {
        // The view tree reports scroll changes from any view in the window, not only this list.
        // recyclerViewObserver is called once per view, on its first successful response.
        val listener = ViewTreeObserver.OnScrollChangedListener {
            onRecyclerScrolled()
        }
        // Kept so that onDestroyView can unregister exactly this listener.
        scrollChangedListener = listener
        binding.rcvAll.viewTreeObserver.addOnScrollChangedListener(listener)
    }

    private fun onSearchClicked(view: View) {
        EventsManager.setEventName("search")
            .addProperty("status", "search-clicked")
            .addProperty("source_screen", "category")
            .send()

        // The first argument is an empty string; the category slug and title are passed along as
        // context.
        val fragment =
            SearchFragment.newInstance("", "category_search_icon", category?.slug, category?.title)
        baseAddFragment(fragment, SearchFragment.TAG)
    }

    /**
     * Runs on every scroll change in the window. It fetches the next all-series page once the
     * bottom of the last laid-out child rises above the list's visible bottom minus the CTA
     * height.
     */
    private fun onRecyclerScrolled() {
        if (binding.rcvAll.adapter != null && binding.rcvAll.adapter!!.itemCount > 0) {
            // The try also covers getChildAt returning null when items exist but no child is laid
            // out yet. Any exception just skips this scroll event.
            try {
                val ctaContHeight = if (binding.ctaCont.visibility == View.VISIBLE) {
                    binding.ctaCont.height
                } else {
                    0
                }
                // Example: list height 1000, scrollY 0, visible CTA 150 and last child bottom 840
                // give 840 - 850 = -10, so a page is requested; a bottom of 900 gives 50 and
                // nothing happens. Subtracting the CTA height means a row still hidden behind the
                // CTA does not count as reached.
                val rcvScrollPos =
                    binding.rcvAll.getChildAt(binding.rcvAll.childCount - 1).bottom - (binding.rcvAll.height + binding.rcvAll.scrollY - ctaContHeight)
                // onScrollApiCalled lets only one page request run at a time. The items success and
                // failure callbacks clear it.
                if (rcvScrollPos <= 0 && adapter?.allSeriesHasMore == true && !onScrollApiCalled) {
                    onScrollApiCalled = true
                    // The page number and type come from the adapter, and the page is 1 when the
                    // adapter has none.
                    viewModel?.fetchCategoryV2(category, adapter?.allSeriesPageNo ?: 1, adapter?.allSeriesType)
                }
            } catch (e: Exception) {
                // ignored
            }
        }
    }

    /**
     * Builds the adapter with its click handlers and attaches it to rcvAll. The last constructor
     * argument comes from userConfig.removeCategoryIconTiles and is false when the config is
     * missing.
     */
    private fun setCategoryItemsAdapter() {
        adapter = CategoryItemsAdapterV5(
            requireActivity(),
            "$categoryStr${category?.slug}",
            object : CategoryItemsAdapterV5.Listener {
                override fun showScrollBack(showBack: Boolean) {
                    // N/A
                }

                override fun onItemClick(
                    series: Series,
                    seriesPosition: Int,
                    categoryPosition: Int,
                    sourceSection: String?,
                    show: Show?
                ) {
                    // innerSource starts as the adapter's section and gains "_" plus the show
                    // slug, so "trending" and "my-show" give "trending_my-show". The event below
                    // still reports the plain section.
                    var innerSource = sourceSection
                    EventsManager.setEventName("series_open")
                        .addProperty("series_id", series.id)
                        .addProperty("series_title", series.title)
                        .addProperty("series_slug", series.slug)
                        .addProperty("source_screen", "$categoryStr${category?.slug}")
                        .addProperty("category_id", category?.id)
                        .addProperty("category_slug", category?.slug)
                        .addProperty("category_title", category?.title)
                        .addProperty("source_section", sourceSection)
                        .addProperty("show_slug", show?.slug)
                        .addProperty("show_followed", show?.isFollowed)
                        .addProperty("index", seriesPosition)
                        .addProperty("section_index", categoryPosition)
                        .send()
                    if (show?.slug != null) {
                        innerSource = "${sourceSection}_${show?.slug}"
                    }

                    // For an unlocked series, the intro dialog opens only when
                    // hideSeriesBottomSheet is explicitly false; true or a missing config opens
                    // the player directly.
                    if (!series.isLocked) {
                        if (userConfig?.hideSeriesBottomSheet == false) {
                            val f = SeriesIntroDialogFragment.newInstance(series, "$categoryStr${category?.slug}", innerSource)
                            f.show(parentFragmentManager, SeriesIntroDialogFragment.TAG)
                        } else {
                            addSeriesPlayerFragment(series, "$categoryStr${category?.slug}", innerSource)
                        }
                        return
                    }
                    // For a locked series, the restart sheet uses the fragment's own sourceSection
                    // and the "_cta" screen; the qualifier is needed because the parameter shadows
                    // that field. The paywall fragment instead gets innerSource.
                    if (mandateRestartPopup != null) {
                        val sheet = RestartElsatorPlusBottomSheetDialog.newInstance(
                            "${categoryStr}${slug}_cta", sourceScreen,
                            this@CategoryItemsFragmentV5.sourceSection, mandateRestartPopup
                        )
                        sheet.show(childFragmentManager, RestartElsatorPlusBottomSheetDialog.TAG)
                    } else {
                        addPaywallFragment(
                            series, "$categoryStr${category?.slug}", innerSource, null, null
                        )
                    }
                }

                override fun onShowChipClick(
                    item: Show, index: Int, categoryIndex: Int, sourceSection: String
                ) {
                    EventsManager.setEventName("show")
                        .addProperty("status", "show_chip_clicked")
                        .addProperty("show_slug", item.slug)
                        .addProperty("source_screen", "$categoryStr${category?.slug}")
                        .addProperty("source_section", sourceSection)
                        .addProperty("section_slug", item.slug)
                        .addProperty("index", index)
                        .addProperty("section_index", categoryIndex)
                        .send()
                    // The new show screen opens only when the flag is true and the slug is
                    // present. Otherwise the older ShowFragment receives the whole Show object.
                    if (userConfig?.showNewShowScreen == true && item.slug != null) {
                        baseAddFragment(
                            ShowDetailFragment.newInstance(
                                ShowDetailData(
                                    item.slug,
                                    "$categoryStr${category?.slug}",
                                    sourceSection,
                                    category
                                )
                            ), ShowDetailFragment.TAG
                        )
                    } else {
                        baseAddFragment(
                            ShowFragment.newInstance(item, "$categoryStr${category?.slug}", sourceSection, category),
                            ShowFragment.TAG
                        )
                    }
                }

                override fun onShowClick(
                    item: Show, index: Int, categoryIndex: Int, sourceSection: String
                ) {
                    // Uses the same routing as onShowChipClick and differs only in the status
                    // value it sends.
                    EventsManager.setEventName("show")
                        .addProperty("status", "show_clicked")
                        .addProperty("show_slug", item.slug)
                        .addProperty("source_screen", "$categoryStr${category?.slug}")
                        .addProperty("source_section", sourceSection)
                        .addProperty("section_slug", item.slug)
                        .addProperty("index", index)
                        .addProperty("section_index", categoryIndex)
                        .send()
                    if (userConfig?.showNewShowScreen == true && item.slug != null) {
                        baseAddFragment(
                            ShowDetailFragment.newInstance(
                                ShowDetailData(
                                    item.slug,
                                    "$categoryStr${category?.slug}",
                                    sourceSection,
                                    category
                                )
                            ), ShowDetailFragment.TAG
                        )
                    } else {
                        baseAddFragment(
                            ShowFragment.newInstance(item, "$categoryStr${category?.slug}", sourceSection, category),
                            ShowFragment.TAG
                        )
                    }
                }

                override fun onViewMoreClick(item: HomeDataItem, categoryIndex: Int) {
                    // N/A
                }

                override fun onShowFollowClicked(item: Show, categoryIndex: Int) {
                    // Flips the follow state on the Show object itself before the request is sent.
                    // Example: unfollowed with 10 followers becomes followed with 11, while a true
                    // or null isFollowed subtracts one, so a null count and a null state give -1.
                    var nFollowers = item.nFollowers ?: 0
                    //up down count and update in chips
                    if (item.isFollowed == false) {
                        nFollowers++
                        item.isFollowed = true
                    } else {
                        nFollowers--
                        item.isFollowed = false
                    }
                    item.nFollowers = nFollowers
                    // Passes the Show as the payload when refreshing the row at categoryIndex.
                    adapter?.notifyItemChanged(categoryIndex, item)
                    //Pass follow/unfollow api here
                    viewModel?.followUnfollowShow(
                        item.slug!!, if (item.isFollowed == true) "follow" else "unfollow"
                    )
                    // This fragment's own RxBus subscription also receives this event, and 200 ms
                    // later it calls adapter.updateShow with the same object.
                    RxBus.publish(RxEvent.Action(RxEventType.SHOW_FOLLOW_UNFOLLOW, item))

                    EventsManager.setEventName("show")
                        .addProperty(
                            "status", if (item.isFollowed == true) "follow" else "unfollow"
                        )
                        .addProperty("show_slug", item.slug)
                        .addProperty("screen", "category")
                        .addProperty("category_id", category?.id)
                        .addProperty("category_slug", category?.slug)
                        .send()
                }

                // Stores the listener and pauses it right away with the current stack depth. A
                // later onResume or a back-stack event reporting depth 1 resumes it.
                override fun setVisibleStateListener(callback: VisibleStateListener) {
                    visibleStateListener = callback
                    visibleStateListener?.onPause(fragmentStackCount)
                }

                override fun onPageLoadErrorClick(seriesDataPosition: Int) {
                    // N/A
                }

                override fun onPagination(page: Int, type: String) {
                    // Requests the page with no type argument, unlike the scroll path, which
                    // passes allSeriesType.
                    viewModel?.fetchCategoryV2(category, page)
                }
            },
            userConfig?.removeCategoryIconTiles == true
        )
        with(binding.rcvAll) {
            layoutManager = WrapContentLinearLayoutManager(requireActivity())
            adapter = this@CategoryItemsFragmentV5.adapter
            setSourceSection("category")
            // This is the decoration at index 0 that the success callback swaps out when a plan
            // arrives.
            addItemDecoration(
                ItemDecoration(
                    0,
                    resources.getDimensionPixelSize(R.dimen._24sdp),
                    0,
                    0,
                    0,
                    0
                )
            )

            // Impressions are tagged with the same prefix-plus-slug string used in the click
            // events.
            addRecyclerViewImpression("$categoryStr${category?.slug}")
        }
    }

    /**
     * Handles RxBus actions after the delay; event types other than these two are ignored.
     */
    private fun handleActionEvent(action: RxEvent.Action, fragment: CategoryItemsFragmentV5) {
        when (action.eventType) {
            RxEventType.SHOW_FOLLOW_UNFOLLOW -> {
                if (action.items.isNullOrEmpty() == false) {
                    // Only the first item is read and cast, so a non-Show value there throws
                    // ClassCastException.
                    val show = action.items[0] as Show
                    fragment.adapter?.updateShow(show)
                }
            }

            RxEventType.BACK_STACK_UPDATED, RxEventType.BACK_STACK_UPDATED_CONTAINER_ACTIVITY -> {
                if (action.items.isNullOrEmpty() == false) {
                    // The depth is stored only when a listener exists; otherwise
                    // fragmentStackCount keeps its old value. A depth of 2 or more pauses the
                    // listener, exactly 1 resumes it, and 0 or less is stored with no call.
                    visibleStateListener?.let { listener ->
                        fragmentStackCount = action.items[0] as Int
                        if (fragmentStackCount >= 2) {
                            stopTrailer = true
                            listener.onPause(fragmentStackCount)
                        } else if (fragmentStackCount == 1) {
                            stopTrailer = false
                            listener.onResume(fragmentStackCount)
                        }
                    }
                }
            }

            else -> {}
        }
    }

    private fun postActionEvent(action: RxEvent.Action, fragment: CategoryItemsFragmentV5) {
        // The no-argument Handler binds to the current thread's looper, which is the main one
        // because this is called from runOnUiThread.
        Handler().postDelayed({
            handleActionEvent(action, fragment)
        }, 200)
    }

    /**
     * true starts and shows the placeholder; false stops and hides it.
     */
    fun toggleShimmer(toggle: Boolean) {
        binding.also {
            if (toggle) {
                it.shimmerView.rootShimmer.startShimmer()
                it.shimmerView.root.visibility = View.VISIBLE
            } else {
                it.shimmerView.rootShimmer.stopShimmer()
                it.shimmerView.root.visibility = View.GONE
            }
        }
    }

    companion object {
        val TAG: String = "CategoryItemsFragmentV5"
        /**
         * Builds the argument bundle that onViewCreated reads.
         */
        fun newInstance(
            item: Category, sourceScreen: String? = null, sourceSection: String? = null, fromCategoryTab: Boolean = false
        ): CategoryItemsFragmentV5 {
            val fragment = CategoryItemsFragmentV5()
            val bundle = Bundle()
            if (fromCategoryTab) {
                // Put only when true, because onViewCreated checks for the key's presence, not its
                // value.
                bundle.putBoolean("from_category_tab", fromCategoryTab)
            }
            bundle.putParcelable("category", item)
            // Source strings that fail CommonUtil.textIsNotEmpty are left out, so those fields
            // stay null in onViewCreated.
            if (CommonUtil.textIsNotEmpty(sourceScreen)) {
                bundle.putString("source_screen", sourceScreen)
            }
            if (CommonUtil.textIsNotEmpty(sourceSection)) {
                bundle.putString("source_section", sourceSection)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

}
