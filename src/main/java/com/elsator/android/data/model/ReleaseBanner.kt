/*
 * Carries a release banner's optional title, subtitle and image text, each defaulting to null,
 * mapped from same-named JSON keys for Gson and Moshi and parcelable.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ReleaseBanner(
    @SerializedName("title") 
    @Json(name = "title")
    val title: String? = null,

    @SerializedName("subtitle") 
    @Json(name = "subtitle")
    val subtitle: String? = null,

    @SerializedName("image") 
    @Json(name = "image")
    val image: String? = null
) : Parcelable
