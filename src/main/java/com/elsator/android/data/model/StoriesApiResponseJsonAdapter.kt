/*
 * Converts StoriesApiResponse to and from JSON with Moshi, passing each field to a per-type
 * adapter that the constructor gets once from the Moshi instance. fromJson accepts the names in
 * any order and records in a bitmask which of the five it saw. It then calls the primary
 * constructor, or, when some names were absent, it calls the Kotlin default-arguments constructor,
 * which it finds by reflection and caches. toJson writes the fields back under the same JSON
 * names.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import androidx.compose.runtime.internal.StabilityInferred

import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class StoriesApiResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StoriesApiResponse>() {
  /**
   * The order of these names sets the indexes that selectName returns, and the when branches in
   * fromJson match those indexes, so this list and those branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("items", "premium_plan",
      "watch_series_cta", "list_plans_on_cta", "restart_mandate_popup")

  private val nullableListOfStoryAdapter: JsonAdapter<List<Story>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Story::class.java), emptySet(),
      "items")

  private val nullablePremiumItemPlanAdapter: JsonAdapter<PremiumItemPlan?> =
      moshi.adapter(PremiumItemPlan::class.java, emptySet(), "premiumPlan")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "watchSeriesCta")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "listPlansOnCta")

  private val nullableSubsRestartPopupAdapter: JsonAdapter<SubsRestartPopup?> =
      moshi.adapter(SubsRestartPopup::class.java, emptySet(), "mandateRestartPopup")

  /**
   * Volatile so that a constructor looked up on one thread is seen by the others; if two threads
   * race, both may look it up, which only repeats the work.
   */
  @Volatile
  private var constructorRef: Constructor<StoriesApiResponse>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("StoriesApiResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): StoriesApiResponse {
    var items: List<Story>? = null
    var premiumPlan: PremiumItemPlan? = null
    var watchSeriesCta: String? = null
    var listPlansOnCta: Boolean? = null
    var mandateRestartPopup: SubsRestartPopup? = null
    // All 32 bits start set, and each field that is read clears its own bit, from items at bit 0
    // through restart_mandate_popup at bit 4. A JSON null still clears the bit, so an explicit
    // null counts as a supplied value and the default is not used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well leaves the reader positioned at the next name.
          reader.skipValue()
        }
        0 -> {
          items = nullableListOfStoryAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          premiumPlan = nullablePremiumItemPlanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          watchSeriesCta = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          listPlansOnCta = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          mandateRestartPopup = nullableSubsRestartPopupAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // Only the low five bits are cleared when every name appeared; for example, a body with just
    // items and premium_plan leaves mask0 at 0xfffffffc, so this test fails.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters were read, use the constructor directly.
      return StoriesApiResponse(
        items = items,
        premiumPlan = premiumPlan,
        watchSeriesCta = watchSeriesCta,
        listPlansOnCta = listPlansOnCta,
        mandateRestartPopup = mandateRestartPopup,
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor so that the parameters which were
      // not read get their default values.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          StoriesApiResponse::class.java.getDeclaredConstructor(List::class.java,
          PremiumItemPlan::class.java, String::class.java, Boolean::class.javaObjectType,
          SubsRestartPopup::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
            }
      // The bits still set in the mask tell the defaults constructor which arguments to replace
      // with their declared defaults, and the trailing null fills its marker parameter.
      return localConstructor.newInstance(
        /* p0 = */ items,
        /* p1 = */ premiumPlan,
        /* p2 = */ watchSeriesCta,
        /* p3 = */ listPlansOnCta,
        /* p4 = */ mandateRestartPopup,
        /* p5 = */ mask0,
        /* p6 = */ null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: StoriesApiResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each of the five properties goes through its adapter, even when it is null, under the same
    // JSON names that fromJson matches.
    writer.beginObject()
    writer.name("items")
    nullableListOfStoryAdapter.toJson(writer, value_.items)
    writer.name("premium_plan")
    nullablePremiumItemPlanAdapter.toJson(writer, value_.premiumPlan)
    writer.name("watch_series_cta")
    nullableStringAdapter.toJson(writer, value_.watchSeriesCta)
    writer.name("list_plans_on_cta")
    nullableBooleanAdapter.toJson(writer, value_.listPlansOnCta)
    writer.name("restart_mandate_popup")
    nullableSubsRestartPopupAdapter.toJson(writer, value_.mandateRestartPopup)
    writer.endObject()
  }
}
