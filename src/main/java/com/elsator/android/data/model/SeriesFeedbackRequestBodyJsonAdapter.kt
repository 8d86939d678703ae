/*
 * Moshi adapter for SeriesFeedbackRequestBody, where all four properties have defaults. fromJson
 * clears one mask bit for each key it sees. Only when all four keys appeared does it call the
 * primary constructor. Otherwise the cached reflective defaults constructor supplies defaults for
 * the missing properties. toJson writes every key in a fixed order.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SeriesFeedbackRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<com.elsator.android.data.model.SeriesFeedbackRequestBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("item_id", "item_type", "feedback_type", "text")

    private val nullableIntAdapter: JsonAdapter<kotlin.Int?> = moshi.adapter(kotlin.Int::class.javaObjectType, emptySet(), "itemId")
    /**
     * One String adapter serves itemType, feedbackType and text, although its label names only
     * itemType.
     */
    private val nullableStringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter(kotlin.String::class.java, emptySet(), "itemType")

    @Volatile
    private var constructorRef: Constructor<com.elsator.android.data.model.SeriesFeedbackRequestBody>? = null

    override fun fromJson(reader: JsonReader): com.elsator.android.data.model.SeriesFeedbackRequestBody {
        reader.beginObject()

        var itemId: Int? = null
        var itemType: String? = null
        var feedbackType: String? = null
        var text: String? = null
        // Each cleared bit marks a defaulted property that was present in the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Bits 0 to 3 follow the option indexes, so item_id clears bit 0. An explicit JSON
                // null still counts as present and overrides the default.
                0 -> itemId = nullableIntAdapter.fromJson(reader)
                    .also { mask = mask and 0xfffffffe.toInt() }

                1 -> itemType = nullableStringAdapter.fromJson(reader)
                    .also { mask = mask and 0xfffffffd.toInt() }

                2 -> feedbackType = nullableStringAdapter.fromJson(reader)
                    .also { mask = mask and 0xfffffffb.toInt() }

                3 -> text = nullableStringAdapter.fromJson(reader)
                    .also { mask = mask and 0xfffffff7.toInt() }

            }
        }
        reader.endObject()
        // 0xfffffff0 is -1 with the low four bits cleared, meaning all four keys were seen. A body
        // with only item_id and text gives 0xfffffff6 instead.
        if (mask == 0xfffffff0.toInt()) {
            // All properties were present, so the primary constructor can be used directly
            return SeriesFeedbackRequestBody(itemId, itemType, feedbackType, text)
        } else {
            // Some properties were absent, so the synthetic defaults constructor fills them in
            val localConstructor = constructorRef
                ?: com.elsator.android.data.model.SeriesFeedbackRequestBody::class.java.getDeclaredConstructor(
                    kotlin.Int::class.javaObjectType,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The constructor keeps the values for cleared bits and uses defaults where bits are
            // still set; the trailing null is the marker argument.
            return localConstructor.newInstance(itemId, itemType, feedbackType, text, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: com.elsator.android.data.model.SeriesFeedbackRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order, whatever order they were read in.
        writer.beginObject()
        writer.name("item_id")
        nullableIntAdapter.toJson(writer, value_.itemId)
        writer.name("item_type")
        nullableStringAdapter.toJson(writer, value_.itemType)
        writer.name("feedback_type")
        nullableStringAdapter.toJson(writer, value_.feedbackType)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SeriesFeedbackRequestBody)"
    }
}
