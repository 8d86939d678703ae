/*
 * Converts SubscriptionDetail to and from JSON with Moshi, using three shared adapters: nullable
 * String, nullable Boolean and primitive boolean. fromJson clears one bit of a mask for each of
 * the twelve recognised keys it reads. When all twelve were read it calls the plain constructor;
 * otherwise it passes the mask to a cached defaults constructor, so absent properties take their
 * declared defaults. toggle_autopay is the only key whose null value is rejected. toJson writes
 * all twelve keys in a fixed order.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class SubscriptionDetailJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionDetail>() {
    /**
     * selectName returns a position in this list, which the branch numbers in fromJson must match.
     * Note the mappings: subscription_cta fills editSubscriptionCta, and
     * show_mandate_cancel_flow_for_trial fills showAutopayCancel.
     */
    private val options: JsonReader.Options

    private val nullableStringAdapter: JsonAdapter<String?>

    private val nullableBooleanAdapter: JsonAdapter<Boolean?>

    /**
     * Used only for toggleAutopay, the one property that must not be null.
     */
    private val booleanAdapter: JsonAdapter<Boolean>

    @Volatile
    private var constructorRef: Constructor<SubscriptionDetail>? = null

    init {
        this.options = JsonReader.Options.of(
            "valid_from", "valid_till", "autopay_enabled", "subscription_id",
            "autopay_status", "display_autopay_status", "autopay_cta", "subscription_cta", 
            "toggle_autopay", "status", "type", "show_mandate_cancel_flow_for_trial"
        )
        this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "validFrom")
        this.nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAutopayEnabled")
        this.booleanAdapter = moshi.adapter(java.lang.Boolean.TYPE, emptySet(), "toggleAutopay")
    }

    override fun fromJson(reader: JsonReader): SubscriptionDetail {
        // False only so the constructor call has a value. If the key is absent, bit 8 stays set
        // and the constructor's own default is used in its place.
        var toggleAutopay = false
        reader.beginObject()
        // Each property read clears its bit; bits left set use the constructor's defaults
        var i = -1
        var status: String? = null
        var validFrom: String? = null
        var validTill: String? = null
        var isAutopayEnabled: Boolean? = null
        var subscriptionId: String? = null
        var autopayStatus: String? = null
        var displayAutopayStatus: String? = null
        var autopayCta: String? = null
        var editSubscriptionCta: String? = null
        var type: String? = null
        var showAutopayCancel: Boolean? = null
        while (reader.hasNext()) {
            // An unknown name returns -1, and the name and its value are skipped. If a key
            // repeats, the last value wins.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    validFrom = this.nullableStringAdapter.fromJson(reader)
                    i = i and -2
                }

                1 -> {
                    validTill = this.nullableStringAdapter.fromJson(reader)
                    i = i and -3
                }

                2 -> {
                    isAutopayEnabled = this.nullableBooleanAdapter.fromJson(reader)
                    i = i and -5
                }

                3 -> {
                    subscriptionId = this.nullableStringAdapter.fromJson(reader)
                    i = i and -9
                }

                4 -> {
                    autopayStatus = this.nullableStringAdapter.fromJson(reader)
                    i = i and -17
                }

                5 -> {
                    displayAutopayStatus = this.nullableStringAdapter.fromJson(reader)
                    i = i and -33
                }

                6 -> {
                    autopayCta = this.nullableStringAdapter.fromJson(reader)
                    i = i and -65
                }

                7 -> {
                    editSubscriptionCta = this.nullableStringAdapter.fromJson(reader)
                    i = i and -129
                }

                8 -> {
                    // A null result throws the JsonDataException built by Util.unexpectedNull,
                    // which names both toggleAutopay and toggle_autopay, so the property never
                    // receives null.
                    val toggleAutopayValue = this.booleanAdapter.fromJson(reader)
                    if (toggleAutopayValue == null) {
                        throw Util.unexpectedNull(
                            "toggleAutopay", "toggle_autopay", reader
                        )
                    } else {
                        toggleAutopay = toggleAutopayValue
                        i = i and -257
                    }
                }

                9 -> {
                    status = this.nullableStringAdapter.fromJson(reader)
                    i = i and -513
                }

                10 -> {
                    type = this.nullableStringAdapter.fromJson(reader)
                    // The masks double from branch to branch, from -2 for bit 0 up to -2049 for
                    // bit 11; this one, -1025, clears bit 10.
                    i = i and -1025
                }

                11 -> {
                    showAutopayCancel = this.nullableBooleanAdapter.fromJson(reader)
                    i = i and -2049
                }
            }
        }
        reader.endObject()
        // -4096 means bits 0 to 11 are all clear. For example, a body without toggle_autopay
        // leaves bit 8 set, giving -4096 + 256 = -3840, so the defaults path runs.
        if (i == -4096) {
            return SubscriptionDetail(
                validFrom, validTill, isAutopayEnabled, subscriptionId,
                autopayStatus, displayAutopayStatus, autopayCta, 
                editSubscriptionCta, toggleAutopay, status, type, showAutopayCancel
            )
        } else {
            // Synthetic defaults constructor: declared parameters, then the bit mask and the marker
            var constructor = this.constructorRef ?: 
                SubscriptionDetail::class.java.getDeclaredConstructor(*arrayOf<Class<*>?>(
                    String::class.java, String::class.java,
                    Boolean::class.javaObjectType, String::class.java, 
                    String::class.java, String::class.java,
                    String::class.java, String::class.java,
                    java.lang.Boolean.TYPE, String::class.java,
                    String::class.java, Boolean::class.javaObjectType,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                )).also { this.constructorRef = it }
            // toggleAutopay is boxed to fill the primitive boolean slot, and Integer.valueOf(i)
            // supplies the mask. The final null fills the marker parameter.
            val newInstance = constructor.newInstance(
                validFrom, validTill, isAutopayEnabled, subscriptionId,
                autopayStatus, displayAutopayStatus, autopayCta,
                editSubscriptionCta, java.lang.Boolean.valueOf(toggleAutopay), status, type, showAutopayCancel, Integer.valueOf(i), null
            )
            return newInstance
        }
    }

    /**
     * Accepts only a non-null value. Wrapping this adapter with nullSafe() is what allows JSON
     * null to be written for a null object.
     */
    override fun toJson(writer: JsonWriter, subscriptionDetail: SubscriptionDetail?) {
        if (subscriptionDetail == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("valid_from")
        this.nullableStringAdapter.toJson(writer, subscriptionDetail.validFrom)
        writer.name("valid_till")
        this.nullableStringAdapter.toJson(writer, subscriptionDetail.validTill)
        writer.name("autopay_enabled")
        this.nullableBooleanAdapter.toJson(writer, subscriptionDetail.isAutopayEnabled)
        writer.name("subscription_id")
        this.nullableStringAdapter.toJson(writer, subscriptionDetail.subscriptionId)
        writer.name("autopay_status")
        this.nullableStringAdapter.toJson(writer, subscriptionDetail.autopayStatus)
        writer.name("display_autopay_status")
        this.nullableStringAdapter.toJson(writer, subscriptionDetail.displayAutopayStatus)
        writer.name("autopay_cta")
        this.nullableStringAdapter.toJson(writer, subscriptionDetail.autopayCta)
        writer.name("subscription_cta")
        // editSubscriptionCta is written back under subscription_cta, the key fromJson reads it
        // from.
        this.nullableStringAdapter.toJson(writer, subscriptionDetail.editSubscriptionCta)
        writer.name("toggle_autopay")
        // The primitive toggleAutopay is boxed because the adapter takes a Boolean object.
        this.booleanAdapter.toJson(writer, java.lang.Boolean.valueOf(subscriptionDetail.toggleAutopay))
        writer.name("status")
        this.nullableStringAdapter.toJson(writer, subscriptionDetail.status)
        writer.name("type")
        this.nullableStringAdapter.toJson(writer, subscriptionDetail.type)
        writer.name("show_mandate_cancel_flow_for_trial")
        this.nullableBooleanAdapter.toJson(writer, subscriptionDetail.showAutopayCancel)
        writer.endObject()
    }

    /**
     * Returns a fixed label that names the adapted type.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(SubscriptionDetail)"
    }
}
