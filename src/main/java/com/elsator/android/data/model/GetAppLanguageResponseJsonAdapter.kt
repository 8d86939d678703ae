/*
 * Converts GetAppLanguageResponse to and from a JSON object whose single key "languages" holds a
 * list of LanguageNew. The list is read and written by an adapter that Moshi builds for the
 * parameterized List type. fromJson sets one mask bit to record whether the key appeared. If it
 * did, the constructor is called directly; otherwise a default-argument constructor found by
 * reflection and cached in constructorRef supplies the empty-list default. toJson writes the list
 * back under the same key.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetAppLanguageResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetAppLanguageResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("languages")

  /**
   * Built from a parameterized List<LanguageNew> type, so Moshi converts each element with the
   * adapter it resolves for LanguageNew.
   */
  private val listOfLanguageNewAdapter: JsonAdapter<List<LanguageNew>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LanguageNew::class.java), emptySet(),
      "languages")

  @Volatile
  private var constructorRef: Constructor<GetAppLanguageResponse>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("GetAppLanguageResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): GetAppLanguageResponse {
    var languages: List<LanguageNew>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit "languages": null throws here instead of becoming an empty list; only a
          // missing key gets the default.
          languages = listOfLanguageNewAdapter.fromJson(reader) ?: throw Util.unexpectedNull("languages",
              "languages", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With the key present the mask is 0xfffffffe and the list goes straight to the constructor.
    // For {} the mask stays -1 and the reflective constructor substitutes emptyList().
    if (mask0 == 0xfffffffe.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return GetAppLanguageResponse(
        languages = languages as kotlin.collections.List<LanguageNew>
      )
    } else {
      val localConstructor: Constructor<GetAppLanguageResponse> = this.constructorRef ?:
          GetAppLanguageResponse::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          languages,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: GetAppLanguageResponse?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("languages")
      this.listOfLanguageNewAdapter.toJson(writer, value.languages)
      writer.endObject()
  }
}
