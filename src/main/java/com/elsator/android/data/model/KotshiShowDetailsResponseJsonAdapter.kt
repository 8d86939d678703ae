/*
 * Maps ShowDetailsResponse to and from a JSON object of six keys. It delegates items,
 * show_details, plan and restart_mandate_popup to Moshi adapters and reads has_more and
 * list_plans_on_cta directly as booleans. fromJson clears mask bit n when it consumes option n,
 * with the has_more exception noted below, and uses the mask to choose between the primary
 * constructor and the cached Kotlin defaults constructor. No key is required, and unknown keys are
 * skipped. toJson writes all six keys every time.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class KotshiShowDetailsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ShowDetailsResponse>() {
  /**
   * The adapter is built from a parameterized List<HomeDataItem> type, so each element goes
   * through the HomeDataItem adapter.
   */
  private val itemsAdapter: JsonAdapter<List<HomeDataItem>?> =
      moshi.adapter(
          Types.newParameterizedType(List::class.java, HomeDataItem::class.java),
          emptySet(),
          "items")

  private val showDetailsAdapter: JsonAdapter<ShowDetails?> =
      moshi.adapter(ShowDetails::class.java, emptySet(), "showDetails")

  private val planAdapter: JsonAdapter<PremiumItemPlan?> =
      moshi.adapter(PremiumItemPlan::class.java, emptySet(), "plan")

  private val restartMandatePopupAdapter: JsonAdapter<SubsRestartPopup?> =
      moshi.adapter(
          SubsRestartPopup::class.java,
          emptySet(),
          "restartMandatePopup")

  /**
   * This order fixes the selectName indices 0 to 5 and the mask bit that each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
        "items", "has_more", "show_details", "plan", "restart_mandate_popup", "list_plans_on_cta")

  @Volatile
  private var defaultConstructor: Constructor<ShowDetailsResponse>? = null

  override fun fromJson(reader: JsonReader): ShowDetailsResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var mask = -1
    var items: List<HomeDataItem>? = null
    // hasMore is a primitive slot in the defaults constructor, so it starts as false rather than
    // null. That placeholder is replaced by the declared default whenever bit 1 stays set.
    var hasMore = false
    var showDetails: ShowDetails? = null
    var plan: PremiumItemPlan? = null
    var restartMandatePopup: SubsRestartPopup? = null
    var planOnCta: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          items = itemsAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          // A JSON null for has_more is skipped and leaves bit 1 set, so the constructor default
          // applies as if the key were missing.
          if (reader.peek() != JsonReader.Token.NULL) {
            hasMore = reader.nextBoolean()
            mask = mask and 2.inv()
          } else {
            reader.skipValue()
          }
        }
        2 -> {
          showDetails = showDetailsAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
        3 -> {
          plan = planAdapter.fromJson(reader)
          mask = mask and 8.inv()
        }
        4 -> {
          restartMandatePopup = restartMandatePopupAdapter.fromJson(reader)
          mask = mask and 16.inv()
        }
        5 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            planOnCta = reader.nextBoolean()

          } else {
            reader.skipValue()
          }
          // Unlike has_more, this bit is cleared even for a JSON null, because planOnCta is
          // nullable and null is kept as a real value.
          mask = mask and 32.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: ShowDetailsResponse
    // All properties present: use the primary constructor, else the defaults constructor
    if (mask == -64) {
      // -64 is -1 with the low six bits cleared (-1 and not 63). Any missing key, or a null
      // has_more, leaves a bit set and takes the else branch.
      result = ShowDetailsResponse(items, hasMore, showDetails, plan, restartMandatePopup, planOnCta)
    } else {
      var localConstructor = defaultConstructor
      if (localConstructor == null) {
        @Suppress("UNCHECKED_CAST")
        localConstructor =
            ShowDetailsResponse::class.java.getDeclaredConstructor(List::class.java,
                Boolean::class.javaPrimitiveType, ShowDetails::class.java,
                PremiumItemPlan::class.java, SubsRestartPopup::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java)
            as Constructor<ShowDetailsResponse>

        defaultConstructor = localConstructor
      }
      // The six values come first in lookup order, then the mask, then the null marker. For
      // example, a missing plan leaves bit 3 (8) set, so the mask is -64 or 8 = -56 and plan takes
      // its default.
      result = localConstructor.newInstance(items, hasMore, showDetails, plan, restartMandatePopup, planOnCta, mask, null)
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: ShowDetailsResponse?) {
    when (value) {
      null -> writer.nullValue()
      else -> {
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.name("has_more")
        writer.value(value.hasMore)
        writer.name("show_details")
        showDetailsAdapter.toJson(writer, value.showDetails)
        writer.name("plan")
        planAdapter.toJson(writer, value.plan)
        writer.name("restart_mandate_popup")
        restartMandatePopupAdapter.toJson(writer, value.restartMandatePopup)
        writer.name("list_plans_on_cta")
        // This key is the same one read into planOnCta, so values survive a round trip.
        writer.value(value.listPlansOnCta)
        writer.endObject()
      }
    }
  }

  override fun toString(): String = """KotshiJsonAdapter(ShowDetailsResponse)"""
}
