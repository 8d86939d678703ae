/*
 * One page of creators. A missing has_more falls back to false, and both users and hasMore accept
 * an explicit null.
 */
package com.elsator.android.data.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeeAllCreatorsResponse(
    @SerializedName("users")
    @Json(name = "users")
    val users: List<User>?,
    @SerializedName("has_more")
    @Json(name = "has_more")
    val hasMore: Boolean? = false
)
