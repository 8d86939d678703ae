/*
 * Hosts the home screen. It builds the header, then either adds the first inner tab or lets the
 * fragment manager restore it. It loads home data through an activity-scoped HomeViewModel, which
 * reports back through onSuccess and onError as a HomeResultListener. onSuccess shows either a
 * no-content state or at most one subscription strip, plus an optional mandate-start popup or
 * video. The view-lifecycle scope runs the UI-state and language flows and the short delayed
 * hand-offs, so all of them stop when the view is destroyed. The two tracers start in onAttach and
 * onViewCreated, and onError ends the ready trace as a failure.
 */
package com.elsator.android.views.homeFragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.HomeAllResponse
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.ElsatorTab
import com.elsator.android.data.model.SubsRestartPopup
import com.elsator.android.views.mainActivity.MainActivity
import app.category.CategoryItemsFragment2
import app.container.FragmentViewModelFactory2
import app.container.PremiumListFragment
import com.elsator.android.views.widgets.UIComponentErrorStates
import app.intro.video.PostPaymentVideoFragment
import app.model4.ScreenOrigin
import app.perf.ScreenLoadTracer
import app.perf.ScreenName
import app.perf.ScreenReadyTrace
import app.preferences.AppPrefs
import search.SearchFragment
import app.serverconfig.ErrorCode
import app.chat4.ViewUtils
import app.analytics2.AppUtils
import app.viewbinding.HomeTabsBinding
import app.viewbinding.WelcomeDialogBinding
import analytics4.AnalyticsLogger
import analytics4.ImageLoader
import events2.Event
import events2.EventBus
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.Locale
import com.elsator.android.views.selfProfile.SelfProfileFragment
import com.elsator.android.views.subscriptionDetail.SubscriptionDetailFragment2

class HomeFragment2 : PremiumListFragment(), HomeCallbackWrapper.HomeResultListener {

    /**
     * Assigned in onCreateView, so any access before that, or from code that outlives the view,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: HomeTabsBinding
    var viewModel: HomeViewModel? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the hint-rotation coroutine started by loadItems, which uses it to drop overlapping
     * calls.
     */
    var refreshJob: Job? = null

    /**
     * When this list is empty, onSuccess shows the no-content state and skips every strip and
     * popup.
     */
    var homeItems = mutableListOf<Any>()

