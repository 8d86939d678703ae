/*
 * Converts a JSON object with eight snake_case keys into a CouponTimer and back. fromJson reads
 * the keys in any order into locals and records in mask0 which of the seven constructor values
 * appeared. If all seven are present it calls the plain constructor. Otherwise it calls a cached
 * reflective constructor, which gives the missing ones their declared defaults. In both paths
 * coupon_benefit is assigned to the built object afterwards, and toJson writes all eight keys in a
 * fixed order using the two shared nullable adapters.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
public class CouponTimerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CouponTimer>() {
  /**
   * selectName returns a key's position in this list, so this order must match branches 0 to 7 in
   * fromJson; a key not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "coupon_code",
      "countdown_timer", "premium_plan_id", "timer_title", "end_time", "coupon_benefit")

  /**
   * The boxed Int type lets a JSON null arrive as a Kotlin null for both id and premiumPlanId.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * Looked up on first use and then reused; threads racing on the first call may each look it up
   * and store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<CouponTimer>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("CouponTimer").append(')')
      }

  public override fun fromJson(reader: JsonReader): CouponTimer {
      var `id`: Int? = null
      var `title`: String? = null
      var `couponCode`: String? = null
      var `countdownTimer`: String? = null
      var `premiumPlanId`: Int? = null
      var `timerTitle`: String? = null
      var `endTime`: String? = null
      // couponBenefit is no constructor parameter: it is set on the built object and has no mask
      // bit.
      var `couponBenefit`: String? = null
      // Starts with every bit set; each constructor key clears its own bit, from bit 0 for id to
      // bit 6 for endTime, so a bit still set marks a value missing from the JSON.
      var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
        when (reader.selectName(options)) {
                  0 -> {
                      // id
                      `id` = nullableIntAdapter.fromJson(reader)
                      // The bit is cleared even when the value read is null, so an explicit null
                      // replaces the default. A repeated key overwrites the earlier value.
                      mask0 = mask0 and 0xfffffffe.toInt()
              }
                  1 -> {
                      // title
                      `title` = nullableStringAdapter.fromJson(reader)
                      mask0 = mask0 and 0xfffffffd.toInt()
                  }
                  2 -> {
                      // couponCode
                      `couponCode` = nullableStringAdapter.fromJson(reader)
                      mask0 = mask0 and 0xfffffffb.toInt()
                  }
                  3 -> {
                      // countdownTimer
                      `countdownTimer` = nullableStringAdapter.fromJson(reader)
                      mask0 = mask0 and 0xfffffff7.toInt()
                  }
                  4 -> {
                      // premiumPlanId
                      `premiumPlanId` = nullableIntAdapter.fromJson(reader)
                      mask0 = mask0 and 0xffffffef.toInt()
                  }
                  5 -> {
                      // timerTitle
                      `timerTitle` = nullableStringAdapter.fromJson(reader)
                      mask0 = mask0 and 0xffffffdf.toInt()
                  }
                  6 -> {
                      // endTime
                      `endTime` = nullableStringAdapter.fromJson(reader)
                      mask0 = mask0 and 0xffffffbf.toInt()
                  }
                  7 -> {
                      // couponBenefit
                      `couponBenefit` = nullableStringAdapter.fromJson(reader)
                  }
                  -1 -> {
                      // Unknown name, skip it.
                      reader.skipName()
                      // The name and its value must both be consumed so the next hasNext starts at
                      // a fresh entry.
                      reader.skipValue()
                  }
              }
          }
    reader.endObject()
    // Only when all seven constructor keys were seen are the low seven bits clear. Then every
    // value, null included, goes straight to the constructor.
    if (mask0 == 0xffffff80.toInt()) {
        return CouponTimer(
          `id` = `id`,
          `title` = `title`,
          `couponCode` = `couponCode`,
          `countdownTimer` = `countdownTimer`,
          `premiumPlanId` = `premiumPlanId`,
          `timerTitle` = `timerTitle`,
          `endTime` = `endTime`
        ).apply { this.couponBenefit = `couponBenefit` }
      }
      // Example: {"id":5,"title":"x"} leaves mask0 at 0xfffffffc with bits 2 to 6 set, so this
      // path runs and couponCode through endTime take their defaults.
      var constructorRef = constructorRef
      if (constructorRef == null) {
        // The seven property types plus an int mask and the marker type select the constructor
        // that honours the mask.
        constructorRef = CouponTimer::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructorRef
        }
      // Missing values are passed as null placeholders, and the constructor ignores any whose mask
      // bit is set.
      return constructorRef.newInstance(
        `id`, // id
        `title`, // title
        `couponCode`, // couponCode
        `countdownTimer`, // countdownTimer
        `premiumPlanId`, // premiumPlanId
        `timerTitle`, // timerTitle
        `endTime`, // endTime
        mask0, // mask0
        null // DefaultConstructorMarker
        ).apply { this.couponBenefit = `couponBenefit` }
      }

  public override fun toJson(writer: JsonWriter,
      value_: CouponTimer?) {
    // Only non-null values are accepted; wrap the adapter with nullSafe() to write null.
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("coupon_code")
    nullableStringAdapter.toJson(writer, value_.couponCode)
    writer.name("countdown_timer")
    nullableStringAdapter.toJson(writer, value_.countdownTimer)
    writer.name("premium_plan_id")
    nullableIntAdapter.toJson(writer, value_.premiumPlanId)
    writer.name("timer_title")
    nullableStringAdapter.toJson(writer, value_.timerTitle)
    writer.name("end_time")
    nullableStringAdapter.toJson(writer, value_.endTime)
    writer.name("coupon_benefit")
    nullableStringAdapter.toJson(writer, value_.couponBenefit)
    writer.endObject()
  }
}
