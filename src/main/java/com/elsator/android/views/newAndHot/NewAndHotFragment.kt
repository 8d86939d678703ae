/*
 * Hosts the New and Hot screen: a scrollable tab strip over a view pager whose pages are
 * NewAndHotInnerTabFragment instances, one per tab the view model emits. onViewCreated gets the
 * view model, collects its tabs flow on the view lifecycle scope, and rebuilds the pager adapter
 * and custom tab views on each emission, while a tab listener swaps selected and unselected
 * styling. onResume sends one home-all request through the view model's fetcher, guarded by
 * loaded, and the listener callbacks onHomeLoaded and onError only hide the progress bar.
 * handleBackPress lets the host consume back presses in stages, and the plan and renewal clicks
 * log analytics before opening a payment flow.
 */
package com.elsator.android.views.newAndHot

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.elsator.android.R
import app.container.FragmentViewModelFactory2
import app.container.PremiumListFragment
import app.perf.ScreenLoadTracer
import app.perf.ScreenName
import app.serverconfig.ErrorCode
import app.network3.NetworkUtils
import app.viewbinding.NewAndHotBinding
import com.elsator.android.databinding.ItemCategoryTabBinding
import com.elsator.android.data.model.HomeAllResponse
import com.elsator.android.data.model.ElsatorTab
import com.elsator.android.views.homeFragment.HomeViewModel
import app.adapters.TabsPagerAdapter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import analytics4.AnalyticsLogger
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.views.mainActivity.MainActivity

class NewAndHotFragment : PremiumListFragment(), NewAndHotFetcher.ResponseListener {

    /**
     * Stays null until onViewCreated, which is why onResume and onDestroy reach it through safe
     * calls.
     */
    var viewModel: NewAndHotViewModel? = null
    /**
     * Replaced with a copy of each emitted tab list, so index i here matches pager page i and tab
     * view i.
     */
    var tabs: MutableList<ElsatorTab> = ArrayList()
    /**
     * Lives on the fragment instance, not the view, so the home-all request in onResume runs once
     * per instance even if the view is recreated.
     */
    var loaded = false
    /**
     * Assigned in onCreateView; onHomeLoaded, onError or handleBackPress arriving before that
     * would throw UninitializedPropertyAccessException.
     */
    lateinit var binding: NewAndHotBinding
    var sourceScreen: String? = null

