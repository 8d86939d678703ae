/*
 * Converts CreateOrderRequestBody objects to and from JSON objects with eight snake_case keys,
 * each holding a nullable value. toJson writes every property under its key. fromJson records each
 * consumed key as a cleared bit in mask. When all eight keys were present it calls the constructor
 * directly; otherwise it calls the Kotlin default-argument constructor through reflection, which
 * is cached in defaultConstructor.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token
import java.io.IOException
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

// JsonAdapter for {@link CreateOrderRequestBody}
class KotshiCreateOrderRequestBodyJsonAdapter : NamedJsonAdapter<CreateOrderRequestBody>("KotshiJsonAdapter(CreateOrderRequestBody)") {

  /**
   * A name's index in this list is both the branch number returned by selectName and the bit
   * cleared in mask.
   */
  private val options: Options = Options.of("premium_plan_id", "deal_price", "coupon_code",
      "premium_item_id", "phonepe_version_code", "plan_update", "trial_price", "order_source")

  @Volatile
  private var defaultConstructor: Constructor<CreateOrderRequestBody>? = null

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: CreateOrderRequestBody?) {
    val value = value_ ?: run { writer.nullValue(); return }
    writer.beginObject()
    // The key premium_plan_id carries premiumItemId, and premium_item_id carries premiumCoinId.
    // fromJson uses the same pairing, so a body round-trips unchanged.
    writer.name("premium_plan_id").value(value.premiumItemId)
    writer.name("deal_price").value(value.dealPrice)
    writer.name("coupon_code").value(value.couponCode)
    writer.name("premium_item_id").value(value.premiumCoinId)
    // A null property is passed to the writer, which handles it as a JSON null according to its
    // null-serialization setting.
    writer.name("phonepe_version_code").value(value.phonepeVersionCode)
    writer.name("plan_update").value(value.planUpdate)
    writer.name("trial_price").value(value.trialPrice)
    writer.name("order_source").value(value.orderSource)
    writer.endObject()
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): CreateOrderRequestBody? {
    if (reader.peek() === Token.NULL) {
      reader.nextNull<Any>()
      return null
    }
    reader.beginObject()
    // A cleared bit marks a property that was read; set bits fall back to the constructor defaults
    var mask = 0xffff_ffff.toInt()
    var premiumItemId: Int? = null
    var dealPrice: Int? = null
    var couponCode: String? = null
    var premiumCoinId: Int? = null
    var phonepeVersionCode: Long? = null
    var planUpdate: Boolean? = null
    var trialPrice: Int? = null
    var orderSource: String? = null
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            premiumItemId = reader.nextInt()
          }
          // Every property is nullable, so the bit is cleared even for a JSON null. That null is
          // then passed on and does not fall back to a default.
          mask = mask and 0xffff_fffe.toInt()
        }
        1 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            dealPrice = reader.nextInt()
          }
          mask = mask and 0xffff_fffd.toInt()
        }
        2 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            couponCode = reader.nextString()
          }
          mask = mask and 0xffff_fffb.toInt()
        }
        3 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            premiumCoinId = reader.nextInt()
          }
          mask = mask and 0xffff_fff7.toInt()
        }
        4 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            // This value is read as a 64-bit number, and a number outside the long range makes
            // nextLong throw.
            phonepeVersionCode = reader.nextLong()
          }
          mask = mask and 0xffff_ffef.toInt()
        }
        5 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            planUpdate = reader.nextBoolean()
          }
          mask = mask and 0xffff_ffdf.toInt()
        }
        6 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            trialPrice = reader.nextInt()
          }
          mask = mask and 0xffff_ffbf.toInt()
        }
        7 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            orderSource = reader.nextString()
          }
          mask = mask and 0xffff_ff7f.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        else -> {}
      }
    }
    reader.endObject()
    val result: CreateOrderRequestBody
    // 0xffff_ff00 has bits 0 through 7 cleared, one for each key. If only "coupon_code" (bit 2) is
    // absent, mask is 0xffff_ff04, and the reflective constructor applies couponCode's default.
    if (mask == 0xffff_ff00.toInt()) {
      result = CreateOrderRequestBody(premiumItemId, dealPrice, couponCode, premiumCoinId, phonepeVersionCode, planUpdate, trialPrice, orderSource)
    } else {
      var localConstructor : Constructor<CreateOrderRequestBody>? = defaultConstructor
      if (localConstructor == null) {
        // The lookup signature uses boxed types for the eight nullable parameters, followed by the
        // int mask and the DefaultConstructorMarker. It throws if these types stop matching the
        // declared constructor.
        localConstructor = CreateOrderRequestBody::class.java.getDeclaredConstructor(
            java.lang.Integer::class.java,
            java.lang.Integer::class.java,
            java.lang.String::class.java,
            java.lang.Integer::class.java,
            java.lang.Long::class.java,
            java.lang.Boolean::class.java,
            java.lang.Integer::class.java,
            java.lang.String::class.java,
            java.lang.Integer.TYPE,
            DefaultConstructorMarker::class.java
        )
        defaultConstructor = localConstructor
      }
      result = localConstructor.newInstance(premiumItemId, dealPrice, couponCode, premiumCoinId, phonepeVersionCode, planUpdate, trialPrice, orderSource, mask, null)
    }
    return result
  }
}
