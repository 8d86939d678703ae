/*
 * Shows a category's list of home-style sections with paging, an optional premium call-to-action
 * card and a favourite star. newInstance packs the arguments into a Bundle, and onViewCreated
 * reads them back, builds the presenter and wires the RecyclerView, adapter and click listeners.
 * onResume asks the presenter for page 1 while no result has arrived yet. The presenter answers
 * through onCategoryItemsLoaded or onCategoryItemsError, which hide the shimmer and fill the list
 * or show the state view. Two performance traces run alongside: one from attach to first draw, the
 * other from resume to the first result.
 */
package app.category

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.CategoryItemsResponse
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.SubsRestartPopup
import com.elsator.android.data.model.VideoContentUnitsApiResponse
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.commonAdapter.HomeSectionAdapter
import app.adapters.SpacingItemDecoration
import app.analytics2.AppUtils
import analytics4.AnalyticsLogger
import app.container.BaseFragment
import app.container.FragmentViewModelFactory2
import app.model4.ScreenOrigin
import app.perf.ScreenLoadTracer
import app.perf.ScreenName
import app.perf.ScreenReadyTrace
import app.preferences.AppPrefs
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import app.serverconfig.ErrorCode
import app.shows.AppDispatchers
import com.elsator.android.databinding.FragmentCategoryItemsBinding
import events2.Event
import events2.EventBus
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

class CategoryItemsFragment2 : BaseFragment(), CategoryPresenter.CategoryViewCallbacks {
    lateinit var binding: FragmentCategoryItemsBinding
    /**
     * Ensures the scroll listener is added to the view tree observer once per view; onDestroyView
     * clears it so a recreated view attaches a fresh one.
     */
    private var scrollListenerAttached = false
    var category: Category? = null
    var categorySlug: String? = null
    var sourceScreen: String? = null
    /**
     * Cleared to false when a page arrives in onCategoryItemsLoaded.
     */
    var loading = false
    var adapter: HomeSectionAdapter? = null
    private var scrollListener: ScrollLoadMoreListener? = null
    var viewModel: CategoryContentPresenter? = null
    var plan: PremiumItemPlan? = null
    var sourceSection: String? = null
    var sourceType: String = ""
    /**
     * Becomes "home_tab_category_" when the category-tab flag is present. It is joined with the
     * slug, so "category_" plus slug "music" gives "category_music" for the adapter, the list's
     * sourceScreen and the funnel screen "category_music_cta". A prefix containing "tab" also
     * hides the favourite star.
     */
    var screenPrefix = "category_"
    /**
     * Stays false until the first success or error callback. While it is false, onResume logs the
     * view event and fetches page 1, so resuming after a load does not fetch again. onViewCreated
     * resets it, so a new view loads again.
     */
    private var loadComplete = false
    /**
     * The ready trace starts in onResume and stops with "success" or "failure" in the result
     * callbacks; the load tracer starts in onAttach and ends at first draw.
     */
    private val analyticsTracker = ScreenReadyTrace(ScreenName.Category)
    private val lifecycleTracker = ScreenLoadTracer(ScreenName.Category)
    var listPlansOnCta: Boolean? = null
    var restartMandatePopup: SubsRestartPopup? = null

