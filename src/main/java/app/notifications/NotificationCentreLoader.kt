/*
 * Requests one page of notifications through the API service inherited from BaseViewModel. The
 * request runs on the IO scheduler and delivers its result on the main thread to
 * NotificationCentreCallback, which reports back to listener. When offline, it reports
 * CONNECTION_OFF to the listener at once and makes no API call. Each subscription is added to
 * mAppDisposable.
 */
package app.notifications

import androidx.compose.runtime.internal.StabilityInferred
import com.elsator.android.data.model.NotificationCentreApiResponse
import app.container.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.serverconfig.ErrorCode
import app.network3.NetworkUtils

@StabilityInferred(parameters = 0)
class NotificationCentreLoader(
  val listener: NotificationCentreViewModel,
) : BaseViewModel() {
  /**
   * Implemented by both the view model and the fragment, so the view model can pass loader results
   * on unchanged.
   */
  interface NotificationCentreListener {
    fun onNotificationsLoaded(notificationCentreResponse: NotificationCentreApiResponse)

    fun onNotificationsError(
      code: Int,
      message: String,
    )
  }

  fun loadPage(
    page: Int,
    refresh: Boolean? = false,
  ) {
    if (NetworkUtils.isConnected(mContext)) {
      val params: HashMap<String, String> = HashMap()
      // mLanguage must be set before loading; a null value throws here.
      params["lang"] = mLanguage!!
      params["page"] = page.toString()
      // refresh defaults to false and is sent as "false"; a null argument is sent as "null".
      params["refresh"] = refresh.toString()
      mAppDisposable.add(mApiService.getNotifications(params)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeWith(NotificationCentreCallback(this)))
    } else {
      listener.onNotificationsError(ErrorCode.CONNECTION_OFF.code, ErrorCode.CONNECTION_OFF.message)
    }
  }
}
