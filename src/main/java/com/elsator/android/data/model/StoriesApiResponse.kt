/*
 * Holds one stories-feed response, which Gson and Moshi map from JSON through the field-name
 * annotations, and which Android can pass between components as a Parcelable. writeToParcel and
 * the private Parcel constructor must stay in lockstep: both handle the five fields in declaration
 * order, so adding or reordering a field means changing both. The CREATOR object is how Android
 * rebuilds instances, and it only forwards to the private constructor.
 */
package com.elsator.android.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class StoriesApiResponse(
    @SerializedName("items")
    @Json(name = "items")
    var items: List<Story>? = null,

    @SerializedName("premium_plan")
    @Json(name = "premium_plan")
    var premiumPlan: PremiumItemPlan? = null,

    @SerializedName("watch_series_cta")
    @Json(name = "watch_series_cta")
    var watchSeriesCta: String? = null,

    @SerializedName("list_plans_on_cta")
    @Json(name = "list_plans_on_cta")
    var listPlansOnCta: Boolean? = null,

    @SerializedName("restart_mandate_popup")
    @Json(name = "restart_mandate_popup")
    var mandateRestartPopup: SubsRestartPopup? = null

) : Parcelable {

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    private constructor(parcel: Parcel) : this(
        items = if (parcel.readInt() == 0) {
            null
        } else {
            // The element count is written after the presence flag, so an empty list comes back as
            // flag 1 with size 0, which is kept apart from null.
            val size = parcel.readInt()
            val list = ArrayList<Story>(size)
            for (i in 0 until size) {
                list.add(Story.CREATOR.createFromParcel(parcel))
            }
            list
        },
        premiumPlan = if (parcel.readInt() == 0) {
            null
        } else {
            PremiumItemPlan.CREATOR.createFromParcel(parcel)
        },
        watchSeriesCta = parcel.readString(),
        listPlansOnCta = if (parcel.readInt() != 0) {
            // A non-null Boolean takes two ints: true is written as 1,1 and false as 1,0, while
            // null is a single 0.
            parcel.readInt() != 0
        } else {
            null
        },
        mandateRestartPopup = if (parcel.readInt() != 0) {
            SubsRestartPopup.CREATOR.createFromParcel(parcel)
        } else {
            null
        },
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The property is copied into a local so the smart cast to non-null holds, since a var
        // property could change between the check and the use.
        val items = items
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(dest, flags)
            }
        }
        val premiumPlan = premiumPlan
        if (premiumPlan == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            premiumPlan.writeToParcel(dest, flags)
        }
        dest.writeString(watchSeriesCta)
        val listPlansOnCta = listPlansOnCta
        if (listPlansOnCta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (listPlansOnCta) 1 else 0)
        }
        val mandateRestartPopup = mandateRestartPopup
        if (mandateRestartPopup == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            mandateRestartPopup.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StoriesApiResponse> {
            override fun createFromParcel(parcel: Parcel): StoriesApiResponse {
                return StoriesApiResponse(parcel)
            }

            override fun newArray(size: Int): Array<StoriesApiResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
