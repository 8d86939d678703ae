/*
 * Stand-in for the WebEngage SDK's push-notification data (see WebEngage.java): the app reads none
 * of its members.
 */
package com.webengage.sdk.android.actions.render;

public class PushNotificationData {
}
