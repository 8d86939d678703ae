package com.elsator.android.data.model

import e4.a_2

import f2.D_2
import f2.l_2
import f2.o_2
import f2.p_2
import f2.q_2
import f2.w_2

import java.lang.reflect.Constructor

import kotlin.collections.S_2
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Every property is nullable and optional, so no key is required and no missing-property error is
 * thrown.
 */
public class KotshiCourseSyllabusPaywallDataJsonAdapter(moshi: D_2) :
    a_2<CourseSyllabusPaywallData>("KotshiJsonAdapter(CourseSyllabusPaywallData)") {
  /**
   * Synthetic default-arguments constructor, looked up by reflection on first need; a race only
   * repeats the lookup.
   */
  @Volatile
  private var defaultConstructor: Constructor<CourseSyllabusPaywallData>? = null

  private val durationAdapter: l_2<CommonDataItem> = moshi.c(CommonDataItem::class.java,
      S_2.a, "duration")

  private val modulesAdapter: l_2<CommonDataItem> = moshi.c(CommonDataItem::class.java,
      S_2.a, "modules")

  private val syllabusAdapter: l_2<Syllabus> = moshi.c(Syllabus::class.java,
      S_2.a, "syllabus")

  private val ctaAdapter: l_2<PremiumCta> = moshi.c(PremiumCta::class.java,
      S_2.a, "cta")

  /**
   * Name order fixes the indexes 0 to 6 in the when branches below; reordering names maps keys to
   * the wrong fields.
   */
  private val options: o_2 = o_2.a("title",
      "video_url", "duration", "modules", "syllabus", "cta", "subtitle")

  public override fun toJson(writer: w_2, value_: CourseSyllabusPaywallData?) {
    if (value_ == null) {
      writer.o()
      return
    }
    writer.c()
    writer.l("title")
    writer.O(value_.title)
    writer.l("video_url")
    writer.O(value_.videoUrl)
    writer.l("duration")
    durationAdapter.toJson(writer, value_.duration)
    writer.l("modules")
    modulesAdapter.toJson(writer, value_.modules)
    writer.l("syllabus")
    syllabusAdapter.toJson(writer, value_.syllabus)
    writer.l("cta")
    ctaAdapter.toJson(writer, value_.cta)
    writer.l("subtitle")
    writer.O(value_.subtitle)
    writer.h()
  }

  public override fun fromJson(reader: q_2): CourseSyllabusPaywallData? {
    if (reader.I() === p_2.NULL) {
      reader.A()
      return null
    }
    // Each set bit marks a property that was not read, so its default applies.
    var mask0 = -1
    // Locals start null; only the mask tells a missing key apart from an explicit JSON null.
    var title: String? = null
    var videoUrl: String? = null
    var duration: CommonDataItem? = null
    var modules: CommonDataItem? = null
    var syllabus: Syllabus? = null
    var cta: PremiumCta? = null
    var subtitle: String? = null
    reader.c()
    while (reader.h()) {
      when (reader.O(options)) {
        0 -> {
          if (reader.I() === p_2.NULL) {
            reader.R()
          } else {
            title = reader.H()
          }
          // A JSON null still clears the bit, so the property becomes null rather than taking its
          // default.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          if (reader.I() === p_2.NULL) {
            reader.R()
          } else {
            videoUrl = reader.H()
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
          if (reader.I() === p_2.NULL) {
            reader.R()
          } else {
            subtitle = reader.H()
          }
          mask0 = mask0 and 0x40.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.Q()
          reader.R()
        }
      }
    }
    reader.g()
    // -128 is ~0x7F: all seven bits cleared means every key was present, so the plain constructor
    // is enough.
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
    // The synthetic constructor takes the mask and a trailing null marker; each set bit makes that
    // parameter use its default.
    val localConstructor = this.defaultConstructor
        ?: CourseSyllabusPaywallData::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, CommonDataItem::class.java, CommonDataItem::class.java,
            Syllabus::class.java, PremiumCta::class.java, String::class.java,
            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
            .also { this.defaultConstructor = it }
    return localConstructor.newInstance(title, videoUrl, duration, modules, syllabus, cta,
        subtitle, mask0, null)
  }
}
