package com.elsator.android.data.model

import android.os.Parcelable
import gson.SerializedName
import kotlinx.parcelize.Parcelize
import moshi.Json
import moshi.JsonClass

/**
 * Moshi and Gson read the same keys; missing ones leave both fields null.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class PremiumQnA(
  @Json(name = "question")
  @SerializedName("question")
  val question: String? = null,
  @Json(name = "answer")
  @SerializedName("answer")
  val answer: String? = null
) : Parcelable
