/*
 * Waits for the current user's send-message banner TTL, then unlocks sending on the fragment's
 * view model; run suspends, so it must be called from a coroutine.
 */
package app.chat2

import app.chat.model3.DisableSendMessageBannerData
import app.chat.model3.ChatWindowConfig
import app.chat.ui2.ChatConfig
import kotlinx.coroutines.delay

internal class DelayedHideBannerAction(private val fragment: ChatFragment) {

    suspend fun run() {
        val userConfig: ChatWindowConfig? = ChatConfig.currentUser
        val disabledSendMessageBanner: DisableSendMessageBannerData? = userConfig?.disableSendMessageBannerData
        val ttl = disabledSendMessageBanner?.ttl
        // Falls back to two seconds when no TTL is configured
        val delayTime = if (userConfig != null && disabledSendMessageBanner != null && ttl != null) {
            ttl
        } else {
            2000L
        }

        // If the coroutine is cancelled during this wait, sending stays locked.
        delay(delayTime)
        // Nothing is unlocked when the view model is null.
        fragment.viewModel?.setSendLocked(false)
    }
}
