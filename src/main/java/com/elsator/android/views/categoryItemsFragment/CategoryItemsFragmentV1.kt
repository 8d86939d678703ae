/*
 * Shows the items of one category, group or topic in a RecyclerView and loads them page by page
 * through CategoryItemsViewModel, whose results come back through the CategoryItemsModule.Listener
 * callbacks. newInstance stores the chosen item in the arguments. onViewCreated reads it back into
 * type and slug, requests page 1 and builds the adapter. Each items success fills the adapter, may
 * show a premium call-to-action from the response plan, and on the first success attaches a scroll
 * observer. That observer requests further "all series" pages when the list end is reached, with
 * onScrollApiCalled blocking repeat requests until a success or failure callback clears it. RxBus
 * UPDATE_COURSE events patch a course inside the adapter.
 */
package com.elsator.android.views.categoryItemsFragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.elsator.android.R
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.CategoryItemsResponse
import com.elsator.android.data.model.CategorySeriesApiResponse
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.Group
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.QuizBanner
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Topic
import com.elsator.android.data.model.VideoContentUnitsApiResponse
import com.elsator.android.databinding.FragmentCategoryItemsBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.network.HTTPStatus
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.base.BaseRecyclerViewFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.commonAdapter.CategoryItemsAdapter
import com.elsator.android.views.commonAdapter.ItemDecoration
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.seriesIntro.SeriesIntroDialogFragment
import com.elsator.android.views.widgets.UIComponentErrorStates

