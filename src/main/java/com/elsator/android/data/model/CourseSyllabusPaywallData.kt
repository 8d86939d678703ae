/*
 * Holds the data for a course syllabus paywall. It can be parsed from JSON by Moshi or Gson, and
 * it can be passed between Android components as a Parcelable. Writing puts the two strings first,
 * then each nested object behind a 1/0 presence flag, then the subtitle. The Creator reads the
 * values back in exactly that order, and CREATOR exposes the Creator to Android.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class CourseSyllabusPaywallData(
  val title: String? = null,
  @SerializedName(value = "video_url")
  @Json(name = "video_url") val videoUrl: String? = null,
  val duration: CommonDataItem? = null,
  val modules: CommonDataItem? = null,
  val syllabus: Syllabus? = null,
  val cta: PremiumCta? = null,
  val subtitle: String? = null,
) : Parcelable {

  override fun writeToParcel(
    parcel: Parcel,
    flags: Int,
  ) {
    parcel.writeString(title)
    parcel.writeString(videoUrl)
    // The int flag lets the reader tell null from a present object. It writes 1 and then the
    // object's own fields, or just 0.
    if (duration != null) {
      parcel.writeInt(1)
      duration.writeToParcel(parcel, flags)
    } else {
      parcel.writeInt(0)
    }
    if (modules != null) {
      parcel.writeInt(1)
      modules.writeToParcel(parcel, flags)
    } else {
      parcel.writeInt(0)
    }
    if (syllabus != null) {
      parcel.writeInt(1)
      syllabus.writeToParcel(parcel, flags)
    } else {
      parcel.writeInt(0)
    }
    if (cta != null) {
      parcel.writeInt(1)
      cta.writeToParcel(parcel, flags)
    } else {
      parcel.writeInt(0)
    }
    parcel.writeString(subtitle)
  }

  override fun describeContents() = 0

  class Creator : Parcelable.Creator<CourseSyllabusPaywallData> {
    /**
     * Reads must match the write order and the constructor's parameter order exactly. A flag of 0
     * gives null without reading further.
     */
    override fun createFromParcel(parcel: Parcel): CourseSyllabusPaywallData = CourseSyllabusPaywallData(
      parcel.readString(),
      parcel.readString(),
      parcel.readInt().let { if (it == 0) null else CommonDataItem.CREATOR.createFromParcel(parcel) },
      parcel.readInt().let { if (it == 0) null else CommonDataItem.CREATOR.createFromParcel(parcel) },
      parcel.readInt().let { if (it == 0) null else parcelableCreator<Syllabus>().createFromParcel(parcel) },
      parcel.readInt().let { if (it == 0) null else parcelableCreator<PremiumCta>().createFromParcel(parcel) },
      parcel.readString()
    )

    override fun newArray(size: Int): Array<CourseSyllabusPaywallData?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CourseSyllabusPaywallData> = Creator()
  }
}
