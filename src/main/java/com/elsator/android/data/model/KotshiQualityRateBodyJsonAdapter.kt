/*
 * Converts QualityRateBody to and from a JSON object with one boolean key, "quality". The quality
 * property is a non-null Boolean, so fromJson counts the key as seen only when it holds a real
 * boolean. A missing key or a JSON null both fall back to the defaults constructor.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiQualityRateBodyJsonAdapter(
                ) : NamedJsonAdapter<QualityRateBody>("KotshiJsonAdapter(QualityRateBody)") {
    private val options: JsonReader.Options = JsonReader.Options.of("quality")

        override fun toJson(writer: JsonWriter, value: QualityRateBody?) {
            if (value == null) {
                writer.nullValue()
                return
            }

            
            
            writer.beginObject()
                .name("quality").value(value.quality)
                .endObject()
        }

        override fun fromJson(reader: JsonReader): QualityRateBody? {
            if (reader.peek() == JsonReader.Token.NULL) {
                return reader.nextNull()
            }

            var mask = -1

            // The start value false is only a placeholder. When the key is missing or null, the
            // mask bit stays set and the constructor uses its declared default instead of this
            // value.
            var quality: Boolean = false

            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> {
                        
if (reader.peek() == JsonReader.Token.NULL) {
    reader.skipValue()
} else {
    // nextBoolean accepts only a JSON true or false and throws on any other token, such as a
    // string.
    quality = reader.nextBoolean()
    mask = mask and 0x1.inv()
}
                    }
                    
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // Every field present: use the primary constructor, otherwise let the defaults fill in.
            return if (mask == 0x1.inv()) {
                QualityRateBody(
                    quality = quality
                )
            } else {
                val localConstructor = defaultConstructor
                    ?: QualityRateBody::class.java.getDeclaredConstructor(*KOTSHI_DEFAULT_CTOR).also { defaultConstructor = it }
                val _result = localConstructor.newInstance(
                    quality,
                    mask,
                    null
                )
                _result
            }
        }

    @Volatile
    private var defaultConstructor: Constructor<QualityRateBody>? = null
}

/**
 * Boolean::class.java is the primitive boolean, which matches the non-null parameter.
 */
private val KOTSHI_DEFAULT_CTOR: Array<Class<out Any?>> = arrayOf(
        Boolean::class.java,
                Int::class.java,
        DefaultConstructorMarker::class.java
)
