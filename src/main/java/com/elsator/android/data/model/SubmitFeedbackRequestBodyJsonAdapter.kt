/*
 * Converts SubmitFeedbackRequestBody to and from JSON with Moshi. fromJson reads each name and
 * maps it through the option table to one of six branches. Each branch decodes the value with an
 * adapter shared by the fields of that type and clears one mask bit per property seen. A fully
 * populated object goes to the primary constructor; otherwise the mask tells the reflected
 * defaults constructor which parameters to default. toJson writes all six names in table order.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SubmitFeedbackRequestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubmitFeedbackRequestBody>() {
  /**
   * Each name's position here is its branch number in fromJson, and each name is the JSON spelling
   * rather than the Kotlin property name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("series_id", "item_type",
      "feedback_type", "text", "rating", "selected_options")

  /**
   * Shared by itemId and rating, which are both boxed Ints, so a JSON null is accepted.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "itemId")

  /**
   * Shared by itemType, feedbackType and text.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "itemType")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "options")

  @Volatile
  private var constructorRef: Constructor<SubmitFeedbackRequestBody>? = null

  public override fun fromJson(reader: JsonReader): SubmitFeedbackRequestBody {
    // A cleared bit marks a property that was present in the JSON
    var mask0 = -1
    var itemId: Int? = null
    var itemType: String? = null
    var feedbackType: String? = null
    var text: String? = null
    var rating: Int? = null
    // This local shadows the options field, which is why selectName below refers to this.options
    // explicitly.
    var options: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          itemId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          itemType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          feedbackType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          text = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          rating = nullableIntAdapter.fromJson(reader)
          // Bits 0 to 5 follow the field order: 1, 2, 4, 8, 0x10 and 0x20.
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          options = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
      }
    }
    reader.endObject()
    // Every property was present: call the primary constructor directly
    if (mask0 == -64) {
      return SubmitFeedbackRequestBody(
          itemId = itemId,
          itemType = itemType,
          feedbackType = feedbackType,
          text = text,
          rating = rating,
          options = options
      )
    }
    // Otherwise the synthetic defaults constructor fills in the missing properties
    val localConstructor: Constructor<SubmitFeedbackRequestBody> = this.constructorRef
        ?: SubmitFeedbackRequestBody::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Example: if only text and rating are present, mask0 is -1 with 8 and 0x10 cleared, which is
    // -25. The bits still set make itemId, itemType, feedbackType and options take their defaults.
    return localConstructor.newInstance(itemId, itemType, feedbackType, text, rating, options,
        mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: SubmitFeedbackRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("series_id")
    nullableIntAdapter.toJson(writer, value_.itemId)
    writer.name("item_type")
    nullableStringAdapter.toJson(writer, value_.itemType)
    writer.name("feedback_type")
    nullableStringAdapter.toJson(writer, value_.feedbackType)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("rating")
    nullableIntAdapter.toJson(writer, value_.rating)
    writer.name("selected_options")
    nullableListOfStringAdapter.toJson(writer, value_.options)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(SubmitFeedbackRequestBody)"
}
