/*
 * Holds the text for one Play Billing dialog: a title, a description, two button labels, an
 * optional bullet list, a disclaimer, and labels keyed upi_title and google_play_title. Each
 * property declares the same snake_case key for both Gson and Moshi. Parcelize lets an instance
 * travel inside a Bundle.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Every property defaults to null, so any key may be missing from the JSON. On the Moshi side,
 * instances are read and written by PlayBillingDialogDataJsonAdapter.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class PlayBillingDialogData(
    @SerializedName("title")
    @Json(name = "title")
    val title: String? = null,
    @SerializedName("description")
    @Json(name = "description")
    val description: String? = null,
    @SerializedName("primary_cta")
    @Json(name = "primary_cta")
    val primaryCta: String? = null,
    @SerializedName("secondary_cta")
    @Json(name = "secondary_cta")
    val secondaryCta: String? = null,
    @SerializedName("bullet_points")
    @Json(name = "bullet_points")
    val bulletPoints: List<String>? = null,
    @SerializedName("disclaimer")
    @Json(name = "disclaimer")
    val disclaimer: String? = null,
    @SerializedName("upi_title")
    @Json(name = "upi_title")
    val upiTitle: String? = null,
    @SerializedName("google_play_title")
    @Json(name = "google_play_title")
    val googlePlayTitle: String? = null
) : Parcelable
