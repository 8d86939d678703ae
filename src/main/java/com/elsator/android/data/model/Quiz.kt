/*
 * Holds one quiz question with its options, timing and discount. It is read from JSON by either
 * Gson or Moshi, and both map the time_ms and discount_amount keys. It moves through Android
 * Parcels by hand-written code. writeToParcel and Creator.createFromParcel form a single wire
 * format: every field is written and read in the same fixed order, so adding, removing or
 * reordering a field means changing both together.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class Quiz(
    var id: Int? = null,
    var slug: String? = null,
    var question: String? = null,
    var isCorrect: Boolean? = null,
    @SerializedName("time_ms")
    @Json(name = "time_ms")
    val timeMs : Int = 0,
    @SerializedName("discount_amount")
    @Json(name = "discount_amount")
    val discountAmount : Int = 0,
    var options: List<QuizOption> = ArrayList(),
    var videoId : Int? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This is a presence flag: 0 means null and nothing follows, 1 means the value follows.
        // For example, id = 7 writes 1 then 7, while id = null writes only 0.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id!!)
        }
        dest.writeString(slug)
        dest.writeString(question)
        if (isCorrect == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isCorrect!!) 1 else 0)
        }
        dest.writeInt(timeMs)
        dest.writeInt(discountAmount)
        // The count tells the reader how many QuizOption records to rebuild, so an empty list
        // writes only 0.
        dest.writeInt(options.size)
        for (option in options) {
            // Each option appends its own parcel data, and the reader takes it back through
            // QuizOption's creator in the same loop order.
            option.writeToParcel(dest, flags)
        }
        if (videoId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(videoId!!)
        }
    }

    class Creator : Parcelable.Creator<Quiz> {
        override fun createFromParcel(parcel: Parcel): Quiz {
            val id = if (parcel.readInt() == 0) null else parcel.readInt()
            val slug = parcel.readString()
            val question = parcel.readString()
            val isCorrect = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val timeMs = parcel.readInt()
            val discountAmount = parcel.readInt()
            val size = parcel.readInt()
            val options = ArrayList<QuizOption>(size)
            for (i in 0 until size) {
                options.add(parcelableCreator<QuizOption>().createFromParcel(parcel))
            }
            // This uses the same presence-flag rule as id, with the test written the other way
            // round.
            val videoId = if (parcel.readInt() != 0) parcel.readInt() else null
            return Quiz(id, slug, question, isCorrect, timeMs, discountAmount, options, videoId)
        }

        override fun newArray(size: Int): Array<Quiz?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Quiz> = Creator()
    }
}
