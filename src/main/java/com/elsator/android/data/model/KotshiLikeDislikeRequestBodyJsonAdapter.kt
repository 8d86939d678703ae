/*
 * Converts LikeDislikeRequestBody to and from a JSON object with the single key "action". fromJson
 * records whether the key appeared in a bit mask. It uses the plain constructor when the key is
 * present. Otherwise it uses a reflectively found defaults constructor, cached in a volatile
 * field.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiLikeDislikeRequestBodyJsonAdapter() : NamedJsonAdapter<LikeDislikeRequestBody>("KotshiJsonAdapter(LikeDislikeRequestBody)") {
    
    @Volatile
    private var defaultConstructor: Constructor<LikeDislikeRequestBody>? = null

    private val options: Options

    init {
      // selectName returns the index of a name in this list, so the when branches below must
      // follow the same order.
      this.options = Options.of(
          "action"
      )
    }

    override fun toJson(writer: JsonWriter, value: LikeDislikeRequestBody?) {
      if (value == null) {
        writer.nullValue()
        return
      }
      writer.beginObject()
        .name("action").value(value.action)
        .endObject()
    }

    override fun fromJson(reader: JsonReader): LikeDislikeRequestBody? {
     if (reader.peek() == Token.NULL) {
        reader.nextNull<Unit>()
        return null
      }

      fun readJson(): LikeDislikeRequestBody {
        // A set bit marks a property absent from the JSON, so its default value applies.
        var mask = -1
        var action: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            0 -> {
              if (reader.peek() == Token.NULL) {
                // An explicit null is skipped but still clears bit 0 below, so null is passed to
                // the constructor rather than the default.
                reader.skipValue()
              } else {
                action = reader.nextString()
              }
              mask = mask and 1.inv()
            }
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        // -2 is -1 with only bit 0 cleared, meaning "action" was present; e.g. {} leaves mask at
        // -1 and takes the reflective path.
        if (mask == -2) {
          return LikeDislikeRequestBody(
            action = action)
        }
        // Some properties are missing: go through the synthetic constructor that fills in defaults.
        val constructor = defaultConstructor
          ?: LikeDislikeRequestBody::class.java
            .getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
              DefaultConstructorMarker::class.java)
            .also { defaultConstructor = it }
        return constructor.newInstance(action, mask, null)
      }

      return readJson()
    }
}
