/*
 * Converts JoinWhatsappGroupAPIResponse to and from JSON with Moshi, reading nine keys into locals
 * and writing them back under the same names. fromJson records in a bit mask which keys appeared.
 * When all nine are present it calls the plain constructor. Otherwise it calls the Kotlin
 * default-argument constructor, found by reflection, so that absent properties get the class's own
 * defaults. That constructor is looked up once and cached in constructorRef, and the steps and
 * items lists go through the adapter Moshi supplies for List<JoinWhatsappGroup>.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Built from a Moshi instance; each child adapter is fetched once here and reused on every call.
 */
class JoinWhatsappGroupAPIResponseJsonAdapter(moshi: Moshi) : JsonAdapter<JoinWhatsappGroupAPIResponse>() {
    /**
     * Key order fixes the indices selectName returns, so the when branches and the mask bits in
     * fromJson depend on it; subtitle and sub_title are separate keys feeding separate properties.
     */
    private val options: Options = Options.of("title", "subtitle", "sub_title", "button_cta", "steps",
            "items", "link", "is_completed", "whatsapp_group_id")

    /**
     * One nullable String adapter serves title, both subtitles, button_cta and link.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Shared by steps and items; the List<JoinWhatsappGroup> type is built at run time because
     * generic type arguments are erased.
     */
    private val nullableListOfJoinWhatsappGroupAdapter: JsonAdapter<List<JoinWhatsappGroup>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, JoinWhatsappGroup::class.java), emptySet(),
            "steps")

    /**
     * The ?: check in fromJson turns a null result from this adapter into an error naming
     * isCompleted and is_completed.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "isCompleted")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "whatsappGroupId")

    @Volatile
    private var constructorRef: Constructor<JoinWhatsappGroupAPIResponse>? = null

    /**
     * Reads one JSON object; unknown keys are skipped, and a repeated key overwrites the earlier
     * value.
     */
    override fun fromJson(reader: JsonReader): JoinWhatsappGroupAPIResponse {
        var title: String? = null
        var subtitle: String? = null
        var subtitle2: String? = null
        var buttonCta: String? = null
        var steps: List<JoinWhatsappGroup>? = null
        var items: List<JoinWhatsappGroup>? = null
        var link: String? = null
        var isCompleted = false
        var whatsappGroupId = 0
        // Starts with all bits set; bit n is cleared when the key at index n of options is read,
        // so a set bit marks a property that was absent and should take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown key: both the name and its value are dropped so the reader stays
                    // positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x1.inv())
                }
                1 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x2.inv())
                }
                2 -> {
                    subtitle2 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x4.inv())
                }
                3 -> {
                    buttonCta = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x8.inv())
                }
                4 -> {
                    steps = nullableListOfJoinWhatsappGroupAdapter.fromJson(reader)
                    mask0 = mask0 and (0x10.inv())
                }
                5 -> {
                    items = nullableListOfJoinWhatsappGroupAdapter.fromJson(reader)
                    mask0 = mask0 and (0x20.inv())
                }
                6 -> {
                    link = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x40.inv())
                }
                7 -> {
                    // A null is_completed raises an error instead of falling back to false.
                    isCompleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCompleted",
                            "is_completed", reader)
                    mask0 = mask0 and (0x80.inv())
                }
                8 -> {
                    whatsappGroupId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("whatsappGroupId",
                            "whatsapp_group_id", reader)
                    mask0 = mask0 and (0x100.inv())
                }
            }
        }
        reader.endObject()
        // -0x200 has exactly the low nine bits clear, meaning all nine keys were read. For
        // example, JSON with only title and link leaves mask0 = -1 & ~0x1 & ~0x40 = -0x42, so the
        // reflective path runs.
        return if (mask0 == -0x200) {
            // All parameters with defaults are set, invoke the constructor directly
            JoinWhatsappGroupAPIResponse(title, subtitle, subtitle2, buttonCta, steps, items, link,
                    isCompleted, whatsappGroupId)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<JoinWhatsappGroupAPIResponse> = this.constructorRef ?:
                    JoinWhatsappGroupAPIResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, List::class.java, List::class.java, String::class.java,
            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Stored after the first lookup so later decodes skip getDeclaredConstructor.
                this.constructorRef = it
            }
            // The arguments match the looked-up signature: nine values, then mask0 as the Int
            // telling the Kotlin defaults constructor which parameters to replace with defaults,
            // then null for the marker. The placeholder false and 0 are ignored wherever their bit
            // is set.
            localConstructor.newInstance(title, subtitle, subtitle2, buttonCta, steps, items, link, isCompleted,
                    whatsappGroupId, mask0, null)
        }
    }

    /**
     * Writes every property under its JSON key in a fixed order; a null value_ is rejected, so
     * callers that need null support wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: JoinWhatsappGroupAPIResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("sub_title")
        // subtitle2 is written under sub_title, the same key fromJson reads it from, so the two
        // subtitles stay apart on a round trip.
        nullableStringAdapter.toJson(writer, value_.subtitle2)
        writer.name("button_cta")
        nullableStringAdapter.toJson(writer, value_.buttonCta)
        writer.name("steps")
        nullableListOfJoinWhatsappGroupAdapter.toJson(writer, value_.steps)
        writer.name("items")
        nullableListOfJoinWhatsappGroupAdapter.toJson(writer, value_.items)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)
        writer.name("is_completed")
        booleanAdapter.toJson(writer, value_.isCompleted)
        writer.name("whatsapp_group_id")
        intAdapter.toJson(writer, value_.whatsappGroupId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(JoinWhatsappGroupAPIResponse)"
}
