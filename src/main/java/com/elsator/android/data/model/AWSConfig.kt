/*
 * Holds the four storage locations (an audio bucket and an image bucket, each with its directory)
 * under snake_case JSON keys that both Gson and Moshi map. Parcelize lets it be passed between
 * Android components.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class AWSConfig(
    @SerializedName("audio_bucket")
    @Json(name = "audio_bucket")
    val audioBucket: String,
    @SerializedName("audio_dir")
    @Json(name = "audio_dir")
    val audioDir: String,
    @SerializedName("image_bucket")
    @Json(name = "image_bucket")
    val imageBucket: String,
    @SerializedName("image_dir")
    @Json(name = "image_dir")
    val imageDir: String
) : Parcelable
