/*
 * Shows one show's page: a header with title, description, banner, follow and play buttons and an
 * optional premium plan card, over a paged list of the show's series. onViewCreated reads the
 * arguments, binds a fragment-scoped ShowViewModel with this fragment as its listener, and asks
 * for page 1 by the show's slug. The results come back through onShowLoaded or onLoadFailed. The
 * first response picks the list adapter and builds the filter chips, and each later response
 * appends more rows. One trace runs from onAttach to the first draw, and a second runs from the
 * first request to the first result.
 */
package app.popularshows

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.ReleaseBanner
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.ShowApiResponse
import com.elsator.android.data.model.ShowPageMetadata
import com.elsator.android.data.model.filters.ShowFilterModel
import com.elsator.android.views.commonAdapter.HomeSeriesAdapter
import com.elsator.android.views.commonAdapter.SeriesAdapter
import com.elsator.android.views.shows.filter_chips.ShowFilterChipsAdapter
import app.adapters.ClickDispatcher
import app.adapters.SpacingItemDecoration
import app.container.BaseFragment
import app.container.FragmentViewModelFactory2
import app.analytics2.AppUtils2
import analytics4.AnalyticsLogger
import analytics4.ImageLoader
import app.model4.ScreenOrigin
import app.perf.ScreenLoadTracer
import app.perf.ScreenName
import app.perf.ScreenReadyTrace
import com.elsator.android.databinding.FragmentShowDetailBinding
import app.chat4.ViewUtils
import java.util.ArrayList

class ShowDetailFragment : BaseFragment(), ShowPresenter.ShowCallback {

    lateinit var viewModel: ShowViewModel
    /**
     * Set only when the page has no filters. showsAdapter is set otherwise, so one initialization
     * creates just one of the two.
     */
    private var seriesAdapter: SeriesAdapter? = null
    var sourceSection: String? = null
    var sourceScreen: String? = null
    var show: Show? = null
    var category: Category? = null
    var series: Series? = null
    var premiumPlan: PremiumItemPlan? = null
    var binding: FragmentShowDetailBinding? = null
    lateinit var filterChipsAdapter: ShowFilterChipsAdapter
    var showsAdapter: HomeSeriesAdapter? = null
    private var status: String? = null
    /**
     * Position the caller gave the show. It is only reported in the analytics event and defaults
     * to 0.
     */
    private var showIndex: Int = 0
    /**
     * Kept across pages, so a banner from an earlier response is still appended when the last page
     * arrives without one.
     */
    private var releaseBanner: ReleaseBanner? = null
    private val impressionTracker = ScreenLoadTracer(ScreenName.Show)
    private val loadTracker = ScreenReadyTrace(ScreenName.Show)

