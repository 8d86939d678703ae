/*
 * Holds one premium plan duration entry (title, duration text, selection flag, benefits and
 * plans), mapped from JSON by Gson or Moshi and passed between Android components as a Parcelable.
 * writeToParcel and the private Parcel constructor form a matched pair: both handle the five
 * fields in the same order, so any change to one must be made to the other. Each list is written
 * as a presence flag, then a count, then its elements. CREATOR hands the Parcel constructor to the
 * Android framework.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class PremiumPlansDurationData(
    @field:SerializedName("title") @Json(name = "title") var title: String? = null,
    @field:SerializedName("plan_duration") @Json(name = "plan_duration") var planDuration: String? = null,
    @field:SerializedName("is_selected") @Json(name = "is_selected") var isSelected: Boolean? = null,
    @field:SerializedName("benefits") @Json(name = "benefits") var benefits: List<PlanFeature>? = null,
    @field:SerializedName("plans") @Json(name = "plans") val plans: List<PremiumItemPlan>? = null
) : Parcelable {

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    private constructor(parcel: Parcel) : this(
        title = parcel.readString(),
        planDuration = parcel.readString(),
        isSelected = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        benefits = if (parcel.readInt() == 0) {
            null
        } else {
            // The count comes right after the presence flag. Two benefits are stored as 1, 2, then
            // two PlanFeature records in a row.
            val size = parcel.readInt()
            val list = ArrayList<PlanFeature>(size)
            var index = 0
            // The loop runs exactly size times. A size of 0 gives an empty list, which stays
            // distinct from null.
            while (index != size) {
                list.add(parcelableCreator<PlanFeature>().createFromParcel(parcel))
                index++
            }
            list
        },
        plans = if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<PremiumItemPlan>(size)
            var index = 0
            while (index != size) {
                // Each element reads its own fields from the shared parcel, so elements must come
                // back in the order they were written.
                list.add(PremiumItemPlan.CREATOR.createFromParcel(parcel))
                index++
            }
            list
        }
    )

    override fun describeContents(): Int = 0

    /**
     * The write order must match the private constructor exactly. Writing a field out of place
     * would shift every read that comes after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(planDuration)
        // The property is copied to a local val so it can be smart-cast. The property itself is a
        // mutable var.
        val selected = isSelected
        if (selected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The flag and the value together encode three states: null as 0, false as 1 then 0,
            // and true as 1 then 1.
            parcel.writeInt(if (selected) 1 else 0)
        }
        val benefitList = benefits
        if (benefitList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(benefitList.size)
            for (benefit in benefitList) {
                benefit.writeToParcel(parcel, flags)
            }
        }
        val planList = plans
        if (planList == null) {
            parcel.writeInt(0)
            // The method can return early here because plans is the last field, so nothing else
            // follows it.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(planList.size)
        for (plan in planList) {
            plan.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<PremiumPlansDurationData> {
        override fun createFromParcel(parcel: Parcel): PremiumPlansDurationData {
            return PremiumPlansDurationData(parcel)
        }

        override fun newArray(size: Int): Array<PremiumPlansDurationData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android finds the creator through this static field named CREATOR, so it must be exposed
         * as a plain Java field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PremiumPlansDurationData> = Creator()
    }
}
