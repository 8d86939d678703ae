/*
 * Reads the install referrer once and logs whether it was found. When a non-blank referrer exists,
 * it sets a preference flag, posts a TaskRunnable to the main looper and runs
 * InstallReferrerCoroutine on the main dispatcher. The client connection is closed on both the
 * found and the not-found paths.
 */
package app.main

import android.os.Handler
import android.os.RemoteException
import analytics4.AnalyticsLogger
import app.analytics2.AppUtils2
import app.preferences.SharedPrefsHelper
import app.series.TaskRunnable
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.ReferrerDetails
import com.elsator.android.views.mainActivity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InstallReferrerJob(
    private val client: InstallReferrerClient,
    private val activity: MainActivity
) {
    suspend fun run() {
        val startTs = System.currentTimeMillis()
        var response: ReferrerDetails? = null
        try {
            response = client.installReferrer
            val endTs = System.currentTimeMillis()
        } catch (e: RemoteException) {
            val event = AnalyticsLogger.createEvent("install_referrer")
            event.putParam("status", "install_referrer_not_found")
            event.putParam("error_message", e.message)
            event.send()
        }
        val referrerUrl = response?.installReferrer
        if (AppUtils2.isNotBlank(referrerUrl)) {
            SharedPrefsHelper.putBooleanValue(
                "check_install_referrer_data",
                true
            )
            // As a statement on a local val, this !! smart-casts referrerUrl to non-null for the
            // lines that follow.
            referrerUrl!!
            try {
                val task = TaskRunnable(referrerUrl, activity, 27)
                Handler(activity.mainLooper).post(task)
            } catch (e: Exception) {
            }
            AnalyticsLogger.createEvent("install_referrer").apply {
                putParam("status", "install_referrer_found")
                putParam("referrer", referrerUrl)
                send()
            }
            // InstallReferrerListener runs this job on Dispatchers.IO, so this switch is what puts
            // InstallReferrerCoroutine on the main thread.
            withContext(Dispatchers.Main) {
                InstallReferrerCoroutine(activity, referrerUrl).run()
            }
        }
        client.endConnection()
    }
}
