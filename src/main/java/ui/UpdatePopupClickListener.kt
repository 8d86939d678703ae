/*
 * Handles taps on the update popup's buttons. Each tap records an analytics event with the
 * installed version. The tap then either closes the popup, or disables the update button and asks
 * the activity's update listener to resume the update flow.
 */
package ui

import android.view.View
import analytics4.AnalyticsLogger
import com.elsator.android.views.UpdatePopupActivity

// type 0 skips the update, any other type starts it
class UpdatePopupClickListener(private val activity: UpdatePopupActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The app's own package info supplies version_code and version_name for every event below.
        val packageInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
        when (type) {
            0 -> {
                val event = AnalyticsLogger.event("elsator_app_update")
                event.addProperty("status", "skip_update_clicked")
                event.addProperty("version_code", packageInfo.versionCode)
                event.addProperty("version_name", packageInfo.versionName ?: "")
                event.send()
                activity.finish()
            }
            else -> {

                // The button is disabled and isUpdating is set before the update starts, so
                // repeated taps cannot start it twice. If updateListener is null, nothing starts
                // and the button stays disabled.
                activity.binding.updateNowBtn.isEnabled = false
                activity.binding.updateNowBtn.isClickable = false
                activity.isUpdating = true
                // When updateConfig is null, neither flag counts as set, so the skippable path
                // runs with resumeUpdate(0). If either flag is true, resumeUpdate(1) is called.
                if (activity.updateConfig?.forceUpdate == true || activity.updateConfig?.immediate == true) {
                    //forceUpdate
                    val event = AnalyticsLogger.event("elsator_app_update")
                    event.addProperty("status", "force_update_clicked")
                    event.addProperty("version_code", packageInfo.versionCode)
                    event.addProperty("version_name", packageInfo.versionName ?: "")
                    event.send()

                    activity.updateListener?.resumeUpdate(1)
                }else{
                    //skippableUpdate
                    val event = AnalyticsLogger.event("elsator_app_update")
                    event.addProperty("status", "skippable_update_clicked")
                    event.addProperty("version_code", packageInfo.versionCode)
                    event.addProperty("version_name", packageInfo.versionName ?: "")
                    event.send()
                    activity.updateListener?.resumeUpdate(0)
                }
            }
        }
    }
}
