/*
 * Converts SubscriptionDetail to and from JSON using only the reader's and writer's own string and
 * boolean calls, so no Moshi instance is needed. toJson writes all twelve keys, several under
 * names unlike their properties, such as subscription_cta for editSubscriptionCta. fromJson
 * records each recognised key in a local and clears its bit in an Int mask. A full set of cleared
 * bits goes to the primary constructor; otherwise a cached Kotlin default-arguments constructor
 * receives the mask so that absent properties take their declared defaults.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

public class KotshiSubscriptionDetailJsonAdapter() : NamedJsonAdapter<SubscriptionDetail>("KotshiJsonAdapter(SubscriptionDetail)") {
  @Volatile
  private var defaultConstructor: Constructor<SubscriptionDetail>? = null

  /**
   * Each name's position equals the index that selectName returns and the bit cleared in fromJson,
   * so the key order here must stay in step with the when branches.
   */
  private val options: Options = Options.of("valid_from", "valid_till", "autopay_enabled", "subscription_id", "autopay_status", "display_autopay_status", "autopay_cta", "subscription_cta", "toggle_autopay", "status", "type", "show_mandate_cancel_flow_for_trial")

  /**
   * Null properties are passed to value(), which writes a JSON null in their place, subject to the
   * writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, root: SubscriptionDetail?) {
    if (root == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("valid_from").value(root.validFrom)
    writer.name("valid_till").value(root.validTill)
    // The JSON key autopay_enabled carries isAutopayEnabled, and
    // show_mandate_cancel_flow_for_trial further down carries showAutopayCancel.
    writer.name("autopay_enabled").value(root.isAutopayEnabled)
    writer.name("subscription_id").value(root.subscriptionId)
    writer.name("autopay_status").value(root.autopayStatus)
    writer.name("display_autopay_status").value(root.displayAutopayStatus)
    writer.name("autopay_cta").value(root.autopayCta)
    writer.name("subscription_cta").value(root.editSubscriptionCta)
    writer.name("toggle_autopay").value(root.toggleAutopay)
    writer.name("status").value(root.status)
    writer.name("type").value(root.type)
    writer.name("show_mandate_cancel_flow_for_trial").value(root.showAutopayCancel)
    writer.endObject()
  }

  /**
   * A JSON null yields null without entering the object.
   */
  public override fun fromJson(reader: JsonReader): SubscriptionDetail? {
    if (reader.peek() == Token.NULL) {
      reader.nextNull<Any>()
      return null
    }
    reader.beginObject()
    // Each cleared bit marks a property that was present in the JSON.
    var mask = -1
    var _value_validFrom: String? = null
    var _value_validTill: String? = null
    var _value_autopayEnabled: Boolean? = null
    var _value_subscriptionId: String? = null
    var _value_autopayStatus: String? = null
    var _value_displayAutopayStatus: String? = null
    var _value_autopayCta: String? = null
    var _value_subscriptionCta: String? = null
    // Non-null, unlike the other locals, so it starts at false. The primary constructor is only
    // reached when a real boolean was read into it.
    var _value_toggleAutopay: Boolean = false
    var _value_status: String? = null
    var _value_type: String? = null
    var _value_showMandateCancelFlowForTrial: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // For every nullable String and Boolean key, a JSON null is skipped and the local stays
          // null, yet the bit is still cleared, so null is passed rather than the property's
          // default.
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          }
          else {
            _value_validFrom = reader.nextString()
          }
          mask = mask and 0x1.inv()
        }
        1 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          }
          else {
            _value_validTill = reader.nextString()
          }
          mask = mask and 0x2.inv()
        }
        2 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          }
          else {
            // nextBoolean accepts only true or false; a quoted string or a number here makes Moshi
            // throw a JsonDataException.
            _value_autopayEnabled = reader.nextBoolean()
          }
          mask = mask and 0x4.inv()
        }
        3 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          }
          else {
            _value_subscriptionId = reader.nextString()
          }
          mask = mask and 0x8.inv()
        }
        4 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          }
          else {
            _value_autopayStatus = reader.nextString()
          }
          mask = mask and 0x10.inv()
        }
        5 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          }
          else {
            _value_displayAutopayStatus = reader.nextString()
          }
          mask = mask and 0x20.inv()
        }
        6 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          }
          else {
            _value_autopayCta = reader.nextString()
          }
          mask = mask and 0x40.inv()
        }
        7 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          }
          else {
            _value_subscriptionCta = reader.nextString()
          }
          mask = mask and 0x80.inv()
        }
        8 -> {
          // A null keeps the non-null default of this property.
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          }
          else {
            // The bit is cleared only here, after a real boolean. So for toggle_autopay set to
            // null with all other keys present, the mask is -4096 or 0x100, which is -3840, and
            // the synthetic constructor applies this property's default.
            _value_toggleAutopay = reader.nextBoolean()
            mask = mask and 0x100.inv()
          }
        }
        9 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          }
          else {
            _value_status = reader.nextString()
          }
          mask = mask and 0x200.inv()
        }
        10 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          }
          else {
            _value_type = reader.nextString()
          }
          mask = mask and 0x400.inv()
        }
        11 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          }
          else {
            _value_showMandateCancelFlowForTrial = reader.nextBoolean()
          }
          mask = mask and 0x800.inv()
        }
        -1 -> {
          // Unknown keys and their values are discarded.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Twelve properties clear bits 0 to 11, and -1 with 0xFFF cleared is -4096.
    val _result = if (mask == -4096) {
      SubscriptionDetail(validFrom = _value_validFrom, validTill = _value_validTill,
            isAutopayEnabled = _value_autopayEnabled, subscriptionId = _value_subscriptionId,
            autopayStatus = _value_autopayStatus, displayAutopayStatus = _value_displayAutopayStatus,
            autopayCta = _value_autopayCta, editSubscriptionCta = _value_subscriptionCta,
            toggleAutopay = _value_toggleAutopay, status = _value_status, type = _value_type,
            showAutopayCancel = _value_showMandateCancelFlowForTrial)
    } else {
      // Missing properties fall back to their defaults through the synthetic constructor.
      val constructor = this.defaultConstructor
          ?: SubscriptionDetail::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Boolean::class.javaObjectType, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
              Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
              DefaultConstructorMarker::class.java)
              .also { this.defaultConstructor = it }
      // The parameter types in the lookup must match the synthetic constructor exactly, hence
      // javaObjectType for the nullable Booleans and javaPrimitiveType for toggleAutopay. The mask
      // and a null DefaultConstructorMarker follow the twelve values.
      constructor.newInstance(_value_validFrom, _value_validTill, _value_autopayEnabled,
          _value_subscriptionId, _value_autopayStatus, _value_displayAutopayStatus,
          _value_autopayCta, _value_subscriptionCta, _value_toggleAutopay, _value_status,
          _value_type, _value_showMandateCancelFlowForTrial, mask, null)
    }
    return _result
  }
}
