/*
 * Serializable result of a payload-token fetch: an HTTP status code plus optional AccessTokenData.
 */
package app.chat.sdk

import java.io.Serializable

data class ChatSdkFetchPayloadTokenData(
    val httpCode: Int,
    val payloadToken: AccessTokenData? = null
) : Serializable
