package com.elsator.android.views.mainActivity

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.graphics.drawable.Icon
import android.content.IntentFilter
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.container.ActivityViewModelFactory
import app.main.MainActivityTask
import app.main.RatingChangeListener
import app.rating.RatingDialogFragment
import kotlinx.coroutines.launch
import app.main.BackPressCallback
import app.main.InstallReferrerListener
import app.main.TabPageChangeListener
import app.main.UnreadCountReceiver
import com.freshchat.consumer.sdk.Freshchat
import com.android.installreferrer.api.InstallReferrerClient
import com.elsator.android.views.UpdatePopupActivity
import analytics4.FlexibleUpdateManager
import app.premium.PremiumBenefitsUnlockedFragment
import app.model4.AppEvent
import app.model4.BottomNavTab
import com.google.android.material.snackbar.Snackbar
import com.elsator.android.R
import com.elsator.android.data.model.AppUpdate
import com.elsator.android.data.model.Category
import analytics4.ContentStates
import app.main.MainNavigator
import app.player2.PlayerFragment
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.PremiumBenefitsUnlockedScreen
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.SubsRestartPopup
import com.elsator.android.data.model.User
import com.elsator.android.databinding.ActivityMainBinding
import com.elsator.android.enums.DefaultFragment
import com.elsator.android.enums.RxEventType
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import events2.Event
import events2.EventBus
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.base.ContainerFragment
import app.adapters.TabsPagerAdapter
import com.elsator.android.views.premiumFragment.PremiumFragmentV8
import com.elsator.android.views.videoActivity.SeriesPlayerFragmentV2
import com.elsator.android.views.videoActivity.SeriesPlayerMetaData

/**
 * The main screen: one ContainerFragment per bottom tab in a view pager, with the series player
 * laid over them in playerContainer and shrunk to picture-in-picture when the user leaves.
 */
class MainActivity : BaseActivity(), MainActivityModule.IModuleListener, MainPresenter.MainView {

    lateinit var binding: ActivityMainBinding
    var viewModel: MainActivityViewModel? = null
    /** The presenter that MainActivityTask's user and update requests go through. */
    val viewDelegate: MainViewDelegate? by lazy {
        ViewModelProvider(this, ActivityViewModelFactory(this))[MainViewDelegate::class.java]
    }
    private lateinit var pagerAdapter: TabsPagerAdapter
    /**
     * The bottom tabs in BottomNavTab order, each menu item under the tab's nav id: explore, premium
     * and library as the saved config turns them on (with none saved yet, all but explore).
     */
    private val tabs by lazy {
        BottomNavTab.values().filter {
            when (it) {
                BottomNavTab.EXPLORE -> userConfig?.showExploreTab == true
                BottomNavTab.PREMIUM -> userConfig?.showPremiumTab != false
                BottomNavTab.MY_LIBRARY -> userConfig?.showLibrary ?: true
                else -> true
            }
        }
    }
    private var pipAllowed = false

    /** The restart offer for a lapsed subscription, shown before a locked series opens. */
    var subsRestartPopup: SubsRestartPopup? = null
    /** True while a screen's feedback dialog is open over the player (its dismiss listener clears it). */
    var isDialogShowing = false

    fun setDialogDismissed(dismissed: Boolean) {
        isDialogShowing = !dismissed
    }

    /** The restart offer for a cancelled autopay mandate, from the home response. */
    @set:JvmName("mandateRestartPopupAssign")
    var mandateRestartPopup: SubsRestartPopup? = null

    /** The flexible in-app update flow; MainActivityIntentHandler sets it up. */
    var flexibleUpdateManager: FlexibleUpdateManager? = null

