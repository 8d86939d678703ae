/*
 * Serializable pair of a nullable push token and a nullable notifications-enabled flag.
 */
package app.chat.sdk

import java.io.Serializable

data class ChatSdkNotificationsData(
    val token: String?,
    val notificationEnabled: Boolean?
) : Serializable
