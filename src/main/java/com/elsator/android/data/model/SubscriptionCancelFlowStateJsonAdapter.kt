/*
 * Converts SubscriptionCancelFlowState objects to and from JSON objects that have seven nullable
 * keys. fromJson reads keys through options, fills local variables using three value adapters, and
 * clears one mask bit for each key that is present. If every key appeared, it calls the normal
 * constructor. Otherwise it uses a defaults constructor found by reflection and cached in
 * constructorRef. toJson writes all seven keys in fixed order and rejects a null value.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class SubscriptionCancelFlowStateJsonAdapter(moshi: Moshi) :
  JsonAdapter<SubscriptionCancelFlowState>() {
  /**
   * The position of each name here is the index that the when branches 0–6 in fromJson match
   * against.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "sub_title", "reasons",
      "cta", "title_cta", "icon", "plan")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * The list adapter is declared as List<String>. fromJson casts its result to fit the MutableList
   * constructor parameter.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "reasons")

  private val nullablePremiumItemPlanAdapter: JsonAdapter<PremiumItemPlan?> =
      moshi.adapter(PremiumItemPlan::class.java, emptySet(), "plan")

  @Volatile
  private var constructorRef: Constructor<SubscriptionCancelFlowState>? = null

  override fun fromJson(reader: JsonReader): SubscriptionCancelFlowState {
    reader.beginObject()
    var title: String? = null
    var subTitle: String? = null
    var reasons: MutableList<String>? = null
    var cta: String? = null
    var titleCta: String? = null
    var icon: String? = null
    var plan: PremiumItemPlan? = null
    // Bits 0–6 stand for title through plan, in options order. A bit left set after the loop means
    // that key was absent.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          subTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          // The cast changes only the static type. The list object returned by the adapter is
          // stored as-is.
          reasons = nullableListOfStringAdapter.fromJson(reader) as MutableList<String>?
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          cta = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          titleCta = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          icon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          plan = nullablePremiumItemPlanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        else -> Unit
      }
    }
    reader.endObject()
    // With all seven keys present, the low seven bits are cleared, giving 0xffffff80. If only
    // "icon" is absent, bit 5 (0x20) stays set, giving 0xffffffa0, so the reflective path fills
    // icon with its default.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SubscriptionCancelFlowState(title, subTitle, reasons, cta, titleCta, icon, plan)
    }
    // Some fields are missing: the synthetic defaults constructor fills them from the mask
    val localConstructorRef: Constructor<SubscriptionCancelFlowState> = this.constructorRef
        ?: SubscriptionCancelFlowState::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, List::class.java, String::class.java, String::class.java,
        String::class.java, PremiumItemPlan::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // Passing mask0 lets the defaults constructor use defaults for absent keys. The trailing null
    // fills the marker parameter.
    return localConstructorRef.newInstance(title, subTitle, reasons, cta, titleCta, icon, plan,
        mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: SubscriptionCancelFlowState?) {
    // A null value throws instead of writing JSON null. Callers wanting null output must use
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written on each call, in the same order as options, whether or not its value is
    // null.
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)

    writer.name("sub_title")
    nullableStringAdapter.toJson(writer, value_.subTitle)

    writer.name("reasons")
    nullableListOfStringAdapter.toJson(writer, value_.reasons)

    writer.name("cta")
    nullableStringAdapter.toJson(writer, value_.cta)

    writer.name("title_cta")
    nullableStringAdapter.toJson(writer, value_.titleCta)

    writer.name("icon")
    nullableStringAdapter.toJson(writer, value_.icon)

    writer.name("plan")
    nullablePremiumItemPlanAdapter.toJson(writer, value_.plan)

    writer.endObject()
  }

  /**
   * 49 is the builder's starting capacity for this fixed text.
   */
  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(")
    append("SubscriptionCancelFlowState")
    append(')')
  }
}
