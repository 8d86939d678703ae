/*
 * Converts TileIcon to and from JSON with Moshi, mapping three keys to option indexes and reading
 * every value through one nullable String adapter. fromJson records which keys are present in a
 * bit mask. It picks the plain constructor when all three keys appeared, and otherwise a reflected
 * constructor that applies defaults. toJson always writes all three keys.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TileIconJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TileIcon>() {
    /**
     * The position of each name is the index selectName returns, which fromJson matches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "image_url",
            "start_color",
            "end_color",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "imageUrl",
        )

    @Volatile
    private var constructorRef: Constructor<TileIcon>? = null

    override fun fromJson(reader: JsonReader): TileIcon {
        // Each bit still set marks a parameter that falls back to its default value.
        var mask = -1
        return reader.run {
            beginObject()
            var imageUrl: String? = null
            var startColor: String? = null
            var endColor: String? = null
            while (hasNext()) {
                // Returns -1 for any key not in options, and that branch skips both the name and
                // its value.
                when (selectName(options)) {
                    0 -> {
                        imageUrl = nullableStringAdapter.fromJson(this)
                        // Clears bit 0 even when the value is JSON null, so an explicit null
                        // counts as present.
                        mask = (mask and 0xFFFFFFFE.toInt())
                    }
                    1 -> {
                        startColor = nullableStringAdapter.fromJson(this)
                        mask = (mask and 0xFFFFFFFD.toInt())
                    }
                    2 -> {
                        endColor = nullableStringAdapter.fromJson(this)
                        mask = (mask and 0xFFFFFFFB.toInt())
                    }
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            // 0xFFFFFFF8 is -1 with its low three bits cleared, which means all three keys
            // appeared. Example: if only image_url is present, the mask is 0xFFFFFFFE, so
            // startColor and endColor come from their defaults through the reflective path.
            when (mask) {
                0xFFFFFFF8.toInt() -> TileIcon(
                    imageUrl = imageUrl,
                    startColor = startColor,
                    endColor = endColor,
                )
                else -> {
                    // The constructor is cached after its first lookup. Concurrent first calls may
                    // each repeat the lookup before the volatile write is seen.
                    var localConstructor: Constructor<TileIcon>? = constructorRef
                    if (localConstructor == null) {
                        localConstructor = TileIcon::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                        )
                        this@TileIconJsonAdapter.constructorRef = localConstructor
                    }
                    // The arguments are the three values, then the mask of missing fields, then
                    // null for the marker parameter.
                    localConstructor!!.newInstance(
                        imageUrl,
                        startColor,
                        endColor,
                        mask,
                        null
                    )
                }
            }
        }
    }

    /**
     * Throws for a null value instead of writing JSON null. Callers that want null written wrap
     * this adapter in nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TileIcon?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("image_url")
            nullableStringAdapter.toJson(writer, value_.imageUrl)
            name("start_color")
            nullableStringAdapter.toJson(writer, value_.startColor)
            name("end_color")
            nullableStringAdapter.toJson(writer, value_.endColor)
            endObject()
        }
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(")
        append("TileIcon")
        append(')')
    }
}
