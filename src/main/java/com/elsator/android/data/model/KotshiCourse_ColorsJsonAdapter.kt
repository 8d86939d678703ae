/*
 * Converts Course.Colors objects to and from JSON objects with five color keys. All five are
 * nullable strings. toJson writes each property under its key. fromJson reads the keys in any
 * order, clears one bit per consumed key, and then calls the constructor directly or calls the
 * reflective default-argument constructor, which is cached after its first lookup.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token
import java.io.IOException
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

// JsonAdapter for {@link Course.Colors}
class KotshiCourse_ColorsJsonAdapter : NamedJsonAdapter<Course.Colors>("KotshiJsonAdapter(Course.Colors)") {

  private val options: Options = Options.of("default_color", "stroke_color", "certificate_color",
      "start_color", "end_color")

  /**
   * The cached constructor is filled on the first default-path call. Concurrent first calls may
   * each look it up, and either stored value is equivalent.
   */
  @Volatile
  private var defaultConstructor: Constructor<Course.Colors>? = null

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: Course.Colors?) {
    val value = value_ ?: run { writer.nullValue(); return }
    writer.beginObject()
    writer.name("default_color").value(value.defaultColor)
    writer.name("stroke_color").value(value.stroke)
    writer.name("certificate_color").value(value.certificateColor)
    writer.name("start_color").value(value.startColor)
    writer.name("end_color").value(value.endColor)
    writer.endObject()
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): Course.Colors? {
    if (reader.peek() === Token.NULL) {
      reader.nextNull<Any>()
      return null
    }
    reader.beginObject()
    // A cleared bit marks a property that was read; set bits fall back to the constructor defaults
    var mask = 0xffff_ffff.toInt()
    var defaultColor: String? = null
    var stroke: String? = null
    var certificateColor: String? = null
    var startColor: String? = null
    var endColor: String? = null
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            defaultColor = reader.nextString()
          }
          // Every property here is nullable, so each branch clears its bit even when the value is
          // a JSON null. An explicit null reaches the constructor as null and does not fall back
          // to a default.
          mask = (mask and 0xffff_fffe.toInt())
        }
        1 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            stroke = reader.nextString()
          }
          mask = (mask and 0xffff_fffd.toInt())
        }
        2 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            certificateColor = reader.nextString()
          }
          mask = (mask and 0xffff_fffb.toInt())
        }
        3 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            startColor = reader.nextString()
          }
          mask = (mask and 0xffff_fff7.toInt())
        }
        4 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            endColor = reader.nextString()
          }
          mask = (mask and 0xffff_ffef.toInt())
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        else -> {}
      }
    }
    reader.endObject()
    val result: Course.Colors
    // 0xffff_ffe0 has the low five bits cleared, meaning all five keys were consumed. If
    // "end_color" is missing, mask is 0xffff_ffef and the defaults path runs.
    if (mask == 0xffff_ffe0.toInt()) {
      result = Course.Colors(defaultColor, stroke, certificateColor, startColor, endColor)
    } else {
      var localConstructor : Constructor<Course.Colors>? = defaultConstructor
      if (localConstructor == null) {
        // The synthetic constructor's signature is the five String parameters, then the int mask,
        // then the DefaultConstructorMarker, which is passed as null when the constructor is
        // called.
        localConstructor = Course.Colors::class.java.getDeclaredConstructor(
            java.lang.String::class.java,
            java.lang.String::class.java,
            java.lang.String::class.java,
            java.lang.String::class.java,
            java.lang.String::class.java,
            java.lang.Integer.TYPE,
            DefaultConstructorMarker::class.java
        )
        defaultConstructor = localConstructor
      }
      result = localConstructor.newInstance(defaultColor, stroke, certificateColor, startColor,
          endColor, mask, null)
    }
    return result
  }
}
