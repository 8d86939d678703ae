/*
 * Converts PlansData to and from a JSON object for Moshi, handling only the plans key and skipping
 * every other name, features included. fromJson uses one mask bit to track whether plans appeared.
 * It then builds the object through the primary constructor, or through a reflectively found
 * synthetic constructor cached in constructorRef when plans was missing.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlansDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlansData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("plans")

  private val nullableListOfPremiumItemPlanAdapter: JsonAdapter<List<PremiumItemPlan>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PremiumItemPlan::class.java),
      emptySet(), "plans")

  @Volatile
  private var constructorRef: Constructor<PlansData>? = null

  override fun fromJson(reader: JsonReader): PlansData {
    var plans: List<PremiumItemPlan>? = null
    // A cleared bit marks a property that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          plans = nullableListOfPremiumItemPlanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When plans is present, bit 0 is cleared and mask0 is 0xfffffffe. An empty object leaves -1,
    // so the synthetic constructor applies the null default.
    if (mask0 == 0xfffffffe.toInt()) {
      return PlansData(
          plans = plans
      )
    } else {
      // Missing properties fall back to their defaults through the synthetic constructor
      val localConstructor: Constructor<PlansData> = this.constructorRef ?:
          PlansData::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The mask's set bits mark the parameters that take their defaults, and the final null fills
      // the marker parameter.
      return localConstructor.newInstance(
          plans,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PlansData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("plans")
    nullableListOfPremiumItemPlanAdapter.toJson(writer, value_.plans)
    writer.endObject()
  }

  /**
   * 31 equals the length of GeneratedJsonAdapter(PlansData): 21 + 9 + 1 characters.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("PlansData").append(')') }
}
