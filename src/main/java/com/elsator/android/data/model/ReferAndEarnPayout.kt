/*
 * Holds one refer-and-earn payout record that Moshi or Gson fill from JSON through the annotated
 * snake_case keys, and that Android can pass between components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must agree field by field: both walk the same eleven fields in the same
 * order. Strings go as nullable strings, and each nullable Int, Boolean or list is preceded by an
 * int flag, 0 for null and 1 for present. Steps are nested by delegating to
 * ReferAndEarnPayoutStep's own parcel code.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * hideSupportCta defaults to false, not null, so a JSON object without that key yields false; the
 * two var fields may be changed after construction.
 */
@JsonClass(generateAdapter = true)
data class ReferAndEarnPayout(
    val id: Int? = null,
    val status: String? = null,
    val title: String? = null,
    val amount: String? = null,
    @Json(name = "support_phone_number")
    @SerializedName("support_phone_number")
    val supportPhoneNumber: String? = null,
    val steps: List<ReferAndEarnPayoutStep>? = null,
    @Json(name = "profile_earning")
    @SerializedName("profile_earning")
    var profileEarning: Int? = null,
    @Json(name = "hide_support_cta")
    @SerializedName("hide_support_cta")
    var hideSupportCta: Boolean? = false,
    @Json(name = "sub_title")
    @SerializedName("sub_title")
    val subTitle: String? = null,
    @Json(name = "created_on")
    @SerializedName("created_on")
    val createdOn: String? = null,
    @Json(name = "payout_message")
    @SerializedName("payout_message")
    val payoutMessage: String? = null,
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable lookup
         * requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ReferAndEarnPayout> = Creator()
    }

    class Creator : Parcelable.Creator<ReferAndEarnPayout> {
        /**
         * Each read must mirror writeToParcel's order. For example, id = 7 was written as 1 then
         * 7, so the first readInt returns 1 and the next gives 7, while a lone 0 gives null.
         */
        override fun createFromParcel(parcel: Parcel) = ReferAndEarnPayout(
            id = if (parcel.readInt() == 0) null else parcel.readInt(),
            status = parcel.readString(),
            title = parcel.readString(),
            amount = parcel.readString(),
            supportPhoneNumber = parcel.readString(),
            // Null marker, then the size, then each step written by its own writeToParcel
            steps = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<ReferAndEarnPayoutStep>(size)
                for (i in 0 until size) {
                    list.add(ReferAndEarnPayoutStep.CREATOR.createFromParcel(parcel))
                }
                list
            },
            profileEarning = if (parcel.readInt() == 0) null else parcel.readInt(),
            hideSupportCta = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            subTitle = parcel.readString(),
            createdOn = parcel.readString(),
            payoutMessage = parcel.readString(),
        )

        override fun newArray(size: Int) = arrayOfNulls<ReferAndEarnPayout?>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeString(status)
        dest.writeString(title)
        dest.writeString(amount)
        dest.writeString(supportPhoneNumber)
        if (steps == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(steps.size)
            for (step in steps) {
                step.writeToParcel(dest, flags)
            }
        }
        // Copied to a local because a var property cannot be smart-cast to non-null after the null
        // check.
        val profileEarning = this.profileEarning
        if (profileEarning == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(profileEarning)
        }
        val hideSupportCta = this.hideSupportCta
        if (hideSupportCta == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // true is written as 1 and false as 0, so the reader's != 0 test restores it; a null
            // value still round-trips as null rather than the false default.
            dest.writeInt(if (hideSupportCta == false) 0 else 1)
        }
        dest.writeString(subTitle)
        dest.writeString(createdOn)
        dest.writeString(payoutMessage)
    }
}
