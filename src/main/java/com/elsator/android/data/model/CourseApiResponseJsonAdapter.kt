/*
 * Reads and writes CourseApiResponse as JSON with seven snake_case keys. fromJson walks the object
 * once, stores each recognised value in a local, and clears that key's bit in mask0; it skips
 * unknown keys. If all seven keys were present it calls the primary constructor directly.
 * Otherwise a cached reflective constructor receives the mask, so missing properties take their
 * declared defaults. toJson writes the seven keys in a fixed order using the same per-type
 * adapters.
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

@StabilityInferred(parameters = 0)
public class CourseApiResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CourseApiResponse>() {
  /**
   * Each position here is a branch number in fromJson, so reordering the keys means renumbering
   * the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("course", "play_cta",
      "series_list", "plan_cta", "continue_series", "has_more", "title")

  private val nullableCourseAdapter: JsonAdapter<Course?> = moshi.adapter(Course::class.java,
      emptySet(), "course")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "playCta")

  /**
   * Built from a parameterized List<Series> type so that elements are read as Series objects.
   */
  private val nullableListOfSeriesAdapter: JsonAdapter<List<Series>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Series::class.java), emptySet(),
      "seriesList")

  private val nullablePremiumCtaAdapter: JsonAdapter<PremiumCta?> = moshi.adapter(PremiumCta::class.java,
      emptySet(), "plan")

  private val nullableSeriesAdapter: JsonAdapter<Series?> = moshi.adapter(Series::class.java,
      emptySet(), "continueSeries")

  /**
   * Primitive boolean adapter; fromJson rejects a JSON null for has_more instead of turning it
   * into false.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hasMore")

  /**
   * Cached after the first reflective lookup; concurrent first calls may each look it up and store
   * equivalent values.
   */
  @Volatile
  private var constructorRef: Constructor<CourseApiResponse>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CourseApiResponse").append(')')
      }

  public override fun fromJson(reader: JsonReader): CourseApiResponse {
      var `course`: Course? = null
      var `playCta`: String? = null
      var `seriesList`: List<Series>? = null
      var `plan`: PremiumCta? = null
      var `continueSeries`: Series? = null
      // Nullable only to fit the reflective call; it starts as false and is only ever given a
      // non-null value, so the later !! does not throw.
      var `hasMore`: Boolean? = false
      var `title`: String? = null
      // Bit i, from 0 for course to 6 for title, stays set while key i has not been seen.
      var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
        when (reader.selectName(options)) {
                  0 -> {
                      // course
                      `course` = nullableCourseAdapter.fromJson(reader)
                      mask0 = mask0 and 0xfffffffe.toInt()
              }
                  1 -> {
                      // playCta
                      `playCta` = nullableStringAdapter.fromJson(reader)
                      mask0 = mask0 and 0xfffffffd.toInt()
              }
                  2 -> {
                      // seriesList
                      `seriesList` = nullableListOfSeriesAdapter.fromJson(reader)
                      mask0 = mask0 and 0xfffffffb.toInt()
              }
                  3 -> {
                      // plan
                      `plan` = nullablePremiumCtaAdapter.fromJson(reader)
                      mask0 = mask0 and 0xfffffff7.toInt()
              }
                  4 -> {
                      // continueSeries
                      `continueSeries` = nullableSeriesAdapter.fromJson(reader)
                      mask0 = mask0 and 0xffffffef.toInt()
              }
                  5 -> {
                      // hasMore
                      `hasMore` = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore",
                          "has_more", reader
              )
                      mask0 = mask0 and 0xffffffdf.toInt()
              }
                  6 -> {
                      // title
                      `title` = nullableStringAdapter.fromJson(reader)
                      mask0 = mask0 and 0xffffffbf.toInt()
                  }
                  -1 -> {
                      // Unknown name, skip it.
                      reader.skipName()
                      // Both the name and its value are consumed so the reader stays aligned for
                      // the next entry.
                      reader.skipValue()
                  }
              }
          }
    reader.endObject()
    // 0xffffff80 is -1 with its low seven bits cleared, so equality holds only when each of the
    // seven keys appeared at least once.
    if (mask0 == 0xffffff80.toInt()) {
        return CourseApiResponse(
          `course` = `course`,
          `playCta` = `playCta`,
          `seriesList` = `seriesList`,
          `plan` = `plan`,
          `continueSeries` = `continueSeries`,
          `hasMore` = `hasMore`!!,
          `title` = `title`
        )
      }
      // Example: {"title":"A","has_more":true} clears bits 5 and 6, leaving mask0 at 0xffffff9f,
      // so the other five properties take their defaults through this constructor.
      var constructorRef = constructorRef
      if (constructorRef == null) {
        // The primitive boolean type matches the non-null hasMore parameter, and List::class.java
        // is the erased type of seriesList.
        constructorRef = CourseApiResponse::class.java.getDeclaredConstructor(Course::class.java,
            String::class.java, List::class.java, PremiumCta::class.java, Series::class.java,
            Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructorRef
        }
      // hasMore is passed boxed and unboxed by reflection; if its mask bit is set, the constructor
      // ignores it.
      return constructorRef.newInstance(
        `course`, // course
        `playCta`, // playCta
        `seriesList`, // seriesList
        `plan`, // plan
        `continueSeries`, // continueSeries
        `hasMore`, // hasMore
        `title`, // title
        mask0, // mask0
        null // DefaultConstructorMarker
        )
      }

  public override fun toJson(writer: JsonWriter,
      value_: CourseApiResponse?) {
    // Only non-null values are accepted; wrap the adapter with nullSafe() to write null.
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
    writer.beginObject()
    writer.name("course")
    nullableCourseAdapter.toJson(writer, value_.course)
    writer.name("play_cta")
    nullableStringAdapter.toJson(writer, value_.playCta)
    writer.name("series_list")
    nullableListOfSeriesAdapter.toJson(writer, value_.seriesList)
    writer.name("plan_cta")
    nullablePremiumCtaAdapter.toJson(writer, value_.plan)
    writer.name("continue_series")
    nullableSeriesAdapter.toJson(writer, value_.continueSeries)
    writer.name("has_more")
    // hasMore is non-null, so it is always written as true or false.
    booleanAdapter.toJson(writer, value_.hasMore)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
