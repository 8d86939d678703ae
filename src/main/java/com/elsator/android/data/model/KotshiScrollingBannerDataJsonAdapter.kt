/*
 * Converts ScrollingBannerData to and from a JSON object with the keys resource, title and series.
 * The series value goes through a nested Moshi adapter for Series in both directions, while
 * resource and title are read and written directly. fromJson clears a mask bit for each known key
 * it sees, even when the value is null. It builds the result with the public constructor only when
 * all three keys appeared, and otherwise with a cached default-arguments constructor.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiScrollingBannerDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ScrollingBannerData>("KotshiJsonAdapter(ScrollingBannerData)") {
  /**
   * Cached after the first lookup and volatile so other threads see it.
   */
  @Volatile
  private var defaultConstructor: Constructor<ScrollingBannerData>? = null

  /**
   * Obtained once from the Moshi instance passed to the constructor, with "series" given as the
   * field name.
   */
  private val seriesAdapter: JsonAdapter<Series> = moshi.adapter(Series::class.java, emptySet(), "series")

  /**
   * The index order here must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("resource",
      "title",
      "series")

  override fun toJson(writer: JsonWriter, value: ScrollingBannerData?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("resource").value(value.resource)
    writer.name("title").value(value.title)
    writer.name("series")
    seriesAdapter.toJson(writer, value.series)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ScrollingBannerData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Unit>()
      return null
    }
    reader.beginObject()
    var mask = -1
    var resource: Int? = null
    var title: String? = null
    var series: Series? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            resource = reader.nextInt()
          }
          mask = mask and 1.inv()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
          mask = mask and 2.inv()
        }
        2 -> {
          // There is no null check here: the nested adapter reads whatever value is present, and
          // the bit is cleared either way.
          series = seriesAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A cleared bit marks a property that was present; the rest take the class defaults.
    val result: ScrollingBannerData = if (mask == -8) {
      // The value -8 means bits 1, 2 and 4 are all cleared, so every key was present.
      ScrollingBannerData(
          resource = resource,
          title = title,
          series = series
      )
    } else {
      // Example: a banner with only title clears bit 2, giving a mask of -3, so resource and
      // series take their class defaults.
      val constructor = this.defaultConstructor ?: ScrollingBannerData::class.java.getDeclaredConstructor(
          Int::class.javaObjectType,
          String::class.java,
          Series::class.java,
          Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java
      ).also { this.defaultConstructor = it }
      constructor.newInstance(resource, title, series, mask, null)
    }
    return result
  }
}
