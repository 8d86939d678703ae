/*
 * Holds an optional category id for a request body, named category_id for both Gson and Moshi, and
 * copies itself through an Android Parcel. The @JsonClass flag pairs it with
 * UpdateOnboardingCategoryRequestBodyJsonAdapter.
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
data class UpdateOnboardingCategoryRequestBody(
    @field:SerializedName("category_id")
    @Json(name = "category_id")
    val categoryId: Int?= null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 marks null, and 1 marks that a value follows. createFromParcel reads the
        // flag first, so both methods must keep the same order.
        if (categoryId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(categoryId)
        }
    }

    class Creator : Parcelable.Creator<UpdateOnboardingCategoryRequestBody> {
        override fun createFromParcel(parcel: Parcel): UpdateOnboardingCategoryRequestBody {
            return UpdateOnboardingCategoryRequestBody(
                categoryId = if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<UpdateOnboardingCategoryRequestBody?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateOnboardingCategoryRequestBody> = Creator()
    }
}
