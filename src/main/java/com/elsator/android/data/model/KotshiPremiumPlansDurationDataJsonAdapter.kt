/*
 * Converts PremiumPlansDurationData to and from a JSON object, passing the two list properties to
 * Moshi adapters obtained once at construction. fromJson records in a bit mask which of the five
 * keys appeared. When all five appear it calls the primary constructor; otherwise it calls the
 * Kotlin default-argument constructor with that mask, so absent properties get their declared
 * defaults. toJson writes all five keys and delegates the lists to the same adapters.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class KotshiPremiumPlansDurationDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PremiumPlansDurationData>() {
  @Volatile
  private var defaultConstructor: Constructor<PremiumPlansDurationData>? = null

  private val benefitsAdapter: JsonAdapter<List<PlanFeature>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PlanFeature::class.java),
      emptySet(), "benefits")

  private val plansAdapter: JsonAdapter<List<PremiumItemPlan>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PremiumItemPlan::class.java), emptySet(), "plans")

  private val options: JsonReader.Options = JsonReader.Options.of(
      "title",
      "plan_duration",
      "is_selected",
      "benefits",
      "plans")

  override fun toString(): String = "KotshiJsonAdapter(PremiumPlansDurationData)"

  override fun fromJson(reader: JsonReader): PremiumPlansDurationData? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<PremiumPlansDurationData>()

    // Each bit still set marks a property that was absent and takes its default value.
    var mask = -1
    var _title: String? = null
    var _planDuration: String? = null
    var _isSelected: Boolean? = null
    var _benefits: List<PlanFeature>? = null
    var _plans: List<PremiumItemPlan>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _title = reader.nextString()
          }
          // The bit is cleared even when the value was a JSON null, so an explicit null is passed
          // as null rather than replaced by the default.
          mask = mask and 0x1.inv()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _planDuration = reader.nextString()
          }
          mask = mask and 0x2.inv()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _isSelected = reader.nextBoolean()
          }
          mask = mask and 0x4.inv()
        }
        3 -> {
          // Whatever token comes next, null included, is handed to benefitsAdapter without a check
          // here.
          _benefits = benefitsAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          _plans = plansAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -32 is -1 with the low five bits cleared, which means every key was present. With only title
    // and plans present, mask is -1 and not 0x11, or -18, which leaves bits 0x2, 0x4 and 0x8 set,
    // so planDuration, isSelected and benefits take their defaults.
    if (mask == -32) {
      return PremiumPlansDurationData(
          title = _title,
          planDuration = _planDuration,
          isSelected = _isSelected,
          benefits = _benefits,
          plans = _plans
      )
    }
    val constructor = defaultConstructor
        ?: PremiumPlansDurationData::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            List::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java
        ).also { defaultConstructor = it }
    // The trailing null fills the DefaultConstructorMarker parameter that the Kotlin synthetic
    // constructor requires.
    return constructor.newInstance(_title, _planDuration, _isSelected, _benefits, _plans, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: PremiumPlansDurationData?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
        .name("title").value(value.title)
        .name("plan_duration").value(value.planDuration)
        .name("is_selected").value(value.isSelected)
        .name("benefits")
    // Each list adapter writes its value right after the preceding name call, so the name must be
    // written before the adapter is invoked.
    benefitsAdapter.toJson(writer, value.benefits)
    writer.name("plans")
    plansAdapter.toJson(writer, value.plans)
    writer.endObject()
  }
}
