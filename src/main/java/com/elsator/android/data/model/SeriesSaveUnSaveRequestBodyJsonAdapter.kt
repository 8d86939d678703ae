/*
 * Converts SeriesSaveUnSaveRequestBody to and from a JSON object with the nullable keys series_id
 * and action. fromJson reads the keys in any order and skips unknown ones. It records the keys it
 * saw in a bit mask, then calls the plain constructor or, when a key was absent, a cached
 * reflected Kotlin default-argument constructor. toJson always writes both keys, nulls included.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class SeriesSaveUnSaveRequestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SeriesSaveUnSaveRequestBody>() {
  /**
   * Key order here fixes the indexes that selectName returns: 0 is series_id and 1 is action.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("series_id", "action")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "seriesId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "action")

  /**
   * Looked up on the first object that lacks a key, then reused; two threads may both look it up,
   * and either result is kept.
   */
  @Volatile
  private var constructorRef: Constructor<SeriesSaveUnSaveRequestBody>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("SeriesSaveUnSaveRequestBody").append(')') }

  override fun fromJson(reader: JsonReader): SeriesSaveUnSaveRequestBody {
    var seriesId: Int? = null
    var action: String? = null
    // All bits start set and each key read clears its bit, so a set bit later means that parameter
    // takes its default; a key sent as null still clears its bit.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      -1 -> {
        reader.skipName()
        reader.skipValue()
      }
      0 -> {
        seriesId = nullableIntAdapter.fromJson(reader)
        mask = mask and 0x01.inv()
      }
      1 -> {
        action = nullableStringAdapter.fromJson(reader)
        mask = mask and 0x02.inv()
      }
      }
    }
    reader.endObject()
    // Both low bits cleared means both keys were present. Example: sending only action gives -1
    // with bit 1 cleared, 0xfffffffd, so bit 0 stays set and the else branch runs with seriesId
    // defaulted.
    if (mask == 0xfffffffc.toInt()) {

      return SeriesSaveUnSaveRequestBody(
        seriesId = seriesId,
        action = action
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor =
          this.constructorRef ?: SeriesSaveUnSaveRequestBody::class.java.getDeclaredConstructor(
              Int::class.javaObjectType,
              String::class.java,
              Int::class.javaPrimitiveType,
              JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }

      return localConstructor.newInstance(
          seriesId,
          action,
          mask,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: SeriesSaveUnSaveRequestBody?) {
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("series_id")
    nullableIntAdapter.toJson(writer, value_.seriesId)
    writer.name("action")
    nullableStringAdapter.toJson(writer, value_.action)
    writer.endObject()
  }
}
