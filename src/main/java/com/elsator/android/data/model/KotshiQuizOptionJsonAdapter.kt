/*
 * Reads and writes QuizOption objects with Moshi, with no nested adapters. fromJson reads up to
 * five keys and clears one mask bit for each. A full mask goes through the plain constructor;
 * otherwise the cached synthetic defaults constructor fills in absent properties. setCorrect
 * counts as present only when the JSON value is non-null.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class KotshiQuizOptionJsonAdapter : NamedJsonAdapter<QuizOption>("KotshiJsonAdapter(QuizOption)") {

    /**
     * Cached after the first object with missing keys; volatile makes the stored value visible
     * across threads.
     */
    @Volatile
    private var defaultConstructor: Constructor<QuizOption>? = null

    private val options = JsonReader.Options.of(
        "id",
        "slug",
        "title",
        "is_correct",
        "setCorrect"
    )

    override fun fromJson(reader: JsonReader): QuizOption? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<QuizOption>()
        }
        reader.beginObject()
        var mask = -1
        var id: Int? = null
        var slug: String? = null
        var title: String? = null
        var isCorrect: Boolean? = null
        // false is only a placeholder; if bit 4 stays set, the constructor's default for
        // setCorrect is used instead.
        var setCorrect: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    id = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextInt()
                    } else reader.skipValue().let { null }
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    slug = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else reader.skipValue().let { null }
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    title = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else reader.skipValue().let { null }
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    isCorrect = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextBoolean()
                    } else reader.skipValue().let { null }
                    mask = mask and 0x8.inv()
                }
                // A JSON null is skipped without clearing bit 4, since setCorrect cannot hold
                // null.
                4 -> if (reader.peek() != JsonReader.Token.NULL) {
                    setCorrect = reader.nextBoolean()
                    mask = mask and 0x10.inv()
                } else reader.skipValue()
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Five cleared bits leave 0xFFFFFFE0, which is -32; missing slug leaves bit 1 set, so mask
        // is -30 and the reflective path runs.
        if (mask == -32) {
            return QuizOption(id, slug, title, isCorrect, setCorrect)
        }
        // Properties missing from the JSON fall back to the constructor's default values.
        val constructor = defaultConstructor ?: QuizOption::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java
        ).also { defaultConstructor = it }
        // Set bits pick defaults; the final null fills the DefaultConstructorMarker parameter.
        return constructor.newInstance(id, slug, title, isCorrect, setCorrect, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: QuizOption?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // Keys are written in the same order as the options list, and the chain is closed with
        // endObject.
        writer.beginObject().name("id").value(value.id)
            .name("slug").value(value.slug)
            .name("title").value(value.title)
            .name("is_correct").value(value.isCorrect)
            .name("setCorrect").value(value.setCorrect).endObject()
    }
}
