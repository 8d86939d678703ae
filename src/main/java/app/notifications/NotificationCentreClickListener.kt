package app.notifications

import android.view.View
import analytics4.AnalyticsLogger

// Action 0 closes the screen; any other action scrolls the list back to the top.
class NotificationCentreClickListener(
    private val fragment: NotificationCentreFragment,
    private val action: Int,
  ) : View.OnClickListener {
    override fun onClick(view: View) {
      // The fragment passes 0 for the toolbar back button and 1 for the scroll-back button.
      when (action) {
          0 -> fragment.closeFragment()
          else -> {
            AnalyticsLogger.createEvent("notification_centre_actions").putParam("status", "scrollback-clicked").send()
            // The app bar is expanded and the button hidden so both match the list being back at
            // position 0.
            fragment.binding.rcvAll.smoothScrollToPosition(0)
            fragment.binding.appBar.setExpanded(true)
            fragment.binding.scrollBack.hide()
          }
        }
    }
  }
