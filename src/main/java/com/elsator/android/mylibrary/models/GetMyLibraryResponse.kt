/*
 * Wraps the list of library rows carried in the items array, with keys declared for both Gson and
 * Moshi.
 */
package com.elsator.android.mylibrary.models

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetMyLibraryResponse(
    @SerializedName("items") @Json(name = "items") val items: List<MyLibraryRow>,
)
