package app.main

import com.elsator.android.data.model.InstallReferrerBody
import com.elsator.android.views.mainActivity.MainActivity

/**
 * Nothing is sent on construction. run() must be called, and it does nothing while the activity
 * has no view model.
 */
internal class InstallReferrerCoroutine(val activity: MainActivity, val installReferrerLink: String) {

    // Sends the install referrer to the backend through the activity's view model, if present
    fun run() {
        activity.viewModel?.let {
            val installReferrerData = InstallReferrerBody(installReferrerLink)
            it.setInstallReferrer(installReferrerData)
        }
    }
}
