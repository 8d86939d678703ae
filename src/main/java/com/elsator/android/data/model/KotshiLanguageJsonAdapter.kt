/*
 * Converts Language objects to and from JSON objects with four keys through Moshi's reader and
 * writer. All four properties are nullable, so every present key, including an explicit null,
 * clears its mask bit. fromJson calls the primary constructor only when all four keys appeared.
 * Otherwise it uses a cached, reflectively found constructor that applies defaults for the keys
 * that were not read.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiLanguageJsonAdapter : NamedJsonAdapter<Language>("KotshiJsonAdapter(Language)") {

    /**
     * Filled on the first object with a missing key and reused afterwards. It is volatile so the
     * value is visible across threads.
     */
    @Volatile
    private var defaultConstructor: Constructor<Language>? = null

    /**
     * Index order equals mask bits 0x1, 0x2, 0x4 and 0x8 and the Language constructor parameter
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lang", "icon", "name", "is_selected")

    override fun toJson(writer: JsonWriter, value: Language?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
                .name("lang")
                .value(value.lang)
                .name("icon")
                .value(value.icon)
                .name("name")
                .value(value.name)
                .name("is_selected")
                .value(value.isSelected)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Language? {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<JsonReader>()
            return null
        }
        // A cleared bit marks a property that was read; properties still set take the constructor defaults.
        var _mask = -1
        var _lang: String? = null
        var _icon: String? = null
        var _name: String? = null
        // isSelected is a boxed Boolean, so unlike primitive fields in the other adapters a JSON
        // null is stored and clears its bit.
        var _isSelected: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    _lang = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else {
                        reader.skipValue()
                        null
                    }
                    _mask = _mask and 0x1.inv()
                }
                1 -> {
                    _icon = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else {
                        reader.skipValue()
                        null
                    }
                    _mask = _mask and 0x2.inv()
                }
                2 -> {
                    // An explicit null for name is stored and clears 0x4, so it replaces any
                    // default with null.
                    _name = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else {
                        reader.skipValue()
                        null
                    }
                    _mask = _mask and 0x4.inv()
                }
                3 -> {
                    _isSelected = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextBoolean()
                    } else {
                        reader.skipValue()
                        null
                    }
                    _mask = _mask and 0x8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 means all four bits were cleared. Reading only lang and name gives -1 & ~0x1 & ~0x4
        // = -6, so the defaults constructor is used for icon and isSelected.
        val _result = if (_mask == -16) {
            Language(_lang, _icon, _name, _isSelected)
        } else {
            // Boolean::class.javaObjectType matches the nullable Boolean parameter. Passing the
            // primitive class would make getDeclaredConstructor throw NoSuchMethodException.
            val localConstructor = defaultConstructor ?: Language::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
                    Int::class.java, DefaultConstructorMarker::class.java
            ).also { defaultConstructor = it }
            // The constructor receives the read values, the mask that selects which parameters get
            // defaults, and a null marker.
            localConstructor.newInstance(_lang, _icon, _name, _isSelected, _mask, null)
        }
        return _result
    }
}
