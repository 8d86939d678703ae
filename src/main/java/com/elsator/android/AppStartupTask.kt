package com.elsator.android

import android.app.NotificationManager
import android.content.Context
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler
import analytics4.RemoteConfigHelper
import app.setup.NetworkConnectivityListener
import app.preferences.SharedPrefsHelper
import app.analytics2.AppUtils2
import android.util.Log
import com.google.firebase.FirebaseApp
import com.google.firebase.perf.FirebasePerformance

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
        val performanceInstance = FirebasePerformance.getInstance()
        // A missing remote config value falls back to false, so monitoring stays off by default.
        val enablePerformanceMonitoring = RemoteConfigHelper.getBoolean("enable_performance_monitoring")
        synchronized(performanceInstance) {
            // Performance monitoring can only be configured once the Firebase app exists
            try {
                FirebaseApp.getInstance()
            } catch (e: IllegalStateException) {
                return
            }
            // A permanent disable in the Firebase config wins over the remote flag; the setter
            // leaves collection off in that case.
            performanceInstance.isPerformanceCollectionEnabled = enablePerformanceMonitoring
            if (enablePerformanceMonitoring) {
                Log.i("FirebasePerformance", "Firebase Performance is Enabled")
            } else {
                Log.i("FirebasePerformance", "Firebase Performance is Disabled")
            }
        }
    }
}
