/*
 * Converts StreakBanner objects to and from JSON objects with the keys "title" and "subtitle",
 * using Moshi's streaming reader and writer. toJson writes both keys in a fixed order. fromJson
 * accepts the keys in any order and clears a bit in a mask for each key it consumes. It then
 * builds the object through the plain constructor, or, when a key was absent, through a
 * reflectively found defaults constructor held in a volatile field shared by all calls.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class KotshiStreakBannerJsonAdapter
: NamedJsonAdapter<StreakBanner>("KotshiJsonAdapter(" + "StreakBanner" + ")") {
  // Filled on the first fromJson call that meets a missing key; concurrent first calls may each do
  // the lookup, and the last write is kept.
  @Volatile
  private var defaultConstructor: Constructor<StreakBanner>? = null
  // The index of each name here is the when branch in fromJson and selects its mask bit: "title"
  // is 0 with bit 0x1, "subtitle" is 1 with bit 0x2.
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle")

  public override fun toJson(jsonWriter: JsonWriter, streakBanner: StreakBanner?): Unit  {
    if (streakBanner == null) {
      jsonWriter.nullValue()
      return
    }
    jsonWriter.beginObject()
    jsonWriter.name("title")
    jsonWriter.value(streakBanner.title)
    jsonWriter.name("subtitle")
    jsonWriter.value(streakBanner.subtitle)
    jsonWriter.endObject()
  }

  public override fun fromJson(reader: JsonReader): StreakBanner?  {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<StreakBanner>()
    }
    var title: String? = null
    var subtitle: String? = null
    // A set bit marks a field that was not read, so the constructor default applies.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
               null
            } else {
            reader.nextString()
          }
          mask = mask and 0x1.inv()
        }
        1 -> {
          subtitle = if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
               null
            } else {
            reader.nextString()
          }
          mask = mask and 0x2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both bits cleared gives ~0x3 = -4. An explicit JSON null still counts as present and yields
    // a null property, not the default.
    if (mask == -4) {
      return StreakBanner(
          title = title
          ,
          subtitle = subtitle
          )
    }
    val constructor = defaultConstructor ?: StreakBanner::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        DefaultConstructorMarker::class.java).also { defaultConstructor = it }
    return constructor.newInstance(title, subtitle, mask, null)
  }
}
