/*
 * Loads a notification's icon through Glide, attaching a NotificationImageListener built from the
 * same inputs. On any exception it logs the failure and shows the notification without an image.
 * The Ref holders are mutable boxes, so iconUrl and the two flags are shared by reference among
 * the caller, this loader and the listener.
 */
package com.elsator.android.messaging

import android.content.Context
import app.analytics2.LogHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.elsator.android.R
import kotlin.jvm.internal.Ref
import notification.NotificationImageListener
import text.StringUtils

internal class NotificationImageLoader(
    private val context: Context,
    private val iconUrl: Ref.ObjectRef<String>,
    private val service: MyFirebaseMessagingService,
    private val meta: String,
    private val data: Map<String, String>,
    private val isIconAvailable: Boolean,
    private val isSeriesIdAvailable: Ref.BooleanRef,
    private val showLargeIcon: Ref.BooleanRef,
) {

    fun load() {
        try {
            Glide.with(context).k().load(iconUrl.element)
                .w(120000)
                .f(R.drawable.ic_notification_logo_with_bg)
                .B(
                    NotificationImageListener(
                        isIconAvailable, service, context, iconUrl, meta, data, isSeriesIdAvailable, showLargeIcon
                    )
                ).M().get()
        } catch (e: Exception) {
            e.printStackTrace()
            val extras = mutableMapOf<String, String>()
            if (e is GlideException) {
                val glideExcep = e as GlideException
                if (glideExcep.g().isNotEmpty()) {
                    // c starts at 1 and advances only for non-null entries, so the keys are
                    // numbered without gaps. Each value falls back from message to
                    // localizedMessage to toString().
                    var c = 1
                    for (error in glideExcep.g()) {
                        if (error != null) {
                            extras.put(
                                StringUtils.prefixed(c++, "glide_exception_msg_"),
                                error.message ?: error.localizedMessage ?: error.toString()
                            )
                        }
                    }
                }
            }
            // In the map plus, extras comes second, so an extras key equal to meta would win.
            // data["series_id"] is null when the payload lacks that key.
            MyFirebaseMessagingService.logImageLoadFailure(
                context, e, iconUrl.element,
                mapOf("meta" to meta) + extras,
                data["series_id"]
            )
            // This runs for every failure, after logging, with null passed where an image would
            // go.
            service.showNotification(data, null, false)
            LogHelper.logMessage("MyFirebaseMsgService", "step 2")
        }
    }
}
