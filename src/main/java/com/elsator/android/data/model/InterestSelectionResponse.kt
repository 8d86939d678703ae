/*
 * Holds the status string returned after interests are chosen. It is Parcelable through a single
 * string written and read back in the same position.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class InterestSelectionResponse(
  @Json(name = "status")
  @SerializedName("status")
  val status: String
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(status)
  }

  companion object CREATOR : Parcelable.Creator<InterestSelectionResponse> {
    /**
     * If the parcel holds a null string, the !! throws a NullPointerException instead of building
     * a request with a null status.
     */
    override fun createFromParcel(source: Parcel) = InterestSelectionResponse(source.readString()!!)
    override fun newArray(size: Int): Array<InterestSelectionResponse?> = arrayOfNulls(size)
  }
}
