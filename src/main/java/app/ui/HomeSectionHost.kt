/*
 * A single callback class that implements many unrelated listener and factory interfaces and
 * chooses its behaviour from the integer kind passed at construction. Most overrides switch on
 * kind, so the same object can be a span-size callback, an inset handler, a Firebase component
 * factory or a feature-toggle listener, depending on that number. The feature-toggle path is the
 * richest. Kind 26 creates fresh hosts of kinds 7, 8 and 9, which set up crash reporting,
 * error-report upload and ANR detection. Kind 27 starts loading app settings. Kind 21, which the
 * LoginFlow constructor sets, logs the result of an anonymous sign-in, and other kinds treat a
 * completed task as a remote config fetch.
 */
package app.ui

import android.util.Log
import android.view.View
import androidx.core.splashscreen.SplashScreen
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.PlaybackStats
import androidx.media3.exoplayer.analytics.PlaybackStatsListener
import com.airbnb.epoxy.EpoxyModel
import com.facebook.GraphRequest
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.elsator.android.views.newAndHot.NewReleasesAdapter
import com.elsator.android.views.widgets.ratingbar.RatingBarView
import app.analytics2.LogHelper
import app.anr.AnrDetector
import app.anr.AnrReportSender
import crashguard.CrashGuard
import analytics4.AuthHelper
import analytics4.RemoteConfigHelper
import analytics4.SignOutHelper
import appevents.AppEventsStarter
import appevents.SettingsCallback
import components.DependencyContainer
import components.InstanceFactory
import components.RegistrarProcessor
import app.crash.CrashReportHandler
import errorreport.ErrorReport
import eventlog.EventLogger
import eventlog.LogEvent
import app.diagnostics.AppDebugEventsTracking.EventNameSource
import instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import instrument.InstrumentUtils
import instrument.ReportCallback
import items.Item
import login.LoginFlow
import mapping.ValueMappers
import sdkcore.BatchRequestTask
import sdkcore.RequestBatch
import sdkcore.SdkConfig
import sdkcore.UserPreferences
import sdkinternal.AppSettingsManager
import sdkinternal.FeatureToggles
import sdkinternal.ReportFileFilter
import sdkinternal.SdkUtils
import sdkinternal.Validation
import java.io.File
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The kind value is the only state. An override that does not list a given kind falls to its else
 * branch, or does nothing.
 */
