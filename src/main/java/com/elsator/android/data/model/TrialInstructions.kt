/*
 * Holds a section title and three step texts, mapped to snake_case JSON keys for both Gson and
 * Moshi, and carried between Android components as a Parcelable that writes and reads its four
 * strings in a fixed order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrialInstructions(
    @SerializedName("section_title")
    @Json(name = "section_title")
    val sectionTitle: String? = null,

    @SerializedName("step_1")
    @Json(name = "step_1")
    val step1: String? = null,

    @SerializedName("step_2")
    @Json(name = "step_2")
    val step2: String? = null,

    @SerializedName("step_3")
    @Json(name = "step_3")
    val step3: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Creator reads the fields back in this same order, so changing the order on only one side
        // swaps the values.
        dest.writeString(sectionTitle)
        dest.writeString(step1)
        dest.writeString(step2)
        dest.writeString(step3)
    }

    class Creator : Parcelable.Creator<TrialInstructions> {
        override fun createFromParcel(parcel: Parcel): TrialInstructions =
            TrialInstructions(
                sectionTitle = parcel.readString(),
                step1 = parcel.readString(),
                step2 = parcel.readString(),
                step3 = parcel.readString(),
            )

        override fun newArray(size: Int): Array<TrialInstructions?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrialInstructions> = Creator()
    }
}
