/*
 * Turns the notifications API result into calls on the loader's listener, which is the view model.
 * A non-null body is passed on as loaded, a null body is reported as a NO_CONTENT error, and API
 * errors pass through with their code and message.
 */
package app.notifications

import auth.ApiCallback
import com.elsator.android.data.model.NotificationCentreApiResponse
import retrofit2.Response
import app.serverconfig.ErrorCode

class NotificationCentreCallback(
  private val loader: NotificationCentreLoader,
) : ApiCallback<Response<NotificationCentreApiResponse>>() {
  public override fun onError(code: Int, message: String) {
    loader.listener.onNotificationsError(code, message)
  }

  public override fun onSuccess(t: Response<NotificationCentreApiResponse>) {
    if (t.body() != null) {
      loader.listener.onNotificationsLoaded(t.body()!!)
    } else {
      loader.listener.onNotificationsError(ErrorCode.NO_CONTENT.code, ErrorCode.NO_CONTENT.message)
    }
  }
}
