/*
 * Reads and writes RazorPayNetBankingBank objects, which need both key and name. fromJson stores
 * each string, treating a JSON null the same as a missing key, and skips unknown keys. After the
 * object ends it checks both values and reports every missing one together in a single
 * JsonDataException.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiRazorPayNetBankingBankJsonAdapter :
        NamedJsonAdapter<RazorPayNetBankingBank>("KotshiJsonAdapter(RazorPayNetBankingBank)") {

    private val options = JsonReader.Options.of("key", "name")

    override fun fromJson(reader: JsonReader): RazorPayNetBankingBank? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<RazorPayNetBankingBank>()
        }
        reader.beginObject()
        var key: kotlin.String? = null
        var name: kotlin.String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> key = if (reader.peek() != JsonReader.Token.NULL) {
                    reader.nextString()
                } else reader.skipValue().let { null }
                1 -> name = if (reader.peek() != JsonReader.Token.NULL) {
                    reader.nextString()
                } else reader.skipValue().let { null }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Stays null while both values are present; each null value appends an entry, so with
        // neither key the error names both.
        var result_missingProperty: kotlin.text.StringBuilder? = null
        if (key == null) {
            result_missingProperty = result_missingProperty.appendNullableError("key", "key")
        }
        if (name == null) {
            result_missingProperty = result_missingProperty.appendNullableError("name", "name")
        }
        // Throws with the reader path appended if anything was missing; otherwise both values are
        // non-null, so the !! operators hold.
        return result_missingProperty
                ?.let { throw JsonDataException(it.append(" (at path ").append(reader.path).append(')').toString()) }
                ?: RazorPayNetBankingBank(key!!, name!!)
    }

    override fun toJson(writer: JsonWriter, value: RazorPayNetBankingBank?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject().name("key").value(value.key).name("name").value(value.name).endObject()
    }
}
