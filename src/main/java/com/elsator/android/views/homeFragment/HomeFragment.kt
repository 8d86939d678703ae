/*
 * Runs the app's home screen. On view creation it gets the activity-scoped HomeViewModel, makes
 * itself the result callback and calls loadHome; the result lands in onHomeTabsAPISuccess or
 * onHomeTabsAPIFailure. A successful response fills elsatorTabs, maps response.tabType to a
 * HomeTabType, builds one pager page and one custom tab view per entry, and shows the optional
 * restart-subscription strip, learning-streak strip and welcome sheet. elsatorTabs is the shared
 * state: setTabs, setCustomTabs, getTabView and getCategoryTab all index it by position, and
 * setTabs must attach the adapter before setCustomTabs can reach the tabs. A failure shows a toast
 * and an error state whose retry button calls loadHome again.
 */
package com.elsator.android.views.homeFragment

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.freshchat.consumer.sdk.Freshchat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.auth.FirebaseAuth
import com.elsator.android.R
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.CategoriesApiResponse
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.CommonDataItem
import com.elsator.android.data.model.HomeAllResponse
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.ElsatorTab
import com.elsator.android.data.model.User
import com.elsator.android.databinding.BsLoginWithNewNumberBinding
import com.elsator.android.databinding.FragmentHomeTabsBinding
import com.elsator.android.databinding.ItemCategoryTabBinding
import com.elsator.android.databinding.ItemHomeIconTabBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.firebaseperf.ScreenLoadTimeMonitor
import com.elsator.android.firebaseperf.ScreenName
import com.elsator.android.firebaseperf.ScreenReadyMonitor
import com.elsator.android.manager.AuthManager
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.FirebaseAuthUserManagerV2
import com.elsator.android.manager.FragmentHelper
import com.elsator.android.manager.ImageManager
import com.elsator.android.network.HTTPStatus
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.TimeUtils
import com.elsator.android.views.SplashActivity
import com.elsator.android.views.base.BaseRecyclerViewFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.categoryItemsFragment.CategoryItemsFragmentV5
import com.elsator.android.views.commonAdapter.CommonViewStatePagerAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.payout.WelcomeToElsatorPlusBottomSheetDialog
import com.elsator.android.views.premiumOnboarding.PremiumOnboardingFragment
import com.elsator.android.views.searchFragment.SearchFragment
import com.elsator.android.views.selfProfile.SelfProfileFragment
import com.elsator.android.views.stories.StoriesFragment
import com.elsator.android.views.widgets.UIComponentErrorStates
import com.elsator.android.views.widgets.nullSafe

import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Of the listener methods, only the home-tabs callbacks and onSuccess/onError do work. Follow and
 * category results are ignored, and the home-all and bulk-delete results go straight to the base
 * class.
 */
class HomeFragment : BaseRecyclerViewFragment(), HomeModule.Listener, HomeCallbackWrapper.HomeResultListener {
    /**
     * Comes from the activity's ViewModelProvider, so it outlives this fragment's view and is the
     * same instance for any fragment of that activity that asks for HomeViewModel.
     */
    var viewModel: HomeViewModel? = null
    /**
     * Set in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentHomeTabsBinding
    /**
     * Replaced on every successful response. A position in this list is also the pager page index
     * and the TabLayout tab index, and that position is stored in each tab view's tag.
     */
    var elsatorTabs: List<ElsatorTab> = ArrayList()
    /**
     * Holds the CouponTimer started by setCouponTimer. resetTimer cancels it and sets it back to
     * null.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Written only in onHomeTabsAPISuccess, from response.learningStreak.
     */
    var learningStreak: CommonDataItem? = null
    /**
     * onResume resets this to false only while the fragment is visible.
     */
    var reloadPageAgain = false

    var showRenewalPopUp = false

    var handler: Handler = Handler(Looper.getMainLooper())
    var runnable: Runnable? = null

    /**
     * Started in onAttach and tied to the view's first draw in onViewCreated.
     */
    private val screenLoadTimeMonitor = ScreenLoadTimeMonitor(ScreenName.Home)
    /**
     * Started in onViewCreated and stopped with "success" or "failure" by the two tabs callbacks.
     */
    private val screenReadyMonitor = ScreenReadyMonitor(ScreenName.Home)

    /**
     * Starts the load-time trace at attach, before any view exists, so view inflation counts
     * toward the measured time.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        screenLoadTimeMonitor.startTrace()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment system adds the returned root to the
        // container itself.
        this.binding = FragmentHomeTabsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Builds the pill-shaped tab used for ALL_CATEGORY. The tag keeps the position, and the pill
     * starts with the layout's own styling until onCategoryTabSelected or onCategoryTabUnSelected
     * restyles it.
     */
    private fun getCategoryTab(position: Int): View {
        val itemCategoryTabBinding = ItemCategoryTabBinding.inflate(LayoutInflater.from(context))
        itemCategoryTabBinding.rootView.tag = position
        itemCategoryTabBinding.title.text = elsatorTabs[position].title
        return itemCategoryTabBinding.root
    }

