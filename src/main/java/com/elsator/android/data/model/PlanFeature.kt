/*
 * Holds one plan feature's title, icon, color and benefit type as mutable nullable strings, each
 * bound to the same key for Moshi and Gson. The class is Parcelable so Android components can pass
 * it.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class PlanFeature(
    @Json(name = "title")
    @SerializedName("title")
    var title: String? = null,

    @Json(name = "icon")
    @SerializedName("icon")
    var icon: String? = null,

    @Json(name = "color")
    @SerializedName("color")
    var color: String? = null,

    @Json(name = "benefit_type")
    @SerializedName("benefit_type")
    var benefitType: String? = null
) : Parcelable
