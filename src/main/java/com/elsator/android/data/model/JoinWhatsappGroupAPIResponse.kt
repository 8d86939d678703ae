/*
 * Wraps a heading, a button label and two optional lists of JoinWhatsappGroup, named steps and
 * items, for JSON mapping by Moshi and Gson. The "subtitle" and "sub_title" keys are kept in
 * separate fields. For parceling, each child is written through its own writeToParcel and rebuilt
 * with JoinWhatsappGroup.CREATOR, so both this class's layout and the child's layout must stay in
 * step between writing and reading.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class JoinWhatsappGroupAPIResponse(
    @Json(name = "title")
    @SerializedName("title")
    val title: String? = null,
    @Json(name = "subtitle")
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @Json(name = "sub_title")
    @SerializedName("sub_title")
    val subtitle2: String? = null,
    @Json(name = "button_cta")
    @SerializedName("button_cta")
    val buttonCta: String? = null,
    @Json(name = "steps")
    @SerializedName("steps")
    val steps: List<JoinWhatsappGroup>? = null,
    @Json(name = "items")
    @SerializedName("items")
    val items: List<JoinWhatsappGroup>? = null,
    @Json(name = "link")
    @SerializedName("link")
    var link: String? = null,
    @Json(name = "is_completed")
    @SerializedName("is_completed")
    var isCompleted: Boolean = false,
    @Json(name = "whatsapp_group_id")
    @SerializedName("whatsapp_group_id")
    val whatsappGroupId: Int = 0,
): Parcelable{
    /**
     * JvmField makes CREATOR a static field, which the Android Parcelable framework needs in order
     * to find it.
     */
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<JoinWhatsappGroupAPIResponse> = Creator()
    }

    class Creator : Parcelable.Creator<JoinWhatsappGroupAPIResponse>{
        /**
         * Reads each list as a presence flag, then a count, then that many children; a flag of 0
         * reads no count and yields null. An empty non-null list arrives as 1 then 0, so it is
         * rebuilt as an empty list rather than null.
         */
        override fun createFromParcel(parcel: Parcel) = JoinWhatsappGroupAPIResponse(
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
            (if(parcel.readInt() == 0) null else arrayListOf<JoinWhatsappGroup>().also { list ->
                (0..<parcel.readInt()).forEach { _ ->
                    list.add(JoinWhatsappGroup.CREATOR.createFromParcel(parcel))
                }
            }),
            (if(parcel.readInt() == 0) null else arrayListOf<JoinWhatsappGroup>().also { list ->
                (0..<parcel.readInt()).forEach { _ ->
                    list.add(JoinWhatsappGroup.CREATOR.createFromParcel(parcel))
                }
            }),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<JoinWhatsappGroupAPIResponse?>(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(subtitle2)
        dest.writeString(buttonCta)
        // Writes a null list as a lone 0; a list of two writes 1, then 2, then both children's
        // fields back to back.
        dest.writeInt(steps?.run { 1 } ?: 0)
        steps?.let { dest.writeInt(it.size) }
        steps?.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(items?.run { 1 } ?: 0)
        items?.let { dest.writeInt(it.size) }
        items?.forEach {
            it.writeToParcel(dest, flags)
        }
        // These trailing fields follow both lists and must match the last three reads in Creator.
        dest.writeString(link)
        dest.writeInt(if(isCompleted) 1 else 0)
        dest.writeInt(whatsappGroupId)
    }

    /**
     * Returns 0 because no file descriptors are written, either here or by the nested children.
     */
    override fun describeContents() = 0
}
