/*
 * Holds the title, subtitle, bottom text, image, series list and benefit strings for a plan popup.
 * Each property names its JSON key for both Gson and Moshi. Every property is nullable and
 * defaults to null, so any subset of keys may be absent.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Parcelize supplies the Parcelable code, so the whole object, lists included, can be put in a
 * Bundle. generateAdapter pairs the class with PlanPopupInfoJsonAdapter, whose key names must
 * match these annotations.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class PlanPopupInfo(@SerializedName("title")
                         @Json(name = "title")
                         val title : String? = null,
                         @SerializedName("sub_title")
                         @Json(name = "sub_title")
                         val subTitle : String? = null,
                         @SerializedName("bottom_text")
                         @Json(name = "bottom_text")
                         val bottomText : String? = null,
                         @SerializedName("series_item")
                         @Json(name = "series_item")
                         val seriesList : List<Series>? = null,
                         @SerializedName("image")
                         @Json(name = "image")
                         val image : String? = null,

                         @SerializedName("benefits")
                         @Json(name = "benefits")
                         val benefits : List<String>? = null
                         ):
    Parcelable
