/*
 * Reads and writes VideoCta objects as JSON with Moshi, mapping the keys cta, icon_url, link and
 * display_second to constructor arguments. fromJson records in a bit mask which keys appeared. It
 * calls the plain constructor when all four were present, and otherwise a defaults constructor
 * found by reflection and cached in constructorRef. toJson always writes all four keys in one
 * fixed order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VideoCtaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VideoCta>() {
  /**
   * The option indexes 0 to 3 match the when branches in fromJson and the mask bits those branches
   * clear, so any reordering here must be repeated there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cta", "icon_url", "link",
      "display_second")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "cta")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "displaySecond")

  @Volatile
  private var constructorRef: Constructor<VideoCta>? = null

  override fun fromJson(reader: JsonReader): VideoCta {
    reader.beginObject()
    var cta: String? = null
    var icon: String? = null
    var link: String? = null
    var displaySecond: Int = 0
    // All bits start set, and each key that is read clears its bit, so a bit still set marks a
    // parameter left at its default.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          cta = nullableStringAdapter.fromJson(reader)
          mask = mask and (1.inv())
        }
        1 -> {
          icon = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          link = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          displaySecond = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("displaySecond", "display_second", reader)
          mask = mask and (1 shl 3).inv()
        }
      }
    }
    reader.endObject()
    // In -16, bits 0 to 3 are cleared, which means all four keys were seen. For example, reading
    // only cta and link leaves -6, so icon and displaySecond take their defaults.
    if (mask == -16) {
      return VideoCta(
        cta = cta,
        icon = icon,
        link = link,
        displaySecond = displaySecond
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor = this.constructorRef
      if (localConstructor == null) {
        localConstructor = VideoCta::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      return localConstructor.newInstance(
          cta,
          icon,
          link,
          displaySecond,
          mask,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: VideoCta?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cta")
    nullableStringAdapter.toJson(writer, value.cta)
    writer.name("icon_url")
    nullableStringAdapter.toJson(writer, value.icon)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value.link)
    writer.name("display_second")
    intAdapter.toJson(writer, value.displaySecond)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("VideoCta").append(')')
  }
}
