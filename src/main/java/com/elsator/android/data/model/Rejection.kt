/*
 * Holds a rejection's nullable reason and rejected_on text, mapped from those JSON keys for Gson
 * and Moshi and parcelable between Android components.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Rejection(
    @SerializedName("reason")
    @Json(name = "reason")
    val reason: String?,

    @SerializedName("rejected_on")
    @Json(name = "rejected_on")
    val rejectedOn: String?
) : Parcelable
