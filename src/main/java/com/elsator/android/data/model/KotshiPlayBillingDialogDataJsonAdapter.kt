/*
 * Converts PlayBillingDialogData to and from a JSON object with snake_case keys such as
 * primary_cta and google_play_title. fromJson reads keys in any order into local variables and
 * records in a bit mask which keys appeared. It then calls either the public constructor or a
 * reflective default-argument constructor. toJson writes all eight keys back in a fixed order.
 * Between calls, the only state kept is the cached constructor and the list adapter.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.Types

class KotshiPlayBillingDialogDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PlayBillingDialogData>("KotshiJsonAdapter(" + "PlayBillingDialogData" + ")"){

    @Volatile
    private var defaultConstructor: Constructor<PlayBillingDialogData>? = null

    /**
     * Built from Types.newParameterizedType so Moshi resolves an adapter for List<String> rather
     * than a raw List.
     */
    private val bulletPointsAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), setOf(), "bulletPoints")

    /**
     * Each name's index here is the branch number in fromJson's when. Reordering this list without
     * renumbering the branches would assign values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description", "primary_cta", "secondary_cta", "bullet_points", "disclaimer", "upi_title", "google_play_title")

    override fun fromJson(reader: JsonReader): PlayBillingDialogData? {
        // A JSON null in place of the object is consumed, and null is returned instead of a
        // dialog.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<PlayBillingDialogData>()
        
        // A cleared bit marks a property that was present in the JSON
        var mask = -1
        var _title: String? = null
        var _description: String? = null
        var _primaryCta: String? = null
        var _secondaryCta: String? = null
        var _bulletPoints: List<String>? = null
        var _disclaimer: String? = null
        var _upiTitle: String? = null
        var _googlePlayTitle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unrecognised key. An
            // unrecognised key is skipped together with its value, so extra fields do not fail the
            // read.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is skipped and leaves _title null, but the bit is still cleared.
                    // So an explicit null overrides the property's default, unlike a missing key.
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _title = reader.nextString()
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _description = reader.nextString()
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _primaryCta = reader.nextString()
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _secondaryCta = reader.nextString()
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    // The list value, null included, goes straight to the list adapter instead of
                    // being checked here, and the bit is cleared either way.
                    _bulletPoints = bulletPointsAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _disclaimer = reader.nextString()
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _upiTitle = reader.nextString()
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _googlePlayTitle = reader.nextString()
                    mask = mask and 0x80.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        
        // Missing properties go through the synthetic constructor so their defaults apply
        val obj = if (mask == -256) {
            // Clearing all eight low bits leaves mask at -256 (0xFFFFFF00), meaning every key
            // appeared. In that case the plain constructor gets the values as read.
            PlayBillingDialogData(
                _title, _description, _primaryCta, _secondaryCta, _bulletPoints, _disclaimer, _upiTitle, _googlePlayTitle
            )
        } else {
            // Example: if only title and description appear, bits 0x1 and 0x2 are cleared and mask
            // is -4. The remaining six bits stay set, so the constructor substitutes each of those
            // properties' defaults for the null passed in. The parameter list must match the
            // property types and order, followed by the Int mask and the DefaultConstructorMarker.
            val constructor = defaultConstructor ?: PlayBillingDialogData::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java, List::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { defaultConstructor = it }
            // The trailing null fills the DefaultConstructorMarker slot.
            constructor.newInstance(
                _title, _description, _primaryCta, _secondaryCta, _bulletPoints, _disclaimer, _upiTitle, _googlePlayTitle, mask, null
            )
        }
        
        return obj
    }

    override fun toJson(writer: JsonWriter, value: PlayBillingDialogData?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        
        // A null property is still passed to value(). Whether its key is then written as null or
        // left out depends on the writer's serializeNulls setting.
        writer.name("title").value(value.title)
        writer.name("description").value(value.description)
        writer.name("primary_cta").value(value.primaryCta)
        writer.name("secondary_cta").value(value.secondaryCta)
        // The name is written first because the list adapter writes only the value.
        writer.name("bullet_points"); bulletPointsAdapter.toJson(writer, value.bulletPoints)
        writer.name("disclaimer").value(value.disclaimer)
        writer.name("upi_title").value(value.upiTitle)
        writer.name("google_play_title").value(value.googlePlayTitle)
        writer.endObject()
    }
}
