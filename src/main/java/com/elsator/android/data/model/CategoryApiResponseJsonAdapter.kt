/*
 * Converts CategoryApiResponse to and from JSON with Moshi, handing each field to a nullable
 * adapter taken from the Moshi instance at construction. fromJson notes in a bitmask which keys it
 * read. If both were read, it calls the primary constructor. Otherwise it uses Kotlin's
 * default-argument constructor, found once by reflection and then cached.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class CategoryApiResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CategoryApiResponse>() {
  /**
   * selectName returns each name's index here, 0 for n_content_units and 1 for content_units,
   * which the when branches in fromJson match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("n_content_units", "content_units")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "nContentUnits")

  private val nullableListOfVideoContentUnitAdapter: JsonAdapter<List<VideoContentUnit>?> =
      moshi.adapter<List<VideoContentUnit>?>(Types.newParameterizedType(List::class.java,
      VideoContentUnit::class.java), emptySet(), "videoContentUnits")

  @Volatile
  private var constructorRef: Constructor<CategoryApiResponse>? = null

  /**
   * The capacity of 41 is the exact length of the result: 21 + 19 + 1 characters.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CategoryApiResponse").append(')')
    }

  public override fun fromJson(reader: JsonReader): CategoryApiResponse {
    var nContentUnits: Int? = null
    var videoContentUnits: List<VideoContentUnit>? = null
    // Starts with every bit set. A cleared bit marks a key that was read, even when its JSON value
    // was null. A repeated key overwrites the earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          nContentUnits = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          videoContentUnits = nullableListOfVideoContentUnitAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 0 and 1 cleared, meaning both keys were seen. If only
    // n_content_units appeared, mask0 is 0xfffffffe, and the set bit 1 makes the constructor below
    // use the default for videoContentUnits.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters have defaults, invoke the constructor.
      return CategoryApiResponse(
          nContentUnits,
          videoContentUnits,
      )
    }
    val localConstructorRef = constructorRef
    // This constructor takes the two fields, the int mask and a marker argument, passed as null
    // below. Concurrent first calls may each look it up; the volatile field keeps whichever was
    // stored last.
    val _resolvedConstructor = localConstructorRef ?: CategoryApiResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
    return _resolvedConstructor.newInstance(
        nContentUnits,
        videoContentUnits,
        mask0,
        null,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CategoryApiResponse?) {
    if (value_ == null) {
      // Both names are written even when their fields are null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("n_content_units")
    nullableIntAdapter.toJson(writer, value_.nContentUnits)
    writer.name("content_units")
    nullableListOfVideoContentUnitAdapter.toJson(writer, value_.videoContentUnits)
    writer.endObject()
  }
}
