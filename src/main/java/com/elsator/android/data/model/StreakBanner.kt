/*
 * Holds an optional title and subtitle for a streak banner, bound to the JSON keys title and
 * subtitle for both Moshi and Gson. It is also passed between Android components as a Parcelable,
 * and CREATOR rebuilds it from the strings that writeToParcel wrote.
 */
package com.elsator.android.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
data class StreakBanner(
    @SerializedName("title") @Json(name = "title") val title: String? = null,

    @SerializedName("subtitle") @Json(name = "subtitle") val subtitle: String? = null,
) : Parcelable {

  override fun writeToParcel(
      parcel: Parcel,
      flags: Int,
  ) {
    // Order matters: createFromParcel reads title first, then subtitle.
    parcel.writeString(title)
    parcel.writeString(subtitle)
  }

  override fun describeContents() = 0

  class Creator : Parcelable.Creator<StreakBanner> {
    override fun createFromParcel(parcel: Parcel) =
        StreakBanner(
            parcel.readString(),
            parcel.readString(),
        )

    override fun newArray(size: Int): Array<StreakBanner?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<StreakBanner> = Creator()
  }
}
