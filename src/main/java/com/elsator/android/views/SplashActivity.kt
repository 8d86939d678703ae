package com.elsator.android.views

import I2.SplashBinding
import K3.SplashViewModel
import O2.ScreenName
import O2.ScreenTracker
import R4.n_2
import U2.Analytics
import U2.Constants
import U2.RemoteConfig
import U2.ResultCallable
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen
import androidx.lifecycle.ViewModelProvider
import com.appsflyer.AppsFlyerLib
import com.facebook.j_2
import com.google.firebase.FirebaseApp
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.messaging.NotificationPublisher
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import n3.Prefs
import n3.PrefsManager
import q3.StatusBarHelper
import q3.Utils
import r2.ConsumerWrapper
import t3.DeepLinkListener
import t3.KeepOnScreenCondition
import u3.BaseActivity
import u3.SplashListener
import u3.SplashViewModelFactory

class SplashActivity : BaseActivity(), SplashListener {

    private var viewModel: SplashViewModel? = null

    val startLatch = CountDownLatch(1)
    private val appProvider: ElsatorApplication? by lazy {
        return@lazy ElsatorApplication.getInstance()
    }

    private val screenTracker = ScreenTracker(ScreenName.Splash).apply {
        start()
    }

    /**
     * Read once, on first use. It is zero once a first-open date is stored, and otherwise the
     * remote "splash_navigation_delay".
     */
    private val navigationDelay: Long by lazy {
        val firstInstall = Prefs.getString("first_open_date", "")!!
        if (firstInstall.isNotEmpty()) {
            return@lazy 0L
        } else {
            return@lazy RemoteConfig.getLong("splash_navigation_delay")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val decodedString = String(Base64.decode("R2FtZUtpbGxlckFwcC5jb20=", Base64.DEFAULT))
        Toast.makeText(this, decodedString, Toast.LENGTH_LONG).show()

        // The AndroidX splash screen must be installed before super.onCreate.
        val splashScreen = SplashScreen.installSplashScreen(this)

        super.onCreate(savedInstanceState)

        splashScreen.setKeepOnScreenCondition(KeepOnScreenCondition())
        val binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Constants.loadDefaultValue()

        // Initialise Firebase if not already initialised
        try {
            // getInstance throws when the default app is not initialised, and the catch then
            // initialises it.
            FirebaseApp.getInstance()
        } catch (e: Exception) {
            FirebaseApp.initializeApp(ElsatorApplication.getInstance())
        }
        viewModel = ViewModelProvider(
            this,
            SplashViewModelFactory(this)
        )[SplashViewModel::class.java]

        window.navigationBarColor = ContextCompat.getColor(this, R.color.mine_shaft)
        StatusBarHelper.setColor(this, ContextCompat.getColor(this, R.color.mine_shaft))

        ElsatorApplication.getInstance().init()

        // The timestamp is written once, so configInit only runs on the launch that finds it
        // blank.
        val startTimestamp = Prefs.getString("start_timestamp", "")!!
        if (startTimestamp.isBlank()) {
            val currentTimeMillis = System.currentTimeMillis().toString()
            Prefs.putString("start_timestamp", currentTimeMillis)
            viewModel?.configInit(currentTimeMillis)
        }
        if (intent.hasExtra("from_notification")) {
            var notificationType: String? = null
            if (intent.hasExtra("notification_type")) {
                notificationType = intent.getStringExtra("notification_type")
            }
            // Only the "title_timer_3" type schedules a local notification.
            if (notificationType != null && notificationType == "title_timer_3") {
                NotificationPublisher.scheduleLocalNotification(this)
            }
        }
        Analytics.event("splash_viewed")
            .addParam("language_slug", PrefsManager.getCurrentLanguage().slug)
            .send()

        // This block runs only when the stored session is valid.
        if (Utils.isValid(PrefsManager.getSession())) {
            j_2.m()
            j_2.o = true

            val result = Ref.ObjectRef<String>()
            result.element = ""
            val startTime = System.currentTimeMillis()
            n_2.fromCallable(ResultCallable(this, result, 8))
                .subscribeOn(m5.a_2.c)
                .observeOn(S4.a_2.b())
                .subscribe(
                    ConsumerWrapper(
                        1,
                        StartTimeConsumer(startTime)
                    )
                )
        }
        // In this branch no navigation is scheduled here; the AppsFlyer subscription waits up to
        // 10000 ms for a deep link.
        if (intent.data != null && intent.data!!.host == getString(R.string.deep_link_host)) {
            AppsFlyerLib.getInstance()
                .subscribeForDeepLink(DeepLinkListener(this), 10000L)
            Log.d("SplashActivity", "Start appsflyer.")
        } else if (intent.data != null) {
            val segments = intent.data!!.pathSegments
            // The size check keeps segments[1] in range. The second segment is taken wherever
            // "tracks" appears, so "/tracks/python" gives "python" and "/x/tracks" gives "tracks".
            if (segments.size > 0 && segments.contains("tracks") && segments.size > 1) {
                val track = segments[1]
                Prefs.putString("elsator_track", track)
                Analytics.event("elsator_track")
                    .addParam("track", track)
                    .send()
            }
            scheduleNavigation(navigationDelay)
        } else {
            scheduleNavigation(navigationDelay)
        }
        AppsFlyerLib.getInstance().start(this)

        val contentView: View = findViewById<View>(android.R.id.content)
        screenTracker.trackView(contentView)
    }

    fun scheduleNavigation(delay: Long) {
        Handler(Looper.getMainLooper()).postDelayed(
            {
                try {
                    // The latch lets the navigation happen only once
                    val startCount = startLatch.count
                    // The latch lets only the first run start HomeActivity; later runs find a
                    // count of 0 and do nothing. Every run is posted to the main looper, so the
                    // check and countDown cannot interleave.
                    if (startCount == 1L) {
                        startLatch.countDown()
                        val homeVal = Intent(this, HomeActivity::class.java)
                        startActivity(homeVal)
                        Analytics.event("premium_video_player")
                            .addParam("RemoteValue", Constants.premiumPlayerFeatureValue)
                            .addParam("Slug", Constants.slugValue)
                            .send()
                    }
                } catch (e: Exception) {
                    // A failure is recorded, not rethrown. The latch is already counted down by
                    // then, so navigation is not retried.
                    Analytics.recordException(e)
                }
            }, delay
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel?.dispose()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent is only stored for later getIntent calls; onCreate does not run again.
        setIntent(intent)
    }

    override fun onContinueWatchingFetched(items: ArrayList<*>) {
    }

    override fun onHistoryFetched(items: ArrayList<*>) {
    }

    override fun onLoadFailed(error: String) {
    }

    override fun onFavoritesFetched(items: ArrayList<*>) {
    }

    override fun onRequestFailed(error: String) {
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
