/*
 * Reads and writes QuizBanner objects with Moshi, handing the nested quiz_result object to a
 * QuizResult adapter taken from the Moshi instance. fromJson tracks which of the seven keys
 * appeared in a bit mask. If every key appeared it calls the plain constructor; otherwise it calls
 * Kotlin's synthetic defaults constructor, found by reflection and cached, so that absent
 * properties take their declared defaults.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class KotshiQuizBannerJsonAdapter(moshi: Moshi) : NamedJsonAdapter<QuizBanner>("KotshiJsonAdapter(QuizBanner)") {

    /**
     * Holds the synthetic constructor once it has been looked up, so later partial objects skip
     * the reflective lookup; volatile makes a value stored by one thread visible to the others.
     */
    @Volatile
    private var defaultConstructor: Constructor<QuizBanner>? = null

    private val quizResultAdapter = moshi.adapter<QuizResult>(QuizResult::class.java, emptySet(), "quizResult")

    /**
     * selectName returns an index into this list, which the when branches below match; index n
     * clears mask bit 1 shl n, so reordering the keys breaks that mapping.
     */
    private val options = JsonReader.Options.of(
        "id",
        "title",
        "cta",
        "original_amount",
        "discounted_amount",
        "quiz_result",
        "popup_title"
    )

    override fun fromJson(reader: JsonReader): QuizBanner? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<QuizBanner>()
        }
        reader.beginObject()
        // Every bit starts set and each key read clears its own bit, so a bit still set means the
        // key was absent; an explicit JSON null still clears its bit and so sets the property to
        // null instead of its default.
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
                0 -> {
                    id = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextInt()
                    } else reader.skipValue().let { null }
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    title = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else reader.skipValue().let { null }
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    cta = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else reader.skipValue().let { null }
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    originalAmount = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else reader.skipValue().let { null }
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    discountedAmount = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else reader.skipValue().let { null }
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    quizResult = quizResultAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    popupTitle = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else reader.skipValue().let { null }
                    mask = mask and 0x40.inv()
                }
                -1 -> {
                    // selectName does not consume a name it fails to match, so both the name and
                    // its value are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Seven keys clear bits 0 to 6, leaving 0xFFFFFF80, which is -128; if popup_title is
        // missing, bit 6 stays set, mask is -64 and the reflective path runs instead.
        if (mask == -128) {
            return QuizBanner(id, title, cta, originalAmount, discountedAmount, quizResult, popupTitle)
        }
        // Properties missing from the JSON fall back to the constructor's default values.
        val constructor = defaultConstructor ?: QuizBanner::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            QuizResult::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java
        ).also { defaultConstructor = it }
        // For the synthetic constructor a set bit means use that parameter's default; the trailing
        // null fills the DefaultConstructorMarker slot.
        return constructor.newInstance(id, title, cta, originalAmount, discountedAmount, quizResult, popupTitle, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: QuizBanner?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject().name("id").value(value.id)
            .name("title").value(value.title)
            .name("cta").value(value.cta)
            .name("original_amount").value(value.originalAmount)
            .name("discounted_amount").value(value.discountedAmount)
            .name("quiz_result")
        // The nested object is written right after its name; what a null quizResult produces is up
        // to that adapter.
        quizResultAdapter.toJson(writer, value.quizResult)
        writer.name("popup_title").value(value.popupTitle).endObject()
    }
}
