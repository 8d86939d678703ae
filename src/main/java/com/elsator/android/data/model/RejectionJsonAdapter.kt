/*
 * Converts Rejection to and from a JSON object with Moshi, using one shared nullable String
 * adapter for both fields. fromJson matches keys against the options table by index, and toJson
 * writes both keys in a fixed order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RejectionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Rejection>() {

    /**
     * The index order here must match the when branches in fromJson: 0 is reason and 1 is
     * rejected_on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reason", "rejected_on")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "reason",
        )

    override fun fromJson(reader: JsonReader): Rejection {
        var reason: String? = null
        var rejectedOn: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> reason = nullableStringAdapter.fromJson(reader)

                1 -> rejectedOn = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown keys are skipped with their values. A key that never appears leaves
                    // its field null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Rejection(
            reason = reason,
            rejectedOn = rejectedOn,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Rejection?) {
        // A null Rejection cannot be written directly; callers who need JSON null wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reason")
        nullableStringAdapter.toJson(writer, value_.reason)
        writer.name("rejected_on")
        nullableStringAdapter.toJson(writer, value_.rejectedOn)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Rejection)"
}
