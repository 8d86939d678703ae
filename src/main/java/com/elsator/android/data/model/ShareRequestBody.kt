/*
 * Models a share request with a nullable item id and item type, sent as JSON under item_id and
 * item_type and passed between Android components as a Parcelable.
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
data class ShareRequestBody(
  @Json(name = "item_id")
  @SerializedName("item_id")
  val itemId: Int? = null,
  @Json(name = "item_type")
  @SerializedName("item_type")
  val itemType: String? = null
) : Parcelable {
  override fun describeContents(): Int = 0

  /**
   * A 0 or 1 flag marks whether itemId follows, then itemType is written; createFromParcel reads
   * the flag, reads the id only when the flag is nonzero, then reads itemType.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
      if (itemId == null) {
          dest.writeInt(0)
      } else {
          dest.writeInt(1)
          dest.writeInt(itemId)
      }
      dest.writeString(itemType)
  }

  companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<ShareRequestBody> = object : Parcelable.Creator<ShareRequestBody> {
          override fun createFromParcel(parcel: Parcel): ShareRequestBody = ShareRequestBody(
              itemId = if (parcel.readInt() == 0) null else parcel.readInt(),
              itemType = parcel.readString()
          )

          override fun newArray(size: Int): Array<ShareRequestBody?> = arrayOfNulls(size)
      }
  }
}
