/*
 * Holds one notification record that JSON can map to by its snake_case keys through either Gson or
 * Moshi, and that can be passed through an Android Parcel. The Parcel writer and the CREATOR must
 * keep the same field order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ElsatorNotification(
    @field:SerializedName("id")
    @Json(name = "id")
    val id: Int,
    @field:SerializedName("notification_id")
    @Json(name = "notification_id")
    var notificationId: Int,
    @field:SerializedName("atomic_id")
    @Json(name = "atomic_id")
    var atomicId: Int,
    @field:SerializedName("uri")
    @Json(name = "uri")
    var uri: String? = null,
    @field:SerializedName("raw")
    @Json(name = "raw")
    var raw: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes the three ints and then the two nullable strings; createFromParcel reads them back by
     * position, so any reorder or new field must change both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(notificationId)
        dest.writeInt(atomicId)
        dest.writeString(uri)
        dest.writeString(raw)
    }

    companion object CREATOR : Parcelable.Creator<ElsatorNotification> {
        override fun createFromParcel(parcel: Parcel) = ElsatorNotification(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<ElsatorNotification?> = arrayOfNulls(size)
    }
}
