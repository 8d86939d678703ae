/*
 * Converts SubscriptionDetailApiResponse to and from JSON with Moshi. The constructor asks Moshi
 * once for one adapter per property type, and both fromJson and toJson pass every property to
 * those adapters. One adapter for SubscriptionCancelFlowState serves five keys, and one for
 * SubsRestartPopup serves two. fromJson tracks in a bit mask which of the ten known keys were
 * present. When all were present it calls the plain constructor; otherwise it uses a defaults
 * constructor found by reflection on first need and cached. toJson writes all ten keys in one
 * fixed order.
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
class SubscriptionDetailApiResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionDetailApiResponse>() {
    /**
     * selectName returns a name's position in this list, so the numbered branches in fromJson
     * depend on this exact order; moving or inserting a name means renumbering those branches.
     */
    private val options: JsonReader.Options

    private val nullableListOfSubscriptionDetailAdapter: JsonAdapter<List<SubscriptionDetail>?>

    private val nullableStringAdapter: JsonAdapter<String?>

    private val nullableSubscriptionCancelFlowStateAdapter: JsonAdapter<SubscriptionCancelFlowState?>

    private val nullableSubsRestartPopupAdapter: JsonAdapter<SubsRestartPopup?>

    private val nullableCommonDataItemAdapter: JsonAdapter<CommonDataItem?>

    /**
     * Set by fromJson the first time a key is missing and reused afterwards; volatile so other
     * threads see the stored reference. Concurrent first calls may each do the lookup, which only
     * repeats the reflection.
     */
    @Volatile
    private var constructorRef: Constructor<SubscriptionDetailApiResponse>? = null

    init {
        this.options = JsonReader.Options.of(
            "subscription_details",
            "cta",
            "cancel_reason",
            "cancel_plan",
            "cancel_confirmation",
            "cancel_success",
            "cancel_restart",
            "mandate_start_popup",
            "restart_mandate_popup",
            "payment_under_process_strip"
        )
        // The trailing string is the property name Moshi reports in its error message if it cannot
        // supply an adapter for this type.
        this.nullableListOfSubscriptionDetailAdapter = moshi.adapter(Types.newParameterizedType(
                List::class.java,
                SubscriptionDetail::class.java
            ), emptySet(), "subscriptionDetails")
        this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "cta")
        this.nullableSubscriptionCancelFlowStateAdapter = moshi.adapter(SubscriptionCancelFlowState::class.java, emptySet(), "cancelReason")
        // One instance reads and writes both mandate_start_popup, kept in restartPremiumPopup, and
        // restart_mandate_popup.
        this.nullableSubsRestartPopupAdapter = moshi.adapter(SubsRestartPopup::class.java, emptySet(), "restartPremiumPopup")
        this.nullableCommonDataItemAdapter = moshi.adapter(CommonDataItem::class.java, emptySet(), "paymentUnderProcessStrip")
    }

    override fun fromJson(reader: JsonReader): SubscriptionDetailApiResponse {
        var subscriptionDetails: List<SubscriptionDetail>? = null
        var cta: String? = null
        var cancelReason: SubscriptionCancelFlowState? = null
        var cancelPlan: SubscriptionCancelFlowState? = null
        var cancelConfirmation: SubscriptionCancelFlowState? = null
        var cancelSuccess: SubscriptionCancelFlowState? = null
        var cancelRestart: SubscriptionCancelFlowState? = null
        var restartPremiumPopup: SubsRestartPopup? = null
        var restartMandatePopup: SubsRestartPopup? = null
        var paymentUnderProcessStrip: CommonDataItem? = null
        reader.beginObject()
        // Each property read clears its bit; bits left set use the constructor's defaults
        var i = -1
        // Keys may arrive in any order. A repeated key overwrites the earlier value, and its bit
        // stays cleared.
        while (reader.hasNext()) {
            // A result of -1 means the name is not in options, so the name and its whole value are
            // skipped and unknown keys are ignored.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    subscriptionDetails = this.nullableListOfSubscriptionDetailAdapter.fromJson(reader)
                    // Clears bit 0: -1 and -2 gives -2. The later branches clear bits 1 to 9 the
                    // same way, with -3, -5 and so on up to -513.
                    i = i and -2
                }

                1 -> {
                    cta = this.nullableStringAdapter.fromJson(reader)
                    i = i and -3
                }

                2 -> {
                    cancelReason =
                        this.nullableSubscriptionCancelFlowStateAdapter.fromJson(reader)
                    i = i and -5
                }

                3 -> {
                    cancelPlan =
                        this.nullableSubscriptionCancelFlowStateAdapter.fromJson(reader)
                    i = i and -9
                }

                4 -> {
                    cancelConfirmation =
                        this.nullableSubscriptionCancelFlowStateAdapter.fromJson(reader)
                    i = i and -17
                }

                5 -> {
                    cancelSuccess =
                        this.nullableSubscriptionCancelFlowStateAdapter.fromJson(reader)
                    i = i and -33
                }

                6 -> {
                    cancelRestart =
                        this.nullableSubscriptionCancelFlowStateAdapter.fromJson(reader)
                    i = i and -65
                }

                7 -> {
                    // The JSON key mandate_start_popup is stored in restartPremiumPopup, not in a
                    // property of the same name.
                    restartPremiumPopup =
                        this.nullableSubsRestartPopupAdapter.fromJson(reader)
                    i = i and -129
                }

                8 -> {
                    restartMandatePopup =
                        this.nullableSubsRestartPopupAdapter.fromJson(reader)
                    i = i and -257
                }

                9 -> {
                    paymentUnderProcessStrip = this.nullableCommonDataItemAdapter.fromJson(reader)
                    i = i and -513
                }

                else -> {
                }
            }
        }
        reader.endObject()
        // -1024 has exactly the ten low bits cleared, which means every key was seen. If only cta
        // was absent, bit 1 (value 2) stays set and i is -1024 + 2 = -1022, so the defaults
        // constructor runs instead.
        if (i == -1024) {
            return SubscriptionDetailApiResponse(
                subscriptionDetails, cta,
                cancelReason, cancelPlan,
                cancelConfirmation, cancelSuccess,
                cancelRestart, restartPremiumPopup,
                restartMandatePopup, paymentUnderProcessStrip
            )
        } else {
            // Synthetic defaults constructor: declared parameters, then the bit mask and the marker
            var constructor = this.constructorRef ?: 
                SubscriptionDetailApiResponse::class.java.getDeclaredConstructor(*arrayOf<Class<*>?>(
                    List::class.java, String::class.java,
                    SubscriptionCancelFlowState::class.java, 
                    SubscriptionCancelFlowState::class.java,
                    SubscriptionCancelFlowState::class.java, 
                    SubscriptionCancelFlowState::class.java,
                    SubscriptionCancelFlowState::class.java, 
                    SubsRestartPopup::class.java,
                    SubsRestartPopup::class.java, CommonDataItem::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                )).also { this.constructorRef = it }
            // Each parameter whose bit is still set takes its declared default instead of the null
            // passed here. The trailing null fills the marker slot.
            val newInstance = constructor.newInstance(
                subscriptionDetails, cta, cancelReason, cancelPlan,
                cancelConfirmation, cancelSuccess,
                cancelRestart, restartPremiumPopup, restartMandatePopup, paymentUnderProcessStrip, Integer.valueOf(i), null
            )
            return newInstance
        }
    }

    override fun toJson(writer: JsonWriter, subscriptionDetailApiResponse: SubscriptionDetailApiResponse?) {
        if (subscriptionDetailApiResponse == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its property is null. Moshi's writer then leaves out that
        // name unless serializeNulls is enabled.
        writer.name("subscription_details")
        this.nullableListOfSubscriptionDetailAdapter.toJson(
            writer,
            subscriptionDetailApiResponse.subscriptionDetails
        )
        writer.name("cta")
        this.nullableStringAdapter.toJson(writer, subscriptionDetailApiResponse.cta)
        writer.name("cancel_reason")
        this.nullableSubscriptionCancelFlowStateAdapter.toJson(
            writer,
            subscriptionDetailApiResponse.cancelReason
        )
        writer.name("cancel_plan")
        this.nullableSubscriptionCancelFlowStateAdapter.toJson(
            writer,
            subscriptionDetailApiResponse.cancelPlan
        )
        writer.name("cancel_confirmation")
        this.nullableSubscriptionCancelFlowStateAdapter.toJson(
            writer,
            subscriptionDetailApiResponse.cancelConfirmation
        )
        writer.name("cancel_success")
        this.nullableSubscriptionCancelFlowStateAdapter.toJson(
            writer,
            subscriptionDetailApiResponse.cancelSuccess
        )
        writer.name("cancel_restart")
        this.nullableSubscriptionCancelFlowStateAdapter.toJson(
            writer,
            subscriptionDetailApiResponse.cancelRestart
        )
        writer.name("mandate_start_popup")
        // restartPremiumPopup goes back out under mandate_start_popup, the same key fromJson reads
        // it from.
        this.nullableSubsRestartPopupAdapter.toJson(
            writer,
            subscriptionDetailApiResponse.restartPremiumPopup
        )
        writer.name("restart_mandate_popup")
        this.nullableSubsRestartPopupAdapter.toJson(
            writer,
            subscriptionDetailApiResponse.restartMandatePopup
        )
        writer.name("payment_under_process_strip")
        this.nullableCommonDataItemAdapter.toJson(
            writer,
            subscriptionDetailApiResponse.paymentUnderProcessStrip
        )
        writer.endObject()
    }

    /**
     * Returns a fixed label that names the adapted type.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(SubscriptionDetailApiResponse)"
    }
}
