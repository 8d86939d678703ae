/*
 * Converts JoinWhatsappGroup to and from JSON with Moshi across twelve keys. fromJson reads each
 * key into a local and clears one bit of mask0 per key read. If all twelve arrive it calls the
 * constructor directly; otherwise it calls the Kotlin default-argument constructor through a
 * cached reflective handle, so missing properties get the class defaults. toJson writes all twelve
 * keys back in the same order as options.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JoinWhatsappGroupJsonAdapter(moshi: Moshi) : JsonAdapter<JoinWhatsappGroup>() {
    /**
     * Indices 0 to 11 follow this order and match both the when branches and the mask bits 0x1
     * through 0x800.
     */
    private val options: Options = Options.of("title", "subtitle", "status", "cta", "link", "uri", "icon",
            "image", "whatsapp_group_id", "is_completed", "total_steps", "current_step")

    /**
     * Shared by the eight String properties, title through image.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Shared by whatsapp_group_id and current_step; both treat a JSON null as an error.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "whatsappGroupId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "isCompleted")

    /**
     * This boxed Int adapter lets total_steps be null or missing without an error; it is the only
     * Int property allowed to be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "totalSteps")

    @Volatile
    private var constructorRef: Constructor<JoinWhatsappGroup>? = null

    /**
     * Reads one JSON object; unknown keys are skipped, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): JoinWhatsappGroup {
        var title: String? = null
        var subtitle: String? = null
        var status: String? = null
        var cta: String? = null
        var link: String? = null
        var uri: String? = null
        var icon: String? = null
        var image: String? = null
        var whatsappGroupId = 0
        var isCompleted = false
        var totalSteps: Int? = null
        var currentStep = 0
        // All bits start set; reading the key at index n clears bit n, so bits still set tell the
        // defaults constructor which properties to default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown key: the name and its whole value are skipped, so nested objects
                    // under it are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so title becomes null rather
                    // than whatever default the class declares.
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x1.inv())
                }
                1 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x2.inv())
                }
                2 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x4.inv())
                }
                3 -> {
                    cta = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x8.inv())
                }
                4 -> {
                    link = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x10.inv())
                }
                5 -> {
                    uri = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x20.inv())
                }
                6 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x40.inv())
                }
                7 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x80.inv())
                }
                8 -> {
                    // A null whatsapp_group_id raises an error naming both the property and the
                    // key instead of leaving 0.
                    whatsappGroupId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("whatsappGroupId",
                            "whatsapp_group_id", reader)
                    mask0 = mask0 and (0x100.inv())
                }
                9 -> {
                    isCompleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCompleted",
                            "is_completed", reader)
                    mask0 = mask0 and (0x200.inv())
                }
                10 -> {
                    // A JSON null is kept as null here, and the bit is cleared, so the constructor
                    // receives null rather than the class default.
                    totalSteps = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (0x400.inv())
                }
                11 -> {
                    // current_step must be a number when present; null fails just like
                    // whatsapp_group_id.
                    currentStep = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentStep",
                            "current_step", reader)
                    mask0 = mask0 and (0x800.inv())
                }
            }
        }
        reader.endObject()
        // -0x1000 has exactly the low twelve bits clear. For example,
        // {"title":"a","whatsapp_group_id":5} gives mask0 = -1 & ~0x1 & ~0x100 = -0x102, so the
        // reflective constructor fills the other ten properties from defaults.
        return if (mask0 == -0x1000) {
            // All parameters with defaults are set, invoke the constructor directly
            JoinWhatsappGroup(title, subtitle, status, cta, link, uri, icon, image, whatsappGroupId, isCompleted,
                    totalSteps, currentStep)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<JoinWhatsappGroup> = this.constructorRef ?:
                    JoinWhatsappGroup::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Saved so only the first defaulted decode pays for the reflective lookup.
                this.constructorRef = it
            }
            // totalSteps is passed boxed, matching Int::class.javaObjectType in the lookup,
            // followed by mask0 and a null marker. Locals whose bit is still set are ignored by
            // the constructor.
            localConstructor.newInstance(title, subtitle, status, cta, link, uri, icon, image, whatsappGroupId,
                    isCompleted, totalSteps, currentStep, mask0, null)
        }
    }

    /**
     * Writes all twelve keys in options order; a null value_ is rejected, so nullable use needs
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: JoinWhatsappGroup?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("cta")
        nullableStringAdapter.toJson(writer, value_.cta)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)
        writer.name("uri")
        nullableStringAdapter.toJson(writer, value_.uri)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("whatsapp_group_id")
        intAdapter.toJson(writer, value_.whatsappGroupId)
        writer.name("is_completed")
        booleanAdapter.toJson(writer, value_.isCompleted)
        writer.name("total_steps")
        // total_steps goes through the nullable adapter, so a null count is handed to the writer
        // as a null instead of raising an error.
        nullableIntAdapter.toJson(writer, value_.totalSteps)
        writer.name("current_step")
        intAdapter.toJson(writer, value_.currentStep)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(JoinWhatsappGroup)"
}
