/*
 * Holds a title, an image URL and two UpgradePlanData values that are read from snake_case JSON
 * keys and passed between Android components as a Parcelable.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable and defaults to null, so any key may be missing from the JSON.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class UpgradePlanPopUp(
    @SerializedName("title")
    @Json(name = "title")
    val title: String? = null,
    @SerializedName("image_url")
    @Json(name = "image_url")
    val imageUrl: String? = null,
    @SerializedName("selected_plan_data")
    @Json(name = "selected_plan_data")
    val selectedPlanData: UpgradePlanData? = null,
    @SerializedName("upgrade_plan_data")
    @Json(name = "upgrade_plan_data")
    val upgradePlanData: UpgradePlanData? = null,
) : Parcelable
