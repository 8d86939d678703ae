/*
 * Converts BrandCTA, which has four nullable strings, to and from JSON under the keys icon_url,
 * cta, link and cta_icon. fromJson flags each key it meets, including keys whose value is JSON
 * null. Only when some key is missing does it switch to a cached reflective constructor, passing a
 * bitmask so that the missing properties take their declared defaults.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiBrandCTAJsonAdapter: NamedJsonAdapter<BrandCTA>("KotshiJsonAdapter(BrandCTA)") {
  /**
   * Caches the reflected constructor. It is volatile so a reference stored by one thread is seen
   * by others.
   */
  @Volatile
  private var defaultConstructor: Constructor<BrandCTA>? = null

  /**
   * The indices match the when branches: 0 is iconUrl, 1 cta, 2 link, 3 ctaIcon.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("icon_url", "cta", "link", "cta_icon")

  override fun toJson(writer: JsonWriter, value: BrandCTA?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("icon_url").value(value.iconUrl)
    writer.name("cta").value(value.cta)
    writer.name("link").value(value.link)
    writer.name("cta_icon").value(value.ctaIcon)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): BrandCTA? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<BrandCTA>()

    reader.beginObject()
    var iconUrl: String? = null
    var iconUrl_isPresent: Boolean = false
    var cta: String? = null
    var cta_isPresent: Boolean = false
    var link: String? = null
    var link_isPresent: Boolean = false
    var ctaIcon: String? = null
    var ctaIcon_isPresent: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is skipped, but the flag is still set below. An explicit null therefore
          // overrides the default, unlike a missing key.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            iconUrl = reader.nextString()
          }
          iconUrl_isPresent = true
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            cta = reader.nextString()
          }
          cta_isPresent = true
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            link = reader.nextString()
          }
          link_isPresent = true
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            ctaIcon = reader.nextString()
          }
          ctaIcon_isPresent = true
        }
        else -> {
          // A name not in options gives -1, and its name and value are both discarded.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Properties missing from the JSON keep their constructor defaults via the synthetic default constructor
    var mask = -1
    if (iconUrl_isPresent) mask = mask and 0x1.inv()
    if (cta_isPresent) mask = mask and 0x2.inv()
    if (link_isPresent) mask = mask and 0x4.inv()
    if (ctaIcon_isPresent) mask = mask and 0x8.inv()
    // -16 is -1 with bits 0 to 3 cleared. For example, {"cta":"Buy"} clears only bit 1, giving -3,
    // so the default path runs with iconUrl, link and ctaIcon defaulted.
    val result = if (mask == -16) {
      BrandCTA(
        iconUrl = iconUrl,
        cta = cta,
        link = link,
        ctaIcon = ctaIcon
      )
    } else {
      // The constructor takes the four strings, the mask and the marker; it is looked up once and
      // then cached.
      val constructor = defaultConstructor ?: BrandCTA::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
      ).also { defaultConstructor = it }
      constructor.newInstance(iconUrl, cta, link, ctaIcon, mask, null)
    }
    return result
  }
}
