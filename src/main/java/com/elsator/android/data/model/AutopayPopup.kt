/*
 * Holds a popup's optional title and subtitle, both defaulting to null, named title and sub_title
 * for both Gson and Moshi and made Parcelable through Parcelize.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@Parcelize
@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class AutopayPopup(
    @field:SerializedName("title")
    @Json(name = "title")
    val title: String? = null,

    @field:SerializedName("sub_title")
    @Json(name = "sub_title")
    val subTitle: String? = null
) : Parcelable
