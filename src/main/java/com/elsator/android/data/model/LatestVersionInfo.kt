/*
 * Carries five nullable strings (an image, a title, a description and two button labels) that
 * Moshi and Gson both read from the same snake_case JSON keys, and that Parcelize lets Android
 * pass inside a Bundle or Intent.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
@Parcelize
data class LatestVersionInfo(
    @Json(name = "image")
    @SerializedName("image")
    val image: String?,

    @Json(name = "title")
    @SerializedName("title")
    val title: String?,

    @Json(name = "description")
    @SerializedName("description")
    val description: String?,

    @Json(name = "btn_text")
    @SerializedName("btn_text")
    val btnText: String?,

    @Json(name = "skip_btn_text")
    @SerializedName("skip_btn_text")
    val skipBtnText: String?,
) : Parcelable
