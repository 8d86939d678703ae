/*
 * Shows the launch screen, runs one-time startup work, then hands off to MainActivity. onCreate
 * keeps the system splash visible, sets up Firebase, the view model, analytics and Facebook, and
 * records the first start time. It then reads the launch intent's URI. A link on the deep-link
 * host is handed to AppsFlyer; any other case schedules navigation after navigationDelay.
 * scheduleNavigation posts the switch to MainActivity on the main looper, and startLatch ensures
 * that only the first posted callback actually navigates.
 */
package com.elsator.android.views

import analytics4.AnalyticsLogger
import analytics4.RemoteConfigHelper
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import app.perf.ScreenLoadTracer
import app.perf.ScreenName
import app.preferences.AppPrefs
import app.preferences.SharedPrefsHelper
import com.appsflyer.AppsFlyerLib
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.Config
import com.elsator.android.databinding.ActivitySplashBinding
import com.elsator.android.messaging.NotificationPublisher
import com.elsator.android.utils.StatusBarUtil
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.mainActivity.SplashActivityModule
import com.elsator.android.views.mainActivity.SplashActivityViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class SplashActivity : BaseActivity(), SplashActivityModule.IModuleListener {

    /**
     * Created through SplashViewModelFactory in onCreate and released in onDestroy, so it is null
     * before onCreate runs.
     */
    private var viewModel: SplashActivityViewModel? = null

    /**
     * Starts at 1 and is never reset. All callbacks run on the main looper, so the count check and
     * countDown in scheduleNavigation cannot interleave.
     */
    val startLatch = CountDownLatch(1)
    private val appProvider: ElsatorApplication? by lazy {
        return@lazy ElsatorApplication.getInstance()
    }

    /**
     * Tracing starts when the activity object is constructed, before onCreate. The trace is tied
     * to the content view's first draw at the end of onCreate.
     */
    private val screenTracker = ScreenLoadTracer(ScreenName.Splash).apply {
        startTrace()
    }

    /**
     * Computed once, on first read. If "first_open_date" is already stored, for example as any
     * non-empty string, the delay is 0; otherwise the "splash_navigation_delay" remote config
     * value is used. The !! throws if the helper returns null.
     */
    private val navigationDelay: Long by lazy {
        val firstInstall = SharedPrefsHelper.getStringValue("first_open_date", "")!!
        if (firstInstall.isNotEmpty()) {
            return@lazy 0L
        } else {
            return@lazy RemoteConfigHelper.getLong("splash_navigation_delay")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val decodedString = String(Base64.decode("R2FtZUtpbGxlckFwcC5jb20=", Base64.DEFAULT))
        Toast.makeText(this, decodedString, Toast.LENGTH_LONG).show()

        // The androidx splash API has to be installed before super.onCreate.
        val splashScreen = installSplashScreen()

        super.onCreate(savedInstanceState)

        // The system splash stays until the next screen covers this one.
        splashScreen.setKeepOnScreenCondition { true }
        val binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Initialise Firebase if not already initialised
        try {
            // getInstance throws when no default FirebaseApp exists, and that case initialises one
            // against the application instance.
            FirebaseApp.getInstance()
        } catch (e: Exception) {
            FirebaseApp.initializeApp(ElsatorApplication.getInstance())
        }
        viewModel = ViewModelProvider(
            this,
            SplashViewModelFactory(this)
        )[SplashActivityViewModel::class.java]

        window.navigationBarColor = ContextCompat.getColor(this, R.color.mine_shaft)
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.mine_shaft))

        ElsatorApplication.getInstance().init()

        // Only the first launch finds this blank. That launch stores the current millis and passes
        // the same string to getInitConfig; later launches skip both steps.
        val startTimestamp = SharedPrefsHelper.getStringValue("start_timestamp", "")!!
        if (startTimestamp.isBlank()) {
            val currentTimeMillis = System.currentTimeMillis().toString()
            SharedPrefsHelper.putStringValue("start_timestamp", currentTimeMillis)
            viewModel?.getInitConfig(currentTimeMillis)
        }
        // Only a notification launch whose "notification_type" equals "title_timer_3" schedules a
        // local notification; any other or missing type does nothing.
        if (intent.hasExtra("from_notification")) {
            var notificationType: String? = null
            if (intent.hasExtra("notification_type")) {
                notificationType = intent.getStringExtra("notification_type")
            }
            if (notificationType != null && notificationType == "title_timer_3") {
                NotificationPublisher.scheduleLocalNotification(this)
            }
        }
        AnalyticsLogger.createEvent("splash_viewed")
            .putParam("language_slug", AppPrefs.defaultLanguage().slug)
            .send()

        // Runs only for a stored user. ResultCallable works on the io scheduler, StartTimeConsumer
        // receives its value on the main thread with the time captured before subscribing, and
        // errors are only logged.
        if (AppPrefs.user != null) {
            FacebookSdk.setAutoInitEnabled(true)
            FacebookSdk.fullyInitialize()

            val result = Ref.ObjectRef<String>()
            result.element = ""
            val startTime = System.currentTimeMillis()
            Observable.fromCallable(ResultCallable(this, result))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    StartTimeConsumer(startTime),
                    { Log.w("SplashActivity", "advertising id unavailable", it) }
                )
        }
        // This branch schedules no navigation of its own. It registers DeepLinkListener with a
        // 10000 ms timeout.
        if (intent.data != null && intent.data!!.host == getString(R.string.deep_link_host)) {
            AppsFlyerLib.getInstance()
                .subscribeForDeepLink(DeepLinkListener(this), 10000L)
            // The SDK resolves a link with its launch, which it sends once per foreground session;
            // a splash opened while the app runs hands its link to the SDK itself.
            AppsFlyerLib.getInstance().performOnDeepLinking(intent, this)
            Log.d("SplashActivity", "Start appsflyer.")
        } else if (intent.data != null) {
            val segments = intent.data!!.pathSegments
            // The index check keeps the segment after "tracks" in range, so "/tracks/python" and
            // "/x/tracks/python" give "python", and "/x/tracks" stores nothing.
            if (segments.size > 0 && segments.contains("tracks") && segments.indexOf("tracks") + 1 < segments.size) {
                val track = segments[segments.indexOf("tracks") + 1]
                SharedPrefsHelper.putStringValue("elsator_track", track)
                AnalyticsLogger.createEvent("elsator_track")
                    .putParam("track", track)
                    .send()
            }
            // A URI on another host, with or without a track, still navigates after the usual
            // delay.
            scheduleNavigation(navigationDelay)
        } else {
            scheduleNavigation(navigationDelay)
        }
        // Runs on every path, after any deep-link listener has been registered above.
        AppsFlyerLib.getInstance().start(this)

        val contentView: View = findViewById<View>(android.R.id.content)!!
        screenTracker.registerFirstDrawListener(contentView)
    }

    /**
     * A delay of 0 still posts a message, so navigation runs only after onCreate has returned. Any
     * exception inside the callback is logged rather than crashing the splash.
     */
    fun scheduleNavigation(delay: Long) {
        Handler(Looper.getMainLooper()).postDelayed(
            {
                try {
                    // The latch lets the navigation happen only once
                    val startCount = startLatch.count
                    if (startCount == 1L) {
                        startLatch.countDown()
                        val homeVal = Intent(this, MainActivity::class.java)
                        // Forwards the launch URI, which may be null, so MainActivity sees the
                        // same link.
                        homeVal.data = intent.data
                        startActivity(homeVal)
                        AnalyticsLogger.createEvent("premium_video_player")
                            .putParam("RemoteValue", RemoteConfigHelper.getString("premium_video_player"))
                            .putParam("Slug", AppPrefs.defaultLanguage().slug)
                            .send()
                    }
                } catch (e: Exception) {
                    Log.e("SplashActivity", "navigation failed", e)
                }
            }, delay
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel?.destroy()
    }

    /**
     * onCreate does not run again for a reused instance. Replacing the intent makes a later
     * navigation callback read the newest intent's data.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    /**
     * The config result from getInitConfig is not used on this screen.
     */
    override fun onGetConfigSuccess(config: Config) {
    }

    override fun onGetConfigFailure(code: Int, message: String) {
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
