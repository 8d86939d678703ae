/*
 * Holds a user profile decoded from JSON, where Gson and Moshi annotations map the same snake_case
 * keys onto the constructor properties. It derives id-based bucket flags and blank checks through
 * AppUtils2, and it carries a hand-written Parcelable implementation. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order, because the reader takes
 * the values by position with no keys. userStreak is declared in the class body, so the data-class
 * equals, hashCode, copy and toString leave it out.
 */
package com.elsator.android.data.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.elsator.android.R
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.analytics2.AppUtils2
import kotlinx.parcelize.parcelableCreator

/**
 * Every constructor parameter has a default, so a key missing from the payload leaves that default
 * in place, such as pos at -1 or isQualityApproved at true.
 */
@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class User(
    @SerializedName("id")
    @Json(name = "id")
    var id: Int = 0,

    @SerializedName("name")
    @Json(name = "name")
    var name: String? = null,

    @SerializedName("first_name")
    @Json(name = "first_name")
    val firstName: String? = null,

    @SerializedName("last_name")
    @Json(name = "last_name")
    val lastName: String? = null,

    @SerializedName("avatar")
    @Json(name = "avatar")
    var avatar: String? = null,

    @SerializedName("status")
    @Json(name = "status")
    val status: String? = null,

    @SerializedName("n_units")
    @Json(name = "n_units")
    var nUnits: Int? = 0,

    @SerializedName("n_series")
    @Json(name = "n_series")
    var nSeries: Int? = 0,

    @SerializedName("n_videos")
    @Json(name = "n_videos")
    var nVideos: Int? = 0,

    @SerializedName("n_views")
    @Json(name = "n_views")
    var nViews: Int? = 0,

    @SerializedName("phone")
    @Json(name = "phone")
    var phone: String? = null,

    @SerializedName("new_user")
    @Json(name = "new_user")
    var newUser: Boolean? = false,

    @SerializedName("pos")
    @Json(name = "pos")
    var pos: Int = -1,

    @SerializedName("is_quality_approved")
    @Json(name = "is_quality_approved")
    var isQualityApproved: Boolean = true,

    @SerializedName("is_admin")
    @Json(name = "is_admin")
    var isAdmin: Boolean? = false,

    @SerializedName("email")
    @Json(name = "email")
    var email: String? = null,

    @SerializedName("n_likes")
    @Json(name = "n_likes")
    var nLikes: Int? = null,

    @SerializedName("n_followers")
    @Json(name = "n_followers")
    var nFollowers: Int? = 0,

    @SerializedName("n_following")
    @Json(name = "n_following")
    var nFollowing: Int? = 0,

    @SerializedName("is_followed")
    @Json(name = "is_followed")
    var isFollowed: Boolean? = null,

    @SerializedName("is_self")
    @Json(name = "is_self")
    var isSelf: Boolean? = null,

    @SerializedName("category")
    @Json(name = "category")
    val category: Category? = null,

    @SerializedName("short_link")
    @Json(name = "short_link")
    var shortLink: String? = null,

    @SerializedName("app_language")
    @Json(name = "app_language")
    var appLanguage: String? = null,

    @SerializedName("share_message")
    @Json(name = "share_message")
    var shareMessage: String? = null,

    @SerializedName("is_premium")
    @Json(name = "is_premium")
    var isPremium: Boolean = false,

    @SerializedName("user_persona")
    @Json(name = "user_persona")
    var userPersona: String? = null,

    @SerializedName("current_plan_type")
    @Json(name = "current_plan_type")
    var currentPlanType: String? = null,

    @SerializedName("n_coins")
    @Json(name = "n_coins")
    var nCoins: Int? = 0,

    @SerializedName("review")
    @Json(name = "review")
    var review: String? = null,

    @SerializedName("profession")
    @Json(name = "profession")
    var profession: String? = null,

    @SerializedName("bio")
    @Json(name = "bio")
    var bio: String? = null,

    @SerializedName("analytics_link_v2")
    @Json(name = "analytics_link_v2")
    var analyticsLink: String? = null,

    @SerializedName("onboarding_pending")
    @Json(name = "onboarding_pending")
    var onboardingPending: Boolean? = null,

    @SerializedName("verified_icon")
    @Json(name = "verified_icon")
    val verifiedIcon: String? = null,

    @SerializedName("user_age_info")
    @Json(name = "user_age_info")
    val userAge: UserAge? = null,

    @SerializedName("whatsapp_allowed")
    @Json(name = "whatsapp_allowed")
    val whatsappAllowed: Boolean? = null,

    @SerializedName("gender")
    @Json(name = "gender")
    val gender: String? = null,

    ) : Parcelable {
    /** The day's streak progress the daily-streak post returns (SelectDailyStreakActivity); not parcelled. */
    @SerializedName("user_streak")
    @Json(name = "user_streak")
    var userStreak: UserStreak? = null

    // Users are bucketed by id modulo 4
    val isExperimentUser: Boolean
        get() = arrayOf(1, 2).contains(id % 4)

    // This is true for remainders 1 and 3. For id 7, 7 % 4 = 3 gives true, and for id 6 the
    // remainder 2 gives false. Kotlin's % keeps the sign of the dividend, so a negative id gives a
    // negative remainder and is never matched.
    val isOddUser: Boolean
        get() = arrayOf(1, 3).contains(id % 4)

    // This checks parity directly. For id 7, 7 % 2 = 1 gives true, and a negative odd id gives -1,
    // so it is false here.
    val isOddUserV2: Boolean
        get() = id % 2 == 1

    // Falls back to a formatted string resource, with the home_title string as its argument, when
    // the name is blank. The non-null assertion holds only if AppUtils2.isBlank reports null as
    // blank.
    fun getDefaultName(context: Context): String {
        if (AppUtils2.isBlank(name))
            return context.getString(R.string.elsator_user, context.getString(R.string.home_title))
        return name!!
    }

    // Zero declares that the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int = 0

    // Nullable values are written with a leading 0/1 presence flag
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The values go out in constructor order, so that createFromParcel can pass them back
        // positionally. For example, nUnits = 5 writes the ints 1 and 5, while nUnits = null
        // writes a single 0 and nothing after it.
        writeInt(id)
        writeString(name)
        writeString(firstName)
        writeString(lastName)
        writeString(avatar)
        writeString(status)
        nUnits?.let {
            writeInt(1)
            writeInt(it)
        } ?: kotlin.run { writeInt(0) }
        nSeries?.let {
            writeInt(1)
            writeInt(it)
        } ?: kotlin.run { writeInt(0) }
        nVideos?.let {
            writeInt(1)
            writeInt(it)
        } ?: kotlin.run { writeInt(0) }
        nViews?.let {
            writeInt(1)
            writeInt(it)
        } ?: kotlin.run { writeInt(0) }

        writeString(phone)

        // A nullable Boolean takes two ints when present and one when absent: true writes 1,1,
        // false writes 1,0 and null writes 0.
        newUser?.let {
            writeInt(1)
            writeInt(if (it) 1 else 0)
        } ?: kotlin.run { writeInt(0) }

        // pos and isQualityApproved are non-null, so they are written without a presence flag,
        // with the Boolean stored as 1 or 0.
        writeInt(pos)
        writeInt(if (isQualityApproved) 1 else 0)
        isAdmin?.let {
            writeInt(1)
            writeInt(if (it) 1 else 0)
        } ?: kotlin.run { writeInt(0) }
        writeString(email)
        nLikes?.let {
            writeInt(1)
            writeInt(it)
        } ?: kotlin.run { writeInt(0) }
        nFollowers?.let {
            writeInt(1)
            writeInt(it)
        } ?: kotlin.run { writeInt(0) }
        nFollowing?.let {
            writeInt(1)
            writeInt(it)
        } ?: kotlin.run { writeInt(0) }

        isFollowed?.let {
            writeInt(1)
            writeInt(if (it) 1 else 0)
        } ?: kotlin.run { writeInt(0) }
        isSelf?.let {
            writeInt(1)
            writeInt(if (it) 1 else 0)
        } ?: kotlin.run { writeInt(0) }
        // Category's fields follow the flag inline with no class name, which matches the reader
        // calling Category.CREATOR.createFromParcel directly.
        category?.let {
            writeInt(1)
            category.writeToParcel(this, flags)
        } ?: kotlin.run { writeInt(0) }
        writeString(shortLink)
        writeString(appLanguage)
        writeString(shareMessage)
        // isPremium is non-null, so it is written as a bare 1 or 0 with no presence flag.
        writeInt(if (isPremium) 1 else 0)
        writeString(userPersona)
        writeString(currentPlanType)
        nCoins?.let {
            writeInt(1)
            writeInt(it)
        } ?: kotlin.run { writeInt(0) }
        writeString(review)
        writeString(profession)
        writeString(bio)
        writeString(analyticsLink)
        onboardingPending?.let {
            writeInt(1)
            writeInt(if (it) 1 else 0)
        } ?: kotlin.run { writeInt(0) }
        writeString(verifiedIcon)
        // UserAge is nested inline like category, and the reader rebuilds it through
        // parcelableCreator<UserAge>() at the same position.
        userAge?.let {
            writeInt(1)
            userAge.writeToParcel(this, flags)
        } ?: kotlin.run { writeInt(0) }

        whatsappAllowed?.let {
            writeInt(1)
            writeInt(if (it) 1 else 0)
        } ?: kotlin.run { writeInt(0) }

        // gender is the final value, so a new field has to be added both here and at the matching
        // position in createFromParcel.
        writeString(gender)
    }

    fun hasStatus(): Boolean = !AppUtils2.isBlank(status)

    fun hasName(): Boolean = !AppUtils2.isBlank(name)

    fun hasEmail(): Boolean = !AppUtils2.isBlank(email)

    fun hasAvatar(): Boolean = !AppUtils2.isBlank(avatar)

    // Creating content needs a non-blank name, avatar, email and status, and all four must hold.
    fun hasEnoughDetailsToCreateContent(): Boolean =
        hasName() && hasAvatar() && hasEmail() && hasStatus()

    // Subscribing needs only a non-blank email, unlike the four-field check above.
    fun hasEnoughDetailsToSubscribe(): Boolean = hasEmail()

    // Uses AppUtils2.isNotBlank directly, where the other checks negate isBlank.
    fun hasAnalyticsLink(): Boolean = AppUtils2.isNotBlank(analyticsLink)


    companion object {
        // @JvmField exposes CREATOR as a static field, which is where Android's Parcelable
        // machinery looks for it.
        @JvmField
        val CREATOR = object : Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // The arguments are positional and match writeToParcel one for one. A flag of 0
                // yields null without reading a value, and any other flag reads the next int.
                User(
                    readInt(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else readInt(),
                    readString(),
                    if (readInt() == 0) null else {
                        // This is reached only after a presence flag of 1. Any non-zero payload
                        // decodes as true, so the 1/0 that newUser was written with comes back as
                        // true/false.
                        val i = readInt()
                        i != 0
                    },
                    readInt(),
                    readInt() != 0,
                    if (readInt() == 0) null else {
                        // This decodes isAdmin from its two-int form, and a flag of 0 leaves it
                        // null.
                        val i = readInt()
                        i != 0
                    },
                    readString(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else {
                        // This rebuilds isFollowed, and a null value was written as a lone 0, so
                        // only the flag is consumed.
                        val i = readInt()
                        i != 0
                    },
                    if (readInt() == 0) null else {
                        // This rebuilds isSelf the same way, and it is read just before the
                        // category flag.
                        val i = readInt()
                        i != 0
                    },
                    if (readInt() == 0) null else Category.CREATOR.createFromParcel(this),
                    readString(),
                    readString(),
                    readString(),
                    readInt() != 0,
                    readString(),
                    readString(),
                    if (readInt() == 0) null else readInt(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    if (readInt() == 0) null else {
                        // This decodes onboardingPending, which comes between analyticsLink and
                        // verifiedIcon in the stream.
                        val i = readInt()
                        i != 0
                    },
                    readString(),
                    if (readInt() == 0) null else parcelableCreator<UserAge>().createFromParcel(this),
                    if (readInt() == 0) null else {
                        // This decodes whatsappAllowed, the last flagged value, and only the
                        // gender string follows it.
                        val i = readInt()
                        i != 0
                    },
                    parcel.readString()
                )
            }

            // Returns an array of the requested size with every slot null, for callers that fill
            // it themselves.
            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }

        }

    }
}
