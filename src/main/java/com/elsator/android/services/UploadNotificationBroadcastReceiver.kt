/*
 * Turns any broadcast that carries a non-empty action into a cancel request for UploadService,
 * sent as the "action_cancel_upload" action; the action's actual value is not checked.
 */
package com.elsator.android.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat

class UploadNotificationBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        intent.action.isNullOrEmpty().let { isActionEmpty ->
            if (!isActionEmpty) {
                val newIntent = Intent(context, UploadService::class.java).apply {
                    action = "action_cancel_upload"
                }
                // From API 26 (O), a started service is launched with startForegroundService, and
                // the service must then call startForeground soon after.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ContextCompat.startForegroundService(context, newIntent)
                } else {
                    context.startService(newIntent)
                }
            }
        }
    }
}
