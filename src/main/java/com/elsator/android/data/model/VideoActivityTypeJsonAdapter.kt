/*
 * Reads and writes VideoActivityType as a JSON object with "id" and "title" keys. fromJson records
 * in a bitmask which keys appeared, then builds the object either directly or through a cached
 * reflective constructor that fills in defaults for missing keys; toJson writes both keys back and
 * rejects a null value.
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
class VideoActivityTypeJsonAdapter(moshi: Moshi) : JsonAdapter<VideoActivityType>() {
    /**
     * selectName returns 0 for "id", 1 for "title" and -1 for any other key; the when branches in
     * fromJson rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "id",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title",
    )

    @Volatile
    private var constructorRef: Constructor<VideoActivityType>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("VideoActivityType)")
    }

    override fun fromJson(reader: JsonReader): VideoActivityType {
        var id: Int? = null
        var title: String? = null
        // All bits start set. Bit 0 is cleared when "id" is read and bit 1 when "title" is read,
        // even if the value is JSON null, so an explicit null replaces a default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // Both bits cleared means both keys were present. Example: only "id" present leaves mask0
        // at 0xFFFFFFFE, so the else branch runs with bit 1 still set and title takes its default.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return VideoActivityType(
                id = id,
                title = title,
            )
        } else {
            val localConstructor: Constructor<VideoActivityType> = this.constructorRef ?:
                VideoActivityType::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
                id,
                title,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: VideoActivityType?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
