/*
 * Converts RestError to and from a JSON object keyed error_message and error_code through Moshi.
 * fromJson accepts the keys in any order, ignores other keys and rejects an explicit null. It
 * records each key it sees in a bitmask, which chooses between the plain constructor and a cached
 * defaults constructor. toJson writes both keys.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class RestErrorJsonAdapter(moshi: Moshi) : JsonAdapter<RestError>() {

    private val options = JsonReader.Options.of(
        "error_message",
        "error_code"
    )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "errorMessage")

    @Volatile private var constructorRef: Constructor<RestError>? = null

    override fun fromJson(reader: JsonReader): RestError {
        reader.beginObject()
        // Each cleared bit in mask marks a property read from JSON; the rest take their defaults
        var errorMessage: String? = null; var errorCode: String? = null; var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either field throws the exception that Util.unexpectedNull
                // builds, rather than falling back to the empty-string default.
                0 -> { errorMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorMessage", "error_message", reader); mask = mask and 1.inv() }
                1 -> { errorCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode", "error_code", reader); mask = mask and 2.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // A mask of -4 means both bits were cleared, so both locals were assigned non-null values
        // and neither !! can fail.
        if (mask == -4) {
            return RestError(errorMessage!!, errorCode!!)
        }

        val localConstructor = constructorRef ?: RestError::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // For example, if only error_code is present the mask is -2, so errorMessage, passed here
        // as null, is replaced by its default empty string.
        return localConstructor.newInstance(errorMessage, errorCode, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: RestError?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("error_message")
        stringAdapter.toJson(writer, value_.errorMessage)
        writer.name("error_code")
        stringAdapter.toJson(writer, value_.errorCode)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(RestError)") }
}
