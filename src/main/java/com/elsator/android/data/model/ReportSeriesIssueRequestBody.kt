/*
 * A request body for reporting an issue on a series, with four nullable properties that default to
 * null and are mapped to snake_case keys for both Moshi and Gson. Parcelable is written by hand:
 * writeToParcel and Creator.createFromParcel must use the same field order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportSeriesIssueRequestBody(
    @Json(name = "series_slug")
    @field:SerializedName("series_slug")
    val seriesSlug: String? = null,

    @Json(name = "reason_slug")
    @field:SerializedName("reason_slug")
    val reasonSlug: String? = null,

    @Json(name = "other")
    @field:SerializedName("other")
    val other: String? = null,

    @Json(name = "reason_id")
    @field:SerializedName("reason_id")
    val reasonId: Int? = null,
) : Parcelable {

    // The nullable int is written as a presence flag (0 or 1) followed by the value when present.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The three strings come first and reasonId last. createFromParcel reads in exactly this
        // order.
        parcel.writeString(seriesSlug)
        parcel.writeString(reasonSlug)
        parcel.writeString(other)
        // A reasonId of 3 writes 1 and then 3. A null reasonId writes only 0.
        parcel.writeInt(reasonId.run { if (this == null) 0 else 1 })
        reasonId?.let { parcel.writeInt(it) }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ReportSeriesIssueRequestBody> {
        override fun createFromParcel(parcel: Parcel): ReportSeriesIssueRequestBody {
            // reasonId reads its flag and takes a second int only when the flag is nonzero.
            return ReportSeriesIssueRequestBody(
                seriesSlug = parcel.readString(),
                reasonSlug = parcel.readString(),
                other = parcel.readString(),
                reasonId = parcel.readInt().run { if (this == 0) null else parcel.readInt() },
            )
        }

        override fun newArray(size: Int): Array<ReportSeriesIssueRequestBody?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReportSeriesIssueRequestBody> = Creator()
    }
}
