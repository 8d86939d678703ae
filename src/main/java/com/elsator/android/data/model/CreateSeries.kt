/*
 * Holds a series as a mutable record that travels in Android Parcels and as JSON through both Gson
 * and Moshi, with identical snake_case keys.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Every property defaults to null, and status has no name annotation, so both libraries use the
 * key status.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class CreateSeries(
    @SerializedName("id") @Json(name = "id") var id: Int? = null,
    @SerializedName("title") @Json(name = "title") var title: String? = null,
    @SerializedName("slug") @Json(name = "slug") var slug: String? = null,
    @SerializedName("category_id") @Json(name = "category_id") var categoryId: Int? = null,
    @SerializedName("creator_color") @Json(name = "creator_color") var creatorColor: String? = null,
    @SerializedName("gradient_color") @Json(name = "gradient_color") var gradientColor: String? = null,
    var status: String? = null
): Parcelable
