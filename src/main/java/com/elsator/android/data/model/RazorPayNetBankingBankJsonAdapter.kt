/*
 * Reads and writes RazorPayNetBankingBank as JSON for Moshi. fromJson collects key and name into
 * nullable locals while it skips unknown keys, then requires both before it builds the object;
 * toJson writes both fields.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class RazorPayNetBankingBankJsonAdapter(moshi:Moshi): JsonAdapter<RazorPayNetBankingBank>() {
    private val options = JsonReader.Options.of("key", "name")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")
    override fun fromJson(reader: JsonReader): RazorPayNetBankingBank {
        reader.beginObject()
        var key: String? = null
        var name: String? = null
        while (reader.hasNext()) {
            // Unknown keys give -1 and their values are skipped, and a repeated known key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null here fails at once with unexpectedNull, before the
                    // rest of the object is read.
                    key = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("key", "key", reader)
                }

                1 -> {
                    name = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                }

            }
        }
        reader.endObject()
        // A key absent from the object leaves its local null, which throws missingProperty; key is
        // checked before name.
        return RazorPayNetBankingBank(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RazorPayNetBankingBank?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("key")
        this.stringAdapter.toJson(writer, value_.key)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.endObject()

    }

    override fun toString(): String {
        return "GeneratedJsonAdapter" + "(RazorPayNetBankingBank)"
    }

}
