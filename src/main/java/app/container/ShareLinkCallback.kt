/*
 * Handles the API response carrying a short link used for sharing. If the link is not blank, it is
 * written onto target and a ShareContentTask for target and medium is stored in
 * activity.shareManager, with a ShareDialogCallback to handle its result. A blank or missing link
 * shows the generic error toast, and a failed call shows the message passed to onFailure.
 */
package app.container

import app.analytics2.AppUtils2
import analytics4.ShareContentTask
import auth.ApiCallback
import com.elsator.android.R
import com.elsator.android.data.model.Answer
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.data.model.VideoContentUnitActivity
import retrofit2.Response

class ShareLinkCallback(
    private val target: Any,
    private val activity: BasePaymentActivity,
    private val medium: String
) : ApiCallback<Response<User>>() {

    override fun onSuccess(response: Response<User>) {
        val shortLink = response.body()?.shortLink

        val isCreateSuccess = AppUtils2.isNotBlank(shortLink)
        if (isCreateSuccess) {
            // VideoContentUnitActivity keeps the link as seriesShortLink and the other listed
            // types as shortLink. A target of any other type is not changed but is still handed to
            // ShareContentTask.
            when(target) {
                is Series -> target.shortLink = shortLink
                is VideoContentUnit -> target.shortLink = shortLink
                is VideoContentUnitActivity -> target.seriesShortLink = shortLink
                is Category -> target.shortLink = shortLink
                is User -> target.shortLink = shortLink
                is Answer -> target.shortLink = shortLink
            }

            activity.shareManager = ShareContentTask(
                activity,
                target,
                ShareDialogCallback(activity),
                medium
            )
        } else {
            activity.showToast(activity.getString(R.string.something_went_wrong), 0)
        }
    }

    override fun onFailure(code: Int, message: String) {
        activity.showToast(message, 0)
    }
}
