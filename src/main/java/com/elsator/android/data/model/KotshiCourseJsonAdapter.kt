/*
 * Converts Course objects to and from JSON objects whose keys use snake_case names, for Moshi.
 * toJson writes each property under its key and hands the series list, continue series, colors and
 * tags to adapters obtained from the Moshi instance. fromJson reads keys in any order into local
 * variables and records in an int bitmask which keys were consumed. When every key was consumed it
 * calls the Course constructor directly; otherwise it calls Kotlin's default-argument constructor
 * through reflection, and that constructor is cached in defaultConstructor after its first lookup.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token
import java.io.IOException
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.Types

// JsonAdapter for {@link Course}
class KotshiCourseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Course>("KotshiJsonAdapter(Course)") {

  /**
   * The position of each name here is the index that selectName returns, and it is also the bit
   * cleared in mask for that key. Reordering, adding or removing a name means changing the
   * matching when branch, its mask constant and the all-read constant together.
   */
  private val options: Options = Options.of("id", "slug", "title", "n_series",
      "n_completed_series", "duration_title", "is_completed", "is_locked", "is_joined",
      "status_title", "download_cta", "card_cta", "cta", "clickType", "series_list_title",
      "series_list", "continue_series", "certificate_icon", "series_index", "completion_title",
      "course_colors", "share_message", "tags")

  /**
   * Each nested adapter is resolved once, when this adapter is built, and is reused for every
   * value it reads or writes.
   */
  private val seriesListAdapter: JsonAdapter<List<Series>> =
      moshi.adapter<List<Series>>(Types.newParameterizedType(List::class.java, Series::class.java), emptySet(), "seriesList")

  private val continueSeriesAdapter: JsonAdapter<Series> =
      moshi.adapter<Series>(Series::class.java, emptySet(), "continueSeries")

  private val colorsAdapter: JsonAdapter<Course.Colors> =
      moshi.adapter<Course.Colors>(Course.Colors::class.java, emptySet(), "colors")

  private val tagsAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")

  /**
   * The reflective constructor lookup is cached here. Two threads making their first default-path
   * call at the same time may each look it up. Either write stores an equivalent Constructor, and
   * volatile makes the stored reference visible to other threads.
   */
  @Volatile
  private var defaultConstructor: Constructor<Course>? = null

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: Course?) {
    // A null Course is written as a JSON null and nothing else.
    val value = value_ ?: run { writer.nullValue(); return }
    writer.beginObject()
    writer.name("id").value(value.id)
    writer.name("slug").value(value.slug)
    writer.name("title").value(value.title)
    writer.name("n_series").value(value.nSeries)
    writer.name("n_completed_series").value(value.completedSeries)
    writer.name("duration_title").value(value.durationTitle)
    writer.name("is_completed").value(value.isCompleted)
    writer.name("is_locked").value(value.isLocked)
    writer.name("is_joined").value(value.isJoined)
    writer.name("status_title").value(value.statusTitle)
    writer.name("download_cta").value(value.downloadCta)
    writer.name("card_cta").value(value.cardCta)
    writer.name("cta").value(value.cta)
    writer.name("clickType").value(value.clickType)
    writer.name("series_list_title").value(value.seriesListTitle)
    // The key is written first, and the delegate then writes the value at that position, including
    // a null value.
    writer.name("series_list")
    seriesListAdapter.toJson(writer, value.seriesList)
    writer.name("continue_series")
    continueSeriesAdapter.toJson(writer, value.continueSeries)
    writer.name("certificate_icon").value(value.certificateIcon)
    writer.name("series_index").value(value.seriesIndex)
    writer.name("completion_title").value(value.completionTitle)
    writer.name("course_colors")
    colorsAdapter.toJson(writer, value.colors)
    writer.name("share_message").value(value.shareMessage)
    writer.name("tags")
    tagsAdapter.toJson(writer, value.tags)
    writer.endObject()
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): Course? {
    // A JSON null is consumed so that the reader moves past it, and no Course is built.
    if (reader.peek() === Token.NULL) {
      reader.nextNull<Any>()
      return null
    }
    reader.beginObject()
    // A cleared bit marks a property that was read; set bits fall back to the constructor defaults
    var mask = 0xffff_ffff.toInt()
    // These locals reach the direct constructor call only when every key was present. On the other
    // path, the default-argument constructor replaces any argument whose mask bit is still set
    // with its declared default.
    var id: Int? = null
    var slug: String? = null
    var title: String? = null
    var nSeries = 0
    var completedSeries = 0
    var durationTitle: String? = null
    var isCompleted = false
    var isLocked = false
    var isJoined = false
    var statusTitle: String? = null
    var downloadCta: String? = null
    var cardCta: String? = null
    var cta: String? = null
    var clickType: String? = null
    var seriesListTitle: String? = null
    var seriesList: List<Series>? = null
    var continueSeries: Series? = null
    var certificateIcon: String? = null
    var seriesIndex = 0
    var completionTitle: String? = null
    var colors: Course.Colors? = null
    var shareMessage: String? = null
    var tags: List<String>? = null
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        // For nullable properties such as id, the bit is cleared even when the JSON value is null.
        // An explicit null therefore passes null to the constructor instead of the property's
        // default.
        0 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            id = reader.nextInt()
          }
          mask = mask and 0xffff_fffe.toInt()
        }
        1 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            slug = reader.nextString()
          }
          mask = mask and 0xffff_fffd.toInt()
        }
        2 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
          mask = mask and 0xffff_fffb.toInt()
        }
        // For non-null primitives, a JSON null is skipped and bit 3 stays set. For example,
        // "n_series": null takes the default path and lets Course's declared default for nSeries
        // apply, instead of the local 0.
        3 -> if (reader.peek() == Token.NULL) {
          reader.skipValue()
        } else {
          nSeries = reader.nextInt()
          mask = mask and 0xffff_fff7.toInt()
        }
        4 -> if (reader.peek() == Token.NULL) {
          reader.skipValue()
        } else {
          completedSeries = reader.nextInt()
          mask = mask and 0xffff_ffef.toInt()
        }
        5 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            durationTitle = reader.nextString()
          }
          mask = mask and 0xffff_ffdf.toInt()
        }
        6 -> if (reader.peek() == Token.NULL) {
          reader.skipValue()
        } else {
          isCompleted = reader.nextBoolean()
          mask = mask and 0xffff_ffbf.toInt()
        }
        7 -> if (reader.peek() == Token.NULL) {
          reader.skipValue()
        } else {
          isLocked = reader.nextBoolean()
          mask = mask and 0xffff_ff7f.toInt()
        }
        8 -> if (reader.peek() == Token.NULL) {
          reader.skipValue()
        } else {
          isJoined = reader.nextBoolean()
          mask = mask and 0xffff_feff.toInt()
        }
        9 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            statusTitle = reader.nextString()
          }
          mask = mask and 0xffff_fdff.toInt()
        }
        10 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            downloadCta = reader.nextString()
          }
          mask = mask and 0xffff_fbff.toInt()
        }
        11 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            cardCta = reader.nextString()
          }
          mask = mask and 0xffff_f7ff.toInt()
        }
        12 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            cta = reader.nextString()
          }
          mask = mask and 0xffff_efff.toInt()
        }
        13 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            clickType = reader.nextString()
          }
          mask = mask and 0xffff_dfff.toInt()
        }
        14 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            seriesListTitle = reader.nextString()
          }
          mask = mask and 0xffff_bfff.toInt()
        }
        15 -> {
          // The list adapter consumes the whole value, including a JSON null, so bit 15 is cleared
          // whatever the value is.
          seriesList = seriesListAdapter.fromJson(reader) as List<Series>?
          mask = mask and 0xffff_7fff.toInt()
        }
        16 -> {
          continueSeries = continueSeriesAdapter.fromJson(reader) as Series?
          mask = mask and 0xfffe_ffff.toInt()
        }
        17 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            certificateIcon = reader.nextString()
          }
          mask = mask and 0xfffd_ffff.toInt()
        }
        18 -> if (reader.peek() == Token.NULL) {
          reader.skipValue()
        } else {
          seriesIndex = reader.nextInt()
          mask = mask and 0xfffb_ffff.toInt()
        }
        19 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            completionTitle = reader.nextString()
          }
          mask = mask and 0xfff7_ffff.toInt()
        }
        20 -> {
          colors = colorsAdapter.fromJson(reader) as Course.Colors?
          mask = mask and 0xffef_ffff.toInt()
        }
        21 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            shareMessage = reader.nextString()
          }
          mask = mask and 0xffdf_ffff.toInt()
        }
        22 -> {
          tags = tagsAdapter.fromJson(reader) as List<String>?
          mask = mask and 0xffbf_ffff.toInt()
        }
        -1 -> {
          // Keys outside options return -1. Both the name and its value are skipped so that the
          // reader stays aligned.
          reader.skipName()
          reader.skipValue()
        }
        else -> {}
      }
    }
    reader.endObject()
    val result: Course
    // 0xff80_0000 has bits 0 through 22 cleared, one bit for each of the 23 keys, so every key was
    // consumed. If only "tags" (index 22) is missing, mask is 0xffc0_0000 and the reflective path
    // is taken.
    if (mask == 0xff80_0000.toInt()) {
      result = Course(id, slug, title, nSeries, completedSeries, durationTitle, isCompleted,
          isLocked, isJoined, statusTitle, downloadCta, cardCta, cta, clickType, seriesListTitle,
          seriesList, continueSeries, certificateIcon, seriesIndex, completionTitle, colors,
          shareMessage, tags)
    } else {
      var localConstructor : Constructor<Course>? = defaultConstructor
      if (localConstructor == null) {
        // Kotlin's default-argument constructor takes the declared parameters in order, then one
        // int mask, then a DefaultConstructorMarker. The 23 properties fit in one int mask, and
        // the parameter types must match the Course constructor exactly or the lookup throws.
        localConstructor = Course::class.java.getDeclaredConstructor(
            java.lang.Integer::class.java,
            java.lang.String::class.java,
            java.lang.String::class.java,
            java.lang.Integer.TYPE,
            java.lang.Integer.TYPE,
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
            List::class.java,
            Series::class.java,
            java.lang.String::class.java,
            java.lang.Integer.TYPE,
            java.lang.String::class.java,
            Course.Colors::class.java,
            java.lang.String::class.java,
            List::class.java,
            java.lang.Integer.TYPE,
            DefaultConstructorMarker::class.java
        )
        defaultConstructor = localConstructor
      }
      // The marker argument is passed as null. The constructor reads mask to decide which
      // arguments to replace with their defaults.
      result = localConstructor.newInstance(id, slug, title, nSeries, completedSeries, durationTitle,
          isCompleted, isLocked, isJoined, statusTitle, downloadCta, cardCta, cta, clickType,
          seriesListTitle, seriesList, continueSeries, certificateIcon, seriesIndex, completionTitle,
          colors, shareMessage, tags, mask, null)
    }
    return result
  }
}
