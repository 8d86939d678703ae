/*
 * Converts CouponTimer to and from a seven-key JSON object through Moshi's streaming reader and
 * writer. toJson writes every property in a fixed order. fromJson reads keys in any order into
 * locals and clears one mask bit per known key. If all seven bits are cleared, it calls the
 * constructor with named arguments; otherwise it passes the mask to a defaults constructor that is
 * looked up once by reflection and then kept.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

public class KotshiCouponTimerJsonAdapter internal constructor(
): NamedJsonAdapter<CouponTimer>("KotshiJsonAdapter(CouponTimer)") {
  /**
   * Each name's position is its branch number in fromJson and selects the mask bit it clears, from
   * 0x1 for "id" to 0x40 for "end_time".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "coupon_code", "countdown_timer", "premium_plan_id", "timer_title", "end_time")

  /**
   * Set by the first decode that has a missing key; a race between threads only repeats the
   * lookup.
   */
  @Volatile
  private var defaultConstructor: Constructor<CouponTimer>? = null

  override fun toJson(writer: JsonWriter, value_: CouponTimer?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id").value(value_.id)
    writer.name("title").value(value_.title)
    writer.name("coupon_code").value(value_.couponCode)
    writer.name("countdown_timer").value(value_.countdownTimer)
    writer.name("premium_plan_id").value(value_.premiumPlanId)
    writer.name("timer_title").value(value_.timerTitle)
    writer.name("end_time").value(value_.endTime)
    writer.endObject()
  }

  /**
   * Unknown keys are skipped, and when a key repeats, the value read last wins.
   */
  override fun fromJson(reader: JsonReader): CouponTimer? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    }
    reader.beginObject()
    var _id: Int? = null
    var _title: String? = null
    var _couponCode: String? = null
    var _countdownTimer: String? = null
    var _premiumPlanId: Int? = null
    var _timerTitle: String? = null
    var _endTime: String? = null

    var _mask: Int = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _id = reader.nextInt()
          }
          // The bit is cleared even when the value is null, so present-but-null keys pass null
          // instead of a default.
          _mask = _mask and 0x1.inv()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _title = reader.nextString()
          }
          _mask = _mask and 0x2.inv()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _couponCode = reader.nextString()
          }
          _mask = _mask and 0x4.inv()
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _countdownTimer = reader.nextString()
          }
          _mask = _mask and 0x8.inv()
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _premiumPlanId = reader.nextInt()
          }
          _mask = _mask and 0x10.inv()
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _timerTitle = reader.nextString()
          }
          _mask = _mask and 0x20.inv()
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _endTime = reader.nextString()
          }
          _mask = _mask and 0x40.inv()
        }
        -1 -> {
          // selectName leaves an unmatched name unconsumed, so both the name and its value are
          // skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Every property was set: call the constructor directly, otherwise let the defaults constructor fill the rest
    return if (_mask == -128) {
      // -128 is -1 with the seven low bits cleared. The named arguments mean the order here need
      // not match the declared parameter order.
      CouponTimer(_id, _title, couponCode = _couponCode, countdownTimer = _countdownTimer,
        timerTitle = _timerTitle, premiumPlanId = _premiumPlanId, endTime = _endTime)
    } else {
      // The types must match the declared parameter order, followed by the int mask and the
      // DefaultConstructorMarker. The arguments passed to newInstance below must follow that same
      // order.
      val constructor = this.defaultConstructor ?: CouponTimer::class.java.getDeclaredConstructor(
        Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
        Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType,
        DefaultConstructorMarker::class.java
      ).also { this.defaultConstructor = it }
      // For {"id":5,"end_time":"x"}, the mask goes -1, then -2, then -66; the five bits still set
      // make title, couponCode, countdownTimer, premiumPlanId and timerTitle take defaults.
      constructor.newInstance(_id, _title, _couponCode, _countdownTimer, _premiumPlanId, _timerTitle, _endTime,
        _mask, null)
    }
  }
}
