/*
 * Holds an optional list of series ids, named series_ids for Gson and Moshi, and copies itself
 * through an Android Parcel. The generated UpdateOnboardingSeriesRequestBodyJsonAdapter handles
 * the JSON side.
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
data class UpdateOnboardingSeriesRequestBody(
    @field:SerializedName("series_ids")
    @Json(name = "series_ids")
    val ids: List<Int>? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written as 0 for null; otherwise 1, then the size, then each id. Creator reads these in
        // the same order.
        if (ids == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ids.size)
            val iterator = ids.iterator()
            while (iterator.hasNext()) {
                // Each element is unboxed through Number so a plain int is written.
                parcel.writeInt((iterator.next() as Number).toInt())
            }
        }
    }

    class Creator : Parcelable.Creator<UpdateOnboardingSeriesRequestBody> {
        override fun createFromParcel(parcel: Parcel): UpdateOnboardingSeriesRequestBody {
            return UpdateOnboardingSeriesRequestBody(
                ids = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<Int>(size).apply {
                        for (i in 0 until size) {
                            add(parcel.readInt())
                        }
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<UpdateOnboardingSeriesRequestBody?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateOnboardingSeriesRequestBody> = Creator()
    }
}
