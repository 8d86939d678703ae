/*
 * Converts BackgroundColor to and from a JSON object with the keys start_color and end_color, both
 * required strings. fromJson reads the keys in any order and skips unknown ones. It builds the
 * object only after the closing brace, so both values are checked before construction. toJson
 * always writes both keys.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BackgroundColorJsonAdapter(moshi: Moshi) : JsonAdapter<BackgroundColor>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("start_color", "end_color")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "startColor")

    override fun fromJson(reader: JsonReader): BackgroundColor {
        var startColor: String? = null
        var endColor: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, 0 or 1, or -1 for any other key; a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with unexpectedNull, while a key that never
                // appears fails after the loop with missingProperty.
                0 -> startColor = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("startColor", "start_color", reader)

                1 -> endColor = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("endColor", "end_color", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return BackgroundColor(
            startColor ?: throw Util.missingProperty("startColor", "start_color", reader),
            endColor ?: throw Util.missingProperty("endColor", "end_color", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BackgroundColor?) {
        // Null is rejected outright; callers that need null output wrap this adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("start_color")
        stringAdapter.toJson(writer, value.startColor)
        writer.name("end_color")
        stringAdapter.toJson(writer, value.endColor)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(37) { append("GeneratedJsonAdapter(").append("BackgroundColor").append(')') }
}
