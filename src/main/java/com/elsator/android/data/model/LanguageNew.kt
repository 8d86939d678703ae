/*
 * Holds one language entry; Json and SerializedName map the same keys for Moshi and Gson, and
 * absent keys default to empty strings and false.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@StabilityInferred(parameters = 1)
@JsonClass(generateAdapter = true)
data class LanguageNew(
    @Json(name = "name")
    @SerializedName("name")
    val name: String = "",

    @Json(name = "value")
    @SerializedName("value")
    val value: String = "",

    @Json(name = "is_selected")
    @SerializedName("is_selected")
    val isSelected: Boolean = false,
)
