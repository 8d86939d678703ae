package com.elsator.android.data.model

import ac.NamedJsonAdapter
import com.facebook.internal.d0_2
import com.squareup.moshi.JsonDataException
import s8.JsonReader
import s8.JsonWriter

/**
 * Both key and name are required and there are no defaults, so no mask or reflective constructor
 * is needed.
 */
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
                // A JSON null is read as null and then rejected below just like a missing key.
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
        // This stays null unless key or name is still null after the object has been read.
        var result_missingProperty: kotlin.text.StringBuilder? = null
        if (key == null) {
            result_missingProperty = d0_2.a(
                    result_missingProperty, "key", "key")
        }
        if (name == null) {
            result_missingProperty = d0_2.a(
                    result_missingProperty, "name", "name")
        }
        // A set builder throws JsonDataException carrying the reader path. The !! calls rely on
        // the builder being set whenever key or name is null.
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
