/*
 * Converts DeleteAccount to and from a JSON object with Moshi using the keys status and message.
 * fromJson records which keys appeared in a two-bit mask. It picks the plain constructor when both
 * appeared, and otherwise the cached synthetic defaults constructor; toJson writes both strings
 * back.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeleteAccountJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteAccount>() {

    /**
     * Index 0 is status and owns bit 1; index 1 is message and owns bit 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "message")

    /**
     * One string adapter serves both properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "status")

    @Volatile
    private var constructorRef: Constructor<DeleteAccount>? = null

    override fun fromJson(reader: JsonReader): DeleteAccount {
        var status: String? = null
        var message: String? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Other keys and their values are skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 is ~3, so both bits were cleared. A body with only message gives -1 and ~2 = -3 and
        // goes the reflective way.
        if (mask == -4) {
            // All parameters with default values are present, use the fast path.
            return DeleteAccount(
                status = status,
                message = message,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<DeleteAccount> = constructorRef
                ?: DeleteAccount::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // With mask -3, bit 1 is still set, so status falls back to its null default while
            // message keeps the parsed text.
            return localConstructor.newInstance(
                status,
                message,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DeleteAccount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    /**
     * 35 matches the result length: 21 + 13 + 1 characters.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("DeleteAccount").append(')')
    }
}