    /**
     * Returns early when the tab has no custom view. The !! calls require the custom view to
     * contain the rootView and title ids that getCategoryTab's layout provides. The selected look
     * is selected text colour, bold font and a white card; the stroke colour is the same as in the
     * unselected state.
     */
    fun onCategoryTabSelected(tab: TabLayout.Tab) {
        val v = tab.customView ?: return
        val rootView = v.findViewById<MaterialCardView>(R.id.rootView)
        val title = v.findViewById<TextView>(R.id.title)
        val textColor = ContextCompat.getColor(requireContext(), R.color.category_tab_text_selected)
        title!!.setTextColor(textColor)
        title!!.typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_bold)
        val tabStroke = ContextCompat.getColor(requireContext(), R.color.white_30)
        val tabBackground = ContextCompat.getColor(requireContext(), R.color.white)
        rootView!!.strokeColor = tabStroke
        rootView!!.setCardBackgroundColor(tabBackground)
    }

    /**
     * Mirror of onCategoryTabSelected: unselected text colour, medium font and a white_10 card,
     * with the same white_30 stroke.
     */
    fun onCategoryTabUnSelected(tab: TabLayout.Tab) {
        val v = tab.customView ?: return
        val rootView = v.findViewById<MaterialCardView>(R.id.rootView)
        val title = v.findViewById<TextView>(R.id.title)
        val textColor = ContextCompat.getColor(requireContext(), R.color.category_tab_text_unselected)
        title!!.setTextColor(textColor)
        title!!.typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_medium)
        val tabStroke = ContextCompat.getColor(requireContext(), R.color.white_30)
        val tabBackground = ContextCompat.getColor(requireContext(), R.color.white_10)
        rootView!!.strokeColor = tabStroke
        rootView!!.setCardBackgroundColor(tabBackground)
    }

    /**
     * Builds the icon tab used for STORY and CATEGORY layouts. The icon is loaded only when
     * homeIcon is non-null; otherwise the image view is removed from layout.
     */
    private fun getTabView(position: Int, tabType: HomeTabType): View {
        val itemIconTabBinding = LayoutInflater.from(context)
            .let { ItemHomeIconTabBinding.inflate(it) }
        Log.d("addChannel 2", elsatorTabs[position].type.toString())
        // The click listener below reads the position back from this tag.
        itemIconTabBinding.rootView.tag = position
        itemIconTabBinding.titleTv.text = elsatorTabs[position].title
        if (elsatorTabs[position].homeIcon != null) {
            ImageManager.loadImage(itemIconTabBinding.ivImage, elsatorTabs[position].homeIcon)
        } else {
            itemIconTabBinding.ivImage.visibility = View.GONE
        }
        // An unwatched story tab only gets its ring. It skips the first-tab highlight below even
        // when it sits at position 0.
        if (tabType == HomeTabType.STORY && elsatorTabs[position].isWatched.not()) {
            itemIconTabBinding.storiesStroke.visibility = View.VISIBLE
        } else {
            // Example: a category tab at 0, or a watched story tab at 0, gets white medium text
            // and a white_opaque stroke 6 px wide. Tabs at other positions keep the layout
            // defaults.
            if (position == 0) {
                itemIconTabBinding.titleTv.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                itemIconTabBinding.titleTv.typeface =
                    ResourcesCompat.getFont(requireContext(), R.font.roboto_medium)

                itemIconTabBinding.matCard.strokeColor =
                    ContextCompat.getColor(requireContext(), R.color.white_opaque)
                itemIconTabBinding.matCard.strokeWidth = 6
            }

        }
        itemIconTabBinding.rootView?.setOnClickListener { rootView ->
            val tabPosition = rootView.tag as Int
            // A story tab does not change the pager page. It opens StoriesFragment on top, with
            // "home" and "top_nav" as its source values.
            if (tabType == HomeTabType.STORY) {
                EventsManager.setEventName("top_nav_story")
                    .addProperty("status", "tab_clicked")
                    .addProperty("tab", elsatorTabs[tabPosition].title).send()
                baseAddFragment(
                    StoriesFragment.newInstance(
                        elsatorTabs[tabPosition],
                        "home",
                        "top_nav"
                    ), StoriesFragment.TAG
                )
                // Only this view's stroke is hidden; elsatorTabs[tabPosition].isWatched is not
                // changed here.
                itemIconTabBinding.storiesStroke.visibility = View.GONE
            } else {
                // Passing false jumps straight to the page without a scroll animation.
                binding.viewPager?.setCurrentItem(rootView.tag as Int, false)
            }
        }
        return itemIconTabBinding.root
    }

    /**
     * Puts a custom view on each tab that setupWithViewPager created. Story layouts send one
     * "tabs_viewed" event per call.
     */
    private fun setCustomTabs(tabType: HomeTabType) {
        if (tabType == HomeTabType.STORY) {
            EventsManager.setEventName("top_nav_story")
                .addProperty("status", "tabs_viewed").send()
        }
        val tabLayout = binding.tabFixed
        // getTabAt(i) depends on setTabs having added exactly one page per entry of elsatorTabs, in
        // the same order.
        elsatorTabs.forEachIndexed { i, elsatorTab ->
            val tab = tabLayout.getTabAt(i)
            // Minus one _1sdp dimension. Used as padding on every side of non-category tab strips,
            // it pulls the tab content slightly outward.
            val negativePadding =
                -requireContext().resources.getDimensionPixelSize(R.dimen._1sdp)
            val tabPadding = requireContext().resources.getDimensionPixelSize(R.dimen._12sdp)
            // The TabLayout padding is set on every pass with the same value, so the result is the
            // same as setting it once. ALL_CATEGORY gets 12sdp horizontal padding; other types get
            // the negative padding on all sides.
            tab?.customView =
                if (tabType == HomeTabType.ALL_CATEGORY) {
                    tabLayout.setPadding(tabPadding, 0, tabPadding, 0)
                    getCategoryTab(i)
                } else {
                    tabLayout.setPadding(
                        negativePadding,
                        negativePadding,
                        negativePadding,
                        negativePadding
                    )
                    getTabView(i, tabType)
                }
            // setupWithViewPager has already selected tab 0 before the listener below is added, so
            // that listener never sees the first selection. The category pill at 0 is therefore
            // styled as selected here; icon tabs get their first-tab look inside getTabView.
            if (i == 0 && tab != null) {
                if (tabType == HomeTabType.ALL_CATEGORY) {
                    onCategoryTabSelected(tab)
                }
            }
            // The "home" story tab is kept in the list but not shown
            if (tabType == HomeTabType.STORY && elsatorTabs[i].slug != null && elsatorTabs[i].slug == "home") {
                tab?.view?.visibility = View.GONE
            }
        }
        // setTabs calls this only when it creates the adapter, so each TabLayout receives one such
        // listener.
        tabLayout.addOnTabSelectedListener(CustomTabListener(tabType, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.viewModel =
            ViewModelProvider(requireActivity(), FragmentViewModelFactory(this)).get(
                HomeViewModel::class.java
            )
        // A recreated fragment takes the results over from the instance that created the view model.
        this.viewModel?.fragmentCallback = this
        Log.d("App_Open", "HomeFragment onViewCreated")
        // The progress bar stays visible until one of the two tabs callbacks hides it.
        this.binding.progressBar.visibility = View.VISIBLE
        this.viewModel?.loadHome()
        // When the explore tab is present, the search icon is hidden. The search-bar option
        // further down can also hide it.
        if (userConfig?.showExploreTab == true) {
            binding.ivSearch.visibility = View.GONE
        }
        this.binding.ivSearch?.setOnClickListener {
            // Search opens only when the host is MainActivity; in any other host the click does
            // nothing.
            if (activity is MainActivity) {
                EventsManager.setEventName("search")
                    .addProperty("status", "search-clicked")
                    .addProperty("source_screen", "home").send()
                baseAddFragment(
                    SearchFragment.newInstance("", "home_search_icon"),
                    SearchFragment.TAG
                )
            }
        }
        binding.searchBar?.setOnClickListener {
            if (activity is MainActivity) {
                EventsManager.setEventName("search")
                    .addProperty("status", "search-bar-clicked")
                    .addProperty("source_screen", "home").send()
                baseAddFragment(
                    SearchFragment.newInstance("", "home_search_bar"),
                    SearchFragment.TAG
                )
            }
        }
        this.binding.states?.setListener(object : UIComponentErrorStates.Listener {
            override fun onButtonClicked(status: HTTPStatus?) {
                // A null status leaves the error state as it is. Any non-null status hides it and
                // repeats the load with the progress bar showing.
                status?.let {
                    binding.states?.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                    viewModel?.loadHome()
                }
            }
        })
        // The RxBus subscription is stored in the view model client's mAppDisposable, not in a
        // container owned by this view, so its lifetime follows that container.
        this.viewModel?.client?.mAppDisposable?.add(
            RxBus.listen(RxEvent.Action::class.java).subscribe {
                // PLAY_EPISODE_CLICKED and BACK_PRESSED are consumed with no action, and
                // RENEWAL_STRIP_CLICKED only logs an event. Every other type, including
                // MANDATE_RESTART_POPUP from the restart strip, goes to an RxEventHandler bound to
                // this fragment.
                when (it.eventType) {
                    RxEventType.PLAY_EPISODE_CLICKED -> {
                    }

                    RxEventType.RENEWAL_STRIP_CLICKED -> {
                        EventsManager.setEventName("renewal")
                            .addProperty("source_screen", "bottom_nav")
                            .addProperty(
                                "value",
                                "renewal_expired_popup_shown"
                            )
                            .send()
                    }

                    RxEventType.BACK_PRESSED -> {
                    }


                    else -> RxEventHandler(this)(it)
                }
            }
        )
        if (selfUser?.isPremium == true) {
            binding.ivPremiumLogo.visibility = View.VISIBLE
            // Plan matching is a case-sensitive substring test, and "premium" is checked first.
            // "premium_yearly" gets the premium logo. A plan containing both words also gets the
            // premium logo. "Basic" matches neither, so the layout's image stays.
            if (selfUser?.currentPlanType != null && selfUser?.currentPlanType?.contains(
                    "premium",
                    ignoreCase = false
                ) == true
            ) {
                binding.ivPremiumLogo.setImageResource(R.drawable.ic_elsator_premium_logo)
            } else if (selfUser != null && selfUser?.currentPlanType != null && selfUser?.currentPlanType?.contains(
                    "basic",
                    ignoreCase = false
                ) == true
            ) {
                binding.ivPremiumLogo.setImageResource(R.drawable.ic_elsator_basic_logo)
            }
            // Premium users lose the plain logo and title, and their avatar gets a premium_yellow
            // ring of width 2. Tapping the premium logo casts the activity to MainActivity with no
            // type check.
            binding.ivLogo?.visibility = View.GONE
            binding.tvTitle?.visibility = View.GONE
            binding.userImageCard?.strokeColor =
                ContextCompat.getColor(requireContext(), R.color.premium_yellow)
            binding.userImageCard?.strokeWidth = 2
            binding.ivPremiumLogo?.setOnClickListener {
                (activity as MainActivity).gotoElsatorPlusTab(
                    null,
                    "home",
                    "elsator_logo"
                )
            }
        }
        // Runs after the premium block. With the search bar on, the premium logo is hidden again
        // and ivLogo is shown, switched to the plus logo for premium users.
        if (userConfig?.showSearchBarInHome == true) {
            binding.searchBar.visibility = View.VISIBLE
            binding.ivSearch.visibility = View.GONE
            binding.tvTitle.visibility = View.GONE
            binding.ivPremiumLogo.visibility = View.GONE
            binding.ivLogo.visibility = View.VISIBLE
            if (selfUser != null && selfUser?.isPremium == true)
                binding.ivLogo.setImageResource(R.drawable.ic_plus_logo)
        }

        // With no self user, both avatar and name are missing, and an empty name is passed as the
        // fallback.
        ImageManager.loadRectangleImageFallBack(
            binding.userImageIv,
            selfUser?.avatar,
            selfUser?.name ?: ""
        )
        binding.userImageIv?.setOnClickListener {
            baseAddFragment(
                SelfProfileFragment.newInstance(
                    selfUser?.id ?: -1,
                    "home_user_icon"
                ), SelfProfileFragment.TAG
            )
        }

        screenLoadTimeMonitor.registerFirstDrawListener(view)
        // The ready trace is tagged with premium status, treating an unknown status as false.
        screenReadyMonitor.startTrace(nullSafe(selfUser?.isPremium, false))
    }

    /**
     * Only logs the visibility change; the base class behaviour is unchanged.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Log.d(FragmentHelper.TAG, "$TAG, setUserVisibleHint $isVisibleToUser")
    }

    /**
     * Can only switch to the premium logo. A null value, or one without the lowercase substring
     * "premium", leaves the current image in place.
     */
    fun updateElsatorIcon(value: String? = null) {
        if (value != null && value.contains("premium", ignoreCase = false)) {
            binding.ivPremiumLogo.setImageResource(R.drawable.ic_elsator_premium_logo)
        }
    }

    override fun onHomeTabsAPISuccess(response: HomeAllResponse) {
        // Drops the result when the fragment is no longer attached or its activity is finishing,
        // so no view is touched after detachment.
        if (activity == null || requireActivity().isFinishing || isAdded.not())
            return
        // The response is cached before the tab list is checked, so a response with no tabs is
        // cached too.
        SharedPreferenceManager.setHomeTabsApiData(response)
        // The app bar appears and the progress bar hides whether or not any tabs came back.
        binding.appBar.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        // Null tabs count as an empty list, which leads to the NO_CONTENT state at the end.
        elsatorTabs = response.tabs ?: listOf()
        if (elsatorTabs.isNotEmpty()) {
            if (response.restartSubscriptionStrip != null && activity is MainActivity) {
                (activity as MainActivity).setMandateRestartPopup(response.restartSubscriptionStrip?.popup)
            }
            // The track event is sent only when trackId is present. The campaign URI is stored
            // only when non-null, but it goes into the event even when null.
            if (response.trackId != null) {
                val fbDeeplink = SharedPreferenceManager.getFBAppLink()
                val campaignUri = response.campaignUri
                campaignUri?.let { SharedPreferenceManager.setCampaignUri(it) }
                EventsManager.setEventName("track")
                    .addProperty("id", response.trackId)
                    .addProperty("facebook_deep_link", fbDeeplink)
                    .addProperty("campaign_uri", campaignUri)
                    .send()
            }
            // "stories" maps to STORY, "all_categories" to ALL_CATEGORY, and any other value,
            // including null, to CATEGORY.
            val tabType = when (response.tabType) {
                "stories" -> {
                    HomeTabType.STORY
                }

                "all_categories" -> {
                    HomeTabType.ALL_CATEGORY
                }

                else -> {
                    HomeTabType.CATEGORY
                }
            }
            setTabs(tabType)
            if (response.restartSubscriptionStrip != null) {
                EventsManager.setEventName("home_7_day_trial_strip")
                    .addProperty("status", "restart_subscription_strip_viewed")
                    .send()
                binding.itemRestartSubsStrip.root.visibility = View.VISIBLE
                binding.itemRestartSubsStrip.tvTitle.text = response.restartSubscriptionStrip?.title
                if (response.restartSubscriptionStrip?.subTitle != null) {
                    // Raw newlines collapse in HTML, so each is turned into <br> first. "Save
                    // now\nToday only" becomes two lines.
                    val subtitle =
                        response.restartSubscriptionStrip?.subTitle?.replace("\n", "<br>")
                    binding.itemRestartSubsStrip.tvSubtitle.text =
                        Html.fromHtml(subtitle, Html.FROM_HTML_MODE_COMPACT)
                    binding.itemRestartSubsStrip.tvSubtitle.visibility = View.VISIBLE
                } else
                    binding.itemRestartSubsStrip.tvSubtitle.visibility = View.GONE
                // The day count is shown as text, for example 7 becomes "7". A null count hides
                // the view.
                if (response.restartSubscriptionStrip?.nDays != null) {
                    binding.itemRestartSubsStrip.tvDay.text =
                        response.restartSubscriptionStrip?.nDays.toString()
                    binding.itemRestartSubsStrip.tvDay.visibility = View.VISIBLE
                } else
                    binding.itemRestartSubsStrip.tvDay.visibility = View.GONE
                binding.itemRestartSubsStrip.root.setOnClickListener {
                    EventsManager.setEventName("home_7_day_trial_strip")
                        .addProperty(
                            "status",
                            "restart_subscription_strip_clicked"
                        )
                        .send()
                    RxBus.publish(
                        RxEvent.Action(
                            RxEventType.MANDATE_RESTART_POPUP,
                            "home",
                            "restart_mandate_strip",
                            "home"
                        )
                    )
                }
                // Closing only hides the strip in this view. The next successful response shows it
                // again if the strip is still present.
                binding.itemRestartSubsStrip.ivClose.setOnClickListener {
                    EventsManager.setEventName("home_7_day_trial_strip")
                        .addProperty(
                            "status",
                            "restart_subscription_strip_closed"
                        )
                        .send()
                    binding.itemRestartSubsStrip.root.visibility = View.GONE
                }
            }

            // Shown only while SharedPreferenceManager.mandateStartPopupDateShown() returns false;
            // nothing in this method changes that value. When the config asks for it, premium
            // onboarding is added before the sheet.
            if (response.mandateStartPopup != null && SharedPreferenceManager.mandateStartPopupDateShown()
                    .not()
            ) {
                // Any exception is swallowed, so a failure such as showing the sheet after state
                // has been saved just skips the popup.
                try {
                    if (userConfig?.showPremiumUserOnboarding == true) {
                        baseAddFragment(
                            PremiumOnboardingFragment.newInstance(),
                            PremiumOnboardingFragment.TAG
                        )
                    }
                    WelcomeToElsatorPlusBottomSheetDialog.newInstance(
                        "home",
                        "top_nav",
                        response.mandateStartPopup
                    ).show(childFragmentManager, WelcomeToElsatorPlusBottomSheetDialog.TAG)
                } catch (e: Exception) {
                }
            }
            if (response.learningStreak != null) {
                this.learningStreak = response.learningStreak
                binding.itemPreferredLearningStrip.root.visibility = View.VISIBLE
                // For watchedDailyTime 12, preferredDailyUsage 30 and the response's suffix, the
                // text reads "12 / 30" followed by that suffix.
                binding.itemPreferredLearningStrip.tvTime.text =
                    "${response.learningStreak.watchedDailyTime} / ${response.learningStreak.preferredDailyUsage} ${response.learningStreak.suffix}"
                binding.itemPreferredLearningStrip.progressBar.visibility = View.VISIBLE
                // Both max and progress are minutes converted to seconds: 30 gives 1800 and 12
                // gives 720, so the bar is 40% full. The ratio is the same as the minutes ratio.
                binding.itemPreferredLearningStrip.progressBar.max =
                    TimeUnit.MINUTES.toSeconds(response.learningStreak.preferredDailyUsage.toLong())
                        .toInt()
                binding.itemPreferredLearningStrip.progressBar.progress =
                    TimeUnit.MINUTES.toSeconds(response.learningStreak.watchedDailyTime.toLong())
                        .toInt()
                EventsManager.setEventName("payment_funnel")
                    .addProperty(
                        "status",
                        "preferred_duration_strip_viewed"
                    )
                    .addProperty(
                        "watched_daily_time",
                        response.learningStreak.watchedDailyTime
                    )
                    .addProperty(
                        "preferred_daily_usage",
                        response.learningStreak.preferredDailyUsage
                    ).send()

            }
        } else {
            // An empty tab list shows the no-items message with a retry button, using NO_CONTENT
            // as the status that the retry listener needs to be non-null.
            binding.states?.setData(
                "",
                getString(R.string.no_items_to_load1),
                getString(R.string.retry),
                HTTPStatus.NO_CONTENT
            )
        }
        // Reports "success" whenever a response arrives, even one with no tabs.
        screenReadyMonitor.stopTrace("success")
    }

    /**
     * Can be called with no timer running: it writes zeros to all three fields, cancels the timer
     * if one exists and hides the timer container.
     */
    fun resetTimer() {
        binding.itemRestartSubsStrip.tvHourTimer.text = "00"
        binding.itemRestartSubsStrip.tvMinTimer.text = "00"
        binding.itemRestartSubsStrip.tvSecTimer.text = "00"
        countDownTimer?.cancel()
        countDownTimer = null
        binding.itemRestartSubsStrip.timerCont.visibility = View.GONE
    }

    /**
     * The end time is parsed by TimeUtils.string2Calendar. The countdown length is the end time
     * minus now: an end of 10:00:00 with now 09:58:30 gives 90000 ms.
     */
    fun setCouponTimer(timer: String) {
        val runTillThisTimeStamp = TimeUtils.string2Calendar(timer).timeInMillis
        val currentTimeStamp = Calendar.getInstance().timeInMillis
        val timeDifference = runTillThisTimeStamp - currentTimeStamp
        binding.itemRestartSubsStrip.timerCont.visibility = View.VISIBLE
        countDownTimer = CouponTimer(timeDifference, this).start()
    }

    /**
     * Follow and category results have no effect on this screen.
     */
    override fun onUserFollowUnfollowSuccess(response: User) {
    }

    override fun onUserFollowUnfollowFailure(code: Int, message: String) {
    }

    override fun onCategoriesAPIFailure(code: Int, message: String) {

    }

    override fun onCategoriesAPISuccess(response: CategoriesApiResponse) {

    }

    /**
     * Home-all and bulk-delete results go to the base class unchanged.
     */
    override fun onHomeAllAPISuccess(response: HomeAllResponse) {
        super.onHomeAllAPISuccess(response)
    }

    override fun onHomeAllAPIFailure(code: Int, message: String) {
        super.onHomeAllAPIFailure(code, message)
    }

    /** HomeViewModel takes its fragment as the listener of the top bar's results (loadHome): they land in the tabs callbacks. */
    override fun onSuccess(response: HomeAllResponse) = onHomeTabsAPISuccess(response)

    override fun onError(errorCode: Int, message: String) = onHomeTabsAPIFailure(errorCode, message)

    override fun onBulkDeleteAPISuccess(response: BasicResponse) {
        super.onBulkDeleteAPISuccess(response)
    }

    override fun onBulkDeleteAPIFailure(code: Int, message: String) {
        super.onBulkDeleteAPIFailure(code, message)
    }

    /**
     * Same detachment guard as the success path. A message is always shown as a toast and in the
     * error state.
     */
    override fun onHomeTabsAPIFailure(code: Int, message: String) {
        if (activity == null || requireActivity().isFinishing || isAdded.not())
            return
        binding.progressBar.visibility = View.GONE
        showToast(message, Toast.LENGTH_SHORT)
        binding.states?.visibility = View.VISIBLE
        // Connection loss uses the message as the title and leaves the body empty. Any other code
        // shows it as the body with NO_CONTENT. Both keep a non-null status, so retry reloads.
        if (code == HTTPStatus.CONNECTION_OFF.code) {
            binding.states?.setData(message, "", getString(R.string.retry), HTTPStatus.CONNECTION_OFF)
        } else {
            binding.states?.setData(
                "",
                message,
                getString(R.string.retry),
                HTTPStatus.NO_CONTENT
            )
        }
        screenReadyMonitor.stopTrace("failure")
    }

    override fun onResume() {
        super.onResume()
        Log.d(FragmentHelper.TAG, "$TAG, onResume()")
        if (isVisible && reloadPageAgain) {
            reloadPageAgain = false
        }
        // The home-tab id is added to CommonUtil.eventPath at most once, however many times the
        // fragment resumes.
        if (CommonUtil.eventPath.contains(com.elsator.android.enums.ScreenName.HOME_TAB.id).not())
            CommonUtil.eventPath.add(com.elsator.android.enums.ScreenName.HOME_TAB.id)
    }

    override fun onPause() {
        super.onPause()
        Log.d(FragmentHelper.TAG, "$TAG, onPause()")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is destroyed with the fragment itself, not when its view is destroyed.
        this.viewModel?.destroy()
    }

    /**
     * ALL_CATEGORY tabs scroll; the other types get fixed-width tabs. hideHomeTabs hides only the
     * tab strip, and the pager is still built.
     */
    private fun setTabs(type: HomeTabType) {
        if (type == HomeTabType.ALL_CATEGORY) {
            binding.tabFixed.tabMode = TabLayout.MODE_SCROLLABLE
        } else
            binding.tabFixed.tabMode = TabLayout.MODE_FIXED
        val tabLayout = binding.tabFixed
        if (userConfig?.hideHomeTabs == true) {
            tabLayout.visibility = View.GONE
        } else
            tabLayout.visibility = View.VISIBLE

        // Pages are built only once per view. A later successful response, such as after a retry,
        // updates elsatorTabs but leaves the existing pages and tab views as they are.
        if (binding.viewPager.adapter == null) {
            val pagerAdapter = CommonViewStatePagerAdapter(childFragmentManager)
            elsatorTabs.forEachIndexed { _, elsatorTab ->
                if (type == HomeTabType.ALL_CATEGORY) {
                    // In the ALL_CATEGORY layout, the "all" and "home" slugs get a
                    // HomeInnerTabFragment. Any other slug gets a category list whose source is
                    // "home_category_" plus the slug: slug "music" gives "home_category_music".
                    // Every tab must have a non-null title because of the !! calls.
                    if (elsatorTab.slug?.equals("all") == true || elsatorTab.slug?.equals("home") == true) {
                        pagerAdapter.addItem(HomeInnerTabFragment.newInstance(elsatorTab), elsatorTab.title!!)
                    } else
                        pagerAdapter.addItem(
                            CategoryItemsFragmentV5.newInstance(
                                Category(
                                    title = elsatorTab.title,
                                    slug = elsatorTab.slug,
                                    type = elsatorTab.type
                                ), "home_category_${elsatorTab.slug}",
                                "home_category_tab",
                                true
                            ), elsatorTab.title!!
                        )
                } else
                    pagerAdapter.addItem(HomeInnerTabFragment.newInstance(elsatorTab), elsatorTab.title!!)
            }
            // Keeps three pages on each side of the current one alive.
            binding.viewPager.offscreenPageLimit = 3
            binding.viewPager.adapter = pagerAdapter
            binding.viewPager.visibility = View.VISIBLE
            // Must come after the adapter is set, because it creates one tab per adapter page and
            // setCustomTabs then fills those tabs.
            tabLayout.setupWithViewPager(binding.viewPager)
            setCustomTabs(type)
        }
    }

    /**
     * Shows a non-cancelable bottom sheet that asks for a new number. Only the close button or an
     * accepted submit dismisses it.
     */
    private fun switchToNewAccount() {
        if (isAdded.not()) {
            return
        }

        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
        val viewBinding = BsLoginWithNewNumberBinding.inflate(layoutInflater)

        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        viewBinding.ivClose.setOnClickListener {
            if (isAdded) {
                dialog.dismiss()
            }
        }
        viewBinding.inputEt.addTextChangedListener(NewAccountTextWatcher(viewBinding))
        // Posted for 300 ms later, so it runs after dialog.show() below.
        viewBinding.inputEt.postDelayed({
            CommonUtil.showKeyboard(requireContext())
            viewBinding.inputEt.requestFocus()
        }, 300)

        viewBinding.submit.setOnClickListener {
            if (isAdded) {
                val newAccountNumber = viewBinding.inputEt.text.toString()
                // Only input of exactly 10 characters is acted on; other lengths are ignored with
                // no message.
                if (newAccountNumber.length == 10) {
                    // True only when a self user exists, its phone is non-null, and that phone
                    // does not contain the input. A stored phone with a country prefix still
                    // contains its 10 digits and is rejected. A missing user or phone gives null,
                    // not false, so the toast appears.
                    if ((selfUser?.let { it.phone?.contains(newAccountNumber, false) } == false)) {
                        logoutCurrentUser(newAccountNumber)
                        dialog.dismiss()
                    } else {
                        showToast("Already logged in with this number", Toast.LENGTH_SHORT)
                    }
                }
            }
        }
        dialog.setContentView(viewBinding.root)
        dialog.setCancelable(false)
        dialog.show()
        // Set after show(), so the sheet's window resizes for the keyboard and the keyboard stays
        // visible.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        dialog.setOnDismissListener {
        }
    }

    /**
     * The cleanup runs only after AuthManager reports sign-out and only if the activity is still
     * alive. It covers the push token, notifications, the attribution user, stored preferences,
     * Firebase, Freshchat, and finally a restart at SplashActivity.
     */
    private fun logoutCurrentUser(newAccountNumber: String) {
        AuthManager.logoutUser(
            requireActivity(),
            object : AuthManager.IAuthCredentialLogoutCallback {
                override fun onUserSignedOutSuccessfully() {
                    if (activity == null || requireActivity().isFinishing) {
                        return
                    }
                    FirebaseAuthUserManagerV2.unregisterFCMToken()
                    //clear notification
                    val nManager =
                        requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    nManager.cancelAll()

                    // selfUser?.id.toString() is the string "null" when there is no user.
                    attributionLib.logoutUser(selfUser?.id.toString())
                    SharedPreferenceManager.clear()
                    FirebaseAuth.getInstance().signOut()
                    Freshchat.resetUser(requireContext())
                    val intent = Intent(activity, SplashActivity::class.java)
                    // SplashActivity receives the typed number under the "new_phone_number" extra.
                    intent.putExtra("new_phone_number", newAccountNumber)
                    startActivity(intent)
                    activity?.finish()
                }
            })
    }

    /**
     * Missing texts are shown as empty strings. The click forwards item.type as the source to the
     * Elsator Plus tab.
     */
    fun setRenewalStrip(item: HomeDataItem) {
        binding.itemRenewalStrip.root.visibility = View.VISIBLE
        binding.itemRenewalStrip.tvTitle.text = item.title ?: ""
        binding.itemRenewalStrip.tvDays.text = item.subTitle ?: ""
        binding.itemRenewalStrip.tvTitle2.text = item.priceText ?: ""
        binding.itemRenewalStrip.tvAmount.text = item.amount ?: ""
        binding.itemRenewalStrip.rootContainer.setOnClickListener {
            EventsManager.setEventName("renewal")
                .addProperty("source_screen", "home")
                .addProperty("source_section", item.type)
                .addProperty("status", "clicked")
                .send()
            (activity as MainActivity).gotoElsatorPlusTab(
                null,
                "home",
                item.type ?: ""
            )
        }
    }

    /**
     * Returns true when it has handled the upward move itself. If the page's rcvAll list is
     * scrolled down, it jumps to the top and expands the app bar. If it is on a later page, it
     * returns to page 0. Example: page 2 with its list at the top goes to page 0; a second call
     * there returns whether the pager itself can scroll up.
     */
    fun canScrollVertically(): Boolean {
        val pageNo = binding.viewPager?.currentItem ?: 0
        // The takeIf guard keeps pageNo inside the adapter's count; with zero pages, no fragment
        // is fetched and rcv is null.
        val innerLayout: View? = binding.viewPager?.adapter?.takeIf { pageNo < it.count }
            ?.let { it.instantiateItem(binding.viewPager, pageNo) as? androidx.fragment.app.Fragment }?.view
        val rcv = innerLayout?.findViewById<RecyclerView>(R.id.rcvAll)
        return if (rcv != null && rcv.canScrollVertically(-1)) {
            rcv.scrollToPosition(0)
            expandAppBar()
            true
        } else if (pageNo > 0) {
            binding.viewPager?.currentItem = 0
            true
        } else {
            val canScrollParent = binding.viewPager.canScrollVertically(-1)
            if (canScrollParent) {
                expandAppBar()
            }
            canScrollParent
        }
    }

    fun expandAppBar() {
        // height minus bottom is 0 only when the bar is fully expanded. With height 200 and bottom
        // 120 it is 80, and the bar expands with animation.
        val bottomOfAppBar = binding.appBar.height - binding.appBar.bottom
        if (bottomOfAppBar != 0)
            binding.appBar.setExpanded(true, true)

    }


    companion object {
        /**
         * Used in the lifecycle log lines above.
         */
        val TAG = HomeFragment::class.java.simpleName

        fun newInstance() = HomeFragment()
    }
}
