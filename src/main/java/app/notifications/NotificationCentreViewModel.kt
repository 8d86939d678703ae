/*
 * Holds the notifications loader across configuration changes and passes its results on to
 * whichever fragment is the current listener. The constructor's fragment must implement
 * NotificationCentreListener, or the cast throws. The loader is created with this view model as
 * its listener.
 */
package app.notifications

import com.elsator.android.data.model.NotificationCentreApiResponse
import app.container.BaseFragment
import app.container.PingViewModel

class NotificationCentreViewModel(
  fragment: BaseFragment,
) : PingViewModel(), NotificationCentreLoader.NotificationCentreListener {
  // The fragment showing now: one recreated after a configuration change sets itself here.
  var listener: NotificationCentreLoader.NotificationCentreListener

  val loader: NotificationCentreLoader

  init {
    this.listener = fragment as NotificationCentreLoader.NotificationCentreListener
    loader = NotificationCentreLoader(this@NotificationCentreViewModel)
  }

  override fun onNotificationsLoaded(response: NotificationCentreApiResponse) {
    listener.onNotificationsLoaded(response)
  }

  override fun onNotificationsError(code: Int, message: String) {
    listener.onNotificationsError(code, message)
  }
}
