/*
 * Holds the category ids sent when interests are chosen. It is serialized under the same JSON key
 * by both the Moshi and the Gson annotations, and it is flattened to a Parcel by hand.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class InterestSelectionRequest(
  @Json(name = "onboarding_category_ids")
  @SerializedName("onboarding_category_ids")
  val onboardingCategoryIds: List<Int>
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The count goes first so that createFromParcel knows how many ints follow. An empty list
    // writes only 0.
    dest.writeInt(onboardingCategoryIds.size)
    onboardingCategoryIds.forEach { dest.writeInt(it) }
  }

  companion object CREATOR : Parcelable.Creator<InterestSelectionRequest> {
    override fun createFromParcel(source: Parcel): InterestSelectionRequest {
      // Reads in exactly the order writeToParcel wrote: the count, then that many ints.
      val size = source.readInt()
      val ids = ArrayList<Int>(size)
      for (i in 0 until size) ids.add(source.readInt())
      return InterestSelectionRequest(ids)
    }

    override fun newArray(size: Int): Array<InterestSelectionRequest?> = arrayOfNulls(size)
  }
}
