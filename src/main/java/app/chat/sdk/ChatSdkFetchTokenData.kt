/*
 * Serializable fetch result with an HTTP status code and, optionally, ChatSdkUserAuthData.
 */
package app.chat.sdk

import java.io.Serializable

data class ChatSdkFetchTokenData(
    val httpCode: Int,
    val userAuthData: ChatSdkUserAuthData? = null
) : Serializable
