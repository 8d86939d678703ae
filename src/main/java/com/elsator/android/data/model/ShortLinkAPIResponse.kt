package com.elsator.android.data.model

import com.google.gson.annotations.SerializedName

/** The short links the server made for a shared series, category or content unit. */
data class ShortLinkAPIResponse(
    @SerializedName("series") val series: String? = null,
    @SerializedName("category") val category: String? = null,
    @SerializedName("content_unit") val contentUnit: String? = null
)
