/*
 * Converts LatestVersionInfo objects, which have five string properties, to and from JSON objects.
 * Unlike the other adapters it keeps no mask and no cached constructor. A missing key and an
 * explicit JSON null both reach the constructor as null, and the constructor is always called
 * directly.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiLatestVersionInfoJsonAdapter : NamedJsonAdapter<LatestVersionInfo>("KotshiJsonAdapter(LatestVersionInfo)") {

    /**
     * selectName returns the index of the matched name here, so the when branches 0 to 4 depend on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image", "title", "description", "btn_text", "skip_btn_text")

    /**
     * A null object is written as a JSON null. Otherwise all five keys are always emitted in this
     * order.
     */
    override fun toJson(writer: JsonWriter, value: LatestVersionInfo?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
                .name("image")
                .value(value.image)
                .name("title")
                .value(value.title)
                .name("description")
                .value(value.description)
                .name("btn_text")
                .value(value.btnText)
                .name("skip_btn_text")
                .value(value.skipBtnText)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): LatestVersionInfo? {
        // A top-level null is consumed and yields null instead of an object.
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<JsonReader>()
            return null
        }
        var _image: String? = null
        var _title: String? = null
        var _description: String? = null
        var _btnText: String? = null
        var _skipBtnText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is skipped and leaves _image null, the same value it has when the
                // key is missing.
                0 -> _image = if (reader.peek() != JsonReader.Token.NULL) {
                    reader.nextString()
                } else {
                    reader.skipValue()
                    null
                }
                1 -> _title = if (reader.peek() != JsonReader.Token.NULL) {
                    reader.nextString()
                } else {
                    reader.skipValue()
                    null
                }
                2 -> _description = if (reader.peek() != JsonReader.Token.NULL) {
                    reader.nextString()
                } else {
                    reader.skipValue()
                    null
                }
                3 -> _btnText = if (reader.peek() != JsonReader.Token.NULL) {
                    reader.nextString()
                } else {
                    reader.skipValue()
                    null
                }
                4 -> _skipBtnText = if (reader.peek() != JsonReader.Token.NULL) {
                    reader.nextString()
                } else {
                    reader.skipValue()
                    null
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every one of the five slots is passed as it stands, so any absent or null key becomes a
        // null argument.
        val _result = LatestVersionInfo(_image, _title, _description, _btnText, _skipBtnText)
        return _result
    }
}
