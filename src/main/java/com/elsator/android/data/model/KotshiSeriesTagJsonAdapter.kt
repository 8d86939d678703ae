/*
 * Converts SeriesTag to and from a JSON object with id, title and slug. fromJson accepts the keys
 * in any order and skips unknown ones. It clears one mask bit per key seen, then picks the direct
 * constructor when all three appeared, or a cached reflective default-argument constructor
 * otherwise. toJson writes all three keys in a fixed order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSeriesTagJsonAdapter : NamedJsonAdapter<SeriesTag>("KotshiJsonAdapter(SeriesTag)") {
  
    /**
     * The option index returned by selectName picks the when branch and the mask bit: id is 0,
     * title is 1 and slug is 2. Reordering these names means reordering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "slug")
  @Volatile
  private var defaultConstructor: Constructor<SeriesTag>? = null

  override fun fromJson(reader: JsonReader): SeriesTag? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    }
    reader.beginObject()
    // A cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    var id: Int? = null
    var title: String? = null
    var slug: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null id is skipped, but its bit is still cleared, so null is passed instead of the
          // default.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            id = reader.nextInt()
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            slug = reader.nextString()
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"id":7,"title":"x"} yields 0xfffffffb. Bit 2 stays set, so slug takes its
    // default through the reflective constructor.
    return if (mask0 == 0xfffffff8.toInt()) {
      SeriesTag(
          id = id, 
          title = title, 
          slug = slug
      )
    } else {
      val localConstructor: Constructor<SeriesTag> = this.defaultConstructor
          ?: SeriesTag::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
        this.defaultConstructor = it
      }
      localConstructor.newInstance(
          id, 
          title, 
          slug, 
          mask0, 
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, seriesTag: SeriesTag?) {
    if (seriesTag == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id")
    writer.value(seriesTag.id)
    writer.name("title")
    writer.value(seriesTag.title)
    writer.name("slug")
    writer.value(seriesTag.slug)
    writer.endObject()
  }
}
