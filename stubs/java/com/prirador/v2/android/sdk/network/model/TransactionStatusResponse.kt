package com.prirador.v2.android.sdk.network.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/**
 * STAND-IN model (headless sign-in SDK): the sign-in server's answer about a transaction: its
 * status (authDetail), the signed-in identity once it succeeded (oneTap) and the next step
 * (quantumLeap). The fields are the ones the SDK's code reads.
 */
data class TransactionStatusResponse(
    @SerializedName("authDetail") val authDetail: AuthDetail? = null,
    @SerializedName("oneTap") val oneTap: OneTap? = null,
    @SerializedName("quantumLeap") val quantumLeap: QuantumLeap? = null
)

/** Where a transaction stands: SUCCESS, PENDING or FAILED, and how the code was delivered. */
data class AuthDetail(
    @SerializedName("status") val status: String? = null,
    @SerializedName("user") val user: AuthUser? = null,
    @SerializedName("token") val token: String? = null,
    @SerializedName("channel") val channel: String? = null,
    @SerializedName("communicationMode") val communicationMode: String? = null,
    @SerializedName("communicationDelivered") val communicationDelivered: Boolean = false,
    @SerializedName("errorDetails") val errorDetails: String? = null
)

/** The signed-in user's id. */
data class AuthUser(@SerializedName("uid") val uid: String? = null)

/** The identity a finished sign-in hands back, passed on to the app as JSON. */
data class OneTap(
    @SerializedName("token") val token: String? = null,
    @SerializedName("userId") val userId: String? = null
) {
    fun toJson(): JSONObject = JSONObject(Gson().toJson(this))
}

/** The next step of a sign-in: the channel, its token and intent, and whether to poll. */
data class QuantumLeap(
    @SerializedName("channel") val channel: String = "",
    @SerializedName("channelAuthToken") val channelAuthToken: String = "",
    @SerializedName("asId") val asId: String? = null,
    @SerializedName("uid") val uid: String? = null,
    @SerializedName("intent") val intent: String? = null,
    @SerializedName("communicationMode") val communicationMode: String? = null,
    @SerializedName("pollingRequired") val pollingRequired: Boolean = false,
    @SerializedName("timerSettings") val timerSettings: TimerSettings? = null
)

/** The server's answer to a posted sign-in intent: the next step, or the identity at once. */
data class IntentResponse(
    @SerializedName("quantumLeap") val quantumLeap: QuantumLeap = QuantumLeap(),
    @SerializedName("oneTap") val oneTap: OneTap? = null
)
