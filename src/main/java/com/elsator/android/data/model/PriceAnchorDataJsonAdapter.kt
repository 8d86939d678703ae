/*
 * Maps the five snake_case keys of a JSON object onto PriceAnchorData and back through Moshi.
 * fromJson accepts keys in any order and ignores unknown ones. It marks each key it saw by
 * clearing a bit in mask0, and that mask decides between the plain constructor and the reflective
 * defaults constructor, which is looked up once and kept in constructorRef. toJson writes the five
 * names in declaration order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class PriceAnchorDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PriceAnchorData>() {
  @Volatile
  private var constructorRef: Constructor<PriceAnchorData>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("selected_price",
      "price_range", "pay_title", "learning_title", "subtitle")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "selectedPrice")

  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "priceRange")

  /**
   * A single String adapter is shared by all three string properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "payTitle")

  override fun toString(): String = "GeneratedJsonAdapter(${"PriceAnchorData"})"

  override fun fromJson(reader: JsonReader): PriceAnchorData {
    var selectedPrice: Int? = null
    var priceRange: List<Int>? = null
    var payTitle: String? = null
    var learningTitle: String? = null
    var subtitle: String? = null
    // Bits 0 to 4 follow the options order, and each read clears its bit, so all five keys present
    // gives 0xffffffe0. A duplicate key keeps its last value and leaves the mask unchanged.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // An index of -1 means the name is not in options; the name and its whole value are skipped
      // so the reader stays aligned on the next name.
      when (reader.selectName(options)) {
        0 -> {
          selectedPrice = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          priceRange = nullableListOfIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          payTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          learningTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          subtitle = nullableStringAdapter.fromJson(reader)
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
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PriceAnchorData(
        selectedPrice = selectedPrice,
        priceRange = priceRange,
        payTitle = payTitle,
        learningTitle = learningTitle,
        subtitle = subtitle
      )
    }
    // Reflectively invoke the synthetic defaults constructor (lazily looked up)
    @Suppress("UNCHECKED_CAST")
    var localConstructor = this.constructorRef
    if (localConstructor == null) {
      // The signature is the five property types, with Integer for the nullable Int, followed by
      // the primitive int mask and the marker. A mismatch would throw NoSuchMethodException on
      // first use.
      localConstructor = PriceAnchorData::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          List::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
      this.constructorRef = localConstructor
    }
    // Example: with only selected_price and subtitle read, mask0 is 0xffffffee. Bits 1 to 3 stay
    // set, so priceRange, payTitle and learningTitle take their null defaults.
    return localConstructor.newInstance(
      selectedPrice,
      priceRange,
      payTitle,
      learningTitle,
      subtitle,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: PriceAnchorData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("selected_price")
    nullableIntAdapter.toJson(writer, value_.selectedPrice)
    writer.name("price_range")
    nullableListOfIntAdapter.toJson(writer, value_.priceRange)
    writer.name("pay_title")
    nullableStringAdapter.toJson(writer, value_.payTitle)
    writer.name("learning_title")
    nullableStringAdapter.toJson(writer, value_.learningTitle)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.endObject()
  }
}
