package com.elsator.android.data.model

import gson.SerializedName
import moshi.Json
import moshi.JsonClass

@JsonClass(
  generateAdapter = true,
)
/**
 * "lang" is required and must not be null. The generated adapter rejects a missing or null value.
 */
data class SetAppLanguageBody(@Json(name = "lang")
    @SerializedName("lang")
    val language: String)
