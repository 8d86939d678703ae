/*
 * Holds one expert's name, id, category, followers and image, read from JSON by either Moshi or
 * Gson under the same keys and passed between screens as a Parcelable; followers is kept as a
 * String, not a number.
 */
package com.elsator.android.expertschat

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Expert(
    @Json(name = "name")
    @SerializedName("name")
    val name: String,
    @Json(name = "id")
    @SerializedName("id")
    val id: Int,
    @Json(name = "category")
    @SerializedName("category")
    val category: String,
    @Json(name = "followers")
    @SerializedName("followers")
    val followers: String,
    @Json(name = "image")
    @SerializedName("image")
    val image: String,
) : Parcelable
