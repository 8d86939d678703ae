/*
 * Holds one order record with its profile, creator, premium item and access steps, and carries it
 * both through JSON (Gson and Moshi annotations name the same snake_case keys) and through Android
 * Parcels. Every property is nullable and has a default, so an instance can be built from JSON
 * that lacks keys. writeToParcel and CREATOR must handle the fields in the same order and layout.
 * Each nullable non-string field is preceded by an int flag, 0 for null and 1 for present, while
 * strings rely on Parcel's own null handling. A field added or moved on one side has to be changed
 * on the other too.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

/**
 * When an instance is built through the Moshi adapter or from Kotlin code, isVerified and
 * isPending become false if their keys are absent, but stay null if the JSON holds an explicit
 * null.
 */
@JsonClass(generateAdapter = true)
data class Order(
    val id: Int? = null,
    @SerializedName("profile_id")
    @Json(name = "profile_id")
    val profileId: Int? = null,
    @SerializedName("purchased_on")
    @Json(name = "purchased_on")
    val purchasedOn: String? = null,
    @SerializedName("premium_item")
    @Json(name = "premium_item")
    var premiumItem: PremiumItem? = null,
    @SerializedName("elsator_order_slug")
    @Json(name = "elsator_order_slug")
    val elsatorOrderSlug: String? = null,
    @SerializedName("elsator_order_status")
    @Json(name = "elsator_order_status")
    val elsatorOrderStatus: String? = null,
    @SerializedName("elsator_order_id")
    @Json(name = "elsator_order_id")
    val elsatorOrderId: Int? = null,
    @SerializedName("status")
    @Json(name = "status")
    val status: String? = null,
    @Json(name = "slug") @SerializedName("slug") val slug: String? = null,
    @Json(name = "creator") @SerializedName("creator") val creator: User? = null,
    @SerializedName("is_verified")
    @Json(name = "is_verified") var isVerified: Boolean? = false,
    @SerializedName("is_pending")
    @Json(name = "is_pending") var isPending: Boolean? = false,
    @SerializedName("steps_to_access")
    @Json(name = "steps_to_access")
    val stepsToAccess: StepsToAccess? = null,
    @SerializedName("profile")
    @Json(name = "profile")
    val profile: User? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Order> {
            // Kotlin evaluates constructor arguments left to right, which keeps these reads in the
            // order writeToParcel wrote them. For each flagged field, the first readInt is the
            // flag. The value itself is read only when the flag is non-zero; profile tests the
            // flag as != 0 but decodes the same layout.
            override fun createFromParcel(parcel: Parcel): Order {
                return Order(
                    if (parcel.readInt() == 0) null else parcel.readInt(), // id
                    if (parcel.readInt() == 0) null else parcel.readInt(), // profileId
                    parcel.readString(), // purchasedOn
                    if (parcel.readInt() == 0) null else parcelableCreator<PremiumItem>().createFromParcel(parcel), // premiumItem
                    parcel.readString(), // elsatorOrderSlug
                    parcel.readString(), // elsatorOrderStatus
                    if (parcel.readInt() == 0) null else parcel.readInt(), // elsatorOrderId
                    parcel.readString(), // status
                    parcel.readString(), // slug
                    if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel), // creator
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0, // isVerified
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0, // isPending
                    if (parcel.readInt() == 0) null else parcelableCreator<StepsToAccess>().createFromParcel(parcel), // stepsToAccess
                    if (parcel.readInt() != 0) User.CREATOR.createFromParcel(parcel) else null // profile
                )
            }

            override fun newArray(size: Int): Array<Order?> = arrayOfNulls(size)
        }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Layout example: id = 5 writes the ints 1 and 5, while id = null writes a single 0. The
     * reader consumes one int or two depending on that flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        if (profileId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(profileId)
        }
        dest.writeString(purchasedOn)
        // The nested item writes its own fields inline after the flag; the reader decodes them
        // with parcelableCreator<PremiumItem>(), so both must agree on PremiumItem's layout.
        if (premiumItem == null) dest.writeInt(0) else {
            dest.writeInt(1)
            premiumItem?.writeToParcel(dest, flags)
        }
        dest.writeString(elsatorOrderSlug)
        dest.writeString(elsatorOrderStatus)
        if (elsatorOrderId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(elsatorOrderId)
        }
        dest.writeString(status)
        dest.writeString(slug)
        // Read back by User.CREATOR, so this relies on User writing and reading the same layout.
        if (creator == null) dest.writeInt(0) else {
            dest.writeInt(1)
            creator?.writeToParcel(dest, flags)
        }
        // Booleans take two ints: isVerified = true writes 1, 1 and false writes 1, 0, which
        // CREATOR turns back into true or false through readInt() != 0. null writes a single 0.
        if (isVerified == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (isVerified == true) 1 else 0)
        }
        if (isPending == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (isPending == true) 1 else 0)
        }
        if (stepsToAccess == null) dest.writeInt(0) else {
            dest.writeInt(1)
            stepsToAccess?.writeToParcel(dest, flags)
        }
        // profile is the last field written and the last argument read; a new field must be added
        // at the end of both.
        if (profile == null) dest.writeInt(0) else {
            dest.writeInt(1)
            profile.writeToParcel(dest, flags)
        }
    }
}
