/*
 * Cancels a conversation's support notifications and clears their records in preferences. Each
 * stored id whose part before "~" matches the conversation is cancelled, then removed from the
 * stored set and from its per-message key.
 */
package notification.support

import android.app.NotificationManager
import android.content.Context
import app.zalvozo.ChatSdkInit
import app.snippet2.ListUtils
import app.prefs.PrefsStore

object SupportNotificationCanceller {

    fun cancelConversationNotifications(mConversationId: String) {
        val systemService = ChatSdkInit.appContext?.getSystemService(Context.NOTIFICATION_SERVICE)
        val manager = systemService as? NotificationManager
        (PrefsStore.preferences?.getStringSet("support_notification_ids", emptySet()) ?: emptySet())
            .toMutableSet()
            .forEach {
                // Stored entries have the form "<conversationId>~<messageId>"
                val split = it.split("~")
                val conversationId = ListUtils.getOrNull(0, split)
                if (conversationId == mConversationId) {
                    // The notification id is the stored entry's hashCode; with a null app context
                    // the manager is null and only the preference cleanup runs.
                    manager?.cancel(it.hashCode())
                    // Rereads the stored set on each match so that earlier removals in this loop
                    // are kept; the loop itself walks a copy.
                    PrefsStore.putSupportNotificationIds(
                        (PrefsStore.preferences
                            ?.getStringSet("support_notification_ids", emptySet())
                            ?: emptySet()).toMutableSet().apply { remove(it) }
                    )
                    val messageId = ListUtils.getOrNull(1, split) ?: ""
                    PrefsStore.remove2(String.format("support_notify-%s-%s", conversationId, messageId))
                }
            }
    }
}
