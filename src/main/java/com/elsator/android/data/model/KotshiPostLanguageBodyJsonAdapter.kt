/*
 * Converts PostLanguageBody, which holds a single lang string, to and from a JSON object. Unlike
 * the neighbouring adapters, it treats a JSON null for lang the same as a missing key, so the
 * property's default applies in both cases. It needs no Moshi instance because its only value is a
 * plain string.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPostLanguageBodyJsonAdapter : NamedJsonAdapter<PostLanguageBody>("KotshiJsonAdapter(" + "PostLanguageBody" + ")"){

    @Volatile
    private var defaultConstructor: Constructor<PostLanguageBody>? = null

    /**
     * Index 0 here selects the single lang branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lang")

    override fun fromJson(reader: JsonReader): PostLanguageBody? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<PostLanguageBody>()
        
        // The bit is cleared only once a non-null value was read
        var mask = -1
        var _lang: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
                    _lang = reader.nextString()
                    mask = mask and 0x1.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        
        // A missing property goes through the synthetic constructor so its default applies
        val obj = if (mask == -2) {
            // Reaching this branch means lang was read as a non-null string, so the !! cannot
            // fail.
            PostLanguageBody(
                _lang!!
            )
        } else {
            // This branch covers both a missing key and "lang": null. _lang is null but bit 0x1 is
            // still set, so the constructor replaces it with the default.
            val constructor = defaultConstructor ?: PostLanguageBody::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
            ).also { defaultConstructor = it }
            constructor.newInstance(_lang, mask, null)
        }
        
        return obj
    }

    override fun toJson(writer: JsonWriter, value: PostLanguageBody?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        
        // lang is written as a plain string value.
        writer.name("lang").value(value.lang)
        writer.endObject()
    }
}
