package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName as c_2

/**
 * The JSON key "message" maps to the property text, not to a property named message.
 */
@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
/**
 * An item with an icon and a message text.
 */
data class LossItem(
    @Json(name = "icon")    @field:c_2("icon")    val icon:  String? = null,
    @Json(name = "message") @field:c_2("message") val text:  String? = null,
)
