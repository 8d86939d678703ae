/*
 * Builds the pieces of a flipping notification: broadcast PendingIntents for its actions, a
 * background update of its collapsed and expanded RemoteViews, and image loading with a time
 * limit. All members sit in a companion object, so they are called without an instance.
 */
package com.elsator.android.views.homeFragment

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.widget.RemoteViews
import com.elsator.android.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

abstract class SlidingNotifications {

    companion object SlidingNotificationHelper {

        fun createActionIntent(context: Context, action: String): PendingIntent {
            val intent = Intent(context, NotificationActionReceiver::class.java).apply {
                setAction(action)
            }
            // The request code is the action's hash, so each action string maps to its own
            // PendingIntent. FLAG_UPDATE_CURRENT makes a repeated action reuse and update the
            // existing one, and FLAG_IMMUTABLE stops other apps from filling in the intent.
            return PendingIntent.getBroadcast(
                context, action.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        fun updateSliderNotification(context: Context) {
            try {
                val collapsedView = RemoteViews(context.packageName, R.layout.notification_view_flipper_collapsed)
                        val expandedView = RemoteViews(context.packageName, R.layout.notification_view_flipper_expanded)
                        // The update runs on GlobalScope, so it is tied to no lifecycle. The
                        // surrounding try covers only building the views, not failures inside
                        // update().
                        GlobalScope.launch {
                            SlidingNotificationUpdater(context, expandedView, collapsedView).update()
                        }

            } catch (error: Exception) {
                Log.d("SlidingNotification", "Error in updateSliderNotification", error)
            }
        }

        suspend fun loadBitmap(context: Context, url: String): Bitmap? {
            return try {
                // Returns null instead of throwing when loading takes over 30000 ms or fails, so
                // callers must handle a missing bitmap.
                withTimeout(30000) {
                    NotificationImageLoader(context, url).load()
                }
            } catch (error: TimeoutCancellationException) {
                Log.d("SlidingNotification", "Timeout loading bitmap from URL: $url", error)
                null
            } catch (e: Exception) {
                Log.d("SlidingNotification", "Exception loading bitmap from URL: $url", e)
                null
            }
        }


    }
}
