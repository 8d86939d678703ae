/*
 * Converts NotificationCentreApiResponse to and from JSON with Moshi, passing each value to a
 * nested adapter looked up once from the Moshi instance. fromJson records which keys it saw in a
 * bitmask. When both keys appear, it calls the constructor directly. Otherwise it reflectively
 * calls the synthetic defaults constructor, so missing fields take their Kotlin defaults. toJson
 * writes both keys on every call.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class NotificationCentreApiResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationCentreApiResponse>() {
  /**
   * The order here fixes what selectName returns: 0 means items and 1 means has_more.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("items", "has_more")

  private val nullableListOfNotificationCentreAdapter: JsonAdapter<List<NotificationCentre>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NotificationCentre::class.java), emptySet(), "items")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hasMore")

  @Volatile
  private var constructorRef: Constructor<NotificationCentreApiResponse>? = null

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("NotificationCentreApiResponse").append(')') }


  override fun fromJson(reader: JsonReader): NotificationCentreApiResponse {
    var items: List<NotificationCentre>? = null
    var hasMore: Boolean? = false
    // All bits start set; reading items clears bit 0 and reading has_more clears bit 1. With both
    // keys, -1 and ~1 and ~2 gives -4. With only items the result is -2, which leaves bit 1 set,
    // so hasMore takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Both the name and the value of an unknown key are skipped, so extra fields don't fail
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          items = nullableListOfNotificationCentreAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // A JSON null for has_more throws, because the property is a non-null Boolean; items
          // accepts null.
          hasMore = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore", "has_more",
              reader)
          mask0 = mask0 and 2.inv()
        }
        else -> Unit
      }
    }
    reader.endObject()
    if (mask0 == -4) {
      // All parameters with defaults are set, invoke the constructor directly
      return NotificationCentreApiResponse(
          items = items,
          hasMore = hasMore!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
      val localConstructor: Constructor<NotificationCentreApiResponse> =
          this.constructorRef ?:
          NotificationCentreApiResponse::class.java.getDeclaredConstructor(List::class.java,
              Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The mask tells the constructor which arguments to replace with defaults, and the trailing
      // null fills the marker parameter.
      return localConstructor.newInstance(
          items,
          hasMore,
          mask0,
          null
      )
    }
  }


  override fun toJson(writer: JsonWriter, value_: NotificationCentreApiResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    nullableListOfNotificationCentreAdapter.toJson(writer, value_.items)
    writer.name("has_more")
    booleanAdapter.toJson(writer, value_.hasMore)
    writer.endObject()
  }
}
