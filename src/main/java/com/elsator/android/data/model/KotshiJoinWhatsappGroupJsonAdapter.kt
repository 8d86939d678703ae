/*
 * Converts JoinWhatsappGroup objects to and from JSON objects with Moshi's streaming API, with no
 * other adapters involved. toJson writes all twelve properties under fixed keys. fromJson reads
 * string, int and boolean values by key index and clears one mask bit per parameter it fills. It
 * then calls either the primary constructor or a reflectively found defaults constructor, which is
 * cached in a volatile field. The options order, the mask bits and the constructor parameter order
 * must stay aligned.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiJoinWhatsappGroupJsonAdapter : NamedJsonAdapter<JoinWhatsappGroup>("KotshiJsonAdapter(JoinWhatsappGroup)") {

    /**
     * Caches the defaults constructor after the first time any property is missing. It is volatile
     * so other threads see the stored value.
     */
    @Volatile
    private var defaultConstructor: Constructor<JoinWhatsappGroup>? = null

    /**
     * The twelve names map, by index, to mask bits 0x1 through 0x800 and to the constructor
     * parameters in the same order. whatsapp_group_id, is_completed, total_steps and current_step
     * come last, as in the constructor.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "status", "cta", "link", "uri", "icon", "image", "whatsapp_group_id", "is_completed", "total_steps", "current_step")

    override fun toJson(writer: JsonWriter, value: JoinWhatsappGroup?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // The writer always emits all twelve keys in this fixed order. Properties that are null,
        // including totalSteps, are passed to value as they are.
        writer.beginObject()
                .name("title")
                .value(value.title)
                .name("subtitle")
                .value(value.subtitle)
                .name("status")
                .value(value.status)
                .name("cta")
                .value(value.cta)
                .name("link")
                .value(value.link)
                .name("uri")
                .value(value.uri)
                .name("icon")
                .value(value.icon)
                .name("image")
                .value(value.image)
                .name("whatsapp_group_id")
                .value(value.whatsappGroupId)
                .name("is_completed")
                .value(value.isCompleted)
                .name("total_steps")
                .value(value.totalSteps)
                .name("current_step")
                .value(value.currentStep)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): JoinWhatsappGroup? {
        // A JSON null in place of the object is consumed and returned as null.
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<JsonReader>()
            return null
        }
        // A cleared bit marks a property that was read; properties still set take the constructor defaults.
        var _mask = -1
        var _title: String? = null
        var _subtitle: String? = null
        var _status: String? = null
        var _cta: String? = null
        var _link: String? = null
        var _uri: String? = null
        var _icon: String? = null
        var _image: String? = null
        // _totalSteps is a nullable Int, so it starts as null. The three primitive slots below
        // start at 0 or false, and those starting values are replaced by constructor defaults
        // unless their keys are read.
        var _totalSteps: Int? = null
        var _whatsappGroupId: Int = 0
        var _isCompleted: Boolean = false
        var _currentStep: Int = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is skipped, stored as null and still clears the bit, so an
                    // explicit null overrides the property's default.
                    _title = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else {
                        reader.skipValue()
                        null
                    }
                    _mask = _mask and 0x1.inv()
                }
                1 -> {
                    _subtitle = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else {
                        reader.skipValue()
                        null
                    }
                    _mask = _mask and 0x2.inv()
                }
                2 -> {
                    _status = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else {
                        reader.skipValue()
                        null
                    }
                    _mask = _mask and 0x4.inv()
                }
                3 -> {
                    _cta = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else {
                        reader.skipValue()
                        null
                    }
                    _mask = _mask and 0x8.inv()
                }
                4 -> {
                    _link = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else {
                        reader.skipValue()
                        null
                    }
                    _mask = _mask and 0x10.inv()
                }
                5 -> {
                    _uri = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else {
                        reader.skipValue()
                        null
                    }
                    _mask = _mask and 0x20.inv()
                }
                6 -> {
                    _icon = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else {
                        reader.skipValue()
                        null
                    }
                    _mask = _mask and 0x40.inv()
                }
                7 -> {
                    _image = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else {
                        reader.skipValue()
                        null
                    }
                    _mask = _mask and 0x80.inv()
                }
                // A JSON null for whatsapp_group_id is skipped without clearing 0x100. The
                // constructor default then stays in force, exactly as if the key were absent.
                8 -> if (reader.peek() != JsonReader.Token.NULL) {
                    _whatsappGroupId = reader.nextInt()
                    _mask = _mask and 0x100.inv()
                } else {
                    reader.skipValue()
                }
                9 -> if (reader.peek() != JsonReader.Token.NULL) {
                    _isCompleted = reader.nextBoolean()
                    _mask = _mask and 0x200.inv()
                } else {
                    reader.skipValue()
                }
                10 -> {
                    // total_steps is a nullable Int. Unlike whatsapp_group_id and current_step, a
                    // JSON null here is stored and clears 0x400. nextInt throws if the number is
                    // not a whole int.
                    _totalSteps = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextInt()
                    } else {
                        reader.skipValue()
                        null
                    }
                    _mask = _mask and 0x400.inv()
                }
                // current_step follows the primitive rule: a null leaves 0x800 set, so the default
                // is used.
                11 -> if (reader.peek() != JsonReader.Token.NULL) {
                    _currentStep = reader.nextInt()
                    _mask = _mask and 0x800.inv()
                } else {
                    reader.skipValue()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4096 is -1 with its low twelve bits cleared, meaning every property was read. If icon
        // and image are absent, bits 0x40 and 0x80 stay set, giving -4096 | 0xC0 = -3904, so the
        // defaults path is taken.
        val _result = if (_mask == -4096) {
            JoinWhatsappGroup(_title, _subtitle, _status, _cta, _link, _uri, _icon, _image, _whatsappGroupId, _isCompleted, _totalSteps, _currentStep)
        } else {
            // Int::class.javaObjectType stands for the boxed Integer of the nullable totalSteps.
            // The other Int and Boolean entries are primitives, and the list ends with the mask
            // and the marker.
            val localConstructor = defaultConstructor ?: JoinWhatsappGroup::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.java, Boolean::class.java, Int::class.javaObjectType, Int::class.java,
                    Int::class.java, DefaultConstructorMarker::class.java
            ).also { defaultConstructor = it }
            // The mask decides which of the twelve arguments the constructor replaces with
            // defaults. The marker is passed as null.
            localConstructor.newInstance(_title, _subtitle, _status, _cta, _link, _uri, _icon, _image, _whatsappGroupId, _isCompleted, _totalSteps, _currentStep, _mask, null)
        }
        return _result
    }
}
