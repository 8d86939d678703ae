/*
 * Question-and-answer record read from snake_case JSON keys.
 */
package com.elsator.android.views.aiChat

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

/**
 * Gson uses each SerializedName; answer_message and answer_id also carry Moshi names, so either
 * library maps them.
 */
data class AiRecordQna(
    @SerializedName("query")
    val query: String? = null,

    @SerializedName("answer")
    val answer: String? = null,

    @SerializedName("answer_message")
    @Json(name = "answer_message")
    val answerMessage: String? = null,

    @SerializedName("answer_id")
    @Json(name = "answer_id")
    val answerId: Int? = null
)
