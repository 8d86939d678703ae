/*
 * A request body for reporting an issue, with eight nullable properties that all default to null.
 * Each property is mapped to a snake_case JSON key twice: once for Moshi through @Json and a
 * generated adapter, and once for Gson through @SerializedName on the backing field. Parcelable is
 * written by hand, so writeToParcel and Creator.createFromParcel must handle the same fields in
 * the same order. The companion's CREATOR is where the platform finds that Creator when
 * unparceling.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportIssueRequestBody(
    @Json(name = "unit_slug")
    @field:SerializedName("unit_slug")
    val unitSlug: String? = null,

    @Json(name = "reason_slug")
    @field:SerializedName("reason_slug")
    var reasonSlug: String? = null,

    @Json(name = "other")
    @field:SerializedName("other")
    var other: String? = null,

    @Json(name = "unit_id")
    @field:SerializedName("unit_id")
    val unitId: Int? = null,

    @Json(name = "reason_id")
    @field:SerializedName("reason_id")
    val reasonId: Int? = null,

    @Json(name = "user_id")
    @field:SerializedName("user_id")
    var userIdd: Int? = null,

    @Json(name = "item_id")
    @field:SerializedName("item_id")
    var itemId: Int? = null,

    @Json(name = "item_type")
    @field:SerializedName("item_type")
    var itemType: String? = null,
) : Parcelable {

    // Nullable ints are written as a presence flag (0 or 1) followed by the value when present.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order here must match the read order in createFromParcel. Moving any field
        // shifts every later read onto the wrong bytes.
        parcel.writeString(unitSlug)
        parcel.writeString(reasonSlug)
        parcel.writeString(other)
        // For example, unitId = 7 writes 1 and then 7, while a null unitId writes only 0, so the
        // next field follows at once.
        parcel.writeInt(unitId.run { if (this == null) 0 else 1 })
        unitId?.let { parcel.writeInt(it) }
        parcel.writeInt(reasonId.run { if (this == null) 0 else 1 })
        reasonId?.let { parcel.writeInt(it) }
        parcel.writeInt(userIdd.run { if (this == null) 0 else 1 })
        userIdd?.let { parcel.writeInt(it) }
        parcel.writeInt(itemId.run { if (this == null) 0 else 1 })
        itemId?.let { parcel.writeInt(it) }
        // itemType is written after the four ints, not with the other strings, and the Creator
        // reads it last to match.
        parcel.writeString(itemType)
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ReportIssueRequestBody> {
        override fun createFromParcel(parcel: Parcel): ReportIssueRequestBody {
            // Each int property reads its presence flag first and reads a value only when the flag
            // is nonzero.
            return ReportIssueRequestBody(
                unitSlug = parcel.readString(),
                reasonSlug = parcel.readString(),
                other = parcel.readString(),
                unitId = parcel.readInt().run { if (this == 0) null else parcel.readInt() },
                reasonId = parcel.readInt().run { if (this == 0) null else parcel.readInt() },
                userIdd = parcel.readInt().run { if (this == 0) null else parcel.readInt() },
                itemId = parcel.readInt().run { if (this == 0) null else parcel.readInt() },
                itemType = parcel.readString(),
            )
        }

        /**
         * This gives a null-filled array for unparceling typed arrays.
         */
        override fun newArray(size: Int): Array<ReportIssueRequestBody?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReportIssueRequestBody> = Creator()
    }
}
