/*
 * Shows a paged list of series for one category, topic or group and handles taps, refreshes and
 * purchase prompts around it. newInstance stores the chosen item and optional source strings in
 * the arguments. onViewCreated reads them into type and slug, builds the adapter, and asks the
 * view model for page 1. Later pages are requested through the adapter's onPagination. Results
 * return through the CategoryItemsModule.Listener callbacks, which append rows or show an error
 * state. Swipe-to-refresh, the retry button and a flagged onResume all clear the list before
 * fetching page 1 again, and plan callbacks fill in the buy card.
 */
package com.elsator.android.views.categoryItemsFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.elsator.android.R
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.CategorySeriesApiResponse
import com.elsator.android.data.model.Group
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SubsRestartPopup
import com.elsator.android.data.model.Topic
import com.elsator.android.data.model.VideoContentUnitsApiResponse
import com.elsator.android.databinding.FragmentVideoItemsBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.enums.ScreenName
import com.elsator.android.manager.EventsManager
import com.elsator.android.network.HTTPStatus
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.base.BaseRecyclerViewFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.commonAdapter.HomeCategorySeriesV2Adapter
import com.elsator.android.views.commonAdapter.ItemDecoration
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.renewalFragment.RenewalFragment
import com.elsator.android.views.seriesIntro.SeriesIntroDialogFragment
import com.elsator.android.views.widgets.UIComponentErrorStates

/**
 * Receives the view model's results through CategoryItemsModule.Listener; the factory below is
 * given this fragment so those callbacks can reach it.
 */
