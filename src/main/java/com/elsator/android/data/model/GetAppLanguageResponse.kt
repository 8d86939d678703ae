/*
 * Holds the app's language list under the "languages" key, defaulting to an empty list when the
 * key is absent.
 */
package com.elsator.android.data.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAppLanguageResponse(
    @SerializedName("languages") @Json(name = "languages") val languages: List<LanguageNew> =
        emptyList(),
)
