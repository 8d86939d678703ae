/*
 * Converts VideoContentUnitsApiResponse to and from JSON objects with Moshi. The constructor
 * resolves delegate adapters for the profile, the unit list, a single unit and the boolean flag.
 * fromJson reads the keys in any order and clears one mask bit per key found. It then calls the
 * constructor directly when all four keys appeared, or otherwise the reflective defaults
 * constructor cached in constructorRef. toJson writes the four keys in a fixed order.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * Adapter for [VideoContentUnitsApiResponse].
 */
@StabilityInferred(parameters = 0)
public class VideoContentUnitsApiResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VideoContentUnitsApiResponse>() {
  /**
   * Index order here is the branch number in fromJson and the mask bit, from 0 for "profile" to 3
   * for "has_more".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("profile",
      "content_units",
      "content_unit",
      "has_more")

  private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java,
      emptySet(), "profile")

  /**
   * Built with the parameterized type List<VideoContentUnit>, so each array element is decoded by
   * Moshi's adapter for VideoContentUnit.
   */
  private val nullableListOfVideoContentUnitAdapter: JsonAdapter<List<VideoContentUnit>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VideoContentUnit::class.java),
      emptySet(), "videoContentUnits")

  private val nullableVideoContentUnitAdapter: JsonAdapter<VideoContentUnit?> =
      moshi.adapter(VideoContentUnit::class.java, emptySet(), "contentUnit")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasMore")

  @Volatile
  private var constructorRef: Constructor<VideoContentUnitsApiResponse>? = null

  /**
   * The capacity 50 is the exact output length: 21 for "GeneratedJsonAdapter(", 28 for the class
   * name and 1 for ')'.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("VideoContentUnitsApiResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): VideoContentUnitsApiResponse {
    var result0: User? = null
    var result1: List<VideoContentUnit>? = null
    var result2: VideoContentUnit? = null
    var result3: Boolean? = false
    // Starts with every bit set. Reading key i clears bit i, so bits still set mark absent keys.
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
          // An explicit JSON null still counts as present and clears the bit, so the field becomes
          // null rather than its default.
          result0 = nullableUserAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          result1 = nullableListOfVideoContentUnitAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          result2 = nullableVideoContentUnitAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          // A JSON null for has_more is an error, not a fallback to false.
          result3 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore", "has_more",
              reader)
          mask0 = mask0 and 0x00000008.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 has exactly the low four bits cleared, meaning all four keys appeared. Example: a
    // response without has_more leaves bit 0x8 set, giving 0xfffffff8, so the reflective path is
    // taken. There the constructor uses the declared default of false.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return VideoContentUnitsApiResponse(
        profile = result0,
        videoContentUnits = result1,
        contentUnit = result2,
        hasMore = result3!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (cached)
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<VideoContentUnitsApiResponse> =
          this.constructorRef ?:
          VideoContentUnitsApiResponse::class.java.getDeclaredConstructor(
          User::class.java,
          List::class.java,
          VideoContentUnit::class.java,
          Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // mask0 tells the defaults constructor which parameters to replace with their declared
      // defaults. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
        result0,
        result1,
        result2,
        result3,
        mask0,
        null
      )
    }
  }

  /**
   * A null value is rejected. The four keys are written under the same names that options matches,
   * so fromJson can read the output back.
   */
  override fun toJson(writer: JsonWriter, value_: VideoContentUnitsApiResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("profile")
    nullableUserAdapter.toJson(writer, value_.profile)
    writer.name("content_units")
    nullableListOfVideoContentUnitAdapter.toJson(writer, value_.videoContentUnits)
    writer.name("content_unit")
    nullableVideoContentUnitAdapter.toJson(writer, value_.contentUnit)
    writer.name("has_more")
    booleanAdapter.toJson(writer, value_.hasMore)
    writer.endObject()
  }
}
