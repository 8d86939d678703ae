/*
 * Holds the app's update settings: version names and codes, the versions to push to, and two
 * nested info objects. It carries both Gson and Moshi key annotations and can be passed as a
 * Parcelable.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Each property has the same snake_case name for Gson and for Moshi, so both libraries read the
 * same keys. Every property is nullable and has no default, so any key may be absent.
 */
@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
@Parcelize
data class ElsatorUpdateConfig(
    @SerializedName("latest_version")
    @Json(name = "latest_version")
    var latestVersion: String?,
    @SerializedName("latest_version_code")
    @Json(name = "latest_version_code")
    var latestVersionCode: Int?,
    @SerializedName("push_updates_to_versions")
    @Json(name = "push_updates_to_versions")
    var pushUpdatesToVersions: List<Int>?,
    @SerializedName("min_version_code")
    @Json(name = "min_version_code")
    var minVersionCode: Int?,
    @SerializedName("min_version_info")
    @Json(name = "min_version_info")
    var minimumVersionInfo: MinimumVersionInfo?,
    @SerializedName("latest_version_info")
    @Json(name = "latest_version_info")
    var latestVersionInfo: LatestVersionInfo?,
) : Parcelable
