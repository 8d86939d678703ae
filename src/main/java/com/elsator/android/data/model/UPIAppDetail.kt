/*
 * Describes one UPI app entry: name, package name, icon string and autopay flag. Moshi and Gson
 * both read it under the same snake_case keys, and it can be passed as a Parcelable.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Every property has a default, so an empty JSON object gives three nulls and false.
 */
@JsonClass(generateAdapter = true)
@Parcelize
@StabilityInferred(parameters = 0)
data class UPIAppDetail(
    @Json(name = "name")
    @SerializedName(value = "name")
    val name: String? = null,
    @Json(name = "package_name")
    @SerializedName(value = "package_name")
    val packageName: String? = null,
    @Json(name = "icon")
    @SerializedName(value = "icon")
    val icon: String? = null,
    @Json(name = "is_autopay")
    @SerializedName(value = "is_autopay")
    val iSAutopay: Boolean = false
) : Parcelable