    /**
     * Tracing starts in onAttach and ends with the first-draw listener registered at the end of
     * onViewCreated.
     */
    val tracker = ScreenLoadTracer(ScreenName.NewAndHot)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        tracker.startTrace()
    }

    override fun onHomeLoaded(homeData: HomeAllResponse) {
        binding.progressBar.visibility = View.GONE
    }

    override fun onError(code: Int, message: String) {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Returns true when it consumed the press, trying in order: scroll the current page's list to
     * the top, jump back to the first tab, expand a collapsed app bar. For example, on tab 2 with
     * the list scrolled down, the first press scrolls up and expands, the second selects tab 0,
     * and a later press returns false once the list is at the top and the bar is expanded.
     */
    fun handleBackPress(): Boolean {
        val currentTab = binding.viewPager.currentItem
        // The safe calls leave this null when no page exists at that index, which skips the
        // scroll step.
        val activeRv = binding.viewPager.adapter?.takeIf { currentTab < it.count }
            ?.let { it.instantiateItem(binding.viewPager, currentTab) as? androidx.fragment.app.Fragment }?.view
            ?.findViewById<RecyclerView>(R.id.rcvAll)

        // canScrollVertically(-1) is true only when the list is not already at its top.
        if (activeRv?.canScrollVertically(-1) == true) {
            activeRv.scrollToPosition(0)
            expandAppBar()
            return true
        }

        if (currentTab > 0) {
            binding.viewPager.setCurrentItem(0)
            return true
        }

        // A nonzero difference means the app bar is partly scrolled off; with height 300 and
        // bottom 120 it is 180, so the bar is expanded and the press consumed.
        return if (binding.appBar.height - binding.appBar.bottom != 0) {
            expandAppBar()
            true
        } else {
            false
        }
    }

    fun expandAppBar() {
        if (binding.appBar.height - binding.appBar.bottom != 0) {
            binding.appBar.setExpanded(true, true)
        }
    }

    /**
     * Applies the bold, selected text style; onTabUnselected below sets the same stroke and
     * background, so only the text color and font differ between the two states.
     */
    fun styleSelectedTab(tab: TabLayout.Tab) {
        val tabView = tab.customView ?: return
        val tabCard = tabView.findViewById<MaterialCardView>(R.id.rootView)
        val tabTitle = tabView.findViewById<TextView>(R.id.title)

        // The non-null assertions throw if the custom view lacks a title or rootView child.
        tabTitle!!.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.category_tab_text_selected)
        )
        tabTitle!!.typeface =
            ResourcesCompat.getFont(requireContext(), R.font.roboto_bold)

        val strokeColor =
            ContextCompat.getColor(requireContext(), R.color.white_30)
        val backgroundColor =
            ContextCompat.getColor(requireContext(), R.color.white)

        tabCard!!.strokeColor = strokeColor
        tabCard!!.setCardBackgroundColor(backgroundColor)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released when the fragment is destroyed, not when its view is, so the view model
        // outlives view recreation.
        viewModel?.release()
    }

    /**
     * The renewal strip a page shows: opens the renewal payment for the strip's plan, as the home
     * tab's renewal strip does.
     */
    fun onRenewalClick(item: HomeDataItem) {
        (activity as? MainActivity)?.let { activity ->
            AnalyticsLogger.createEvent("renewal")
                .putParam("source_screen", "new_n_hot")
                .putParam("source_section", item.type)
                .putParam("status", "clicked").send()
            // The analytics event and the renewal flow both run only when the host is
            // MainActivity; under any other activity the click does nothing.
            activity.openPlayBillingOrPaymentScreen(
                item.plan,
                screen = null,
                sourceScreen = "new_n_hot",
                sourceSection = item.type,
                isRenew = true
            )
        }
    }

    /** The plan call to action a page shows: opens the payment screen for [plan]. */
    fun onPlanCtaClick(plan: PremiumItemPlan) {
        // The funnel event is sent before the payment screen opens, carrying the plan's id and
        // applied coupon.
        AnalyticsLogger.createEvent("payment_funnel")
            .putParam("status", "buy_click")
            .putParam("screen", "new_n_hot_cta")
            .putParam("source_screen", "new_n_hot")
            .putParam("coupon_code", plan.appliedCouponCode)
            .putParam("plan_id", plan.id)
            .send()
        // Uses the payment flow inherited from PremiumListFragment rather than the activity's.
        openPlayBillingOrPaymentScreen(plan = plan, source = "new_n_hot_cta", categoryName = "new_n_hot")
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            binding.progressBar.visibility = View.VISIBLE
            viewModel?.let { model ->
                val fetcher = model.fetcher
                // When offline, no request is made and CONNECTION_OFF is passed to the fetcher's
                // listener instead.
                if (NetworkUtils.isConnected(fetcher.mContext)) {
                    val params = hashMapOf("source" to "new_tab")
                    // The non-null assertion throws if the fetcher has no language set.
                    params["lang"] = fetcher.mLanguage!!
                    // The request runs on the IO scheduler and its result is delivered on the main
                    // thread to a HomeAllCallback built around the fetcher.
                    val disposable = fetcher.mApiService.getHomeAll(params)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeWith(HomeAllCallback(fetcher))
                    // The subscription is added to the fetcher's disposable container so it can be
                    // disposed together with the fetcher's other work.
                    fetcher.mAppDisposable.add(disposable)
                } else {
                    val error = ErrorCode.CONNECTION_OFF
                    fetcher.listener.onError(error.code, error.message)
                }
            }
            // Set even when the request was skipped for lack of connection, so a later resume does
            // not retry.
            loaded = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = NewAndHotBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The stored source screen decides below whether the back button is shown.
        arguments?.let {
            if (it.containsKey("source_screen")) {
                sourceScreen = it.getString("source_screen")
            }
        }

        arguments?.let {
            if (it.containsKey("source_section")) {
                it.getString("source_section")
            }
        }

        val factory =
            FragmentViewModelFactory2(this)

        // Scoped to this fragment through the factory, so it is kept across configuration changes.
        viewModel =
            ViewModelProvider(this, factory).get(NewAndHotViewModel::class.java)

        val homeViewModel =
            ViewModelProvider(requireActivity(), FragmentViewModelFactory2(this)).get(HomeViewModel::class.java)

        binding.ivSearch.setOnClickListener {
        }

        // Only when opened from explore_tab does the screen show its own back button, which
        // forwards to the activity's back dispatcher.
        if (sourceScreen == "explore_tab") {
            binding.back.visibility = View.VISIBLE
            binding.back.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        binding.tabs.visibility = View.VISIBLE

        // Collected on the view lifecycle scope, so collection stops when the view is destroyed;
        // each emission builds a fresh adapter and tab views.
        viewModel?.tabs?.onEach { tabsData ->
            binding.progressBar.visibility = View.GONE
            tabs = tabsData.toMutableList()

            val adapter = TabsPagerAdapter(childFragmentManager)

            for (tab in tabs) {
                // The non-null assertion throws if any tab has a null title.
                adapter.addPage(
                    NewAndHotInnerTabFragment.newInstance(tab, sourceScreen = "new_n_hot"),
                    tab.title!!
                )
            }

            // Keeps one page on each side of the current one alive.
            binding.viewPager.offscreenPageLimit = 1
            binding.viewPager.adapter = adapter
            binding.viewPager.visibility = View.VISIBLE

            binding.tabs.apply {
                tabMode = TabLayout.MODE_SCROLLABLE
                // setupWithViewPager recreates the tabs from the adapter's titles, so the custom
                // tab views must be attached after it, as the loop below does.
                setupWithViewPager(binding.viewPager)
            }

            Log.d("newandhot", "seekhotabsize = ${tabs.size}")

            val tabsCount = tabs.size
            for (i in 0 until tabsCount) {
                val tabView = binding.tabs.getTabAt(i)
                val paddingPx = requireContext()
                    .resources
                    .getDimensionPixelSize(R.dimen._12sdp)

                // The same padding is applied to the whole tab strip on every pass, so repeating
                // it has no further effect.
                binding.tabs.setPadding(paddingPx, 0, paddingPx, 0)

                tabView?.let {
                    val itemBinding =
                        ItemCategoryTabBinding.inflate(LayoutInflater.from(context))

                    // The tag records the tab's index on its card.
                    itemBinding.rootView.tag = i

                    itemBinding.title.text =
                        tabs[i].title

                    it.customView = itemBinding.root
                }

                // Tab 0 is styled directly so the first page's tab looks selected without relying
                // on the selection listener firing.
                if (i == 0 && tabView != null) {
                    styleSelectedTab(tabView)
                }
            }
        }?.launchIn(viewLifecycleOwner.lifecycleScope)

        Log.d("events", "addOnTabSelectedListener")

        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) return

                styleSelectedTab(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Tabs without a custom view are left unstyled.
                val tabView = tab?.customView ?: return

                val tabCard =
                    tabView.findViewById<MaterialCardView>(
                        R.id.rootView
                    )

                val tabTitle =
                    tabView.findViewById<TextView>(
                        R.id.title
                    )

                tabTitle!!.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.bg_linear_end
                    )
                )

                tabTitle!!.typeface =
                    ResourcesCompat.getFont(
                        requireContext(),
                        R.font.roboto_medium
                    )

                val strokeColor =
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white_30
                    )

                val backgroundColor =
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )

                tabCard!!.strokeColor =
                    strokeColor

                tabCard!!.setCardBackgroundColor(
                    backgroundColor
                )
            }

            // Reselecting a tab does nothing.
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // Ends the load trace at the first draw of this view.
        tracker.registerFirstDrawListener(view)
    }

    companion object {
        const val TAG = "NewAndHotFragment"

        /**
         * Only non-null arguments are stored, which is why onViewCreated checks containsKey before
         * reading them.
         */
        fun newInstance(
            sourceScreen: String? = null,
            sourceSection: String? = null
        ): NewAndHotFragment {
            val fragment = NewAndHotFragment()
            val args = Bundle()

            if (sourceScreen != null) {
                args.putString("source_screen", sourceScreen)
            }

            if (sourceSection != null) {
                args.putString("source_section", sourceSection)
            }

            fragment.arguments = args
            return fragment
        }
    }
}
