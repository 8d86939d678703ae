/*
 * Converts ShareRequestBody to and from JSON with the keys item_id and item_type, both nullable.
 * fromJson skips unknown keys and clears one mask bit per key it reads. With both keys seen it
 * calls the constructor directly; otherwise a cached reflected Kotlin default-argument constructor
 * fills in the absent ones. toJson writes both keys every time.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class ShareRequestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ShareRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("item_id", "item_type")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "itemId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "itemType")

  @Volatile
  private var constructorRef: Constructor<ShareRequestBody>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ShareRequestBody").append(')') }

  override fun fromJson(reader: JsonReader): ShareRequestBody {
    var itemId: Int? = null
    var itemType: String? = null
    // An explicit JSON null still clears the bit, so a key sent as null and a missing key both end
    // as null here.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      -1 -> {
        reader.skipName()
        reader.skipValue()
      }
      0 -> {
        itemId = nullableIntAdapter.fromJson(reader)
        mask = mask and 0x01.inv()
      }
      1 -> {
        itemType = nullableStringAdapter.fromJson(reader)
        mask = mask and 0x02.inv()
      }
      }
    }
    reader.endObject()
    // Example: an object with only item_id clears bit 0 only, giving 0xfffffffe, which differs
    // from 0xfffffffc, so itemType is left to its default.
    if (mask == 0xfffffffc.toInt()) {

      return ShareRequestBody(
        itemId = itemId,
        itemType = itemType
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor =
          this.constructorRef ?: ShareRequestBody::class.java.getDeclaredConstructor(
              Int::class.javaObjectType,
              String::class.java,
              Int::class.javaPrimitiveType,
              JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }

      return localConstructor.newInstance(
          itemId,
          itemType,
          mask,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ShareRequestBody?) {
    // A null value must be handled by a nullSafe wrapper, because this adapter writes only whole
    // objects.
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("item_id")
    nullableIntAdapter.toJson(writer, value_.itemId)
    writer.name("item_type")
    nullableStringAdapter.toJson(writer, value_.itemType)
    writer.endObject()
  }
}
