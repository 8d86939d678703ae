/*
 * Option holds a nullable text and an integer value, mapped by both Moshi and Gson to the keys
 * text and value, and can be passed through Android parcels.
 */
package com.elsator.android.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Option(
    @field:SerializedName("text")
    @param:Json(name = "text")
    val text: String? = null,

    @field:SerializedName("value")
    @param:Json(name = "value")
    val value: Int = 0,
): Parcelable
