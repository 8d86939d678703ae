/*
 * Splash screen that measures load time with a tracer started when the activity is constructed. It
 * keeps the system splash visible while AppStartupCallback says to, and logs a "splash_viewed"
 * event with the default language slug. It also obtains a StableObjectWrapper through
 * ViewModelProvider and calls destroy on it in onDestroy.
 */
package com.elsator.android.views

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import com.elsator.android.utils.StatusBarUtil
import app.container.ActivityViewModelFactory
import app.container.BasePaymentActivity
import app.container.PaymentListener
import app.main.StableObjectWrapper
import app.perf.ScreenLoadTracer
import app.perf.ScreenName
import app.preferences.AppPrefs
import app.ui.AppStartupCallback
import com.elsator.android.databinding.ActivitySplashBinding
import analytics4.AnalyticsLogger
import com.elsator.android.R

@Suppress("DEPRECATION")
class SplashActivityOld: BasePaymentActivity(), PaymentListener {

    private var viewModel: StableObjectWrapper? = null
    private val splashController = ScreenLoadTracer(ScreenName.Splash)

    init {
        // Tracing starts in the constructor, before onCreate, so activity creation counts toward
        // the measured time.
        splashController.startTrace()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The androidx splash screen must be installed before super.onCreate.
        val screen = installSplashScreen()
        super.onCreate(savedInstanceState)
        screen.setKeepOnScreenCondition(AppStartupCallback())

        val binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this, ActivityViewModelFactory(this)).get(StableObjectWrapper::class.java)

        window.navigationBarColor = ContextCompat.getColor(this, R.color.black)
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.black))
        val event = AnalyticsLogger.createEvent("splash_viewed")
        event.putParam("language_slug", AppPrefs.defaultLanguage().slug)
        event.send()

        val rootView = findViewById<View>(android.R.id.content)
        // The root content view is handed to the tracer for its first-draw listener.
        splashController.registerFirstDrawListener(rootView)
    }

    override fun onDestroy() {
        super.onDestroy()
        // viewModel is nullable, so this does nothing if onCreate never assigned it.
        viewModel?.destroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls return the newest intent instead
        // of the one that launched the activity.
        setIntent(intent)
    }
}
