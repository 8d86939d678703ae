/*
 * Receives the paging, item-click and scroll-toggle callbacks from the notification list's
 * PagedAdapter and acts on the owning fragment. A page request goes to the view model's loader. A
 * click on a NotificationCentre item, only while hosted in MainActivity, logs an analytics event,
 * opens the item's uri as a deep link and marks the row read. A toggle shows or hides the
 * scroll-back button.
 */
package app.notifications

import analytics4.AnalyticsLogger
import android.content.Intent
import android.net.Uri
import com.elsator.android.data.model.NotificationCentre
import com.elsator.android.views.commonAdapter.PagedAdapter
import com.elsator.android.views.mainActivity.MainActivity

class NotificationAdapterListener(
  private val fragment: NotificationCentreFragment,
) : PagedAdapter.PagingCallback {
  override fun onItemSelected(page: Int) {
    // Skipped while the view model is still null, which is the case before onViewCreated.
    fragment.viewModel?.let { it.loader.loadPage(page) }
  }

  override fun onItemAction(position: Int, item: Any) {
    if (fragment.activity is MainActivity && item is NotificationCentre) {
      AnalyticsLogger.event("notification_centre_actions").apply {
          putParam("status", "item-clicked")
          putParam("uri", item.uri)
          putParam("type", item.type)
          putParam("notification_id", item.notification_id)
          send()
        }
      if (item.uri != null) {
        val intent = Intent()
        intent.data = Uri.parse(item.uri)
        (fragment.activity as MainActivity).handleDeepLink(intent, "notification")
      }
      fragment.adapter?.apply {
          // Reads the adapter's item at the position again, so only NotificationCentre rows are
          // marked read and redrawn.
          val selected = items[position]
          if (selected is NotificationCentre) {
            selected.isRead = true
            notifyItemChanged(position)
          }
        }
    }
  }

  override fun onToggle(show: Boolean) {
    if (show) fragment.binding.scrollBack.show() else fragment.binding.scrollBack.hide()
  }
}
