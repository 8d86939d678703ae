/*
 * Clears the stored install referrer data to an empty string whenever onSuccess runs, without
 * checking the HTTP status; onError does nothing, so the stored value is kept.
 */
package app.main

import auth.ApiCallback
import app.preferences.AppPrefs
import com.elsator.android.data.model.BasicResponse
import retrofit2.Response

class InstallReferrerCallback : ApiCallback<Response<BasicResponse>>() {
    override fun onError(
            code: Int,
            message: String
    ) {
    }

    override fun onSuccess(
            t: Response<BasicResponse>
    ) {
        AppPrefs.putStringValue("install_referrer_data", "")
    }
}
