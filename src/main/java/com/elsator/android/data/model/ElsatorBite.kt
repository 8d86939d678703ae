/*
 * Holds an optional color and text pair, parsed by a generated Moshi adapter and passed between
 * Android components as a Parcelable.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
data class ElsatorBite(
  val color: String? = null,
  val text: String? = null
) : Parcelable {
  override fun describeContents(): Int = 0

  /**
   * Writes color then text, and createFromParcel reads them back in that same order, so the two
   * must change together.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(color)
    dest.writeString(text)
  }

  companion object CREATOR : Parcelable.Creator<ElsatorBite> {
    override fun createFromParcel(parcel: Parcel): ElsatorBite {
      return ElsatorBite(parcel.readString(), parcel.readString())
    }

    override fun newArray(size: Int): Array<ElsatorBite?> {
      return arrayOfNulls(size)
    }
  }
}
