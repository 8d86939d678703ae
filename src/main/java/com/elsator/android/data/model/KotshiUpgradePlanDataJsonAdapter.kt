/*
 * Converts UpgradePlanData to and from a JSON object with the keys plan, benefits and cta. plan
 * and benefits go through a PremiumItemPlan adapter and a List<String> adapter that the
 * constructor fetches from Moshi, while cta is read as a plain string. fromJson clears one mask
 * bit for each known key. When all three were seen it calls the primary constructor; otherwise it
 * calls the reflective defaults constructor, which is cached after the first lookup. toJson writes
 * the three keys in the same order, using the same delegates.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.Types

class KotshiUpgradePlanDataJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<UpgradePlanData>("KotshiJsonAdapter(UpgradePlanData)") {
  @Volatile
  private var defaultConstructor: Constructor<UpgradePlanData>? = null

  private val planAdapter: JsonAdapter<PremiumItemPlan?>

  private val benefitsAdapter: JsonAdapter<List<String>?>

  private val options: JsonReader.Options

  init {
    // Both delegates are resolved once here, so Moshi must be able to supply an adapter for
    // PremiumItemPlan, or constructing this adapter throws.
    val planAdapter_ = moshi.adapter<PremiumItemPlan?>(PremiumItemPlan::class.java,
        kotlin.collections.emptySet(), "plan")
    this@KotshiUpgradePlanDataJsonAdapter.planAdapter = planAdapter_
    val benefitsAdapter_ = moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
        kotlin.collections.emptySet(), "benefits")
    this@KotshiUpgradePlanDataJsonAdapter.benefitsAdapter = benefitsAdapter_
    // The order fixes the indices: plan is 0 (bit 1), benefits is 1 (bit 2) and cta is 2 (bit 4).
    options = JsonReader.Options.of("plan", "benefits", "cta")
  }

  override fun fromJson(reader: JsonReader): UpgradePlanData? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var plan_: PremiumItemPlan? = null
    var benefits_: List<String>? = null
    var cta_: String? = null
    // A cleared bit marks a property that was read; set bits fall back to the constructor defaults.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The delegate consumes the whole nested value, including a null, so this branch does no
          // peek of its own.
          plan_ = planAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          benefits_ = benefitsAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            cta_ = reader.nextString()
          }
          // The bit is cleared for a null cta too, so "cta": null yields a null cta, not the
          // default.
          mask = mask and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 is -1 with the low three bits cleared. A payload with plan and cta but no benefits leaves
    // mask at -6 and uses the reflective path.
    if (mask == -8) {
      return UpgradePlanData(
          plan = plan_,
          benefits = benefits_,
          cta = cta_
      )
    }
    // The parameter order must mirror the property order, followed by the int mask and
    // DefaultConstructorMarker, or the lookup throws NoSuchMethodException.
    val localConstructor: Constructor<UpgradePlanData> = this.defaultConstructor
        ?: UpgradePlanData::class.java.getDeclaredConstructor(PremiumItemPlan::class.java,
            List::class.java, String::class.java, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java).also { this.defaultConstructor = it }
    return localConstructor.newInstance(plan_, benefits_, cta_, mask, null)
  }

  override fun toJson(writer: JsonWriter, upgradePlanData: UpgradePlanData?) {
    if (upgradePlanData == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("plan")
    // Writing through the same delegates that fromJson reads with keeps the plan and benefits
    // formats symmetrical.
    planAdapter.toJson(writer, upgradePlanData.plan)
    writer.name("benefits")
    benefitsAdapter.toJson(writer, upgradePlanData.benefits)
    writer.name("cta")
    writer.value(upgradePlanData.cta)
    writer.endObject()
  }
}