    /** A flexible update finished downloading: offer the restart that installs it. */
    fun onAppUpdateDownloaded() {
        if (isFinishing) return
        Snackbar.make(binding.root, R.string.update_downloaded, Snackbar.LENGTH_INDEFINITE)
            .setAction("Restart") { flexibleUpdateManager?.appUpdateManager?.completeUpdate() }
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = MainActivityViewModel(this@MainActivity) as T
        })[MainActivityViewModel::class.java]

        pagerAdapter = TabsPagerAdapter(supportFragmentManager)
        binding.navigation.menu.clear()
        tabs.forEach { tab ->
            pagerAdapter.addPage(ContainerFragment.newInstance(containerOf(tab)), getString(titleOf(tab)))
            binding.navigation.menu.add(0, tab.resId, tab.id, titleOf(tab))
        }
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.offscreenPageLimit = tabs.size
        binding.viewPager.addOnPageChangeListener(TabPageChangeListener(this))
        binding.rtBar.onRatingBarChangeListener = RatingChangeListener(this)
        // The full series player takes the system back as its back arrow does; its bottom bar and the tabs go on to BackPressCallback.
        val backPress = BackPressCallback(this)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val player = supportFragmentManager.findFragmentByTag(SERIES_PLAYER_TAG) as? SeriesPlayerFragmentV2
                if (player != null && !player.isInBottomPlayerState()) player.onBackPressed(false) else backPress.handleOnBackPressed()
            }
        })
        binding.navigation.setOnItemSelectedListener { item ->
            binding.viewPager.setCurrentItem(tabs.indexOfFirst { it.resId == item.itemId }, false)
            true
        }
        // NAVIGATE_TO_TAB (the series player's bar, My Library's "Start watching") shows that item's tab as a tap on the bar does.
        rxDisposable.add(RxBus.listen(RxEvent.Action::class.java).filter { it.eventType == RxEventType.NAVIGATE_TO_TAB }
            .subscribe { binding.navigation.selectedItemId = it.items[0] as Int })
        rxDisposable.add(EventBus.observe(Event::class.java).map { it as Event }.filter { it.type == AppEvent.NAVIGATE_TO_TAB }
            .subscribe { binding.navigation.selectedItemId = it.items[0] as Int })

        hideLoading()
        // The buy buttons of the tabs (openPlayBillingOrPaymentScreen) run only with a billing preloader set.
        setBillingPreloader(binding.states)
        // A link the main screen was opened with (notification, share) goes to its screen, once the
        // pager has laid out the tab containers that screen opens over.
        if (intent?.data != null) binding.viewPager.post { if (!isFinishing) handleDeepLink(intent, null) }
        viewModel?.getConfig()
        if (SharedPreferenceManager.getUser() != null) {
            viewModel?.getMe()
            viewModel?.getFeedbackPendingSeries()
        }
        // Startup work: the update check (its popup), the FCM token, the install referrer.
        viewModel?.getAppUpdate()
        // The device's FCM token, once Firebase has handed one, goes to the server.
        if (SharedPreferenceManager.getFCMToken().isNotEmpty()) viewModel?.sendFCMTokenToServer()
        if (!SharedPreferenceManager.getCheckInstallReferrerData()) {
            val referrerClient = InstallReferrerClient.newBuilder(this).build()
            referrerClient.startConnection(InstallReferrerListener(referrerClient, this))
        }
        // The notification player's and picture-in-picture's buttons come back as VIDEO_control broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(videoControlReceiver, IntentFilter(VIDEO_CONTROL), RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(videoControlReceiver, IntentFilter(VIDEO_CONTROL))
        }
        // The notification-permission and age-consent prompts, a few seconds after the start.
        lifecycleScope.launch { startupPrompts() }
        registerUnreadCountReceiver()
    }

    /** The age-consent sheet (startupPrompts opens it while the config asks for it). */
    fun showAgeConsentDialog() = MainActivityTask(this, 6).run()

    /** The home rating bar over the tabs (MainActivityTask, action 5); RatingChangeListener takes its rating. */
    fun showRatingPrompt() {
        binding.ratingCont.visibility = View.VISIBLE
    }

    /** The rating popup that RatingChangeListener opens from the home rating bar. */
    var ratingDialog: RatingDialogFragment? = null

    /** The rating popup takes over from the home rating bar. */
    fun showRatingPopup() {
        binding.ratingCont.visibility = View.GONE
    }

    private val videoControlReceiver = VideoControlReceiver(this)

    /** The support chat's unread count changes reach UnreadCountReceiver, which asks for the count. */
    private val unreadCountReceiver = UnreadCountReceiver(this)

    private fun registerUnreadCountReceiver() {
        val filter = IntentFilter(Freshchat.ACTION_UNREAD_COUNT_CHANGED)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(unreadCountReceiver, filter, RECEIVER_NOT_EXPORTED)
        else registerReceiver(unreadCountReceiver, filter)
    }

    override fun onDestroy() {
        unregisterReceiver(videoControlReceiver)
        unregisterReceiver(unreadCountReceiver)
        rxDisposable.dispose()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (intent.data != null) handleDeepLink(intent, null)
    }

    fun setMandateRestartPopup(popup: SubsRestartPopup?) {
        mandateRestartPopup = popup
    }

    /** The restart offer the home strip opens: the one the home response carried. */
    val pendingRestartPopup: SubsRestartPopup?
        get() = mandateRestartPopup

    /** True while the welcome-back nudge is on screen, so the home tab shows it once at a time. */
    var isWelcomeNudgeShown = false

    /** Hides this screen's own loading state; the tabs show their own. */
    fun hideLoading() {
        binding.states.hideViewItself()
    }

    fun onHomeLoaded() = hideLoading()

    /** Pager position of each bottom tab, by the tab's nav item id. */
    val navPositionMap: Map<Int, Int>
        get() = tabs.withIndex().associate { it.value.resId to it.index }

    /** The home tab's container in the pager (the home tab's inner pages sit in it). */
    val homeTabFragment: ContainerFragment?
        get() = tabContainer(BottomNavTab.HOME)

    fun onHomeDataLoaded() = hideLoading()

    /** Each tab's container in the pager; null for a tab this screen doesn't show. */
    private fun tabContainer(tab: BottomNavTab): ContainerFragment? =
        tabs.indexOf(tab).takeIf { it >= 0 }?.let { pagerAdapter.getItem(it) as? ContainerFragment }

    val homeFragment: ContainerFragment? get() = tabContainer(BottomNavTab.HOME)
    val newNHotFragment: ContainerFragment? get() = tabContainer(BottomNavTab.NEW_N_HOT)
    val plusFragment: ContainerFragment? get() = tabContainer(BottomNavTab.PREMIUM)
    val exploreFragment: ContainerFragment? get() = tabContainer(BottomNavTab.EXPLORE)
    val myLibraryFragment: ContainerFragment? get() = tabContainer(BottomNavTab.MY_LIBRARY)
    /** This version's bar has neither a shorts tab nor a second home tab: nothing stands under these. */
    val shortsFragment: ContainerFragment? = null
    val secondaryHomeFragment: ContainerFragment? = null

    /** True while a screen sits on this activity's own back stack (back pops it first). */
    fun canPopBackStack(): Boolean = supportFragmentManager.backStackEntryCount > 0

    /** The series player laid over the tabs: false closes it (back), true leaves it as it is. */
    fun updatePlayerState(expanded: Boolean) {
        if (!expanded && supportFragmentManager.findFragmentByTag(SERIES_PLAYER_TAG) != null) removeSeriesPlayerFragment()
    }

    /** The pager moved: the bar shows again unless the series player covers the tabs. */
    fun refreshBottomNav() {
        if (supportFragmentManager.findFragmentByTag(SERIES_PLAYER_TAG) == null) showBottomNavigation()
    }

    /** The premium tab was brought up for a link: the bar marks the tab now shown. */
    fun openPendingScreen() = onTabSwitched()

    /** The notification prompt stays away while the user came from a notification (they get them already). */
    val isNotificationPromptSuppressed: Boolean
        get() = intent?.hasExtra("from_notification") == true

    fun hasNotificationPermission(): Boolean =
        androidx.core.app.NotificationManagerCompat.from(this).areNotificationsEnabled()

    /** A tab chosen from code rather than the bar: the series player laid over the tabs closes first. */
    fun onBottomTabSelected() {
        if (supportFragmentManager.findFragmentByTag(SERIES_PLAYER_TAG) != null) removeSeriesPlayerFragment()
    }

    /** The pager moved without the bar: the bar marks the tab now shown. */
    fun onTabSwitched() {
        tabs.getOrNull(binding.viewPager.currentItem)?.let { updateBottomTab(it.id) }
    }

    /** Marks the bar's item of the tab with this BottomNavTab id. */
    fun updateBottomTab(tabId: Int) {
        val tab = BottomNavTab.values().firstOrNull { it.id == tabId } ?: return
        binding.navigation.menu.findItem(tab.resId)?.isChecked = true
    }

    fun showHomeTab() = selectTab(BottomNavTab.HOME)

    /** Opens a bottom tab from a link; the tab reads where the user came from. */
    fun setBottomNav(tab: BottomNavTab, sourceScreen: String?, from: String, sourceSection: String?, type: String) {
        CommonUtil.sourceScreen = sourceScreen ?: from
        CommonUtil.sourceSection = sourceSection ?: type
        selectTab(tab)
    }

    /** Loads the home tab's data again. */
    fun updateHome() {
        homeFragment?.homeFragment?.viewModel?.loadHome()
    }

    /** Back to the home tab's first screen, then the series or show the event carries, in the player. */
    fun redirectToHomeTab(tabTitle: String, series: Series?, category: Category?, show: Show?, creatorDetailTitle: String?) {
        gotoHomeScreen()
        if (series != null || show != null) addSeriesPlayerFragment(series = series, source = tabTitle, show = show)
    }

    /** The home tab, with the given series opened in the player. */
    fun openSeriesList(series: Series?, title: String) {
        gotoHomeScreen()
        if (series != null) addSeriesPlayerFragment(series = series, source = title)
    }

    /** Opens the screen the intent's link names (deep links from notifications, shares and events). */
    fun handleDeepLink(intent: Intent, source: String?) {
        ContentStates(this).handleIntent(intent, MainNavigator(this, source, null))
    }

    fun openMyLibrary() = selectTab(BottomNavTab.MY_LIBRARY)

    fun showDelayedContent() = hideLoading()

    private fun currentContainer(): ContainerFragment? =
        pagerAdapter.getItem(binding.viewPager.currentItem) as? ContainerFragment

    private fun containerOf(tab: BottomNavTab): DefaultFragment = when (tab) {
        BottomNavTab.HOME -> DefaultFragment.HOME
        BottomNavTab.EXPLORE -> DefaultFragment.EXPLORE
        BottomNavTab.PREMIUM -> DefaultFragment.ELSATOR_PREMIUM
        BottomNavTab.NEW_N_HOT -> DefaultFragment.NEW_AND_HOT
        BottomNavTab.MY_LIBRARY -> DefaultFragment.MY_LIBRARY
    }

    private fun titleOf(tab: BottomNavTab): Int = when (tab) {
        BottomNavTab.HOME -> R.string.title_home
        BottomNavTab.EXPLORE -> R.string.title_explore
        BottomNavTab.PREMIUM -> R.string.elsator_plus
        BottomNavTab.NEW_N_HOT -> R.string.title_new_n_hot
        BottomNavTab.MY_LIBRARY -> R.string.title_my_library
    }

    private fun selectTab(tab: BottomNavTab) {
        binding.viewPager.setCurrentItem(tabs.indexOf(tab), false)
        binding.navigation.menu.findItem(tab.resId)?.isChecked = true
    }

    /** The bottom tabs shown now; the series player's own tab bar copies them. */
    fun getVisibleMenuItems(): List<MenuItem> {
        val menu = binding.navigation.menu
        return (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }
    }

    /** Opens fragment on top of the current tab. */
    fun addFragment(fragment: Fragment, tag: String = fragment.javaClass.simpleName) {
        currentContainer()?.addFragment(fragment, tag)
    }

    fun addSeriesPlayerFragmentV2(
        series: Series? = null,
        source: String? = null,
        medium: String? = null,
        campaign: String? = null,
        show: Show? = null,
        data: SeriesPlayerMetaData? = null
    ) {
        // The series player; campaign is the search query the player was opened from.
        val fragment = com.elsator.android.views.videoActivity.SeriesPlayerFragmentV2.newInstance(series, source, medium, campaign, show, data)
        supportFragmentManager.beginTransaction()
            .replace(R.id.playerContainer, fragment, SERIES_PLAYER_TAG)
            .commitAllowingStateLoss()
        binding.playerContainer.visibility = View.VISIBLE
        CommonUtil.isSeriesPlayerAdded = true
        hideBottomNavigation()
    }

    /** The form the fragments call (screen name, source screen, section in the source/medium/campaign slots). */
    fun addSeriesPlayerFragment(
        series: Series? = null,
        source: String? = null,
        medium: String? = null,
        campaign: String? = null,
        show: Show? = null,
        data: SeriesPlayerMetaData? = null,
        sourceTag: String? = null,
        contentName: String? = null
    ) = addSeriesPlayerFragmentV2(series, source, medium, campaign, show, data)

    /** A series was started from a show page opened out of discovery: once the player is up, that show page leaves the tab. */
    fun onPlayFromDiscovery() {
        val container = currentContainer() ?: return
        if (container.getCurrentFragment() is app.popularshows.ShowDetailFragment) container.childFragmentManager.popBackStack()
    }

    fun removeSeriesPlayerFragment() {
        val fragment = supportFragmentManager.findFragmentByTag(SERIES_PLAYER_TAG) ?: return
        supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        binding.playerContainer.visibility = View.GONE
        hideShowBlockAllClicks(false)
        CommonUtil.isSeriesPlayerAdded = false
        CommonUtil.pipSeries = null
        setupPip(false)
        showBottomNavigation()
        removeWindowFlags()
    }

    /** The paywall of a locked series, on top of the current tab. */
    fun addPaywallFragment(
        series: Series? = null,
        source: String? = null,
        medium: String? = null,
        campaign: String? = null,
        show: Show? = null
    ) {
        addFragment(PremiumFragmentV8.newInstance("locked_series", source, medium, series, show), PAYWALL_TAG)
    }

    /** The premium-benefits-unlocked screen the home response carries, on top of the current tab. */
    fun showPremiumBenefitsUnlockedScreen(screen: PremiumBenefitsUnlockedScreen) {
        addFragment(PremiumBenefitsUnlockedFragment.newInstance(screen))
    }

    fun hideBottomNavigation() {
        binding.navigation.visibility = View.GONE
    }

    fun showBottomNavigation() {
        binding.navigation.visibility = View.VISIBLE
    }

    /** Blocks every touch on the screen while show is true. */
    fun hideShowBlockAllClicks(show: Boolean) {
        binding.blockAllClicks.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Back to the first screen of the home tab. */
    fun gotoHomeScreen() {
        selectTab(BottomNavTab.HOME)
        clearStack()
    }

    fun goToHome() {
        gotoHomeScreen()
    }

    /** Opens the premium tab; source tells the tab where the user came from. */
    fun gotoElsatorPlusTab(plan: PremiumItemPlan?, source: String, section: String = "") {
        CommonUtil.premiumItemPlan = plan
        CommonUtil.sourceScreen = source
        CommonUtil.sourceSection = section
        selectTab(BottomNavTab.PREMIUM)
    }

    /** Leaves only the root screen in the current tab. */
    fun clearStack() {
        currentContainer()?.takeIf { it.isAdded }?.setToAllPage()
    }

    /** Lets the player shrink to picture-in-picture when the user leaves the app. */
    fun setupPip(allowed: Boolean) {
        pipAllowed = allowed && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        updatePipActions()
    }

    /**
     * The picture-in-picture window's buttons: previous, play or pause (VideoControlReceiver marks
     * a pause in AppUtils2.isDarkMode), next; each comes back as a VIDEO_control broadcast.
     */
    fun updatePipActions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && pipAllowed) {
            val playPause = if (app.analytics2.AppUtils2.isDarkMode) pipAction(1, android.R.drawable.ic_media_play, "Play")
                else pipAction(2, android.R.drawable.ic_media_pause, "Pause")
            val actions = listOf(pipAction(3, android.R.drawable.ic_media_previous, "Previous"), playPause,
                pipAction(4, android.R.drawable.ic_media_next, "Next"))
            setPictureInPictureParams(PictureInPictureParams.Builder().setActions(actions).build())
        }
    }

    private fun pipAction(controlType: Int, icon: Int, title: String): RemoteAction {
        val control = Intent(VIDEO_CONTROL).setPackage(packageName).putExtra("control_type", controlType)
        val pending = PendingIntent.getBroadcast(this, controlType, control, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        return RemoteAction(Icon.createWithResource(this, icon), title, title, pending)
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        if (pipAllowed && CommonUtil.pipSeries != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            enterPictureInPictureMode(PictureInPictureParams.Builder().build())
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        isPipActivePrivate = isInPictureInPictureMode
        // The players switch to their PiP layout and back on both buses, as VideoControlReceiver publishes; a window
        // closed (not expanded) leaves the activity stopped, and the players then close their PiP too.
        EventBus.post(Event(AppEvent.PICTURE_IN_PICTURE_MODE, isInPictureInPictureMode))
        RxBus.publish(RxEvent.Action(RxEventType.PICTURE_IN_PICTURE_MODE, isInPictureInPictureMode))
        if (!isInPictureInPictureMode && !lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            EventBus.post(Event(AppEvent.PICTURE_IN_PICTURE_MODE_CLOSED))
            RxBus.publish(RxEvent.Action(RxEventType.PICTURE_IN_PICTURE_MODE_CLOSED))
        }
    }

    override fun onGetMeApiSuccess(user: User) {
        SharedPreferenceManager.setUser(user)
    }

    override fun onUserLoaded(user: User) = onGetMeApiSuccess(user)

    override fun onAppUpdate(appUpdate: AppUpdate) = onGetAppUpdateSuccess(appUpdate)

    override fun onRequestFailed(code: Int, message: String) {
    }

    override fun onGetConfigSuccess(response: Config) {
        SharedPreferenceManager.setConfig(response)
        userConfig = response
    }

    override fun onGetConfigFailure(code: Int, message: String) {
    }

    /** An update the server asks for (forced or nudged) opens the update popup. */
    override fun onGetAppUpdateSuccess(appUpdate: AppUpdate) {
        if (isFinishing || !(appUpdate.forceUpdate || appUpdate.updateNudge || appUpdate.immediate || appUpdate.flexible)) return
        startActivity(Intent(this, UpdatePopupActivity::class.java).putExtra("update_config", appUpdate))
    }

    override fun onGetAppUpdateFailure(code: Int, message: String) {
    }

    /** The community post a link names, which the "all" community wall loads with its first page. */
    var communityPostId: Int? = null

    /** The screen stays on while a video pager (VideoViewPagerFragment) is up, as the app's video screens keep it. */
    fun setWindowFlags() = window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

    fun removeWindowFlags() = window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

    companion object {
        private const val SERIES_PLAYER_TAG = "series_player"
        private const val PAYWALL_TAG = "series_paywall"
        /** The broadcast of the notification player's and picture-in-picture's buttons (extra control_type). */
        const val VIDEO_CONTROL = "VIDEO_control"
        /** True while the player is shrunk to picture-in-picture; the player clears it too. */
        var isPipActivePrivate = false

        @JvmStatic
        fun isPipActive(): Boolean = isPipActivePrivate

        /** Opens the main screen, passing on the extras and data of intent when given. */
        @JvmStatic
        @JvmOverloads
        fun startActivity(context: Context, intent: Intent? = null, newTask: Boolean = false) {
            val start = Intent(context, MainActivity::class.java)
            if (intent != null) {
                start.data = intent.data
                intent.extras?.let { start.putExtras(it) }
            }
            if (newTask) start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(start)
        }

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, intent: Intent? = null) {
            startActivity(context, intent)
        }

        @JvmStatic
        fun start(context: Context, sourceScreen: String?) {
            context.startActivity(Intent(context, MainActivity::class.java).putExtra("source_screen", sourceScreen))
        }

        @JvmStatic
        @JvmOverloads
        fun startActivityFromOnBoarding(context: Context, intent: Intent? = null) {
            val start = Intent(context, MainActivity::class.java).putExtra("from_onboarding", true)
            intent?.extras?.let { start.putExtras(it) }
            context.startActivity(start)
        }

        /** Opens the main screen as the only screen of a new task. */
        @JvmStatic
        @JvmOverloads
        fun clearStackStartActivity(context: Context, intent: Intent? = null) {
            val start = Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            if (intent != null) {
                start.data = intent.data
                intent.extras?.let { start.putExtras(it) }
            }
            context.startActivity(start)
        }

        @JvmStatic
        fun clearStackStartActivity(context: Context, isNew: Boolean) {
            context.startActivity(
                Intent(context, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra("is_new_user", isNew)
            )
        }

        @JvmStatic
        fun restart(context: Context) {
            clearStackStartActivity(context)
        }
    }
}
