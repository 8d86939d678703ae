/*
 * Shows one tab of a "new and hot" screen as a paged three-column grid that a view model fills,
 * and receives each page's result through the fetcher's response-listener callbacks. The tab,
 * category slugs and source screen are passed in by newInstance and read back in onViewCreated,
 * which also builds the grid, the scroll listeners and the state collector. onResume starts the
 * first request only once per view, because onDestroyView clears isViewReady.
 * onCategorySeriesLoaded and onFailure hide the loader, fill the parent NewAndHotFragment's
 * renewal banner and plan button or show an error, and send analytics. One tracer times from
 * onAttach to first draw, and the other from the first request to its success or failure.
 */
package com.elsator.android.views.newAndHot

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics4.AnalyticsLogger
import com.elsator.android.R
import com.elsator.android.data.model.CategorySeriesApiResponse
import com.elsator.android.data.model.ElsatorTab
import com.elsator.android.data.model.SubsRestartPopup
import app.container.FragmentViewModelFactory2
import app.container.PremiumListFragment
import com.elsator.android.databinding.NewAndHotInnerBinding
import app.serverconfig.ErrorCode
import kotlinx.coroutines.launch
import app.perf.ScreenLoadTracer
import app.perf.ScreenName
import app.perf.ScreenReadyTrace
import app.adapters.EventDispatcher
import app.ui.ErrorRetryListener

class NewAndHotInnerTabFragment : PremiumListFragment(), NewAndHotFetcher.ResponseListener {

    /**
     * Read from the "tab" argument; its slug names this tab in analytics, in the ready trace
     * (falling back to "default") and as the grid's source section.
     */
    var elsatorTab: ElsatorTab? = null
    /**
     * Set in onCreateView, so the response callbacks check isAdded before they touch it.
     */
    lateinit var binding: NewAndHotInnerBinding

    var viewModel: NewAndHotViewModel? = null
    var adapter: NewReleasesAdapter? = null

    /**
     * Cleared in onDestroyView, so a recreated view loads its first page again on the next visible
     * onResume.
     */
    var isViewReady: Boolean = false
    /**
     * Never reset, so new_hot_api_loaded fires at most once per fragment instance, even across
     * later pages and recreated views.
     */
    private var isLoadEventTracked: Boolean = false

    /**
     * A non-empty list adds space_24 of top padding to the grid.
     */
    var categorySlugs: List<String> = emptyList()

    var subsRestartPopup: SubsRestartPopup? = null

