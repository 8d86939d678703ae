/*
 * Serializable user auth details, each nullable and defaulting to null: access token, client id,
 * user id, name, image and token expiry time.
 */
package app.chat.sdk

import java.io.Serializable

data class ChatSdkUserAuthData(
    val accessToken: String? = null,
    val clientId: Int? = null,
    val userId: String? = null,
    val userName: String? = null,
    val userImage: String? = null,
    val tokenExpiryTime: Long? = null
) : Serializable
