/*
 * Carries a quiz promotion banner: title, call-to-action text, original and discounted amounts as
 * strings, an optional QuizResult and a popup title. It is parsed from JSON and moved through
 * Android Parcels. writeToParcel and Creator.createFromParcel share one field order. The nullable
 * id and quizResult each get a leading 0/1 presence int, while the strings are written directly.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class QuizBanner(
    var id: Int? = null,
    var title: String? = null,
    var cta : String? = null,
    @SerializedName("original_amount")
    @Json(name = "original_amount")
    var originalAmount: String? = null,
    @SerializedName("discounted_amount")
    @Json(name = "discounted_amount")
    var discountedAmount: String? = null,
    @SerializedName("quiz_result")
    @Json(name = "quiz_result")
    var quizResult: QuizResult? = null,
    @SerializedName("popup_title")
    @Json(name = "popup_title")
    val popupTitle: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id!!)
        }
        dest.writeString(title)
        dest.writeString(cta)
        dest.writeString(originalAmount)
        dest.writeString(discountedAmount)
        // A present quizResult is written inline by its own writeToParcel, so the reader must
        // consume exactly those bytes before it reads popupTitle.
        if (quizResult == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            quizResult!!.writeToParcel(dest, flags)
        }
        dest.writeString(popupTitle)
    }

    class Creator : Parcelable.Creator<QuizBanner> {
        override fun createFromParcel(parcel: Parcel): QuizBanner {
            // Kotlin evaluates these arguments left to right, which keeps the reads in the same
            // order as the writes. The flag reads inside the two if-expressions consume the
            // presence ints.
            return QuizBanner(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcelableCreator<QuizResult>().createFromParcel(parcel) else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<QuizBanner?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuizBanner> = Creator()
    }
}
