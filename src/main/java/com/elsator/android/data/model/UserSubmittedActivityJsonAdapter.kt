/*
 * Converts UserSubmittedActivity to and from a JSON object with seven snake_case keys, all read
 * and written as nullable strings or nullable integers. fromJson matches each key by its index in
 * options and clears one bit of a mask per key found. If all seven keys were seen, it calls the
 * primary constructor directly. Otherwise it calls a reflective defaults constructor, passing the
 * mask so that missing fields take their Kotlin defaults, and caches that constructor in
 * constructorRef for later calls. toJson always writes all seven keys in a fixed order.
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
class UserSubmittedActivityJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserSubmittedActivity>() {
    /**
     * Filled on the first read that lacks a field and reused afterwards; volatile so other threads
     * see the cached value, though two threads racing here may each look it up once.
     */
    @Volatile
    private var constructorRef: Constructor<UserSubmittedActivity>? = null

    /**
     * The position of each name is the index selectName returns, and it must match both the when
     * branches and the bit each branch clears.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "text",
            "id",
            "type",
            "content_unit_id",
            "created_on",
            "image",
            "video"
        )

    /**
     * One adapter serves every String field; the field name passed here is only used by Moshi in
     * its error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "text")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    override fun fromJson(reader: JsonReader): UserSubmittedActivity {
        reader.beginObject()

        // Each cleared bit marks a field that was present in the JSON.
        var mask = -1
        var text: String? = null
        var id: Int? = null
        var type: String? = null
        var contentUnitId: Int? = null
        var createdOn: String? = null
        var image: String? = null
        var video: String? = null

        while (reader.hasNext()) {
            // Keys not in options yield -1, and their name and value are skipped so that reading
            // continues at the next key.
            when (reader.selectName(options)) {
                0 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    // Bit n stands for option n, so after reading "text" and "id" the mask is -1
                    // and ~1 and ~2, which is -4.
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    contentUnitId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    createdOn = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    video = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // -128 is -1 with exactly the low seven bits cleared, meaning every key was present, even
        // if its value was JSON null.
        if (mask == -128) {
            return UserSubmittedActivity(
                text,
                id,
                type,
                contentUnitId,
                createdOn,
                image,
                video
            )
        }

        // Some fields were absent: go through the synthetic defaults constructor so their default values apply.
        val constructor = this.constructorRef
            ?: UserSubmittedActivity::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // The mask goes in as the defaults bitmask, with set bits marking absent fields, and the
        // trailing null fills the marker parameter; with a mask of -4, the five fields after id
        // fall back to their defaults.
        return constructor.newInstance(
            text,
            id,
            type,
            contentUnitId,
            createdOn,
            image,
            video,
            mask,
            null
        )
    }

    /**
     * Null fields are still written as keys, with whatever value the nullable adapters produce for
     * null.
     */
    override fun toJson(writer: JsonWriter, value_: UserSubmittedActivity?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()

        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)

        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)

        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)

        writer.name("content_unit_id")
        nullableIntAdapter.toJson(writer, value_.contentUnitId)

        writer.name("created_on")
        nullableStringAdapter.toJson(writer, value_.createdOn)

        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)

        writer.name("video")
        nullableStringAdapter.toJson(writer, value_.video)

        writer.endObject()
    }

    /**
     * 43 is only the initial buffer capacity for the fixed text.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(")
        append("UserSubmittedActivity")
        append(')')
    }
}
