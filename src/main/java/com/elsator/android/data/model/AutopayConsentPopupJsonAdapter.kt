/*
 * Reads and writes AutopayConsentPopup as JSON with Moshi. fromJson matches each key against
 * options, reads it through one of three delegate adapters and clears one bit of mask0 per field
 * seen. It then calls the primary constructor if every field was present, or otherwise the Kotlin
 * default-argument constructor, which is looked up once and cached in constructorRef.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AutopayConsentPopupJsonAdapter(moshi: Moshi) : JsonAdapter<AutopayConsentPopup>() {
    /**
     * Key order fixes the indices selectName returns, which the when branches in fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "icon", "confirm_title", "continue_cta", "cancel_cta",
        "show_vertical_ctas", "confirm_cta", "decline_cta"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "title")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "confirmTitle")
    /**
     * javaObjectType requests boxed Boolean so a JSON null reads as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "showVerticalCtas")

    /**
     * Set on first need so later parses skip getDeclaredConstructor; Volatile makes the stored
     * value visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<AutopayConsentPopup>? = null

    override fun fromJson(reader: JsonReader): AutopayConsentPopup {
        var title: String? = null
        var icon: String? = null
        var confirmTitle: String? = null
        var continueCta: String? = null
        var cancelCta: String? = null
        var showVerticalCtas: Boolean? = null
        var confirmCta: String? = null
        var declineCta: String? = null
        // All bits start set, and bit n is cleared when the field at position n is read, so a set
        // bit means that field keeps its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // An explicit null for title or icon throws, but an absent key leaves its bit set
                // and falls back to the empty-string default.
                0 -> { title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader); mask0 = mask0 and 0xfffffffe.toInt() }
                1 -> { icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader); mask0 = mask0 and 0xfffffffd.toInt() }
                2 -> { confirmTitle = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xfffffffb.toInt() }
                3 -> { continueCta = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xfffffff7.toInt() }
                4 -> { cancelCta = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xffffffef.toInt() }
                5 -> { showVerticalCtas = nullableBooleanAdapter.fromJson(reader); mask0 = mask0 and 0xffffffdf.toInt() }
                6 -> { confirmCta = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xffffffbf.toInt() }
                7 -> { declineCta = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xffffff7f.toInt() }
            }
        }
        reader.endObject()
        // This holds only when all eight keys were read, so no defaults are needed, and the casts
        // succeed because title and icon were checked non-null.
        if (mask0 == 0xffffff00.toInt()) {
            return AutopayConsentPopup(title as String, icon as String, confirmTitle, continueCta, cancelCta, showVerticalCtas, confirmCta, declineCta)
        }
        var localConstructor = constructorRef
        if (localConstructor == null) {
            localConstructor = AutopayConsentPopup::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        }
        // Example: JSON with only title leaves mask0 at 0xfffffffe, so icon gets an empty string
        // and the other six fields get null; the trailing null fills the marker parameter.
        return localConstructor.newInstance(title, icon, confirmTitle, continueCta, cancelCta, showVerticalCtas, confirmCta, declineCta, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: AutopayConsentPopup?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title"); stringAdapter.toJson(writer, value_.title)
        writer.name("icon"); stringAdapter.toJson(writer, value_.icon)
        writer.name("confirm_title"); nullableStringAdapter.toJson(writer, value_.confirmTitle)
        writer.name("continue_cta"); nullableStringAdapter.toJson(writer, value_.continueCta)
        writer.name("cancel_cta"); nullableStringAdapter.toJson(writer, value_.cancelCta)
        writer.name("show_vertical_ctas"); nullableBooleanAdapter.toJson(writer, value_.showVerticalCtas)
        writer.name("confirm_cta"); nullableStringAdapter.toJson(writer, value_.confirmCta)
        writer.name("decline_cta"); nullableStringAdapter.toJson(writer, value_.declineCta)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AutopayConsentPopup)"
}
