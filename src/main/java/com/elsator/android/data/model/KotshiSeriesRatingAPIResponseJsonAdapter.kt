/*
 * Maps a JSON object keyed "1" through "5" onto the properties one to five of
 * SeriesRatingAPIResponse, each value decoded or encoded by a nested adapter for
 * SeriesRatingOptions. fromJson clears one mask bit for each key it finds. With all five keys
 * present it calls the constructor. Otherwise it passes the mask to the synthetic default-argument
 * constructor, which is looked up by reflection once and kept in defaultConstructor. toJson emits
 * all five keys every time.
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

internal class KotshiSeriesRatingAPIResponseJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<SeriesRatingAPIResponse>("KotshiJsonAdapter(SeriesRatingAPIResponse)") {

  /**
   * The five adapter fields request the same type from the same Moshi instance, one field per
   * property.
   */
  private val oneAdapter: JsonAdapter<SeriesRatingOptions?> = moshi.adapter(SeriesRatingOptions::class.java, emptySet(), "one")

  private val twoAdapter: JsonAdapter<SeriesRatingOptions?> = moshi.adapter(SeriesRatingOptions::class.java, emptySet(), "two")

  private val threeAdapter: JsonAdapter<SeriesRatingOptions?> = moshi.adapter(SeriesRatingOptions::class.java, emptySet(), "three")

  private val fourAdapter: JsonAdapter<SeriesRatingOptions?> = moshi.adapter(SeriesRatingOptions::class.java, emptySet(), "four")

  private val fiveAdapter: JsonAdapter<SeriesRatingOptions?> = moshi.adapter(SeriesRatingOptions::class.java, emptySet(), "five")

  /**
   * The position in this list is the selectName index, so "1" goes to branch 0 and "5" to branch
   * 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("1", "2", "3", "4", "5")

  @Volatile
  private var defaultConstructor: Constructor<SeriesRatingAPIResponse>? = null

  override fun fromJson(reader: JsonReader): SeriesRatingAPIResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var one: SeriesRatingOptions? = null
    var two: SeriesRatingOptions? = null
    var three: SeriesRatingOptions? = null
    var four: SeriesRatingOptions? = null
    var five: SeriesRatingOptions? = null
    // Bit n is cleared when option n is read, for n from 0 to 4; a repeated key only clears the
    // same bit again.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          one = oneAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          two = twoAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          three = threeAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          four = fourAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          five = fiveAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All five low bits cleared is 0xffffffe0. For example, an object holding only "1" and "2"
    // gives -1 with bits 0 and 1 cleared, which is 0xfffffffc, so three, four and five come from
    // their defaults through the reflective constructor.
    return if (mask0 == 0xffffffe0.toInt()) {
      SeriesRatingAPIResponse(
        one = one,
        two = two,
        three = three,
        four = four,
        five = five
      )
    } else {
      // The parameter types must match the synthetic constructor exactly: five
      // SeriesRatingOptions, then the int mask, then the marker.
      val localConstructor: Constructor<SeriesRatingAPIResponse> = this.defaultConstructor ?:
      SeriesRatingAPIResponse::class.java.getDeclaredConstructor(SeriesRatingOptions::class.java,
        SeriesRatingOptions::class.java, SeriesRatingOptions::class.java,
        SeriesRatingOptions::class.java, SeriesRatingOptions::class.java, Int::class.javaPrimitiveType,
        DefaultConstructorMarker::class.java).also { this.defaultConstructor = it }
      localConstructor.newInstance(
          one,
          two,
          three,
          four,
          five,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: SeriesRatingAPIResponse?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    // Keys are written as the digits read by fromJson, not as the property names.
    writer.beginObject()
    writer.name("1")
    oneAdapter.toJson(writer, value.one)
    writer.name("2")
    twoAdapter.toJson(writer, value.two)
    writer.name("3")
    threeAdapter.toJson(writer, value.three)
    writer.name("4")
    fourAdapter.toJson(writer, value.four)
    writer.name("5")
    fiveAdapter.toJson(writer, value.five)
    writer.endObject()
  }
}
