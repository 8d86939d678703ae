/*
 * Parcelable item holding an optional type string, series and plan, each defaulting to null, with
 * matching JSON key names for both Gson and Moshi.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class FreeItem(
    @SerializedName("type") @Json(name = "type") val type: String? = null,
    @SerializedName("series") @Json(name = "series") val series: Series? = null,
    @SerializedName("plan") @Json(name = "plan") val plan: PremiumItemPlan? = null,
) : Parcelable
