/*
 * Parcelable response wrapping an optional user read from the user key, with a Moshi adapter
 * generated through JsonClass.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class FeedbackApiResponse(
    @Json(name = "user")
    @SerializedName("user")
    val user: User? = null
) : Parcelable
