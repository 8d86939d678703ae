/*
 * Converts Quiz objects to and from JSON objects with Moshi, reading and writing the keys time_ms
 * and discount_amount for timeMs and discountAmount and the property names for the other six. Each
 * value goes through a per-type adapter that Moshi supplies once, at construction. fromJson clears
 * one bit of a mask for each key it meets. It then builds Quiz directly when all eight keys
 * appeared, and otherwise through Quiz's default-argument constructor, found by reflection and
 * cached. toJson writes every key in one fixed order.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class QuizJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Quiz>() {
    /**
     * selectName returns the index of the matched key in this list. Index n selects when-branch n
     * and clears mask bit 1 shl n, so reordering keys here means renumbering both in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "slug", "question", "isCorrect", "time_ms", "discount_amount", "options", "videoId"
    )

    /**
     * One adapter serves both id and videoId.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "id"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "slug"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "isCorrect"
    )

    /**
     * Used for both time_ms and discount_amount, whose Quiz parameters are non-null Ints.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(), "timeMs"
    )

    private val listOfQuizOptionAdapter: JsonAdapter<List<QuizOption>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, QuizOption::class.java
        ), emptySet(), "options"
    )

    @Volatile
    private var constructorRef: Constructor<Quiz>? = null

    override fun fromJson(reader: JsonReader): Quiz {
        // The zeros are placeholders only. If the key is absent, its mask bit stays set and the
        // default constructor uses Quiz's declared default instead of the passed value.
        var timeMs: Int? = 0
        var discountAmount: Int? = 0
        var options: List<QuizOption>? = null
        var question: String? = null
        var isCorrect: Boolean? = null
        var id: Int? = null
        var slug: String? = null
        var videoId: Int? = null
        // All bits start set. A bit still set after the loop marks a parameter whose key was
        // absent, which is the meaning Kotlin's default constructor gives its mask argument.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // this.options is the key table, because the local variable options holds the parsed
            // list.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped with their values and leave the mask unchanged.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    slug = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    question = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    isCorrect = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    timeMs = intAdapter.fromJson(reader)
                    // A JSON null for a non-null parameter fails here with a JsonDataException
                    // naming both the property and the JSON key, instead of reaching the
                    // constructor.
                    if (timeMs == null) {
                        throw Util.unexpectedNull(
                            "timeMs", "time_ms", reader
                        )
                    }
                    mask = mask and 16.inv()
                }

                5 -> {
                    discountAmount = intAdapter.fromJson(reader)
                    if (discountAmount == null) {
                        throw Util.unexpectedNull(
                            "discountAmount", "discount_amount", reader
                        )
                    }
                    mask = mask and 32.inv()
                }

                6 -> {
                    options = listOfQuizOptionAdapter.fromJson(reader)
                    if (options == null) {
                        throw Util.unexpectedNull(
                            "options_", "options", reader
                        )
                    }
                    mask = mask and 64.inv()
                }

                7 -> {
                    videoId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
            }
        }
        reader.endObject()
        // -256 is -1 with the low eight bits (1+2+…+128 = 255) cleared, so no parameter needs a
        // default and the plain constructor skips reflection.
        if (mask == -256) {
            // Every field was read, so the required ones are not null
            return Quiz(
                id = id,
                slug = slug,
                question = question,
                isCorrect = isCorrect,
                timeMs = timeMs!!,
                discountAmount = discountAmount!!,
                options = options!!,
                videoId = videoId
            )
        }
        // Example: {"id":3,"options":[]} leaves mask = -1 and ~1 and ~64 = -66, so Quiz's own
        // defaults fill the six missing parameters.
        val constructor: Constructor<Quiz> = constructorRef ?: run {
            // The parameter types match Quiz's primary constructor in order, followed by the Int
            // mask and the marker type of Kotlin's synthetic default constructor. This list must
            // change whenever Quiz's constructor does.
            val ctor = Quiz::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                List::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = ctor
            ctor
        }
        // The mask fills the Int slot and null fills the marker slot.
        return constructor.newInstance(
            id,
            slug,
            question,
            isCorrect,
            timeMs,
            discountAmount,
            options,
            videoId,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Quiz?) {
        // Null is rejected outright. A caller that must write a null Quiz uses this adapter's
        // nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys match the ones fromJson selects, including the renamed time_ms and
        // discount_amount.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value_.slug)
        writer.name("question")
        nullableStringAdapter.toJson(writer, value_.question)
        writer.name("isCorrect")
        nullableBooleanAdapter.toJson(writer, value_.isCorrect)
        writer.name("time_ms")
        intAdapter.toJson(writer, value_.timeMs)
        writer.name("discount_amount")
        intAdapter.toJson(writer, value_.discountAmount)
        writer.name("options")
        listOfQuizOptionAdapter.toJson(writer, value_.options)
        writer.name("videoId")
        nullableIntAdapter.toJson(writer, value_.videoId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Quiz)"
    }
}
