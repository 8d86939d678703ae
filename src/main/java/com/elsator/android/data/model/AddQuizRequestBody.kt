/*
 * Request body for adding a quiz, mapped to JSON keys by Gson annotations and passed between
 * components as a Parcelable. Nullable ints are written as a presence flag followed by the value,
 * and options as a count followed by each option. createFromParcel must read the fields in exactly
 * this order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

open class AddQuizRequestBody(
    @SerializedName("unit_id")
    val unitId: Int? = null,
    @SerializedName("time_s")
    val duration: Int? = null,
    val question: String? = null,
    val options: ArrayList<QuizOption> = ArrayList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val unitId = unitId
        // A lone 0 marks null; otherwise 1 comes before the value, so unitId 7 writes 1 then 7.
        if (unitId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(unitId)
        }
        val duration = duration
        if (duration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(duration)
        }
        parcel.writeString(question)
        parcel.writeInt(options.size)
        for (option in options) {
            option.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddQuizRequestBody> {
        override fun createFromParcel(parcel: Parcel): AddQuizRequestBody {
            // The flag is read first, and a value int follows only when the flag is nonzero.
            val unitId = if (parcel.readInt() == 0) null else parcel.readInt()
            val duration = if (parcel.readInt() == 0) null else parcel.readInt()
            val question = parcel.readString()
            val size = parcel.readInt()
            val options = ArrayList<QuizOption>(size)
            for (i in 0 until size) {
                // Each option is rebuilt by its parcelize creator, so it must consume exactly what
                // QuizOption.writeToParcel wrote.
                options.add(parcelableCreator<QuizOption>().createFromParcel(parcel))
            }
            return AddQuizRequestBody(
                unitId,
                duration,
                question,
                options
            )
        }

        override fun newArray(size: Int): Array<AddQuizRequestBody?> {
            return arrayOfNulls(size)
        }
    }
}
