/*
 * Holds one optional question and its answer, both null by default. Moshi and Gson read them under
 * the same keys, and the class can be passed as a Parcelable.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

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
