/*
 * Request body for series feedback, serialized to JSON by Moshi or Gson and passed between Android
 * components as a Parcelable.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class SeriesFeedbackRequestBody(
    @SerializedName("item_id") @Json(name = "item_id") val itemId: Int? = null,
    @SerializedName("item_type") @Json(name = "item_type") var itemType: String? = null,
    @SerializedName("feedback_type") @Json(name = "feedback_type") var feedbackType: String? = null,
    @SerializedName("text") @Json(name = "text") var text: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 1 or 0 flag goes before the id so that null survives the trip: 7 writes 1 and then 7,
        // while null writes only 0.
        itemId?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeString(itemType)
        dest.writeString(feedbackType)
        dest.writeString(text)
    }

    class Creator : Parcelable.Creator<SeriesFeedbackRequestBody> {
        override fun createFromParcel(parcel: Parcel): SeriesFeedbackRequestBody {
            // Reads must follow the order of writeToParcel exactly: the flag, the id only if the
            // flag is nonzero, then itemType, feedbackType and text.
            return SeriesFeedbackRequestBody(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SeriesFeedbackRequestBody?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeriesFeedbackRequestBody> = SeriesFeedbackRequestBody.Creator()
    }
}
