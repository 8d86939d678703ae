/*
 * Moshi adapter for CommentRequestBody that reads and writes the body and text strings through one
 * shared nullable String delegate. fromJson records in a bit mask which of the two names it has
 * seen. It uses the primary constructor when both were present, and a cached reflective defaults
 * constructor otherwise.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommentRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentRequestBody>() {
    /**
     * Index 0 is body and index 1 is text, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("body", "text")

    @Volatile
    private var constructorRef: Constructor<CommentRequestBody>? = null

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "body")

    override fun fromJson(reader: JsonReader): CommentRequestBody {
        var body: String? = null
        var text: String? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    body = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                -1 -> {
                    // A name outside options is consumed together with its value so the loop can
                    // move on.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means bits 0 and 1 are both clear. Example: input {"body":"hi"} clears only bit 0 and
        // leaves mask at -2, so text gets its default through the reflective constructor.
        if (mask == -4) {
            return CommentRequestBody(body, text)
        } else {
            // Bits still set in the mask mark absent fields; the synthetic constructor fills their defaults
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CommentRequestBody> =
                this.constructorRef ?: CommentRequestBody::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // Passing the mask tells the synthetic constructor which parameters to default; null
            // fills the marker parameter.
            return localConstructor.newInstance(body, text, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CommentRequestBody?) {
        if (value_ == null) {
            // A null value is rejected here; wrapping the adapter with nullSafe() lets callers
            // write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("body")
        nullableStringAdapter.toJson(writer, value_.body)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    /**
     * Capacity 40 is the exact length of the built text: 21 + 18 + 1.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("CommentRequestBody").append(')')
    }
}