class HomeSectionHost(
    private val kind: Int,
) : EpoxyModel.SpanSizeOverrideCallback,
    InstanceFactory,
    PlaybackStatsListener.Callback,
    OnApplyWindowInsetsListener,
    FeatureToggles.Listener,
    EventNameSource,
    ValueMappers.Mapper,
    SplashScreen.KeepOnScreenCondition,
    SuccessContinuation<Any?, Any?>,
    RegistrarProcessor,
    EventLogger.Listener,
    OnCompleteListener<Any?>,
    OnFailureListener,
    RatingBarView.Listener {

    // completion callback of the anonymous sign-in
    constructor(flow: LoginFlow) : this(21)

    /**
     * Returns the registrar's own component list unchanged, with no filtering or wrapping.
     */
    override fun process(registrar: ComponentRegistrar): List<Component<*>> = registrar.components

    /**
     * Every branch, including kinds 13 and 14, returns an already completed task with a null
     * result, so the continuation adds no further asynchronous work.
     */
    override fun then(result: Any?): Task<Any?> = when (kind) {
        13 -> Tasks.forResult(null)
        14 -> Tasks.forResult(null)
        else -> Tasks.forResult(null)
    }

    /**
     * Kind 21 treats the task as the anonymous sign-in; every other kind treats it as a remote
     * config fetch.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            21 -> {
                LogHelper.logMessage(
                    SignOutHelper.TAG,
                    "Inside onComplete of signInAnonymously: issuccess - ${task.isSuccessful} and user - ${AuthHelper.getCurrentUserId()}"
                )
                if (task.isSuccessful) {
                    val firebaseUser = AuthHelper.getCurrentUserId()
                    // When no user id is available, a row of dashes is logged in its place.
                    Log.d("FirebaseUserId", firebaseUser ?: "-------")
                }
            }
            else -> {
                Log.d("firebase", "fetch complete")
                if (task.isSuccessful) {
                    Log.d("firebase", "fetch successful")
                    // The config must already be set by the time a fetch succeeds; a null config
                    // throws NullPointerException here.
                    RemoteConfigHelper.config!!.update()
                }
            }
        }
    }

    override fun onFailure(exception: Exception) = Unit

    override fun getEventName(): String = "EVENT_NAME_UNSPECIFIED"

    /**
     * Kind 16 copies the system-bar top inset into the top padding, while kinds 17 and others copy
     * the bottom inset into the bottom padding. For example, a 48 px navigation bar gives a bottom
     * padding of 48 and leaves the other three sides as they were.
     */
    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat = when (kind) {
        16 -> {
            val top = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            v.setPadding(v.paddingLeft, top, v.paddingRight, v.paddingBottom)
            windowInsets
        }
        17 -> {
            val bottom = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
            windowInsets
        }
        5 -> {
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, 0)
            // Kind 5 clears the bottom padding and returns CONSUMED, so child views are not given
            // these insets.
            WindowInsetsCompat.CONSUMED
        }
        else -> {
            val bottom = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
            windowInsets
        }
    }

    /**
     * Every kind acts only when enabled is true: 7 crash handling, 8 error-report upload, 9 ANR
     * detection, 26 the fan-out to those three, and 27 app settings loading.
     */
    override fun setFeatureEnabled(enabled: Boolean) {
        when (kind) {
            7 -> if (enabled) {
                // The lock makes sending pending reports and installing the handler happen as one
                // step. The previous default handler is passed to the new handler's constructor.
                synchronized(CrashReportHandler.lock) {
                    if (UserPreferences.isAutoLoggingEnabled()) {
                        CrashReportHandler.sendReports()
                    }
                    if (CrashReportHandler.instance != null) {
                        // A second enable leaves the installed handler in place and only logs a
                        // warning.
                        Log.w("i2.a", "Already enabled!")
                    } else {
                        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                        CrashReportHandler.instance = CrashReportHandler(defaultHandler)
                        Thread.setDefaultUncaughtExceptionHandler(CrashReportHandler.instance)
                    }
                }
                // With the crash shield flag on, each report file matched by ReportFileFilter(3)
                // is loaded, and each valid one becomes a POST of its text under "crash_shield" to
                // "<application id>/instruments". All of these posts are sent together as one
                // batch.
                if (FeatureToggles.isEnabled(FeatureToggles.Flag.CrashShield)) {
                    ExceptionAnalyzer.enabled = true
                    if (UserPreferences.isAutoLoggingEnabled() && !SdkUtils.isReportingRestricted()) {
                        val reportDir = InstrumentUtils.getReportDir()
                        val files: Array<File> = if (reportDir == null) {
                            arrayOf()
                        } else {
                            // listFiles returns null when the directory cannot be read, which is
                            // treated here as having no files.
                            reportDir.listFiles(ReportFileFilter(3)) ?: arrayOf()
                        }
                        val requests = ArrayList<GraphRequest>()
                        for (file in files) {
                            val data = InstrumentData.Builder.load(file)
                            if (data.isValid()) {
                                val json = JSONObject()
                                try {
                                    json.put("crash_shield", data.toString())
                                    val path = String.format("%s/instruments", SdkConfig.getApplicationId())
                                    requests.add(GraphRequest.newPostRequest(null, path, json, ReportCallback(data, 0)))
                                } catch (e: JSONException) {
                                    // the report is skipped
                                }
                            }
                        }
                        // No batch is built or run when no report was valid.
                        if (requests.isNotEmpty()) {
                            val batch = RequestBatch(requests)
                            Validation.requireNoNulls(batch)
                            BatchRequestTask(batch).executeOnExecutor(SdkConfig.getExecutor())
                        }
                    }
                    CrashGuard.enabled = true
                }
                FeatureToggles.isEnabled(FeatureToggles.Flag.ThreadCheck)
            }
            8 -> if (enabled) {
                // Kind 8 reads each file matched by ReportFileFilter(4) as JSON by its name. It
                // keeps only the reports whose error_message was present.
                if (UserPreferences.isAutoLoggingEnabled() && !SdkUtils.isReportingRestricted()) {
                    val reportDir = InstrumentUtils.getReportDir()
                    val files: Array<File> = if (reportDir == null) {
                        arrayOf()
                    } else {
                        reportDir.listFiles(ReportFileFilter(4)) ?: arrayOf()
                    }
                    val reports = ArrayList<ErrorReport>()
                    for (file in files) {
                        val report = ErrorReport()
                        val name = file.name
                        report.fileName = name
                        val json = InstrumentUtils.readFile(name)
                        if (json != null) {
                            // optLong defaults to 0, so the timestamp is set whenever the file
                            // parsed. Only a missing message or an unreadable file drops a report.
                            report.timestamp = json.optLong("timestamp", 0L)
                            report.errorMessage = json.optString("error_message", null)
                        }
                        if (report.errorMessage != null && report.timestamp != null) {
                            reports.add(report)
                        }
                    }
                    // The reports are ordered with ErrorReport.compareTo before the cap, so that
                    // order decides which reports are sent.
                    reports.sortWith { first, second -> first.compareTo(second) }
                    val array = JSONArray()
                    var index = 0
                    // The number of reports sent is capped at 1000. For example, 1500 reports put
                    // the first 1000 in the array, while ReportCallback still receives the full
                    // list of 1500.
                    while (index < reports.size && index < 1000) {
                        array.put(reports[index])
                        index++
                    }
                    InstrumentUtils.sendReports("error_reports", array, ReportCallback(reports, 1))
                }
            }
            9 -> if (enabled) {
                // Locking on the class and using getAndSet(true) mean that sending and scheduling
                // run only on the first enable in the process.
                synchronized(AnrReportSender::class.java) {
                    if (!CrashGuard.isCrashing(AnrReportSender::class.java)) {
                        try {
                            if (!AnrReportSender.enabled.getAndSet(true)) {
                                if (UserPreferences.isAutoLoggingEnabled()) {
                                    AnrReportSender.sendReports()
                                }
                                if (!CrashGuard.isCrashing(AnrDetector::class.java)) {
                                    try {
                                        // checkTask runs at once and then every 500 ms on the
                                        // detector's scheduler.
                                        AnrDetector.scheduler.scheduleWithFixedDelay(
                                            AnrDetector.checkTask,
                                            0L,
                                            500L,
                                            TimeUnit.MILLISECONDS
                                        )
                                    } catch (th: Throwable) {
                                        // Failures are handed to CrashGuard under the class that
                                        // threw, instead of propagating to the caller.
                                        CrashGuard.handleThrowable(AnrDetector::class.java, th)
                                    }
                                }
                            }
                        } catch (th2: Throwable) {
                            CrashGuard.handleThrowable(AnrReportSender::class.java, th2)
                        }
                    }
                }
            }
            // Runs only when auto logging is on. It hands fresh hosts of kinds 7, 8 and 9 to
            // FeatureToggles.check, each paired with its own crash, error or ANR report flag.
            26 -> if (enabled && UserPreferences.isAutoLoggingEnabled()) {
                FeatureToggles.check(HomeSectionHost(7), FeatureToggles.Flag.CrashReport)
                FeatureToggles.check(HomeSectionHost(8), FeatureToggles.Flag.ErrorReport)
                FeatureToggles.check(HomeSectionHost(9), FeatureToggles.Flag.AnrReport)
            }
            // Skipped when CrashGuard marks AppEventsStarter as crashing. Otherwise it registers a
            // SettingsCallback before starting the asynchronous settings load.
            27 -> if (enabled && !CrashGuard.isCrashing(AppEventsStarter::class.java)) {
                try {
                    val callback = SettingsCallback()
                    AppSettingsManager.callbacks.add(callback)
                    AppSettingsManager.loadSettingsAsync()
                } catch (th: Throwable) {
                    CrashGuard.handleThrowable(AppEventsStarter::class.java, th)
                }
            }
            else -> Unit
        }
    }

    override fun onPlaybackStatsReady(eventTime: AnalyticsListener.EventTime?, playbackStats: PlaybackStats?) {
        if ((playbackStats?.totalValidJoinTimeMs ?: 0L) >= 0L && eventTime != null) {
            val localConfiguration: MediaItem.LocalConfiguration? =
                eventTime.timeline.getWindow(eventTime.windowIndex, Timeline.Window()).mediaItem.localConfiguration
        }
    }

    /**
     * The value must be an Item; a null or any other type throws on the cast.
     */
    override fun apply(value: Any?): Any? = (value as Item).unwrap()

    /**
     * Kind 0 delegates to the one-span rule and kind 1 to the alternate full-width rule. All other
     * kinds use the full-width rule.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = when (kind) {
        0 -> NewReleasesAdapter.spanSizeOne(totalSpanCount, position, itemCount)
        1 -> NewReleasesAdapter.spanSizeFullAlt(totalSpanCount, position, itemCount)
        else -> NewReleasesAdapter.spanSizeFull(totalSpanCount, position, itemCount)
    }

    /**
     * Kind 3 builds from AbtRegistrar and kind 6 from FirebaseDynamicLinkRegistrar. Every other
     * kind builds from FirebaseInstallationsRegistrar.
     */
    override fun create(container: DependencyContainer): Any? = when (kind) {
        3 -> AbtRegistrar.a(container)
        6 -> FirebaseDynamicLinkRegistrar.a(container)
        else -> FirebaseInstallationsRegistrar.a(container)
    }

    override fun onLogEvent(event: LogEvent?) = Unit

    /**
     * Returns true for every kind, so the splash screen stays up for as long as this condition is
     * installed.
     */
    override fun shouldKeepOnScreen(): Boolean = true
}
