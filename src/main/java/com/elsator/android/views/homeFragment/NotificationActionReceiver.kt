/*
 * Moves through the items of the shared AppUtils2.pendingNotification when a notification button
 * is pressed. It stores the new index back on that shared object and then asks
 * SlidingNotifications to redraw the slider.
 */
package com.elsator.android.views.homeFragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import app.analytics2.AppUtils2

@StabilityInferred(parameters = 0)
class NotificationActionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent != null && intent.action != null) {
            val intentAction = intent.action
            // With no pending notification, both index and size count as 0.
            var index = AppUtils2.pendingNotification?.index ?: 0
            val size = AppUtils2.pendingNotification?.items?.size ?: 0
            // Wraps around: with 3 items, next from index 2 gives 3, which resets to 0, and prev
            // from 0 gives -1, which becomes 2.
            if (intentAction == "notification_action_next") {
                index++
                if (index >= size) {
                    index = 0
                }
            } else if (intentAction == "notification_action_prev") {
                index--
                if (index < 0) {
                    index = size - 1
                }
            } else {
                // Any other action starts again from the first item
                index = 0
            }

            // With no pending notification the index is not stored, but the update below still
            // runs.
            AppUtils2.pendingNotification?.index = index

            SlidingNotifications.updateSliderNotification(context)
        }
    }
}
