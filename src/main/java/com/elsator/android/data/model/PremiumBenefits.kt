/*
 * Holds one premium benefit entry read from JSON by either Moshi or Gson under the same snake_case
 * keys, and is written to and rebuilt from Android parcels by hand. writeToParcel and
 * Creator.createFromParcel must follow the same field order. Each nullable Int or Boolean goes out
 * as a presence flag and then its value, strings are written directly, and cancelCta is flagged
 * and then nested. CREATOR hands the reader to the platform.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class PremiumBenefits(
    @SerializedName("id")
    @Json(name = "id")
    val id: Int?=null,
    @SerializedName("title")
    @Json(name = "title")
    val title: String? = null,
    @SerializedName("sub_title")
    @Json(name = "sub_title")
    val subTitle: String? = null,
    @SerializedName("duration_title")
    @Json(name = "duration_title")
    val durationTitle: String? = null,
    @SerializedName("hide_icon")
    @Json(name = "hide_icon")
    val hideIcon: Boolean = false,
    @SerializedName("free")
    @Json(name = "free")
    val free: String? = null,
    @SerializedName("plus")
    @Json(name = "plus")
    val plus: String? = null,
    @SerializedName("icon")
    @Json(name = "icon")
    val icon : String? = null,
    @SerializedName("color")
    @Json(name = "color")
    val color : String? = null,
    @SerializedName("tag")
    @Json(name = "tag")
    val tag: String? = null,
    @SerializedName("is_available")
    @Json(name = "is_available")
    val isAvailable: Boolean? = null,
    @SerializedName("is_selected")
    @Json(name = "is_selected")
    val isSelected: Boolean? = null,

    @SerializedName("cancel_cta")
    @Json(name = "cancel_cta")
    val cancelCta: PremiumCta? = null,
) : Parcelable {

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the parcel layout, so any new field must be written and read at the
     * same position, or every later read shifts.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            // For example, id 7 writes 1 then 7, while null writes a single 0, so the reader must
            // skip the second read.
            if (id == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeInt(id)
            }

            it.writeString(title)
            it.writeString(subTitle)
            it.writeString(durationTitle)
            it.writeInt(if (hideIcon) 1 else 0)
            it.writeString(free)
            it.writeString(plus)
            it.writeString(icon)
            it.writeString(color)
            it.writeString(tag)

            if(isAvailable == null){
                it.writeInt(0)
            }else{
                it.writeInt(1)
                // false writes 1 then 0, which keeps it apart from null, a lone 0.
                it.writeInt(if (isAvailable) 1 else 0)
            }

            if(isSelected == null){
                it.writeInt(0)
            }else{
                it.writeInt(1)
                it.writeInt(if (isSelected) 1 else 0)
            }

            it.writeInt(if (cancelCta == null) 0 else 1)
            // PremiumCta writes its own fields straight after the flag, and the reader passes the
            // same parcel position to its creator.
            cancelCta?.writeToParcel(it, flags)

        }

    }

    class Creator : Parcelable.Creator<PremiumBenefits> {
        override fun createFromParcel(parcel: Parcel): PremiumBenefits {
            // Kotlin evaluates named arguments in source order, so these reads run in the same
            // sequence as the writes.
            return PremiumBenefits(
                id =  if(parcel.readInt() == 0) null  else parcel.readInt(),
                title = parcel.readString(),
                subTitle = parcel.readString(),
                durationTitle = parcel.readString(),
                hideIcon = parcel.readInt() != 0,
                free = parcel.readString(),
                plus = parcel.readString(),
                icon = parcel.readString(),
                color = parcel.readString(),
                tag = parcel.readString(),
                isAvailable = if(parcel.readInt() == 0) null  else parcel.readInt() != 0,
                isSelected = if(parcel.readInt() == 0) null  else parcel.readInt() != 0,
                cancelCta = if (parcel.readInt() != 0) parcelableCreator<PremiumCta>().createFromParcel(parcel) else null,
            )
        }

        override fun newArray(size: Int): Array<PremiumBenefits?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PremiumBenefits> = Creator()
    }


}
