/*
 * Carries three optional onboarding values, a group id and two flags, sent as JSON under
 * snake_case keys and passed between Android components as a Parcel. writeToParcel stores each
 * value as a presence int followed by the value. Creator reads them back in the same order, so the
 * two must change together.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class PostPremiumUserOnboardRequestBody(
    @Json(name = "whatsapp_group_id") @SerializedName("whatsapp_group_id") val whatsappGroupId: Int? = null,
    @Json(name = "friend_invited") @SerializedName("friend_invited") val friendInvited: Boolean? = null,
    @Json(name = "app_shared") @SerializedName("app_shared") val appShared: Boolean? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostPremiumUserOnboardRequestBody> = Creator()
    }

    class Creator : Parcelable.Creator<PostPremiumUserOnboardRequestBody> {
        /**
         * Kotlin evaluates named arguments in the order they are written, which keeps these reads
         * in the same order as the writes. The appShared line checks its condition the other way
         * round but reads the same two ints.
         */
        override fun createFromParcel(parcel: Parcel) = PostPremiumUserOnboardRequestBody(
            whatsappGroupId = if (parcel.readInt() == 0) null else parcel.readInt(),
            friendInvited = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            appShared =  if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        )
        override fun newArray(size: Int) = arrayOfNulls<PostPremiumUserOnboardRequestBody>(size)
    }

    override fun describeContents() = 0
    // Each nullable value is written as 0 when null, otherwise as 1 followed by the value.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (whatsappGroupId == null) writeInt(0) else { writeInt(1); writeInt(whatsappGroupId) }
        // A Boolean is stored as an int. False becomes 1 then 0, true becomes 1 then 1, and null
        // becomes a single 0.
        if (friendInvited == null) writeInt(0) else { writeInt(1); writeInt(if (friendInvited) 1 else 0) }
        if (appShared == null) writeInt(0) else { writeInt(1); writeInt(if (appShared) 1 else 0) }
    }
}
