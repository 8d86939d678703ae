/*
 * Converts FreeItem to and from a JSON object with the keys "type", "series" and "plan". Each
 * value may be null and is handled by its own adapter from Moshi, and unknown keys are skipped.
 * fromJson clears one mask bit per key it reads. When all three were read it calls the constructor
 * directly. Otherwise it passes the mask to the Kotlin default-argument constructor, which is
 * looked up by reflection once and cached, so that missing fields take their declared defaults.
 * toJson always writes all three keys.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FreeItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FreeItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "series", "plan")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val nullableSeriesAdapter: JsonAdapter<Series?> = moshi.adapter(Series::class.java,
      emptySet(), "series")

  private val nullablePremiumItemPlanAdapter: JsonAdapter<PremiumItemPlan?> =
      moshi.adapter(PremiumItemPlan::class.java, emptySet(), "plan")

  @Volatile
  private var constructorRef: Constructor<FreeItem>? = null

  /**
   * 30 is the exact length of "GeneratedJsonAdapter(FreeItem)": 21 + 8 + 1 characters.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("FreeItem").append(')')
  }

  override fun fromJson(reader: JsonReader): FreeItem {
    var type: String? = null
    var series: Series? = null
    var plan: PremiumItemPlan? = null
    // Bits 0, 1 and 2 stand for type, series and plan; a bit still set at the end means the key
    // was not seen.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          series = nullableSeriesAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          plan = nullablePremiumItemPlanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared, meaning all three keys were read. For
    // {"type":"x"} the mask ends at 0xfffffffe, so series and plan come from their defaults
    // through reflection.
    if (mask0 == 0xfffffff8.toInt()) {
      return FreeItem(
        type = type,
        series = series,
        plan = plan
      )
    } else {
      val localConstructor: Constructor<FreeItem> = this.constructorRef ?:
          FreeItem::class.java.getDeclaredConstructor(String::class.java, Series::class.java,
          PremiumItemPlan::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter that identifies the synthetic
      // default-argument constructor.
      return localConstructor.newInstance(
          type,
          series,
          plan,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: FreeItem?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("type")
      this.nullableStringAdapter.toJson(writer, value.type)
      writer.name("series")
      this.nullableSeriesAdapter.toJson(writer, value.series)
      writer.name("plan")
      this.nullablePremiumItemPlanAdapter.toJson(writer, value.plan)
      writer.endObject()
  }
}
