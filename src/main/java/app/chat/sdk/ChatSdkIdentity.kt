/*
 * Supplies ClientInfoSource identifiers: the app id is the application's package name, else
 * "CHAT"; the session id is the Android id, else a new random UUID on each call.
 */
package app.chat.sdk

import analytics5.ChatSdkState
import analytics5.DeviceInfo
import app.jumbo.ClientInfoSource
import java.util.UUID

object ChatSdkIdentity : ClientInfoSource {
    override fun getAppId(): String {
        return ChatSdkState.application?.packageName ?: "CHAT"
    }

    override fun getSessionId(): String {
        return DeviceInfo.getAndroidId() ?: UUID.randomUUID().toString()
    }
}
