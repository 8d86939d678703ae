/*
 * Converts `PremiumOnboardingApiResponse` to and from a JSON object whose single key, `questions`,
 * holds a list. The list is read and written by a `List<Question>` adapter obtained from `Moshi`
 * when this adapter is built. When the key is missing, `fromJson` builds the object through a
 * cached, defaults-aware constructor so the property's default applies.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.Types

/**
 * JSON Adapter for `PremiumOnboardingApiResponse`.
 */
class KotshiPremiumOnboardingApiResponseJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<PremiumOnboardingApiResponse>("KotshiJsonAdapter(PremiumOnboardingApiResponse)") {

    /**
     * Stays null until a read lacks `questions`, then holds the reflected constructor for later
     * reads.
     */
    @Volatile
    private var defaultConstructor: Constructor<PremiumOnboardingApiResponse>? = null

    /**
     * The parameterized type makes Moshi supply an adapter for lists of `Question`, so each
     * element is converted by `Question`'s own adapter.
     */
    private val questionsAdapter: JsonAdapter<List<Question>?> = moshi.adapter<List<Question>?>(
        Types.newParameterizedType(List::class.java, Question::class.java),
        emptySet(),
        "questions")
    /**
     * The only key, so `selectName` returns 0 for `questions` and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "questions")

    override fun toJson(writer: JsonWriter, value: PremiumOnboardingApiResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // Writing the list, or a null value, is left entirely to `questionsAdapter`.
        writer
                .beginObject()
                .name("questions").apply { questionsAdapter.toJson(this, value.questions) }
                .endObject()
    }

    /**
     * A JSON null becomes a null result. An object is scanned for `questions`, and every other key
     * is skipped.
     */
    override fun fromJson(reader: JsonReader): PremiumOnboardingApiResponse? {
        if (reader.peek() === NULL) {
            reader.nextNull<Any>()
            return null
        }
        reader.beginObject()
        // A cleared bit marks a property that was present in the JSON.
        var mask = -1
        var questions: List<Question>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Any token, null included, is handed to the list adapter, and the bit is
                    // cleared whatever that adapter returns.
                    questions = questionsAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared, meaning `questions` appeared. For example, `{}` leaves the
        // mask at -1, so the reflective constructor applies the default list.
        val result = if (mask == -2) {
            PremiumOnboardingApiResponse(
                questions)
        } else {
            // The parameters expected are a `List`, the `int` mask and the marker; they must
            // follow the class's single property if it changes.
            val constructor = this.defaultConstructor ?: PremiumOnboardingApiResponse::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java).also { this.defaultConstructor = it }
            // With bit 0 still set, the `questions` passed here (null) is ignored in favour of the
            // default.
            constructor.newInstance(questions, mask, null)
        }
        return result
    }
}
