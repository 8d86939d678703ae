/*
 * Converts `UserResponse` to and from JSON with Moshi. `fromJson` matches each key against a fixed
 * list, hands each value to an adapter built once per instance, and records in a bit mask which
 * defaulted keys appeared. If all six appeared, it calls the constructor directly. Otherwise it
 * uses a cached default-arguments constructor, so the missing properties get their declared
 * defaults.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserResponse>() {
    /**
     * The position of each name here is the index `selectName` returns, so the `when` branches and
     * mask bits must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "user", "is_self", "token", "latest_subscription_details",
        "subsciption_cta", "warning_message", "open_sub_history_on_manage_sub_cta",
        "is_app_update_enabled"
    )

    /**
     * The String and Boolean adapters are each shared by several properties.
     */
    private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(), "user")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSelf")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "trueCallerToken")
    private val nullableLatestSubscriptionDetailsAdapter: JsonAdapter<LatestSubscriptionDetails?> = moshi.adapter(LatestSubscriptionDetails::class.java, emptySet(), "latestSubscriptionDetails")
    private val nullableSubsciptionCtaAdapter: JsonAdapter<SubsciptionCta?> = moshi.adapter(SubsciptionCta::class.java, emptySet(), "subscriptionCta")

    /**
     * Holds the cached default-arguments constructor. If two threads race, the worst case is that
     * both repeat the same reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UserResponse>? = null

    override fun fromJson(reader: JsonReader): UserResponse {
        reader.beginObject()
        // Bit n of `mask` stands for constructor parameter n. Bits 0 and 1 (`user`, `isSelf`) are
        // never cleared, because those parameters have no default.
        var user: User? = null;
        var isSelf: Boolean? = null;
        var trueCallerToken: String? = null;
        var latestSubscriptionDetails: LatestSubscriptionDetails? = null;
        var subscriptionCta: SubsciptionCta? = null;
        var warningMessage: String? = null;
        var openHistoryOnManageSubCta: Boolean? = null;
        var isAppUpdateEnabled: Boolean? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask = -1

        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped together with their values.
            when (reader.selectName(options)) {
                0 -> user = nullableUserAdapter.fromJson(reader)
                1 -> isSelf = nullableBooleanAdapter.fromJson(reader)
                2 -> { trueCallerToken = nullableStringAdapter.fromJson(reader); mask = mask and 0xFFFFFFFB.toInt() }
                3 -> { latestSubscriptionDetails = nullableLatestSubscriptionDetailsAdapter.fromJson(reader); mask = mask and 0xFFFFFFF7.toInt() }
                4 -> { subscriptionCta = nullableSubsciptionCtaAdapter.fromJson(reader); mask = mask and 0xFFFFFFEF.toInt() }
                5 -> { warningMessage = nullableStringAdapter.fromJson(reader); mask = mask and 0xFFFFFFDF.toInt() }
                6 -> { openHistoryOnManageSubCta = nullableBooleanAdapter.fromJson(reader); mask = mask and 0xFFFFFFBF.toInt() }
                // An explicit JSON null still clears bit 7, which makes the property null rather
                // than false.
                7 -> { isAppUpdateEnabled = nullableBooleanAdapter.fromJson(reader); mask = mask and 0xFFFFFF7F.toInt() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // `0xFFFFFF03` means all six defaulted keys were read. For example, JSON with only `user`,
        // `is_self` and `token` leaves the mask at `0xFFFFFFFB`. The else branch then gives the
        // other five properties their defaults.
        return if (mask == 0xFFFFFF03.toInt()) {
            UserResponse(user, isSelf, trueCallerToken, latestSubscriptionDetails, subscriptionCta, warningMessage, openHistoryOnManageSubCta, isAppUpdateEnabled)
        } else {
            // The trailing int and marker parameters match Kotlin's synthetic default-arguments
            // constructor. The mask fills the int slot and null fills the marker slot.
            val localConstructor = constructorRef ?: UserResponse::class.java.getDeclaredConstructor(
                User::class.java, Boolean::class.javaObjectType, String::class.java,
                LatestSubscriptionDetails::class.java, SubsciptionCta::class.java,
                String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            localConstructor.newInstance(user, isSelf, trueCallerToken, latestSubscriptionDetails, subscriptionCta, warningMessage, openHistoryOnManageSubCta, isAppUpdateEnabled, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserResponse?) {
        // Null top-level values are rejected here, so callers must wrap this adapter with
        // `nullSafe`.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Null properties still go through their adapters. Whether they appear as JSON nulls
        // depends on the writer's `serializeNulls` setting.
        writer.name("user"); nullableUserAdapter.toJson(writer, value_.user)
        writer.name("is_self"); nullableBooleanAdapter.toJson(writer, value_.isSelf)
        writer.name("token"); nullableStringAdapter.toJson(writer, value_.trueCallerToken)
        writer.name("latest_subscription_details"); nullableLatestSubscriptionDetailsAdapter.toJson(writer, value_.latestSubscriptionDetails)
        writer.name("subsciption_cta"); nullableSubsciptionCtaAdapter.toJson(writer, value_.subscriptionCta)
        writer.name("warning_message"); nullableStringAdapter.toJson(writer, value_.warningMessage)
        writer.name("open_sub_history_on_manage_sub_cta"); nullableBooleanAdapter.toJson(writer, value_.openHistoryOnManageSubCta)
        writer.name("is_app_update_enabled"); nullableBooleanAdapter.toJson(writer, value_.isAppUpdateEnabled)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(UserResponse)") }
}