    /**
     * Starts in onAttach and finishes through the first-draw listener registered at the end of
     * onViewCreated.
     */
    private val viewTracker = ScreenLoadTracer(ScreenName.Home)
    /**
     * Starts at the end of onViewCreated with the premium flag, and onError stops it with
     * "failure".
     */
    val screenTracker = ScreenReadyTrace(ScreenName.Home)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewTracker.startTrace()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HomeTabsBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model comes from the activity's ViewModelProvider, so this call reaches an
        // instance that other holders of the same activity may share.
        viewModel?.destroy()
    }

    override fun onPause() {
        super.onPause()
        Log.d("l", "l, onPause()")
    }

    override fun onResume() {
        super.onResume()
        Log.d("l", "l, onResume()")
        isVisible
        // The contains check keeps the home-tab id at most once in the shared list, however many
        // times the fragment resumes.
        if (!AppUtils.conversationList.contains(ScreenOrigin.HOME_TAB.id)) {
            AppUtils.conversationList.add(ScreenOrigin.HOME_TAB.id)
        }
    }

    override fun onSuccess(response: HomeAllResponse) {
        // Returns early when the fragment is detached or the activity is finishing, because the
        // code below reads binding and string resources that need an attached fragment.
        if (activity == null || activity?.isFinishing == true || !isAdded) return
        ViewUtils.applyScrollBehavior(binding.appBar)
        // Runs on the view lifecycle scope, so it is cancelled if the view is destroyed during the
        // 50 ms wait.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(50)
            ApplySearchCategories(this@HomeFragment2, response)()
        }
        // An empty list shows a retry state with NO_CONTENT. Its retry button calls loadHome again
        // through the listener set in onViewCreated.
        if (homeItems.isEmpty()) {
            binding.states.updateContent("", getString(R.string.no_items_to_load1), getString(R.string.retry), ErrorCode.NO_CONTENT)
        } else {
            if (response.restartSubscriptionStrip != null) {
                // The restart popup is stored on MainActivity, so the strip's CTA and the premium
                // logo can later read it back as pendingRestartPopup.
                if (activity is MainActivity) {
                    (activity as MainActivity).setMandateRestartPopup(response.restartSubscriptionStrip?.popup)
                }
            }
            if (response.trackId != null) {
                val fbDeeplink = AppPrefs.fbAppLink
                // The campaign URI is saved only when present. It is logged either way, so a null
                // value is sent as a null property.
                val campaignUri = response.campaignUri ?: null
                if (campaignUri != null) {
                    AppPrefs.setCampaignUri(campaignUri)
                }
                AnalyticsLogger.event("track")
                    .addProperty("id", response.trackId)
                    .addProperty("facebook_deep_link", fbDeeplink)
                    .addProperty("campaign_uri", campaignUri)
                    .send()
            }

            // Only one strip is shown, checked in priority order: restart subscription, then
            // trial, then updated plan. If none is present, the strip keeps its layout visibility.
            if (response.restartSubscriptionStrip != null) {
                AnalyticsLogger.event("home_7_day_trial_strip")
                    .addProperty("status", "restart_subscription_strip_viewed")
                    .send()

                binding.itemRestartSubsStrip.root.visibility = View.VISIBLE

                binding.itemRestartSubsStrip.tvTitle.setText(response.restartSubscriptionStrip?.title)
                if (response.restartSubscriptionStrip?.subTitle != null) {
                    // Raw newlines are swapped for br tags because HTML parsing collapses
                    // newlines. For example, "Save 20%\nToday" renders on two lines.
                    binding.itemRestartSubsStrip.tvSubtitle.text =
                        Html.fromHtml(response.restartSubscriptionStrip?.subTitle?.replace("\n", "<br>"), Html.FROM_HTML_MODE_COMPACT)
                    binding.itemRestartSubsStrip.tvSubtitle.visibility = View.VISIBLE
                } else {
                    binding.itemRestartSubsStrip.tvSubtitle.visibility = View.GONE
                }

                if (response.restartSubscriptionStrip?.nDays != null) {
                    // The day count is shown as plain digits. For example, nDays 7 shows "7".
                    binding.itemRestartSubsStrip.tvDay.text = response.restartSubscriptionStrip?.nDays.toString()
                    binding.itemRestartSubsStrip.tvDay.visibility = View.VISIBLE
                } else {
                    binding.itemRestartSubsStrip.tvDay.visibility = View.GONE
                }

                binding.itemRestartSubsStrip.root.setOnClickListener {
                }

                binding.itemRestartSubsStrip.ctaButton.setOnClickListener {
                    showRestartPopup((activity as? MainActivity)?.pendingRestartPopup)
                }
            } else if (response.trialStrip != null) {
                AnalyticsLogger.event("home_trial_last_day_strip")
                    .addProperty("status", "trial_last_day_strip_viewed")
                    .send()

                binding.itemRestartSubsStrip.root.visibility = View.VISIBLE

                binding.itemRestartSubsStrip.tvTitle.setText(response.trialStrip?.title)
                if (response.trialStrip?.subTitle != null) {
                    binding.itemRestartSubsStrip.tvSubtitle.visibility = View.VISIBLE
                    // Unlike the restart strip, the trial subtitle is set as plain text, with no
                    // HTML parsing.
                    binding.itemRestartSubsStrip.tvSubtitle.text = response.trialStrip?.subTitle
                } else {
                    binding.itemRestartSubsStrip.tvSubtitle.visibility = View.GONE
                }

                if (response.trialStrip?.manageSubscription == true) {
                    binding.itemRestartSubsStrip.root.setOnClickListener {
                    }
                }

                binding.itemRestartSubsStrip.ctaButton.setOnClickListener {
                    addFragment(SubscriptionDetailFragment2.newInstance(), "b")
                }
            } else if (response.updatedMandatePlanInfo != null) {
                AnalyticsLogger.event("update_plan_strip")
                    .addProperty("status", "viewed")
                    .send()

                binding.itemRestartSubsStrip.root.visibility = View.VISIBLE
                // Hides the icon and badge for this variant. The other two branches leave them as
                // the layout or an earlier bind set them.
                binding.itemRestartSubsStrip.icon.visibility = View.GONE
                binding.itemRestartSubsStrip.badge.visibility = View.GONE
                binding.itemRestartSubsStrip.tvTitle.setText(response.updatedMandatePlanInfo?.title)

                binding.itemRestartSubsStrip.ctaButton.setOnClickListener {
                    addFragment(SubscriptionDetailFragment2.newInstance(), "b")
                }
            }

            // The popup is shown only when there is no premium-benefits screen, a mandate-start
            // popup exists, and AppPrefs reports false for today.
            if (response.premiumBenefitsUnlockedScreen == null
                && response.mandateStartPopup != null && !AppPrefs.isMandateStartPopupToday()
            ) {
                // The catch also absorbs the ClassCastException thrown when the host activity is
                // not MainActivity, so the popup step is silently skipped.
                try {
                    // With a video URL, the popup data goes to a full PostPaymentVideoFragment.
                    // Without one, it is shown as the bottom sheet.
                    if (response.mandateStartPopup?.mediaDetails?.videoUrl != null) {
                        val mainActivity = activity as MainActivity
                        val videoFrag = PostPaymentVideoFragment.newInstance(response.mandateStartPopup!!)
                        mainActivity.addFragment(videoFrag, "c")
                    } else {
                        showRestartPopup(response.mandateStartPopup)
                    }
                } catch (ignore: Exception) {
                }
            }
        }

        // Runs for both the empty and non-empty cases, so the spinner and header background are
        // always cleared after a result arrives.
        binding.progressBar.visibility = View.GONE
        binding.headerCont.setBackgroundResource(0)
    }

    override fun onError(errorCode: Int, message: String) {
        if (activity == null || activity?.isFinishing == true || !isAdded) return
        viewLifecycleOwner.lifecycleScope.launch {
            // After the delay, the error goes to the inner fragment only if it is a
            // HomeInnerTabFragment. The safe cast drops it for the category tab.
            delay(50)
            (childFragmentManager.findFragmentById(R.id.fragment_container_view) as? HomeInnerTabFragment)?.onLanguageError(errorCode, message)
        }
        (activity as? MainActivity)?.hideLoading()
        binding.progressBar.visibility = View.GONE
        // This is the only ready-trace stop here. A successful load does not stop the trace in
        // this class.
        screenTracker.stopReadyTrace("failure")
    }

    /**
     * Fills the renewal banner, using empty strings for null fields. A tap opens the plus tab with
     * source "home" and the item's type, or "" when the type is missing.
     */
    fun bindBannerItem(item: HomeDataItem) = with(binding.itemRenewalStrip) {
        // Setup banner
        root.visibility = View.VISIBLE
        titleText.text = item.title.orEmpty()
        daysText.text = item.subTitle.orEmpty()
        titleTwoText.text = item.priceText.orEmpty()
        amountText.text = item.amount.orEmpty()

        // click handler
        rootLayout.setOnClickListener {
            (activity as? MainActivity)?.gotoElsatorPlusTab(null, "home", item.type ?: "")
        }
    }

    fun expandAppBar() {
        val height = binding.appBar.height
        // Inside the coordinator, the bar's top moves up as it collapses, so the bottom equals the
        // height only when it is fully expanded. For example, height 200 with bottom 120 differs
        // by 80, which triggers an animated expand.
        if (height - binding.appBar.bottom != 0) {
            binding.appBar.setExpanded(true, true)
        }
    }

    /**
     * Scrolls the current tab's list back to the top and expands the app bar.
     * Returns true if the list was scrolled and the event was consumed.
     */
    fun handleBackScroll(): Boolean {
        // Returns false when there is no inner fragment, it has no view, or the view has no rcvAll
        // list, so the caller handles the back press itself.
        val innerFragment = childFragmentManager.findFragmentById(R.id.fragment_container_view) ?: return false
        val rcv = innerFragment.view?.findViewById<RecyclerView>(R.id.rcvAll) ?: return false
        // canScrollVertically(-1) is true only when the list is scrolled away from the top. At the
        // top the method returns false without scrolling.
        return if (rcv.canScrollVertically(-1)) {
            rcv.scrollToPosition(0)
            expandAppBar()
            true
        } else {
            false
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Log.d("l", "l, setUserVisibleHint $isVisibleToUser")
    }

    fun loadItems(items: List<Any>) {
        // A call made while the previous rotation is still running is ignored, not queued, so the
        // earlier item list stays in effect until its job completes.
        if (refreshJob?.isActive == true) return
        refreshJob?.cancel()
        refreshJob = viewLifecycleOwner.lifecycleScope.launch {
            // An empty list leaves the search bar's current hint in place.
            if (items.isNotEmpty()) {
                // Each item is turned into hint text through its toString.
                rotateSearchHints(items.map { it.toString() })
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so the same HomeViewModel survives view recreation. The factory
        // receives this fragment.
        viewModel = ViewModelProvider(requireActivity(), FragmentViewModelFactory2(this))[HomeViewModel::class.java]
        AppUtils.selectedHomeItem?.let { homeItem ->
            viewLifecycleOwner.lifecycleScope.launch {
                bindBannerItem(homeItem)
            }
        }
        // Starts the home load. Results come back through onSuccess or onError.
        viewModel?.loadHome()

        ViewUtils.applyScrollBehavior(binding.appBar)

        // Adds the inner tab only on first creation. After a restore, the child fragment manager
        // brings back the tab it already had.
        if (savedInstanceState == null) {
            childFragmentManager.commit {
                setReorderingAllowed(true)
                // The category tab is only used for the English-speaking app variant
                if ("Acme".lowercase(Locale.ROOT).contains("english")) {
                    add(
                        R.id.fragment_container_view,
                        CategoryItemsFragment2.newInstance(
                            Category(slug = "english-speaking"),
                            "home_category_english-speaking",
                            "home_category_tab",
                            true,
                            "Home"
                        )
                    )
                } else if (config?.enableCourseForYouTab == true) {
                    binding.languageBtn.visibility = View.GONE
                    add(
                        R.id.fragment_container_view,
                        HomeInnerTabFragment.newInstance(ElsatorTab("for-you-tab", "For You", slug = "for-you-tab"))
                    )
                } else {
                    add(
                        R.id.fragment_container_view,
                        HomeInnerTabFragment.newInstance(ElsatorTab("all", "All", slug = "all"))
                    )
                }
            }
        }

        // Collection stops with the view lifecycle; each emission goes to CollectHomeState.
        viewModel?.uiState?.onEach { state ->
            CollectHomeState(this@HomeFragment2)(state)
        }?.launchIn(viewLifecycleOwner.lifecycleScope)

        binding.searchParent.setOnClickListener {
            openSearch(false)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an unfinished bind when a newer language value arrives, so
            // only the latest selection is applied.
            viewModel?.languageDataFlow?.collectLatest { BindSelectedLanguage(this@HomeFragment2)(it) }
        }

        // Language data is requested only when the config allows language selection on home.
        // Otherwise languageDataFlow gets nothing new from here.
        if (config?.shouldShowLanguageSelectionInHome() == true) {
            viewModel?.loadLanguages()
        }

        binding.languageBtn.setOnClickListener {
            viewModel?.switchLanguage(this)
        }

        binding.states.setListener(
            object : UIComponentErrorStates.Listener {
                override fun onButtonClicked(status: ErrorCode?) {
                    viewModel?.loadHome()
                }
            }
        )

        // The subscription goes into the view model's client disposable, which handles its
        // disposal. Every Event posted on the bus reloads home.
        viewModel?.client?.mAppDisposable?.add(
            EventBus.observe(Event::class.java).subscribe {
                viewModel?.loadHome()
            }
        )

        binding.tvTitle.text = getString(R.string.home_title)
        binding.ivLogo.setImageResource(R.drawable.ic_home_logo)

        // Premium users get the premium logo instead of the logo and title, plus a 2 px yellow
        // ring on the avatar card.
        if (user?.isPremium == true) {
            binding.ivPremiumLogo.visibility = View.VISIBLE
            binding.ivPremiumLogo.setImageResource(R.drawable.ic_plus_logo)
            binding.ivLogo.visibility = View.GONE
            binding.tvTitle.visibility = View.GONE
            binding.userImageCard.strokeColor = ContextCompat.getColor(
                requireContext(),
                R.color.premium_yellow
            )
            binding.userImageCard.strokeWidth = 2
            binding.ivPremiumLogo.setOnClickListener {
                // Uses the popup that MainActivity stored from the last restart strip. If there is
                // none, the sheet opens with empty texts and the default CTA label.
                showRestartPopup((activity as? MainActivity)?.pendingRestartPopup)
            }
        }

        if (config?.enableCourseForYouTab == true) {
            binding.languageBtn.visibility = View.GONE
        } else {
            binding.languageBtn.visibility = View.VISIBLE
        }

        // Setup header UI based on user/premium/config state
        ImageLoader.loadIfValidTitled(binding.userImageIv, user?.avatar, user?.name.orEmpty())
        binding.userImageIv.setOnClickListener {
            // Passes -1 as the id when the user or their id is null.
            addFragment(SelfProfileFragment.newInstance(user?.id ?: -1, "home_user_icon"), SelfProfileFragment.TAG)
        }

        // The mic and its divider are turned on only here. When voice search is off, they keep
        // their layout visibility.
        if (config?.enableVoiceSearch == true) {
            binding.ivSearchMic.visibility = View.VISIBLE
            binding.verticalLine.visibility = View.VISIBLE
            binding.ivSearchMic.setOnClickListener {
                openSearch(true)
            }
        }

        viewTracker.registerFirstDrawListener(view)

        screenTracker.startReadyTrace(premium = user?.isPremium ?: false)
    }

    fun showRestartPopup(popup: SubsRestartPopup?) {
        // Returns when detached, because requireContext below would throw.
        if (!isAdded) return
        val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
        val dialogBinding = WelcomeDialogBinding.inflate(layoutInflater)
        val continueBtn = dialogBinding.btnCta

        // Stores a null mandate-start date in preferences each time the sheet opens, which feeds
        // the isMandateStartPopupToday check in onSuccess.
        AppPrefs.setMandateStartPopupDate(null)

        AnalyticsLogger.event("payment_funnel")
            .addProperty("status", "viewed")
            .addProperty("screen", "welcome_elsator_plus_dialog")
            .addProperty("source_screen", "home")
            .addProperty("source_section", "top_nav")
            .send()

        if (popup?.icon != null) {
            ImageLoader.loadWithPlaceholder(dialogBinding.ivIcon, popup?.icon)
            dialogBinding.topCont.visibility = View.VISIBLE
        }
        dialogBinding.tvTitle.text = popup?.title
        dialogBinding.tvPlanType.text = popup?.planTitle
        dialogBinding.tvSubtitle.text = popup?.subTitle
        // A null CTA keeps the button's layout text. A null popup leaves the title, plan and
        // subtitle empty.
        if (popup?.cta != null) {
            continueBtn.text = popup.cta!!
        }

        dialogBinding.ivClose.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        continueBtn.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        bottomSheetDialog.setContentView(dialogBinding.root)
        // The sheet cannot be cancelled by back press or an outside tap, so it closes only through
        // the close icon or the CTA.
        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.show()
        bottomSheetDialog.window?.apply {
            setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )
        }

        bottomSheetDialog.setOnDismissListener {
        }
    }

    fun openSearch(isFromMic: Boolean = false) {
        if ("search-bar-clicked" != "search-bar-clicked") {
            AnalyticsLogger.event("search")
                .addProperty("status", "search-bar-clicked")
                .addProperty("source_screen", "home")
                .addProperty("is_from_mic", isFromMic)
                .send()
        }
        // Search always opens with the "series" type and the home search-bar source. isFromMic is
        // true when opened from the mic icon.
        val fragment = SearchFragment.newInstance("series", "home_search_bar", isFromMic = isFromMic)

        addFragment(fragment, "h")
    }
}
