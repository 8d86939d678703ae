/*
 * Handles a new intent delivered to the main activity. It stores the intent and stops early if
 * there is no signed-in user. Otherwise it either goes straight to onConfigReady or requests the
 * home config. It then sets up analytics, the flexible update manager, click and event listeners,
 * auth and messaging work, and first/second-open tracking. Several steps run only once, gated by
 * boolean or date flags in SharedPrefsHelper.
 */
package app.main

import analytics4.AnalyticsLogger
import analytics4.AuthHelper
import analytics4.FlexibleUpdateManager
import analytics4.ListenerDispatcher
import android.content.Intent
import android.os.Handler
import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.analytics2.AppUtils2
import app.preferences.AppPrefs
import app.preferences.SharedPrefsHelper
import app.shows.AppDispatchers
import app.search.SearchSecondCoroutine
import auth.AuthCompleteListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.elsator.android.views.mainActivity.ConfigCallback
import com.elsator.android.views.mainActivity.MainActivity
import events2.Event
import events2.EventBus
import app.home.listeners.ActionHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import listeners.InsetsListener
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

class MainActivityIntentHandler(private val activity: MainActivity) {
    fun handleNewIntent(updatedIntent: Intent) {
        with(activity) {
            // The new intent is stored first because every extra and data check below reads
            // activity.intent.
            intent = updatedIntent
            if (selfUser == null) {
                handleMissingUser()
                return
            }
            Log.d("MainActivity", "----3")
            // subscribed is set from the from_notification extra on every intent, so it is cleared
            // when that extra is absent.
            AppUtils2.subscribed = activity.intent.hasExtra("from_notification")
            // Either extra means the config is already available, so onConfigReady runs directly.
            // Otherwise the home config is requested and its result goes to ConfigCallback.
            if (intent.hasExtra("config_loaded") || intent.hasExtra("from_notification")) {
                Log.d("MainActivity", "----4")
                onConfigReady()
            } else {
                binding.billingProgressBar.hide()
                mainViewDelegate?.let {
                    val params = HashMap<String, String>()
                    params["home_config"] = "true"
                    params["lang"] = it.module.mLanguage!!
                    // sentFbAppLink records whether fb_target_uri was put into this request, and
                    // it is passed to ConfigCallback together with the module.
                    val sentFbAppLink = Ref.BooleanRef()
                    val fbAppLink = AppPrefs.getFbAppLink()
                    // The app link goes into the request only while fb_app_link_sent_to_backend
                    // reads false and the stored link is not blank.
                    if (!SharedPrefsHelper.getBooleanValue(
                            "fb_app_link_sent_to_backend",
                            false
                        )
                        && AppUtils2.isNotBlank(fbAppLink)
                    ) {
                        sentFbAppLink.element = true
                        params["fb_target_uri"] = fbAppLink!!
                    }
                    val event = AppPrefs.getAppsFlyerConversionData()
                    // adset is added only when the stored AppsFlyer conversion data has an adset
                    // and appsflyer_attribution_sent_to_backend still reads false.
                    if (event?.adset != null) {
                        val sentAppsFlyerInstall = SharedPrefsHelper.getBooleanValue(
                            "appsflyer_attribution_sent_to_backend",
                            false
                        )
                        if (!sentAppsFlyerInstall) {
                            params["adset"] = event.adset.toString()
                        }
                    }
                    params["version_code"] = "260011329"

                    // The request is subscribed on the io scheduler and delivered on the main
                    // thread. Its Disposable is kept in the module's mAppDisposable.
                    it.module.mAppDisposable.add(
                        it.module.mApiService.getHomeConfig(params)
                            .subscribeOn(
                                Schedulers.io()
                            )
                            .observeOn(
                                AndroidSchedulers.mainThread()
                            )
                            .subscribeWith(
                                ConfigCallback(sentFbAppLink, it.module)
                            )
                    )

                }
            }
            // This event is logged for every intent that has a user, after either config branch.
            // The intent's data URI is added only when present.
            AnalyticsLogger.createEvent("main_screen_viewed").apply {
                putParam(
                    "language_slug", AppPrefs.getDefaultLanguage().slug
                )
                if (intent.data != null) {
                    putParam("uri", intent.data.toString())
                }
                send()
            }
            mainViewDelegate?.let {
                it.viewModelScope.launch(
                    AppDispatchers.defaultDispatcher
                ) {
                    SearchSecondCoroutine(2)
                }
            }
            // A new FlexibleUpdateManager replaces any earlier one on each intent. The update
            // dialog callbacks reach it through activity.flexibleUpdateManager.
            flexibleUpdateManager = FlexibleUpdateManager(
                this,
                this,
                AppUpdateChecker(this)
            )
            mBillingProgressBar = binding.billingProgressBar
            val isPremium = selfUser?.isPremium()
            binding.actionView.setOnClickListener(
                MainClickListener(this, 1)
            )
            // This flag is separate from fb_app_link_sent_to_backend. It only gates the one-time
            // fb_app_link_processed_post_login event and is set true right after that event is
            // sent.
            val sentFbAppLink = SharedPrefsHelper.getBooleanValue(
                "fb_app_link_sent",
                false
            )
            val fbAppLink = AppPrefs.getFbAppLink()
            if (!sentFbAppLink && AppUtils2.isNotBlank(fbAppLink)) {
                AnalyticsLogger.createEvent("fb_app_link_processed_post_login").apply {
                    putParam(
                        "fb_app_link_uri", fbAppLink
                    )
                    putParam("user_id", selfUser?.id)
                }.send()
                SharedPrefsHelper.putBooleanValue(
                    "fb_app_link_sent", true
                )
            }
            rxDisposable.add(
                EventBus.observe(Event::class.java)
                    .subscribe(
                        ListenerDispatcher(
                            ActionHandler(this, 9),
                            29
                        )
                    )
            )

            // The completion listener is attached only when AuthHelper.needsVerification() is
            // false and k() on the current user is not true. That condition also holds when there
            // is no current user.
            if (!AuthHelper.needsVerification() && (FirebaseAuth.getInstance().currentUser
                    ?.k() != true)
            ) {
                val listener = BottomContainerData()
                FirebaseAuth.getInstance().a()
                    .addOnCompleteListener(AuthCompleteListener(listener))
            }
            SharedPrefsHelper.putIntValue(
                "app_version", 260011329
            )
            FirebaseMessaging.getInstance()
                .h
                .onSuccessTask(
                    com.google.firebase.messaging.s_2(0)
                )
                .addOnCompleteListener(
                    InsetsListener(29)
                )
            Handler().postDelayed(
                androidx.camera.core.processing.i(17), 500L
            )
            run {
                try {
                    // On the first call, today is stored as first_open_date. A later call on a
                    // later day logs post_d0_open once and stores second_open_date, and after that
                    // nothing more happens.
                    val firstOpen = SharedPrefsHelper.getStringValue("first_open_date", "")!!
                    val sdf = SimpleDateFormat("dd MM yyyy")
                    if (!AppUtils2.isBlank(firstOpen)) {
                        val secondOpen =
                            SharedPrefsHelper.getStringValue("second_open_date", "")!!
                        if (AppUtils2.isBlank(secondOpen)) {
                            val d1 = sdf.parse(firstOpen)
                            // Formatting and then parsing today drops the time of day, so both
                            // values are midnights. A first open stored three days ago gives
                            // day_count 3. A same-day open is not after d1 and logs nothing.
                            val today = sdf.parse(sdf.format(Calendar.getInstance().time))
                            if (today.after(d1)) {
                                val diffMillis = today.time - d1.time
                                val daysDiff = TimeUnit.MILLISECONDS.toDays(diffMillis)
                                AnalyticsLogger.createEvent("post_d0_open").apply {
                                    putParam("day_count", daysDiff)
                                }.send()
                                SharedPrefsHelper.putStringValue(
                                    "second_open_date",
                                    sdf.format(Calendar.getInstance().time)
                                )
                            }
                        }
                        // Returning here means first_open_date is never overwritten once set.
                        return@run
                    }
                    SharedPrefsHelper.putStringValue(
                        "first_open_date",
                        sdf.format(Calendar.getInstance().time)
                    )
                } catch (e: Exception) {
                    // A parse failure or any other exception is printed and skipped, and no date
                    // is written on that call.
                    e.printStackTrace()
                }
            }
        }
    }

    fun startBackgroundWork() {
        activity.lifecycleScope.launch {
        }
    }
}
