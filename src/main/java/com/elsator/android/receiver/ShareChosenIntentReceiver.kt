/*
 * Handles the callback after the user picks a target in a share chooser. It reads the chosen app's
 * package and the share's metadata extras, and logs them as analytics events. Each missing extra
 * falls back to an empty string, or to -1 for the id, so events are always sent with every
 * parameter present.
 */
package com.elsator.android.receiver

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import analytics4.AnalyticsLogger

class ShareChosenIntentReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {

        //This should be kept null safe. We can crash here.
        val recipientName: String = try {
            // If there are no extras, or the chosen-component extra is not a ComponentName, the
            // exception is caught and the recipient is recorded as an empty string.
            val clickedComponent = intent.extras!!
                .get(Intent.EXTRA_CHOSEN_COMPONENT) as ComponentName
            clickedComponent?.packageName ?: ""
        } catch (error: Exception) {
            error.printStackTrace()
            ""
        }
        val type =
            intent.getExtras()?.takeIf { it.containsKey("type") }?.getString("type") ?: ""
        val isAppShare =
            intent.getExtras()?.containsKey("app_share") == true
        // The id is read only when the key exists. getIntExtra still returns -1 if the stored
        // value is not an Int.
        val referId =
            if (intent.getExtras()
                    ?.containsKey("id") == true
            ) intent.getIntExtra(
                "id",
                -1
            ) else -1
        val slug =
            intent.getExtras()?.takeIf { it.containsKey("slug") }?.getString("slug") ?: ""
        val title =
            intent.getExtras()?.takeIf { it.containsKey("title") }?.getString("title") ?: ""
        val sourceScreen =
            intent.getExtras()?.takeIf { it.containsKey("source_screen") }
                ?.getString("source_screen") ?: ""
        val sourceSection =
            intent.getExtras()?.takeIf { it.containsKey("source_section") }
                ?.getString("source_section") ?: ""
        val callerUserId =
            if (intent.getExtras()?.containsKey("referrer") == true) intent.getStringExtra("referrer") ?: ""
            else ""
        // App shares send an extra invite event before the general share event, and both carry the
        // chosen package.
        if (isAppShare) {
            AnalyticsLogger.createEvent("invite_options_popup_clicked").putParam("invite_medium", recipientName).send()
        }

        // The package name and the id are chained onto one putParam call. Nothing is sent until
        // send() is called on the last line.
        val event = AnalyticsLogger.createEvent("share_popup_medium_clicked")
        event.putParam("package_type", recipientName).putParam("id", referId)
        event.putParam("title", title)
        event.putParam("slug", slug)
        event.putParam("type", type)
        event.putParam("referrer", callerUserId)
        event.putParam("source_screen", sourceScreen).putParam("source_section", sourceSection).send()
    }
}
