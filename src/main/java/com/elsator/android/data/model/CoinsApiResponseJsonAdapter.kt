/*
 * Reads and writes CoinsApiResponse objects as JSON with Moshi, mapping the single key
 * premium_coins to premiumCoins through a nested adapter for lists of PremiumCoin. fromJson
 * records in a bit mask whether the key was seen, then builds the object either directly or
 * through a default-argument constructor looked up by reflection and cached in constructorRef.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [CoinsApiResponse].
 */
class CoinsApiResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CoinsApiResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("premium_coins")

  private val nullableListOfPremiumCoinAdapter: JsonAdapter<List<PremiumCoin>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PremiumCoin::class.java), emptySet(),
      "premiumCoins")

  @Volatile
  private var constructorRef: Constructor<CoinsApiResponse>? = null

  override fun fromJson(reader: JsonReader): CoinsApiResponse {
    var premiumCoins: List<PremiumCoin>? = null
    // Starts with every bit set; bit 0 is cleared once premium_coins has been read, even when its
    // value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // premium_coins
        
        0 -> {
            premiumCoins = nullableListOfPremiumCoinAdapter.fromJson(reader)
            mask0 = mask0 and 1.inv()
        }
        
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equality holds only when bit 0 was cleared, meaning the key was present; otherwise the
    // reflective path passes mask0 with bit 0 set, so premiumCoins takes its declared default.
    if (mask0 == 1.inv()) {
      return CoinsApiResponse(
          premiumCoins = premiumCoins
      )
    }
    // Missing fields fall back to the defaults of the synthetic constructor.
    val localConstructor: Constructor<CoinsApiResponse> = this.constructorRef ?:
        CoinsApiResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        premiumCoins,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: CoinsApiResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("premium_coins")
    nullableListOfPremiumCoinAdapter.toJson(writer, value_.premiumCoins)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(CoinsApiResponse)") }
}