class CategoryItemsFragmentV1 : BaseRecyclerViewFragment(),
    CategoryItemsModule.Listener {
    /**
     * Created in onViewCreated, and destroyed in onDestroy rather than onDestroyView, so it
     * outlives a recreated view.
     */
    var viewModel: CategoryItemsViewModel? = null
    private lateinit var binding: FragmentCategoryItemsBinding
    var category: Category? = null
    /**
     * In this class it is only ever reset to false, in onPremiumPlanAPIFailure.
     */
    var isPlansApiCalled: Boolean = false
    /**
     * Set from the plan in an items response or from the first isSelected plan of a premium plans
     * response. It drives the CTA texts and the analytics properties, and is handed to billing on
     * buy click, where it may still be null if no plan arrived.
     */
    private var selectedPlan: PremiumItemPlan? = null
    var categoryItemsAdapter: CategoryItemsAdapter? = null
    var sourceScreen: String? = null
    var sourceSection: String? = null
    var topic: Topic? = null
    var group: Group? = null
    var quizBanner: QuizBanner? = null
    var videoItems: ArrayList<Series> = arrayListOf()
    /**
     * Set in onViewCreated to "categories", "group" or "topic" and sent as the request type. It is
     * also joined with slug into the funnel screen name: type "topic" and slug "abc" give
     * "topic_abc_cta". It stays "" when no item argument was stored.
     */
    var type: String = ""
    /**
     * Makes the scroll listener register only once per view. onDestroyView resets it so that a
     * recreated view registers a fresh listener.
     */
    private var isScrollObserverAdded: Boolean = false
    /**
     * Holds the exact listener instance, because removeOnScrollChangedListener needs that same
     * object.
     */
    private var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null
    /**
     * Set just before a scroll-triggered page request and cleared by both items callbacks, so only
     * one such request is in flight at a time.
     */
    var onScrollApiCalled: Boolean = false
    /**
     * Must be non-null once onViewCreated has run, because every fetchCategoryItems call unwraps
     * it with !!.
     */
    var slug: String? = null

    companion object {
        val TAG: String = "CategoryItemsFragmentV1"

        /**
         * Stores the item under a key chosen by its runtime type: "category", "group" or "topic".
         * An item of any other type stores nothing, so onViewCreated later leaves slug null. The
         * source strings are stored only when CommonUtil.textIsNotEmpty accepts them, so their
         * keys may be absent.
         */
        fun newInstance(
            item: Any,
            sourceScreen: String? = null,
            sourceSection: String? = null
        ): CategoryItemsFragmentV1 {
            val fragment = CategoryItemsFragmentV1()
            val args = Bundle()
            // Checked in this order, so only the first matching type is stored.
            if (item is Category) {
                args.putParcelable("category", item)
            } else if (item is Group) {
                args.putParcelable("group", item)
            } else if (item is Topic) {
                args.putParcelable("topic", item)
            }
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

    /**
     * Ignores results that arrive after the fragment is detached or the activity is finishing, so
     * the binding and resources are not touched then. It clears the scroll gate first, so any
     * later scroll can request the next page.
     */
    override fun onCategoryItemsAPISuccess(
        code: Int,
        response: CategoryItemsResponse,
        requestType: String?
    ) {
        if (isAdded && activity?.isFinishing == false) {
            onScrollApiCalled = false
            binding.progressBar.setVisibility(View.GONE)
            binding.states.setVisibility(View.GONE)
            // A plan in the response shows the CTA. It then replaces the decoration at index 0
            // with one that has an extra _60sdp argument. Removing before adding keeps repeated
            // successes from stacking decorations. The swap only happens when a decoration already
            // exists, which setCategoryItemsAdapter normally ensures.
            if (response.plan != null) {
                selectedPlan = response.plan
                if (selectedPlan?.premiumCta != null) {
                    EventsManager
                        .setEventName("payment_funnel")
                        .addProperty("status", "viewed")
                        .addProperty("screen", "${type}_${slug}_cta")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty(
                            "coupon_code",
                            selectedPlan?.appliedCouponCode
                        )
                        .addProperty("plan_id", selectedPlan?.id)
                        .send()
                    binding.ctaCont.setVisibility(View.VISIBLE)
                    binding.tvCtaTitle.setText(selectedPlan?.premiumCta?.title)
                    binding.tvCtaSubTitle.setText(selectedPlan?.premiumCta?.durationText)
                }
                binding.rcvAll?.let { rcv ->
                    if (rcv.itemDecorationCount > 0) {
                        rcv.removeItemDecorationAt(0)
                        rcv.addItemDecoration(
                            ItemDecoration(
                                0,
                                resources.getDimensionPixelSize(R.dimen._24sdp),
                                0, 0,
                                resources.getDimensionPixelSize(R.dimen._60sdp),
                                0,
                                true
                            )
                        )
                    }
                }
            }
            // The category title wins over the topic title. A group title is never taken from the
            // response, so for groups the title set in onViewCreated stays.
            if (response.category?.title != null) {
                binding.tvCategory?.text = response.category?.title
            } else if (response.topic?.title != null) {
                binding.tvCategory?.text = response.topic?.title
            }
            if (response.items?.isNotEmpty() == true) {
                // An "all_series" response replaces the all-series section with its first item
                // only. Any other request appends every item, passes hasMore, and records the page
                // size in item_count_in_page.
                if (requestType != null && requestType.equals("all_series", ignoreCase = true)) {
                    if (response.items.isNotEmpty()) {
                        categoryItemsAdapter?.updateAllSeries(response.items[0])
                    }
                } else {
                    categoryItemsAdapter?.item_count_in_page = response.items.size
                    categoryItemsAdapter?.addData(response.items.toMutableList(), response.hasMore)
                }
            } else {
                // An empty page shows the empty state only when the adapter holds nothing, so an
                // empty later page leaves the loaded list on screen. A null adapter shows nothing.
                if (categoryItemsAdapter != null && categoryItemsAdapter?.itemCount == 0) {
                    binding.states?.setVisibility(View.VISIBLE)
                    binding.states?.setData(
                        "",
                        getString(R.string.no_items_to_load1),
                        getString(R.string.retry),
                        HTTPStatus.NO_CONTENT
                    )
                }
            }
            // The scroll observer is attached only after the first success, so onScrollCheck never
            // runs before data exists. A failure never attaches it.
            if (!isScrollObserverAdded) {
                isScrollObserverAdded = true
                recyclerViewObserver()
            }
            EventsManager.setEventName("category_items_api_loaded")
                .addProperty("status", "success")
                .send()
        }
    }

    /**
     * Also clears the scroll gate, so the next scroll past the end retries the request. The error
     * state replaces the list only when the list is empty. Otherwise the failure is only logged as
     * an event.
     */
    override fun onCategoryItemsAPIFailure(code: Int, message: String) {
        if (isAdded && activity != null) {
            onScrollApiCalled = false
            binding.progressBar?.setVisibility(View.GONE)
            if (categoryItemsAdapter == null || categoryItemsAdapter?.itemCount == 0) {
                binding.states?.setVisibility(View.VISIBLE)
                // Connection-off errors get their own texts. Every other code shows the server
                // message, tagged NO_CONTENT, together with the retry button.
                if (code == HTTPStatus.CONNECTION_OFF.code) {
                    binding.states?.setData(
                        getString(R.string.no_network),
                        getString(R.string.connection_off),
                        getString(R.string.retry),
                        HTTPStatus.CONNECTION_OFF
                    )
                } else {
                    binding.states?.setData(
                        "",
                        message,
                        getString(R.string.retry),
                        HTTPStatus.NO_CONTENT
                    )
                }
            }
            EventsManager.setEventName("category_items_api_loaded")
                .addProperty("status", "failure")
                .send()
        }
    }


    override fun onCategoryCUAPISuccess(response: VideoContentUnitsApiResponse) {}

    override fun onCategoryCUAPIFailure(code: Int, message: String) {}

    /**
     * Only the progress bar is affected. The list is not refreshed here.
     */
    override fun onBulkDeleteAPISuccess(response: BasicResponse) {
        binding.progressBar?.setVisibility(View.GONE)
    }

    override fun onBulkDeleteAPIFailure(code: Int, message: String) {
        binding.progressBar?.setVisibility(View.GONE)
        showToast(message, 0)
    }

    /**
     * Sends a back event for whichever of category, topic or group is set, checked in that order.
     * It pops the back stack even when none is set.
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

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCategoryItemsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The arguments must be read before the first fetch, because type and slug are its request
     * parameters. Each of type, slug and the analytics event follows the same category, group,
     * topic priority as newInstance.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments?.containsKey("category") == true) {
            category = arguments?.getParcelable("category")
            slug = category?.slug
            type = "categories"
        } else if (arguments?.containsKey("group") == true) {
            group = arguments?.getParcelable("group")
            slug = group?.slug
            type = "group"
        } else if (arguments?.containsKey("topic") == true) {
            topic = arguments?.getParcelable("topic")
            slug = topic?.slug
            type = "topic"
        }
        if (arguments?.containsKey("source_section") == true) {
            sourceSection = arguments?.getString("source_section")
        }
        if (arguments?.containsKey("source_screen") == true) {
            sourceScreen = arguments?.getString("source_screen")
        }
        if (category != null) {
            EventsManager.setEventName("category_screen_viewed")
                .addProperty("id", category?.id)
                .addProperty("slug", category?.slug)
                .addProperty("title", category?.title)
                .send()
        } else if (topic != null) {
            EventsManager.setEventName("category_screen_viewed")
                .addProperty("topic_id", topic?.id)
                .addProperty("topic_slug", topic?.slug)
                .addProperty("topic_title", topic?.title)
                .send()
        } else if (group != null) {
            EventsManager.setEventName("category_screen_viewed")
                .addProperty("id", group?.id)
                .addProperty("slug", group?.slug)
                .addProperty("title", group?.title)
                .send()
        }
        viewModel = ViewModelProvider(this, FragmentViewModelFactory(this)).get(
            CategoryItemsViewModel::class.java
        )
        binding.progressBar.setVisibility(View.VISIBLE)
        // Requests page 1, with the progress bar already visible. The adapter is created a few
        // lines later, and the callbacks tolerate a null categoryItemsAdapter.
        viewModel?.fetchCategoryItems(type, this.slug!!, 1)

        if (category != null) {
            binding.tvCategory?.text = category?.title
        } else if (topic != null) {
            binding.tvCategory?.text = topic?.title
        } else if (group != null) {
            binding.tvCategory?.text = group?.title
        }
        binding.ivBack?.setOnClickListener { onBackClicked(it) }
        setCategoryItemsAdapter()
        // Any non-null status from the retry button hides the state view and requests page 1
        // again. Items already in the adapter are kept.
        binding.states?.setListener(object : UIComponentErrorStates.Listener {
            override fun onButtonClicked(status: HTTPStatus?) {
                if (status != null) {
                    binding.states?.setVisibility(View.GONE)
                    binding.progressBar?.setVisibility(View.VISIBLE)
                    viewModel?.fetchCategoryItems(type, slug!!, 1)
                }
            }
        })

        binding.buyNowCard.setOnClickListener { onBuyNowClicked(it) }

        // Bus events may arrive off the main thread, so each one is posted to the UI thread before
        // it touches the adapter. The disposable goes into rxDisposable rather than being dropped.
        val disposable = RxBus.listen(
            RxEvent.Action::class.java
        ).subscribe { action ->
            activity?.runOnUiThread { handleRxAction(action) }
        }
        rxDisposable.add(disposable)

        setScrollListener(binding.rcvAll)

    }

    /**
     * Sends the funnel buy_click event and the buy_clicked event with the same screen name. It
     * then logs add-to-cart and opens billing with the current selectedPlan.
     */
    private fun onBuyNowClicked(view: View) {
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "buy_click")
            .addProperty("screen", "${type}_${slug}_cta")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .send()

        EventsManager
            .setEventName("buy_clicked")
            .addProperty("screen", "${type}_${slug}_cta")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .send()
        attributionLib.logAddToCart("${type}_${slug}_cta")
        openPlayBillingOrPaymentScreen(
            selectedPlan,
            screen = "${type}_${slug}_cta",
            sourceScreen = sourceScreen,
            sourceSection = sourceSection
        )
    }

    /**
     * Only UPDATE_COURSE is handled, and only when the event carries items. The first item is cast
     * to Course without a check, so any other type throws inside the subscriber.
     */
    private fun handleRxAction(action: RxEvent.Action) {
        val eventType = action.eventType
        var data: Any?
        when (eventType) {
            RxEventType.UPDATE_COURSE -> if (action.items.isNotEmpty()) {
                data = action.items[0]
                val course = data as Course
                categoryItemsAdapter?.updateCourse(course)
            }

            else -> {}
        }
    }


    /**
     * The listener routes adapter callbacks back into this fragment. Several of its methods are
     * deliberately empty.
     */
    private fun setCategoryItemsAdapter() {
        val activity = this.requireActivity()
        val listener = object : CategoryItemsAdapter.Listener {
            override fun onItemClick(item: Series, position: Int, page: Int, sourceSection: String?) {
                // Locked series ignore taps. Otherwise the intro bottom sheet opens unless
                // userConfig asks to hide it. A null userConfig skips the sheet and opens the
                // player directly.
                if (item.isLocked) return
                if (userConfig != null && !userConfig!!.hideSeriesBottomSheet) {
                    val dialog = SeriesIntroDialogFragment.newInstance(
                        item,
                        sourceScreen = "category_$slug",
                        sourceSection = sourceSection
                    )
                    dialog.show(
                        parentFragmentManager,
                        SeriesIntroDialogFragment.TAG
                    )
                } else {
                    addSeriesPlayerFragment(
                        item,
                        sourceScreen = "category_$slug",
                        sourceSection = sourceSection
                    )
                }
            }

            override fun onCourseClicked(item: HomeDataItem, position: Int) {
                item.course
            }

            // The fragment type must be qualified with this@ because the parameter named type
            // shadows it. That parameter is the adapter's own section type and is sent as the
            // extra request argument.
            override fun onPagination(position: Int, type: String) {
                viewModel?.fetchCategoryItems(this@CategoryItemsFragmentV1.type, slug!!, position, type)
            }

            // Does nothing unless the host activity is MainActivity. A null item.type becomes ""
            // for the tab call.
            override fun onSubscriptionRenewalClicked(item: HomeDataItem) {
                if (this@CategoryItemsFragmentV1.activity is MainActivity) {
                    EventsManager.setEventName("renewal")
                        .addProperty("screen", "category")
                        .addProperty("source_screen", "category_$slug")
                        .addProperty("source_section", item.type)
                        .addProperty("status", "clicked")
                        .send()
                    (this@CategoryItemsFragmentV1.activity as MainActivity).gotoElsatorPlusTab(
                        null,
                        "category_$slug",
                        item.type ?: ""
                    )
                }
            }

            override fun onElsatorBiteClicked(dataItem: Series) {
            }

            override fun showScrollBack(show: Boolean) {

            }

            override fun onAskGurujiClicked(dataItem: HomeDataItem, position: Int) {
            }

            override fun onPageLoadErrorClick(position: Int) {}
        }

        // The _24sdp decoration added below becomes index 0, which a later plan response swaps for
        // the version with an extra _60sdp argument.
        categoryItemsAdapter = CategoryItemsAdapter(activity, "", listener)
        binding.rcvAll?.let {
            it.setLayoutManager(WrapContentLinearLayoutManager(this.requireActivity()))
        }
        binding.rcvAll?.setAdapter(categoryItemsAdapter)
        binding.rcvAll?.setSourceSection(type)
        binding.rcvAll?.addItemDecoration(
            ItemDecoration(
                0,
                resources.getDimensionPixelSize(R.dimen._24sdp), 0, 0, 0, 0, true
            )
        )
        // The source screen prefix follows the item kind, for example "group_abc" for a group with
        // slug "abc". It stays unset when no item was given.
        if (category != null) {
            binding.rcvAll?.setSourceScreen("category_${category?.slug}")
        } else if (topic != null) {
            binding.rcvAll?.setSourceScreen("topic_${topic?.slug}")
        } else if (group != null) {
            binding.rcvAll?.setSourceScreen("group_${group?.slug}")
        }
    }


    override fun onResume() {
        super.onResume()
    }

    /**
     * Runs before super, while the binding still points at the current view. The observer is
     * checked with isAlive because removing a listener from a dead observer throws. Resetting the
     * flag lets the next view register again after its first success.
     */
    override fun onDestroyView() {
        scrollChangedListener?.let { listener ->
            val observer = binding.rcvAll.viewTreeObserver
            if (observer.isAlive) {
                observer.removeOnScrollChangedListener(listener)
            }
        }
        scrollChangedListener = null
        isScrollObserverAdded = false
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel?.destroy()
    }

    /**
     * Ignores results once the fragment is detached or the activity is finishing, as well as a
     * null or empty plan list. If no plan is marked selected, selectedPlan keeps its earlier
     * value, possibly one taken from the items response.
     */
    override fun onPremiumPlanAPISuccess(response: PremiumPlansResponse) {
        if (activity == null || activity?.isFinishing == true || !isAdded) {
            return
        }
        if (response.plans == null || response.plans.isEmpty()) {
            return
        }
        for (plan in response.plans) {
            if (plan.isSelected) {
                selectedPlan = plan
                break
            }
        }
        if (selectedPlan?.premiumCta != null) {
            EventsManager
                .setEventName("payment_funnel")
                .addProperty("status", "viewed")
                .addProperty("screen", "${type}_${slug}_cta")
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                .addProperty("plan_id", selectedPlan?.id)
                .send()
            binding.ctaCont.setVisibility(View.VISIBLE)
            binding.tvCtaTitle.setText(selectedPlan?.premiumCta?.title)
            binding.tvCtaSubTitle.setText(selectedPlan?.premiumCta?.durationText)
        }
    }

    /**
     * Returns without resetting the flag when the activity is already gone or finishing.
     */
    override fun onPremiumPlanAPIFailure(code: Int, message: String) {
        if (activity == null || activity?.isFinishing == true) {
            return
        }
        isPlansApiCalled = false
    }

    /**
     * The listener sits on the RecyclerView's ViewTreeObserver, so it fires for scroll changes
     * anywhere in that view tree, not only in this list.
     */
    fun recyclerViewObserver() {
        val listener = ViewTreeObserver.OnScrollChangedListener {
            onScrollCheck()
        }
        scrollChangedListener = listener
        binding.rcvAll.viewTreeObserver.addOnScrollChangedListener(listener)
    }

    // Loads the next page of all series once the end of the list is reached
    private fun onScrollCheck() {

        // Nothing to page through while the adapter is missing or empty.
        if (binding.rcvAll.adapter == null || binding.rcvAll.adapter?.itemCount == 0)
            return
        try {
            // When the CTA is visible, its height is subtracted from the visible bottom edge. The
            // trigger then fires only once the last child clears the area the CTA covers.
            val firstVisibleChild = if (binding.ctaCont.isVisible) {
                binding.ctaCont.height
            } else {
                0
            }
            val scrollValue = firstVisibleChild
            // childCount - 1 is -1 when no children are laid out. getChildAt then returns null,
            // and assigning that to a non-null View throws, which the catch absorbs.
            val lastChild: View = binding.rcvAll.getChildAt(binding.rcvAll.childCount - 1)
            // Worked example: height 1000, scrollY 0, CTA 150, last child bottom 850 gives 850 -
            // (1000 + 0 - 150) = 0, so a page is requested. Without the CTA the same child gives
            // -150, which also fires. A bottom of 1200 gives 200 and does not fire.
            val rcvDiff = (lastChild.bottom
                    - (binding.rcvAll.height + binding.rcvAll.scrollY
                    - scrollValue))
            Log.d("rcvDiff", rcvDiff.toString())
            if (rcvDiff <= 0) {
                // onScrollApiCalled blocks repeat requests while scroll events keep arriving; the
                // items success and failure callbacks clear it.
                if (categoryItemsAdapter != null && categoryItemsAdapter!!.allSeriesHasMore && !onScrollApiCalled) {
                    onScrollApiCalled = true
                    // The page number and section type come from the adapter, with the page
                    // falling back to 1 when the adapter is null.
                    viewModel?.fetchCategoryItems(type, slug!!, (categoryItemsAdapter?.allSeriesPageNo ?: 1), categoryItemsAdapter?.allSeriesType)
                }
            }
        } catch (_: java.lang.Exception) {
        }
    }

    /**
     * Only the attachment guard runs. The series response is not used by this screen.
     */
    override fun onCategorySeriesAPISuccess(response: CategorySeriesApiResponse) {
        if (!isAdded || activity == null) {
            return
        }

    }

    /**
     * Same guard as the success callback, and the failure is otherwise ignored.
     */
    override fun onCategorySeriesAPIFailure(code: Int, message: String) {
        if (!isAdded || activity == null) {
            return
        }

    }


}