    companion object {
        /**
         * Optional strings are stored only when not blank, and from_category_tab only when true,
         * because onViewCreated tests key presence rather than the stored value. The referrer is
         * always stored, with null becoming "".
         */
        fun newInstance(
            item: Category,
            sourceScreen: String? = null,
            sourceSection: String? = null,
            fromCategoryTab: Boolean = false,
            referrer: String? = null,
        ): CategoryItemsFragment2 {
            val fragment = CategoryItemsFragment2()
            val bundle = Bundle()
            if (fromCategoryTab) bundle.putBoolean("from_category_tab", fromCategoryTab)
            bundle.putParcelable("category", item)
            if (AppUtils.isNotBlank(sourceScreen)) {
                bundle.putString("source_screen", sourceScreen)
            }
            if (AppUtils.isNotBlank(sourceSection)) {
                bundle.putString("source_section", sourceSection)
            }
            bundle.putString("referrer", referrer ?: "")
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        lifecycleTracker.startTrace()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentCategoryItemsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter when the fragment itself is destroyed, not merely its view.
        viewModel?.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener must be removed from the old view's observer before the view goes away;
        // resetting the flag lets the next view's first result attach a new one.
        scrollListener?.let {
            binding.rcvAll.viewTreeObserver.removeOnScrollChangedListener(it)
            scrollListener = null
        }
        scrollListenerAttached = false
        adapter = null
    }

    override fun onPause() {
        super.onPause()
        if (isInPipMode()) return
    }

    override fun onResume() {
        super.onResume()
        // In picture-in-picture mode the screen-view event and fetch are skipped.
        if (isInPipMode()) return
        if (!loadComplete) {
            AppUtils.conversationList.add(ScreenOrigin.CATEGORY.id)
            AnalyticsLogger.createEvent("category_screen_viewed").apply {
                putParam("id", category?.id)
                putParam("slug", category?.slug)
                putParam("title", category?.title)
                putParam("source_screen", sourceScreen)
                putParam("source_section", sourceSection)
                putParam("is_fav", category?.isUserFavorite ?: false)
                send()
            }
            analyticsTracker.startReadyTrace(premium = user?.isPremium ?: false)
            analyticsTracker.putTraceAttribute(
                "source_screen", sourceScreen ?: "default"
            )
            // Always requests page 1; the newCat flag follows the remote config's redesign switch
            // and is false when config is null.
            viewModel?.fetchCategoryItemsPage(
                category, 1,
                newCat = config?.isCategoryPageRedesignEnabled == true
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every argument read checks key presence, so a key that was never put leaves the field at
        // its default.
        if (arguments != null && requireArguments().containsKey("from_category_tab")) {
            binding.appBar.visibility = View.GONE
            screenPrefix = "home_tab_category_"
        } else {
            screenPrefix = "category_"
        }
        if (arguments != null && requireArguments().containsKey("category")) {
            category = requireArguments().getParcelable("category")
            categorySlug = category?.slug
            sourceType = "categories"
        }
        if (arguments != null && requireArguments().containsKey("source_section")) {
            sourceSection = requireArguments().getString("source_section")
        }
        if (arguments != null && requireArguments().containsKey("source_screen")) {
            sourceScreen = requireArguments().getString("source_screen")
        }
        val factory = FragmentViewModelFactory2(this)
        // Scoped to this fragment through the factory; the presenter reports back through the
        // CategoryViewCallbacks methods below.
        viewModel = ViewModelProvider(
            this,
            factory,
        )[CategoryContentPresenter::class.java]
        if (arguments != null && requireArguments().containsKey("referrer")) {
            // The stored referrer becomes the presenter's lastType.
            viewModel?.lastType = requireArguments().getString("referrer")
        }
        val configData = AppPrefs.getConfig()
        val enablePremiumIconExperiment = configData?.enablePremiumIconExperiment ?: false
        adapter = HomeSectionAdapter(
            requireActivity(),
            "$screenPrefix${category?.slug}",
            CategoryItemClickListener(this, configData),
            enablePremiumIconExperiment
        )
        binding.rcvAll.layoutManager =
            WrapContentLinearLayoutManager(requireActivity())
        binding.rcvAll.adapter = adapter
        binding.rcvAll.sourceSection = "category"
        // This decoration sits at index 0, and onCategoryItemsLoaded swaps it for a larger one
        // when a plan arrives.
        binding.rcvAll.addItemDecoration(
            SpacingItemDecoration(0, resources.getDimensionPixelSize(R.dimen.space_24), 0, 0, 0, 0)
        )
        binding.rcvAll.sourceScreen = "$screenPrefix${category?.slug}"
        setShimmerVisible(true)
        binding.tvCategory.text = category?.title
        // The integer tells the shared click listener which view was tapped; this method passes 0
        // to 4, each value for exactly one view.
        binding.ivBack.setOnClickListener(CategoryClickListener(this, 1))
        binding.favUnfavHintCont.setOnClickListener(
            CategoryClickListener(
                this, 2
            )
        )
        binding.ivFavCategory.setOnClickListener(
            CategoryClickListener(
                this, 0
            )
        )
        binding.states.setListener(CategoryErrorRetryListener(this))
        binding.buyNowCard.setOnClickListener(
            CategoryClickListener(
                this, 3
            )
        )
        // The event subscription joins the presenter client's disposable, so its lifetime follows
        // that container; if the client or disposable is null, no subscription is made.
        viewModel?.client?.mAppDisposable?.let { disposable ->
            disposable.add(EventBus.observe(Event::class.java).subscribe { ShowResultOnUi(this).invoke(it) })
        }
        loadComplete = false
        binding.ivSearch.setOnClickListener(
            CategoryClickListener(
                this, 4
            )
        )
        lifecycleTracker.registerFirstDrawListener(view)
    }

    override fun onCategoryItemsLoaded(code: Int, response: CategoryItemsResponse, source: String?) {
        // Results can arrive after the fragment is detached or the activity is finishing; touching
        // the binding then would fail.
        if (!isAdded || activity == null || requireActivity().isFinishing) return
        loadComplete = true
        loading = false
        setShimmerVisible(false)
        binding.states.visibility = View.GONE
        // Both values are overwritten only when present, so later pages without them keep what an
        // earlier page set.
        if (response.restartMandatePopup != null) restartMandatePopup = response.restartMandatePopup
        if (response.listPlansOnCta == true) listPlansOnCta = response.listPlansOnCta
        if (response.plan != null) {
            // A visible CTA container means the card was already set up, so later pages do not log
            // the funnel event again. A plan without premiumCta leaves the container hidden, so
            // the next page with a plan repeats this block.
            if (binding.ctaCont.visibility != View.VISIBLE) {
                plan = response.plan
                if (plan?.premiumCta != null) {
                    AnalyticsLogger.createEvent("payment_funnel").apply {
                        putParam("status", "viewed")
                        putParam("screen", screenPrefix + categorySlug + "_cta")
                        putParam("source_screen", sourceScreen)
                        putParam("source_section", sourceSection)
                        putParam(
                            "coupon_code", plan?.appliedCouponCode
                        )
                        putParam("plan_id", plan?.id)
                        send()
                    }
                    binding.ctaCont.visibility = View.VISIBLE
                    binding.buyNowCard.visibility = View.VISIBLE
                    binding.tvCtaTitle.text = plan?.premiumCta?.title
                    if (plan?.premiumCta?.durationText != null) {
                        binding.tvCtaSubTitle.text = plan?.premiumCta?.durationText
                        binding.tvCtaSubTitle.visibility = View.VISIBLE
                    } else {
                        binding.tvCtaSubTitle.visibility = View.GONE
                    }
                }
                // Swaps the decoration at index 0 for one with an extra space_60 value, which
                // gives the list room alongside the CTA card.
                if (binding.rcvAll.itemDecorationCount > 0) {
                    binding.rcvAll.removeItemDecorationAt(0)
                    binding.rcvAll.addItemDecoration(
                        SpacingItemDecoration(
                            0,
                            resources.getDimensionPixelSize(R.dimen.space_24),
                            0,
                            0,
                            resources.getDimensionPixelSize(R.dimen.space_60),
                            0
                        )
                    )
                }
            }
        }
        // The response's category replaces the current one only when it has a title; otherwise a
        // topic title, if any, is shown.
        if (response.category?.title != null) {
            category = response.category
            binding.tvCategory.text = response.category?.title
        } else if (response.topic?.title != null) binding.tvCategory.text = response.topic?.title
        // The star is set only on the standalone screen and only while the adapter is still empty,
        // which in practice means the first page.
        if (screenPrefix.contains("tab").not() && adapter?.items?.size == 0) {
            if (category?.isUserFavorite != null) {
                if (category?.isUserFavorite == true) binding.ivFavCategory.setImageResource(R.drawable.ic_star_selected)
                else binding.ivFavCategory.setImageResource(R.drawable.ic_star_unselected)
                binding.ivFavCategory.visibility = View.VISIBLE
                // Runs the coach-mark check on the IO dispatcher inside the view's lifecycle
                // scope, so it is cancelled when the view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch(AppDispatchers.io) { with(FavoriteCoachMarkCheck(this@CategoryItemsFragment2, response)) { check() } }
            }
        }
        if (response.items.isNullOrEmpty().not()) response.items?.let { items ->
            if (source.equals("all_series", ignoreCase = true)) {
                if (items.isNotEmpty()) adapter?.let { it.notifyItemChanged(it.allSeriesPosition, items[0]) }
            } else {
                val oldSize = if (adapter != null) {
                    items.size
                } else 0
                // hasMore is passed along so the adapter knows whether more pages can follow.
                adapter?.appendItems(items, response.hasMore)
            }
        }
        else if (adapter?.items?.size == 0) {
            // An empty page shows the no-content state only when the list has nothing yet; an
            // empty later page leaves the shown items in place.
            binding.states.visibility = View.VISIBLE
            binding.states.updateContent(
                "",
                getString(R.string.no_items_to_load1),
                getString(R.string.retry),
                ErrorCode.NO_CONTENT
            )
        }
        if (!scrollListenerAttached) {
            scrollListenerAttached = true
            // The listener holds the fragment weakly, so the view tree observer does not keep the
            // fragment alive.
            val weakRef = WeakReference(this)
            scrollListener = ScrollLoadMoreListener(weakRef)
            binding.rcvAll.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        }
        // The ready trace ends on every successful result, including later pages.
        analyticsTracker.stopReadyTrace(
            "success"
        )
    }

    override fun onVideoContentError(code: Int, error: String) {}

    override fun onFavoriteUpdated(response: VideoContentUnitsApiResponse, action: String) {}

    /**
     * Starts or stops the shimmer animation together with its visibility, so the animation does
     * not run while hidden.
     */
    fun setShimmerVisible(visible: Boolean) {
        if (visible) {
            binding.shimmerView.rootShimmer.startShimmer()
            binding.shimmerView.root.visibility = View.VISIBLE
        } else {
            binding.shimmerView.rootShimmer.stopShimmer()
            binding.shimmerView.root.visibility = View.GONE
        }
    }

    override fun onCategoryItemsError(code: Int, error: String) {
        if (activity == null || requireActivity().isFinishing || !isAdded) return
        loadComplete = true
        setShimmerVisible(false)
        // The error state replaces the list only when nothing is shown yet; a failed later page
        // keeps the loaded items.
        if (adapter == null || adapter?.items?.size == 0) {
            binding.states.visibility = View.VISIBLE
            // A CONNECTION_OFF code gets the offline texts; any other code shows the server's
            // error message as the body.
            if (code == ErrorCode.CONNECTION_OFF.code) {
                binding.states.updateContent(
                    getString(R.string.no_network),
                    getString(R.string.connection_off),
                    getString(R.string.retry),
                    ErrorCode.CONNECTION_OFF
                )
            } else {
                binding.states.updateContent(
                    "",
                    error,
                    getString(R.string.retry),
                    ErrorCode.NO_CONTENT
                )
            }
        }
        // The trace is closed with "failure" even when the list still shows earlier items.
        analyticsTracker.stopReadyTrace(
            "failure"
        )
    }
}
