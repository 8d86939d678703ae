package com.elsator.android

import android.app.NotificationManager
import android.content.Context
import app.ext.f
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler
import analytics4.RemoteConfigHelper
import app.setup.NetworkConnectivityListener
import app.preferences.SharedPrefsHelper
import app.analytics2.AppUtils2
import x7.b
import z7.c_2

class AppStartupTask(private val application: ElsatorApplication) {

    suspend fun run() {
        val notificationManager =
            application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationPermission: Boolean = notificationManager.areNotificationsEnabled()
        // Stored as the string "true" or "false", not as a Boolean.
        application.notificationsEnabled = if (notificationPermission) "true" else "false"
        // Failures here are only logged, so the performance setup below still runs.
        try {
            TransferNetworkLossHandler.getInstance(application.applicationContext)
            SharedPrefsHelper.putStringValue("network_operator_name", AppUtils2.getCarrierNames(application))
            NetworkConnectivityListener()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val performanceInstance = b.a()
        // A missing remote config or a null result falls back to false, so monitoring stays off by
        // default.
        val enablePerformanceMonitoring = RemoteConfigHelper.remoteConfig
            ?.c("enable_performance_monitoring") ?: false
        synchronized(performanceInstance) {
            // Performance monitoring can only be configured once the Firebase app exists
            try {
                f.d()
            } catch (e: IllegalStateException) {
                // Returning inside synchronized ends run() entirely, leaving "isEnabled"
                // unwritten.
                return
            }

            // A permanent disable wins over the remote flag.
            if (performanceInstance.b_3.g()) {
                b.d.f("Firebase Performance is permanently disabled")
                return
            }
            if (!performanceInstance.b_3.g()) {
                c_2.d()
                performanceInstance.b_3.c.g("isEnabled", enablePerformanceMonitoring == true)
            }
            performanceInstance.c = enablePerformanceMonitoring
            if (enablePerformanceMonitoring == true) {
                b.d.f("Firebase Performance is Enabled")
            } else if (performanceInstance.c == false) {
                b.d.f("Firebase Performance is Disabled")
            }

        }
    }
}
