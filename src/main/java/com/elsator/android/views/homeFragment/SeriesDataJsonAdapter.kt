/*
 * Reads and writes SeriesData as a JSON object with Moshi, mapping the keys title, description,
 * uri and image to the matching properties. fromJson uses a bit mask to record which keys
 * appeared. If all four appeared it calls the plain constructor; otherwise it uses reflection to
 * call the constructor that fills defaults for the missing ones.
 */
package com.elsator.android.views.homeFragment

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class SeriesDataJsonAdapter(moshi: Moshi) : JsonAdapter<SeriesData>() {
    /**
     * The key order here sets the indexes 0 to 3 that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description", "uri",
            "image")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")
    /**
     * Looked up on the first object that lacks a key, then reused by later calls.
     */
    @Volatile
    private var constructorCache: Constructor<SeriesData>? = null

    override fun fromJson(reader: JsonReader): SeriesData {
        reader.beginObject()
        var title: String? = null
        var description: String? = null
        var uri: String? = null
        var image: String? = null
        // Starts with all bits set; reading key n clears bit n, so a bit still set marks a
        // property left at its default.
        var `mask$0`: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    `mask$0` = `mask$0` and 1.inv()
                }
                1 -> {
                    description = stringAdapter.fromJson(reader)
                    `mask$0` = `mask$0` and 2.inv()
                }
                2 -> {
                    uri = stringAdapter.fromJson(reader)
                    `mask$0` = `mask$0` and 4.inv()
                }
                3 -> {
                    image = stringAdapter.fromJson(reader)
                    `mask$0` = `mask$0` and 8.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, and a repeated key
                    // keeps its last value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -16 means bits 0 to 3 are all clear, so every key was seen.
        if (`mask$0` == -16) {
            return SeriesData(title, description, uri, image)
        }
        val localConstructor: Constructor<SeriesData> = this.constructorCache
                ?: SeriesData::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorCache = it }
        // Example: {"title":"A","uri":"u"} leaves the mask at -1 & ~1 & ~4 = -6, so description
        // and image take their default null.
        return localConstructor.newInstance(title, description, uri, image, `mask$0`, null)
    }

    override fun toJson(writer: JsonWriter, value_: SeriesData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("uri")
        stringAdapter.toJson(writer, value_.uri)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("SeriesData")
        append(')')
    }
}
