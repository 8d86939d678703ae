/*
 * Converts SubscriptionDetailApiResponse to and from JSON with Moshi. The subscription list, the
 * five cancel-flow states, the two popups and the payment strip go to adapters taken from the
 * Moshi instance at construction, while the cta string is read and written directly. Writing emits
 * all ten keys in a fixed order. Reading walks the object once, stores each recognised value in a
 * local and clears that property's bit in an Int mask. It then builds the result with the primary
 * constructor when every bit is cleared, or else through a Kotlin default-arguments constructor
 * that is found by reflection and cached on first use.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

public class KotshiSubscriptionDetailApiResponseJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<SubscriptionDetailApiResponse>("KotshiJsonAdapter(SubscriptionDetailApiResponse)") {
  @Volatile
  private var defaultConstructor: Constructor<SubscriptionDetailApiResponse>? = null

  /**
   * Built from a parameterized List type so Moshi resolves the element adapter for
   * SubscriptionDetail. Whatever this adapter returns, null included, is stored and counted as
   * present.
   */
  private val subscriptionDetailsAdapter: JsonAdapter<List<SubscriptionDetail>> =
          moshi.adapter(Types.newParameterizedType(List::class.java, SubscriptionDetail::class.java), emptySet(),
          "subscriptionDetails")

  /**
   * The five cancel-flow properties share one type, but each gets its own adapter request,
   * labelled with its own property name.
   */
  private val cancelReasonAdapter: JsonAdapter<SubscriptionCancelFlowState> =
          moshi.adapter(SubscriptionCancelFlowState::class.java, emptySet(), "cancelReason")

  private val cancelPlanAdapter: JsonAdapter<SubscriptionCancelFlowState> =
          moshi.adapter(SubscriptionCancelFlowState::class.java, emptySet(), "cancelPlan")

  private val cancelConfirmationAdapter: JsonAdapter<SubscriptionCancelFlowState> =
          moshi.adapter(SubscriptionCancelFlowState::class.java, emptySet(), "cancelConfirmation")

  private val cancelSuccessAdapter: JsonAdapter<SubscriptionCancelFlowState> =
          moshi.adapter(SubscriptionCancelFlowState::class.java, emptySet(), "cancelSuccess")

  private val cancelRestartAdapter: JsonAdapter<SubscriptionCancelFlowState> =
          moshi.adapter(SubscriptionCancelFlowState::class.java, emptySet(), "cancelRestart")

  /**
   * This adapter serves the JSON key mandate_start_popup, not a key named after this property, in
   * both toJson and fromJson.
   */
  private val restartPremiumPopupAdapter: JsonAdapter<SubsRestartPopup> =
          moshi.adapter(SubsRestartPopup::class.java, emptySet(), "restartPremiumPopup")

  private val restartMandatePopupAdapter: JsonAdapter<SubsRestartPopup> =
          moshi.adapter(SubsRestartPopup::class.java, emptySet(), "restartMandatePopup")

  private val paymentUnderProcessStripAdapter: JsonAdapter<CommonDataItem> =
          moshi.adapter(CommonDataItem::class.java, emptySet(), "paymentUnderProcessStrip")

  /**
   * The order here matters: selectName returns the position of the matched name. That index picks
   * the when branch in fromJson and so the mask bit 1 shl index, so reordering or inserting a name
   * must be matched in both places.
   */
  private val options: Options = Options.of("subscription_details", "cta", "cancel_reason", "cancel_plan",
      "cancel_confirmation", "cancel_success", "cancel_restart", "mandate_start_popup",
      "restart_mandate_popup", "payment_under_process_strip")

  /**
   * Writes every key even when its value is null; whether a null-valued name actually appears
   * depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, root: SubscriptionDetailApiResponse?) {
    if (root == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("subscription_details"); subscriptionDetailsAdapter.toJson(writer, root.subscriptionDetails)
    writer.name("cta").value(root.cta)
    writer.name("cancel_reason"); cancelReasonAdapter.toJson(writer, root.cancelReason)
    writer.name("cancel_plan"); cancelPlanAdapter.toJson(writer, root.cancelPlan)
    writer.name("cancel_confirmation"); cancelConfirmationAdapter.toJson(writer, root.cancelConfirmation)
    writer.name("cancel_success"); cancelSuccessAdapter.toJson(writer, root.cancelSuccess)
    writer.name("cancel_restart"); cancelRestartAdapter.toJson(writer, root.cancelRestart)
    writer.name("mandate_start_popup"); restartPremiumPopupAdapter.toJson(writer, root.restartPremiumPopup)
    writer.name("restart_mandate_popup"); restartMandatePopupAdapter.toJson(writer, root.restartMandatePopup)
    writer.name("payment_under_process_strip"); paymentUnderProcessStripAdapter.toJson(writer,
        root.paymentUnderProcessStrip)
    writer.endObject()
  }

  /**
   * A JSON null is consumed and yields null rather than an instance.
   */
  public override fun fromJson(reader: JsonReader): SubscriptionDetailApiResponse? {
    if (reader.peek() == Token.NULL) {
      reader.nextNull<Any>()
      return null
    }
    reader.beginObject()
    // Each cleared bit marks a property that was present in the JSON.
    var mask = -1
    var _value_subscriptionDetails: List<SubscriptionDetail>? = null
    var _value_cta: String? = null
    var _value_cancelReason: SubscriptionCancelFlowState? = null
    var _value_cancelPlan: SubscriptionCancelFlowState? = null
    var _value_cancelConfirmation: SubscriptionCancelFlowState? = null
    var _value_cancelSuccess: SubscriptionCancelFlowState? = null
    var _value_cancelRestart: SubscriptionCancelFlowState? = null
    var _value_restartPremiumPopup: SubsRestartPopup? = null
    var _value_restartMandatePopup: SubsRestartPopup? = null
    var _value_paymentUnderProcessStrip: CommonDataItem? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _value_subscriptionDetails = subscriptionDetailsAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        // A null cta is skipped, so the local stays null, yet the bit is still cleared, so an
        // explicit null is passed instead of the property's default.
        1 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          }
          else {
            _value_cta = reader.nextString()
          }
          mask = mask and 0x2.inv()
        }
        2 -> {
          _value_cancelReason = cancelReasonAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          _value_cancelPlan = cancelPlanAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          _value_cancelConfirmation = cancelConfirmationAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          _value_cancelSuccess = cancelSuccessAdapter.fromJson(reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          _value_cancelRestart = cancelRestartAdapter.fromJson(reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          _value_restartPremiumPopup = restartPremiumPopupAdapter.fromJson(reader)
          mask = mask and 0x80.inv()
        }
        8 -> {
          _value_restartMandatePopup = restartMandatePopupAdapter.fromJson(reader)
          mask = mask and 0x100.inv()
        }
        9 -> {
          _value_paymentUnderProcessStrip = paymentUnderProcessStripAdapter.fromJson(reader)
          mask = mask and 0x200.inv()
        }
        -1 -> {
          // Unmatched names are skipped along with their values, so unknown keys never fail
          // parsing. A repeated known key simply overwrites the earlier value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Ten properties clear bits 0 to 9, and -1 with those bits cleared is -1024; any other value
    // means at least one key was absent. For example, without cta the mask is -1024 or 0x2, which
    // is -1022, so the else branch runs.
    val _result = if (mask == -1024) {
      SubscriptionDetailApiResponse(subscriptionDetails = _value_subscriptionDetails,
            cta = _value_cta, cancelReason = _value_cancelReason, cancelPlan = _value_cancelPlan,
            cancelConfirmation = _value_cancelConfirmation, cancelSuccess = _value_cancelSuccess,
            cancelRestart = _value_cancelRestart, restartPremiumPopup = _value_restartPremiumPopup,
            restartMandatePopup = _value_restartMandatePopup, paymentUnderProcessStrip =
            _value_paymentUnderProcessStrip)
    } else {
      // Missing properties fall back to their defaults through the synthetic constructor.
      val constructor = this.defaultConstructor
          ?: SubscriptionDetailApiResponse::class.java.getDeclaredConstructor(List::class.java,
              String::class.java, SubscriptionCancelFlowState::class.java,
              SubscriptionCancelFlowState::class.java, SubscriptionCancelFlowState::class.java,
              SubscriptionCancelFlowState::class.java, SubscriptionCancelFlowState::class.java,
              SubsRestartPopup::class.java, SubsRestartPopup::class.java, CommonDataItem::class.java,
              Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
              .also { this.defaultConstructor = it }
      // Bits that are still set tell the synthetic constructor which parameters to replace with
      // their declared defaults. The trailing null fills the DefaultConstructorMarker slot.
      constructor.newInstance(_value_subscriptionDetails, _value_cta, _value_cancelReason,
          _value_cancelPlan, _value_cancelConfirmation, _value_cancelSuccess, _value_cancelRestart,
          _value_restartPremiumPopup, _value_restartMandatePopup, _value_paymentUnderProcessStrip,
          mask, null)
    }
    return _result
  }
}
