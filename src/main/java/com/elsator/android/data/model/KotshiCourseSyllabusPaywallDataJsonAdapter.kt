/*
 * Converts CourseSyllabusPaywallData to and from JSON through Moshi. toJson writes all seven
 * properties in a fixed order, handing the nested duration, modules, syllabus and cta values to
 * adapters fetched from Moshi once at construction. fromJson matches each name to its index in
 * options, records in a bitmask which properties appeared, and then builds the object. When all
 * seven appeared it calls the constructor directly. Otherwise it uses the Kotlin default-argument
 * constructor, found by reflection on first use and then cached.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

public class KotshiCourseSyllabusPaywallDataJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<CourseSyllabusPaywallData>("KotshiJsonAdapter(CourseSyllabusPaywallData)") {
  @Volatile
  private var defaultConstructor: Constructor<CourseSyllabusPaywallData>? = null

  private val durationAdapter: JsonAdapter<CommonDataItem> = moshi.adapter(CommonDataItem::class.java,
      emptySet(), "duration")

  private val modulesAdapter: JsonAdapter<CommonDataItem> = moshi.adapter(CommonDataItem::class.java,
      emptySet(), "modules")

  private val syllabusAdapter: JsonAdapter<Syllabus> = moshi.adapter(Syllabus::class.java,
      emptySet(), "syllabus")

  private val ctaAdapter: JsonAdapter<PremiumCta> = moshi.adapter(PremiumCta::class.java,
      emptySet(), "cta")

  /**
   * The position of each name here is the index selectName returns, so title is 0 and subtitle is
   * 6. The when branches and mask bits follow the same order, so a new name must be added in all
   * three places.
   */
  private val options: Options = Options.of("title",
      "video_url", "duration", "modules", "syllabus", "cta", "subtitle")

  public override fun toJson(writer: JsonWriter, value_: CourseSyllabusPaywallData?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    writer.value(value_.title)
    writer.name("video_url")
    writer.value(value_.videoUrl)
    writer.name("duration")
    durationAdapter.toJson(writer, value_.duration)
    writer.name("modules")
    modulesAdapter.toJson(writer, value_.modules)
    writer.name("syllabus")
    syllabusAdapter.toJson(writer, value_.syllabus)
    writer.name("cta")
    ctaAdapter.toJson(writer, value_.cta)
    writer.name("subtitle")
    writer.value(value_.subtitle)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): CourseSyllabusPaywallData? {
    if (reader.peek() === Token.NULL) {
      reader.nextNull<Any>()
      return null
    }
    // Each set bit marks a property that was not read, so its default applies.
    var mask0 = -1
    var title: String? = null
    var videoUrl: String? = null
    var duration: CommonDataItem? = null
    var modules: CommonDataItem? = null
    var syllabus: Syllabus? = null
    var cta: PremiumCta? = null
    var subtitle: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is skipped but still clears the bit below, so the property is passed as
          // null instead of taking its declared default.
          if (reader.peek() === Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          if (reader.peek() === Token.NULL) {
            reader.skipValue()
          } else {
            videoUrl = reader.nextString()
          }
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          duration = durationAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          modules = modulesAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          syllabus = syllabusAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          cta = ctaAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          if (reader.peek() === Token.NULL) {
            reader.skipValue()
          } else {
            subtitle = reader.nextString()
          }
          mask0 = mask0 and 0x40.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -128 is -1 with the low seven bits (0x7F) cleared, meaning every property was named. If only
    // subtitle is absent, the mask is -1 and not 0x3F, which is -64, so the reflective path runs.
    if (mask0 == -128) {
      return CourseSyllabusPaywallData(
          title = title,
          videoUrl = videoUrl,
          duration = duration,
          modules = modules,
          syllabus = syllabus,
          cta = cta,
          subtitle = subtitle
      )
    }
    // The synthetic constructor takes the seven values, then the mask as a primitive int, then a
    // DefaultConstructorMarker. A set bit tells it to use the declared default for the parameter
    // at that position.
    val localConstructor = this.defaultConstructor
        ?: CourseSyllabusPaywallData::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, CommonDataItem::class.java, CommonDataItem::class.java,
            Syllabus::class.java, PremiumCta::class.java, String::class.java,
            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
            .also { this.defaultConstructor = it }
    // The marker argument is only there to tell the synthetic constructor apart from the others,
    // so null is passed for it.
    return localConstructor.newInstance(title, videoUrl, duration, modules, syllabus, cta,
        subtitle, mask0, null)
  }
}
