/*
 * Moshi adapter for IntentPlaylistAllVideosResponse, delegating the list to a parameterized
 * HomeDataItem list adapter and the count to the primitive int adapter. fromJson records the keys
 * it sees in a bit mask and rejects explicit JSON nulls for either field. Absent keys are left to
 * the Kotlin defaults constructor, reached by reflection. toJson writes both fields in a fixed
 * order and throws when given null.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GENERATED CODE - DO NOT MODIFY BY HAND
 */
internal class IntentPlaylistAllVideosResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IntentPlaylistAllVideosResponse>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("explore_category_group_rows", "new_series_count")

  private val listOfHomeDataItemAdapter: JsonAdapter<List<HomeDataItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HomeDataItem::class.java), emptySet(),
      "exploreCategoryRows")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "newSeriesCount")

  @Volatile
  private var constructorRef: Constructor<IntentPlaylistAllVideosResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(IntentPlaylistAllVideosResponse)"

  override fun fromJson(reader: JsonReader): IntentPlaylistAllVideosResponse {
    var exploreCategoryRows: List<HomeDataItem>? = null
    // The 0 here never reaches the object unless the key was read; when the key is missing, the
    // set mask bit makes the constructor use its own default.
    var newSeriesCount: Int? = 0
    var mask_0 = -1
    var result: IntentPlaylistAllVideosResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A present key with a null value throws, while a missing key is allowed and falls back
          // to the empty list.
          exploreCategoryRows = listOfHomeDataItemAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("exploreCategoryRows", "explore_category_group_rows", reader)
          mask_0 = mask_0 and (0xfffffffe.toInt())
        }
        1 -> {
          newSeriesCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newSeriesCount",
              "new_series_count", reader)
          mask_0 = mask_0 and (0xfffffffd.toInt())
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equality means both keys were read, so both locals are non-null and the cast and !! below
    // cannot fail.
    if (mask_0 == (0xfffffffc.toInt())) {
      result = IntentPlaylistAllVideosResponse(
          exploreCategoryRows = exploreCategoryRows as List<HomeDataItem>,
          newSeriesCount = newSeriesCount!!
      )
    } else {
      // The first Int parameter is newSeriesCount and the second is the mask. A racing thread may
      // repeat the lookup and overwrite the cache with an equivalent constructor.
      @Suppress("UNCHECKED_CAST") val localConstructor:
              Constructor<IntentPlaylistAllVideosResponse> = this.constructorRef ?:
                  IntentPlaylistAllVideosResponse::class.java.getDeclaredConstructor(List::class.java,
                  Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                  .also { this.constructorRef = it }
      // For example, with only new_series_count present the mask is 0xfffffffe, so
      // exploreCategoryRows is passed as null and replaced by emptyList().
      result = localConstructor.newInstance(
          exploreCategoryRows,
          newSeriesCount,
          mask_0,
          null
      )
    }
    return result
  }

  /**
   * The list adapter writes each HomeDataItem through whatever adapter Moshi resolved for that
   * type.
   */
  override fun toJson(writer: JsonWriter, value_: IntentPlaylistAllVideosResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("explore_category_group_rows")
    listOfHomeDataItemAdapter.toJson(writer, value_.exploreCategoryRows)
    writer.name("new_series_count")
    intAdapter.toJson(writer, value_.newSeriesCount)
    writer.endObject()
  }
}
