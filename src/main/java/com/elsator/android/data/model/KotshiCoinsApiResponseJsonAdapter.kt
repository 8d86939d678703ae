/*
 * Converts a CoinsApiResponse to and from a JSON object whose single known key, premium_coins,
 * holds a list handled by a nested Moshi adapter. fromJson skips unknown keys and uses a one-bit
 * mask to tell whether premium_coins appeared. If it did not, the object is built through the
 * cached synthetic default-argument constructor so the declared default applies.
 */
package com.elsator.android.data.model

import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token
import java.lang.reflect.Constructor
import com.squareup.moshi.Types

class KotshiCoinsApiResponseJsonAdapter(
	moshi: Moshi
) : NamedJsonAdapter<CoinsApiResponse>("KotshiJsonAdapter(CoinsApiResponse)") {

	@Volatile
	private var defaultConstructor: Constructor<CoinsApiResponse>? = null

	private val premiumCoinsAdapter: JsonAdapter<List<PremiumCoin>> = moshi.adapter(Types.newParameterizedType(List::class.java, PremiumCoin::class.java), kotlin.collections.emptySet(), "premiumCoins")

	private val options: Options = Options.of("premium_coins")

	override fun toJson(writer: JsonWriter, value: CoinsApiResponse?) {
		if (value == null) {
			writer.nullValue(); return
		}
		writer.beginObject()
		writer.name("premium_coins")
		premiumCoinsAdapter.toJson(writer, value.premiumCoins)
		writer.endObject()
	}

	override fun fromJson(reader: JsonReader): CoinsApiResponse? {
		if (reader.peek() === Token.NULL) {
			return reader.nextNull()
		}
		var premiumCoins: List<PremiumCoin>? = null
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			val index = reader.selectName(options)
			if (index == -1) {
				reader.skipName()
				reader.skipValue()
				continue
			}
			when (index) {
				// The bit is cleared whatever the nested adapter returns, so an explicit null
				// keeps premiumCoins null instead of defaulting it.
				0 -> premiumCoinsAdapter.fromJson(reader).let{ premiumCoins = it; mask0 = mask0 and 0x1.inv()}
			}
		}
		reader.endObject()
		// Every property was present: use the primary constructor, otherwise let the synthetic defaults constructor fill in the rest
		return if (mask0 == 0x1.inv()) {
			CoinsApiResponse(
				premiumCoins = premiumCoins
			)
		} else {
			val constructor = defaultConstructor ?: CoinsApiResponse::class.java.getDeclaredConstructor(
				List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
			).also { defaultConstructor = it }
			// Here mask0 still has bit 0 set, which tells the synthetic constructor to use the
			// default for premiumCoins.
			constructor.newInstance(premiumCoins, mask0, null)
		}
	}
}
