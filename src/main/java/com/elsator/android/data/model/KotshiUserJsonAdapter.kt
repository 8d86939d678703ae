package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Adapter for User over the 35 keys in options. Keys are snake_case except "newUser", and
 * "analytics_link_v2" maps to the property analyticsLink.
 */
internal class KotshiUserJsonAdapter(moshi: Moshi) : NamedJsonAdapter<User>("KotshiJsonAdapter(User)") {

    @Volatile
    private var defaultConstructor: Constructor<User>? = null

    /**
     * Reading and writing of the "category" value is delegated to the adapter Moshi supplies for
     * Category.
     */
    private val categoryAdapter: JsonAdapter<Category?> = moshi.adapter(Category::class.java, kotlin.collections.emptySet(), "category")

    /**
     * The position in this list is the index selectName returns, so it must match the branch in
     * fromJson and the mask bit: indexes 0..31 are bits 0..31 of mask0, and 32..34 are bits 0..2
     * of mask1. Inserting or reordering a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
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
            "newUser", 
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
            "verified_icon")

    /**
     * Returns null for a JSON null; otherwise the next value must be an object.
     */
    override fun fromJson(reader: JsonReader): User? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<User>()
        }

        // A set bit means "use the constructor default for this field". -1 sets all 32 bits, and
        // each key seen clears its own bit.
        var mask0 = -1
        var mask1 = -1
        
        // Primitive placeholders start at 0/false only so there is something to pass; whether the
        // default is used is decided by the mask bit.
        var id_value: Int = 0
        var name_value: String? = null
        var first_name_value: String? = null
        var last_name_value: String? = null
        var avatar_value: String? = null
        var status_value: String? = null
        var n_units_value: Int? = null
        var n_series_value: Int? = null
        var n_videos_value: Int? = null
        var n_views_value: Int? = null
        var phone_value: String? = null
        var newUser_value: Boolean? = null
        var pos_value: Int = 0
        var is_quality_approved_value: Boolean = false
        var is_admin_value: Boolean? = null
        var email_value: String? = null
        var n_likes_value: Int? = null
        var n_followers_value: Int? = null
        var n_following_value: Int? = null
        var is_followed_value: Boolean? = null
        var is_self_value: Boolean? = null
        var category_value: Category? = null
        var short_link_value: String? = null
        var app_language_value: String? = null
        var share_message_value: String? = null
        var is_premium_value: Boolean = false
        var user_persona_value: String? = null
        var current_plan_type_value: String? = null
        var n_coins_value: Int? = null
        var review_value: String? = null
        var profession_value: String? = null
        var bio_value: String? = null
        var analytics_link_v2_value: String? = null
        var onboarding_pending_value: Boolean? = null
        var verified_icon_value: String? = null
        
        reader.beginObject() 
        while (reader.hasNext()) {
            // Yields the option index, or -1 for a name not in options, which is left unconsumed.
            val __name__ = reader.selectName(options)
            when (__name__) {                0 -> {
                    // A null primitive keeps the constructor's default
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextInt accepts a quoted integer but throws on a fraction, a non-numeric
                        // string or a value outside Int range.
                        id_value = reader.nextInt()
                        // pos (bit 12), is_quality_approved (bit 13) and is_premium (bit 25)
                        // follow this same rule: the bit is cleared only after a non-null value.
                        mask0 = mask0 and (1 shl 0).inv()
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        name_value = reader.nextString()
                    }
                    // For nullable fields the bit is cleared even on an explicit null, so {"name":
                    // null} gives null instead of the constructor default.
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        first_name_value = reader.nextString()
                    }
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        last_name_value = reader.nextString()
                    }
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        avatar_value = reader.nextString()
                    }
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        status_value = reader.nextString()
                    }
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        n_units_value = reader.nextInt()
                    }
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        n_series_value = reader.nextInt()
                    }
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        n_videos_value = reader.nextInt()
                    }
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        n_views_value = reader.nextInt()
                    }
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        phone_value = reader.nextString()
                    }
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        newUser_value = reader.nextBoolean()
                    }
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        pos_value = reader.nextInt()
                        mask0 = mask0 and (1 shl 12).inv()
                    }
                }
                13 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        is_quality_approved_value = reader.nextBoolean()
                        mask0 = mask0 and (1 shl 13).inv()
                    }
                }
                14 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        is_admin_value = reader.nextBoolean()
                    }
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        email_value = reader.nextString()
                    }
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        n_likes_value = reader.nextInt()
                    }
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        n_followers_value = reader.nextInt()
                    }
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        n_following_value = reader.nextInt()
                    }
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        is_followed_value = reader.nextBoolean()
                    }
                    mask0 = mask0 and (1 shl 19).inv()
                }
                20 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        is_self_value = reader.nextBoolean()
                    }
                    mask0 = mask0 and (1 shl 20).inv()
                }
                21 -> {
                    // This branch does not peek for null; the Category adapter consumes the value,
                    // and the bit is cleared either way.
                    category_value = this.categoryAdapter.fromJson(reader) // Custom type
                    mask0 = mask0 and (1 shl 21).inv()
                }
                22 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        short_link_value = reader.nextString()
                    }
                    mask0 = mask0 and (1 shl 22).inv()
                }
                23 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        app_language_value = reader.nextString()
                    }
                    mask0 = mask0 and (1 shl 23).inv()
                }
                24 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        share_message_value = reader.nextString()
                    }
                    mask0 = mask0 and (1 shl 24).inv()
                }
                25 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        is_premium_value = reader.nextBoolean()
                        mask0 = mask0 and (1 shl 25).inv()
                    }
                }
                26 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        user_persona_value = reader.nextString()
                    }
                    mask0 = mask0 and (1 shl 26).inv()
                }
                27 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        current_plan_type_value = reader.nextString()
                    }
                    mask0 = mask0 and (1 shl 27).inv()
                }
                28 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        n_coins_value = reader.nextInt()
                    }
                    mask0 = mask0 and (1 shl 28).inv()
                }
                29 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        review_value = reader.nextString()
                    }
                    mask0 = mask0 and (1 shl 29).inv()
                }
                30 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        profession_value = reader.nextString()
                    }
                    mask0 = mask0 and (1 shl 30).inv()
                }
                31 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        bio_value = reader.nextString()
                    }
                    // bio is bit 31. 1 shl 31 is Int.MIN_VALUE and its inverse is Int.MAX_VALUE,
                    // so clearing it clears the sign bit of mask0.
                    mask0 = mask0 and (1 shl 31).inv()
                }
                32 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        analytics_link_v2_value = reader.nextString()
                    }
                    // Options past index 31 do not fit in mask0. analytics_link_v2,
                    // onboarding_pending and verified_icon use bits 0..2 of mask1.
                    mask1 = mask1 and (1 shl 0).inv()
                }
                33 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        onboarding_pending_value = reader.nextBoolean()
                    }
                    mask1 = mask1 and (1 shl 1).inv()
                }
                34 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        verified_icon_value = reader.nextString()
                    }
                    mask1 = mask1 and (1 shl 2).inv()
                }
                -1 -> {
                    // selectName left the unknown name in place. skipName consumes it, and
                    // skipValue discards its value, including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // With a duplicate key the last occurrence wins, since each branch overwrites its
        // variable.
        reader.endObject()
        
        // Fast path only when every key was present. mask0 == 0 means bits 0..31 are all cleared.
        // 0.inv() - 0b111 is -1 - 7 = -8 (binary ...11111000), meaning only mask1's three used
        // bits are cleared. The plain constructor then needs no defaults.
        if (mask0 == 0 && mask1 == 0.inv() - 0b111) {
          return User(
              id = id_value,
              name = name_value,
              firstName = first_name_value,
              lastName = last_name_value,
              avatar = avatar_value,
              status = status_value,
              nUnits = n_units_value,
              nSeries = n_series_value,
              nVideos = n_videos_value,
              nViews = n_views_value,
              phone = phone_value,
              newUser = newUser_value,
              pos = pos_value,
              isQualityApproved = is_quality_approved_value,
              isAdmin = is_admin_value,
              email = email_value,
              nLikes = n_likes_value,
              nFollowers = n_followers_value,
              nFollowing = n_following_value,
              isFollowed = is_followed_value,
              isSelf = is_self_value,
              category = category_value,
              shortLink = short_link_value,
              appLanguage = app_language_value,
              shareMessage = share_message_value,
              isPremium = is_premium_value,
              userPersona = user_persona_value,
              currentPlanType = current_plan_type_value,
              nCoins = n_coins_value,
              review = review_value,
              profession = profession_value,
              bio = bio_value,
              analyticsLink = analytics_link_v2_value,
              onboardingPending = onboarding_pending_value,
              verifiedIcon = verified_icon_value
          )
        } else {
          // Reflectively invoke this class' primary constructor, which includes default values
          val localConstructor = this.defaultConstructor ?: User::class.java.getDeclaredConstructor(*arrayOf(kotlin.Int::class.javaPrimitiveType, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.Int::class.javaObjectType, kotlin.Int::class.javaObjectType, kotlin.Int::class.javaObjectType, kotlin.Int::class.javaObjectType, kotlin.String::class.java, kotlin.Boolean::class.javaObjectType, kotlin.Int::class.javaPrimitiveType, kotlin.Boolean::class.javaPrimitiveType, kotlin.Boolean::class.javaObjectType, kotlin.String::class.java, kotlin.Int::class.javaObjectType, kotlin.Int::class.javaObjectType, kotlin.Int::class.javaObjectType, kotlin.Boolean::class.javaObjectType, kotlin.Boolean::class.javaObjectType, Category::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.Boolean::class.javaPrimitiveType, kotlin.String::class.java, kotlin.String::class.java, kotlin.Int::class.javaObjectType, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.Boolean::class.javaObjectType, kotlin.String::class.java, UserAge::class.java, kotlin.Boolean::class.javaObjectType, kotlin.String::class.java, kotlin.Int::class.javaPrimitiveType, kotlin.Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)).apply { 
                  // Keep the looked-up constructor for later reads.
                  this@KotshiUserJsonAdapter.defaultConstructor = this
                }
          // The argument list is the 35 values read, null for the three it doesn't read (user_age, whatsapp_allowed, gender), then mask0 and mask1, then null for the
          // DefaultConstructorMarker. The callee uses the declared default wherever a bit is set.
          // The lookup types above must match User's parameters exactly: primitive int/boolean for
          // id, pos, isQualityApproved and isPremium, boxed for the nullable ones. Otherwise
          // getDeclaredConstructor throws NoSuchMethodException.
          return localConstructor.newInstance(
            id_value,
            name_value,
            first_name_value,
            last_name_value,
            avatar_value,
            status_value,
            n_units_value,
            n_series_value,
            n_videos_value,
            n_views_value,
            phone_value,
            newUser_value,
            pos_value,
            is_quality_approved_value,
            is_admin_value,
            email_value,
            n_likes_value,
            n_followers_value,
            n_following_value,
            is_followed_value,
            is_self_value,
            category_value,
            short_link_value,
            app_language_value,
            share_message_value,
            is_premium_value,
            user_persona_value,
            current_plan_type_value,
            n_coins_value,
            review_value,
            profession_value,
            bio_value,
            analytics_link_v2_value,
            onboarding_pending_value,
            verified_icon_value,
            null,
            null,
            null,
            mask0,
            mask1,
            null)
        }
    }

    /**
     * Writes every property in options order. Moshi emits a null value, and its name, only when
     * the writer has serializeNulls enabled; otherwise the pair is omitted.
     */
    override fun toJson(writer: JsonWriter, value_: User?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }

        writer.beginObject() 
        writer.name("id")
        // Non-null Int properties go through value(Long). Nullable Int? properties resolve to
        // value(Number?), which writes null for null.
        writer.value(value_.id.toLong())
        writer.name("name")
        writer.value(value_.name)
        writer.name("first_name")
        writer.value(value_.firstName)
        writer.name("last_name")
        writer.value(value_.lastName)
        writer.name("avatar")
        writer.value(value_.avatar)
        writer.name("status")
        writer.value(value_.status)
        writer.name("n_units")
        writer.value(value_.nUnits)
        writer.name("n_series")
        writer.value(value_.nSeries)
        writer.name("n_videos")
        writer.value(value_.nVideos)
        writer.name("n_views")
        writer.value(value_.nViews)
        writer.name("phone")
        writer.value(value_.phone)
        writer.name("newUser")
        writer.value(value_.newUser)
        writer.name("pos")
        writer.value(value_.pos.toLong())
        writer.name("is_quality_approved")
        writer.value(value_.isQualityApproved)
        writer.name("is_admin")
        writer.value(value_.isAdmin)
        writer.name("email")
        writer.value(value_.email)
        writer.name("n_likes")
        writer.value(value_.nLikes)
        writer.name("n_followers")
        writer.value(value_.nFollowers)
        writer.name("n_following")
        writer.value(value_.nFollowing)
        writer.name("is_followed")
        writer.value(value_.isFollowed)
        writer.name("is_self")
        writer.value(value_.isSelf)
        writer.name("category")
        this.categoryAdapter.toJson(writer, value_.category)
        writer.name("short_link")
        writer.value(value_.shortLink)
        writer.name("app_language")
        writer.value(value_.appLanguage)
        writer.name("share_message")
        writer.value(value_.shareMessage)
        writer.name("is_premium")
        writer.value(value_.isPremium)
        writer.name("user_persona")
        writer.value(value_.userPersona)
        writer.name("current_plan_type")
        writer.value(value_.currentPlanType)
        writer.name("n_coins")
        writer.value(value_.nCoins)
        writer.name("review")
        writer.value(value_.review)
        writer.name("profession")
        writer.value(value_.profession)
        writer.name("bio")
        writer.value(value_.bio)
        writer.name("analytics_link_v2")
        // analyticsLink is written under "analytics_link_v2", matching the read side.
        writer.value(value_.analyticsLink)
        writer.name("onboarding_pending")
        writer.value(value_.onboardingPending)
        writer.name("verified_icon")
        writer.value(value_.verifiedIcon)
        writer.endObject()
    }

}
