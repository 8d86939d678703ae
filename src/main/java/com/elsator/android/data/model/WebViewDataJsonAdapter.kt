/*
 * Reads and writes WebViewData as a JSON object with "url" and "title" keys through one shared
 * nullable string adapter, skipping unknown keys when reading.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class WebViewDataJsonAdapter(moshi: Moshi) : JsonAdapter<WebViewData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "url"
    )

    /**
     * Neither constructor parameter has a default, so no mask or defaults constructor is needed: a
     * missing key simply leaves its value null. An empty object gives WebViewData(null, null).
     */
    override fun fromJson(reader: JsonReader): WebViewData {
        var url: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "url" and 1 is "title", following the order of options.
            when (reader.selectName(this.options)) {
                0 -> url = this.nullableStringAdapter.fromJson(reader)
                1 -> title = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WebViewData(
            url = url,
            title = title
        )
    }

    /**
     * Throws on a null value rather than writing JSON null. Null properties follow the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: WebViewData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        this.nullableStringAdapter.toJson(writer, value_.url)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    /**
     * 33 is the length of "GeneratedJsonAdapter(WebViewData)": 21 + 11 + 1.
     */
    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("WebViewData").append(')')
    }
}
