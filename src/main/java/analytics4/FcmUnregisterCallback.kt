/*
 * Clears the global fcm_registered flag after a successful unregister response and logs the code.
 * An error only logs its code, and no per-user keys are touched.
 */
package analytics4

import app.analytics2.LogHelper
import app.preferences.SharedPrefsHelper
import auth.ApiCallback
import retrofit2.Response

class FcmUnregisterCallback : ApiCallback<Response<String>>() {
    override fun onSuccess(response: Response<String>) {
        if (response.isSuccessful) {
            SharedPrefsHelper.putBooleanValue("fcm_registered", false)
            LogHelper.logMessage(AuthHelper.LOG_TAG, "Call unregister FCM response - " + response.code())
        }
    }

    override fun onError(code: Int, message: String) {
        LogHelper.logMessage(AuthHelper.LOG_TAG, "Call unregister FCM error - $code")
    }
}
