/*
 * Reads and writes PlanPopupInfo as a JSON object for Moshi, mapping six keys to the data class's
 * six properties. fromJson matches each key by its position in options and hands its value to one
 * of three nested adapters taken from the Moshi instance. It also records in a bitmask which keys
 * appeared. That mask decides between the plain constructor and a reflectively found synthetic one
 * that gives absent properties their defaults, and the synthetic constructor is cached in
 * constructorRef. toJson writes the same keys in the same order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlanPopupInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlanPopupInfo>() {
  /**
   * The order of these names fixes the indices that selectName returns below, so a new key needs
   * both an entry here and a matching when branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title",
      "sub_title", "bottom_text", "series_item", "image", "benefits")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  private val nullableListOfSeriesAdapter: JsonAdapter<List<Series>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Series::class.java), emptySet(),
      "seriesList")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "benefits")

  @Volatile
  private var constructorRef: Constructor<PlanPopupInfo>? = null

  override fun fromJson(reader: JsonReader): PlanPopupInfo {
    var title: String? = null
    var subTitle: String? = null
    var bottomText: String? = null
    var seriesList: List<Series>? = null
    var image: String? = null
    var benefits: List<String>? = null
    // Each cleared bit marks a property that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          // Bit 0 stands for title, and bits 1 through 5 follow the options order. A key that is
          // present with a JSON null still clears its bit.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          subTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          bottomText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          seriesList = nullableListOfSeriesAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          image = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          benefits = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all six bits cleared the mask is 0xffffffc0. For example, JSON holding only title and
    // image clears bits 0 and 4, giving 0xffffffee, so the else branch runs. A repeated key simply
    // overwrites the earlier value.
    if (mask0 == 0xffffffc0.toInt()) {
      return PlanPopupInfo(
          title = title,
          subTitle = subTitle,
          bottomText = bottomText,
          seriesList = seriesList,
          image = image,
          benefits = benefits
      )
    } else {
      // Missing properties fall back to their defaults through the synthetic constructor
      val localConstructor: Constructor<PlanPopupInfo> = this.constructorRef ?:
          PlanPopupInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, List::class.java, String::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The mask is passed as the default-argument flags, where a set bit selects that parameter's
      // default (null here). The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          title,
          subTitle,
          bottomText,
          seriesList,
          image,
          benefits,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PlanPopupInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Whether properties with null values appear in the output depends on the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("sub_title")
    nullableStringAdapter.toJson(writer, value_.subTitle)
    writer.name("bottom_text")
    nullableStringAdapter.toJson(writer, value_.bottomText)
    writer.name("series_item")
    nullableListOfSeriesAdapter.toJson(writer, value_.seriesList)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("benefits")
    nullableListOfStringAdapter.toJson(writer, value_.benefits)
    writer.endObject()
  }

  /**
   * 35 is the exact length of GeneratedJsonAdapter(PlanPopupInfo): 21 + 13 + 1 characters.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PlanPopupInfo").append(')') }
}
