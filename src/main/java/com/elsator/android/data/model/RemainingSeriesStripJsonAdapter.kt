/*
 * Reads and writes RemainingSeriesStrip JSON with Moshi. It uses an Int adapter for count and a
 * nullable String adapter for message. fromJson clears one mask bit per key it finds and builds
 * the object directly when both keys came. Otherwise it calls the reflective defaults constructor
 * with that mask. toJson always emits both keys, including a count of 0.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemainingSeriesStripJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemainingSeriesStrip>() {

    private val options: JsonReader.Options = JsonReader.Options.of("count", "message")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "count",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "message",
        )

    @Volatile
    private var constructorRef: Constructor<RemainingSeriesStrip>? = null

    override fun fromJson(reader: JsonReader): RemainingSeriesStrip {
        // Count starts at 0 rather than null because the defaults path passes it into a primitive
        // int slot by reflection, and a null there would fail to unbox.
        var count: Int? = 0
        var message: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present count must be a number. An explicit JSON null throws through
                // Util.unexpectedNull, which names the field and the reader's path.
                0 -> {
                    // count
                    count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "count",
                        "count",
                        reader,
                    )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    // message
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means bits 0 and 1 are both cleared, so count was read and the !! cannot fail.
        if (mask0 == -4) {
            return RemainingSeriesStrip(
                count = count!!,
                message = message,
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<RemainingSeriesStrip>? = constructorRef
            if (localConstructor == null) {
                localConstructor = RemainingSeriesStrip::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            // Arguments follow the looked-up signature: count, message, the mask, then null for
            // the DefaultConstructorMarker.
            return localConstructor.newInstance(
                count,
                message,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RemainingSeriesStrip?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemainingSeriesStrip)"
}
