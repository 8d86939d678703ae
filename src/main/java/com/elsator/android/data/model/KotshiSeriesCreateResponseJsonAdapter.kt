/*
 * Converts between a JSON object with the keys "series", "content_units" and "categories" and a
 * SeriesCreateResponse, handing each value to a nested Moshi adapter. fromJson records in a bit
 * mask which list keys appeared. When both appeared it calls the constructor directly. Otherwise
 * it goes through the Kotlin synthetic default-argument constructor, found by reflection and
 * cached in defaultConstructor. toJson writes all three keys in a fixed order.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.Types

internal class KotshiSeriesCreateResponseJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<SeriesCreateResponse>("KotshiJsonAdapter(SeriesCreateResponse)") {

  private val seriesAdapter: JsonAdapter<Series> = moshi.adapter(Series::class.java,
      emptySet(), "series")

  private val videoContentUnitsAdapter: JsonAdapter<List<VideoContentUnit>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VideoContentUnit::class.java),
          emptySet(), "videoContentUnits")

  private val categoriesAdapter: JsonAdapter<List<Category>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java),
          emptySet(), "categories")

  /**
   * The position in this list is the index selectName returns, matching branches 0 to 2 in
   * fromJson; "content_units" is the JSON name for videoContentUnits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "series",
    "content_units",
    "categories"
  )

  @Volatile
  private var defaultConstructor: Constructor<SeriesCreateResponse>? = null

  override fun fromJson(reader: JsonReader): SeriesCreateResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var series: Series? = null
    var videoContentUnits: List<VideoContentUnit>? = null
    var categories: List<Category>? = null
    // Starts with every bit set, and a cleared bit marks a property read from the JSON; the series
    // branch clears no bit.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> series = seriesAdapter.fromJson(reader)

        1 -> {
          videoContentUnits = videoContentUnitsAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }

        2 -> {
          categories = categoriesAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bits 1 and 2 cleared is 0xfffffff9, so this path runs only when both "content_units"
    // and "categories" were read, even if their values were null.
    return if (mask0 == 0xfffffff9.toInt()) {
      SeriesCreateResponse(
          series = series,
          videoContentUnits = videoContentUnits,
          categories = categories
      )
    } else {
      val localConstructor: Constructor<SeriesCreateResponse> = this.defaultConstructor ?:
      SeriesCreateResponse::class.java.getDeclaredConstructor(Series::class.java,
          List::class.java, List::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { this.defaultConstructor = it }
      // Set bits tell the synthetic constructor which parameters take their declared defaults; the
      // trailing null fills the DefaultConstructorMarker slot.
      localConstructor.newInstance(
          series,
          videoContentUnits,
          categories,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: SeriesCreateResponse?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("series")
    seriesAdapter.toJson(writer, value.series)
    writer.name("content_units")
    videoContentUnitsAdapter.toJson(writer, value.videoContentUnits)
    writer.name("categories")
    categoriesAdapter.toJson(writer, value.categories)
    writer.endObject()
  }
}
