/*
 * Holds one group-joining step or item, mapped from JSON by Moshi's generated adapter and by Gson
 * through matching key names, and passed between Android components as a Parcelable. writeToParcel
 * writes the fields in constructor order, and Creator reads them back in that same order, so the
 * two must change together. The nullable totalSteps is written as a presence flag, followed by its
 * value only when it is set.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class JoinWhatsappGroup(
    @Json(name = "title")
    @SerializedName("title")
    var title: String? = null,
    @Json(name = "subtitle")
    @SerializedName("subtitle")
    var subtitle: String? = null,
    @Json(name = "status")
    @SerializedName("status")
    val status: String? = null,
    @Json(name = "cta")
    @SerializedName("cta")
    val cta: String? = null,
    @Json(name = "link")
    @SerializedName("link")
    var link: String? = null,
    @Json(name = "uri")
    @SerializedName("uri")
    var uri: String? = null,
    @Json(name = "icon")
    @SerializedName("icon")
    var icon: String? = null,
    @Json(name = "image")
    @SerializedName("image")
    var image: String? = null,
    @Json(name = "whatsapp_group_id")
    @SerializedName("whatsapp_group_id")
    val whatsappGroupId: Int = 0,
    @Json(name = "is_completed")
    @SerializedName("is_completed")
    var isCompleted: Boolean = false,
    @Json(name = "total_steps")
    @SerializedName("total_steps")
    val totalSteps: Int? = null,
    @Json(name = "current_step")
    @SerializedName("current_step")
    var currentStep: Int = 0
): Parcelable{
    /**
     * Turns currentStep into a zero-based position: a currentStep of 3 gives 2, and the default of
     * 0 gives -1.
     */
    val actutalCurrentStep
        get() = currentStep - 1
    companion object{
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable framework looks
         * up by reflection.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<JoinWhatsappGroup> = Creator()
    }

    class Creator : Parcelable.Creator<JoinWhatsappGroup>{
        /**
         * Reads eight strings, then the group id, the completion flag, the flagged totalSteps and
         * currentStep, which mirrors the write order exactly.
         */
        override fun createFromParcel(parcel: Parcel) = JoinWhatsappGroup(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<JoinWhatsappGroup?>(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(status)
        dest.writeString(cta)
        dest.writeString(link)
        dest.writeString(uri)
        dest.writeString(icon)
        dest.writeString(image)
        dest.writeInt(whatsappGroupId)
        // Stores the Boolean as 1 or 0, and Creator treats any nonzero value as true.
        dest.writeInt(if(isCompleted) 1 else 0)
        // Writes a totalSteps of 5 as 1 then 5, and a null as a lone 0, which Creator reads back
        // as null without reading a second int.
        dest.writeInt(totalSteps?.run { 1 }?: 0)
        totalSteps?.let {
            dest.writeInt(it)
        }
        dest.writeInt(currentStep)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0
}
