/*
 * Holds an optional title, cta and subtitle. Gson and Moshi both map them to the JSON keys title,
 * cta and sub_title, and the class is Parcelable.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Parcelize
data class AskGurujiVideo(
    var title : String? = null,
    var cta : String? = null,
    @SerializedName("sub_title")
    @Json(name ="sub_title")
    var subTitle : String? = null
) : Parcelable
