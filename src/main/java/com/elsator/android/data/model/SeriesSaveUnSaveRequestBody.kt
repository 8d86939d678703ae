/*
 * Pairs an optional series id with an action string, both null by default, stored under
 * "series_id" and "action" for Moshi or Gson. The class is Parcelable.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class SeriesSaveUnSaveRequestBody(
    @Json(name = "series_id")
    @SerializedName("series_id")
    val seriesId: Int? = null,
    @Json(name = "action")
    @SerializedName("action")
    val action: String? = null


) : Parcelable
