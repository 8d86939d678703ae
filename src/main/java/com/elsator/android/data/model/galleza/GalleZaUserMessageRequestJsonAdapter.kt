/*
 * Converts GalleZaUserMessageRequest to and from JSON with Moshi, using the wire name series_slug
 * for seriesSlug. fromJson reads keys in any order, skips unknown ones, and records in a bit mask
 * which known keys appeared; the mask later selects the constructor. toJson writes query, then
 * series_slug.
 */
package com.elsator.android.data.model.galleza

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GalleZaUserMessageRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<GalleZaUserMessageRequest>() {
    /**
     * selectName returns 0 for query and 1 for series_slug. Names that match neither return -1 and
     * are skipped along with their values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("query", "series_slug")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "query",
    )

    @Volatile
    private var constructorRef: Constructor<GalleZaUserMessageRequest>? = null
    override fun fromJson(reader: JsonReader): GalleZaUserMessageRequest {
        var query: String? = null
        var seriesSlug: String? = null
        // Each cleared bit marks a field that was present in the JSON.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    query = nullableStringAdapter.fromJson(reader)
                    // A key that is present with a JSON null value still clears its bit, so the
                    // field is set to null explicitly rather than left to its default.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    seriesSlug = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both low bits cleared means both keys appeared. For example, if only series_slug is
        // present, 0xffffffff and 0xfffffffd gives 0xfffffffd, so the branch below runs.
        if (mask == 0xfffffffc.toInt()) {
            return GalleZaUserMessageRequest(
                query = query,
                seriesSlug = seriesSlug,
            )
        } else {
            // Any bit still set tells Kotlin's default-argument constructor to use that
            // parameter's default. The constructor is found once and cached in constructorRef.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GalleZaUserMessageRequest> =
                this.constructorRef ?:
                GalleZaUserMessageRequest::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                query,
                seriesSlug,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GalleZaUserMessageRequest?) {
        // Throws for a null request; wrapping the adapter with nullSafe allows null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        else {
            writer.beginObject()
            writer.name("query")
            nullableStringAdapter.toJson(writer, value_.query)
            writer.name("series_slug")
            nullableStringAdapter.toJson(writer, value_.seriesSlug)
            writer.endObject()
        }
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(")
        append("GalleZaUserMessageRequest")
        append(')')
    }
}
