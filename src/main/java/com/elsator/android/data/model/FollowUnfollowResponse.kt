package com.elsator.android.data.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Answer to a follow or unfollow: the followed user and the caller's new following count. */
@JsonClass(generateAdapter = true)
data class FollowUnfollowResponse(
    @Json(name = "user") @SerializedName("user") val user: User? = null,
    @Json(name = "n_following") @SerializedName("n_following") val nFollowing: Int? = null
)
