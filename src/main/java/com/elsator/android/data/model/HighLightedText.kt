/*
 * Holds a text and its highlight text, both required and non-null, read from the JSON keys text
 * and highlight_text and passable through Android parcels.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class HighLightedText(
    @Json(name = "text")
    @SerializedName("text")
    val text: String,

    @Json(name = "highlight_text")
    @SerializedName("highlight_text")
    val highlightText: String
): Parcelable
