/*
 * Holds a title with optional monthly and annual plan details and writes them to a Parcel so the
 * popup data can be passed between Android components. The write order is title, then monthly,
 * then annual, with an int flag before each nested plan. createFromParcel reads in exactly that
 * order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable

class PremiumPlansPopupData(
    var title: String? = null,
    var monthly: PremiumPlansDurationData? = null,
    var annual: PremiumPlansDurationData? = null
) : BasicResponse() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // An absent plan is written as 0, and a present one as 1 followed by its data, so the
        // reader can tell when it is null. For example, if monthly is set and annual is null, the
        // parcel holds title, 1, the monthly bytes, then 0.
        if (monthly == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            monthly?.writeToParcel(parcel, flags)
        }

        if (annual == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            annual?.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<PremiumPlansPopupData> {
        override fun createFromParcel(parcel: Parcel): PremiumPlansPopupData {
            val title = parcel.readString()
            val monthly =
                if (parcel.readInt() == 0) null else PremiumPlansDurationData.CREATOR.createFromParcel(
                    parcel
                )
            val annual =
                if (parcel.readInt() == 0) null else PremiumPlansDurationData.CREATOR.createFromParcel(
                    parcel
                )

            return PremiumPlansPopupData(
                title = title,
                monthly = monthly,
                annual = annual
            )
        }

        override fun newArray(size: Int): Array<PremiumPlansPopupData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PremiumPlansPopupData> = Creator()
    }
}
