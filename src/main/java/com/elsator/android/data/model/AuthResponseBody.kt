/*
 * Holds the fields of an authentication JSON body and computes how many seconds remain before the
 * access or refresh token expires. Both expiry fields are read as Unix epoch seconds in string
 * form. Each helper compares that time with the device clock and logs the result next to its
 * matching renew-before threshold. Those thresholds default to 900 or 87400 seconds when the key
 * is absent.
 */
package com.elsator.android.data.model

import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Each property carries both a Moshi name and a Gson field name for the same snake_case key, so
 * either library maps the same JSON. Every parameter has a default, so any subset of keys can be
 * absent.
 */
@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class AuthResponseBody(
    @Json(name = "phone_number") @field:SerializedName(value = "phone_number") val phoneNumber: String? = null,
    @Json(name = "otp") @field:SerializedName(value = "otp") val otp: String? = null,
    @Json(name = "verification_id") @field:SerializedName(value = "verification_id") val verificationId: String? = null,
    @Json(name = "firebase_token") @field:SerializedName(value = "firebase_token") val firebaseToken: String? = null,
    @Json(name = "access_token") @field:SerializedName(value = "access_token") var accessToken: String? = null,
    @Json(name = "access_token_expiry") @field:SerializedName(value = "access_token_expiry") var accessTokenExpiry: String? = null,
    @Json(name = "renew_access_token_before") @field:SerializedName(value = "renew_access_token_before") var renewAccessTokenBefore: Int = 900,
    @Json(name = "refresh_token") @field:SerializedName(value = "refresh_token") var refreshToken: String? = null,
    @Json(name = "refresh_token_expiry") @field:SerializedName(value = "refresh_token_expiry") var refreshTokenExpiry: String? = null,
    @Json(name = "renew_refresh_token_before") @field:SerializedName(value = "renew_refresh_token_before") var renewRefreshTokenBefore: Int = 87400,
    @Json(name = "is_new_user") @field:SerializedName(value = "is_new_user") val isNewUser: Boolean? = null,
    @Json(name = "authentication_mode") @field:SerializedName(value = "authentication_mode") val authenticationMode: String? = null,
) {

    fun getAccessTokenExpireSecondsRemaining(): Int? {

        var seconds: Int? = null

        if (accessTokenExpiry != null) {

            // A non-numeric expiry string makes toLong throw NumberFormatException. A zero or
            // negative value skips the branch below and leaves the result null.
            val timestamp = accessTokenExpiry?.toLong() ?: 0L

            val now = Date()

            now.time = System.currentTimeMillis()

            val later = Date()

            if (timestamp > 0) {

                later.time = timestamp * 1000 // convert seconds to milliseconds (Date operates as milliseconds).

                val diff = later.time - now.time

                // Integer division truncates toward zero. With expiry 2000 and a clock of
                // 1,500,400 ms, the diff is 499,600 ms and the result is 499. An expiry already
                // passed gives a negative count.
                val diffSeconds: Int = (diff / (1000)).toInt()

                seconds = diffSeconds

                Log.d(
                    "APIService",
                    "access token remaining seconds : $seconds, try before $renewAccessTokenBefore"
                )

            }

        }

        // Null means the expiry was absent or not positive, which differs from a negative count
        // for an expiry already passed.
        return seconds

    }

    // Same computation as the access-token helper, applied to refresh_token_expiry; its threshold
    // is only logged, not compared.
    fun getRefreshTokenExpireSecondsRemaining(): Int? {

        var seconds: Int? = null

        if (refreshTokenExpiry != null) {

            val timestamp = refreshTokenExpiry?.toLong() ?: 0L

            val now = Date()

            now.time = System.currentTimeMillis()

            val later = Date()

            if (timestamp > 0) {

                later.time = timestamp * 1000 // convert seconds to milliseconds (Date operates as milliseconds).

                val diff = later.time - now.time

                val diffSeconds: Int = (diff / (1000)).toInt()

                seconds = diffSeconds

                Log.d(
                    "APIService",
                    "refresh token remaining seconds : $seconds, try before $renewRefreshTokenBefore"
                )

            }

        }

        return seconds

    }

}
