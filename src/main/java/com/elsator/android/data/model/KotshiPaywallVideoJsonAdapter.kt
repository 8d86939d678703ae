/*
 * Converts PaywallVideo to and from a JSON object with "id", "duration_s" and "video_url" keys.
 * The JSON key "duration_s" maps to the property duration. Nulls are skipped inline, and each key
 * seen clears one bit of mask0. If all three keys appear, the primary constructor is used.
 * Otherwise the reflectively found defaults constructor, cached after the first lookup, supplies
 * defaults for the missing ones.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class KotshiPaywallVideoJsonAdapter : NamedJsonAdapter<PaywallVideo>("KotshiJsonAdapter(PaywallVideo)") {

  /**
   * Index order defines the branch numbers below and the mask bits 1, 2 and 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "duration_s", "video_url")

  /**
   * Volatile, so a constructor stored by one thread is seen by others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var defaultConstructor: Constructor<PaywallVideo>? = null

  override fun fromJson(reader: JsonReader): PaywallVideo? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Unit>()
      return null
    }
    reader.beginObject()

    var id: Int? = null
    // Local name follows the JSON key; the value is passed to the duration property.
    var durationS: String? = null
    var videoUrl: String? = null
    // A cleared bit marks a property read from the JSON; set bits take their default values.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          when {
            reader.peek() == JsonReader.Token.NULL -> reader.skipValue()
            else -> id = reader.nextInt()
          }
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          when {
            reader.peek() == JsonReader.Token.NULL -> reader.skipValue()
            else -> durationS = reader.nextString()
          }
          // Even a JSON null clears the bit, so a present-but-null duration stays null instead of
          // taking the default.
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          when {
            reader.peek() == JsonReader.Token.NULL -> reader.skipValue()
            else -> videoUrl = reader.nextString()
          }
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Keys outside the three names are consumed with their values and ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 7 covers bits 1, 2 and 4. For example, {"id":3,"video_url":"v"} gives mask0 = -1 & ~1 & ~4 =
    // -6, not ~7 (-8), so duration takes its default.
    return if (mask0 == 7.inv()) {
      PaywallVideo(
          id = id,
          duration = durationS,
          videoUrl = videoUrl
      )
    } else {
      // Signature is the three property types, then the int mask, then DefaultConstructorMarker;
      // it must track PaywallVideo's constructor exactly.
      val localConstructor: Constructor<PaywallVideo> = this.defaultConstructor ?: PaywallVideo::class.java.getDeclaredConstructor(Integer::class.java, String::class.java, String::class.java, Integer.TYPE, DefaultConstructorMarker::class.java).also { this.defaultConstructor = it }
      localConstructor.newInstance(
          id,
          durationS,
          videoUrl,
          mask0,
          null
      )
    }
  }

  /**
   * Writes the property duration under the key "duration_s", the reverse of the mapping used in
   * fromJson.
   */
  override fun toJson(writer: JsonWriter, value_: PaywallVideo?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id")
    writer.value(value_.id)
    writer.name("duration_s")
    writer.value(value_.duration)
    writer.name("video_url")
    writer.value(value_.videoUrl)
    writer.endObject()
  }
}
