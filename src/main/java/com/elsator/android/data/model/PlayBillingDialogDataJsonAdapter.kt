/*
 * Converts PlayBillingDialogData to and from a JSON object with Moshi. fromJson walks the object's
 * keys and matches each one against the options table. It reads each value with a shared string or
 * list adapter and clears that field's bit in a mask. Afterwards the mask decides between the
 * plain constructor and Kotlin's defaults constructor, whose reflective handle is cached in
 * constructorRef. toJson writes all eight keys in a fixed order.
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

class PlayBillingDialogDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlayBillingDialogData>() {

    /**
     * The key order here fixes the indexes selectName returns, so each index must line up with its
     * branch in fromJson and its bit in the mask.
     */
    private val options: Options =
        Options.of("title", "description", "primary_cta",
            "secondary_cta", "bullet_points", "disclaimer",
            "upi_title", "google_play_title")

    /**
     * One adapter serves all seven string properties; the last argument only names the property in
     * error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * bullet_points is read and written as a parameterized List of String.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
            emptySet(), "bulletPoints")

    /**
     * Looked up on the first pass through the defaults path and reused afterwards. Volatile makes
     * the cached handle visible to other threads, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PlayBillingDialogData>? = null

    override fun fromJson(reader: JsonReader): PlayBillingDialogData {
        reader.beginObject()
        var title: String? = null
        var description: String? = null
        var primaryCta: String? = null
        var secondaryCta: String? = null
        var bulletPoints: List<String>? = null
        var disclaimer: String? = null
        var upiTitle: String? = null
        var googlePlayTitle: String? = null
        // All 32 bits start set; a set bit among the low eight means that property's key was not
        // seen.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    // A key present with a JSON null still clears its bit, so the property takes
                    // the null from the JSON rather than its default. A repeated key overwrites
                    // the earlier value.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    primaryCta = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    secondaryCta = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    bulletPoints = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    disclaimer = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    upiTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    googlePlayTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    // Skipping the value as well leaves the reader positioned at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equals 0xffffff00 only when all eight low bits were cleared, meaning every key appeared,
        // so the ordinary constructor can take the values directly.
        if (mask0 == 0xffffff00.toInt()) {
            return PlayBillingDialogData(title, description, primaryCta, secondaryCta, bulletPoints, disclaimer, upiTitle, googlePlayTitle)
        }
        // Not every field was present: use the defaults constructor with the mask of missing fields
        val localConstructor = this.constructorRef ?:
            PlayBillingDialogData::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, List::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        // The mask tells the defaults constructor which properties to fill with their defaults.
        // Example: JSON with only title and bullet_points clears bits 0 and 4, giving 0xffffffee,
        // so the other six take their null defaults. The trailing null fills the marker parameter.
        return localConstructor.newInstance(title, description, primaryCta, secondaryCta, bulletPoints, disclaimer, upiTitle, googlePlayTitle, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: PlayBillingDialogData?) {
        if (value_ == null) {
            // Only a non-null value can be written. A property that is null is still passed to its
            // adapter, and whether its key appears then follows the writer's serializeNulls
            // setting.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("primary_cta")
        nullableStringAdapter.toJson(writer, value_.primaryCta)
        writer.name("secondary_cta")
        nullableStringAdapter.toJson(writer, value_.secondaryCta)
        writer.name("bullet_points")
        nullableListOfStringAdapter.toJson(writer, value_.bulletPoints)
        writer.name("disclaimer")
        nullableStringAdapter.toJson(writer, value_.disclaimer)
        writer.name("upi_title")
        nullableStringAdapter.toJson(writer, value_.upiTitle)
        writer.name("google_play_title")
        nullableStringAdapter.toJson(writer, value_.googlePlayTitle)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PlayBillingDialogData)"
    }
}
