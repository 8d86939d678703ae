/*
 * Converts VideoContentUnitsV1ApiResponse to and from a JSON object whose only key is "items",
 * handing the list itself to a Moshi adapter for List<CategoryVideos> that is obtained once in the
 * constructor. While reading, a bit mask records whether "items" appeared. If it did, the ordinary
 * constructor runs. If not, a reflected default-argument constructor, looked up once and then
 * cached, fills in the default.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.Types

class KotshiVideoContentUnitsV1ApiResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<VideoContentUnitsV1ApiResponse>("KotshiJsonAdapter(VideoContentUnitsV1ApiResponse)") {
  @Volatile
  private var defaultConstructor: Constructor<VideoContentUnitsV1ApiResponse>? = null

  /**
   * Requested once per adapter instance; the "items" argument labels this lookup in Moshi's error
   * messages.
   */
  private val itemsAdapter: JsonAdapter<List<CategoryVideos>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, CategoryVideos::class.java),
      kotlin.collections.emptySet(), "items")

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
      // selectName returns the index of a matching name in options, or -1 for any other key, which
      // is then skipped together with its value.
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
    // -2 is every bit set except bit 0, so it means the "items" key was present; any other value
    // goes through the constructor that takes the mask.
    return if (mask == -2) {
      VideoContentUnitsV1ApiResponse(
          items = _items
      )
    } else {
      // The mask and a null marker are passed after the arguments, and set bits tell that
      // constructor which parameters to replace with defaults. The lookup is kept in the volatile
      // field, so later calls skip reflection.
      val constructor = defaultConstructor ?: VideoContentUnitsV1ApiResponse::class.java
          .getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
              DefaultConstructorMarker::class.java)
          .also { defaultConstructor = it }
      constructor.newInstance(_items, mask, null)
    }
  }
}
