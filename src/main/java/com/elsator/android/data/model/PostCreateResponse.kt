package com.elsator.android.data.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Answer to creating a community post: the post as stored. */
@JsonClass(generateAdapter = true)
data class PostCreateResponse(
    @Json(name = "post") @SerializedName("post") val post: CommunityPost? = null
)
