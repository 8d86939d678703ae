/*
 * Request body naming a quiz and the chosen option, serialized by Gson and made parcelable
 * directly rather than through BasicResponse. Each nullable Int is written as a presence flag,
 * followed by its value only when present. Creator reads the flag and then the value, in the same
 * order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class QuizRequestBody(
    @SerializedName("quiz_id")
    val quizId: Int? = null,
    @SerializedName("option_id")
    val optionId: Int? = null,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: quizId 5 with optionId null writes 1, 5, 0, and reading that back gives 5 and
        // null.
        if (quizId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quizId)
        }
        if (optionId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(optionId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<QuizRequestBody> {
        override fun createFromParcel(parcel: Parcel): QuizRequestBody {
            val quizId = if (parcel.readInt() == 0) null else parcel.readInt()
            val optionId = if (parcel.readInt() == 0) null else parcel.readInt()

            return QuizRequestBody(
                quizId = quizId,
                optionId = optionId,
            )
        }

        override fun newArray(size: Int): Array<QuizRequestBody?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuizRequestBody> = Creator()
    }
}
