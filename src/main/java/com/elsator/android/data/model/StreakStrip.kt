/*
 * Describes a streak strip: a title, day and count values, a list of streak strings and the
 * current day index. It is read from JSON through Moshi or Gson and passed between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel must handle the fields in
 * the same order (title, days, count, streaks, todayDay), or values shift into the wrong
 * properties.
 */
package com.elsator.android.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class StreakStrip(
    @SerializedName("title") @Json(name = "title") var title: String? = null,

    @SerializedName("days") @Json(name = "days") val days: Int? = null,

    @SerializedName("count") @Json(name = "count") var count: Int? = null,

    @SerializedName("streaks") @Json(name = "streaks") var streaks: List<String>? = null,

    @SerializedName("today_day") @Json(name = "today_day") var todayDay: Int = 0,
) : Parcelable {

  override fun writeToParcel(
      parcel: Parcel,
      flags: Int,
  ) {
    parcel.writeString(title)
    // Nullable ints are written as a presence flag followed by the value.
    val days = this.days
    // Example: days = null writes a single 0, while days = 5 writes 1 then 5. The reader consumes
    // the second int only when the flag is nonzero.
    if (days == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(days)
    }
    val count = this.count
    if (count == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(count)
    }
    // A null list is written so that createStringArrayList reads it back as null rather than as an
    // empty list.
    parcel.writeStringList(streaks)
    parcel.writeInt(todayDay)
  }

  override fun describeContents() = 0

  class Creator : Parcelable.Creator<StreakStrip> {
    override fun createFromParcel(parcel: Parcel) =
        StreakStrip(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.createStringArrayList(),
            parcel.readInt(),
        )

    override fun newArray(size: Int): Array<StreakStrip?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<StreakStrip> = Creator()
  }
}
