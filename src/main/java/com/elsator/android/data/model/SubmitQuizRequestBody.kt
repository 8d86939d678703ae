/*
 * Carries quiz results, with every field nullable and defaulting to null. Only Gson names are
 * declared, and the class is open rather than a data class.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
open class SubmitQuizRequestBody(
    @SerializedName("correct_answers_count") val correctAnswersCount: Int? = null,
    @SerializedName("is_time_up") val isTimeUp: Boolean? = null,
    @SerializedName("discount_earned") val discountEarned: Int? = null,
) : Parcelable
