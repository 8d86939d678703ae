/*
 * Holds an API response made of a user profile, a list of video content units, a single unit and a
 * has-more flag. The JSON key names are given for both Moshi and Gson. Parcelable support is
 * written by hand: writeToParcel and Creator.createFromParcel must write and read the same fields
 * in the same order, each nullable one behind an int presence flag.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

/**
 * Represents api response for fetching unit.
 * @property profile User profile of the user
 * @property videoContentUnits List of video content units.
 * @property contentUnit Video content unit.
 * @property hasMore Whether more video content units are available.
 */
@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
public data class VideoContentUnitsApiResponse(
  @Json(name = "profile")
  @SerializedName("profile")
  val profile: User? = null,
  @Json(name = "content_units")
  @SerializedName("content_units")
  val videoContentUnits: List<VideoContentUnit>? = null,
  @Json(name = "content_unit")
  @SerializedName("content_unit")
  val contentUnit: VideoContentUnit? = null,
  @Json(name = "has_more")
  @SerializedName("has_more")
  val hasMore: Boolean = false,
) : Parcelable {
  /**
   * Returns 0, which reports no special contents such as file descriptors.
   */
  override fun describeContents(): Int = 0

  /**
   * Layout: for each nullable field an int, 0 for null or 1 for present, then its data. The list
   * also writes its size before its elements, and hasMore comes last as 0 or 1. Example: a null
   * profile, a two-unit list, a null contentUnit and hasMore true write 0, 1, 2, unit, unit, 0, 1.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.run {
      if (profile == null) {
        writeInt(0)
      } else {
        writeInt(1)
        // The profile is written directly, without a class name, so the reader must call
        // User.CREATOR directly and not a generic readParcelable.
        profile.writeToParcel(this, flags)
      }
      if (videoContentUnits == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(videoContentUnits.size)
        for (unit in videoContentUnits) {
          unit.writeToParcel(this, flags)
        }
      }
      if (contentUnit == null) {
        writeInt(0)
      } else {
        writeInt(1)
        contentUnit.writeToParcel(this, flags)
      }
      writeInt(if (hasMore) 1 else 0)
    }
  }

  /**
   * Kotlin evaluates named arguments in the order they are written, so the order of arguments
   * below is the order of reads. It must match writeToParcel.
   */
  public class Creator : Parcelable.Creator<VideoContentUnitsApiResponse> {
    override fun createFromParcel(parcel: Parcel): VideoContentUnitsApiResponse {
      return VideoContentUnitsApiResponse(
        profile = if (parcel.readInt() == 0) {
          null
        } else {
          User.CREATOR.createFromParcel(parcel)
        },
        videoContentUnits = if (parcel.readInt() == 0) {
          null
        } else {
          // The stored size sets the loop count, and a size of 0 gives an empty list rather than
          // null.
          val size = parcel.readInt()
          val list = ArrayList<VideoContentUnit>(size)
          repeat(size) {
            list.add(parcelableCreator<VideoContentUnit>().createFromParcel(parcel))
          }
          list
        },
        contentUnit = if (parcel.readInt() == 0) {
          null
        } else {
          parcelableCreator<VideoContentUnit>().createFromParcel(parcel)
        },
        hasMore = parcel.readInt() != 0,
      )
    }

    override fun newArray(size: Int): Array<VideoContentUnitsApiResponse?> {
      return arrayOfNulls(size)
    }
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<VideoContentUnitsApiResponse> = Creator()
  }
}
