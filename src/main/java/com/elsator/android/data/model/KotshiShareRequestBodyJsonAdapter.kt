/*
 * Converts ShareRequestBody to and from a JSON object with item_id and item_type. fromJson clears
 * a mask bit for each of these keys it sees and skips any other keys. When both bits are cleared,
 * it uses the direct constructor; otherwise a cached reflective constructor applies the declared
 * defaults. toJson writes both keys.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiShareRequestBodyJsonAdapter : NamedJsonAdapter<ShareRequestBody>("KotshiJsonAdapter(ShareRequestBody)") {
  
    private val options: JsonReader.Options = JsonReader.Options.of("item_id", "item_type")
  @Volatile
  private var defaultConstructor: Constructor<ShareRequestBody>? = null

  override fun fromJson(reader: JsonReader): ShareRequestBody? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    }
    reader.beginObject()
    // A cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    var itemId: Int? = null
    var itemType: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextInt fails with JsonDataException on non-integer or out-of-range numbers.
            itemId = reader.nextInt()
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            itemType = reader.nextString()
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
    // 0xfffffffc means both keys were present. For {"item_type":"show"}, mask0 is 0xfffffffe, so
    // itemId gets its default.
    return if (mask0 == 0xfffffffc.toInt()) {
      ShareRequestBody(
          itemId = itemId, 
          itemType = itemType
      )
    } else {
      // Concurrent first calls may each look up the constructor; the last one stored wins, and the
      // lookups are equivalent.
      val localConstructor: Constructor<ShareRequestBody> = this.defaultConstructor
          ?: ShareRequestBody::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
        this.defaultConstructor = it
      }
      localConstructor.newInstance(
          itemId, 
          itemType, 
          mask0, 
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, shareRequestBody: ShareRequestBody?) {
    if (shareRequestBody == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("item_id")
    // With serializeNulls off, a null itemId causes the name and value to be left out.
    writer.value(shareRequestBody.itemId)
    writer.name("item_type")
    writer.value(shareRequestBody.itemType)
    writer.endObject()
  }
}
