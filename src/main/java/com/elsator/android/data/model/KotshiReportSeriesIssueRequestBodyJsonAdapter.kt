/*
 * Converts ReportSeriesIssueRequestBody to and from a JSON object with the keys series_slug,
 * reason_slug, other and reason_id. fromJson reads the keys in any order and skips unknown ones.
 * It clears one mask bit for each known key it sees, including keys whose value is null. The mask
 * then picks the public constructor when all four keys appeared, and otherwise a cached
 * default-arguments constructor that supplies class defaults for the absent ones.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiReportSeriesIssueRequestBodyJsonAdapter : NamedJsonAdapter<ReportSeriesIssueRequestBody>("KotshiJsonAdapter(ReportSeriesIssueRequestBody)") {
  /**
   * Looked up once and then reused. It is volatile so the cached value is seen by other threads.
   */
  @Volatile
  private var defaultConstructor: Constructor<ReportSeriesIssueRequestBody>? = null

  /**
   * The position of each name is the index that selectName returns and that the when in fromJson
   * matches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("series_slug",
      "reason_slug",
      "other",
      "reason_id")

  override fun toJson(writer: JsonWriter, value: ReportSeriesIssueRequestBody?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("series_slug").value(value.seriesSlug)
    writer.name("reason_slug").value(value.reasonSlug)
    writer.name("other").value(value.other)
    writer.name("reason_id").value(value.reasonId)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ReportSeriesIssueRequestBody? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Unit>()
      return null
    }
    reader.beginObject()
    var mask = -1
    var seriesSlug: String? = null
    var reasonSlug: String? = null
    var other: String? = null
    var reasonId: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            seriesSlug = reader.nextString()
          }
          // The bit is cleared outside the null check, so a key sent as null still passes null
          // rather than taking the default.
          mask = mask and 1.inv()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            reasonSlug = reader.nextString()
          }
          mask = mask and 2.inv()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            other = reader.nextString()
          }
          mask = mask and 4.inv()
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            reasonId = reader.nextInt()
          }
          mask = mask and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A cleared bit marks a property that was present; the rest take the class defaults.
    val result: ReportSeriesIssueRequestBody = if (mask == -16) {
      // The value -16 is -1 with bits 1, 2, 4 and 8 cleared, so all four keys were present.
      ReportSeriesIssueRequestBody(
          seriesSlug = seriesSlug,
          reasonSlug = reasonSlug,
          other = other,
          reasonId = reasonId
      )
    } else {
      // Example: if only reason_id is present, bit 8 is cleared and the mask is -9. The
      // constructor then defaults the other three parameters, whose bits remain set.
      val constructor = this.defaultConstructor ?: ReportSeriesIssueRequestBody::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaObjectType,
          Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java
      ).also { this.defaultConstructor = it }
      constructor.newInstance(seriesSlug, reasonSlug, other, reasonId, mask, null)
    }
    return result
  }
}
