/*
 * Holds an optional list of integer ids and an optional add flag, with the same JSON key names for
 * Gson and Moshi, and can be passed through Android parcels.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Parcelize
data class UpdateSequenceRequestBody(
    @SerializedName("content_unit_ids")
    @Json(name = "content_unit_ids")
    val ids:List<Int>? = null,
    @SerializedName("add")
    @Json(name = "add")
    val add:Boolean? = null,
): Parcelable
