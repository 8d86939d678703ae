/*
 * Serializable cached push token, notifications-enabled flag and sync flag, all nullable.
 */
package app.chat.sdk

import java.io.Serializable

data class FCMNotificationCache(
    val token: String?,
    val notificationsEnabled: Boolean?,
    val isSynced: Boolean?
) : Serializable
