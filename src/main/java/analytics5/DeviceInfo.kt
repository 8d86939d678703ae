/*
 * Reads the app's version code and the device's Android ID through the application from
 * ChatSdkState. Both return null when no application is available. If the lookup throws, the
 * exception is logged to Analytics and null is returned.
 */
package analytics5

import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import app.analytics3.Analytics

object DeviceInfo {

    fun getAppVersionCode(): String? = ChatSdkState.application?.run {
        try {
            // On API 28 and up it uses longVersionCode; below that, the int versionCode is widened
            // to Long, so either way the caller gets a decimal string.
            val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageManager.getPackageInfo(packageName, 0).longVersionCode
            } else {
                packageManager.getPackageInfo(packageName, 0).versionCode.toLong()
            }
            packageInfo.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            Analytics.logException(e)
            null
        }
    }

    fun getAndroidId(): String? = ChatSdkState.application?.run {
        try {
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Throwable) {
            Analytics.logException(e)
            null
        }
    }

}
