/*
 * Converts NotificationCentre objects to and from JSON objects with fifteen keys, using Moshi.
 * Delegate adapters are created once from the Moshi instance, one per value type, and they decode
 * and encode each value. The options table maps key names to the index branches in fromJson. While
 * reading, fromJson clears one mask bit for each key it meets. The mask then decides whether the
 * primary constructor or a default-filling constructor, found by reflection and cached in
 * constructorRef across calls, builds the result. toJson writes the same keys in the same order as
 * the options table.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class NotificationCentreJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationCentre>() {
    /**
     * selectName returns the index of a name in this list, so the order must stay in step with the
     * when branches in fromJson and with the bit each branch clears (index n clears bit 1 shl n).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("color",
            "description", "image", "title", "type", "uri", "cta", "user", "notification_id",
            "profile_id", "sender", "created_on", "is_read", "slug", "series_id")

    /**
     * Shared by every String-typed key, including description, uri, profile_id and created_on, not
     * only color.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "color")

    /**
     * Decodes and encodes both the user and the sender keys.
     */
    private val nullableUserAdapter: JsonAdapter<User?> =
            moshi.adapter(User::class.java, emptySet(), "user")

    /**
     * Uses the boxed Int type so a JSON null can come back as null; it serves both notification_id
     * and series_id.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "notification_id")

    /**
     * Uses the primitive boolean type, so a JSON null read through it yields null, and fromJson
     * turns that into an error for is_read.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isRead")

    /**
     * Holds the default-filling constructor after its first reflective lookup; volatile so a value
     * stored by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<NotificationCentre>? = null

    override fun toString(): String =
            "GeneratedJsonAdapter(NotificationCentre)"

    /**
     * Keys may arrive in any order, unknown keys are skipped, and a repeated key overwrites the
     * earlier value without changing the mask further.
     */
    override fun fromJson(reader: JsonReader): NotificationCentre {
        var color: String? = null
        var description: String? = null
        var image: String? = null
        var title: String? = null
        var type: String? = null
        var uri: String? = null
        var cta: String? = null
        var user: User? = null
        var notification_id: Int? = null
        var profile_id: String? = null
        var sender: User? = null
        var createdOn: String? = null
        var isRead: Boolean? = false
        var slug: String? = null
        var seriesId: Int? = null
        // Starts with all 32 bits set; bit n is cleared when the key at options index n is read,
        // even if its value is null, so an explicit null counts as supplied and suppresses the
        // declared default.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key must have both its name and its whole value, nested objects
                    // included, consumed, or the next selectName would start inside that value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    color = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000001.inv()
                }

                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000002.inv()
                }

                2 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000004.inv()
                }

                3 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000008.inv()
                }

                4 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000010.inv()
                }

                5 -> {
                    uri = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000020.inv()
                }

                6 -> {
                    cta = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000040.inv()
                }

                7 -> {
                    user = nullableUserAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000080.inv()
                }

                8 -> {
                    notification_id = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000100.inv()
                }

                9 -> {
                    profile_id = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000200.inv()
                }

                10 -> {
                    sender = nullableUserAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000400.inv()
                }

                11 -> {
                    createdOn = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000800.inv()
                }

                12 -> {
                    // is_read is the only key that rejects null: a JSON null raises the
                    // unexpected-null error naming both the property and the JSON key instead of
                    // storing null.
                    val _tmp = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isRead", "is_read", reader)
                    isRead = _tmp
                    mask1 = mask1 and 0x00001000.inv()
                }

                13 -> {
                    slug = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00002000.inv()
                }

                14 -> {
                    seriesId = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00004000.inv()
                }
            }
        }
        reader.endObject()
        // Every field was present, so the primary constructor can be used directly.
        if (mask1 == 0x00007FFF.inv()) {
            // With all fifteen keys present, only bits 0 through 14 are cleared, so mask1 equals
            // 0x7FFF inverted; isRead!! cannot fail here because key 12 was read and given a
            // non-null value.
            return NotificationCentre(
                color = color,
                description = description,
                image = image,
                title = title,
                type = type,
                uri = uri,
                cta = cta,
                user = user,
                notification_id = notification_id,
                profile_id = profile_id,
                sender = sender,
                createdOn = createdOn,
                isRead = isRead!!,
                slug = slug,
                seriesId = seriesId
            )
        } else {
            // Missing fields fall back to their defaults through the synthetic constructor.
            val localConstructor: Constructor<NotificationCentre> =
                    this.constructorRef ?: NotificationCentre::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, User::class.java,
                    Int::class.javaObjectType, String::class.java, User::class.java,
                    String::class.java, Boolean::class.javaPrimitiveType,
                    String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // The lookup's parameter list is the fifteen property types, then an Int mask,
                // then the marker type; storing the result lets later calls with missing keys skip
                // getDeclaredConstructor.
                this.constructorRef = it
            }
            // Example: {"color":"red","is_read":true} clears bits 0 and 12, so mask1 is -1 with
            // 0x1001 cleared; the bits still set tell the constructor which of the other thirteen
            // parameters take their declared defaults in place of the values passed here.
            return localConstructor.newInstance(
                /* color = */ color,
                /* description = */ description,
                /* image = */ image,
                /* title = */ title,
                /* type = */ type,
                /* uri = */ uri,
                /* cta = */ cta,
                /* user = */ user,
                /* notification_id = */ notification_id,
                /* profile_id = */ profile_id,
                /* sender = */ sender,
                /* createdOn = */ createdOn,
                /* isRead = */ isRead,
                /* slug = */ slug,
                /* seriesId = */ seriesId,
                /* mask1 = */ mask1,
                /* marker = */ null
            )
        }
    }

    /**
     * Every key is named unconditionally, in options order, so output read back by fromJson takes
     * the primary-constructor path when null entries are kept; whether null properties appear at
     * all depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, `value`: NotificationCentre?): Unit {
        // A null object is rejected rather than written as JSON null; callers needing null support
        // must wrap this adapter with nullSafe().
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("color")
        nullableStringAdapter.toJson(writer, value.color)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("uri")
        nullableStringAdapter.toJson(writer, value.uri)
        writer.name("cta")
        nullableStringAdapter.toJson(writer, value.cta)
        writer.name("user")
        nullableUserAdapter.toJson(writer, value.user)
        writer.name("notification_id")
        nullableIntAdapter.toJson(writer, value.notification_id)
        writer.name("profile_id")
        nullableStringAdapter.toJson(writer, value.profile_id)
        writer.name("sender")
        nullableUserAdapter.toJson(writer, value.sender)
        writer.name("created_on")
        nullableStringAdapter.toJson(writer, value.createdOn)
        writer.name("is_read")
        // isRead goes through the primitive adapter, so it is always written as a JSON boolean.
        booleanAdapter.toJson(writer, value.isRead)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value.slug)
        writer.name("series_id")
        nullableIntAdapter.toJson(writer, value.seriesId)
        writer.endObject()
    }
}
