/*
 * Serializable holder pairing an access token string with an integer client id.
 */
package app.chat.sdk

import java.io.Serializable

class AccessTokenData(val accessToken: String, val clientId: Int) : Serializable
