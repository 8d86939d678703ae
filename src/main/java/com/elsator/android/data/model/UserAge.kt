/*
 * Describes an age checkbox read from JSON: its label text, whether the user is an adult, and
 * whether the box starts checked. Every value is nullable and defaults to null.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class UserAge(
    @Json(name = "checkbox_text")
    @SerializedName("checkbox_text")
    var title: String? = null,
    @Json(name = "is_adult")
    @SerializedName("is_adult")
    val isAdult: Boolean? = null,
    @Json(name = "is_default_checked")
    @SerializedName("is_default_checked")
    val isChecked: Boolean? = null,
) : Parcelable
