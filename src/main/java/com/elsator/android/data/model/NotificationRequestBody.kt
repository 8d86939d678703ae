/*
 * Carries a notification id and two slugs as a request payload. Gson and Moshi both read and write
 * it under the same snake_case keys. As a Parcelable it can be passed between Android components,
 * and its write and read steps must keep the same field order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class NotificationRequestBody(
    @field:SerializedName("notification_id")
    @Json(name = "notification_id") val notificationId: Int? = null,
    @field:SerializedName("cu_slug")
    @Json(name = "cu_slug") val unitSlug: String? = null,
    @field:SerializedName("series_slug")
    @Json(name = "series_slug") val seriesSlug: String? = null
) : Parcelable {

    /**
     * Example: an id of 7 writes 1 and then 7, while a null id writes only 0; createFromParcel
     * therefore reads the second int only when the flag is non-zero.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 marks whether the notification id is present.
        if (notificationId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(notificationId)
        }
        parcel.writeString(unitSlug)
        parcel.writeString(seriesSlug)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<NotificationRequestBody> {
        override fun createFromParcel(parcel: Parcel): NotificationRequestBody {
            return NotificationRequestBody(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NotificationRequestBody?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationRequestBody> = Creator()
    }
}
