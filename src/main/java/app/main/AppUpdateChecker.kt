/*
 * Decides whether to show the in-app update dialog, using a skip date kept in shared preferences
 * in dd-MM-yyyy form. With no stored date, the dialog gets the standard update callback. With a
 * stored date, the dialog shows only on that same calendar day, with the reminder callback.
 */
package app.main

import app.analytics2.AppUtils2
import app.analytics2.DateUtils2
import app.preferences.AppPrefs
import app.preferences.SharedPrefsHelper
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.elsator.android.views.mainActivity.MainActivity
import ui.AppUpdateDialog
import java.text.SimpleDateFormat
import java.util.Date

class AppUpdateChecker(val activity: MainActivity) {
    fun showUpdateDialog(info: AppUpdateInfo, requestCode: Int) {
        if (activity.isFinishing) return
        val fmt = SimpleDateFormat("dd-MM-yyyy")
        val lastSkippedDate =
            SharedPrefsHelper.getStringValue("app_update_skip_shown", "")!!
        val today = fmt.format(Date())
        // Today's date is written through setLastRatingPopupShown on every call that passes the
        // finishing check, whether or not a dialog is then shown.
        AppPrefs.setLastRatingPopupShown(today)
        if (AppUtils2.isBlank(lastSkippedDate)) {
            AppUpdateDialog(
                activity,
                AppUpdateDialogCallback(activity, info, requestCode)
            ).show()
        } else {
            val parsedDate = fmt.parse(lastSkippedDate)
            if (DateUtils2.isSameDay(Date(), parsedDate)) {
                AppUpdateDialog(
                    activity,
                    AppUpdateReminderCallback(activity, info, requestCode)
                ).show()
            }
        }
    }
}
