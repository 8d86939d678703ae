/*
 * Reads and writes VideoCta as a flat JSON object of three strings and one int, using the JSON
 * names icon_url and display_second for icon and displaySecond. Each key found clears its bit in a
 * mask. When all four bits are cleared, the primary constructor is called. Otherwise a reflected
 * default-argument constructor, cached after first use, receives the mask so that absent
 * properties get their defaults.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token

class KotshiVideoCtaJsonAdapter : NamedJsonAdapter<VideoCta>("KotshiJsonAdapter(VideoCta)") {
  @Volatile
  private var defaultConstructor: Constructor<VideoCta>? = null

  private val options: Options = Options.of("cta", "icon_url", "link",
      "display_second")

  override fun toJson(writer: JsonWriter, v: VideoCta?) {
    if (v == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
        .name("cta").value(v.cta)
        .name("icon_url").value(v.icon)
        .name("link").value(v.link)
        .name("display_second").value(v.displaySecond)
        .endObject()
  }

  override fun fromJson(reader: JsonReader): VideoCta? {
    if (reader.peek() == Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var _cta: String? = null
    var _icon: String? = null
    var _link: String? = null
    // Starts at 0 because an Int local cannot be null; when its bit stays set, the value passed
    // here is ignored in favour of the default.
    var _displaySecond = 0
    // Bits still set mark properties missing from the JSON; those take their default values
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null still clears the bit, so the property ends up null rather than taking
          // its default.
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            _cta = reader.nextString()
          }
          mask = mask and 1.inv()
        }
        1 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            _icon = reader.nextString()
          }
          mask = mask and 2.inv()
        }
        2 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            _link = reader.nextString()
          }
          mask = mask and 4.inv()
        }
        3 -> {
          // Unlike the string keys, a null display_second leaves bit 8 set and so falls back to
          // the default; nextInt fails on values that are not integers.
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            _displaySecond = reader.nextInt()
            mask = mask and 8.inv()
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"cta":"Go","display_second":null} clears only bit 1, leaving mask at -2, so icon,
    // link and displaySecond all take their defaults through the reflected constructor.
    return if (mask == -16) {
      VideoCta(
          cta = _cta,
          icon = _icon,
          link = _link,
          displaySecond = _displaySecond
      )
    } else {
      val constructor = defaultConstructor ?: VideoCta::class.java
          .getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              DefaultConstructorMarker::class.java)
          .also { defaultConstructor = it }
      constructor.newInstance(_cta, _icon, _link, _displaySecond, mask, null)
    }
  }
}
