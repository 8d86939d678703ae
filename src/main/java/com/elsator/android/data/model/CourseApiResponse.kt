/*
 * Holds one course response: the course, its series list, a series to continue, plan and play
 * call-to-action data, a title and a has_more flag. Each property declares the same JSON key for
 * both Gson and Moshi, and the class can be passed through a Parcel.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Every property has a default, so a Moshi read may omit any key; a missing has_more becomes
 * false.
 */
@Parcelize
@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
public data class CourseApiResponse(
  @SerializedName("course")
  @Json(name = "course")
  public val course: Course? = null,
  @SerializedName("play_cta")
  @Json(name = "play_cta")
  public val playCta: String? = null,
  @SerializedName("series_list")
  @Json(name = "series_list")
  public val seriesList: List<Series>? = null,
  @SerializedName("plan_cta")
  @Json(name = "plan_cta")
  public val plan: PremiumCta? = null,
  @SerializedName("continue_series")
  @Json(name = "continue_series")
  public val continueSeries: Series? = null,
  @SerializedName("has_more")
  @Json(name = "has_more")
  public val hasMore: Boolean = false,
  @SerializedName("title")
  @Json(name = "title")
  public val title: String? = null,
) : Parcelable
