/*
 * Receives the setup result from the install referrer client. On OK it reads the referrer through
 * InstallReferrerJob in a new coroutine on Dispatchers.IO, keeping that work off the calling
 * thread. For the two failure codes it only logs a status event.
 */
package app.main

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import analytics4.AnalyticsLogger
import com.elsator.android.views.mainActivity.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InstallReferrerListener(
    private val client: InstallReferrerClient,
    private val activity: MainActivity
) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // Any other response code, such as DEVELOPER_ERROR, matches no branch, so it is neither
        // logged nor followed by endConnection here.
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                CoroutineScope(Dispatchers.IO)
                    .launch {
                        InstallReferrerJob(client, activity).run()
                    }
            }

            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                AnalyticsLogger.createEvent("install_referrer").putParam("status", "feature_not_supported").send()
            }

            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                AnalyticsLogger.createEvent("install_referrer").putParam("status", "service_unavailable").send()
            }
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
        // Not implemented
    }
}
