/*
 * Converts PremiumCoin to and from a six-key JSON object. toJson writes all six keys in order.
 * fromJson accepts them in any order and clears one mask bit per key read. It uses the plain
 * constructor only when all six bits were cleared, and otherwise the cached reflected
 * default-arguments constructor.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

// Generated code from Kotshi. Do not modify!
class KotshiPremiumCoinJsonAdapter : NamedJsonAdapter<PremiumCoin>("KotshiJsonAdapter(PremiumCoin)") {

  /**
   * Filled on the first read that leaves a bit set, then reused so the reflective lookup happens
   * only once per adapter in the usual case.
   */
  @Volatile
  private var defaultConstructor: Constructor<PremiumCoin>? = null

  /**
   * The position in this list is the selectName result and the when branch, so "n_coins" is 3 and
   * owns bit 0x8.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", 
      "title", 
      "original_price", 
      "n_coins", 
      "discounted_price", 
      "is_popular")

  override fun toJson(writer: JsonWriter, value_: PremiumCoin?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
        .name("id")
     .value(value_.id)
        .name("title")
     .value(value_.title)
        .name("original_price")
     .value(value_.originalPrice)
        .name("n_coins")
     .value(value_.nCoins)
        .name("discounted_price")
     .value(value_.discountedPrice)
        .name("is_popular")
     .value(value_.isPopular)
        .endObject()
  }
  
  override fun fromJson(reader: JsonReader): PremiumCoin? {
    var value_1: PremiumCoin? = null
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<PremiumCoin>()
    }
    reader.beginObject()
    // A bit still set means the property was not read and keeps its default value
    var mask = -1
    var id: Int? = null
    var title: String? = null
    var originalPrice: Int? = null
    // This value and isPopular are primitive placeholders for the non-null Int and Boolean
    // parameters; they are ignored whenever their bits stay set.
    var nCoins: Int = 0
    var discountedPrice: Int? = null
    var isPopular: Boolean = false
    while(reader.hasNext()) {
      when(reader.selectName(options)) {
        0 ->  {
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            id = reader.nextInt()
          }
          // The bit is cleared even for a JSON null, so id, title and the two prices can be set to
          // null explicitly rather than falling back to defaults.
          mask = mask and 0x1.inv()
        }
        1 ->  {
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
          mask = mask and 0x2.inv()
        }
        2 ->  {
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            originalPrice = reader.nextInt()
          }
          mask = mask and 0x4.inv()
        }
        3 ->  {
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            nCoins = reader.nextInt()
            // Bit 0x8 is cleared only for a real number, so "n_coins": null leaves the property at
            // its default, just like an absent key.
            mask = mask and 0x8.inv()
          }
        }
        4 ->  {
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            discountedPrice = reader.nextInt()
          }
          mask = mask and 0x10.inv()
        }
        5 ->  {
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            isPopular = reader.nextBoolean()
            mask = mask and 0x20.inv()
          }
        }
        -1 ->  {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -64 is -1 with the low six bits cleared. For example, "is_popular": null leaves 0x20 set, so
    // the mask is -32 and the default-arguments constructor runs.
    if (mask == -64) {
      value_1 = PremiumCoin(
          id
            ,
          title
            ,
          originalPrice
            ,
          nCoins
            ,
          discountedPrice
            ,
          isPopular
          )
    } else {
      // Missing properties take their defaults through the synthetic default constructor
      val localConstructor = defaultConstructor ?: PremiumCoin::class.java.getDeclaredConstructor(
          Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Int::class.javaObjectType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java)
          .also { defaultConstructor = it }
      // The argument order matches the parameter types above. The mask picks which positions fall
      // back to defaults, and the null fills the marker slot.
      value_1 = localConstructor.newInstance(id, title, originalPrice, nCoins, discountedPrice, isPopular,
          mask, null)
    }
    
    return value_1
  }
}
