/*
 * Maps a JSON object with snake_case keys onto a User, and writes a User back out under the same
 * keys. Reading goes through fromJson. Each key is matched against the options table, decoded by
 * one of seven shared delegate adapters, and recorded by clearing a bit in one of two masks. Once
 * the object ends, the masks decide whether User is built with its plain constructor or through a
 * reflective constructor that fills defaults, which is cached in constructorRef. The options
 * order, the when branches, the mask bits, both constructor argument lists and the writer calls in
 * toJson all line up index by index, so they must change together.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<User>() {
    /**
     * selectName returns the position of the matched string in this table, so this order is the
     * numbering of the when branches in fromJson. Index 0 is "id", index 37 is "gender", and there
     * are 38 names in all. Inserting or reordering a name without renumbering the branches sends
     * values to the wrong variable.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "name",
            "first_name",
            "last_name",
            "avatar",
            "status",
            "n_units",
            "n_series",
            "n_videos",
            "n_views",
            "phone",
            "new_user",
            "pos",
            "is_quality_approved",
            "is_admin",
            "email",
            "n_likes",
            "n_followers",
            "n_following",
            "is_followed",
            "is_self",
            "category",
            "short_link",
            "app_language",
            "share_message",
            "is_premium",
            "user_persona",
            "current_plan_type",
            "n_coins",
            "review",
            "profession",
            "bio",
            "analytics_link_v2",
            "onboarding_pending",
            "verified_icon",
            "user_age_info",
            "whatsapp_allowed",
            "gender",
        )
    /**
     * Each delegate is shared by every property of its type. For example, nullableStringAdapter
     * decodes name, email, bio and the other String properties. intAdapter and booleanAdapter
     * serve only the non-null id, pos, isQualityApproved and isPremium, and fromJson rejects a
     * null result from them.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * javaObjectType asks Moshi for the boxed Integer adapter, which accepts JSON null and returns
     * null. intAdapter is built from the primitive type instead.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "nUnits")
    /**
     * Boxed Boolean for the same reason: new_user, is_admin and the other optional flags may be
     * JSON null, while booleanAdapter below serves only the two required flags.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "newUser")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isQualityApproved")
    /**
     * Category and UserAge are decoded by whatever adapters the supplied Moshi instance resolves
     * for those classes, looked up once when this adapter is built.
     */
    private val nullableCategoryAdapter: JsonAdapter<Category?> = moshi.adapter(Category::class.java, emptySet(), "category")
    private val nullableUserAgeAdapter: JsonAdapter<UserAge?> = moshi.adapter(UserAge::class.java, emptySet(), "userAge")

    @Volatile
    private var constructorRef: Constructor<User>? = null

    /**
     * Reads one JSON object. A repeated key overwrites the earlier value, and its bit is already
     * clear. A JSON null for a nullable property is stored and clears its bit, so null reaches
     * User rather than the default. A JSON null for id, pos, is_quality_approved or is_premium
     * throws instead.
     */
    override fun fromJson(reader: JsonReader): User {
        // id, pos, isQualityApproved and isPremium start at 0 or false only because primitives
        // need some value. If their key is missing, the placeholder is passed with its mask bit
        // still set, and no exception is raised here.
        var id = 0
        var name: String? = null
        var first_name: String? = null
        var last_name: String? = null
        var avatar: String? = null
        var status: String? = null
        var nUnits: Int? = null
        var nSeries: Int? = null
        var nVideos: Int? = null
        var nViews: Int? = null
        var phone: String? = null
        var newUser: Boolean? = null
        var pos = 0
        var isQualityApproved = false
        var isAdmin: Boolean? = null
        var email: String? = null
        var nLikes: Int? = null
        var nFollowers: Int? = null
        var nFollowing: Int? = null
        var isFollowed: Boolean? = null
        var isSelf: Boolean? = null
        var category: Category? = null
        var shortLink: String? = null
        var appLanguage: String? = null
        var shareMessage: String? = null
        var isPremium = false
        // isQualityApproved1 holds the "user_persona" string (index 26) and is passed as
        // userPersona. is_admin holds "current_plan_type" (index 27) and is passed as
        // currentPlanType; it is separate from isAdmin, which holds the "is_admin" Boolean.
        var isQualityApproved1: String? = null
        var is_admin: String? = null
        var nCoins: Int? = null
        var review: String? = null
        var profession: String? = null
        var bio: String? = null
        var analyticsLink: String? = null
        var onboardingPending: Boolean? = null
        var verifiedIcon: String? = null
        var userAge: UserAge? = null
        var whatsappAllowed: Boolean? = null
        var gender: String? = null
        // A set bit marks a parameter that was not read and takes its default value.
        var mask0 = -1
        // mask1 covers indexes 32 to 37 in its low six bits. Its upper 26 bits are never cleared,
        // which is why the full-read check compares it with 0xffffffc0 rather than 0.
        var mask1 = -1
        // beginObject fails on input that is not a JSON object before any property is read.
        reader.beginObject()
        // Keys may arrive in any order and any subset; the loop ends when the object has no more
        // names.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so skipName must run before
                    // skipValue. Skipping only the value would leave the reader positioned on the
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null here is reported as an unexpected null naming both the property
                    // and the JSON key. pos, is_quality_approved and is_premium follow the same
                    // rule.
                    id =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    // Index n clears bit n of mask0 for n below 32, and bit n−32 of mask1 from 32
                    // up. For example, index 5, "status", clears 0x20, leaving mask0 at 0xffffffdf
                    // if nothing else was read.
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    first_name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }

                3 -> {
                    last_name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> {
                    avatar = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }

                5 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }

                6 -> {
                    nUnits = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }

                7 -> {
                    nSeries = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }

                8 -> {
                    nVideos = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }

                9 -> {
                    nViews = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }

                10 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }

                11 -> {
                    newUser = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }

                12 -> {
                    pos =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pos", "pos", reader)
                    mask0 = mask0 and 0x00001000.inv()
                }

                13 -> {
                    isQualityApproved =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isQualityApproved", "is_quality_approved", reader)
                    mask0 = mask0 and 0x00002000.inv()
                }

                14 -> {
                    isAdmin = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00004000.inv()
                }

                15 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00008000.inv()
                }

                16 -> {
                    nLikes = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00010000.inv()
                }

                17 -> {
                    nFollowers = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00020000.inv()
                }

                18 -> {
                    nFollowing = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00040000.inv()
                }

                19 -> {
                    isFollowed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00080000.inv()
                }

                20 -> {
                    isSelf = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00100000.inv()
                }

                21 -> {
                    category = nullableCategoryAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00200000.inv()
                }

                22 -> {
                    shortLink = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00400000.inv()
                }

                23 -> {
                    appLanguage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00800000.inv()
                }

                24 -> {
                    shareMessage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01000000.inv()
                }

                25 -> {
                    isPremium =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPremium", "is_premium", reader)
                    mask0 = mask0 and 0x02000000.inv()
                }

                26 -> {
                    // The "user_persona" value lands in isQualityApproved1, not in
                    // isQualityApproved, which is filled only by index 13.
                    isQualityApproved1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x04000000.inv()
                }

                27 -> {
                    is_admin = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x08000000.inv()
                }

                28 -> {
                    nCoins = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000000.inv()
                }

                29 -> {
                    review = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000000.inv()
                }

                30 -> {
                    profession = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000000.inv()
                }

                31 -> {
                    bio = nullableStringAdapter.fromJson(reader)
                    // 0x80000000 exceeds Int.MAX_VALUE, so in Kotlin it is a Long literal. toInt()
                    // turns it into the Int with only the sign bit set, and inverting it clears
                    // bit 31. bio is the last index mask0 holds.
                    mask0 = mask0 and 0x80000000.toInt().inv()
                }

                32 -> {
                    analyticsLink = nullableStringAdapter.fromJson(reader)
                    // analytics_link_v2 starts mask1: index 32 maps to its bit 0.
                    mask1 = mask1 and 0x00000001.inv()
                }

                33 -> {
                    onboardingPending = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000002.inv()
                }

                34 -> {
                    verifiedIcon = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000004.inv()
                }

                35 -> {
                    userAge = nullableUserAgeAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000008.inv()
                }

                36 -> {
                    whatsappAllowed = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000010.inv()
                }

                37 -> {
                    gender = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000020.inv()
                }
            }
        }
        // endObject consumes the closing brace, leaving the reader after this object for any
        // enclosing adapter.
        reader.endObject()
        // Every key was read only when all 32 bits of mask0 are cleared and exactly the low six
        // bits of mask1 are cleared. For example, an object with every key except "gender" leaves
        // mask1 at 0xffffffe0, fails this test and takes the reflective path. When the test
        // passes, User's ordinary constructor is called directly with no reflection.
        if (mask0 == 0 && mask1 == (0xffffffc0.toInt())) {
            return User(
                id = id,
                name = name,
                firstName = first_name,
                lastName = last_name,
                avatar = avatar,
                status = status,
                nUnits = nUnits,
                nSeries = nSeries,
                nVideos = nVideos,
                nViews = nViews,
                phone = phone,
                newUser = newUser,
                pos = pos,
                isQualityApproved = isQualityApproved,
                isAdmin = isAdmin,
                email = email,
                nLikes = nLikes,
                nFollowers = nFollowers,
                nFollowing = nFollowing,
                isFollowed = isFollowed,
                isSelf = isSelf,
                category = category,
                shortLink = shortLink,
                appLanguage = appLanguage,
                shareMessage = shareMessage,
                isPremium = isPremium,
                userPersona = isQualityApproved1,
                currentPlanType = is_admin,
                nCoins = nCoins,
                review = review,
                profession = profession,
                bio = bio,
                analyticsLink = analyticsLink,
                onboardingPending = onboardingPending,
                verifiedIcon = verifiedIcon,
                userAge = userAge,
                whatsappAllowed = whatsappAllowed,
                gender = gender,
            )
        } else {
            // Looks up the constructor that takes the 38 property types in declaration order, then
            // two Int masks, then the marker type. The primitive or boxed choice for each slot
            // must match User exactly, or getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor =
                constructorRef ?:
                    User::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Category::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        UserAge::class.java,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { constructorRef = it }
            // Arguments follow the same order as the lookup. The two masks tell the constructor
            // which slots to replace with default values, and null fills the marker slot. An
            // exception thrown inside the constructor arrives wrapped in
            // InvocationTargetException.
            return localConstructor.newInstance(
                id,
                name,
                first_name,
                last_name,
                avatar,
                status,
                nUnits,
                nSeries,
                nVideos,
                nViews,
                phone,
                newUser,
                pos,
                isQualityApproved,
                isAdmin,
                email,
                nLikes,
                nFollowers,
                nFollowing,
                isFollowed,
                isSelf,
                category,
                shortLink,
                appLanguage,
                shareMessage,
                isPremium,
                isQualityApproved1,
                is_admin,
                nCoins,
                review,
                profession,
                bio,
                analyticsLink,
                onboardingPending,
                verifiedIcon,
                userAge,
                whatsappAllowed,
                gender,
                mask0,
                mask1,
                null,
            )
        }
    }

    /**
     * Writes a User as one JSON object carrying all 38 keys in the options order.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: User?,
    ) {
        // A null User is not written as JSON null here; it throws, leaving null handling to a
        // wrapping adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each key name matches its options entry, so output read back by fromJson lands in the
        // same properties. For example, analyticsLink goes out as "analytics_link_v2" and userAge
        // as "user_age_info". Null values pass through the nullable delegates, and whether such a
        // key appears depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        // id, pos, isQualityApproved and isPremium use the non-null delegates and always produce a
        // number or boolean.
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("first_name")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("last_name")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value_.avatar)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("n_units")
        nullableIntAdapter.toJson(writer, value_.nUnits)
        writer.name("n_series")
        nullableIntAdapter.toJson(writer, value_.nSeries)
        writer.name("n_videos")
        nullableIntAdapter.toJson(writer, value_.nVideos)
        writer.name("n_views")
        nullableIntAdapter.toJson(writer, value_.nViews)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("new_user")
        nullableBooleanAdapter.toJson(writer, value_.newUser)
        writer.name("pos")
        intAdapter.toJson(writer, value_.pos)
        writer.name("is_quality_approved")
        booleanAdapter.toJson(writer, value_.isQualityApproved)
        writer.name("is_admin")
        nullableBooleanAdapter.toJson(writer, value_.isAdmin)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("n_likes")
        nullableIntAdapter.toJson(writer, value_.nLikes)
        writer.name("n_followers")
        nullableIntAdapter.toJson(writer, value_.nFollowers)
        writer.name("n_following")
        nullableIntAdapter.toJson(writer, value_.nFollowing)
        writer.name("is_followed")
        nullableBooleanAdapter.toJson(writer, value_.isFollowed)
        writer.name("is_self")
        nullableBooleanAdapter.toJson(writer, value_.isSelf)
        writer.name("category")
        nullableCategoryAdapter.toJson(writer, value_.category)
        writer.name("short_link")
        nullableStringAdapter.toJson(writer, value_.shortLink)
        writer.name("app_language")
        nullableStringAdapter.toJson(writer, value_.appLanguage)
        writer.name("share_message")
        nullableStringAdapter.toJson(writer, value_.shareMessage)
        writer.name("is_premium")
        booleanAdapter.toJson(writer, value_.isPremium)
        // userPersona and currentPlanType go out under "user_persona" and "current_plan_type", the
        // keys fromJson stores in isQualityApproved1 and is_admin.
        writer.name("user_persona")
        nullableStringAdapter.toJson(writer, value_.userPersona)
        writer.name("current_plan_type")
        nullableStringAdapter.toJson(writer, value_.currentPlanType)
        writer.name("n_coins")
        nullableIntAdapter.toJson(writer, value_.nCoins)
        writer.name("review")
        nullableStringAdapter.toJson(writer, value_.review)
        writer.name("profession")
        nullableStringAdapter.toJson(writer, value_.profession)
        writer.name("bio")
        nullableStringAdapter.toJson(writer, value_.bio)
        writer.name("analytics_link_v2")
        nullableStringAdapter.toJson(writer, value_.analyticsLink)
        writer.name("onboarding_pending")
        nullableBooleanAdapter.toJson(writer, value_.onboardingPending)
        writer.name("verified_icon")
        nullableStringAdapter.toJson(writer, value_.verifiedIcon)
        writer.name("user_age_info")
        nullableUserAgeAdapter.toJson(writer, value_.userAge)
        writer.name("whatsapp_allowed")
        nullableBooleanAdapter.toJson(writer, value_.whatsappAllowed)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value_.gender)
        // endObject must pair with the beginObject above, or the writer rejects the unbalanced
        // nesting.
        writer.endObject()
    }

    /**
     * The capacity of 26 is the exact length of the result, "GeneratedJsonAdapter(User)": 21
     * characters for the prefix, 4 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(26) {
            append("GeneratedJsonAdapter(")
            append("User")
            append(')')
        }
}
