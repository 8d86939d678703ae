/*
 * Shared log tag and trace attribute keys for the performance monitors.
 */
package com.elsator.android.firebaseperf

object FirebasePerformanceConstants {
    const val TAG = "FirebasePerformance"

    const val API_STATUS = "api_status"
    const val TAB = "tab"
}
