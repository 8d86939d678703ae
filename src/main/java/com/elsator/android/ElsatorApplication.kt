package com.elsator.android

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import analytics4.RemoteConfigHelper
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import app.attribution.AppsFlyerTracker
import app.mylibrary.viewmodel.SeriesActionEvents
import app.preferences.UserPrefsStore
import com.elsator.android.attribution.AttributionLib
import com.elsator.android.data.api.APIService
import com.elsator.android.data.api.IAPIService
import com.elsator.android.database.ElsatorDatabase
import com.elsator.android.database.repo.SeriesVideoRepo
import com.elsator.android.database.repo.VideoRepo
import video.data.VideoFlow
import video.data.VideoListFlow
import com.elsator.android.garnemex.GarneMexDataStore
import com.elsator.android.manager.BillingClientLifecycle
import com.elsator.android.network.LiveNetworkMonitor
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.google.firebase.FirebaseApp
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

private val Context.garneMexPrefs: DataStore<Preferences> by preferencesDataStore(name = "garnemex")

/**
 * The Application the manifest names. It holds the process-wide objects that screens reach
 * through getInstance(): the API service, the Room database and its repositories, the preference
 * stores, attribution and the billing client. AppStartupTask runs once when the process starts.
 */
class ElsatorApplication : Application() {

    init {
        // Set at construction, so content providers created before onCreate can reach it too.
        instanceRef = this
    }

    val dataStore: DataStore<Preferences> by preferencesDataStore(name = "elsator_prefs")

    /** "true" or "false", written by AppStartupTask from the notification manager. */
    var notificationsEnabled: String = "false"

    var userNewCreationFlow = false

    /** Set by whichever path (AppsFlyer conversion data or deep-link listener) handles a deferred link first, so the other skips it. */
    var deferredDeepLinkProcessed = false

    private val processSessionId = UUID.randomUUID().toString()
    private var initialised = false

    val liveNetworkMonitor: Lazy<LiveNetworkMonitor> = lazy { LiveNetworkMonitor(this) }

    private var api: IAPIService? = null

    @get:JvmName("apiServiceValue")
    val apiService: IAPIService
        get() = api ?: APIService.build(liveNetworkMonitor.value).also { api = it }

    @get:JvmName("attributionLibValue")
    val attributionLib: AttributionLib by lazy { AttributionLib(this) }

    val appsflyerTrackerProvider: Lazy<Any> = lazy { AppsFlyerTracker(this) }

    val flipperInitializer = FlipperInitializer()

    private val prefsHolder: UserPrefsStore by lazy { UserPrefsStore(this) }

    val seriesActionEvents = SeriesActionEvents()

    val garneMexDataStore: GarneMexDataStore by lazy { GarneMexDataStore(garneMexPrefs) }

    val elsatorDatabase: ElsatorDatabase?
        get() = ElsatorDatabase.getInstance(this)

    val videoRepo: VideoRepo by lazy { VideoRepo(ElsatorDatabase.getInstance(this).videoDao()) }

    /** The notifications_v2 records the FCM service reads and writes to drop repeated messages. */
    val videoStore: app.data.local.NotificationV2Dao
        get() = ElsatorDatabase.getInstance(this).getNotificationDao()

    val seriesVideoRepo: SeriesVideoRepo by lazy {
        SeriesVideoRepo(ElsatorDatabase.getInstance(this).videoDao())
    }

    /** The videos-table streams AppViewModel (list) and SavedItemViewModel (saves) read through appComponent(). */
    val videoListFlow: Lazy<Any> = lazy { VideoListFlow(ElsatorDatabase.getInstance(this).getAiJourneyDao()) }

    val videoFlow: Lazy<Any> = lazy { VideoFlow(ElsatorDatabase.getInstance(this).getAiJourneyDao()) }

    private var billingLifecycle: BillingClientLifecycle? = null

    /** Created and connected on first use; cleared after a developer error so the next use retries. */
    val billingLifeCycleInstance: BillingClientLifecycle
        get() = billingLifecycle ?: BillingClientLifecycle().also {
            it.create(this)
            billingLifecycle = it
        }

    /** The app's remote config reader. */
    val remoteConfig: RemoteConfigHelper?
        get() = RemoteConfigHelper

