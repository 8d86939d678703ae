/*
 * Reads and writes InstallReferrerBody as a JSON object with Moshi, all three fields sharing one
 * nullable string adapter. fromJson matches keys against options by index, skips unknown names
 * with their values, and clears one mask bit per recognised key. When all three were seen, it
 * calls the primary constructor directly. Otherwise it passes the mask to the reflected defaults
 * constructor, which is cached after the first lookup.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GENERATED CODE - DO NOT MODIFY BY HAND
 */
internal class InstallReferrerBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InstallReferrerBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("install_referrer",
      "utm_medium", "utm_source")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "installReferrer")

  @Volatile
  private var constructorRef: Constructor<InstallReferrerBody>? = null

  override fun toString(): String = "GeneratedJsonAdapter(InstallReferrerBody)"

  override fun fromJson(reader: JsonReader): InstallReferrerBody {
    var installReferrer: String? = null
    var utmMedium: String? = null
    var utmSource: String? = null
    // Bits 0, 1 and 2 track install_referrer, utm_medium and utm_source in that order.
    var mask_0 = -1
    var result: InstallReferrerBody? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          installReferrer = nullableStringAdapter.fromJson(reader)
          mask_0 = mask_0 and (0xfffffffe.toInt())
        }
        1 -> {
          utmMedium = nullableStringAdapter.fromJson(reader)
          mask_0 = mask_0 and (0xfffffffd.toInt())
        }
        2 -> {
          utmSource = nullableStringAdapter.fromJson(reader)
          mask_0 = mask_0 and (0xfffffffb.toInt())
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // 0xfffffff8 has the three low bits cleared. A payload with only utm_source leaves 0xfffffffc,
    // so it goes to the defaults constructor, which fills the other two fields with null.
    if (mask_0 == (0xfffffff8.toInt())) {
      result = InstallReferrerBody(
          installReferrer = installReferrer,
          utmMedium = utmMedium,
          utmSource = utmSource
      )
      return result
    }
    // The lookup matches the synthetic signature: three strings, the int mask and the marker type.
    var constructorRef = constructorRef
    if (constructorRef == null) {
      constructorRef = InstallReferrerBody::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructorRef
    }
    return constructorRef.newInstance(
        installReferrer,
        utmMedium,
        utmSource,
        mask_0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: InstallReferrerBody?) {
    // Null input throws instead of writing a JSON null; callers wanting null output must wrap the
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("install_referrer")
    nullableStringAdapter.toJson(writer, value_.installReferrer)
    writer.name("utm_medium")
    nullableStringAdapter.toJson(writer, value_.utmMedium)
    writer.name("utm_source")
    nullableStringAdapter.toJson(writer, value_.utmSource)
    writer.endObject()
  }
}
