/*
 * Converts ElsatorBite objects to and from a JSON object with the keys color and text, reading and
 * writing both through one nullable String adapter from Moshi. fromJson notes which keys appeared
 * in a bit mask. When either key is missing, it builds the object through a reflected constructor
 * that is cached in constructorRef for later calls.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ElsatorBiteJsonAdapter(moshi: Moshi) : JsonAdapter<ElsatorBite>() {
    /**
     * The index order here, color 0 and text 1, is what selectName returns and what the when
     * branches below match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("color", "text")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "color")

    @Volatile
    private var constructorRef: Constructor<ElsatorBite>? = null

    override fun toString(): String =
        StringBuilder(32).append("GeneratedJsonAdapter(ElsatorBite)").toString()

    override fun fromJson(reader: JsonReader): ElsatorBite {
        reader.beginObject()
        var color: String? = null
        var text: String? = null
        // Each bit still set marks a property that was absent from the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is stored as null and still clears the bit, so a
                    // default does not replace it.
                    color = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 and 1 leaves -4, so the plain constructor is used only when both keys
        // were read; with only color present, mask0 is -2 and text's bit stays set.
        if (mask0 == -4) {
            return ElsatorBite(color, text)
        }
        // Absent properties take their defaults through the synthetic default constructor
        val localConstructor: Constructor<ElsatorBite> = this.constructorRef
            ?: ElsatorBite::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Once found, the constructor stays in constructorRef, so reflection runs only on the
        // first call that needs it, though a race can repeat the lookup; mask0 tells it which
        // arguments to replace.
        return localConstructor.newInstance(color, text, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ElsatorBite?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("color")
        nullableStringAdapter.toJson(writer, value_.color)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }
}
