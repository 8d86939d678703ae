/*
 * Converts ShowDetailsResponse to and from JSON for Moshi, handing each property to an adapter
 * obtained from the Moshi instance at construction. fromJson accepts the keys in any order and
 * skips unknown ones. It clears one bit of mask0 for each known key it reads. After the object
 * closes, the ordinary constructor is used when all six keys were seen. Otherwise a reflective
 * default-arguments constructor fills in the missing ones. toJson always writes all six keys in
 * declaration order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShowDetailsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ShowDetailsResponse>() {
  /**
   * selectName returns the position of a key in this list, and bit n of mask0 belongs to option n,
   * so the order here, the when branches and the mask constants must stay in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("items", "has_more",
      "show_details", "plan", "restart_mandate_popup", "list_plans_on_cta")

  private val nullableListOfHomeDataItemAdapter: JsonAdapter<List<HomeDataItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HomeDataItem::class.java),
      emptySet(), "items")

  /**
   * This primitive boolean adapter makes a JSON null for has_more a parse error rather than false.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hasMore")

  private val nullableShowDetailsAdapter: JsonAdapter<ShowDetails?> =
      moshi.adapter(ShowDetails::class.java, emptySet(), "showDetails")

  private val nullablePremiumItemPlanAdapter: JsonAdapter<PremiumItemPlan?> =
      moshi.adapter(PremiumItemPlan::class.java, emptySet(), "plan")

  private val nullableSubsRestartPopupAdapter: JsonAdapter<SubsRestartPopup?> =
      moshi.adapter(SubsRestartPopup::class.java, emptySet(), "restartMandatePopup")

  /**
   * The boxed Boolean adapter lets list_plans_on_cta hold null, unlike has_more.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "listPlansOnCta")

  @Volatile
  private var constructorRef: Constructor<ShowDetailsResponse>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ShowDetailsResponse").append(')') }

  override fun fromJson(reader: JsonReader): ShowDetailsResponse {
    var items: List<HomeDataItem>? = null
    // These initial values only fill the locals. When a key is absent, its mask bit stays set and
    // the constructor's declared default is used instead.
    var hasMore: Boolean = false
    var showDetails: ShowDetails? = null
    var plan: PremiumItemPlan? = null
    var restartMandatePopup: SubsRestartPopup? = null
    var listPlansOnCta: Boolean? = null
    // Example: reading only "items" and "has_more" gives -1 and 0xfffffffe and 0xfffffffd, which
    // is 0xfffffffc.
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
          items = nullableListOfHomeDataItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          hasMore = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore",
              "has_more", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          showDetails = nullableShowDetailsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          plan = nullablePremiumItemPlanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          restartMandatePopup = nullableSubsRestartPopupAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          listPlansOnCta = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // In 0xffffffc0, bits 0–5 are clear, which means all six keys were read. The example mask
    // 0xfffffffc falls through to the reflective branch.
    return if (mask0 == 0xffffffc0.toInt()) {
      ShowDetailsResponse(
        items = items,
        hasMore = hasMore,
        showDetails = showDetails,
        plan = plan,
        restartMandatePopup = restartMandatePopup,
        listPlansOnCta = listPlansOnCta
      )
    } else {
      // The parameter types must match the data class constructor in order, followed by the int
      // mask and the marker, so this list must change whenever the properties change. Two threads
      // calling at the same time may each look the constructor up before it is cached.
      val localConstructor: Constructor<ShowDetailsResponse> = this.constructorRef ?:
          ShowDetailsResponse::class.java.getDeclaredConstructor(List::class.java,
          Boolean::class.javaPrimitiveType, ShowDetails::class.java, PremiumItemPlan::class.java,
          SubsRestartPopup::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // With mask 0xfffffffc, bits 2–5 make showDetails, plan, restartMandatePopup and
      // listPlansOnCta take their declared defaults, which are all null. The trailing null fills
      // the DefaultConstructorMarker parameter.
      localConstructor.newInstance(
          items,
          hasMore,
          showDetails,
          plan,
          restartMandatePopup,
          listPlansOnCta,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ShowDetailsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each key is written even when its property is null. Whether the null value actually appears
    // in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("items")
    nullableListOfHomeDataItemAdapter.toJson(writer, value_.items)
    writer.name("has_more")
    booleanAdapter.toJson(writer, value_.hasMore)
    writer.name("show_details")
    nullableShowDetailsAdapter.toJson(writer, value_.showDetails)
    writer.name("plan")
    nullablePremiumItemPlanAdapter.toJson(writer, value_.plan)
    writer.name("restart_mandate_popup")
    nullableSubsRestartPopupAdapter.toJson(writer, value_.restartMandatePopup)
    writer.name("list_plans_on_cta")
    nullableBooleanAdapter.toJson(writer, value_.listPlansOnCta)
    writer.endObject()
  }
}
