/*
 * Converts Testimonial objects to and from JSON with Moshi. It uses one nullable String adapter
 * for the four text fields and a boxed Double adapter for rating. fromJson clears one bit per key
 * it reads. When all five keys appear it calls the plain constructor. Otherwise it uses a
 * reflectively found defaults constructor, cached in constructorRef, so missing keys take their
 * null defaults. toJson writes all five keys in declaration order.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class TestimonialJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Testimonial>() {
  /**
   * selectName returns the position in this list, so the when branches must follow it: name 0,
   * location 1, rating 2, review 3, avatar 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "location", "rating",
      "review", "avatar")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * The boxed Double type lets a JSON null for rating be read and written as null, where a
   * primitive double adapter would fail.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "rating")

  /**
   * Filled by the first fromJson call that lacks a key. Concurrent first calls may each look the
   * constructor up.
   */
  @Volatile
  private var constructorRef: Constructor<Testimonial>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Testimonial").append(')')
  }

  /**
   * mask0 starts with every bit set. Key i clears bit i, and unknown keys leave it unchanged.
   */
  override fun fromJson(reader: JsonReader): Testimonial {
    var name: String? = null
    var location: String? = null
    var rating: Double? = null
    var review: String? = null
    var avatar: String? = null
    // Each bit cleared marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          location = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // The rating bit, 0x4, is cleared even when the value read is null.
          rating = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          review = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          avatar = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: if only name and rating are present, mask0 is 0xfffffffa. Bits 1, 3 and 4 stay set,
    // so the else branch gives location, review and avatar their null defaults.
    if (mask0 == 0xffffffe0.toInt()) {
      return Testimonial(
          name = name,
          location = location,
          rating = rating,
          review = review,
          avatar = avatar
      )
    } else {
      // Some properties were missing: use the synthetic defaults constructor.
      val localConstructor: Constructor<Testimonial> = this.constructorRef
          ?: Testimonial::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Double::class.javaObjectType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Arguments follow the constructor's parameter order, then mask0, then null for the marker
      // parameter.
      return localConstructor.newInstance(
          name,
          location,
          rating,
          review,
          avatar,
          mask0,
          null
      )
    }
  }

  /**
   * Keys are written in declaration order. Null fields are emitted or dropped according to the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Testimonial?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("location")
    nullableStringAdapter.toJson(writer, value_.location)
    writer.name("rating")
    nullableDoubleAdapter.toJson(writer, value_.rating)
    writer.name("review")
    nullableStringAdapter.toJson(writer, value_.review)
    writer.name("avatar")
    nullableStringAdapter.toJson(writer, value_.avatar)
    writer.endObject()
  }
}
