/*
 * Converts BulkDeleteRequest to and from a JSON object whose only key, contentunit_ids, holds the
 * ids list. fromJson uses one mask bit to track whether that key appeared. If it did, fromJson
 * calls the constructor directly; otherwise it reflects the Kotlin defaults constructor, cached in
 * constructorRef, and passes the mask so that ids gets its declared default. toJson writes the key
 * and the list through the same List<Int> adapter.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class BulkDeleteRequestJsonAdapter(moshi: Moshi) :
  JsonAdapter<BulkDeleteRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("contentunit_ids")

  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "ids")

  @Volatile
  private var constructorRef: Constructor<BulkDeleteRequest>? = null

  override fun fromJson(reader: JsonReader): BulkDeleteRequest {
    var ids: List<Int>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The key may be absent, but it may not be null: an explicit JSON null for
          // contentunit_ids throws instead of using the default.
          ids = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids",
              "contentunit_ids", reader)
          mask0 = mask0 and (1.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe is -1 with only bit 0 cleared, so this condition holds exactly when
    // contentunit_ids was read.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BulkDeleteRequest(
          ids!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<BulkDeleteRequest> = this.constructorRef ?:
          BulkDeleteRequest::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // When the key is missing, mask0 stays -1, so bit 0 is set and the constructor applies the
      // default for ids. The null fills the marker parameter.
      return localConstructor.newInstance(
          ids,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BulkDeleteRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contentunit_ids")
    listOfIntAdapter.toJson(writer, value_.ids)
    writer.endObject()
  }

  /**
   * 39 is the exact length of the result: 21 prefix characters, 17 for the class name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("BulkDeleteRequest").append(')') }
}
