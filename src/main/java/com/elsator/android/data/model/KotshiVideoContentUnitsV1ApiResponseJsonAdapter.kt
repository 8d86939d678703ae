package com.elsator.android.data.model

import ac.NamedJsonAdapter
import g4.ViewAnimator
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import s8.JsonAdapter
import s8.JsonReader
import s8.JsonWriter
import s8.Moshi
import s8.Options
import s8.Token

class KotshiVideoContentUnitsV1ApiResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<VideoContentUnitsV1ApiResponse?>("KotshiJsonAdapter(VideoContentUnitsV1ApiResponse)") {
  /**
   * Cached lookup of the defaults-aware constructor. If two threads race, both do the lookup and
   * store an equal value.
   */
  @Volatile
  private var defaultConstructor: Constructor<VideoContentUnitsV1ApiResponse>? = null

  private val itemsAdapter: JsonAdapter<List<CategoryVideos>> = moshi.adapter(
      ViewAnimator.listType(CategoryVideos::class.java),
      kotlin.collections.emptySet(), "items")

  /**
   * selectName returns the position of the key in this list, so the when branch numbers must
   * follow this order.
   */
  private val options: Options = Options.of("items")

  override fun toJson(writer: JsonWriter, v: VideoContentUnitsV1ApiResponse?) {
    if (v == null) {
      writer.nullValue()
      return
    }
    writer.beginObject().name("items")
    itemsAdapter.toJson(writer, v.items)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): VideoContentUnitsV1ApiResponse? {
    if (reader.peek() == Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    // Bits still set mark properties missing from the JSON; those take their default values
    var mask = -1
    var _items: List<CategoryVideos>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _items = itemsAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 & ~1 = -2 means "items" was present, even as null, so the plain constructor runs with no
    // defaults.
    return if (mask == -2) {
      VideoContentUnitsV1ApiResponse(
          items = _items
      )
    } else {
      val constructor = defaultConstructor ?: VideoContentUnitsV1ApiResponse::class.java
          .getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
              DefaultConstructorMarker::class.java)
          .also { defaultConstructor = it }
      constructor.newInstance(_items, mask, null)
    }
  }
}
