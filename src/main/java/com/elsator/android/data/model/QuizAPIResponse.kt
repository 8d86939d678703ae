/*
 * Models a quiz response, made of a duration, titles, coupon details, a status and the question
 * list, which Gson parses from JSON and which can be written to a Parcel. The status is passed to
 * BasicResponse through the constructor rather than kept as a property here, yet it is written and
 * read like the other fields. The primitive and string fields go first, then the question list as
 * a count followed by each Quiz in order. Creator reads them back in exactly this sequence.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class QuizAPIResponse(
    @SerializedName("duration_s")
    val durationS: Int = 0,
    val title: String? = null,
    @SerializedName("sub_title")
    val subTitle: String? = null,
    @SerializedName("coupon_code")
    val couponCode: String? = null,
    @SerializedName("coupon_text")
    val couponText: String? = null,
    status: String? = null,
    @SerializedName("quiz_list")
    var quizQuestions: ArrayList<Quiz> = ArrayList()
) : BasicResponse(status = status){
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(durationS)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(couponCode)
        parcel.writeString(couponText)
        parcel.writeString(status)
        // The count comes before the items so the reader knows how many Quiz entries to rebuild;
        // an empty list writes only 0.
        val size = quizQuestions.size
        parcel.writeInt(size)
        for (quiz in quizQuestions) {
            quiz.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<QuizAPIResponse> {
        override fun createFromParcel(parcel: Parcel): QuizAPIResponse {
            val durationS = parcel.readInt()
            val title = parcel.readString()
            val subTitle = parcel.readString()
            val couponCode = parcel.readString()
            val couponText = parcel.readString()
            val status = parcel.readString()
            val size = parcel.readInt()

            // The list's capacity is set to the count in advance. For a count of 2 the loop calls
            // Quiz.CREATOR twice, and each call consumes one quiz's bytes in the order they were
            // written.
            val quizQuestions = ArrayList<Quiz>(size).also {
                for (i in 0 until size) {
                    it.add(Quiz.CREATOR.createFromParcel(parcel))
                }
            }

            return QuizAPIResponse(
                durationS = durationS,
                title = title,
                subTitle = subTitle,
                couponCode = couponCode,
                couponText = couponText,
                status = status,
                quizQuestions = quizQuestions
            )
        }

        override fun newArray(size: Int): Array<QuizAPIResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuizAPIResponse> = Creator()
    }
}
