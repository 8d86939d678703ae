/*
 * Models one day entry with text labels, color strings, Boolean flags and an optional Series list.
 * Every property is nullable and defaults to null, so a constructor call may omit any argument.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

/**
 * calendarColor, isSelected, seriesList, isToday, startColor and endColor are var, so code holding
 * an instance can change them after parsing. The remaining properties are fixed once the object is
 * built.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Learning7Day(
    @Json(name = "week_day")
    @SerializedName("week_day")
    val weekDay: String? = null,

    @Json(name = "week_day_color")
    @SerializedName("week_day_color")
    var calendarColor: String? = null,

    @Json(name = "is_blurred")
    @SerializedName("is_blurred")
    val isBlurred: Boolean? = null,

    @Json(name = "is_selected")
    @SerializedName("is_selected")
    var isSelected: Boolean? = null,

    @Json(name = "title_icon")
    @SerializedName("title_icon")
    val titleIcon: String? = null,

    @Json(name = "title")
    @SerializedName("title")
    val title: String? = null,

    @Json(name = "series_list")
    @SerializedName("series_list")
    var seriesList: List<Series>? = null,

    @Json(name = "is_today")
    @SerializedName("is_today")
    var isToday: Boolean? = null,

    @Json(name = "bg_start_color")
    @SerializedName("bg_start_color")
    var startColor: String? = null,

    @Json(name = "bg_end_color")
    @SerializedName("bg_end_color")
    var endColor: String? = null,
) : Parcelable
