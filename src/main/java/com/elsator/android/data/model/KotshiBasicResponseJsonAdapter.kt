/*
 * Converts BasicResponse to and from a JSON object with the keys page, n_pages, has_more, message
 * and link. toJson writes every property under its key in a fixed order. fromJson reads the keys
 * in any order, sets one flag for each property it sees, and packs those flags into a bitmask. If
 * all five keys were seen, it calls the ordinary constructor. Otherwise it looks up a
 * defaults-aware constructor once, caches it in defaultConstructor, and passes it the mask so that
 * unseen properties take their declared defaults.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiBasicResponseJsonAdapter: NamedJsonAdapter<BasicResponse>("KotshiJsonAdapter(BasicResponse)") {
  /**
   * Holds the reflected constructor after the first lookup. It is volatile so other threads see
   * the stored reference; if two threads race, the only cost is a repeated lookup.
   */
  @Volatile
  private var defaultConstructor: Constructor<BasicResponse>? = null

  /**
   * The position of each key is the index selectName returns, so 0 is page and 4 is link. If this
   * list is reordered, the when branches below must be reordered to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("page", "n_pages", "has_more", "message", "link")

  override fun toJson(writer: JsonWriter, value: BasicResponse?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("page").value(value.page)
    writer.name("n_pages").value(value.nPager)
    writer.name("has_more").value(value.hasMore)
    writer.name("message").value(value.message)
    writer.name("link").value(value.link)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): BasicResponse? {
    // A JSON null in place of the whole object is consumed and returned as null, not as a
    // BasicResponse.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<BasicResponse>()

    reader.beginObject()
    var page: Int = 0
    var page_isPresent: Boolean = false
    var n_pages: Int = 0
    var n_pages_isPresent: Boolean = false
    var has_more: Boolean = false
    var has_more_isPresent: Boolean = false
    var message: String? = null
    var message_isPresent: Boolean = false
    var link: String? = null
    var link_isPresent: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // For the Int and Boolean fields, a JSON null is skipped without setting the flag. The
          // property then takes its default, as if the key were absent.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            page = reader.nextInt()
            page_isPresent = true
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            n_pages = reader.nextInt()
            n_pages_isPresent = true
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            has_more = reader.nextBoolean()
            has_more_isPresent = true
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            message = reader.nextString()
          }
          // For the String fields the flag is set even when the value is JSON null, so an explicit
          // null is passed through instead of the default.
          message_isPresent = true
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            link = reader.nextString()
          }
          link_isPresent = true
        }
        else -> {
          // selectName returns -1 for names not in options. Both the name and its value are
          // skipped, so unknown keys are ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Properties missing from the JSON keep their constructor defaults via the synthetic default constructor
    var mask = -1
    // Each property that was seen clears its own bit in the all-ones starting value, from bit 0
    // for page up to bit 4 for link.
    if (page_isPresent) mask = mask and 0x1.inv()
    if (n_pages_isPresent) mask = mask and 0x2.inv()
    if (has_more_isPresent) mask = mask and 0x4.inv()
    if (message_isPresent) mask = mask and 0x8.inv()
    if (link_isPresent) mask = mask and 0x10.inv()
    // -32 is -1 with bits 0 through 4 cleared, which means all five keys were seen. For example,
    // if only has_more is missing, bit 2 stays set and mask is -28, so the reflective path runs.
    val result = if (mask == -32) {
      BasicResponse(
        page = page,
        nPager = n_pages,
        hasMore = has_more,
        message = message,
        link = link
      )
    } else {
      // The lookup runs only on the first parse that needs defaults; later parses reuse the cached
      // constructor.
      val constructor = defaultConstructor ?: BasicResponse::class.java.getDeclaredConstructor(
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        String::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java,
        Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
      ).also { defaultConstructor = it }
      constructor.newInstance(page, n_pages, has_more, message, link, null, null, mask, null)
    }
    return result
  }
}
