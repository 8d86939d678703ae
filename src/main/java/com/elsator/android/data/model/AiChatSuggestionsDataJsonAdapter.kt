/*
 * Converts AiChatSuggestionsData to and from a JSON object with four keys, any of which may be
 * null. Reading records in a bitmask which keys appeared, then builds the object with the plain
 * constructor or, if any key was missing, with the Kotlin defaults constructor, which is found
 * once by reflection and cached. Writing always emits all four keys in a fixed order.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AiChatSuggestionsDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AiChatSuggestionsData>() {
	/**
	 * Positions in this list are the indexes that selectName returns, so they must keep the same
	 * order as the branches in fromJson. The last name is read into and written from userName.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
	      "suggested_prompts", "status", "ai_context", "15518165e04f4a3bbccb2c43c9c36a4d")

	private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
	      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "prompts")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")

	private val nullableAiChatContextAdapter: JsonAdapter<AiChatContext?> =
	      moshi.adapter(AiChatContext::class.java, emptySet(), "aiContext")

	@Volatile
	private var constructorRef: Constructor<AiChatSuggestionsData>? = null

	override fun toString(): String = "GeneratedJsonAdapter(AiChatSuggestionsData)"

	override fun fromJson(reader: JsonReader): AiChatSuggestionsData {
		var prompts: List<String>? = null
		var status: String? = null
		var aiContext: AiChatContext? = null
		var userName: String? = null
		// All bits start set. Each key that is found clears its own bit even when its value is
		// JSON null, so a null that is present overrides the class default.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					prompts = nullableListOfStringAdapter.fromJson(reader)
					mask0 = mask0 and (0x1).inv()
				}
				1 -> {
					status = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and (0x2).inv()
				}
				2 -> {
					aiContext = nullableAiChatContextAdapter.fromJson(reader)
					mask0 = mask0 and (0x4).inv()
				}
				3 -> {
					userName = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and (0x8).inv()
				}
				-1 -> {
					// Keys missing from options are skipped along with their values, so extra
					// fields never fail the parse.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return if (mask0 == 0xfffffff0.toInt()) {
			AiChatSuggestionsData(
			      prompts = prompts,
			      status = status,
			      aiContext = aiContext,
			      userName = userName
			  )
		} else {
			// Set bits in mask0 tell the defaults constructor which parameters to take from the
			// class defaults. For example, JSON holding only status gives 0xfffffffd, so prompts,
			// aiContext and userName get their defaults. The trailing null fills the marker
			// parameter.
			val localConstructor: Constructor<AiChatSuggestionsData> = this.constructorRef ?:
			      AiChatSuggestionsData::class.java.getDeclaredConstructor(
			      List::class.java,
			      String::class.java,
			      AiChatContext::class.java,
			      String::class.java,
			      Int::class.javaPrimitiveType,
			      Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
			localConstructor.newInstance(
			      prompts,
			      status,
			      aiContext,
			      userName,
			      mask0,
			      null
			  )
		}
	}

	override fun toJson(writer: JsonWriter, value_: AiChatSuggestionsData?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("suggested_prompts")
		nullableListOfStringAdapter.toJson(writer, value_.prompts)
		writer.name("status")
		nullableStringAdapter.toJson(writer, value_.status)
		writer.name("ai_context")
		nullableAiChatContextAdapter.toJson(writer, value_.aiContext)
		writer.name("15518165e04f4a3bbccb2c43c9c36a4d")
		nullableStringAdapter.toJson(writer, value_.userName)
		writer.endObject()
	}
}
