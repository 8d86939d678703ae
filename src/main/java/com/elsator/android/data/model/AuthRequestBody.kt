/*
 * Bundles a phone number, country code, otp, two ids, a resend flag, a token and a boolean flag.
 * Gson and Moshi map each one to the same JSON key, and the class is Parcelable.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * isResend is the only property without a default. The secondary constructor takes only the first
 * five fields, sets isResend to false and sets the last two to null.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class AuthRequestBody(

  @SerializedName("phone_number")
  @Json(name = "phone_number")
  val phoneNumber: String? = null,

  @SerializedName("country_code")
  @Json(name = "country_code")
  val countryCode: String? = null,

  @SerializedName("otp")
  @Json(name = "otp")
  val otp: String? = null,

  @SerializedName("verification_id")
  @Json(name = "verification_id")
  val verificationId: String? = null,

  @SerializedName("request_id")
  @Json(name = "request_id")
  var requestId: String? = null,

  @SerializedName("is_resend")
  @Json(name = "is_resend")
  var isResend: Boolean,

  @SerializedName("token")
  @Json(name = "token")
  var priraDorToken: String? = null,

  @SerializedName("is_prirador_working")
  @Json(name = "is_prirador_working")
  var isPriraDorWorking: Boolean? = null
): Parcelable {
    /** The parameter list KotshiAuthRequestBodyJsonAdapter calls. */
    constructor(
        phoneNumber: String? = null,
        countryCode: String? = null,
        otp: String? = null,
        verificationId: String? = null,
        requestId: String? = null
    ) : this(phoneNumber, countryCode, otp, verificationId, requestId, false, null, null)
}
