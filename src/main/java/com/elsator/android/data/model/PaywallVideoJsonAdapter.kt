/*
 * Converts PaywallVideo to and from a JSON object with Moshi, reading each value through a
 * nullable Int or String adapter fetched once at construction. While reading, it records in a
 * bitmask which keys appeared. That mask decides between the plain constructor and a defaults
 * constructor found by reflection.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaywallVideoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaywallVideo>() {

    /**
     * The index of each name in this list is the case number matched in fromJson, so reordering
     * the list means renumbering those cases.
     */
    private val options = JsonReader.Options.of(
        "id",
        "duration_s",
        "video_url",
        "title"
    )

    private val nullableIntAdapter =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "id")

    private val nullableStringAdapter =
        moshi.adapter<String?>(String::class.java, emptySet(), "duration")

    /**
     * Volatile publishes the cached constructor lookup across threads; if two threads race, the
     * lookup only runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<PaywallVideo>? = null

    override fun fromJson(reader: JsonReader): PaywallVideo {
        var id: Int? = null
        var duration: String? = null
        var videoUrl: String? = null
        var title: String? = null
        // All bits start set, and each key read clears its own bit, even when its JSON value is
        // null.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    duration = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    videoUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Worked case: when all four keys are present, the mask is -1 and not 15, which is -16, so
        // every field came from the JSON.
        if (mask == -16) {
            return PaywallVideo(id, duration, videoUrl, title)
        }

        // Otherwise the bits still set tell the defaults constructor which parameters to default.
        // For example, if only id and title are present the mask is -10, leaving the duration and
        // videoUrl bits set.
        val ctor = constructorRef ?: PaywallVideo::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        return ctor.newInstance(id, duration, videoUrl, title, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: PaywallVideo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)

        writer.name("duration_s")
        nullableStringAdapter.toJson(writer, value_.duration)

        writer.name("video_url")
        nullableStringAdapter.toJson(writer, value_.videoUrl)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.endObject()
    }

    /**
     * 34 is the exact length: a 21-character prefix, a 12-character name and one parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("PaywallVideo").append(')')
    }
}
