/*
 * Converts Coupon to and from a four-key JSON object through Moshi's streaming reader and writer.
 * fromJson clears one mask bit for each known key it sees. With all four bits cleared it calls the
 * constructor directly; otherwise a defaults constructor, cached after a reflective lookup, fills
 * in defaults for the absent keys.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

public class KotshiCouponJsonAdapter internal constructor(
): NamedJsonAdapter<Coupon>("KotshiJsonAdapter(Coupon)") {
  /**
   * The index returned by selectName picks the when branch, and that index's bit is 1 shl index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "code", "discount_percentage", "coupon_benefit")

  @Volatile
  private var defaultConstructor: Constructor<Coupon>? = null

  override fun toJson(writer: JsonWriter, value_: Coupon?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id").value(value_.id)
    writer.name("code").value(value_.code)
    writer.name("discount_percentage").value(value_.discountPercentage)
    writer.name("coupon_benefit").value(value_.discountBenefit)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Coupon? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    }
    reader.beginObject()
    var _id: Int? = null
    var _code: String? = null
    var _discountPercentage: Int? = null
    var _discountBenefit: String? = null

    // All bits start set. Each known key clears its bit whether the value is null or not, so an
    // explicit null reaches the constructor as null.
    var _mask: Int = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _id = reader.nextInt()
          }
          _mask = _mask and 0x1.inv()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _code = reader.nextString()
          }
          _mask = _mask and 0x2.inv()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _discountPercentage = reader.nextInt()
          }
          _mask = _mask and 0x4.inv()
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _discountBenefit = reader.nextString()
          }
          _mask = _mask and 0x8.inv()
        }
        -1 -> {
          // The name of an unmatched key is skipped first, because selectName leaves it
          // unconsumed.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Every property was set: call the constructor directly, otherwise let the defaults constructor fill the rest
    return if (_mask == -16) {
      // -16 is -1 with bits 0x1 to 0x8 cleared, meaning all four keys were present.
      Coupon(_id, _code, _discountPercentage, _discountBenefit)
    } else {
      val constructor = this.defaultConstructor ?: Coupon::class.java.getDeclaredConstructor(
        Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, String::class.java,
        Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
      ).also { this.defaultConstructor = it }
      // For {"code":"A"}, the mask ends at -3, with bits 0x1, 0x4 and 0x8 still set, so id,
      // discountPercentage and discountBenefit take their defaults.
      constructor.newInstance(_id, _code, _discountPercentage, _discountBenefit, _mask, null)
    }
  }
}
