/*
 * Carries a status, access token and message from snake-case JSON keys, each defaulting to an
 * empty string.
 */
package com.elsator.android.data.model

import com.google.gson.annotations.SerializedName

data class NuggetTokenResponse(
    @SerializedName("status")
    val status: String = "",
    @SerializedName("access_token")
    val accessToken: String = "",
    @SerializedName("message")
    val message: String = "",
)
