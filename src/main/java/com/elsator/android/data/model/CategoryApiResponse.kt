/*
 * Carries a category's content-unit count and its video content units, read from the JSON keys
 * n_content_units and content_units and passed between Android components as a Parcelable.
 * writeToParcel and CREATOR must use one layout: for each field an int flag (0 for null, 1 for
 * present) and then the value, with the list written as its size and then each element.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class CategoryApiResponse(
  @SerializedName("n_content_units")
  @Json(name = "n_content_units")
  val nContentUnits: Int? = null,
  @SerializedName("content_units")
  @Json(name = "content_units")
  val videoContentUnits: List<VideoContentUnit>? = null
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Example: nContentUnits = 5 and videoContentUnits = null write the ints 1, 5, 0. Reading
    // takes 1 and then 5, then takes 0 and yields null.
    if (nContentUnits == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(nContentUnits)
    }
    if (videoContentUnits == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(videoContentUnits.size)
      videoContentUnits.forEach {
        it.writeToParcel(dest, flags)
      }
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CategoryApiResponse> =
      object : Parcelable.Creator<CategoryApiResponse> {
        override fun createFromParcel(`in`: Parcel): CategoryApiResponse {
          return CategoryApiResponse(
            if (`in`.readInt() == 0) null else `in`.readInt(),
            if (`in`.readInt() == 0) null else mutableListOf<VideoContentUnit>().apply {
              // The range end is read once, when the range is built, so this takes exactly the
              // size int written before the elements.
              for (index in 0 until `in`.readInt()) {
                add(parcelableCreator<VideoContentUnit>().createFromParcel(`in`))
              }
            }
          )
        }

        override fun newArray(size: Int): Array<CategoryApiResponse?> {
          return arrayOfNulls(size)
        }
      }
  }
}
