/*
 * Converts SubsciptionCta to and from JSON with Moshi. Each recognised key clears a mask bit. When
 * both keys were present the primary constructor is called directly; otherwise the reflected
 * defaults constructor fills in the absent ones. toJson writes both keys every time.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubsciptionCtaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubsciptionCta>() {
  /**
   * Index 0 maps to bit 0x1 and index 1 to bit 0x2 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cta_title", "title")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "ctaTitle")

  @Volatile
  private var constructorRef: Constructor<SubsciptionCta>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SubsciptionCta").append(')')
    }

  override fun fromJson(reader: JsonReader): SubsciptionCta {
    var ctaTitle: String? = null
    var title: String? = null
    // A bit still set at the end marks a key that never appeared.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          ctaTitle = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
      }
    }
    reader.endObject()
    // Both fields were present, so no defaults are needed
    if (mask == -4) {
      // -4 is -1 with bits 0x1 and 0x2 cleared. With only title present, the mask is -2 and the
      // reflective path supplies the default for ctaTitle.
      return SubsciptionCta(
        ctaTitle = ctaTitle,
        title = title
      )
    }
    // The lookup takes the two String parameters, the Int mask and Moshi's marker class, and the
    // result is cached in constructorRef for later calls.
    val localConstructor: Constructor<SubsciptionCta> =
        constructorRef ?:
            SubsciptionCta::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, Int::class.java,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return localConstructor.newInstance(
        ctaTitle,
        title,
        mask,
        null
    )
  }

  /**
   * Throws on a null value instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: SubsciptionCta?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cta_title")
    nullableStringAdapter.toJson(writer, value_.ctaTitle)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
