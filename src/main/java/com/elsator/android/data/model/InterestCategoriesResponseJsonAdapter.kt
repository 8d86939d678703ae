/*
 * Converts InterestCategoriesResponse to and from JSON with Moshi, handing strings, the category
 * list and the int to adapters taken from the Moshi instance at construction. fromJson tracks
 * which of the five keys appeared in a bitmask. When all five are present it calls the primary
 * constructor. Otherwise it calls Kotlin's default-arguments constructor through reflection, so
 * absent keys take the data class defaults. toJson writes all five keys in a fixed order.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class InterestCategoriesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InterestCategoriesResponse>() {
    /**
     * The name positions here are the indices selectName returns, so the when branches 0 to 4
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "cta_text", "onboarding_categories", "maximum_allowed_selections")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableListOfInterestCategoryAdapter: JsonAdapter<List<InterestCategory>?> = moshi.adapter(Types.newParameterizedType(List::class.java, InterestCategory::class.java), emptySet(), "categories")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "maximumAllowedSelections")

    @Volatile
    private var constructorRef: Constructor<InterestCategoriesResponse>? = null

    override fun toString(): String {
        return buildString(48) { append("GeneratedJsonAdapter(InterestCategoriesResponse)") }
    }

    override fun fromJson(reader: JsonReader): InterestCategoriesResponse {
        reader.beginObject()
        var title: String? = null
        var subtitle: String? = null
        var ctaText: String? = null
        var categories: List<InterestCategory>? = null
        // This 0 is only a placeholder. If the key is absent, bit 0x10 stays set and the
        // constructor uses the declared default of 1 instead.
        var maximumAllowedSelections: Int? = 0
        // Starts with every bit set, and each key read clears its own bit (1, 2, 4, 8 or 0x10), so
        // bits still set mark parameters that need their defaults.
        var mask: Int = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is accepted for the nullable fields and stored as
                    // null. A repeated key overwrites the earlier value.
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    ctaText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    categories = nullableListOfInterestCategoryAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    // A null result is rejected with an exception naming both the property and the
                    // JSON key, because the property is a non-null Int.
                    maximumAllowedSelections = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("maximumAllowedSelections", "maximum_allowed_selections", reader)
                    mask = mask and 0x10.inv()
                }
            }
        }

        reader.endObject()
        // -32: all five properties were read, so no defaults are needed
        return if (mask == -32) {
            InterestCategoriesResponse(title, subtitle, ctaText, categories, maximumAllowedSelections!!)
        } else {
            // Example: a body with only title and maximum_allowed_selections leaves mask = -1 & ~1
            // & ~0x10 = -18, so subtitle, ctaText and categories take their null defaults. The
            // constructor is looked up once and cached, and @Volatile makes the cached reference
            // visible to other threads.
            val constructor = constructorRef ?: InterestCategoriesResponse::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The mask tells the constructor which arguments to replace with defaults, and the
            // trailing null fills the marker parameter.
            constructor.newInstance(
                title, subtitle, ctaText, categories, maximumAllowedSelections, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: InterestCategoriesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null properties still go to their nullable adapters, which emit JSON null; whether the
        // key then appears depends on the writer's serializeNulls setting.
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("cta_text")
        nullableStringAdapter.toJson(writer, value.ctaText)
        writer.name("onboarding_categories")
        nullableListOfInterestCategoryAdapter.toJson(writer, value.categories)
        writer.name("maximum_allowed_selections")
        intAdapter.toJson(writer, value.maximumAllowedSelections)
        writer.endObject()
    }
}
