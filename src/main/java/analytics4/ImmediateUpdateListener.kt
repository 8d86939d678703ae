package analytics4

import com.google.android.play.core.appupdate.AppUpdateInfo as a_2
import com.google.android.play.core.appupdate.AppUpdateManager as b
import com.google.android.play.core.install.InstallState
import com.elsator.android.views.UpdatePopupActivity

class ImmediateUpdateListener(
    val mainActivity: UpdatePopupActivity,
    val parentActivity: UpdatePopupActivity
) : b5.a_2<InstallState> {

    var appUpdateManager: b? = null
    var updateInfo: a_2? = null
    var updateType: Int = 1

    override fun a(state: InstallState) {
        if (state.a() == 11) {
            appUpdateManager?.d(this)
            parentActivity.showRestartDialog()
        }
    }

    fun resumeUpdate(updateType: Int) {
        // The type is kept even when no update info is stored and nothing is launched.
        this.updateType = updateType
        val uInfo = updateInfo
        if (uInfo != null) {
            appUpdateManager?.c()?.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.b == 11) {
                    parentActivity.showRestartDialog()
                } else {
                    // This relaunches with the info stored earlier, not the freshly fetched info.
                    appUpdateManager?.f(
                        uInfo,
                        updateType,
                        parentActivity,
                        500
                    )
                }
            }
        }
    }
}
