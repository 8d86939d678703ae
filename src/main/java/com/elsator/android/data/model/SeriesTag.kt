/*
 * Holds a series tag with a nullable id, title and slug, read from JSON by key name and passed
 * between Android components as a Parcelable.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = true,
)
data class SeriesTag(
  @Json(name = "id") @SerializedName("id") val id: Int? = null,
  @Json(name = "title") @SerializedName("title") val title: String? = null,
  @Json(name = "slug") @SerializedName("slug") val slug: String? = null
) : Parcelable {
  override fun describeContents(): Int = 0

  /**
   * Writes 0 for a null id, or 1 followed by the id, then title and slug; createFromParcel must
   * read in this same order.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
      if (id == null) {
          dest.writeInt(0)
      } else {
          dest.writeInt(1)
          dest.writeInt(id)
      }
      dest.writeString(title)
      dest.writeString(slug)
  }

  companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<SeriesTag> = object : Parcelable.Creator<SeriesTag> {
          // The first readInt is the null flag; the second, read only when the flag is not 0, is
          // the id itself.
          override fun createFromParcel(parcel: Parcel): SeriesTag = SeriesTag(
              id = if (parcel.readInt() == 0) null else parcel.readInt(),
              title = parcel.readString(),
              slug = parcel.readString()
          )

          override fun newArray(size: Int): Array<SeriesTag?> = arrayOfNulls(size)
      }
  }
}
