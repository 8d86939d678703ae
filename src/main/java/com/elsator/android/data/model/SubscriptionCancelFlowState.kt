/*
 * Holds the content of a subscription-cancel screen. It carries Moshi and Gson annotations that
 * map snake_case JSON keys to its properties. It also implements Parcelable by hand. writeToParcel
 * writes the fields in a fixed order, and Creator reads them back in that same order. A leading
 * Int flag records whether plan is present.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class SubscriptionCancelFlowState(
    @Json(name = "title")
    @SerializedName("title")
    val title: String? = null,
    @Json(name = "sub_title")
    @SerializedName("sub_title")
    val subTitle: String? = null,
    @Json(name = "reasons")
    @SerializedName("reasons")
    val reasons: MutableList<String>? = null,
    @Json(name = "cta")
    @SerializedName("cta")
    val cta: String? = null,
    @Json(name = "title_cta")
    @SerializedName("title_cta")
    val titleCta: String? = null,
    @Json(name = "icon")
    @SerializedName("icon")
    var icon: String? = null,
    @Json(name = "plan")
    @SerializedName("plan")
    var plan: PremiumItemPlan? = null
) : Parcelable {
  override fun describeContents(): Int = 0

  /**
   * The write order here must match the read order in createFromParcel exactly, or every field
   * after a mismatch is read wrongly.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(title)
    dest.writeString(subTitle)
    // Android's writeStringList writes a null list in a form that createStringArrayList reads back
    // as null.
    dest.writeStringList(reasons)
    dest.writeString(cta)
    dest.writeString(titleCta)
    dest.writeString(icon)
    // The 0/1 flag tells the reader whether plan's own fields follow. Without it, a null plan
    // could not be told apart from plan data.
    if (plan == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      plan?.writeToParcel(dest, flags)
    }
  }

  class Creator: Parcelable.Creator<SubscriptionCancelFlowState> {
    override fun createFromParcel(parcel: Parcel): SubscriptionCancelFlowState {
      return SubscriptionCancelFlowState(
          parcel.readString(),
          parcel.readString(),
          parcel.createStringArrayList(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          if (parcel.readInt() == 0) null else PremiumItemPlan.CREATOR.createFromParcel(parcel)
      )
    }

    override fun newArray(size: Int): Array<SubscriptionCancelFlowState?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SubscriptionCancelFlowState> = Creator()
  }
}
