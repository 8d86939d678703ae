/*
 * Converts PostPremiumUserOnboardRequestBody to and from a JSON object with the keys
 * whatsapp_group_id, friend_invited and app_shared. fromJson maps each recognised key to its
 * nullable adapter and clears that key's bit in a mask; unknown keys are skipped. If all three
 * keys were present, it calls the primary constructor. Otherwise it uses a reflectively found
 * default-argument constructor, cached in constructorRef, so that missing values take their
 * declared defaults. toJson writes the three names in a fixed order.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class PostPremiumUserOnboardRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<PostPremiumUserOnboardRequestBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("whatsapp_group_id", "friend_invited", "app_shared")

    /**
     * javaObjectType asks for the boxed Integer adapter, which can produce and accept null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "whatsappGroupId")

    /**
     * This one Boolean adapter serves both friendInvited and appShared.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "friendInvited")

    @Volatile private var constructorRef: Constructor<PostPremiumUserOnboardRequestBody>? = null

    override fun toString(): String = buildString(55) { append("GeneratedJsonAdapter(").append("PostPremiumUserOnboardRequestBody").append(')') }

    override fun fromJson(reader: JsonReader): PostPremiumUserOnboardRequestBody {
        // Each bit still set marks a parameter that keeps its default value.
        var mask0 = -1
        var whatsappGroupId: Int? = null
        var friendInvited: Boolean? = null
        var appShared: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The indexes 0 to 2 follow the order of the names in options.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    whatsappGroupId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    friendInvited = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    appShared = nullableBooleanAdapter.fromJson(reader)
                    // After all three keys the mask is 0xFFFFFFF8. Missing friend_invited leaves
                    // bit 1 set, giving 0xFFFFFFFA.
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // This is true only when all three keys appeared, whatever their values.
        if (mask0 == 0xfffffff8.toInt()) {
            return PostPremiumUserOnboardRequestBody(
                whatsappGroupId = whatsappGroupId,
                friendInvited = friendInvited,
                appShared = appShared
            )
        } else {
            val localConstructor: Constructor<PostPremiumUserOnboardRequestBody> = this.constructorRef
                ?: PostPremiumUserOnboardRequestBody::class.java.getDeclaredConstructor(Int::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            return localConstructor.newInstance(
                whatsappGroupId,
                friendInvited,
                appShared,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PostPremiumUserOnboardRequestBody?) {
        // Null input throws instead of writing JSON null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("whatsapp_group_id")
        nullableIntAdapter.toJson(writer, value_.whatsappGroupId)
        writer.name("friend_invited")
        nullableBooleanAdapter.toJson(writer, value_.friendInvited)
        writer.name("app_shared")
        nullableBooleanAdapter.toJson(writer, value_.appShared)
        writer.endObject()
    }
}
