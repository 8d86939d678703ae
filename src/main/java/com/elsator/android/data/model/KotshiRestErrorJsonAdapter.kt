/*
 * Converts RestError to and from a JSON object with the keys error_message and error_code.
 * fromJson skips unknown keys. It clears a mask bit only for a key that holds a non-null string,
 * so a missing or null key leaves that property to the class default.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiRestErrorJsonAdapter : NamedJsonAdapter<RestError>("KotshiJsonAdapter(RestError)") {
  @Volatile
  private var defaultConstructor: Constructor<RestError>? = null

  /**
   * The index order here must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("error_message",
      "error_code")

  override fun toJson(writer: JsonWriter, value: RestError?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("error_message").value(value.errorMessage)
    writer.name("error_code").value(value.errorCode)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): RestError? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Unit>()
      return null
    }
    reader.beginObject()
    var mask = -1
    var errorMessage: String? = null
    var errorCode: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            errorMessage = reader.nextString()
            // Only a real string clears the bit; a null value does not.
            mask = mask and 1.inv()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            errorCode = reader.nextString()
            mask = mask and 2.inv()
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
    // A cleared bit marks a property that was read; the rest take the class defaults.
    val result: RestError = if (mask == -4) {
      // This branch is reached only when the mask is -4, meaning both keys were read as strings,
      // so neither !! can see null.
      RestError(
          errorMessage = errorMessage!!,
          errorCode = errorCode!!
      )
    } else {
      // For each parameter whose bit is still set, the default-arguments constructor ignores the
      // null passed in and uses the class default.
      val constructor = this.defaultConstructor ?: RestError::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java
      ).also { this.defaultConstructor = it }
      constructor.newInstance(errorMessage, errorCode, mask, null)
    }
    return result
  }
}
