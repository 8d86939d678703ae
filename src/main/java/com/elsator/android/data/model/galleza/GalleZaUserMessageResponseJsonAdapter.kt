/*
 * Converts GalleZaUserMessageResponse to and from JSON with Moshi. fromJson reads bot_message_id
 * through a boxed Int adapter and skips every other key. It uses the plain constructor only when
 * that key appeared; otherwise a cached reflective constructor applies the default. toJson writes
 * the single key.
 */
package com.elsator.android.data.model.galleza

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GalleZaUserMessageResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GalleZaUserMessageResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bot_message_id")

    /**
     * javaObjectType selects the boxed Integer type, so a JSON null decodes to null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "botMessageId",
    )

    @Volatile
    private var constructorRef: Constructor<GalleZaUserMessageResponse>? = null
    override fun fromJson(reader: JsonReader): GalleZaUserMessageResponse {
        var botMessageId: Int? = null
        // A cleared bit marks that the field was present in the JSON.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    botMessageId = nullableIntAdapter.fromJson(reader)
                    // Assigning -2 clears bit 0 directly; with a single field this equals mask and
                    // 0xfffffffe.
                    mask = -2
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means the key was seen, even if its value was null.
        if (mask == -2) {
            return GalleZaUserMessageResponse(botMessageId = botMessageId)
        } else {
            // The parameter types match the boxed Int, the Int mask and the marker, in the same
            // order that newInstance passes them.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GalleZaUserMessageResponse> =
                this.constructorRef ?:
                GalleZaUserMessageResponse::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                botMessageId,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GalleZaUserMessageResponse?) {
        // Null input throws; wrapping the adapter with nullSafe writes JSON null instead.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        else {
            writer.beginObject()
            writer.name("bot_message_id")
            nullableIntAdapter.toJson(writer, value_.botMessageId)
            writer.endObject()
        }
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(")
        append("GalleZaUserMessageResponse")
        append(')')
    }
}
