/*
 * Converts BottomPlayerData to and from a JSON object with the keys series, units, current_item,
 * video_seek_position and is_playing. Each value goes through a Moshi adapter that is built once
 * per adapter instance. fromJson accepts the keys in any order and records in a bit mask which
 * ones appeared. It then calls the public constructor, or, if any key was missing, a reflected
 * Kotlin defaults constructor that uses the mask to decide which parameters to default. toJson
 * writes all five keys in a fixed order every time.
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
internal class BottomPlayerDataJsonAdapter(moshi: Moshi) :
  JsonAdapter<BottomPlayerData>() {
  /**
   * selectName returns an index into this list, so the when branches in fromJson must stay in the
   * same order as these names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("series",
      "units", "current_item", "video_seek_position", "is_playing")

  private val nullableSeriesAdapter: JsonAdapter<Series?> = moshi.adapter(Series::class.java,
      emptySet(), "series")

  private val nullableListOfVideoContentUnitAdapter:
      JsonAdapter<List<VideoContentUnit>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VideoContentUnit::class.java),
      emptySet(), "units")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "currentItem")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "videoSeekPosition")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isPlaying")

  /**
   * The first read that lacks a key looks this constructor up, and later reads reuse it. If
   * several first reads run at once, each may look it up, and the last store is kept.
   */
  @Volatile
  private var constructorRef: Constructor<BottomPlayerData>? = null

  override fun fromJson(reader: JsonReader): BottomPlayerData {
    var series: Series? = null
    var units: List<VideoContentUnit>? = null
    // These starting values are placeholders. When a key is absent its bit stays set, and the
    // defaults constructor replaces the passed value with the declared default.
    var currentItem: Int? = 0
    var videoSeekPosition: Long? = 0L
    var isPlaying: Boolean? = false
    // Starts with every bit set, and each key that is found clears its bit: series is bit 0 and
    // is_playing is bit 4. A repeated key clears the same bit again, and its last value wins.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          series = nullableSeriesAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          units = nullableListOfVideoContentUnitAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          // The primitive fields reject an explicit JSON null with an error naming both the
          // property and the JSON key; they do not fall back to the default.
          currentItem = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentItem",
              "current_item", reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          videoSeekPosition = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("videoSeekPosition", "video_seek_position", reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          isPlaying = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPlaying",
              "is_playing", reader)
          mask0 = mask0 and (16.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This value is -1 with the low five bits cleared, which means every key appeared. For
    // example, if units is missing, mask0 is 0xffffffe2, so bit 1 stays set and the reflected path
    // runs.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BottomPlayerData(
          series,
          units,
          currentItem!!,
          videoSeekPosition!!,
          isPlaying!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<BottomPlayerData> = this.constructorRef ?:
          BottomPlayerData::class.java.getDeclaredConstructor(Series::class.java,
          List::class.java, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the DefaultConstructorMarker parameter.
      return localConstructor.newInstance(
          series,
          units,
          currentItem,
          videoSeekPosition,
          isPlaying,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BottomPlayerData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("series")
    nullableSeriesAdapter.toJson(writer, value_.series)
    writer.name("units")
    nullableListOfVideoContentUnitAdapter.toJson(writer, value_.units)
    writer.name("current_item")
    intAdapter.toJson(writer, value_.currentItem)
    writer.name("video_seek_position")
    longAdapter.toJson(writer, value_.videoSeekPosition)
    writer.name("is_playing")
    booleanAdapter.toJson(writer, value_.isPlaying)
    writer.endObject()
  }

  /**
   * 38 is the exact length of the result: 21 characters of prefix, 16 for the class name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("BottomPlayerData").append(')') }
}
