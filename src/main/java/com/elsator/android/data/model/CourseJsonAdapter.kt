/*
 * Converts a Course to and from a JSON object with Moshi. Reading matches each key against a fixed
 * name table, hands the value to a typed adapter, and clears one bit of a mask for each key it
 * sees. If every key was present it calls the Course constructor directly. Otherwise it calls
 * Kotlin's synthetic defaults constructor through reflection, and the mask tells it which
 * parameters take their declared defaults. That constructor is looked up once and cached. Writing
 * emits the same 28 keys in the same order as the name table.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CourseJsonAdapter(moshi: Moshi) : JsonAdapter<Course>() {
  /**
   * The position of each name is the index that selectName returns, and fromJson uses that index
   * both as its when branch and as the bit it clears (index i clears bit 1 shl i). Reordering or
   * inserting a name means changing the branches and the bits too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "slug", "title",
      "description", "banner_image", "total_duration", "watched_duration", "percentage_watched",
      "n_series", "n_completed_series", "duration_title", "is_completed", "is_locked", "is_joined",
      "status_title", "download_cta", "card_cta", "cta", "click_type", "series_list_title",
      "series_list", "continue_series", "certificate_icon", "series_index", "completion_title",
      "course_colors", "share_message", "tags")

  /**
   * The boxed Integer type gets Moshi's null-safe built-in adapter, so a JSON null becomes a
   * Kotlin null. The last argument is only the property name that Moshi puts in lookup error
   * messages.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "slug")

  /**
   * This primitive int adapter has no null handling. Its fromJson fails on a JSON null, and its
   * toJson expects a non-null value.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "nDuration")

  /**
   * Like intAdapter, this works on primitive booleans, so a JSON null is rejected rather than
   * mapped.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isCompleted")

  private val nullableListOfSeriesAdapter: JsonAdapter<List<Series>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Series::class.java), emptySet(), "seriesList")

  private val nullableSeriesAdapter: JsonAdapter<Series?> = moshi.adapter(Series::class.java, emptySet(), "continueSeries")

  private val nullableColorsAdapter: JsonAdapter<Course.Colors?> =
      moshi.adapter(Course.Colors::class.java, emptySet(), "colors")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")

  /**
   * Filled on the first read that lacks some key, then reused. It is volatile so other threads see
   * the cached value. Two threads racing just both look it up, and the result is the same.
   */
  @Volatile
  private var constructorRef: Constructor<Course>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Course").append(')')
  }

  /**
   * Consumes exactly one JSON object from the reader. It throws if a non-nullable field holds JSON
   * null.
   */
  override fun fromJson(reader: JsonReader): Course {
    var id: Int? = null
    var slug: String? = null
    var title: String? = null
    var description: String? = null
    var bannerImage: String? = null
    // These 0 and false values are only placeholders so the variables are never null. When a key
    // is missing, its mask bit stays set and the defaults constructor ignores the placeholder in
    // favour of Course's own default.
    var nDuration: Int? = 0
    var watchedDuration: Int? = 0
    var percentageWatched: Int? = 0
    var nSeries: Int? = 0
    var completedSeries: Int? = 0
    var durationTitle: String? = null
    var isCompleted: Boolean? = false
    var isLocked: Boolean? = false
    var isJoined: Boolean? = false
    var statusTitle: String? = null
    var downloadCta: String? = null
    var cardCta: String? = null
    var cta: String? = null
    var clickType: String? = null
    var seriesListTitle: String? = null
    var seriesList: List<Series>? = null
    var continueSeries: Series? = null
    var certificateIcon: String? = null
    var seriesIndex: Int? = 0
    var completionTitle: String? = null
    var colors: Course.Colors? = null
    var shareMessage: String? = null
    var tags: List<String>? = null
    // Every bit starts set. Bits 0 to 27 stand for the 28 constructor parameters, and bits 28 to
    // 31 are never cleared. For example, reading only "id" and "slug" clears bits 0 and 1, leaving
    // 0xFFFFFFFC.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are dropped with their whole value, including nested objects, so extra
          // server fields do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // If a key appears twice, the later value overwrites the earlier one. The bit is cleared
          // either way.
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x000000001.inv()
        }
        1 -> {
          slug = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x000000002.inv()
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x000000004.inv()
        }
        3 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x000000008.inv()
        }
        4 -> {
          bannerImage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x000000010.inv()
        }
        5 -> {
          // A present but null total_duration throws a JsonDataException naming both the property
          // and the JSON key. An absent key is not an error and leaves the bit set, so the default
          // applies.
          nDuration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nDuration", "total_duration", reader)
          mask0 = mask0 and 0x000000020.inv()
        }
        6 -> {
          watchedDuration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("watchedDuration", "watched_duration", reader)
          mask0 = mask0 and 0x000000040.inv()
        }
        7 -> {
          percentageWatched = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("percentageWatched", "percentage_watched", reader)
          mask0 = mask0 and 0x000000080.inv()
        }
        8 -> {
          nSeries = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nSeries", "n_series", reader)
          mask0 = mask0 and 0x000000100.inv()
        }
        9 -> {
          completedSeries = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("completedSeries", "n_completed_series", reader)
          mask0 = mask0 and 0x000000200.inv()
        }
        10 -> {
          durationTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x000000400.inv()
        }
        11 -> {
          isCompleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCompleted", "is_completed", reader)
          mask0 = mask0 and 0x000000800.inv()
        }
        12 -> {
          isLocked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLocked", "is_locked", reader)
          mask0 = mask0 and 0x000001000.inv()
        }
        13 -> {
          isJoined = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isJoined", "is_joined", reader)
          mask0 = mask0 and 0x000002000.inv()
        }
        14 -> {
          statusTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x000004000.inv()
        }
        15 -> {
          downloadCta = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x000008000.inv()
        }
        16 -> {
          cardCta = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x000010000.inv()
        }
        17 -> {
          cta = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x000020000.inv()
        }
        18 -> {
          clickType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x000040000.inv()
        }
        19 -> {
          seriesListTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x000080000.inv()
        }
        20 -> {
          // A JSON null here stores null but still clears the bit. An explicit null therefore
          // overrides any non-null default that Course declares for seriesList.
          seriesList = nullableListOfSeriesAdapter.fromJson(reader)
          mask0 = mask0 and 0x000100000.inv()
        }
        21 -> {
          continueSeries = nullableSeriesAdapter.fromJson(reader)
          mask0 = mask0 and 0x000200000.inv()
        }
        22 -> {
          certificateIcon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x000400000.inv()
        }
        23 -> {
          seriesIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seriesIndex", "series_index", reader)
          mask0 = mask0 and 0x000800000.inv()
        }
        24 -> {
          completionTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x001000000.inv()
        }
        25 -> {
          colors = nullableColorsAdapter.fromJson(reader)
          mask0 = mask0 and 0x002000000.inv()
        }
        26 -> {
          shareMessage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x004000000.inv()
        }
        27 -> {
          tags = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x008000000.inv()
        }
      }
    }
    reader.endObject()
    // 0xF0000000 means bits 0 to 27 are all cleared, so all 28 keys were read. Each
    // non-null-assertion below is then on a variable assigned from a non-null adapter result, and
    // the default machinery is not needed.
    if (mask0 == 0xF0000000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Course(
          id = id,
          slug = slug,
          title = title,
          description = description,
          bannerImage = bannerImage,
          nDuration = nDuration!!,
          watchedDuration = watchedDuration!!,
          percentageWatched = percentageWatched!!,
          nSeries = nSeries!!,
          completedSeries = completedSeries!!,
          durationTitle = durationTitle,
          isCompleted = isCompleted!!,
          isLocked = isLocked!!,
          isJoined = isJoined!!,
          statusTitle = statusTitle,
          downloadCta = downloadCta,
          cardCta = cardCta,
          cta = cta,
          clickType = clickType,
          seriesListTitle = seriesListTitle,
          seriesList = seriesList,
          continueSeries = continueSeries,
          certificateIcon = certificateIcon,
          seriesIndex = seriesIndex!!,
          completionTitle = completionTitle,
          colors = colors,
          shareMessage = shareMessage,
          tags = tags
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          Course::class.java.getDeclaredConstructor(
              java.lang.Integer::class.javaObjectType,
              java.lang.String::class.java,
              java.lang.String::class.java,
              java.lang.String::class.java,
              java.lang.String::class.java,
              Integer.TYPE,
              Integer.TYPE,
              Integer.TYPE,
              Integer.TYPE,
              Integer.TYPE,
              java.lang.String::class.java,
              java.lang.Boolean.TYPE,
              java.lang.Boolean.TYPE,
              java.lang.Boolean.TYPE,
              java.lang.String::class.java,
              java.lang.String::class.java,
              java.lang.String::class.java,
              java.lang.String::class.java,
              java.lang.String::class.java,
              java.lang.String::class.java,
              java.util.List::class.java,
              Series::class.java,
              java.lang.String::class.java,
              Integer.TYPE,
              java.lang.String::class.java,
              Course.Colors::class.java,
              java.lang.String::class.java,
              java.util.List::class.java,
              Integer.TYPE,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments must follow the same order as the parameter types above, which mirror
      // Course's constructor. mask0 tells the constructor which parameters to replace with
      // defaults. For example, with only total_duration missing, bit 5 (0x20) stays set, so
      // nDuration gets its declared default instead of the placeholder 0. The trailing null fills
      // the DefaultConstructorMarker slot.
      return localConstructor.newInstance(
          id,
          slug,
          title,
          description,
          bannerImage,
          nDuration,
          watchedDuration,
          percentageWatched,
          nSeries,
          completedSeries,
          durationTitle,
          isCompleted,
          isLocked,
          isJoined,
          statusTitle,
          downloadCta,
          cardCta,
          cta,
          clickType,
          seriesListTitle,
          seriesList,
          continueSeries,
          certificateIcon,
          seriesIndex,
          completionTitle,
          colors,
          shareMessage,
          tags,
          mask0,
          null   /* DefaultConstructorMarker. */
      )
    }
  }

  /**
   * A Course must be non-null. A nullable field should use nullSafe() on this adapter.
   */
  override fun toJson(writer: JsonWriter, value_: Course?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The keys match the read table, so a written Course reads back with every bit cleared and
    // takes the direct-constructor path. Whether null-valued entries actually appear depends on
    // the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value_.slug)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("banner_image")
    nullableStringAdapter.toJson(writer, value_.bannerImage)
    writer.name("total_duration")
    // nDuration and the other Int and Boolean properties go through the primitive adapters, which
    // need non-null values.
    intAdapter.toJson(writer, value_.nDuration)
    writer.name("watched_duration")
    intAdapter.toJson(writer, value_.watchedDuration)
    writer.name("percentage_watched")
    intAdapter.toJson(writer, value_.percentageWatched)
    writer.name("n_series")
    intAdapter.toJson(writer, value_.nSeries)
    writer.name("n_completed_series")
    intAdapter.toJson(writer, value_.completedSeries)
    writer.name("duration_title")
    nullableStringAdapter.toJson(writer, value_.durationTitle)
    writer.name("is_completed")
    booleanAdapter.toJson(writer, value_.isCompleted)
    writer.name("is_locked")
    booleanAdapter.toJson(writer, value_.isLocked)
    writer.name("is_joined")
    booleanAdapter.toJson(writer, value_.isJoined)
    writer.name("status_title")
    nullableStringAdapter.toJson(writer, value_.statusTitle)
    writer.name("download_cta")
    nullableStringAdapter.toJson(writer, value_.downloadCta)
    writer.name("card_cta")
    nullableStringAdapter.toJson(writer, value_.cardCta)
    writer.name("cta")
    nullableStringAdapter.toJson(writer, value_.cta)
    writer.name("click_type")
    nullableStringAdapter.toJson(writer, value_.clickType)
    writer.name("series_list_title")
    nullableStringAdapter.toJson(writer, value_.seriesListTitle)
    writer.name("series_list")
    nullableListOfSeriesAdapter.toJson(writer, value_.seriesList)
    writer.name("continue_series")
    nullableSeriesAdapter.toJson(writer, value_.continueSeries)
    writer.name("certificate_icon")
    nullableStringAdapter.toJson(writer, value_.certificateIcon)
    writer.name("series_index")
    intAdapter.toJson(writer, value_.seriesIndex)
    writer.name("completion_title")
    nullableStringAdapter.toJson(writer, value_.completionTitle)
    writer.name("course_colors")
    nullableColorsAdapter.toJson(writer, value_.colors)
    writer.name("share_message")
    nullableStringAdapter.toJson(writer, value_.shareMessage)
    writer.name("tags")
    nullableListOfStringAdapter.toJson(writer, value_.tags)
    // Closes the object opened above. Nested Series, Colors and list values have already been
    // written in full by their own adapters.
    writer.endObject()
  }
}
