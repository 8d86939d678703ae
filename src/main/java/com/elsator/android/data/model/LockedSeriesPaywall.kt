/*
 * Holds the plan, title and subtitle of a locked-series paywall, mapped to JSON keys for both
 * Moshi and Gson. It also flattens these values into a Parcel and rebuilds them from one.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class LockedSeriesPaywall(
    @Json(name = "plan")
    @field:SerializedName("plan")
    var plan: PremiumItemPlan? = null,

    @Json(name = "title")
    @field:SerializedName("title")
    var title: String? = null,

    @Json(name = "sub_title")
    @field:SerializedName("sub_title")
    var subTitle: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A 0/1 flag is written before the plan so the reader knows whether plan data follows.
     * createFromParcel must read the flag, plan, title and subTitle in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (plan == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // !! is needed because plan is a mutable property and cannot be smart-cast; it is
            // non-null on this branch.
            plan!!.writeToParcel(dest, flags)
        }
        dest.writeString(title)
        dest.writeString(subTitle)
    }

    class Creator : Parcelable.Creator<LockedSeriesPaywall> {
        override fun createFromParcel(parcel: Parcel): LockedSeriesPaywall =
            LockedSeriesPaywall(
                plan = if (parcel.readInt() == 0) null else PremiumItemPlan.CREATOR.createFromParcel(parcel),
                title = parcel.readString(),
                subTitle = parcel.readString()
            )

        override fun newArray(size: Int): Array<LockedSeriesPaywall?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LockedSeriesPaywall> = Creator()
    }
}
