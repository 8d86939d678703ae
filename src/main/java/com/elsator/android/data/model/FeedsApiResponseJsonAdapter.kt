/*
 * Reads and writes FeedsApiResponse as an object with "series_list", parsed by a List<Series>
 * adapter built from a parameterized type, and "has_more", parsed by a Boolean adapter. Unknown
 * keys are skipped; each recognised key clears its bit in a mask that picks the direct or the
 * reflective defaults constructor, and toJson writes both keys back.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeedsApiResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FeedsApiResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("series_list", "has_more")

  private val nullableListOfSeriesAdapter: JsonAdapter<List<Series>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Series::class.java), emptySet(),
      "seriesList")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hasMore")

  @Volatile
  private var constructorRef: Constructor<FeedsApiResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(FeedsApiResponse)"

  override fun fromJson(reader: JsonReader): FeedsApiResponse {
    var seriesList: List<Series>? = null
    // Nullable only as a local holder; when has_more is absent its mask bit stays set and the
    // constructor uses the declared default rather than this value.
    var hasMore: Boolean? = false
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          seriesList = nullableListOfSeriesAdapter.fromJson(reader)
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          // An explicit null for has_more throws instead of falling back to false, because hasMore
          // is non-null; an absent key is accepted.
          hasMore = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore",
              "has_more", reader)
          mask = mask and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys present, e.g. {"series_list":[],"has_more":true} gives 0xfffffffc; the !! below
    // cannot fail since branch 1 never stores null.
    if (mask == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return FeedsApiResponse(
          seriesList = seriesList,
          hasMore = hasMore!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "DEPRECATION")
      val localConstructor: Constructor<FeedsApiResponse> =
          this.constructorRef ?:
              FeedsApiResponse::class.java.getDeclaredConstructor(List::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // For {"series_list":[]} the mask is 0xfffffffe; bit 1 stays set so hasMore takes its
      // declared default.
      return localConstructor.newInstance(
          seriesList,
          hasMore,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FeedsApiResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("series_list")
    nullableListOfSeriesAdapter.toJson(writer, value_.seriesList)
    writer.name("has_more")
    booleanAdapter.toJson(writer, value_.hasMore)
    writer.endObject()
  }
}
