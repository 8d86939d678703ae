/*
 * Converts Topic to and from a JSON object with Moshi's streaming reader and writer, covering an
 * integer id, three strings and two booleans. fromJson reads keys in any order, skips unknown
 * ones, and clears one mask bit per key seen. When all six keys were seen it calls the primary
 * constructor; otherwise a cached reflective default-arguments constructor fills in the rest.
 * toJson emits the six keys in list order.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token as JsonToken
import com.squareup.moshi.JsonWriter

class KotshiTopicJsonAdapter internal constructor() : NamedJsonAdapter<Topic>("KotshiJsonAdapter(Topic)") {

  /**
   * Order fixes both the selectName index and the mask bit: id is 0x1 and contains_intro_series is
   * 0x20.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
  "id",
  "title",
  "slug",
  "selected",
  "image",
  "contains_intro_series"
  )

  @Volatile
  private var defaultConstructor: Constructor<Topic>? = null

  override fun toJson(writer: JsonWriter, topic: Topic?) {
    if (topic == null) {
      writer.nullValue()
      return
    }
    with(writer) { 
        beginObject()
        name("id")
        value(topic.id)
        name("title")
        value(topic.title)
        name("slug")
        value(topic.slug)
        name("selected")
        value(topic.selected)
        name("image")
        value(topic.image)
        name("contains_intro_series")
        value(topic.containsIntroSeries)
        endObject()
    }
  }

  override fun fromJson(reader: JsonReader): Topic? {
    if (reader.peek() == JsonToken.NULL) {
        reader.nextNull<Any>()
        return null
    }
    // Six properties use bits 0 to 5, so reading all six leaves 0xFFFFFFC0, the value the
    // constructor choice below tests.
    var _mask = -1
    var id: Int? = null
    var title: String? = null
    var slug: String? = null
    var selected: Boolean? = null
    var image: String? = null
    var containsIntroSeries: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        
        0 -> {
          if (reader.peek() == JsonToken.NULL) {
                reader.skipValue()} else {
                // nextInt fails if the number has a fraction or does not fit in an Int, and the
                // nextBoolean calls fail on anything but a JSON boolean.
                id = reader.nextInt()
          }
          // The bit clears for a null too, so an explicit null replaces the constructor default.
          // If a key repeats, a later null keeps the earlier value because it only skips.
          _mask = _mask and 0x1.inv()
        }
        1 -> {
          if (reader.peek() == JsonToken.NULL) {
                reader.skipValue()} else {
                title = reader.nextString()
          }
          _mask = _mask and 0x2.inv()
        }
        2 -> {
          if (reader.peek() == JsonToken.NULL) {
                reader.skipValue()} else {
                slug = reader.nextString()
          }
          _mask = _mask and 0x4.inv()
        }
        3 -> {
          if (reader.peek() == JsonToken.NULL) {
                reader.skipValue()} else {
                selected = reader.nextBoolean()
          }
          _mask = _mask and 0x8.inv()
        }
        4 -> {
          if (reader.peek() == JsonToken.NULL) {
                reader.skipValue()} else {
                image = reader.nextString()
          }
          _mask = _mask and 0x10.inv()
        }
        5 -> {
          if (reader.peek() == JsonToken.NULL) {
                reader.skipValue()} else {
                containsIntroSeries = reader.nextBoolean()
          }
          _mask = _mask and 0x20.inv()
        }
        -1 -> { reader.skipName(); reader.skipValue() }
      }
    }
    reader.endObject()
    val _result: Topic
    // Every property was read: call the primary constructor, otherwise let the synthetic one apply defaults for the set bits.
    if (_mask == 0xffffffc0.toInt()) {
      _result = Topic(id, title, slug, selected, image, containsIntroSeries)
    } else {
        var localConstructor: Constructor<Topic>? = this.defaultConstructor
        if (localConstructor == null) {
            // Boxed Integer and Boolean types match the nullable parameters, and the trailing int
            // and marker belong to the synthetic default-arguments signature. The result is stored
            // for later calls.
            localConstructor = Topic::class.java.getDeclaredConstructor(java.lang.Integer::class.java, java.lang.String::class.java, java.lang.String::class.java, java.lang.Boolean::class.java, java.lang.String::class.java, java.lang.Boolean::class.java, Integer.TYPE, DefaultConstructorMarker::class.java)
            this.defaultConstructor = localConstructor
        }
        _result = localConstructor.newInstance(id, title, slug, selected, image, containsIntroSeries, _mask, null)
    }
    return _result
  }

}
