package com.elsator.android.data.model

import com.google.gson.annotations.SerializedName

/** The short links the server made for a shared series, category, content unit, user, post or answer. */
data class ShortLinkAPIResponse(
    @SerializedName("series") val series: String? = null,
    @SerializedName("category") val category: String? = null,
    @SerializedName("content_unit") val contentUnit: String? = null,
    @SerializedName("user") val user: String? = null,
    @SerializedName("post") val post: String? = null,
    @SerializedName("answer") val answer: String? = null
)
