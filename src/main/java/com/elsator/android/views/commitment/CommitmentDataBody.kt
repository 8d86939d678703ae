package com.elsator.android.views.commitment

import com.squareup.moshi.Json as k_2
import com.squareup.moshi.JsonClass as p_2
import com.google.gson.annotations.SerializedName as b

/**
 * Both fields are non-null, unlike the response models in this package.
 */
@p_2(generateAdapter = true)
data class CommitmentDataBody(
    @field:b("minutes") @k_2(name = "minutes") val minutes: Int,
    @field:b("level") @k_2(name = "level") val level: String
)
