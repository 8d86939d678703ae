/*
 * Converts NotificationRequestBody to and from JSON objects keyed notification_id, cu_slug and
 * series_slug, using Moshi. fromJson decodes each recognised key through a boxed Int or nullable
 * String delegate and records in a bit mask which keys it saw. It then builds the object either
 * directly or through a cached default-filling constructor found by reflection. toJson writes all
 * three keys back in the same order.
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
class NotificationRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationRequestBody>() {
    /**
     * selectName returns the index in this list, and that index is also the bit the matching
     * branch of fromJson clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("notification_id",
            "cu_slug", "series_slug")

    /**
     * Uses the boxed Int type so a JSON null decodes to null rather than failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "notificationId")

    /**
     * Serves both cu_slug and series_slug.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "unitSlug")

    /**
     * Filled on the first fromJson call that meets a missing key, then reused by later calls.
     */
    @Volatile
    private var constructorRef: Constructor<NotificationRequestBody>? = null

    override fun toString(): String =
            "GeneratedJsonAdapter(NotificationRequestBody)"

    override fun fromJson(reader: JsonReader): NotificationRequestBody {
        var notificationId: Int? = null
        var unitSlug: String? = null
        var seriesSlug: String? = null
        // All bits start set; reading a key clears its bit whether its value is null or not, so a
        // present null is passed to the constructor as given.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Consuming both the name and the value of an unrecognised entry leaves the
                    // reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    notificationId = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000001.inv()
                }

                1 -> {
                    unitSlug = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000002.inv()
                }

                2 -> {
                    seriesSlug = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // Every field was present, so the primary constructor can be used directly.
        return if (mask1 == 0x00000007.inv()) {
            // Only bits 0 to 2 can be cleared, so mask1 equals 7 inverted exactly when all three
            // keys appeared.
            NotificationRequestBody(
                notificationId = notificationId,
                unitSlug = unitSlug,
                seriesSlug = seriesSlug
            )
        } else {
            // Missing fields fall back to their defaults through the synthetic constructor.
            val localConstructor: Constructor<NotificationRequestBody> = this.constructorRef ?: NotificationRequestBody::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Example: {"cu_slug":"a"} leaves mask1 as -1 with only bit 1 cleared; bits 0 and 2
            // stay set, so notificationId and seriesSlug take their declared defaults, both null,
            // and unitSlug is "a".
            localConstructor.newInstance(
                /* notificationId = */ notificationId,
                /* unitSlug = */ unitSlug,
                /* seriesSlug = */ seriesSlug,
                /* mask1 = */ mask1,
                /* marker = */ null
            )
        }
    }

    /**
     * Throws on a null object instead of writing JSON null; each of the three keys is always
     * named, and null property values go out as JSON null, subject to the writer's null handling.
     */
    override fun toJson(writer: JsonWriter, `value`: NotificationRequestBody?): Unit {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notification_id")
        nullableIntAdapter.toJson(writer, value.notificationId)
        writer.name("cu_slug")
        nullableStringAdapter.toJson(writer, value.unitSlug)
        writer.name("series_slug")
        nullableStringAdapter.toJson(writer, value.seriesSlug)
        writer.endObject()
    }
}
