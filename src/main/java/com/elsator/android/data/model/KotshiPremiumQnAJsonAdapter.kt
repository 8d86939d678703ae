/*
 * Converts PremiumQnA to and from a JSON object with the string keys "question" and "answer", and
 * maps a JSON null to a null result in both directions. toJson writes both keys in a fixed order.
 * fromJson walks the keys in any order and records the keys it sees in a bit mask. When both keys
 * are present it calls the primary constructor; otherwise it calls a reflectively found defaults
 * constructor and caches it in defaultConstructor.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiPremiumQnAJsonAdapter(
                ) : NamedJsonAdapter<PremiumQnA>("KotshiJsonAdapter(PremiumQnA)") {
    /**
     * The order of the keys fixes the index that selectName returns: 0 is question and 1 is
     * answer, and index i maps to mask bit 1 shl i.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("question", "answer")

        override fun toJson(writer: JsonWriter, value: PremiumQnA?) {
            if (value == null) {
                writer.nullValue()
                return
            }

            
            
            writer.beginObject()
                .name("question").value(value.question)
                .name("answer").value(value.answer)
                .endObject()
        }

        override fun fromJson(reader: JsonReader): PremiumQnA? {
            if (reader.peek() == JsonReader.Token.NULL) {
                return reader.nextNull()
            }

            // All bits start set, and each key that is seen clears its bit. Example: if only
            // "question" is present, the mask becomes -1 and 0x1.inv() = -2, which differs from
            // 0x3.inv() = -4, so the defaults path runs and answer takes its declared default.
            var mask = -1

            var question: String? = null
            var answer: String? = null

            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> {
                        
if (reader.peek() == JsonReader.Token.NULL) {
    reader.skipValue()
} else {
    question = reader.nextString()
}
// The bit is cleared even when the value is a JSON null, so an explicit null is passed on as null
// instead of being replaced by the default.
mask = mask and 0x1.inv()
                    }
                    1 -> {
                        
if (reader.peek() == JsonReader.Token.NULL) {
    reader.skipValue()
} else {
    answer = reader.nextString()
}
mask = mask and 0x2.inv()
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
            return if (mask == 0x3.inv()) {
                PremiumQnA(
                    question = question,
                    answer = answer
                )
            } else {
                val localConstructor = defaultConstructor
                    ?: PremiumQnA::class.java.getDeclaredConstructor(*KOTSHI_DEFAULT_CTOR).also { defaultConstructor = it }
                val _result = localConstructor.newInstance(
                    question,
                    answer,
                    mask,
                    null
                )
                _result
            }
        }

    @Volatile
    private var defaultConstructor: Constructor<PremiumQnA>? = null
}

private val KOTSHI_DEFAULT_CTOR: Array<Class<out Any?>> = arrayOf(
        String::class.java,
        String::class.java,
                Int::class.java,
        DefaultConstructorMarker::class.java
)
