/*
 * Converts MinimumVersionInfo to and from a JSON object with the keys "image", "title",
 * "description" and "btn_text", the last mapped to btnText. It keeps no mask and no cached
 * constructor. Each of the four keys is read as a nullable String into a local, and all four are
 * passed straight to the constructor.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiMinimumVersionInfoJsonAdapter() : NamedJsonAdapter<MinimumVersionInfo>("KotshiJsonAdapter(MinimumVersionInfo)") {
    
    private val options: Options

    init {
      this.options = Options.of(
          "image",
          "title",
          "description",
          "btn_text"
      )
    }

    /**
     * Each value(String?) call writes JSON null for a null property; whether the name is kept then
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: MinimumVersionInfo?) {
      if (value == null) {
        writer.nullValue()
        return
      }
      writer.beginObject()
        .name("image").value(value.image)
        .name("title").value(value.title)
        .name("description").value(value.description)
        .name("btn_text").value(value.btnText)
        .endObject()
    }

    override fun fromJson(reader: JsonReader): MinimumVersionInfo? {
     if (reader.peek() == Token.NULL) {
        reader.nextNull<Unit>()
        return null
      }

      fun readJson(): MinimumVersionInfo {
        var image: String? = null
        var title: String? = null
        var description: String? = null
        var btnText: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            // A missing key and an explicit null both leave the local at null, so the resulting
            // object cannot tell the two apart.
            0 -> if (reader.peek() == Token.NULL) {
              reader.skipValue()
            } else {
              image = reader.nextString()
            }
            1 -> if (reader.peek() == Token.NULL) {
              reader.skipValue()
            } else {
              title = reader.nextString()
            }
            2 -> if (reader.peek() == Token.NULL) {
              reader.skipValue()
            } else {
              description = reader.nextString()
            }
            3 -> if (reader.peek() == Token.NULL) {
              reader.skipValue()
            } else {
              btnText = reader.nextString()
            }
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        // The constructor always gets all four arguments, so this adapter never uses any defaults
        // the class may declare.
        return MinimumVersionInfo(
          image = image,
          title = title,
          description = description,
          btnText = btnText)
      }

      return readJson()
    }
}
