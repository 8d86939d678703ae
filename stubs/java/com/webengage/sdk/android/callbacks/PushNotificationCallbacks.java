/*
 * Stand-in for the WebEngage SDK's push-notification callbacks (see WebEngage.java): the one callback
 * the app's PushNotificationCallbacksImpl answers. The stand-in shows no WebEngage push, so nothing
 * calls it here.
 */
package com.webengage.sdk.android.callbacks;

import android.content.Context;

import com.webengage.sdk.android.actions.render.PushNotificationData;

public interface PushNotificationCallbacks {
    boolean onPushNotificationActionClicked(Context context, PushNotificationData data, String action);
}
