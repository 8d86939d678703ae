/*
 * Holds one API reply's optional comments, question, answer, comment and reply, all defaulting to
 * null; it is parcelable and read from JSON by a Moshi adapter.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class QuestionAnswersApiResponse(
    val comments: List<Comment>? = null,
    val question: Question? = null,
    val answer: Answer? = null,
    val comment: Comment? = null,
    val reply: Reply? = null,
) : Parcelable
