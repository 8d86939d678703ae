/*
 * Converts FilterData to and from JSON with the keys filter and isSelected, and hands filter to
 * Moshi's FilterType adapter. filter is required: after reading both keys, the adapter throws
 * JsonDataException with the JSON path if filter was missing or null. isSelected is optional and
 * tracked by a mask bit. When it is absent, the object is built through Kotlin's synthetic
 * defaults constructor, which is cached after its first reflective lookup.
 */
package com.elsator.android.data.model

import image.filter.FilterType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiFilterDataJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<FilterData>("KotshiJsonAdapter(FilterData)") {
  @Volatile
  private var defaultConstructor: Constructor<FilterData>? = null

  private val filterAdapter: JsonAdapter<FilterType?> = moshi.adapter(FilterType::class.java, emptySet(),
      "filter")

  private val options: JsonReader.Options = JsonReader.Options.of("filter", "isSelected")

  override fun toJson(writer: JsonWriter, value: com.elsator.android.data.model.FilterData?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("filter")
    filterAdapter.toJson(writer, value.filter)
    writer.name("isSelected").value(value.isSelected)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): com.elsator.android.data.model.FilterData? {
    var filterDelegate: FilterType? = null
    var isSelectedDelegate: Boolean = false
    // Bits still set mark properties absent from the JSON; the synthetic constructor gives them their defaults
    var mask = -1
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Unit>()
      return null
    }
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No mask bit is cleared for filter; its absence is caught instead by the null check after
        // the loop.
        0 -> filterDelegate = filterAdapter.fromJson(reader)
        // A null isSelected is skipped and leaves its bit set, so it gets the constructor default
        // rather than the local false.
        1 -> if (reader.peek() != JsonReader.Token.NULL) {
          isSelectedDelegate = reader.nextBoolean()
          mask = mask and 0x2.inv()
        } else {
          reader.skipValue()
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // appendNullableError creates the builder on first use, so the builder stays null when nothing
    // is missing and no exception is thrown.
    var errorBuilder: StringBuilder? = null
    if (filterDelegate == null) {
      errorBuilder = errorBuilder.appendNullableError("filter", "filter")
    }
    if (errorBuilder != null) {
      // Adds the reader's current path after the missing-property text, so the message shows where
      // the object was read.
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }
    // -3 is -1 with only bit 0x2 cleared, so isSelected was read; bit 0x1 stays set because this
    // adapter never clears it for filter.
    if (mask == -3) {
      return FilterData(
        filter = filterDelegate!!,
        isSelected = isSelectedDelegate
      )
    }
    val constructor = defaultConstructor ?: FilterData::class.java.getDeclaredConstructor(
        FilterType::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        DefaultConstructorMarker::class.java)
        .also { defaultConstructor = it }
    // Reached for input such as {"filter":...} without isSelected; the mask is then -1 and the
    // constructor supplies isSelected's default.
    return constructor.newInstance(filterDelegate, isSelectedDelegate, mask, null)
  }
}
