/*
 * Passes a non-blank short link from the API response to callback. Otherwise it shows a toast: the
 * generic error for a blank or missing link, or the failure message when the call fails.
 */
package app.container

import app.analytics2.AppUtils2
import auth.ApiCallback
import com.elsator.android.R
import com.elsator.android.data.model.User
import retrofit2.Response

class ShortLinkCallback(
    private val callback: (String) -> Unit,
    private val activity: BasePaymentActivity
) : ApiCallback<Response<User>>() {

    override fun onSuccess(response: Response<User>) {
        val shortLink = response.body()?.shortLink

        if (AppUtils2.isNotBlank(shortLink)) {
            callback(shortLink!!)
        } else {
            activity.showToast(activity.getString(R.string.something_went_wrong), 0)
        }
    }

    override fun onFailure(code: Int, message: String) {
        activity.showToast(message, 0)
    }
}
