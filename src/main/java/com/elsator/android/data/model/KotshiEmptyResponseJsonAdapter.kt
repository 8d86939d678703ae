/*
 * Reads and writes the single EmptyResponse value for Moshi. A JSON null reads as null, and any
 * object reads as EmptyResponse whatever it contains. Any other token is rejected with a
 * JsonDataException that names the JSON path. Writing produces either {} or null.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiEmptyResponseJsonAdapter() : NamedJsonAdapter<EmptyResponse>("KotshiJsonAdapter(EmptyResponse)") {
    override fun fromJson(reader: JsonReader): EmptyResponse? {
        return when (reader.peek()) {
            JsonReader.Token.NULL -> {
                reader.nextNull<Unit>()
                null
            }
            JsonReader.Token.BEGIN_OBJECT -> {
                // The object's contents carry no data, so skip it whole.
                reader.skipValue()
                EmptyResponse
            }
            else -> throw JsonDataException("Expected BEGIN_OBJECT but was " + reader.peek() + " at path " + reader.path)
        }
    }

    override fun toJson(writer: JsonWriter, value_: EmptyResponse?) {
        if (value_ == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            
            writer.endObject()
        }
    }
}
