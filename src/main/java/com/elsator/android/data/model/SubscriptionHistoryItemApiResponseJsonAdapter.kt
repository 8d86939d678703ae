/*
 * Converts SubscriptionHistoryItemApiResponse to and from a JSON object whose thirteen snake_case
 * keys all hold nullable strings. fromJson matches each key against options, reads its value with
 * the one shared string adapter and clears that key's bit in mask, so after the object ends the
 * mask shows which keys were seen. When all were seen, the primary constructor is called directly.
 * Otherwise a reflected default-argument constructor is looked up once, cached in constructorRef
 * and given the mask. toJson writes every property back under the same keys in the same order.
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
class SubscriptionHistoryItemApiResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubscriptionHistoryItemApiResponse>() {
    /**
     * Position in this list is the index selectName returns, so it must stay aligned with the when
     * branches and the mask bits: index n clears bit 1 shl n, so "order_type" at index 10 clears
     * 0x400.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
      "plan_title",
      "plan_title_bold_substring",
      "start_date",
      "start_date_bold_substring",
      "end_date",
      "end_date_bold_substring",
      "purchased_on",
      "purchased_on_bold_substring",
      "amount_paid",
      "amount_paid_bold_substring",
      "order_type",
      "refunded_on",
      "refunded_on_bold_substring",
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "planTitle")

    /**
     * Volatile so a constructor found by one thread is seen by others; two threads racing on first
     * use may each look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<SubscriptionHistoryItemApiResponse>? = null

    override fun fromJson(reader: JsonReader): SubscriptionHistoryItemApiResponse {
        var planTitle: String? = null
        var planTitleBoldSubstring: String? = null
        var startDate: String? = null
        var startDateBoldSubstring: String? = null
        var endDate: String? = null
        var endDateBoldSubstring: String? = null
        var purchasedOn: String? = null
        var purchasedOnBoldSubstring: String? = null
        var amountPaid: String? = null
        var amountPaidBoldSubstring: String? = null
        var orderType: String? = null
        var refundedOn: String? = null
        var refundedOnBoldSubstring: String? = null
        reader.beginObject()
        // Starts with all bits set; each key read clears its own bit, so bits still set after the
        // loop name keys missing from the JSON.
        var mask = -1
        while (reader.hasNext()) {
            // Unknown names give -1 and their value is skipped, so extra keys are ignored; a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null still clears the bit, so the property gets null
                    // instead of its default.
                    planTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    planTitleBoldSubstring = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    startDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    startDateBoldSubstring = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    endDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    endDateBoldSubstring = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    purchasedOn = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    purchasedOnBoldSubstring = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    amountPaid = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }

                9 -> {
                    amountPaidBoldSubstring = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }

                10 -> {
                    orderType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }

                11 -> {
                    refundedOn = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }

                12 -> {
                    refundedOnBoldSubstring = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFE000 has its low thirteen bits clear, which happens only when every known key
        // appeared at least once. For example, a body with only plan_title and end_date leaves
        // mask at 0xFFFFFFEE, so the reflective path below is taken.
        if (mask == 0xFFFFE000.toInt()) {
            return SubscriptionHistoryItemApiResponse(
                planTitle,
                planTitleBoldSubstring,
                startDate,
                startDateBoldSubstring,
                endDate,
                endDateBoldSubstring,
                purchasedOn,
                purchasedOnBoldSubstring,
                amountPaid,
                amountPaidBoldSubstring,
                orderType,
                refundedOn,
                refundedOnBoldSubstring
            )
        }
        // Some fields were absent: go through the synthetic constructor so their defaults apply.
        val localConstructor: Constructor<SubscriptionHistoryItemApiResponse>? = constructorRef
        // The parameter list is the thirteen String fields, then the int mask and the marker type;
        // it must change in step with the class's constructor or the lookup fails with
        // NoSuchMethodException.
        val constructor = localConstructor ?: SubscriptionHistoryItemApiResponse::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Set bits in mask make the constructor use defaults for those parameters, and the
        // trailing null fills the marker slot.
        return constructor.newInstance(
            planTitle,
            planTitleBoldSubstring,
            startDate,
            startDateBoldSubstring,
            endDate,
            endDateBoldSubstring,
            purchasedOn,
            purchasedOnBoldSubstring,
            amountPaid,
            amountPaidBoldSubstring,
            orderType,
            refundedOn,
            refundedOnBoldSubstring,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubscriptionHistoryItemApiResponse?) {
        if (value_ == null) {
            // Null objects are rejected here rather than written as JSON null; callers that need
            // that must use the nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; whether null entries appear in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("plan_title")
        nullableStringAdapter.toJson(writer, value_.planTitle)
        writer.name("plan_title_bold_substring")
        nullableStringAdapter.toJson(writer, value_.planTitleBoldSubstring)
        writer.name("start_date")
        nullableStringAdapter.toJson(writer, value_.startDate)
        writer.name("start_date_bold_substring")
        nullableStringAdapter.toJson(writer, value_.startDateBoldSubstring)
        writer.name("end_date")
        nullableStringAdapter.toJson(writer, value_.endDate)
        writer.name("end_date_bold_substring")
        nullableStringAdapter.toJson(writer, value_.endDateBoldSubstring)
        writer.name("purchased_on")
        nullableStringAdapter.toJson(writer, value_.purchasedOn)
        writer.name("purchased_on_bold_substring")
        nullableStringAdapter.toJson(writer, value_.purchasedOnBoldSubstring)
        writer.name("amount_paid")
        nullableStringAdapter.toJson(writer, value_.amountPaid)
        writer.name("amount_paid_bold_substring")
        nullableStringAdapter.toJson(writer, value_.amountPaidBoldSubstring)
        writer.name("order_type")
        nullableStringAdapter.toJson(writer, value_.orderType)
        writer.name("refunded_on")
        nullableStringAdapter.toJson(writer, value_.refundedOn)
        writer.name("refunded_on_bold_substring")
        nullableStringAdapter.toJson(writer, value_.refundedOnBoldSubstring)
        writer.endObject()
    }

    /**
     * 56 is the exact length: 21 for "GeneratedJsonAdapter(", 34 for the class name and 1 for ')'.
     */
    override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(")
      append("SubscriptionHistoryItemApiResponse")
      append(')')
    }
}
