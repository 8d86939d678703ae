/*
 * Records in preferences that FCM registration succeeded. It writes a per-user flag keyed by the
 * user id plus a fixed number, and a global fcm_registered flag. Errors, unsuccessful responses
 * and empty or null user ids write nothing.
 */
package analytics4

import app.preferences.SharedPrefsHelper
import auth.ApiCallback
import com.elsator.android.data.model.BasicResponse
import retrofit2.Response

class FcmRegisterCallback(private val userId: String?) : ApiCallback<Response<BasicResponse>>() {
    override fun onSuccess(response: Response<BasicResponse>) {
        if (response.isSuccessful && userId != null && userId.isNotEmpty()) {
            val key = "fcm_registered_user" + userId + "260011329"
            SharedPrefsHelper.putBooleanValue(key, true)
            SharedPrefsHelper.putBooleanValue("fcm_registered", true)
        }
    }

    override fun onError(code: Int, message: String) {
    }
}
