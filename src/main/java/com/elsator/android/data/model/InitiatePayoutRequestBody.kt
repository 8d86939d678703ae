/*
 * Holds an optional amount and id as nullable strings, with the same JSON keys declared for Moshi
 * and Gson, and is parcelable between Android components.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class InitiatePayoutRequestBody(
    @Json(name = "amount")
    @SerializedName("amount")
    val amount: String? = null,
    @Json(name = "id")
    @SerializedName("id")
    val id: String? = null
) : Parcelable
