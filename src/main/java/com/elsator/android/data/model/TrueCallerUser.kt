/*
 * Holds a user profile and its signed verification data, and lets it cross Android process and
 * component boundaries. Moshi and Gson both map each property to the same snake_case JSON key, so
 * either library reads and writes the same JSON. Parcelable support is written by hand:
 * writeToParcel puts the fields into a Parcel in a fixed sequence, and CREATOR.createFromParcel
 * reads them back in that same sequence. Every property is nullable and defaults to null, so a
 * missing JSON key or parcel value leaves it null.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true has Moshi's code generator build this class's adapter at compile time
 * instead of reflecting over it at runtime.
 */
@JsonClass(generateAdapter = true)
data class TrueCallerUser(
    /**
     * User's First name
     */
    @Json(name = "first_name")
    @SerializedName("first_name")
    val firstName: String? = null,

    /**
     * User's Last name
     */
    @Json(name = "last_name")
    @SerializedName("last_name")
    var lastName: String? = null,

    /**
     * User's phone number.
     */
    @Json(name = "phone_number")
    @SerializedName("phone_number")
    var phoneNumber: String? = null,

    /**
     * User's email address.
     */
    @Json(name = "email")
    @SerializedName("email")
    var email: String? = null,

    /**
     * User's Avatar URL.
     */
    @Json(name = "avatar_url")
    @SerializedName("avatar_url")
    var avatarUrl: String? = null,

    /**
     * User's gender.
     */
    @Json(name = "gender")
    @SerializedName("gender")
    var gender: String? = null,

    /**
     * Signature of the verification [payload], made with [signatureAlgorithm].
     */
    @Json(name = "signature")
    @SerializedName("signature")
    var signature: String? = null,

    /**
     * Signature algorithm used.
     */
    @Json(name = "signature_algorithm")
    @SerializedName("signature_algorithm")
    var signatureAlgorithm: String? = null,

    /**
     * Verification payload that is signed using [signatureAlgorithm].
     */
    @Json(name = "payload")
    @SerializedName("payload")
    var payload: String? = null,

    /**
     * Nonce of the profile request.
     */
    @Json(name = "request_nonce")
    @SerializedName("request_nonce")
    var requestNonce: String? = null,

    /**
     * User's device locale.
     */
    @Json(name = "user_locale")
    @SerializedName("user_locale")
    var userLocale: String? = null,

    /**
     * Timestamp of the user's verification.
     */
    @Json(name = "verification_timestamp")
    @SerializedName("verification_timestamp")
    var verificationTimestamp: Long? = null,

    /**
     * Whether the SIM has changed.
     */
    @Json(name = "is_sim_changed")
    @SerializedName("is_sim_changed")
    var isSimChanged: Boolean? = null,

    /**
     * Whether the user's name is verified.
     */
    @Json(name = "is_true_name")
    @SerializedName("is_true_name")
    var isTrueName: Boolean? = null,

    /**
     * Whether the user is an ambassador.
     */
    @Json(name = "is_ambassador")
    @SerializedName("is_ambassador")
    var isAmbassador: Boolean? = null,

    /**
     * User's country code.
     */
    @Json(name = "country_code")
    @SerializedName("country_code")
    var countryCode: String? = null,

    /**
     * Authorization code.
     */
    @Json(name = "authorization_code")
    @SerializedName("authorization_code")
    var authorizationCode: String? = null,

    /**
     * Code verifier.
     */
    @Json(name = "code_verifier")
    @SerializedName("code_verifier")
    var codeVerifier: String? = null,
): Parcelable {
    // Because the companion object is named CREATOR, it is exposed as the static CREATOR field
    // that Android looks up when it rebuilds a TrueCallerUser from a Parcel.
    companion object CREATOR : Parcelable.Creator<TrueCallerUser> {
        override fun createFromParcel(parcel: Parcel): TrueCallerUser {
            // A Parcel stores no field names, so each read must match the write at the same
            // position in writeToParcel. If a field is added, removed or moved on only one side,
            // every later value is read from the wrong position. Each nullable Long or Boolean is
            // read as an int flag first, and its value is read only when that flag is not 0.
            return TrueCallerUser(
                firstName = parcel.readString(),
                lastName = parcel.readString(),
                phoneNumber = parcel.readString(),
                email = parcel.readString(),
                avatarUrl = parcel.readString(),
                gender = parcel.readString(),
                signature = parcel.readString(),
                signatureAlgorithm = parcel.readString(),
                payload = parcel.readString(),
                requestNonce = parcel.readString(),
                userLocale = parcel.readString(),
                verificationTimestamp = if (parcel.readInt() == 0) null else parcel.readLong(),
                isSimChanged = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isTrueName = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isAmbassador = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                countryCode = parcel.readString(),
                authorizationCode = parcel.readString(),
                codeVerifier = parcel.readString()
            )
        }

        /**
         * Gives back an array with every slot null, for the platform to fill.
         */
        override fun newArray(size: Int): Array<TrueCallerUser?> = arrayOfNulls(size)
    }

    // Returns 0 because the parcel holds no file descriptors.
    override fun describeContents() = 0

    // The write order here is the order that createFromParcel expects.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString records null by itself, so String fields need no separate flag.
        dest.writeString(this.firstName)
        dest.writeString(this.lastName)
        dest.writeString(this.phoneNumber)
        dest.writeString(this.email)
        dest.writeString(this.avatarUrl)
        dest.writeString(this.gender)
        dest.writeString(this.signature)
        dest.writeString(this.signatureAlgorithm)
        dest.writeString(this.payload)
        dest.writeString(this.requestNonce)
        dest.writeString(this.userLocale)
        // A Long has no null form in a Parcel, so a flag goes first. A null writes only the int 0,
        // and a value writes 1 and then the long, for example 1 then 1700 for a timestamp of 1700.
        this.verificationTimestamp.also {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(it)
            }
        }
        // A Boolean is written as a presence flag and then 1 or 0. True writes 1, 1, false writes
        // 1, 0, and null writes just 0.
        this.isSimChanged.also {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (it) 1 else 0)
            }
        }
        // This uses the same flag-then-value scheme as isSimChanged.
        this.isTrueName.also {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (it) 1 else 0)
            }
        }
        // This uses the same flag-then-value scheme. A flag of 0 makes the reader skip the value.
        this.isAmbassador.also {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (it) 1 else 0)
            }
        }
        // These three strings come after the flag-encoded fields, and createFromParcel reads them
        // last as well.
        dest.writeString(this.countryCode)
        dest.writeString(this.authorizationCode)
        dest.writeString(this.codeVerifier)
    }
}