    companion object {
        /** Back-stack tag the callers add this screen under. */
        const val TAG = "ShowDetailFragment"

        // show is always stored. The source strings are stored only when not blank, so the
        // fragment's fields stay null for blank input. category is stored only when non-null.
        // status and referrer are always present and fall back to an empty string.
        fun newInstance(
            show: Show,
            sourceScreen: String? = null,
            sourceSection: String? = null,
            category: Category? = null,
            status: String? = null,
            referrer: String? = null,
        ): ShowDetailFragment {
            val fragment = ShowDetailFragment()
            val args = Bundle()
            args.putParcelable("show", show)
            if(AppUtils2.isNotBlank(sourceScreen)) args.putString("source_screen", sourceScreen)
            if(AppUtils2.isNotBlank(sourceSection)) args.putString("source_section", sourceSection)
            category?.let { args.putParcelable("category", category) }
            args.putString("status", status ?: "")
            args.putString("referrer", referrer ?: "")
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Every view access is a safe call, so this does nothing when binding is null, as after
     * onDestroyView.
     */
    fun setLoading(show: Boolean) {
        if (show) {
            binding?.shimmerView?.rootShimmer?.startShimmer()
            binding?.shimmerView?.root?.setVisibility(View.VISIBLE)
        } else {
            binding?.shimmerView?.rootShimmer?.stopShimmer()
            binding?.shimmerView?.root?.setVisibility(View.GONE)
        }
    }

    /**
     * The impression trace starts here, before the view is inflated. Its first-draw listener is
     * registered later, in onViewCreated.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        impressionTracker.startTrace()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val v = inflater.inflate(R.layout.fragment_show_detail, container, false)
        binding = FragmentShowDetailBinding.bind(v)
        return v
    }

    /**
     * Clearing the binding makes the binding?. calls in late callbacks skip their view work
     * instead of touching a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen sits under the status bar: its top system-bar inset becomes top padding.
        this.view?.setOnApplyWindowInsetsListener { v, insets ->
            val top = androidx.core.view.WindowInsetsCompat.toWindowInsetsCompat(insets, v)
                .getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars()).top
            v.setPadding(v.paddingLeft, top, v.paddingRight, v.paddingBottom)
            insets
        }
        AppUtils2.conversationList.add(ScreenOrigin.SHOW.id)
        // Each argument is read only if its key exists, so missing keys leave the field unchanged.
        // showIndex falls back to 0 when the show or its index is null.
        if (arguments != null && requireArguments().containsKey("show")) {
            show = requireArguments().getParcelable("show")
            showIndex = show?.showIndex ?: 0
        }
        if (arguments != null && requireArguments().containsKey("category")) {
            category =
                requireArguments().getParcelable("category")
        }
        if (arguments != null && requireArguments()
                .containsKey("source_section")
        ) {
            sourceSection =
                requireArguments().getString("source_section")
        }
        if (arguments != null && requireArguments()
                .containsKey("source_screen")
        ) {
            sourceScreen =
                requireArguments().getString("source_screen")
        }
        if (arguments != null && requireArguments().containsKey("status")) {
            status =
                requireArguments().getString("status")
        }
        // The ViewModel is scoped to the fragment and outlives view recreation, so the listener is
        // pointed at this instance again each time.
        viewModel = ViewModelProvider(this, FragmentViewModelFactory2(this))
            .get(ShowViewModel::class.java)
        viewModel.listener = this

        setLoading(true)
        // Passes false when there is no user.
        loadTracker.startReadyTrace(user?.isPremium ?: false)

        // The shimmer is started first so it covers the wait. The !! means the show argument must
        // exist and carry a slug, or this line throws.
        viewModel.loadSeriesPage(1, show?.slug!!)
        binding?.toolbar?.setNavigationOnClickListener(ShowActionClickListener(this, 0))

        // Chip taps are forwarded to ActionDispatcher with code 0.
        filterChipsAdapter = ShowFilterChipsAdapter { ActionDispatcher(this, 0).invoke(it) }
        binding?.episodeFilters?.setLayoutManager(
            LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL, false
            )
        )
        binding?.episodeFilters?.adapter = filterChipsAdapter.adapter

        // The listener is stored on the ViewModel so onShowLoaded can detach the same instance
        // from the app bar when filters are enabled.
        binding?.let {
            viewModel.paginationState = ScrollOffsetListener(it, this, 0)
            it.appBar.addOnOffsetChangedListener(viewModel.paginationState)
        }

        impressionTracker.registerFirstDrawListener(view)
        binding?.ivSearchIcon?.setOnClickListener(ShowActionClickListener(this, 1))

        if (arguments != null && requireArguments().containsKey("referrer")) {
            viewModel.sourceTitle =
                requireArguments().getString("referrer")
        }
    }

    override fun onShowLoaded(response: ShowApiResponse) {
        // A response can arrive after the fragment is detached. requireContext and resources would
        // throw then, so the response is dropped.
        if (!isAdded) return
        // onShowLoaded runs once per page. Everything in this block, including the choice of
        // adapter, happens on the first successful response, because isInitialized is set at
        // the end, and again when a recreated fragment has no adapter yet.
        if (!viewModel.isInitialized || (seriesAdapter == null && showsAdapter == null)) {
            if (response.listPlansOnCta == true) {
                if (response.listPlansOnCta == true) {
                }
            }
            // The show from the arguments takes priority. The response fills the show only when it
            // is null, and fills the description only when it is empty. premiumPlan keeps its
            // first non-null value.
            viewModel.playCta = response.playCta
            if(show ==null) show = response.show
            if (show?.description.isNullOrEmpty()) {
                val tmpDescription = response.show?.description
                if(!tmpDescription.isNullOrEmpty())show = show?.copy(description = tmpDescription)
            }
            if (premiumPlan == null) premiumPlan = response.plan
            // A null flag counts as false.
            viewModel.hasFilters =
                (response.enableFiltersInShowPage == true)
            // Cleared first so that running this block again does not duplicate chips.
            viewModel.filterModels.clear()
            response.filters?.let {
                for (filter in it) {
                    viewModel.filterModels.add(
                        ShowFilterModel(
                            filter.filterBy,
                            filter.title, false, filter.orderBy, filter.icon
                        )
                    )
                }
            }
            // The first filter starts selected. In filter mode the show also gets metadata built
            // from it. For example, a first filter with orderBy "new" and filterBy null yields
            // ShowPageMetadata("show_page", "new", ""). Nulls become empty strings.
            if (viewModel.filterModels.isNotEmpty()) {
                viewModel.filterModels[0].isSelected = true
                if (viewModel.hasFilters) show = show?.copy(
                    metadata = ShowPageMetadata(
                        "show_page",
                        viewModel.filterModels[0].orderBy?:"",
                        viewModel.filterModels[0].filterBy?:""
                    )
                )
            }
            filterChipsAdapter.setData(viewModel.filterModels)
            // Filter mode uses HomeSeriesAdapter with no second argument. Otherwise it uses
            // SeriesAdapter. The check below then attaches whichever one exists.
            val isShowPage4 = viewModel.hasFilters
            binding?.let {
                val recyclerView = it.rcvItems
                if (isShowPage4) {
                    showsAdapter =
                        HomeSeriesAdapter(
                            SeriesItemClickListener(this),
                            null
                        )
                } else {
                    seriesAdapter =
                        SeriesAdapter(
                            requireContext(),
                            SeriesCardClickListener(this),
                            "",
                            false
                        )
                }

                recyclerView.setLayoutManager(LinearLayoutManager(context))
                if (seriesAdapter != null) {
                    recyclerView.adapter = seriesAdapter
                } else {
                    recyclerView.adapter = showsAdapter
                }

                recyclerView.sourceSection = "series"
                recyclerView.sourceScreen = "show"
                recyclerView.setItemViewedEvents()
                // RecyclerView decorations stack when added more than once, so this runs only
                // inside the one-time block.
                val spaceInPx = resources.getDimensionPixelSize(R.dimen._100sdp)
                recyclerView.addItemDecoration(SpacingItemDecoration(0, 0, 0, 0, spaceInPx, 0))
            }
            viewModel.isInitialized = true
        }
        // A continueSeries in any page replaces series. Without one, series is filled below from
        // the first series of the first non-empty page.
        if (null != response.continueSeries) series = response.continueSeries
        if (response.subscriptionBreakdown != null) {
            response.subscriptionBreakdown
        }
        // For "recommended_shows" the caller's status passes through, which may be the empty
        // string newInstance stores. "show_card_carousel" maps to a fixed status, and every other
        // section reports "screen_viewed".
        val finalStatus = when {
            sourceSection == "recommended_shows" -> {
                status
            }
            sourceSection == "show_card_carousel" -> {
                "show_banner_clicked"
            }
            else -> "screen_viewed"
        }
        val event = AnalyticsLogger.createEvent("show")
        event.putParam("status", finalStatus)
        event.putParam("source_screen", sourceScreen)
        event.putParam("source_section", sourceSection)
        event.putParam("show_slug", show?.slug)
        event.putParam("category_slug", category?.slug)
        event.putParam("show_id", show?.id)
        event.putParam("show_index", showIndex)
        binding?.let {
            val episodeFilters = it.episodeFilters
            val planCont = it.planCont
            val appBarLayout = it.appBar
            val ctaStart = it.ctaStart
            val atvEpisodeCount = it.episodeCount
            val showFollowers = it.showFollowers
            val ctaStart1 = it.ctaStart1
            val infoVariant1 = it.infoVariant1
            val infoVariant2Cont = it.infoVariant2
            val tvCtaSubTitle = it.tvCtaSubTitle
            val atvNewLabel = it.tvNew
            val ctaFollow = it.ctaFollow
            val toolbar = it.toolbar
            val adapter = seriesAdapter
            // The header is built only while the active adapter is still empty, which is normally
            // the first page, before rows are appended below. The unused adapter is null, and null
            // never equals 0. If the first page brings no series, the adapter stays empty and the
            // next response builds the header again.
            if (adapter?.itemCount == 0 || showsAdapter?.items?.size == 0) {
                toolbar.setNavigationOnClickListener(ShowActionClickListener(this, 2))
                toolbar.title = show?.title

                // When followCta is present, the second layout with the follow button is shown.
                // Otherwise the first layout is shown. Each variant has its own title, subtitle
                // and play button.
                if(response.followCta!=null){
                    infoVariant2Cont.visibility = View.VISIBLE
                    infoVariant1.visibility = View.GONE
                    it.tvTitle1.text = show?.title
                    it.tvSubtitle1.text = show?.description
                    ctaStart1.text = viewModel.playCta
                    if(show?.newReleaseTitle!=null) {
                        atvNewLabel.text = show?.newReleaseTitle
                        atvNewLabel.visibility = View.VISIBLE
                    } else {
                        atvNewLabel.visibility = View.GONE
                    }
                    // A blank frequency title hides the clock, the follower text and the divider
                    // together.
                    if(show?.seriesFrequencyTitle.isNullOrBlank()){
                        it.clock.visibility = View.GONE
                        showFollowers.visibility = View.GONE
                        it.divider.visibility = View.GONE
                    } else {
                        showFollowers.text = show?.seriesFrequencyTitle
                    }
                    // nSeries is both the plural quantity and the format argument. For 12 this
                    // gives the "other" form with 12 filled in, and for 1 the "one" form.
                    if (show?.nSeries==null){
                        ViewUtils.setHidden(atvEpisodeCount, true)
                    } else{
                        val nSeries = show?.nSeries!!
                        atvEpisodeCount.text = resources.getQuantityString(R.plurals.n_episodes,
                            nSeries,
                            nSeries)
                    }

                    if(show?.isFollowed==true){
                        ctaFollow.text = "Following"
                        ctaFollow.setIconResource(R.drawable.baseline_check_24)
                    } else {
                        ctaFollow.text = "Follow"
                        ctaFollow.setIconResource(R.drawable.ic_follow_plus)
                    }
                } else {
                    infoVariant2Cont.visibility = View.GONE
                    infoVariant1.visibility = View.VISIBLE
                    it.tvTitle.text = show?.title
                    it.tvSubtitle.text = show?.description
                    ctaStart.text = viewModel.playCta
                }

                if (null != show?.bannerImage) {
                    ImageLoader.loadWithPlaceholder(it.ivImage, show?.bannerImage)
                } else {
                    it.imgCard.visibility = View.GONE
                }
                toolbar.title = show?.title
                it.tvListTitle.text = "All Episodes (${show?.nSeries})"
                // The dispatcher receives the binding and the whole response, so it can act on the
                // follow state after a tap.
                ctaFollow.setOnClickListener(ClickDispatcher(this, it, 22, response))
                ctaStart.setOnClickListener(ShowActionClickListener(this, 3))
                ctaStart1.setOnClickListener(ShowActionClickListener(this, 4))
                appBarLayout.setVisibility(View.VISIBLE)
                // The plan card and its "plan_cta_viewed" payment event happen each time the
                // header is built with a plan. Otherwise the card stays hidden.
                when {
                    premiumPlan != null -> {
                        planCont.setVisibility(View.VISIBLE)
                        val planEvent = AnalyticsLogger.createEvent("payment_funnel")
                        planEvent.putParam("status", "plan_cta_viewed")
                        planEvent.putParam("screen", "show")
                        planEvent.putParam("source_screen", sourceScreen)
                        planEvent.putParam("source_section", sourceSection)
                        planEvent.putParam("show_slug", show?.slug)
                        planEvent.putParam("plan_id", premiumPlan?.id)
                        planEvent.putParam("category_slug", category?.slug)
                        planEvent.send()
                        it.tvCtaTitle.text = premiumPlan?.ctaData?.title
                        if (premiumPlan?.ctaData?.durationText != null) {
                            tvCtaSubTitle.text = premiumPlan?.ctaData?.durationText
                            tvCtaSubTitle.visibility = View.VISIBLE
                        } else {
                            tvCtaSubTitle.visibility = View.GONE
                        }
                        it.buyNowCard.setOnClickListener(ShowActionClickListener(this, 5))
                    }
                    else -> {
                        planCont.setVisibility(View.GONE)
                    }
                }
                // Only the header path ends the shimmer. Later pages never touch it.
                setLoading(false)
            }
            // Runs on every response, not only the first. In filter mode the toolbar is restyled
            // with a tinted back arrow and the search icon is shown. The pagination listener is
            // also removed from the app bar, so it no longer gets offset changes.
            if (viewModel.hasFilters) {
                episodeFilters.setVisibility(View.VISIBLE)
                episodeFilters.setItemAnimator(null)
                appBarLayout.removeOnOffsetChangedListener(viewModel.paginationState)
                toolbar.setTitleTextColor(resources.getColor(R.color.white))
                toolbar.setTitleTextAppearance(requireContext(), R.style.Head_Medium)
                it.ivSearchIcon.setVisibility(View.VISIBLE)
                val upArrow = ContextCompat.getDrawable(requireContext(), R.drawable.icon_back_black)
                upArrow?.let { instance ->
                    val m = requireContext().getColor(R.color.white_8)
                    instance.setTint(m)
                }
                toolbar.navigationIcon = upArrow
            }

            // A missing or empty seriesList adds nothing to the list.
            if (response.seriesList != null && response.seriesList!!.isNotEmpty()) {
                if (series == null) series = response.seriesList!![0]
                if (response.releaseBanner != null) releaseBanner = response.releaseBanner

                var combinedList: ArrayList<Any> = ArrayList()
                combinedList.addAll(response.seriesList!!)
                // The banner goes after the series only on the last page. For example, 10 series
                // with hasMore false and a stored banner gives 11 items, and 11 is passed as the
                // count.
                if (!response.hasMore) {
                    releaseBanner?.let { combinedList.add(it) }
                }
                // Each page goes to the adapter that matches the mode chosen during
                // initialization.
                if (viewModel.hasFilters) {
                    showsAdapter?.addItems(
                        combinedList,
                        response.hasMore,
                        combinedList.size
                    )
                } else {
                    seriesAdapter?.addItems(
                        combinedList,
                        response.hasMore,
                        combinedList.size
                    )
                }
            }
        }
        // Ends the ready trace with "success" on every handled response.
        loadTracker.stopReadyTrace("success")
        binding?.progressBar?.visibility = View.GONE
    }

    /**
     * The empty state and the end of the shimmer apply only when no adapter is attached yet,
     * meaning the first page failed. A failure on a later page leaves the rows already shown in
     * place.
     */
    override fun onLoadFailed(code: Int, message: String) {
        if (isAdded) {
            if(binding?.rcvItems?.adapter==null) {
                binding?.states?.setEmptyStateTitleV2(message)
                setLoading(false)
            }
            loadTracker.stopReadyTrace("failure")
            binding?.progressBar?.visibility = View.GONE
        }
    }

    /**
     * Only in HomeSeriesAdapter mode, the row at viewModel.selectedPosition is replaced by
     * viewModel.selectedSeries and redrawn. Both must be set or the !! throws. The toast appears
     * in either mode.
     */
    override fun onActionSucceeded(action: String, message: String) {
        showsAdapter?.let {
            val selectedIndex = viewModel.selectedPosition!!
            val show = viewModel.selectedSeries!!
            it.items.set(selectedIndex, show)
            it.notifyItemChanged(selectedIndex)
        }
        showToast(message, 0)
    }

    /**
     * A failed action leaves the screen unchanged.
     */
    override fun onActionFailed(position: Int, message: String, action: String) {
    }

}
