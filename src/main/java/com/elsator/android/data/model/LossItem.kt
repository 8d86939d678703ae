/*
 * Holds an optional icon string and text, read from the JSON key message, both defaulting to null
 * and mapped by name for Moshi and Gson.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
/**
 * An item with an icon and a message text.
 */
data class LossItem(
    @Json(name = "icon")    @field:SerializedName("icon")    val icon:  String? = null,
    @Json(name = "message") @field:SerializedName("message") val text:  String? = null,
)
