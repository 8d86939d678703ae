/*
 * Keeps the latest push token and notification flag in ChatSdkState.chatSdkImpl and sends them to
 * the chat backend when possible. updateToken decides whether to only store the token as unsynced,
 * do nothing, or start a background request. After that request it stores the token again with
 * isSynced true. cacheToken logs every store as an analytics event, so a later updateToken call
 * can compare against what was last stored.
 */
package app.chatsdk.permissions

import analytics5.ChatSdkState
import analytics5.DeviceInfo
import api.model.FCMTokenRequestBody
import app.analytics3.Analytics
import app.analytics3.AnalyticsLogParams
import app.chat.sdk.ChatSdkNotificationsData
import app.api.ChatApi
import app.chat.sdk.FCMNotificationCache
import app.prefs.PrefsStore
import com.zomato.commons.network.retrofit.RetrofitHelper
import java.util.UUID
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * FcmTokenCache
 *
 * Caches the latest FCM push-notification token so it can be synced to the
 * backend when the user is ready (i.e. authenticated and active).
 */
internal object FcmTokenCache {

    /**
     * Sending needs both this flag and a non-empty access token; while either is missing,
     * updateToken only stores tokens as unsynced.
     */
    var ready = false

    /**
     * Created on first use, which is the first update that actually sends a request.
     */
    private val userService by lazy { RetrofitHelper.createService(ChatApi::class.java, "CHAT") }

    /**
     * Logs isOn and isSynced as "true"/"false" strings (null counts as false), then replaces the
     * shared entry that updateToken reads as the previous state.
     */
    fun cacheToken(cachedToken: FCMNotificationCache) {
        val detailedEvent = Analytics.createDetailedEvent().apply {
            eventName2 = "FCM_TOKEN_CACHED"
            metadata2 = AnalyticsLogParams().toMap(hashMapOf(
                "isOn" to (cachedToken.notificationsEnabled == true).toString(),
                "isSynced" to (cachedToken.isSynced == true).toString()
            ))
        }
        Analytics.Instance.logDetailedEvent(
            "one_support_events",
            detailedEvent
        )
        ChatSdkState.chatSdkImpl = cachedToken
    }

    fun updateToken(chatSdkNotificationsData: ChatSdkNotificationsData) {
        val isNotificationEnabled = chatSdkNotificationsData.notificationEnabled
        // Storing with isSynced false here makes sure a later ready call with the same token still
        // sends it, because the early-return check below needs isSynced true.
        if (ChatSdkState.accessToken.isEmpty() || !ready || isNotificationEnabled == false) {
            cacheToken(
                FCMNotificationCache(
                    chatSdkNotificationsData.token,
                    isNotificationEnabled == true,
                    false
                )
            )
            return
        }

        val cachedToken = ChatSdkState.chatSdkImpl

        val isFcmToken = chatSdkNotificationsData.token
        // True only for a non-blank token that differs from the stored one: stored "a" and new "b"
        // gives true, while a new null or "a" gives false.
        val updatedToken = !isFcmToken.isNullOrBlank() && isFcmToken != (cachedToken?.token)

        // Returns only when the token is unchanged and the cached entry is already synced with the
        // same notification flag.
        if (!updatedToken && (updatedToken || cachedToken?.isSynced == true && cachedToken.notificationsEnabled == (isNotificationEnabled == true))) return

        // if token is not cached or is different

        CoroutineScope(Dispatchers.IO + FcmSyncExceptionHandler(CoroutineExceptionHandler)).launch {
            // Uses the Android id if there is one, else the stored "uuid" preference if it is not
            // blank, else a new random UUID made for this request.
            val uuid = DeviceInfo.getAndroidId() ?: run {
                val persistedId = PrefsStore.getString("uuid", "")
                persistedId?.takeIf { it.isNotBlank() } ?: UUID.randomUUID().toString()
            }

            // A null token is sent as an empty string; push_enabled is 1 only when the flag is
            // exactly true.
            userService.ackMediaRequest(
                "user/users/push/add-token",
                FCMTokenRequestBody(
                    uuid,
                    chatSdkNotificationsData.token ?: "",
                    push_enabled = if (chatSdkNotificationsData.notificationEnabled == true) 1 else 0
                )
            )

            // When only the flag or sync state changed, the stored token stays as it was; this
            // store runs only if the request call above returns without throwing.
            val tokenToStore = if (updatedToken) isFcmToken else cachedToken?.token
            cacheToken(
                FCMNotificationCache(
                    token = tokenToStore,
                    notificationsEnabled = isNotificationEnabled == true,
                    isSynced = true
                )
            )
        }
    }
}
