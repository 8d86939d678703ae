/*
 * Reads and writes PremiumQnA as a JSON object with "question" and "answer" keys. fromJson records
 * in a bit mask which keys appeared. When both did, it calls the two-argument constructor;
 * otherwise it calls a defaults constructor found by reflection and cached in constructorRef.
 * toJson writes both names in a fixed order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class PremiumQnAJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PremiumQnA>() {
  /**
   * selectName returns the index of the matched name in this list, so this order must match the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("question",
      "answer")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "question")

  /**
   * Volatile so that a constructor stored by one thread is visible to other threads; until then,
   * each caller may do its own lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PremiumQnA>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"PremiumQnA"})"

  override fun fromJson(reader: JsonReader): PremiumQnA {
    var question: String? = null
    var answer: String? = null
    // Starts with every bit set. Reading question clears bit 0 and reading answer clears bit 1, so
    // reading both gives 0xfffffffc. A key sent as explicit null still clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          question = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          answer = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PremiumQnA(question, answer)
    }
    // Reflectively invoke the synthetic defaults constructor (lazily looked up)
    var localConstructor = this.constructorRef
    if (localConstructor == null) {
      localConstructor = PremiumQnA::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
      this.constructorRef = localConstructor
    }
    // Example: if only question was read, the mask is 0xfffffffe, and the set bit 1 tells the
    // constructor to use the default for answer.
    return localConstructor.newInstance(
      question,
      answer,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: PremiumQnA?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("question")
    nullableStringAdapter.toJson(writer, value_.question)
    writer.name("answer")
    nullableStringAdapter.toJson(writer, value_.answer)
    writer.endObject()
  }
}
