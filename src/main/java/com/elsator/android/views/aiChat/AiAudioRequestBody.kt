/*
 * Carries an optional answer text and answer id, serialized as answer and answer_id by Gson or
 * Moshi.
 */
package com.elsator.android.views.aiChat

data class AiAudioRequestBody(
  @com.google.gson.annotations.SerializedName("answer")
  @com.squareup.moshi.Json(name = "answer")
  val answer: String? = null,
  @com.google.gson.annotations.SerializedName("answer_id")
  @com.squareup.moshi.Json(name = "answer_id")
  val answerId: Long? = null
)
