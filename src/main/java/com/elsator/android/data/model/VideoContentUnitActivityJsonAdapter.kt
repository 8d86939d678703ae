/*
 * Converts VideoContentUnitActivity to and from JSON objects with Moshi. The constructor asks the
 * Moshi instance for one delegate adapter per field type, and fromJson and toJson share them.
 * fromJson matches each key against the options table and hands the value to a delegate. It
 * records which of the fourteen keys appeared in a bitmask. It then builds the object either with
 * a direct constructor call or through Kotlin's defaults constructor, found by reflection and
 * cached in constructorRef. toJson writes the same fourteen keys in a fixed order.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * Adapter for [VideoContentUnitActivity].
 */
@StabilityInferred(parameters = 0)
public class VideoContentUnitActivityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VideoContentUnitActivity>() {
  /**
   * The index of each name here is the branch number in fromJson's when, from 0 for "id" to 13 for
   * "open_comments", and bit i of the mask belongs to index i. Reordering this list without
   * changing those branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "title",
      "slug",
      "type",
      "image",
      "home_icon",
      "is_submitted",
      "user_activity",
      "activity_type",
      "series_slug",
      "series_title",
      "series_short_link",
      "is_locked",
      "open_comments")

  /**
   * The string argument is only a field name that Moshi uses in error messages. The string adapter
   * below is shared by all seven String? fields, even though it is named after "title".
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSubmitted")

  private val nullableUserSubmittedActivityAdapter: JsonAdapter<UserSubmittedActivity?> =
      moshi.adapter(UserSubmittedActivity::class.java, emptySet(), "userActivity")

  private val nullableVideoActivityTypeAdapter: JsonAdapter<VideoActivityType?> =
      moshi.adapter(VideoActivityType::class.java, emptySet(), "activityType")

  /**
   * Shared by is_locked and open_comments. fromJson turns a null result from it into an error
   * instead of storing it.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isLocked")

  @Volatile
  private var constructorRef: Constructor<VideoContentUnitActivity>? = null

  /**
   * The capacity 46 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 24 for
   * the class name and 1 for ')'.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("VideoContentUnitActivity").append(')')
    }

  override fun fromJson(reader: JsonReader): VideoContentUnitActivity {
    var result0: Int? = null
    var result1: String? = null
    var result2: String? = null
    var result3: String? = null
    var result4: String? = null
    var result5: String? = null
    var result6: Boolean? = null
    var result7: UserSubmittedActivity? = null
    var result8: VideoActivityType? = null
    var result9: String? = null
    var result10: String? = null
    var result11: String? = null
    // These starting values are never used for an absent key. The key's mask bit stays set, so the
    // defaults constructor uses the class's own default instead.
    var result12: Boolean? = false
    var result13: Boolean? = false
    // All bits start set, and each key that is read clears its bit, so a set bit means "key
    // absent, use the default".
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
          // A JSON null here still clears the bit, so an explicit null replaces the class default
          // rather than falling back to it.
          result0 = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          result1 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          result2 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          result3 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          result4 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          result5 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          result6 = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          result7 = nullableUserSubmittedActivityAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          result8 = nullableVideoActivityTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
          result9 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
          result10 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000400.inv()
        }
        11 -> {
          result11 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000800.inv()
        }
        12 -> {
          // Unlike the nullable fields, a JSON null for is_locked fails with an error that names
          // both the Kotlin property and the JSON key.
          result12 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLocked",
              "is_locked", reader)
          mask0 = mask0 and 0x00001000.inv()
        }
        13 -> {
          result13 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("openComments",
              "open_comments", reader)
          mask0 = mask0 and 0x00002000.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffc000 is the mask with exactly the low fourteen bits cleared, meaning every key
    // appeared. Example: when is_locked is missing, bit 0x1000 stays set, giving 0xffffd000, and
    // the reflective branch is taken. On this direct path the !! on result12 and result13 cannot
    // throw, because their bits are only cleared after a non-null assignment.
    if (mask0 == 0xffffc000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return VideoContentUnitActivity(
        id = result0,
        title = result1,
        slug = result2,
        type = result3,
        image = result4,
        homeIcon = result5,
        isSubmitted = result6,
        userActivity = result7,
        activityType = result8,
        seriesSlug = result9,
        seriesTitle = result10,
        seriesShortLink = result11,
        isLocked = result12!!,
        openComments = result13!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (cached)
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<VideoContentUnitActivity> =
          this.constructorRef ?:
          VideoContentUnitActivity::class.java.getDeclaredConstructor(
          Int::class.javaObjectType,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Boolean::class.javaObjectType,
          UserSubmittedActivity::class.java,
          VideoActivityType::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // The arguments follow the parameter types in the lookup above. The fourteen values come
      // first, then mask0, whose set bits make the constructor use that parameter's declared
      // default, then null for the marker parameter.
      return localConstructor.newInstance(
        result0,
        result1,
        result2,
        result3,
        result4,
        result5,
        result6,
        result7,
        result8,
        result9,
        result10,
        result11,
        result12,
        result13,
        mask0,
        null
      )
    }
  }

  /**
   * A null value is rejected. Each key is written with the same name used in options, so output
   * from this method can be read back by fromJson.
   */
  override fun toJson(writer: JsonWriter, value_: VideoContentUnitActivity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value_.slug)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("home_icon")
    nullableStringAdapter.toJson(writer, value_.homeIcon)
    writer.name("is_submitted")
    nullableBooleanAdapter.toJson(writer, value_.isSubmitted)
    writer.name("user_activity")
    nullableUserSubmittedActivityAdapter.toJson(writer, value_.userActivity)
    writer.name("activity_type")
    nullableVideoActivityTypeAdapter.toJson(writer, value_.activityType)
    writer.name("series_slug")
    nullableStringAdapter.toJson(writer, value_.seriesSlug)
    writer.name("series_title")
    nullableStringAdapter.toJson(writer, value_.seriesTitle)
    writer.name("series_short_link")
    nullableStringAdapter.toJson(writer, value_.seriesShortLink)
    writer.name("is_locked")
    // isLocked and openComments are non-nullable, so the primitive adapter always writes a boolean
    // for them.
    booleanAdapter.toJson(writer, value_.isLocked)
    writer.name("open_comments")
    booleanAdapter.toJson(writer, value_.openComments)
    writer.endObject()
  }
}
