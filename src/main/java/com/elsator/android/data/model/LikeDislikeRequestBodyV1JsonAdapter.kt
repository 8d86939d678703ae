/*
 * Converts LikeDislikeRequestBodyV1 to and from JSON with Moshi. fromJson reads the object as a
 * stream, passes the known keys to nullable delegate adapters, skips any other key and records in
 * a bit mask which keys it saw. That mask chooses between the plain constructor and a defaults
 * constructor found by reflection, which is cached for later calls. toJson writes both keys in a
 * fixed order.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LikeDislikeRequestBodyV1JsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LikeDislikeRequestBodyV1>() {
    /**
     * Set after the first reflective lookup and marked volatile so other threads see it; if two
     * threads race, the lookup just runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<LikeDislikeRequestBodyV1>? = null

    /**
     * selectName returns the index into this list, so 0 means type, 1 means comment_id, and any
     * other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "comment_id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "type",
        )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "commentId",
        )

    override fun fromJson(reader: JsonReader): LikeDislikeRequestBodyV1 {
        reader.beginObject()
        var type: String? = null
        var commentId: Int? = null
        // A cleared bit marks a constructor parameter that was present in the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and its value lets extra fields in the payload pass
                    // without failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    commentId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // This matches only when both bits were cleared, meaning both keys appeared, even with
        // null values, so no default is needed.
        if (mask0 == 0xfffffffc.toInt()) {
            return LikeDislikeRequestBodyV1(
                type = type,
                commentId = commentId,
            )
        }
        // Missing fields fall back to the defaults of the synthetic constructor
        val localConstructor: Constructor<LikeDislikeRequestBodyV1> =
            this.constructorRef ?: LikeDislikeRequestBodyV1::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // For example, if only type is present, mask0 ends at 0xfffffffe, bit 1 stays set, and the
        // constructor fills commentId from its default; the trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(
            type,
            commentId,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: LikeDislikeRequestBodyV1?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are always written, even when a property is null; whether a null pair appears
        // in the output depends on the writer's null setting.
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("comment_id")
        nullableIntAdapter.toJson(writer, value_.commentId)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(LikeDislikeRequestBodyV1)") }
}
