/*
 * Converts PremiumCoin to and from JSON. Because every property has a default, fromJson records
 * which keys it saw in a bit mask. When all six keys appear, it calls the primary constructor
 * directly. Otherwise it calls Kotlin's default-argument constructor through reflection, passing
 * the mask so that unseen properties take their declared defaults. That constructor is looked up
 * on first need and cached. toJson always writes every key.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PremiumCoinJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PremiumCoin>() {
  @Volatile
  private var constructorRef: Constructor<PremiumCoin>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "original_price",
      "n_coins", "discounted_price", "is_popular")

  /**
   * javaObjectType asks for boxed Integer so null can be represented, unlike the primitive adapter
   * used for nCoins.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "nCoins")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isPopular")

  override fun fromJson(reader: JsonReader): PremiumCoin {
    var id: Int? = null
    var title: String? = null
    var originalPrice: Int? = null
    var nCoins: Int = 0
    var discountedPrice: Int? = null
    var isPopular: Boolean = false
    // A cleared bit marks a property read from JSON; set bits take the constructor's default
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          // Bits 0 through 5 stand for id, title, original_price, n_coins, discounted_price and
          // is_popular in that order. An explicit JSON null still clears the bit, so the property
          // becomes null rather than its default.
          mask = mask and 1.inv()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          originalPrice = nullableIntAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
        3 -> {
          // n_coins and is_popular may be absent, which leaves the default, but an explicit null
          // for either throws.
          nCoins = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nCoins", "n_coins", reader)
          mask = mask and 8.inv()
        }
        4 -> {
          discountedPrice = nullableIntAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          isPopular = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPopular",
              "is_popular", reader)
          mask = mask and 0x20.inv()
        }
      }
    }
    reader.endObject()
    // -64 is -1 with its low six bits cleared, meaning every key was seen. For example, JSON with
    // only id and n_coins leaves -1 & ~1 & ~8 = -10, so the other four take defaults.
    if (mask == -64) {
      // Every property was present, so the primary constructor can be called directly
      return PremiumCoin(
          id = id,
          title = title,
          originalPrice = originalPrice,
          nCoins = nCoins,
          discountedPrice = discountedPrice,
          isPopular = isPopular
      )
    }
    // The parameter list is the six property types plus the int mask and
    // Util.DEFAULT_CONSTRUCTOR_MARKER, which matches the synthetic constructor Kotlin emits for
    // default arguments.
    val localConstructor: Constructor<PremiumCoin> = this.constructorRef
        ?: PremiumCoin::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            String::class.java,
            Int::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Int::class.javaObjectType,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // For each set bit in the mask, the constructor ignores the passed value and uses the default;
    // null fills the marker slot.
    return localConstructor.newInstance(
        id,
        title,
        originalPrice,
        nCoins,
        discountedPrice,
        isPopular,
        mask,
        null
    )
  }

  /**
   * Writes all six keys in options order, including those whose value is null or the default.
   */
  override fun toJson(writer: JsonWriter, value_: PremiumCoin?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("original_price")
    nullableIntAdapter.toJson(writer, value_.originalPrice)
    writer.name("n_coins")
    intAdapter.toJson(writer, value_.nCoins)
    writer.name("discounted_price")
    nullableIntAdapter.toJson(writer, value_.discountedPrice)
    writer.name("is_popular")
    booleanAdapter.toJson(writer, value_.isPopular)
    writer.endObject()
  }

  /**
   * Produces "GeneratedJsonAdapter(PremiumCoin)".
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("PremiumCoin").append(')')
    }
}
