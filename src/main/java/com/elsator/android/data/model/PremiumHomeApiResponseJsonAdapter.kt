package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PremiumHomeApiResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PremiumHomeApiResponse>() {
    @Volatile
    private var constructorRef: Constructor<PremiumHomeApiResponse>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("items", "has_more")

    private val nullableListOfPremiumHomeItemAdapter:
            JsonAdapter<List<PremiumHomeItem>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PremiumHomeItem::class.java
            ),
            emptySet(),
            "items"
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "hasMore")

    override fun toString(): String =
        "GeneratedJsonAdapter(PremiumHomeApiResponse)"

    /**
     * Only "items" and "has_more" are recognised and any other key is skipped. If a key appears
     * more than once, the last value wins.
     */
    override fun fromJson(reader: JsonReader): PremiumHomeApiResponse {
        var items: List<PremiumHomeItem>? = null
        // hasMore is no constructor parameter: it is set on the built object and has no mask bit.
        var hasMore = false
        // Bits of the constructor parameters that were absent from the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    items = nullableListOfPremiumHomeItemAdapter.fromJson(reader)
                    // Clearing bit 0 marks "items" as present, even when its value is JSON null.
                    mask = -2
                }
                1 -> {
                    hasMore = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hasMore", "has_more", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -2 means every defaulted parameter was supplied, so the primary constructor is used and
        // no reflection is needed.
        if (mask == -2) {
            return PremiumHomeApiResponse(
                items = items
            ).apply { this.hasMore = hasMore }
        }

        // Absent values take their defaults through the synthetic default-arguments constructor
        val localConstructor = constructorRef
            ?: PremiumHomeApiResponse::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // When "items" is absent, mask stays -1. The constructor found above is cached in the
        // volatile field, and a race between threads only repeats the lookup.
        return localConstructor.newInstance(items, mask, null).apply { this.hasMore = hasMore }
    }

    /**
     * Null is rejected rather than written. Callers needing nullable output wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: PremiumHomeApiResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("items")
        nullableListOfPremiumHomeItemAdapter.toJson(writer, value.items)
        writer.name("has_more")
        booleanAdapter.toJson(writer, value.hasMore)
        writer.endObject()
    }
}
