/*
 * Converts BulkDeleteRequest to and from a JSON object whose single key, contentunit_ids, holds
 * the ids list, which is handled by a Moshi list adapter. A missing key and a null list both count
 * as absent, so in either case the defaults-aware constructor supplies the declared default. Only
 * a non-null list reaches the plain constructor.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiBulkDeleteRequestJsonAdapter(moshi: Moshi): NamedJsonAdapter<BulkDeleteRequest>("KotshiJsonAdapter(BulkDeleteRequest)") {
  @Volatile
  private var defaultConstructor: Constructor<BulkDeleteRequest>? = null

  /**
   * The element type is the boxed Integer, so Moshi resolves an adapter for a list of object ints.
   */
  private val idsAdapter: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Integer::class.javaObjectType), emptySet(), "ids")

  private val options: JsonReader.Options = JsonReader.Options.of("contentunit_ids")

  override fun toJson(writer: JsonWriter, value: BulkDeleteRequest?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("contentunit_ids")
    idsAdapter.toJson(writer, value.ids)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): BulkDeleteRequest? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<BulkDeleteRequest>()

    reader.beginObject()
    var ids: List<Int>? = null
    var ids_isPresent: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          ids = idsAdapter.fromJson(reader)
          // The flag is set only for a non-null list, so the !! in the plain-constructor branch
          // cannot throw.
          if (ids != null) {
            ids_isPresent = true
          }
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing or null list keeps the constructor default via the synthetic default constructor
    var mask = -1
    if (ids_isPresent) mask = mask and 0x1.inv()
    // -2 is -1 with bit 0 cleared, which happens only when the key held a non-null list.
    val result = if (mask == -2) {
      BulkDeleteRequest(
        ids = ids!!
      )
    } else {
      val constructor = defaultConstructor ?: BulkDeleteRequest::class.java.getDeclaredConstructor(
        List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
      ).also { defaultConstructor = it }
      // Here mask is -1, so the constructor ignores the passed ids and uses the default.
      constructor.newInstance(ids, mask, null)
    }
    return result
  }
}
