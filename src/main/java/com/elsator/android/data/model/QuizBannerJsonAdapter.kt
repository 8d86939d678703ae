/*
 * Converts QuizBanner to and from JSON with Moshi, using the model's snake_case keys. fromJson
 * accepts keys in any order, skips unknown ones, and records in a bitmask which of the seven
 * properties appeared. When all seven appeared it calls the normal constructor; otherwise it calls
 * the Kotlin default-arguments constructor, found by reflection and cached in constructorRef.
 * toJson writes the same seven keys in declaration order through the shared per-type adapters.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QuizBannerJsonAdapter(moshi: Moshi) : JsonAdapter<QuizBanner>() {
    /**
     * The order of these names fixes the indexes that selectName returns, and the when branches in
     * fromJson rely on those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "cta",
        "original_amount", "discounted_amount", "quiz_result", "popup_title")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    private val nullableQuizResultAdapter: JsonAdapter<QuizResult?> =
        moshi.adapter(QuizResult::class.java, emptySet(), "quizResult")

    @Volatile
    private var constructorRef: Constructor<QuizBanner>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("QuizBanner").append(')')
    }

    override fun fromJson(reader: JsonReader): QuizBanner {
        reader.beginObject()
        // The mask starts with all bits set, and reading property n clears bit n, so any bit still
        // set marks a key that was absent.
        var mask = -1
        var id: Int? = null
        var title: String? = null
        var cta: String? = null
        var originalAmount: String? = null
        var discountedAmount: String? = null
        var quizResult: QuizResult? = null
        var popupTitle: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 for a key outside options, so both the name and its
                    // value are discarded.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so the property counts as given
                    // and receives null instead of its default.
                    id = nullableIntAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    cta = nullableStringAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }
                3 -> {
                    originalAmount = nullableStringAdapter.fromJson(reader)
                    mask = mask and (8.inv())
                }
                4 -> {
                    discountedAmount = nullableStringAdapter.fromJson(reader)
                    mask = mask and (16.inv())
                }
                5 -> {
                    quizResult = nullableQuizResultAdapter.fromJson(reader)
                    mask = mask and (32.inv())
                }
                6 -> {
                    popupTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and (64.inv())
                }
            }
        }
        reader.endObject()
        // All seven properties were read; otherwise the default-arguments constructor fills the rest.
        return if (mask == -128) {
            QuizBanner(
                id = id,
                title = title,
                cta = cta,
                originalAmount = originalAmount,
                discountedAmount = discountedAmount,
                quizResult = quizResult,
                popupTitle = popupTitle
            )
        } else {
            // The synthetic constructor takes the seven values plus the mask and a marker, and
            // each set bit makes Kotlin use that parameter's default. For example, reading only id
            // and title gives mask -1 and not 1 and not 2 = -4, so bits 2 to 6 stay set and cta
            // through popupTitle take their defaults.
            val localConstructor: Constructor<QuizBanner> = constructorRef ?:
            QuizBanner::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                QuizResult::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }

            localConstructor.newInstance(
                id,
                title,
                cta,
                originalAmount,
                discountedAmount,
                quizResult,
                popupTitle,
                mask,
                null
            )
        }

    }

    override fun toJson(writer: JsonWriter, value_: QuizBanner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is emitted here; whether keys with null values appear in the output depends on
        // the writer's serializeNulls setting.
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("cta")
        nullableStringAdapter.toJson(writer, value_.cta)
        writer.name("original_amount")
        nullableStringAdapter.toJson(writer, value_.originalAmount)
        writer.name("discounted_amount")
        nullableStringAdapter.toJson(writer, value_.discountedAmount)
        writer.name("quiz_result")
        nullableQuizResultAdapter.toJson(writer, value_.quizResult)
        writer.name("popup_title")
        nullableStringAdapter.toJson(writer, value_.popupTitle)
        writer.endObject()
    }
}
