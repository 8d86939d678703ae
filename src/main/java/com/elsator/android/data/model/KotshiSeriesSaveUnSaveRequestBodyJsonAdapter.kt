/*
 * Converts SeriesSaveUnSaveRequestBody to and from a JSON object holding series_id and action.
 * fromJson marks each key it sees by clearing a bit. It then builds the object directly when both
 * keys are present, and otherwise through a cached reflective default-argument constructor. toJson
 * always writes both keys.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSeriesSaveUnSaveRequestBodyJsonAdapter : NamedJsonAdapter<SeriesSaveUnSaveRequestBody>("KotshiJsonAdapter(SeriesSaveUnSaveRequestBody)") {
  
    private val options: JsonReader.Options = JsonReader.Options.of("series_id", "action")
  @Volatile
  private var defaultConstructor: Constructor<SeriesSaveUnSaveRequestBody>? = null

  override fun fromJson(reader: JsonReader): SeriesSaveUnSaveRequestBody? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    }
    reader.beginObject()
    // A cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    var seriesId: Int? = null
    var action: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextInt throws JsonDataException when the value is not an integer that fits in an
            // Int, such as 1.5.
            seriesId = reader.nextInt()
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            action = reader.nextString()
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc has bits 0 and 1 cleared. A body of {"action":"save"} leaves bit 0 set
    // (0xfffffffd), so seriesId falls back to its declared default below.
    return if (mask0 == 0xfffffffc.toInt()) {
      SeriesSaveUnSaveRequestBody(
          seriesId = seriesId, 
          action = action
      )
    } else {
      val localConstructor: Constructor<SeriesSaveUnSaveRequestBody> = this.defaultConstructor
          ?: SeriesSaveUnSaveRequestBody::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
        this.defaultConstructor = it
      }
      localConstructor.newInstance(
          seriesId, 
          action, 
          mask0, 
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, seriesSaveUnSaveRequestBody: SeriesSaveUnSaveRequestBody?) {
    if (seriesSaveUnSaveRequestBody == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("series_id")
    // The writer's serializeNulls setting decides whether a null seriesId is written as null or
    // omitted.
    writer.value(seriesSaveUnSaveRequestBody.seriesId)
    writer.name("action")
    writer.value(seriesSaveUnSaveRequestBody.action)
    writer.endObject()
  }
}
