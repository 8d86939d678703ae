/*
 * Reads and writes Quiz objects with Moshi, handing the options array to a List<QuizOption>
 * adapter taken from the Moshi instance. fromJson clears one mask bit for each of the eight keys
 * it reads. time_ms, discount_amount and options clear their bits only when the value is non-null,
 * so a null there counts as absent. A full mask goes through the plain constructor; any other mask
 * goes through the cached synthetic defaults constructor.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KotshiQuizJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Quiz>("KotshiJsonAdapter(Quiz)") {

    @Volatile
    private var defaultConstructor: Constructor<Quiz>? = null

    /**
     * Newparameterizedtype builds the List<QuizOption> type, so Moshi supplies an adapter for the
     * element type rather than for a raw List.
     */
    private val optionsAdapter = moshi.adapter<List<QuizOption>>(Types.newParameterizedType(List::class.java, QuizOption::class.java), emptySet(), "options")

    private val options = JsonReader.Options.of(
        "id",
        "slug",
        "question",
        "isCorrect",
        "time_ms",
        "discount_amount",
        "options",
        "videoId"
    )

    override fun fromJson(reader: JsonReader): Quiz? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<Quiz>()
        }
        reader.beginObject()
        var mask = -1
        var id: Int? = null
        var slug: String? = null
        var question: String? = null
        var isCorrect: Boolean? = null
        // Both are non-null Ints; 0 is only a placeholder, because when their bits stay set the
        // synthetic constructor puts in the declared defaults.
        var timeMs: Int = 0
        var discountAmount: Int = 0
        var options: List<QuizOption>? = null
        var videoId: Int? = null
        while (reader.hasNext()) {
            // this.options is needed because the local options variable declared above shadows the
            // field with the key list.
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
                    question = if (reader.peek() != JsonReader.Token.NULL) {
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
                // Unlike the nullable properties, a JSON null here is skipped and bit 4 stays set,
                // so the default is used instead of null.
                4 -> if (reader.peek() != JsonReader.Token.NULL) {
                    timeMs = reader.nextInt()
                    mask = mask and 0x10.inv()
                } else reader.skipValue()
                5 -> if (reader.peek() != JsonReader.Token.NULL) {
                    discountAmount = reader.nextInt()
                    mask = mask and 0x20.inv()
                } else reader.skipValue()
                6 -> {
                    options = optionsAdapter.fromJson(reader)
                    // A null list likewise leaves bit 6 set, so options falls back to its default.
                    if (options != null) {
                        mask = mask and 0x40.inv()
                    }
                }
                7 -> {
                    videoId = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextInt()
                    } else reader.skipValue().let { null }
                    mask = mask and 0x80.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Eight cleared bits give 0xFFFFFF00, which is -256; bit 6 clears only for a non-null
        // list, so options holds a list on this path.
        if (mask == -256) {
            return Quiz(id, slug, question, isCorrect, timeMs, discountAmount, options!!, videoId)
        }
        // Properties missing from the JSON fall back to the constructor's default values.
        val constructor = defaultConstructor ?: Quiz::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            List::class.java,
            Int::class.javaObjectType,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java
        ).also { defaultConstructor = it }
        // Bits still set choose defaults: a missing time_ms leaves bit 4 set, so the constructor's
        // default replaces the placeholder 0.
        return constructor.newInstance(id, slug, question, isCorrect, timeMs, discountAmount, options, videoId, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: Quiz?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject().name("id").value(value.id)
            .name("slug").value(value.slug)
            .name("question").value(value.question)
            .name("isCorrect").value(value.isCorrect)
            .name("time_ms").value(value.timeMs)
            .name("discount_amount").value(value.discountAmount)
            .name("options")
        // The list is written under the options name that the chain above has just emitted, and
        // the videoId name follows it.
        optionsAdapter.toJson(writer, value.options)
        writer.name("videoId").value(value.videoId).endObject()
    }
}