    val isLowRamDevice: Boolean
        get() = (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isLowRamDevice

    val isNotificationEnabled: String
        get() = notificationsEnabled

    val statusText: String
        get() = notificationsEnabled

    /** Downstream bandwidth of the active network in kbps, 0 when offline. */
    val internetSpeed: Int
        get() {
            val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = manager.activeNetwork ?: return 0
            return manager.getNetworkCapabilities(network)?.linkDownstreamBandwidthKbps ?: 0
        }

    val speedLazy: Lazy<Any> = lazy { internetSpeed }

    val flagLazy: Lazy<Boolean> = lazy { isLowRamDevice }

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            try {
                AppStartupTask(this@ElsatorApplication).run()
            } catch (e: Exception) {
                Log.e("ElsatorApplication", "startup task failed", e)
            }
        }
    }

    /** Starts the SDKs the screens use; later calls do nothing. */
    fun init() {
        if (initialised) return
        initialised = true
        try {
            attributionLib.initialize()
        } catch (e: Exception) {
            Log.e("ElsatorApplication", "attribution init failed", e)
        }
    }

    fun getApiService(): IAPIService = apiService

    fun getAPIService(): IAPIService = apiService

    fun refreshAPIService() {
        api = APIService.build(liveNetworkMonitor.value)
    }

    fun getAPIServiceForRefreshAccessTokens(): IAPIService =
        APIService.buildForTokenRefresh(liveNetworkMonitor.value)

    fun getAPIServiceForRefreshRefreshTokens(token: String): IAPIService =
        APIService.buildForRefreshTokenRefresh(token, liveNetworkMonitor.value)

    fun getAttributionLib(): AttributionLib = attributionLib

    fun getDatabase(): ElsatorDatabase? = elsatorDatabase

    fun clearBillingLifeCycleInstance() {
        billingLifecycle = null
    }

    fun getUserPrefsStore(): UserPrefsStore = prefsHolder

    fun getPreferencesStore(): UserPrefsStore = prefsHolder

    fun userPrefsStore(): UserPrefsStore = prefsHolder

    fun preferencesManager(): UserPrefsStore = prefsHolder

    fun getEventPreferences(): UserPrefsStore = prefsHolder

    fun getEventTimeStore(): UserPrefsStore = prefsHolder

    fun getPreferences(): UserPrefsStore = prefsHolder

    fun getPreferencesRepository(): UserPrefsStore = prefsHolder

    fun getAppKvPref(): UserPrefsStore = prefsHolder

    fun getRepository(): UserPrefsStore = prefsHolder

    fun getSessionId(): String = processSessionId

    fun isLoggedIn(): Boolean = SharedPreferenceManager.getUser() != null

    fun isBannedUser(): Boolean = SharedPreferenceManager.getUser()?.status == "banned"

    fun isFreshchatEnabled(): Boolean = SharedPreferenceManager.getConfig()?.enableFreshchat == true

    fun isHelpChatEnabled(): Boolean = isFreshchatEnabled()

    /** True when support chat may be opened: it is switched on in the config and a user is signed in. */
    fun initialiseFreshchat(): Boolean = isFreshchatEnabled() && isLoggedIn()

    /** Support falls back to chat when the Nugget SDK is off. */
    fun initFallbackSupport() {
        initialiseFreshchat()
    }

    /** Stand-in: the SuprSend push service is not part of this build, so there is no token to drop there. */
    fun unregisterSuprSendFCMToken(token: String) {
        Log.d("ElsatorApplication", "push token released: ${token.length} chars")
    }

    /** Drops the stored session and returns to the launcher with a fresh task. */
    fun logout() {
        SharedPreferenceManager.clear()
        api = null
        packageManager.getLaunchIntentForPackage(packageName)?.let {
            startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }

    /** Network inspection hooks; the release build inspects nothing. */
    class FlipperInitializer {
        fun attach(builder: Any) {}

        fun addNetworkInterceptor(builder: Any) {}

        fun configureHttpClient(builder: Any) {}
    }

    object AppProvider {
        fun get(): ElsatorApplication = getInstance()
    }

    companion object {
        private lateinit var instanceRef: ElsatorApplication

        /** Set to true once the app_open event is logged for this process. */
        var appOpenTracked = false

        /** True until the first app_open event of the process has been logged. */
        var isColdStart = true

        @JvmStatic
        fun getInstance(): ElsatorApplication = instanceRef

        /** The application, which holds the shared lazies (videoFlow, videoListFlow). */
        fun appComponent(): ElsatorApplication = instanceRef

        @get:JvmName("instanceValue")
        val instance: ElsatorApplication
            get() = instanceRef

        fun instance(): ElsatorApplication = instanceRef

        val app: ElsatorApplication
            get() = instanceRef

        val appContext: ElsatorApplication
            get() = instanceRef
    }
}
