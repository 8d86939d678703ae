/*
 * Holds the chat SDK's process-wide state in a singleton: its core objects, the current chat's
 * data and where startup stands. Getters that need the app context, display metrics or Gson go
 * through chatSdk, so all of them return null until chatCore is set. saveAuthData writes auth
 * values into PrefsStore under the same keys the user getters read back. The ChatCoreData setters
 * build that object on first use, and the MQTT helpers act on MqttClientHolder.client.
 */
package analytics5

import android.app.Application
import android.util.DisplayMetrics
import com.google.gson.Gson
import app.chat.sdk.ChatSdkUserAuthData
import app.chat.sdk.FCMNotificationCache
import app.chat.sdk.StringFetcher
import app.zalvozo.ChatSdkInit
import com.zomato.commons.network.TagRegistry
import app.zalvozo.ChatStringFetcher
import app.prefs.PrefsStore
import app.mqtt.MqttClientHolder
import app.mqtt2.ChatEventListener
import app.alert.data.ColorData

object ChatSdkState {

    var chatCore: ChatStringFetcher? = null
    var chatSdkImpl: FCMNotificationCache? = null
    var mqttInitData: MqttInitData? = null
    var userStore: ColorData? = null
    var sessionStore: ColorData? = null
    /**
     * Starts out null and is created on demand by the setters below, so it stays null until one of
     * them runs.
     */
    var chatCoreData: ChatCoreData? = null

    /** Where the chat's start stands; ChatManager.init moves a started SDK from FRESH to LINKED. */
    enum class States { FRESH, LOADING, LINKED, SDK_READY, SDK_ERROR_TIMEOUT }

    /**
     * Volatile so a state written on one thread is seen at once by readers on other threads
     * without a lock.
     */
    @Volatile
    var state: States = States.FRESH

    /** The form payload token, renewed by the loader on every LINKED pass. */
    var formPayloadToken: String? = null

    /**
     * Exposes chatCore as a StringFetcher; it is null until a core is assigned.
     */
    val chatSdk: StringFetcher? get() = try { chatCore } catch (_: NullPointerException) { null }

    /**
     * These three getters return null whenever chatSdk is null, even if ChatSdkInit already has a
     * context or a Gson.
     */
    val displayMetrics: DisplayMetrics? get() = if (chatSdk != null) ChatSdkInit.appContext?.resources?.displayMetrics else null
    val application: Application? get() = if (chatSdk != null) ChatSdkInit.appContext else null
    val gson: Gson? get() = if (chatSdk != null) ChatSdkInit.gson else null

    /**
     * When nothing is stored, these getters fall back to an empty string, "You" for the name, and
     * -1 for the client id; the client id is also -1 when preferences is null.
     */
    val userProfileUrl: String get() = PrefsStore.getString("chat_sdk_user_profile_url", "")
    val accessToken: String get() = PrefsStore.getString("chat_sdk_access_token", "")
    val userId: String get() = PrefsStore.getString("chat_sdk_user_id", "")
    val userName: String get() = PrefsStore.getString("chat_sdk_user_name", "You")
    val clientId: Int get() = PrefsStore.preferences?.getInt("chat_sdk_client_id", -1) ?: -1

    /**
     * Only non-null fields are written, so a partial auth object keeps any earlier saved values
     * for the fields it omits; clientId is stored after toInt().
     */
    fun saveAuthData(chatSdkUserAuthData: ChatSdkUserAuthData) {
        chatSdkUserAuthData.accessToken?.let { PrefsStore.putString2("chat_sdk_access_token", it) }
        chatSdkUserAuthData.clientId?.let { PrefsStore.putInt2("chat_sdk_client_id", it.toInt()) }
        chatSdkUserAuthData.userId?.let { PrefsStore.putString2("chat_sdk_user_id", it) }
        chatSdkUserAuthData.userName?.let { PrefsStore.putString2("chat_sdk_user_name", it) }
    }

    fun setConversationId(conversationId: String?) {
        // Creates an empty ChatCoreData on first use, so the field can be set without a separate
        // init; the other fields stay null.
        if (chatCoreData == null) {
            chatCoreData = ChatCoreData()
        }
        chatCoreData?.conversationId = conversationId
    }

    fun setPayloadToken(payloadToken: String?) {
        if (chatCoreData == null) {
            chatCoreData = ChatCoreData()
        }
        chatCoreData?.payloadToken = payloadToken
    }

    /**
     * Unlike the other two setters, this one takes a non-null id.
     */
    fun setCurrentActivitySessionId(activitySessionId: String) {
        if (chatCoreData == null) {
            chatCoreData = ChatCoreData()
        }
        chatCoreData?.currentActivitySessionId = activitySessionId
    }

    fun disconnectMqtt() {
        val mqttClient = MqttClientHolder.client
        mqttClient?.disconnectClient()
    }

    fun isSubscribed(subscriber: ChatEventListener, topic: String): Boolean {
        // Any missing link (no client, no subscription store, or no entry for this subscriber)
        // yields false instead of throwing.
        return MqttClientHolder.client?.subscriptionStore?.value?.subscriberTopics?.value?.get(subscriber)?.contains(topic) ?: false
    }

    fun logError(e: Throwable) {
        val chatSdk = this.chatSdk
        if (chatSdk != null) {
            // Errors are not forwarded, even when a logger is set
            if (TagRegistry.logger != null) {
            }
        }
    }

    /**
     * Disconnects the current client only when the presence config names a topic; with no init
     * data or no topic, it does nothing.
     */
    fun reconnectIfNeeded() {
        val info = mqttInitData?.mqttPresenceConfig?.topicConfig
        if (info?.topic != null) {
            disconnectMqtt()
        }
    }
}
