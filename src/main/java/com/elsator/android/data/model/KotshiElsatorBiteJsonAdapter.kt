/*
 * Converts an ElsatorBite to and from a JSON object that has the string keys "color" and "text".
 * toJson writes both keys in a fixed order. fromJson reads the keys in any order and records which
 * ones it saw in a bit mask. If both keys were present, it calls the normal constructor. If either
 * was missing, it calls Kotlin's synthetic defaults constructor, which it finds by reflection and
 * caches, so the missing property gets its declared default.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiElsatorBiteJsonAdapter : NamedJsonAdapter<ElsatorBite>("KotshiJsonAdapter(ElsatorBite)") {
  /**
   * The index of each name here is the number that selectName returns. "color" is 0 and "text" is
   * 1, and the when arms in fromJson depend on that order.
   */
  private val options: Options = Options.of("color", "text")
  /**
   * Cached reflective handle to the defaults constructor, looked up on first use. If two threads
   * race on the first call, each may look it up, and the last write wins. Both handles point to
   * the same constructor.
   */
  @Volatile
  private var defaultConstructor:  Constructor<ElsatorBite>? = null

  override fun toJson(writer: JsonWriter, value:  ElsatorBite?) {
    if (value == null) {
      writer.nullValue();
      return
    }
    writer.beginObject();
    writer.name("color")
    writer.value(value.color)
    writer.name("text")
    writer.value(value.text)
    writer.endObject();
  }

  override fun fromJson(reader: JsonReader):  ElsatorBite? {
     if (reader.peek() == Token.NULL) {
       return reader.nextNull()
     }
    var color: String? = null
    var text: String? = null
    // Starts with every bit set. Reading "color" clears bit 0 and reading "text" clears bit 1, so
    // -1 & ~1 & ~2 = -4 means both keys were seen.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still clears the bit, so the property becomes null rather than
          // taking its default.
          color = if (reader.peek() == Token.NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          text = if (reader.peek() == Token.NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
          mask0 = mask0 and (2.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result: ElsatorBite
    if (mask0 == -4) {
      result = ElsatorBite(
          color = color,
          text = text
      )
    }
    else {
      @Suppress("UNCHECKED_CAST")
      var localDefaultConstructor = defaultConstructor
      if (localDefaultConstructor == null) {
        localDefaultConstructor = ElsatorBite::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java)
        this.defaultConstructor = localDefaultConstructor
      }
      // A set bit in mask0 tells the synthetic constructor to use that parameter's default. The
      // marker argument is always passed as null.
      result = localDefaultConstructor.newInstance(
          color,
          text,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
    return result
  }

}
