/*
 * Converts a ChannelsApiResponse to and from a JSON object keyed title, description, cta,
 * select_count and items, handing the items list to a nested Moshi adapter. fromJson reads keys in
 * any order and records in a bitmask which ones it saw. That mask decides between the primary
 * constructor and the synthetic default-argument constructor.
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

class KotshiChannelsApiResponseJsonAdapter(
	moshi: Moshi
) : NamedJsonAdapter<ChannelsApiResponse>("KotshiJsonAdapter(ChannelsApiResponse)") {

	@Volatile
	private var defaultConstructor: Constructor<ChannelsApiResponse>? = null

	private val itemsAdapter: JsonAdapter<List<Channel>> = moshi.adapter(Types.newParameterizedType(List::class.java, Channel::class.java), kotlin.collections.emptySet(), "items")

	/**
	 * Positions here are the indices selectName returns, which the when branches in fromJson
	 * match.
	 */
	private val options: Options = Options.of("title", "description", "cta", "select_count", "items")

	override fun toJson(writer: JsonWriter, value: ChannelsApiResponse?) {
		if (value == null) {
			writer.nullValue(); return
		}
		writer.beginObject()
		writer.name("title")
		writer.value(value.title)
		writer.name("description")
		writer.value(value.description)
		writer.name("cta")
		writer.value(value.cta)
		writer.name("select_count")
		writer.value(value.selectCount)
		writer.name("items")
		itemsAdapter.toJson(writer, value.items)
		writer.endObject()
	}

	override fun fromJson(reader: JsonReader): ChannelsApiResponse? {
		if (reader.peek() === Token.NULL) {
			return reader.nextNull()
		}
		var title: String? = null
		var description: String? = null
		var cta: String? = null
		var selectCount: kotlin.Int = 0
		var items: List<Channel>? = null
		// Starts with all bits set, and each key read clears its bit, so a bit still set means
		// that property should take its declared default. Example: only title and items gives -1
		// and not 0x11, which differs from 0x1f.inv(), so description, cta and selectCount are
		// defaulted.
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
				// A JSON null leaves title null but still clears its bit, so the constructor
				// receives null rather than the default.
				0 -> { if (reader.peek() === Token.NULL) reader.skipValue() else title = reader.nextString(); mask0 = mask0 and 0x1.inv() }
				1 -> { if (reader.peek() === Token.NULL) reader.skipValue() else description = reader.nextString(); mask0 = mask0 and 0x2.inv() }
				2 -> { if (reader.peek() === Token.NULL) reader.skipValue() else cta = reader.nextString(); mask0 = mask0 and 0x4.inv() }
				// Unlike the string keys, this bit is cleared only when a number is actually read,
				// so a null select_count falls back to the default.
				3 -> if (reader.peek() === Token.NULL) reader.skipValue() else selectCount = reader.nextInt().also{ mask0 = mask0 and 0x8.inv() }
				4 -> itemsAdapter.fromJson(reader).let{ items = it; mask0 = mask0 and 0x10.inv()}
			}
		}
		reader.endObject()
		// Every property was present: use the primary constructor, otherwise let the synthetic defaults constructor fill in the rest
		return if (mask0 == 0x1f.inv()) {
			ChannelsApiResponse(
				title = title,
				description = description,
				cta = cta,
				selectCount = selectCount,
				items = items
			)
		} else {
			val constructor = defaultConstructor ?: ChannelsApiResponse::class.java.getDeclaredConstructor(
				String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
				List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
			).also { defaultConstructor = it }
			// Arguments follow the lookup order: the five values, mask0 marking which to default,
			// and null for the marker parameter.
			constructor.newInstance(title, description, cta, selectCount, items, mask0, null)
		}
	}
}
