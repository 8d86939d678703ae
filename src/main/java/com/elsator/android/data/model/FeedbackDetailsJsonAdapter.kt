/*
 * Reads and writes FeedbackDetails as a JSON object with "sub_title" and "rating", delegating each
 * value to nullable String and Float adapters from Moshi. fromJson skips unknown keys and clears
 * one mask bit per known key; when both keys arrived it calls the constructor directly, otherwise
 * it calls the defaults constructor so absent keys get their declared defaults.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeedbackDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackDetails>() {
  /**
   * selectName returns 0 and 1 in this order, so the list must stay aligned with the when branches
   * and their mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sub_title", "rating")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subTitle")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "rating")

  @Volatile
  private var constructorRef: Constructor<FeedbackDetails>? = null

  override fun toString(): String = "GeneratedJsonAdapter(FeedbackDetails)"

  override fun fromJson(reader: JsonReader): FeedbackDetails {
    var subTitle: String? = null
    var rating: Float? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          subTitle = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          rating = nullableFloatAdapter.fromJson(reader)
          mask = mask and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc has bits 0 and 1 cleared; for {"rating": 4.5} only bit 1 is cleared, mask is
    // 0xfffffffd, and the reflective path lets subTitle take its default.
    if (mask == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return FeedbackDetails(
          subTitle = subTitle,
          rating = rating
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "DEPRECATION")
      val localConstructor: Constructor<FeedbackDetails> =
          this.constructorRef ?:
              FeedbackDetails::class.java.getDeclaredConstructor(String::class.java, Float::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      return localConstructor.newInstance(
          subTitle,
          rating,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FeedbackDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sub_title")
    nullableStringAdapter.toJson(writer, value_.subTitle)
    writer.name("rating")
    nullableFloatAdapter.toJson(writer, value_.rating)
    writer.endObject()
  }
}
