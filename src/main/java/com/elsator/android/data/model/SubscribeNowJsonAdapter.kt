/*
 * Converts SubscribeNow to and from JSON with Moshi. fromJson walks the object's keys, matches
 * them against the two expected names and records which ones it saw in a bit mask, while toJson
 * writes both keys back out. When both keys appear, fromJson calls the plain constructor.
 * Otherwise it passes the mask to Kotlin's default-argument constructor, which it finds by
 * reflection and caches, so absent fields take their declared defaults.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SubscribeNowJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubscribeNow>() {
  /**
   * Index order here sets the selectName results, 0 and 1, that fromJson handles.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "percentage")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "subscribeAt")

  /**
   * Set on the first call that needs defaults and reused after that. Concurrent first calls may
   * each do the lookup, which finds an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<SubscribeNow>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SubscribeNow").append(')') }

  override fun fromJson(reader: JsonReader): SubscribeNow {
    reader.beginObject()
    var subscribeAt: String? = null
    var percentageOff: String? = null
    // Each field read from the JSON clears its bit; -4 means both were present.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          subscribeAt = nullableStringAdapter.fromJson(reader)
          // A key given as JSON null still clears its bit and yields null, which matches the
          // default.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          percentageOff = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == -4) {
      return SubscribeNow(
          subscribeAt = subscribeAt,
          percentageOff = percentageOff
      )
    }
    // Missing fields fall back to the defaults through the synthetic constructor.
    val localConstructor: Constructor<SubscribeNow> = this.constructorRef
        ?: SubscribeNow::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // Example: if only "title" is present, mask0 becomes -1 and ~1 = -2. Bit 1 is still set, so
    // the constructor uses the default null for percentageOff. The trailing null fills the marker
    // parameter.
    return localConstructor.newInstance(subscribeAt, percentageOff, mask0, null)
  }

  /**
   * Rejects a null value instead of writing JSON null. Both keys are written in the same order as
   * options, even when their values are null.
   */
  override fun toJson(writer: JsonWriter, value_: SubscribeNow?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.subscribeAt)
    writer.name("percentage")
    nullableStringAdapter.toJson(writer, value_.percentageOff)
    writer.endObject()
  }
}
