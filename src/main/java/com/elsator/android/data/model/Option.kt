package com.elsator.android.data.model

import Z6.Json
import Z6.JsonClass
import android.os.Parcelable
import c4.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Field and parameter annotations must name the same keys, "text" and "value", so keep them in
 * step.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Option(
    @field:SerializedName("text")
    @param:Json(name = "text")
    val text: String? = null,

    @field:SerializedName("value")
    @param:Json(name = "value")
    val value: Int = 0,
): Parcelable
