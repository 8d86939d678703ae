/*
 * Converts a FeedbackApiResponse to and from a JSON object with one "user" key, handing the nested
 * value to the User adapter obtained from Moshi. fromJson records in a bit mask which keys it met
 * and uses that mask to choose between the plain constructor and a cached reflective constructor
 * that fills in defaults for absent keys.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeedbackApiResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackApiResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user")

  private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(),
      "user")

  @Volatile
  private var constructorRef: Constructor<FeedbackApiResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(FeedbackApiResponse)"

  override fun fromJson(reader: JsonReader): FeedbackApiResponse {
    var user: User? = null
    // Every bit set means every parameter takes its default; reading a key clears its bit, so
    // {"user": null} clears bit 0 and yields an explicit null, while {} leaves -1.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          user = nullableUserAdapter.fromJson(reader)
          mask = mask and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bit 0 cleared, i.e. "user" was present, gives 0xfffffffe.
    if (mask == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return FeedbackApiResponse(
          user = user
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "DEPRECATION")
      val localConstructor: Constructor<FeedbackApiResponse> =
          this.constructorRef ?:
              FeedbackApiResponse::class.java.getDeclaredConstructor(User::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      return localConstructor.newInstance(
          user,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FeedbackApiResponse?) {
    if (value_ == null) {
      // A null value throws instead of writing JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user")
    nullableUserAdapter.toJson(writer, value_.user)
    writer.endObject()
  }
}
