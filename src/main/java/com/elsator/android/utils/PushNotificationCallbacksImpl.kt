/*
 * Base for WebEngage push callbacks that answers every notification action click with true.
 */
package com.elsator.android.utils

import android.content.Context
import com.webengage.sdk.android.actions.render.PushNotificationData
import com.webengage.sdk.android.callbacks.PushNotificationCallbacks

abstract class PushNotificationCallbacksImpl : PushNotificationCallbacks {
    /**
     * Ignores context, data and action entirely.
     */
    override fun onPushNotificationActionClicked(
        context: Context?,
        data: PushNotificationData?,
        action: String?
    ): Boolean {
        return true
    }
}
