/*
 * Describes one paywall video: an integer id, plus a duration, URL and title held as strings.
 * Every field is nullable and null by default. Moshi and Gson map the fields to snake_case JSON
 * keys, and Parcelize lets the object travel between Android components as a Parcelable.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@Parcelize
@JsonClass(generateAdapter = true)
data class PaywallVideo(
    @Json(name = "id")
    @SerializedName("id")
    val id:Int?=null,

    @Json(name = "duration_s")
    @SerializedName("duration_s")
    var duration:String?=null,
    @Json(name = "video_url")
    @SerializedName("video_url")
    var videoUrl:String?=null,

    @Json(name = "title")
    @SerializedName("title")
    var title:String?=null
):Parcelable {
    /** The parameter list KotshiPaywallVideoJsonAdapter calls. */
    constructor(
        id: Int? = null,
        duration: String? = null,
        videoUrl: String? = null
    ) : this(id, duration, videoUrl, null)
}