class CategoryItemsFragment : BaseRecyclerViewFragment(),
    CategoryItemsModule.Listener {

    /**
     * Stores the inflated binding in the lateinit field, so no code in this class may touch
     * binding before this method has run.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentVideoItemsBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        /**
         * Tag string passed to fragment managers when this fragment is added.
         */
        val TAG: String = CategoryItemsFragment::class.java.simpleName
        /**
         * Puts exactly one of the "topic", "category" or "group" keys into the arguments, chosen
         * by the item's runtime type; any other item type adds no key, and onViewCreated depends
         * on one of these keys for type and slug.
         */
        fun newInstance(item: Any, sourceScreen: String? = null, sourceSection: String? = null): CategoryItemsFragment {
            val fragment = CategoryItemsFragment()
            val args = Bundle()
            when (item) {
                is Topic ->{
                    args.putParcelable("topic",item)
                }
                is Category ->{
                    args.putParcelable("category",item)
                }
                is Group -> {
                    args.putParcelable("group",item)
                }
            }
            // The source strings are stored only when CommonUtil.textIsNotEmpty accepts them;
            // otherwise the key is absent and the matching field in onViewCreated stays null.
            if (CommonUtil.textIsNotEmpty(sourceScreen)) {
                args.putString("source_screen", sourceScreen)
            }
            if (CommonUtil.textIsNotEmpty(sourceSection)) {
                args.putString("source_section", sourceSection)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: FragmentVideoItemsBinding
    /**
     * Created in onViewCreated; every list fetch goes through it, and it is destroyed in
     * onDestroy.
     */
    var viewModel: CategoryItemsViewModel? = null
    var category: Category? = null
    var topic: Topic? = null
    var group: Group? = null
    /**
     * Set to "categories", "group" or "topic" in onViewCreated; it is passed with slug to every
     * fetch and forms the "${type}_${slug}_cta" screen string in purchase events.
     */
    var type: String? = null
    var slug: String? = null
    /**
     * Set from the arguments at first, then overwritten in setVideoItemAdapter with
     * "<kind>_<slug>", so later events carry the overwritten value.
     */
    var sourceSection: String? = null
    var sourceScreen: String? = null
    /**
     * Collects the series from every loaded page; the refresh paths clear it along with the
     * adapter so page 1 is not added twice.
     */
    var videoItems: ArrayList<Series> = ArrayList()
    var adapter: HomeCategorySeriesV2Adapter? = null
    private var currentPosition: Int = 0
    /**
     * Read in onResume; when true it causes one full reload of page 1 and is reset first.
     */
    var reloadPageAgain: Boolean = false
    /**
     * The first plan marked isSelected in the latest plan response; it is passed to the payment
     * screen from the buy card and stays null if no plan response has arrived.
     */
    private var selectedPlan: PremiumItemPlan? = null
    /**
     * Reset to false when the plans request fails.
     */
    var isPlansApiCalled: Boolean = false
    /**
     * Copied from the host MainActivity when the view is created; when it is non-null, a tap on a
     * locked series publishes a restart-popup event instead of opening the paywall.
     */
    private var mandateRestartPopup: SubsRestartPopup? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast is done only when the host activity is a MainActivity; with any other host the
        // popup stays null and locked series open the paywall.
        if (activity is MainActivity) {
            mandateRestartPopup = (activity as MainActivity).mandateRestartPopup
        }
        // Checks the keys in the order category, group, topic and takes the first one present.
        // Each branch sets type and slug for fetching and adds that screen's id to
        // CommonUtil.eventPath.
        if (arguments?.containsKey("category") == true) {
            category = arguments?.getParcelable("category")
            slug = category?.slug
            type = "categories"
            CommonUtil.eventPath.add(ScreenName.CATEGORY.id)
        } else if (arguments?.containsKey("group") == true) {
            group = arguments?.getParcelable("group")
            slug = group?.slug
            type = "group"
            CommonUtil.eventPath.add(ScreenName.GROUP.id)
        } else if (arguments?.containsKey("topic") == true) {
            topic = arguments?.getParcelable("topic")
            slug = topic?.slug
            type = "topic"
            CommonUtil.eventPath.add(ScreenName.TOPIC.id)
        }
        if (arguments?.containsKey("source_section") == true) {
            sourceSection = arguments?.getString("source_section")
        }
        if (arguments?.containsKey("source_screen") == true) {
            sourceScreen = arguments?.getString("source_screen")
        }
        // Sends one viewed event for whichever item is set. The topic branch uses topic_ prefixed
        // property names, and the category and group branches both use plain id, slug and title.
        if (category != null) {
            EventsManager.setEventName("category_screen_viewed")
                .addProperty("id", category?.id)
                .addProperty("slug", category?.slug)
                .addProperty("title", category?.title)
                .send()
        } else if (topic != null){
            EventsManager.setEventName("category_screen_viewed")
                .addProperty("topic_id", topic?.id)
                .addProperty("topic_slug", topic?.slug)
                .addProperty("topic_title", topic?.title)
                .send()
        }  else if (group != null){
            EventsManager.setEventName("category_screen_viewed")
                .addProperty("id", group?.id)
                .addProperty("slug", group?.slug)
                .addProperty("title", group?.title)
                .send()
        }
        // The fetch needs type and slug to be set by the block above. The last argument is true
        // only when sourceScreen contains "premium": "premium_home" gives true, and a null
        // sourceScreen gives false.
        viewModel = ViewModelProvider(this, FragmentViewModelFactory(this)).get(CategoryItemsViewModel::class.java)
        viewModel?.fetchCategorySeries(type!!, slug!!, 1, sourceScreen?.contains("premium") == true)
        // Shows the title carried in the arguments right away; onCategorySeriesAPISuccess may
        // replace it with the title returned for a category or topic.
        if (category != null) {
            binding.tvCategory?.text = category?.title
        }
        else if (topic != null) {
            binding.tvCategory?.text = topic?.title
        }
        else if (group != null) {
            binding.tvCategory?.text = group?.title
        }
        // Logs a back event named for the kind of item that is set, then pops this fragment off
        // the back stack.
        binding.ivBack?.setOnClickListener {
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
        // Builds the adapter and attaches it to rcvAll before setScrollListener below is given the
        // same RecyclerView.
        setVideoItemAdapter()
        // Retry does something only when the error state passes a non-null status; both failure
        // cases below pass one. It refetches page 1 without clearing, because the error state is
        // shown only while the adapter holds no items.
        binding.states?.setListener(object : UIComponentErrorStates.Listener {
            override fun onButtonClicked(httpStatus: HTTPStatus?) {
                httpStatus?.let {
                    binding.states?.visibility = View.GONE
                    binding.progressBar?.visibility = View.VISIBLE
                    viewModel?.fetchCategorySeries(type!!, slug!!, 1, sourceScreen?.contains("premium") == true)
                }
            }
        })
        // Logs the last visible position known to the base class, scrolls back to the top, expands
        // the app bar and hides the button until onScrollBack shows it again.
        binding.scrollBack?.setOnClickListener {
            EventsManager.setEventName("category_scroll_back_to_top")
                .addProperty("last_section_index", lastVisiblePosition)
                .send()
            binding.rcvAll?.smoothScrollToPosition(0)
            binding.appBar?.setExpanded(true)
            binding.scrollBack?.hide()
        }
        setScrollListener(binding.rcvAll)
        // Clears videoItems and the adapter before the request, so the page-1 result is added to
        // an empty list. The swipe spinner is stopped at once and the progress bar marks the load
        // instead.
        binding.swipeToRefresh?.setOnRefreshListener {
            videoItems.clear()
            binding.swipeToRefresh?.isRefreshing = false
            binding.progressBar?.visibility = View.VISIBLE
            adapter?.clearData()
            viewModel?.fetchCategorySeries(
                type!!,
                slug!!,
                1,
                sourceScreen?.contains("premium") == true
            )
            EventsManager.setEventName("category_refreshed").send()
        }
        // Sends two funnel events with the same plan data and logs an add-to-cart under a screen
        // name such as "categories_fitness_cta" for type "categories" and slug "fitness". It then
        // opens payment with selectedPlan, which is null if no plan was ever selected.
        binding.buyNowCard.setOnClickListener {
            EventsManager.setEventName("payment_funnel")
                .addProperty("status","buy_click")
                .addProperty("screen","${type}_${slug}_cta")
                .addProperty("source_screen",sourceScreen)
                .addProperty("source_section",sourceSection)
                .addProperty("coupon_code",selectedPlan?.appliedCouponCode)
                .addProperty("plan_id",selectedPlan?.id)
                .send()
            EventsManager.setEventName("buy_clicked")
                .addProperty("screen","${type}_${slug}_cta")
                .addProperty("source_screen",sourceScreen)
                .addProperty("source_section",sourceSection)
                .addProperty("coupon_code",selectedPlan?.appliedCouponCode)
                .addProperty("plan_id",selectedPlan?.id)
                .send()
            // attributionLib comes from the base fragment.
            attributionLib.logAddToCart("${type}_${slug}_cta")
            openPlayBillingOrPaymentScreen(selectedPlan, null, screen = "${type}_${slug}_cta",
                sourceScreen = sourceScreen, sourceSection = sourceSection)
        }
        // Works only when hosted by MainActivity. It checks group, then category, then topic for
        // the screen property, and falls back to "category" when none is set, before adding
        // RenewalFragment.
        binding.subscriptionRenewal.root.setOnClickListener {
            if (activity is MainActivity) {
                if (group != null) {
                    EventsManager.setEventName("renewal")
                        .addProperty("screen", "group")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("status", "banner_clicked")
                        .send()
                }
                else if (category != null) {
                    EventsManager.setEventName("renewal")
                        .addProperty("screen", "category")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("status", "banner_clicked")
                        .send()
                }
                else if (topic != null) {
                    EventsManager.setEventName("renewal")
                        .addProperty("screen", "topic")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("status", "banner_clicked")
                        .send()
                }
                else {
                    EventsManager.setEventName("renewal")
                        .addProperty("screen", "category")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("status", "banner_clicked")
                        .send()
                }
                val fragment = RenewalFragment.newInstance(sourceScreen, sourceSection)
                baseAddFragment(fragment, RenewalFragment.TAG)
            }
        }
        // Sends the same renewal event and opens the same RenewalFragment as the banner root, but
        // without checking the host activity.
        binding.subscriptionRenewal.buyNowBtn.setOnClickListener {
            if (group != null) {
                EventsManager.setEventName("renewal")
                    .addProperty("screen", "group")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("status", "banner_clicked")
                    .send()
            }
            else if (category != null) {
                EventsManager.setEventName("renewal")
                    .addProperty("screen", "category")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("status", "banner_clicked")
                    .send()
            }
            else if (topic != null) {
                EventsManager.setEventName("renewal")
                    .addProperty("screen", "topic")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("status", "banner_clicked")
                    .send()
            }
            else {
                EventsManager.setEventName("renewal")
                    .addProperty("screen", "category")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("status", "banner_clicked")
                    .send()
            }
            val fragment = RenewalFragment.newInstance(sourceScreen, sourceSection)
            baseAddFragment(fragment, RenewalFragment.TAG)
        }
    }

    /**
     * Creates the list adapter with the click, pagination and scroll-back callbacks, sets up
     * rcvAll with it, and overwrites sourceSection for later events.
     */
    private fun setVideoItemAdapter() {
        adapter = HomeCategorySeriesV2Adapter(requireActivity(), "", false, object : HomeCategorySeriesV2Adapter.Listener {
            // Only Series items are handled. It first logs series_open with properties for group,
            // category or topic, checked in that order, and then routes the tap by checking
            // category, topic and group in that order.
            override fun onItemClick(position: Int, item: Any) {
                when (item) {
                    is Series -> {
                        if (group != null) {
                            EventsManager.setEventName("series_open")
                                .addProperty("series_id", item.id)
                                .addProperty("is_curated_series", item.isCuratedSeries)
                                .addProperty("group_id", group?.id)
                                .addProperty("group_slug", group?.slug)
                                .addProperty("group_title", group?.title)
                                .addProperty("source_screen", sourceScreen)
                                .addProperty("source_section", sourceSection)
                                .addProperty("index", position)
                                .send()
                        }
                        else if (category != null) {
                            EventsManager.setEventName("series_open")
                                .addProperty("series_id", item.id)
                                .addProperty("is_curated_series", item.isCuratedSeries)
                                .addProperty("category_id", category?.id)
                                .addProperty("category_slug", category?.slug)
                                .addProperty("category_title", category?.title)
                                .addProperty("source_screen", sourceScreen)
                                .addProperty("source_section", sourceSection)
                                .addProperty("index", position)
                                .send()
                        }
                        else if (topic != null) {
                            EventsManager.setEventName("series_open")
                                .addProperty("series_id", item.id)
                                .addProperty("is_curated_series", item.isCuratedSeries)
                                .addProperty("topic_id", topic?.id)
                                .addProperty("topic_slug", topic?.slug)
                                .addProperty("topic_title", topic?.title)
                                .addProperty("source_screen", sourceScreen)
                                .addProperty("source_section", sourceSection)
                                .addProperty("index", position)
                                .send()
                        }
                        else {
                            // Used when no category, topic or group is set; it sends the series
                            // title and slug in place of properties for the parent item.
                            EventsManager.setEventName("series_open")
                                .addProperty("series_id", item.id)
                                .addProperty("series_title", item.title)
                                .addProperty("series_slug", item.slug)
                                .addProperty("index", position)
                                .send()
                        }
                        // An unlocked series opens the intro bottom sheet only when userConfig
                        // exists and hideSeriesBottomSheet is false; a null userConfig or a true
                        // flag goes straight to the player.
                        if (category != null) {
                            if (!item.isLocked) {
                                if (userConfig != null && !userConfig!!.hideSeriesBottomSheet) {
                                    val dialog = SeriesIntroDialogFragment.newInstance(item, "category", category?.slug)
                                    dialog.show(parentFragmentManager, SeriesIntroDialogFragment.TAG)
                                }
                                else {
                                    addSeriesPlayerFragment(item, "category", category?.slug)
                                }
                            }
                            else {
                                // A locked series, when a restart popup is present, publishes
                                // MANDATE_RESTART_POPUP with an array of source screen, source
                                // section (each "" when null), "category_<slug>" and the series;
                                // without the popup it opens the paywall.
                                if (mandateRestartPopup != null) {
                                    RxBus.publish(
                                        RxEvent.Action(
                                            RxEventType.MANDATE_RESTART_POPUP,
                                            arrayOf(
                                                sourceScreen ?: "",
                                                sourceSection ?: "",
                                                "category_${category?.slug}",
                                                item
                                            )
                                        )
                                    )
                                }
                                else {
                                    addPaywallFragment(item,"category", category?.slug, null, null)
                                }
                            }
                        }
                        else if (topic != null) {
                            // Same routing as the category branch, with "topic" as the source and
                            // "topic_<slug>" in the published array.
                            if (!item.isLocked) {
                                if (userConfig != null && !userConfig!!.hideSeriesBottomSheet) {
                                    val dialog = SeriesIntroDialogFragment.newInstance(item, "topic", topic?.slug)
                                    dialog.show(parentFragmentManager, SeriesIntroDialogFragment.TAG)
                                }
                                else {
                                    addSeriesPlayerFragment(item, "topic", topic?.slug)
                                }
                            }
                            else {
                                if (mandateRestartPopup != null) {
                                    RxBus.publish(
                                        RxEvent.Action(
                                            RxEventType.MANDATE_RESTART_POPUP,
                                            arrayOf(
                                                sourceScreen ?: "",
                                                sourceSection ?: "",
                                                "topic_${topic?.slug}",
                                                item
                                            )
                                        )
                                    )
                                }
                                else {
                                    addPaywallFragment(item,"topic", topic?.slug, null, null)
                                }
                            }
                        }
                        else if (group != null) {
                            // Same routing again for a group, with "group" as the source and
                            // "group_<slug>" in the published array.
                            if (!item.isLocked) {
                                if (userConfig != null && !userConfig!!.hideSeriesBottomSheet) {
                                    val dialog = SeriesIntroDialogFragment.newInstance(item, "group", group?.slug)
                                    dialog.show(parentFragmentManager, SeriesIntroDialogFragment.TAG)
                                }
                                else {
                                    addSeriesPlayerFragment(item, "group", group?.slug)
                                }
                            }
                            else {
                                if (mandateRestartPopup != null) {
                                    RxBus.publish(
                                        RxEvent.Action(
                                            RxEventType.MANDATE_RESTART_POPUP,
                                            arrayOf(
                                                sourceScreen ?: "",
                                                sourceSection ?: "",
                                                "group_${group?.slug}",
                                                item
                                            )
                                        )
                                    )
                                }
                                else {
                                    addPaywallFragment(item,"group", group?.slug, null, null)
                                }
                            }
                        }
                    }
                }
            }

            // Fetches the page number the adapter supplies, with the same type, slug and premium
            // flag as the first load; totalItemsCount is not used. Its result is added through
            // onCategorySeriesAPISuccess.
            override fun onPagination(totalItemsCount: Int, currentPage: Int) {
                viewModel?.fetchCategorySeries(type!!, slug!!, currentPage, sourceScreen?.contains("premium") == true)
            }

            // The adapter decides when the scroll-to-top button should show; this only toggles it.
            override fun onScrollBack(showScrollButton: Boolean) {
                if (showScrollButton) {
                    binding.scrollBack?.show()
                }
                else {
                    binding.scrollBack?.hide()
                }
            }
        })
        binding.rcvAll?.apply {
            layoutManager = WrapContentLinearLayoutManager(requireActivity())
            // Adds one spacing value, taken from the _8sdp dimension, through ItemDecoration, with
            // zeros in its other numeric arguments.
            addItemDecoration(ItemDecoration(
                0,
                resources.getDimensionPixelSize(R.dimen._8sdp),
                0,
                0,
                0,
                0,
                false))
            setAdapter(this@CategoryItemsFragment.adapter)
            // Starts from type, then replaces it with "<kind>_<slug>" when an item is set, so a
            // topic with slug "yoga" gives "topic_yoga". This drops any source_section read from
            // the arguments, because this method runs after they are read.
            sourceSection = type
            when {
                category != null -> {
                    sourceSection = "category_${category?.slug}"
                }
                topic != null -> {
                    sourceSection = "topic_${topic?.slug}"
                }
                group != null -> {
                    sourceSection = "group_${group?.slug}"
                }
            }
        }
    }
    /**
     * Returns early once the fragment is detached, so views are not touched after that. The title
     * is updated only from a category or topic in the response, not from a group.
     */
    override fun onCategorySeriesAPISuccess(response: CategorySeriesApiResponse) {
        if (!isAdded || activity == null) {
            return
        }
        binding.progressBar?.visibility = View.GONE
        binding.states?.visibility = View.GONE
        if (response.category?.title != null) {
            binding.tvCategory?.text = response.category?.title
        }
        else if (response.topic?.title != null) {
            binding.tvCategory?.text = response.topic?.title
        }
        // A renewal block in the response shows the renewal banner and hides the separator.
        // Without one, the separator is shown only while the quiz banner is GONE.
        if (response.subscriptionRenewal != null) {
            binding.seperator.visibility = View.GONE
            binding.subscriptionRenewal.root.visibility = View.VISIBLE
            binding.subscriptionRenewal.tvPremiumTitle.text = response.subscriptionRenewal?.plan?.benefitsTitle ?: ""
            binding.subscriptionRenewal.tvPlanDesc.text = response.subscriptionRenewal?.plan?.benefitsSubTitle ?: ""
            if (response.subscriptionRenewal?.plan?.cta != null) {
                binding.subscriptionRenewal.tvBuyNowColor.text = response.subscriptionRenewal?.plan?.cta
            }
        }
        else {
            if (binding.quizBanner.root.visibility == View.GONE) {
                binding.seperator.visibility = View.VISIBLE
            }
        }
        // Prefers items over series. The rows are added to both videoItems and the adapter,
        // together with hasMore and the page size, so the adapter can decide whether to request
        // more.
        if (!response.items.isNullOrEmpty()) {
            videoItems.addAll(response.items!!)
            adapter?.addItems(response.items as ArrayList<Any>, response.hasMore, response.items!!.size)
        }
        else if (!response.series.isNullOrEmpty()){
            videoItems.addAll(response.series!!)
            adapter?.addItems(response.series as ArrayList<Any>, response.hasMore, response.series!!.size)
        }
        else {
            // An empty page shows the "no items" state only when the adapter holds nothing, so an
            // empty later page leaves the rows already loaded in place.
            if (adapter?.getItemCount() == 0) {
                binding.states?.visibility = View.VISIBLE
                binding.states?.setData("", getString(R.string.no_items_to_load), getString(R.string.retry), HTTPStatus.NO_CONTENT)
            }
        }
        EventsManager.setEventName("category_items_api_loaded")
            .addProperty("status", "success")
            .send()
    }

    /**
     * Mirrors the success guard. The error state is shown only while no rows are displayed, so a
     * failed later page leaves the list as it is.
     */
    override fun onCategorySeriesAPIFailure(status: Int, message: String) {
        if (!isAdded || activity == null) {
            return
        }
        binding.progressBar?.visibility = View.GONE
        if (adapter == null || adapter?.getItemCount() == 0) {
            binding.states?.visibility = View.VISIBLE
            // A CONNECTION_OFF code gets the no-network texts. Any other code shows the server
            // message and passes NO_CONTENT, so the retry button still gets a non-null status.
            if (status == HTTPStatus.CONNECTION_OFF.code) {
                binding.states?.setData(getString(R.string.no_network), getString(R.string.connection_off), getString(R.string.retry), HTTPStatus.CONNECTION_OFF)
            }
            else{
                binding.states?.setData("", message, getString(R.string.retry), HTTPStatus.NO_CONTENT)
            }
        }
        EventsManager.setEventName("category_items_api_loaded")
            .addProperty("status", "failure")
            .send()
    }

    /**
     * Content-unit responses are accepted and ignored here.
     */
    override fun onCategoryCUAPISuccess(response: VideoContentUnitsApiResponse) {
    }

    /**
     * Content-unit failures are ignored here too.
     */
    override fun onCategoryCUAPIFailure(status: Int, message: String) {
    }

    /**
     * Only hides the progress bar; the list is left as it is.
     */
    override fun onBulkDeleteAPISuccess(response: BasicResponse) {
        binding.progressBar?.visibility = View.GONE
    }

    /**
     * Hides the progress bar and shows the failure message in a toast.
     */
    override fun onBulkDeleteAPIFailure(status: Int, message: String) {
        binding.progressBar?.visibility = View.GONE
        showToast(message, 0)
    }

    /**
     * Returns when the activity is missing or finishing, the fragment is not added, or no plans
     * came back. The loop keeps the first plan with isSelected. If none has it, selectedPlan keeps
     * its earlier value.
     */
    override fun onPremiumPlanAPISuccess(response: PremiumPlansResponse) {
        if (activity == null || requireActivity().isFinishing || !isAdded || response.plans.isNullOrEmpty()) {
            return
        }
        if (response.plans.isNullOrEmpty()) return
        for (plan in response.plans!!) {
            if (plan.isSelected) {
                selectedPlan = plan
                break
            }
        }
        // The buy card is shown, and its funnel "viewed" event sent, only when the selected plan
        // carries a premium CTA; it shows that CTA's title and duration text.
        if (selectedPlan?.premiumCta != null) {
            EventsManager.setEventName("payment_funnel")
                .addProperty("status","viewed")
                .addProperty("screen","${type}_${slug}_cta")
                .addProperty("source_screen",sourceScreen)
                .addProperty("source_section",sourceSection)
                .addProperty("coupon_code",selectedPlan?.appliedCouponCode)
                .addProperty("plan_id",selectedPlan?.id)
                .send()
            binding.ctaCont.visibility = View.VISIBLE
            binding.tvCtaTitle.text = selectedPlan?.premiumCta?.title
            binding.tvCtaSubTitle.text = selectedPlan?.premiumCta?.durationText
        }
    }

    /**
     * Skips the reset when the activity is gone or finishing.
     */
    override fun onPremiumPlanAPIFailure(status: Int, message: String) {
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        isPlansApiCalled = false
    }

    /**
     * Lets the view model release its work when the fragment itself is destroyed, not when only
     * its view is.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel?.destroy()
    }

    /**
     * Does nothing in picture-in-picture mode or while the fragment is not visible. A pending
     * reload flag is cleared before the request, so it triggers only one fetch, and the steps
     * match swipe-to-refresh so page 1 is not added on top of old rows.
     */
    override fun onResume() {
        super.onResume()
            if (isInPictureInPictureMode) {
                return
            }
            if (isVisible) {
                if (reloadPageAgain) {
                    reloadPageAgain = false
                    videoItems.clear()
                    binding.swipeToRefresh?.isRefreshing = false
                    binding.progressBar?.visibility = View.VISIBLE
                    adapter?.clearData()
                    viewModel?.fetchCategorySeries(
                        type!!,
                        slug!!,
                        1,
                        sourceScreen?.contains("premium") == true
                    )
                }
            }
    }

}
