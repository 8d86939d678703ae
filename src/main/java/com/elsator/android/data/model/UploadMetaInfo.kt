/*
 * Holds an upload target read from JSON: a url and its fields, both nullable and defaulting to
 * null, and can be passed between Android components as a Parcelable.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class UploadMetaInfo(
    @Json(name = "url")
    @SerializedName("url")
    val url: String? = null,
    @Json(name = "fields")
    @SerializedName("fields")
    val fields: UploadMetaFields? = null,
) : Parcelable
