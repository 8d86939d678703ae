/*
 * Converts FilterData to and from a JSON object with the keys "filter" and "is_selected", passing
 * each value to an adapter obtained from the Moshi instance at construction. fromJson accepts the
 * keys in any order, skips unknown ones and records in a bit mask whether is_selected appeared. It
 * then calls the constructor directly, or calls the Kotlin default-argument constructor, which is
 * found by reflection and cached in constructorRef. toJson writes both keys in a fixed order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import image.filter.FilterType
import java.lang.reflect.Constructor

class FilterDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FilterData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("filter", "is_selected")

  private val filtersAdapter: JsonAdapter<FilterType> =
      moshi.adapter(FilterType::class.java, emptySet(), "filter")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isSelected")

  @Volatile
  private var constructorRef: Constructor<FilterData>? = null

  /**
   * Capacity 32 is the exact length of "GeneratedJsonAdapter(FilterData)": 21 + 10 + 1 characters.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("FilterData").append(')')
  }

  override fun fromJson(reader: JsonReader): FilterData {
    var filter: FilterType? = null
    var isSelected: Boolean? = false
    // Each set bit marks a parameter the default-argument constructor should fill in; bit 1 stands
    // for isSelected, and starting from -1 sets every bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here, while a missing key is only reported after the
          // object ends, through missingProperty.
          filter = filtersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filter", "filter",
              reader)
        }
        1 -> {
          isSelected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSelected",
              "is_selected", reader)
          // Clearing bit 1 records that is_selected was present; a JSON null for it was already
          // rejected above rather than defaulted.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when is_selected was read. {"filter": ...} alone leaves the mask at -1, so the
    // reflective branch runs.
    if (mask0 == 0xfffffffd.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return FilterData(
        filter = filter ?: throw Util.missingProperty("filter", "filter", reader),
        isSelected = isSelected as kotlin.Boolean
      )
    } else {
      val localConstructor: Constructor<FilterData> = this.constructorRef ?:
          FilterData::class.java.getDeclaredConstructor(FilterType::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          filter ?: throw Util.missingProperty("filter", "filter", reader),
          isSelected,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: FilterData?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("filter")
      this.filtersAdapter.toJson(writer, value.filter)
      writer.name("is_selected")
      this.booleanAdapter.toJson(writer, value.isSelected)
      writer.endObject()
  }
}
