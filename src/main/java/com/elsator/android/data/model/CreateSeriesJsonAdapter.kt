/*
 * Converts CreateSeries to and from JSON with Moshi. fromJson walks the object's keys, hands each
 * known value to a shared Int or String adapter and records in a bitmask which properties
 * appeared. It then builds the object either through the primary constructor or through the
 * default-arguments constructor, which is looked up once and cached. toJson writes all seven keys
 * in a fixed order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateSeriesJsonAdapter(moshi: Moshi): JsonAdapter<CreateSeries>() {
	/**
	 * Key order here fixes the indices that selectName returns, and the when branches and mask
	 * bits rely on those indices.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
		"id",
		"title",
		"slug",
		"category_id",
		"creator_color",
		"gradient_color",
		"status")

	private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

	/**
	 * Cached reflective lookup; a race between threads only repeats the lookup and stores an
	 * equivalent constructor.
	 */
	@Volatile
	private var constructorRef: Constructor<CreateSeries>? = null

	override fun fromJson(reader: JsonReader): CreateSeries {
		// Each cleared bit marks a property that was present in the JSON.
		var mask0 = -1
		var id: Int? = null
		var title: String? = null
		var slug: String? = null
		var categoryId: Int? = null
		var creatorColor: String? = null
		var gradientColor: String? = null
		var status: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// Names not in options give -1 and their value is skipped, and a repeated key
			// overwrites the earlier value.
			when (reader.selectName(options)) {
				0 -> {
					id = nullableIntAdapter.fromJson(reader)
					// Property i clears bit i, so when only id and title are present the mask ends
					// as 0xfffffffc.
					mask0 = mask0 and 0xfffffffe.toInt()
				}
				1 -> {
					title = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffd.toInt()
				}
				2 -> {
					slug = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffb.toInt()
				}
				3 -> {
					categoryId = nullableIntAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffff7.toInt()
				}
				4 -> {
					creatorColor = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xffffffef.toInt()
				}
				5 -> {
					gradientColor = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xffffffdf.toInt()
				}
				6 -> {
					status = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xffffffbf.toInt()
				}
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// 0xffffff80 means bits 0 to 6 are all cleared, that is, all seven keys appeared.
		if (mask0 == 0xffffff80.toInt()) {
			// Every property was read, so the primary constructor is used directly.
			return CreateSeries(
				id = id,
				title = title,
				slug = slug,
				categoryId = categoryId,
				creatorColor = creatorColor,
				gradientColor = gradientColor,
				status = status
			)
		} else {
			// Missing properties take their defaults through the synthetic default-arguments constructor.
			val localConstructor: Constructor<CreateSeries> = this.constructorRef
				?: CreateSeries::class.java.getDeclaredConstructor(
					Int::class.javaObjectType,
					String::class.java,
					String::class.java,
					Int::class.javaObjectType,
					String::class.java,
					String::class.java,
					String::class.java,
					Int::class.javaPrimitiveType,
					Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
			// Set bits in mask0 tell the constructor which parameters take their defaults, and the
			// trailing null fills the DefaultConstructorMarker slot.
			return localConstructor.newInstance(
				id,
				title,
				slug,
				categoryId,
				creatorColor,
				gradientColor,
				status,
				mask0,
				null
			)
		}
	}

	/**
	 * A null value is rejected here rather than written as JSON null.
	 */
	override fun toJson(writer: JsonWriter, value_: CreateSeries?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// Null properties are either written or dropped according to the writer's serializeNulls
		// setting.
		writer.beginObject()
		writer.name("id")
		nullableIntAdapter.toJson(writer, value_.id)
		writer.name("title")
		nullableStringAdapter.toJson(writer, value_.title)
		writer.name("slug")
		nullableStringAdapter.toJson(writer, value_.slug)
		writer.name("category_id")
		nullableIntAdapter.toJson(writer, value_.categoryId)
		writer.name("creator_color")
		nullableStringAdapter.toJson(writer, value_.creatorColor)
		writer.name("gradient_color")
		nullableStringAdapter.toJson(writer, value_.gradientColor)
		writer.name("status")
		nullableStringAdapter.toJson(writer, value_.status)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(CreateSeries)"
}
