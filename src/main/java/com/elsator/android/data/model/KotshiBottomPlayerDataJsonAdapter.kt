/*
 * Converts BottomPlayerData to and from JSON. The series object and the units list go through
 * adapters obtained from the Moshi instance when this adapter is built, while the three scalar
 * fields are read and written inline. fromJson reads keys in any order, flags the ones it sees and
 * builds a bitmask of the unseen ones. With all five seen it calls the normal constructor;
 * otherwise it uses a cached reflective constructor that applies declared defaults to the unseen
 * properties. toJson always writes all five keys in a fixed order.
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

class KotshiBottomPlayerDataJsonAdapter(moshi: Moshi): NamedJsonAdapter<BottomPlayerData>("KotshiJsonAdapter(BottomPlayerData)") {
  @Volatile
  private var defaultConstructor: Constructor<BottomPlayerData>? = null

  /**
   * Resolved once, when this adapter is built, so every call reuses the same nested Series
   * adapter.
   */
  private val seriesAdapter: JsonAdapter<Series?> = moshi.adapter(Series::class.java, emptySet(),
      "series")

  /**
   * The element type is built with Types so Moshi resolves an adapter for a list of
   * VideoContentUnit, not for a raw List.
   */
  private val unitsAdapter: JsonAdapter<List<VideoContentUnit>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      VideoContentUnit::class.java), emptySet(), "units")

  private val options: JsonReader.Options = JsonReader.Options.of("series", "units", "currentItem", "videoSeekPosition",
      "isPlaying")

  override fun toJson(writer: JsonWriter, value: BottomPlayerData?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("series")
    seriesAdapter.toJson(writer, value.series)
    writer.name("units")
    unitsAdapter.toJson(writer, value.units)
    writer.name("currentItem").value(value.currentItem)
    writer.name("videoSeekPosition").value(value.videoSeekPosition)
    writer.name("isPlaying").value(value.isPlaying)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): BottomPlayerData? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<BottomPlayerData>()

    reader.beginObject()
    var series: Series? = null
    var series_isPresent: Boolean = false
    var units: List<VideoContentUnit>? = null
    var units_isPresent: Boolean = false
    var currentItem: Int = 0
    var currentItem_isPresent: Boolean = false
    var videoSeekPosition: Long = 0L
    var videoSeekPosition_isPresent: Boolean = false
    var isPlaying: Boolean = false
    var isPlaying_isPresent: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The nested adapter consumes the value itself, including a JSON null. The flag is set
          // either way, so an explicit null replaces the default.
          series = seriesAdapter.fromJson(reader)
          series_isPresent = true
        }
        1 -> {
          units = unitsAdapter.fromJson(reader)
          units_isPresent = true
        }
        2 -> {
          // A null for a primitive field is skipped and left unflagged, so that property keeps its
          // default.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            currentItem = reader.nextInt()
            currentItem_isPresent = true
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // The position is read as a 64-bit value to match the Long field.
            videoSeekPosition = reader.nextLong()
            videoSeekPosition_isPresent = true
          }
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            isPlaying = reader.nextBoolean()
            isPlaying_isPresent = true
          }
        }
        else -> {
          // Unknown keys come back from selectName as -1. Their name and value are both skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Properties missing from the JSON keep their constructor defaults via the synthetic default constructor
    var mask = -1
    // Bit 0 is series, bit 1 units, bit 2 currentItem, bit 3 videoSeekPosition and bit 4
    // isPlaying. A bit stays set only for a property that must take its default.
    if (series_isPresent) mask = mask and 0x1.inv()
    if (units_isPresent) mask = mask and 0x2.inv()
    if (currentItem_isPresent) mask = mask and 0x4.inv()
    if (videoSeekPosition_isPresent) mask = mask and 0x8.inv()
    if (isPlaying_isPresent) mask = mask and 0x10.inv()
    // -32 means none of the five bits is left set. For example, JSON with only series and units
    // gives -1 and not 1 and not 2 = -4, so the defaults constructor fills currentItem,
    // videoSeekPosition and isPlaying.
    val result = if (mask == -32) {
      BottomPlayerData(
        series = series,
        units = units,
        currentItem = currentItem,
        videoSeekPosition = videoSeekPosition,
        isPlaying = isPlaying
      )
    } else {
      // Looked up only the first time defaults are needed, then reused from the volatile cache.
      val constructor = defaultConstructor ?: BottomPlayerData::class.java.getDeclaredConstructor(
        Series::class.java, List::class.java, Int::class.javaPrimitiveType,
        Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        DefaultConstructorMarker::class.java
      ).also { defaultConstructor = it }
      // The arguments follow the parameter list above: the five properties, then the mask, then
      // null for the marker parameter.
      constructor.newInstance(series, units, currentItem, videoSeekPosition, isPlaying, mask, null)
    }
    return result
  }
}
