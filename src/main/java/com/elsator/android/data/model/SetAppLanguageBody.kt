/*
 * Carries the required language code sent under the JSON key lang, with no default.
 */
package com.elsator.android.data.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = true,
)
data class SetAppLanguageBody(@Json(name = "lang")
    @SerializedName("lang")
    val language: String)
