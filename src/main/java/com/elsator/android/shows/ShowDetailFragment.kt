/*
 * Builds one show's detail screen: a collapsing header with the show's image, title, follower and
 * episode counts and a follow toggle, an optional buy CTA, and a paged list of the show's series.
 * The ShowDetailData passed in arguments is used to request page 1 from the view model. The
 * viewState flow then fills the header from Success, feeds items to the CategoryItemsAdapterV5,
 * and stores the plan, restart popup and billing flag that the buy button reads later. Further
 * pages come from the adapter's onPagination callback or from a scroll listener that fires near
 * the list's end, held back by onScrollApiCalled until the next Success or Error. Taps on series,
 * follow buttons and the CTA log events and open the player, an intro sheet, a paywall or a
 * restart sheet.
 */
package com.elsator.android.shows

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import extensions.hide
import com.elsator.android.R
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.SubsRestartPopup
import com.elsator.android.databinding.FragmentShowDetailNewBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.enums.ScreenName
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.VisibleStateListener
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.commonAdapter.CategoryItemsAdapterV5
import com.elsator.android.views.commonAdapter.ItemDecoration
import com.elsator.android.views.payout.PayWallActivityV8
import com.elsator.android.views.payout.RestartElsatorPlusBottomSheetDialog
import com.elsator.android.views.seriesIntro.SeriesIntroDialogFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ShowDetailFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, so every UI access goes through
     * binding?.let and silently does nothing once the view is gone.
     */
    private var binding: FragmentShowDetailNewBinding? = null
    /**
     * The show shown in the header, taken from the latest Success that carries show details; the
     * follow button flips its isFollowed in place.
     */
    private var show: Show? = null
    var adapter: CategoryItemsAdapterV5? = null
    /**
     * The plan from the latest Success, which can be null; the buy click sends its id and coupon
     * to analytics and to openPlayBillingOrPaymentScreen.
     */
    private var selectedPlan: PremiumItemPlan? = null
    /**
     * Set from the response's listPlansOnCta. Only an explicit true sends a buy click to
     * PayWallActivityV8, while null or false goes to openPlayBillingOrPaymentScreen.
     */
    private var hideUserPreferredBilling: Boolean? = null
    /**
     * Assigned in onViewCreated after the adapter is built, so it stays null if arguments have no
     * "show" key.
     */
    var showData: ShowDetailData? = null
    /**
     * True while a scroll-triggered page request is pending. Success and Error both reset it so
     * the next scroll can request again.
     */
    private var onScrollApiCalled = false
    /**
     * Makes sure the scroll observer is attached once per view; onDestroyView resets it so a
     * recreated view gets its own observer.
     */
    private var isScrollObserverAdded = false
    /**
     * Holds the current scroll listener so recyclerViewObserver can remove it before adding a new
     * one.
     */
    private var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null
    /**
     * When non-null, both the CTA and taps on locked series show the restart bottom sheet instead
     * of the usual purchase or paywall flow.
     */
    private var mandateRestartPopup: SubsRestartPopup? = null

    /**
     * Scoped to this fragment, so the view model and its viewState survive view recreation but not
     * the fragment's removal.
     */
    private val viewmodel: ShowDetailViewModel by viewModels()

    companion object {
        val TAG: String = "ShowDetailFragment"

        // Packs the data as a Parcelable under the "show" key. onViewCreated reads that same key,
        // so both places must keep it in step.
        fun newInstance(
            showDetailData: ShowDetailData
        ): ShowDetailFragment {

            val fragment = ShowDetailFragment()
            val bundle = Bundle()
            bundle.putParcelable("show", showDetailData)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        binding = FragmentShowDetailNewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped so the destroyed view hierarchy is not kept alive while the
        // fragment sits on the back stack.
        binding = null
        isScrollObserverAdded = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->

            CommonUtil.eventPath.add(ScreenName.SHOW.id)

            // The offset runs from 0 when expanded to minus totalScrollRange when collapsed. With
            // a range of 300 and an offset of -150, percentage is 0.5, so the details and the
            // toolbar title both sit at alpha 0.5. Fully expanded gives details alpha 1 and title
            // alpha 0, and fully collapsed gives the reverse.
            binding.appBar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
                // Calculate the visibility percentage of the show details based on the app bar's position
                val percentage = (verticalOffset + appBarLayout.totalScrollRange).toFloat() / appBarLayout.totalScrollRange

                // Adjust the alpha to hide the show details as the app bar collapses
                binding.showDetails.alpha = percentage

                // Adjust the title's alpha
                binding.toolbarShowTitle.alpha = 1 - percentage
            }



            // A pending restart popup takes priority over every purchase path. Only without one
            // are the funnel events logged and a billing screen opened.
            binding.buyNowCard.setOnClickListener { view ->

                if (mandateRestartPopup != null) {
                    val bottomSheet = RestartElsatorPlusBottomSheetDialog.newInstance(
                        screen = "show_cta",
                        sourceScreen = showData?.sourceScreen,
                        sourceSection = showData?.sourceSection,
                        popup = mandateRestartPopup
                    )
                    bottomSheet.show(
                        childFragmentManager,
                        RestartElsatorPlusBottomSheetDialog.TAG
                    )
                } else {

                    // Two events are sent for one tap: the payment funnel step and a separate
                    // buy_clicked event, both carrying the selected plan's id and coupon.
                    EventsManager.setEventName("payment_funnel")
                        .addProperty("status", "buy_click")
                        .addProperty("screen", "show_cta")
                        .addProperty("source_screen", showData?.sourceScreen)
                        .addProperty("source_section", showData?.sourceSection)
                        .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                        .addProperty("plan_id", selectedPlan?.id)
                        .send()

                    EventsManager.setEventName("buy_clicked")
                        .addProperty("screen", "show_cta")
                        .addProperty("source_screen", showData?.sourceScreen)
                        .addProperty("source_section", showData?.sourceSection)
                        .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                        .addProperty("plan_id", selectedPlan?.id)
                        .send()

                    // The cart label is built from the source screen with a "_cta" suffix; a null
                    // source screen yields the text "null_cta".
                    attributionLib.logAddToCart(
                        "${showData?.sourceScreen}_cta"
                    )
                    if (hideUserPreferredBilling == true) {
                        // The plan list screen is opened without a series, so the user picks a
                        // plan there rather than using selectedPlan.
                        PayWallActivityV8.startActivity(
                            context = requireContext(),
                            screen = "show_cta",
                            sourceScreen = showData?.sourceScreen,
                            series = null,
                            sourceSection = showData?.sourceSection
                        )

                    } else {
                        // Passes the plan chosen by the last Success, which may be null, together
                        // with the source screen, section and category of this screen.
                        openPlayBillingOrPaymentScreen(
                            selectedPlan,
                            null,
                            "show_cta",
                            showData?.sourceScreen,
                            showData?.sourceSection,
                            showData?.category,
                            false
                        )
                    }
                }


            }
        }

        // Collected on the view lifecycle scope, so collection stops when the view is destroyed
        // and restarts with the new view. Each emission rebinds the back and follow click
        // listeners before handling the state.
        viewmodel.viewState.onEach {

            binding?.let { binding ->
                binding.back.setOnClickListener {

                    // The back event is logged before popping so it still has this screen's slug
                    // and category.
                    EventsManager.setEventName("show")
                        .addProperty("status", "back_clicked")
                        .addProperty("show_slug", showData?.showSlug)
                        .addProperty("screen", "show")
                        .addProperty("category_id", showData?.category?.id)
                        .addProperty("category_slug", showData?.category?.slug)
                        .send()
                    popBackStack()

                }
                // Updates the label and icon right away, then asks the view model to follow or
                // unfollow. No rollback happens here if that request fails. showData and its
                // showSlug must be non-null, or the !! throws.
                binding.followCard.setOnClickListener {

                    var status = ""
                    // Toggle follow state
                    if (show != null && show?.isFollowed == true) {
                        status = "unfollow"
                        binding.tvFollow.text = "Follow Show"
                        show?.isFollowed = false
                        viewmodel.followUnfollowShow(showData?.showSlug!!, "unfollow")
                        binding.tvFollow.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_follow_plus, 0, 0, 0
                        )
                    } else {
                        status = "follow"
                        binding.tvFollow.text = "Following"
                        show?.isFollowed = true
                        viewmodel.followUnfollowShow(showData?.showSlug!!, "follow")
                        binding.tvFollow.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.baseline_check_24, 0, 0, 0
                        )

                    }

                    // Send event
                    EventsManager.setEventName("show")
                        .addProperty("status", status)
                        .addProperty("show_slug", showData?.showSlug)
                        .addProperty("screen", "show")
                        .addProperty("category_id", showData?.category?.id)
                        .addProperty("category_slug", showData?.category?.slug)
                        .send()
                }
                when (it) {
                    is ShowDetailViewState.Error -> {
                        // Clearing the flag lets the scroll listener retry the page that failed.
                        onScrollApiCalled = false
                        binding.states.setEmptyStateTitleV2(it.message)
                    }

                    ShowDetailViewState.Loading -> {
                        binding.states.showProgress()
                    }

                    is ShowDetailViewState.ShowFollowUpdate -> {
                    }

                    is ShowDetailViewState.Success -> {
                        // Cleared before the items are added, so a scroll after this page can
                        // request the next one.
                        onScrollApiCalled = false
                        val success = it

                        // The header, restart popup and billing flag are only updated when the
                        // response carries show details; otherwise the earlier values stay.
                        it.show.showDetails?.show?.let {
                            show = it

                            mandateRestartPopup = success.show.restartMandatePopup


                            hideUserPreferredBilling = success.show.listPlansOnCta

                            binding.states.hideProgress()

                            binding.appBar.visibility = View.VISIBLE

                            ImageManager.loadImage(binding.showImg, it.thumbnailImage)
                            binding.showTitle.text = it.title
                            binding.toolbarShowTitle.text = it.title

                            // A count of null or 0 hides both the follower text and the divider
                            // beside it. Otherwise 1500 followers, for example, is picked with the
                            // plural form for 1500 and shown using coolFormat's short form.
                            if (it.nFollowers != null && it.nFollowers != 0) {
                                binding.showFollowers.text = resources.getQuantityString(
                                    R.plurals.n_followers_cool,
                                    it.nFollowers ?: 0,
                                    CommonUtil.coolFormat(it.nFollowers ?: 0, 0)
                                )
                            } else {
                                binding.showFollowers.hide()
                                binding.divider.hide()
                            }

                            // Only null hides the episode line; a count of 0 is still shown with
                            // its plural text.
                            if (it.nSeries == null) {
                                binding.episodeCount.hide()
                            } else {
                                binding.episodeCount.text = resources.getQuantityString(
                                    R.plurals.n_episodes,
                                    it.nSeries ?: 0,
                                    it.nSeries ?: 0
                                )
                            }
                                // Sent on every Success that carries show details, not only the
                                // first one.
                                EventsManager.setEventName("show")
                                    .addProperty("status", "screen_viewed")
                                    .addProperty("show_slug", showData?.showSlug)
                                    .addProperty("screen", "show")
                                    .addProperty("category_id", showData?.category?.id)
                                    .addProperty(
                                        "category_slug",
                                        showData?.category?.slug
                                    )
                                    .send()


                            // The button state comes from the server's isFollowed each time, so
                            // any local toggle is overwritten by the next Success.
                            if (it.isFollowed == true) {
                                binding.tvFollow.text = "Following"
                                binding.tvFollow.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.baseline_check_24, 0, 0, 0
                                )
                            } else {
                                binding.tvFollow.text = "Follow Show"
                                binding.tvFollow.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.ic_follow_plus, 0, 0, 0
                                )
                            }

                        }

                        // The CTA container is only made visible here and is never hidden again by
                        // a later Success.
                        it.show.plan?.let {
                            if (it.ctaData != null) {
                                binding.ctaCont.visibility = View.VISIBLE

                                EventsManager.setEventName("payment_funnel")
                                    .addProperty("status", "viewed")
                                    .addProperty("screen", "show_cta")
                                    .addProperty(
                                        "source_screen",
                                        showData?.sourceScreen
                                    )
                                    .addProperty(
                                        "source_section",
                                        showData?.sourceSection
                                    )
                                    .addProperty("coupon_code", it.appliedCouponCode)
                                    .addProperty("plan_id", it.id)
                                    .send()

                                binding.tvCtaTitle.text = it.ctaData?.title
                                // Without durationText the subtitle is set to GONE, so the title
                                // sits alone in the CTA.
                                if (it.ctaData?.durationText != null) {
                                    binding.tvCtaSubTitle.text = it.ctaData?.durationText
                                    binding.tvCtaSubTitle.visibility = View.VISIBLE
                                } else {
                                    binding.tvCtaSubTitle.visibility = View.GONE
                                }
                            }
                            // Runs whenever a plan exists, whether or not ctaData is set. It
                            // replaces the decoration at index 0, which setCategoryItemsAdapter
                            // added, with one that also gets a _60sdp value, so the list leaves
                            // room below for the CTA. With no decoration present, nothing is
                            // added.
                            if (binding.rcvItems.itemDecorationCount > 0) {
                                binding.rcvItems.removeItemDecorationAt(0)
                                binding.rcvItems.addItemDecoration(
                                    ItemDecoration(
                                        0, resources.getDimensionPixelSize(R.dimen._24sdp),
                                        0, 0,
                                        resources.getDimensionPixelSize(R.dimen._60sdp),
                                        0, true
                                    )
                                )
                            }


                        }
                        // Overwritten on every Success, including with null when the response has
                        // no plan.
                        selectedPlan = it.show.plan





                        it.show.items?.let {
                            if (it.isNotEmpty()) {

                                // For an "all_series" response, in any letter case, only the first
                                // item is handed to updateAllSeries and the rest are ignored.
                                // Other types are appended as a page, with hasMore passed along.
                                if ("all_series".equals(success.type, ignoreCase = true)) {
                                    adapter?.updateAllSeries(it[0])
                                } else {
                                    adapter?.item_count_in_page = it.size
                                    adapter?.addData(it, success.show.hasMore)
                                }
                            } else if (adapter?.itemCount == 0) {
                                binding.states.setEmptyStateTitleV1(getString(R.string.no_items_to_load1))
                            }
                        } ?: adapter?.let {
                            if (it.itemCount == 0) {
                                binding.states.setEmptyStateTitleV1(getString(R.string.no_items_to_load1))
                            }
                        }

                        // Deferred until the first Success so the listener only starts once the
                        // list has data.
                        if (!isScrollObserverAdded) {
                            isScrollObserverAdded = true
                            recyclerViewObserver()
                        }
                    }
                }

            }


        }.launchIn(viewLifecycleOwner.lifecycleScope)


        // The view model call comes after the collector above is launched, so this first request's
        // Loading and Success are handled there.
        arguments?.let {
            if (it.containsKey("show")) {
                // The adapter is only built when the data parcel is present; without it the list
                // has no adapter and no request is made.
                val data = it.getParcelable<ShowDetailData>("show")
                data?.let {
                    viewmodel.loadShowDetails(it.showSlug, 1)
                    setCategoryItemsAdapter(it)
                }
                showData = data
            }
        }
    }

    /**
     * Adds a listener that asks for the next all-series page when the list's last laid-out child
     * is within the visible area above the CTA.
     */
    fun recyclerViewObserver() {
        binding?.let { binding ->
            // The window's observer keeps a listener after this view is gone, so the one added
            // for an earlier view is removed before the new view's is added.
            scrollChangedListener?.let { binding.rcvItems.viewTreeObserver?.removeOnScrollChangedListener(it) }
            scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {

                // Skips all work until the adapter has at least one item.
                if (binding.rcvItems.adapter != null && binding.rcvItems.adapter?.itemCount!! > 0) {
                    try {

                        var ctaContHeight = 0
                        if (binding.ctaCont.visibility == View.VISIBLE) {
                            ctaContHeight = binding.ctaCont.height
                        }

                        // For example, a list 1000 px tall with scrollY 0 and a visible 120 px CTA
                        // gives a bottomPadding of 880. A last child ending at 850 makes 850 - 880
                        // = -30, which counts as reaching the end.
                        val visibleBottom = binding.rcvItems.height + binding.rcvItems.scrollY


                        // Only the last attached child matters: once its bottom is above the CTA's
                        // top edge, the next page is requested.
                        val lastChild = binding.rcvItems.getChildAt(binding.rcvItems.childCount - 1)
                        val bottomPadding = visibleBottom - ctaContHeight

                        if (lastChild.bottom - bottomPadding <= 0) {
                            // Scroll callbacks fire many times per gesture. onScrollApiCalled lets
                            // only one page request go out until the next Success or Error resets it.
                            if ((adapter?.allSeriesHasMore == true) && !onScrollApiCalled) {
                                onScrollApiCalled = true
                                // The page number and type come from the adapter's all-series
                                // paging state, with page 1 used when the adapter has none.
                                // showData must hold a showSlug, or the !! throws inside the try
                                // and nothing is requested.
                                viewmodel.loadShowDetails(
                                    showData?.showSlug!!,
                                    adapter?.allSeriesPageNo ?: 1,
                                    adapter?.allSeriesType
                                )
                            }
                        }

                    } catch (_: java.lang.Exception) {
                    }
                }
            }
            // Attached to the list's current view tree observer. The same object is kept in
            // scrollChangedListener so the next call can detach it.
            scrollChangedListener?.let { binding.rcvItems.viewTreeObserver?.addOnScrollChangedListener(it) }
        }
    }

    /**
     * Creates the list adapter with a listener that ties its callbacks back to the view model,
     * analytics and navigation, then sets it on the RecyclerView. The listener uses the passed
     * item rather than showData, because showData is assigned only after this call.
     */
    private fun setCategoryItemsAdapter(item: ShowDetailData) {
        adapter = CategoryItemsAdapterV5(
            requireActivity(), item.sourceScreen,
            object : CategoryItemsAdapterV5.Listener {
                override fun onPagination(pageNo: Int, type: String) {

                    // Adapter-driven paging: unlike the scroll listener, this path does not set
                    // onScrollApiCalled.
                    viewmodel.loadShowDetails(item.showSlug!!, pageNo, type)
                }

                override fun onPageLoadErrorClick(pageNo: Int) {
                    // no action

                }

                override fun onShowClick(show: Show, item_index: Int, page_no: Int, type: String) {

                }

                // Flips the follow state and adjusts the count on the show object itself. A
                // followed show with 10 followers becomes unfollowed with 9; a show with a null
                // count that was not followed ends at 1.
                override fun onShowFollowClicked(show: Show, item_index: Int) {
                    var nFollowers = show.nFollowers ?: 0
                    if (show.isFollowed == false) {

                        nFollowers++
                        show.isFollowed = true

                    } else {

                        nFollowers--
                        show.isFollowed = false
                    }
                    show.nFollowers = nFollowers

                    // Passes the show as a payload, so the adapter can redraw just that row rather
                    // than rebinding it in full.
                    adapter?.notifyItemChanged(item_index, show)

                    // Broadcasts the new state so other screens listening on the bus can update
                    // their copy of this show.
                    RxBus.publish(
                        RxEvent.Action(
                            RxEventType.SHOW_FOLLOW_UNFOLLOW,
                            show
                        )
                    )

                    // The status is read after the flip, so it names the action just taken.
                    val status = if (show.isFollowed == true) "follow" else "unfollow"
                    EventsManager.setEventName("show")
                        .addProperty("status", status)
                        .addProperty("show_slug", show.slug)
                        .addProperty("screen", "show")
                        .addProperty("category_id", item.category?.id)
                        .addProperty("category_slug", item.category?.slug)
                        .send()

                }

                override fun onViewMoreClick(item: HomeDataItem, item_index: Int) {
                }

                override fun showScrollBack(pos: Boolean) {
                    //no action
                }

                override fun onShowChipClick(
                    show: Show,
                    item_index: Int,
                    page_no: Int,
                    type: String
                ) {
                    //no action
                }

                override fun onItemClick(
                    series: Series,
                    item_index: Int,
                    section_index: Int,
                    source_section: String?,
                    show: Show?
                ) {

                    // The series_open event is logged before any navigation, whether the series is
                    // locked or not.
                    EventsManager.setEventName("series_open")
                        .addProperty("series_id", series.id)
                        .addProperty("series_title", series.title)
                        .addProperty("series_slug", series.slug)
                        .addProperty("source_screen", item.sourceScreen)
                        .addProperty("category_id", item.category?.id)
                        .addProperty("category_slug", item.category?.slug)
                        .addProperty("category_title", item.category?.title)
                        .addProperty("source_section", source_section)
                        .addProperty("show_slug", show?.slug)
                        .addProperty("show_followed", show?.isFollowed)
                        .addProperty("index", item_index)
                        .addProperty("section_index", section_index)
                        .send()

                    // Adds the show slug to the section: section "trending" with slug "drama"
                    // gives "trending_drama". A null section with a slug gives "null_drama"
                    // because of the string template.
                    val source =
                        if (show?.slug != null) "${source_section}_${show.slug}" else source_section

                    if (!series.isLocked) {
                        // Without a user config the intro sheet is skipped and the player opens
                        // directly. The sheet appears only when a config exists and
                        // hideSeriesBottomSheet is not true.
                        if (userConfig == null || userConfig?.hideSeriesBottomSheet == true) {
                            addSeriesPlayerFragment(series, "show", source)
                        } else {
                            val bottomSheet = SeriesIntroDialogFragment.newInstance(
                                series = series,
                                sourceScreen = item.sourceScreen,
                                sourceSection = source
                            )
                            // Shown on the parent fragment manager, unlike the restart sheets,
                            // which use childFragmentManager.
                            bottomSheet.show(
                                parentFragmentManager,
                                SeriesIntroDialogFragment.TAG
                            )
                        }
                    } else {
                        // A locked series uses the same restart-popup rule as the buy CTA. Here
                        // the popup gets the item's own sourceSection, while the paywall gets the
                        // composed source.
                        if (mandateRestartPopup != null) {
                            val bottomSheet = RestartElsatorPlusBottomSheetDialog.newInstance(
                                screen = "show",
                                sourceScreen = item.sourceScreen,
                                sourceSection = item.sourceSection,
                                popup = mandateRestartPopup
                            )
                            bottomSheet.show(
                                childFragmentManager,
                                RestartElsatorPlusBottomSheetDialog.TAG
                            )
                        } else {
                            addPaywallFragment(
                                series,
                                "show",
                                source,
                                null,
                                null
                            )
                        }
                    }
                }

                override fun setVisibleStateListener(stateListener: VisibleStateListener) {
                    //no action
                }
            },
            userConfig?.removeCategoryIconTiles == true
        )
        // The layout manager and adapter are set before the base decoration is added. The Success
        // handler later finds that decoration at index 0 and replaces it.
        binding?.let { binding ->
            binding.rcvItems.layoutManager = WrapContentLinearLayoutManager(requireActivity())
            binding.rcvItems.adapter = adapter
            // The list's source section is fixed to "category", while its source screen comes from
            // the passed data.
            binding.rcvItems.setSourceSection("category")
            binding.rcvItems.addItemDecoration(
                ItemDecoration(
                    0, resources.getDimensionPixelSize(R.dimen._24sdp),0,
                    0, 0, 0
                )
            )
            binding.rcvItems.setSourceScreen(item.sourceScreen)
        }
    }
}