    var sourceScreen: String? = null
    private val screenLoadTracer = ScreenLoadTracer(ScreenName.NewAndHotInnerTab)
    private val screenReadyTracer = ScreenReadyTrace(ScreenName.NewAndHotInnerTab)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The load trace starts here and relies on the first-draw listener that onViewCreated
        // registers on the view.
        screenLoadTracer.startTrace()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NewAndHotInnerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released in onDestroy rather than onDestroyView, so the view model survives view
        // recreation.
        viewModel?.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewReady = false
    }

    override fun onResume() {
        super.onResume()
        // The isVisible check keeps a hidden tab from loading until it is resumed while shown.
        if (!isViewReady && isVisible) {
            binding.states.visibility = View.GONE
            setLoaderVisible(true)
            // The premium flag defaults to false when there is no user.
            screenReadyTracer.startReadyTrace(user?.isPremium ?: false)
            screenReadyTracer.putTraceAttribute("tab", elsatorTab?.slug ?: "default")
            // Requests page 1 of this tab and marks the view ready.
            TabViewedLambda(this)()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            if (it.containsKey("tab"))
                elsatorTab = it.getParcelable<ElsatorTab?>("tab")

            if (it.containsKey("category_slugs"))
                // A null list from the bundle becomes an empty list.
                categorySlugs = it.getStringArrayList("category_slugs") ?: emptyList()

            sourceScreen = it.getString("source_screen")
        }

        // Scoped to this fragment, so each inner tab gets its own view model.
        viewModel = ViewModelProvider(this, FragmentViewModelFactory2(this))[NewAndHotViewModel::class.java]

        adapter = NewReleasesAdapter { position, item ->
            EventDispatcher(this, 5)(position, item)
        }
        // The adapter is told the same span count of 3, so its spanSizeLookup matches this grid.
        val gridLayoutManager = GridLayoutManager(requireActivity(), 3)
        adapter?.apply {
            setSpanCount(3)
            gridLayoutManager.spanSizeLookup = spanSizeLookup
            binding.rcvAll.adapter = adapter
        }
        binding.rcvAll.layoutManager = gridLayoutManager
        // The side padding is 12sdp and the bottom padding 16sdp. For example, with no category
        // slugs the top padding is 0.
        binding.rcvAll.setPadding(
            resources.getDimensionPixelSize(R.dimen._12sdp), if (categorySlugs.isNotEmpty()) resources.getDimensionPixelSize(R.dimen.space_24) else 0,
            resources.getDimensionPixelSize(R.dimen._12sdp), resources.getDimensionPixelSize(R.dimen._16sdp)
        )
        binding.rcvAll.setSourceScreen(sourceScreen)
        binding.rcvAll.setSourceSection(elsatorTab?.slug)
        // Existing listeners are cleared before the load-more listener is added. observeScroll
        // runs later, so whatever it attaches is not removed here.
        binding.rcvAll.clearOnScrollListeners()
        binding.rcvAll.addOnScrollListener(LoadMoreScrollListener(this))

        viewModel?.let { viewModel ->
            viewLifecycleOwner.lifecycleScope.launch {
                NewAndHotStateCollector(this@NewAndHotInnerTabFragment, viewModel)
            }
        }

        binding.states.setListener(ErrorRetryListener(this))

        observeScroll(binding.rcvAll)
        screenLoadTracer.registerFirstDrawListener(view)
    }

    override fun onCategorySeriesLoaded(response: CategorySeriesApiResponse) {
        val currentActivity = activity
        // Results can arrive after the fragment is detached or its activity is finishing; they are
        // dropped then.
        if (currentActivity == null || currentActivity.isFinishing || !isAdded) return

        setLoaderVisible(false)
        binding.states.visibility = View.GONE

        // Shown only when the parent is a NewAndHotFragment. Each response that carries renewal
        // data overwrites the banner texts and replaces its click listener, with null texts shown
        // as empty.
        response.renewalData?.let { textData ->
            if (parentFragment is NewAndHotFragment) {
                val parent = parentFragment as NewAndHotFragment
                parent.binding.renewalLayout.root.visibility = View.VISIBLE
                parent.binding.renewalLayout.titleText.text = textData.title ?: ""
                parent.binding.renewalLayout.daysText.text = textData.subTitle ?: ""
                parent.binding.renewalLayout.titleTwoText.text = textData.priceText ?: ""
                parent.binding.renewalLayout.amountText.text = textData.amount ?: ""
                parent.binding.renewalLayout.rootLayout.setOnClickListener {
                    parent.onRenewalClick(textData)
                }
            }
        }

        if (!isLoadEventTracked) {
            isLoadEventTracked = true
            val event = AnalyticsLogger.createEvent("new_hot_api_loaded")
            event.putParam("source_screen", sourceScreen)
            event.putParam("tab", elsatorTab?.slug)
            event.send()
        }

        // If no plan is present, or the parent is another type, the parent's CTA is left as it is.
        response.plan?.let { plan ->
            if (parentFragment is NewAndHotFragment) {
                val parent = parentFragment as NewAndHotFragment
                // The plan CTA is only set up once, while it is still hidden
                if (parent.binding.ctaCont.visibility != View.VISIBLE && plan.newTabPageCta != null) {
                    val event = AnalyticsLogger.createEvent("payment_funnel")
                    event.putParam("status", "viewed")
                    event.putParam("source_screen", "new_n_hot")
                    event.putParam("source_section", "")
                    event.putParam("coupon_code", plan.appliedCouponCode)
                    event.putParam("plan_id", plan.id)
                    event.send()

                    parent.binding.apply {
                        ctaCont.visibility = View.VISIBLE
                        ctaButton.visibility = View.VISIBLE
                        ctaTitle.text = plan.newTabPageCta?.title
                        // A null duration hides the duration line instead of leaving old text in
                        // place.
                        if (plan.newTabPageCta?.durationText != null) {
                            ctaDuration.text = plan.newTabPageCta?.durationText
                            ctaDuration.visibility = View.VISIBLE
                        } else {
                            ctaDuration.visibility = View.GONE
                        }

                        ctaButton.setOnClickListener {
                            parent.onPlanCtaClick(plan)
                        }
                    }
                }
            }
        }

        // Called on every successful response, including later pages.
        screenReadyTracer.stopReadyTrace("success")
    }

    override fun onFailure(
        statusCode: Int,
        errorMessage: String,
    ) {
        val currentActivity = activity
        if (currentActivity == null || currentActivity.isFinishing || !isAdded) return

        setLoaderVisible(false)
        // Full-screen error state only while nothing is shown yet, otherwise a toast
        if (adapter == null || adapter?.adapter?.itemCount == 0) {
            binding.states.apply {
                visibility = View.VISIBLE
                // A lost connection uses fixed string resources. Any other code shows the server's
                // message with an empty title, tagged NO_CONTENT.
                if (statusCode == ErrorCode.CONNECTION_OFF.code) {
                    updateContent(getString(R.string.no_network), getString(R.string.connection_off), getString(R.string.retry), ErrorCode.CONNECTION_OFF)
                } else {
                    updateContent(
                        "",
                        errorMessage,
                        getString(R.string.retry),
                        ErrorCode.NO_CONTENT
                    )
                }
            }
        } else {
            showToast(errorMessage, 0)
        }
        val event = AnalyticsLogger.createEvent("new_hot_api_failure")
        event.putParam("source_screen", sourceScreen)
        event.putParam("tab", elsatorTab?.slug)
        event.putParam("status_code", statusCode)
        event.putParam("error_message", errorMessage)
        // The page number is null when there is no view model.
        event.putParam("page_no", viewModel?.currentPage)
        event.send()
        screenReadyTracer.stopReadyTrace("failure")
    }

    fun setLoaderVisible(visible: Boolean) {
        binding.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Catches an IndexOutOfBoundsException thrown during layout and logs it instead of crashing.
     * The grid in onViewCreated uses a plain GridLayoutManager.
     */
    inner class WrapContentGridLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount) {
        override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: IndexOutOfBoundsException) {
                Log.e("Error", "IndexOutOfBoundsException in RecyclerView happens")
            }
        }
    }

    companion object Factory {

        /**
         * The keys written here are the ones onViewCreated reads. The slug list is copied into an
         * ArrayList because the Bundle only stores string ArrayLists.
         */
        fun newInstance(elsatorTab: ElsatorTab, categorySlugs: List<String> = emptyList(), sourceScreen: String): NewAndHotInnerTabFragment {
            return NewAndHotInnerTabFragment().apply {
                val args = Bundle()
                args.putString("source_screen", sourceScreen)
                args.putParcelable("tab", elsatorTab)
                args.putStringArrayList("category_slugs", ArrayList(categorySlugs))
                arguments = args
            }
        }

    }
}
