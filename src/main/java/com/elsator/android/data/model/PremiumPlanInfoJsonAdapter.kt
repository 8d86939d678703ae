/*
 * Converts PremiumPlanInfo to and from JSON for Moshi. Reading walks the object once, matches each
 * key against a fixed option list and keeps its value in a local. It then calls the constructor
 * with all eleven values, so any absent key simply stays null. Writing emits all eleven keys in
 * the same order. One shared string adapter handles the ten text fields, and a separate Int
 * adapter handles price.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PremiumPlanInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PremiumPlanInfo>() {
    /**
     * A key's position in this list is the index that selectName returns, so this order must match
     * the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("plan_title",
        "valid_till", "pay_now_title", "pay_now_subtitle", "price", "duration_title",
        "per_item_title", "amount_title", "amount", "duration", "pay_now_cta")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "planTitle")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "price")

    /**
     * No mask or reflective constructor is needed here. Every argument is passed explicitly, so
     * the Kotlin defaults are never used.
     */
    public override fun fromJson(reader: JsonReader): PremiumPlanInfo {
        var planTitle: String? = null
        var validTill: String? = null
        var payNowTitle: String? = null
        var payNowSubtitle: String? = null
        var price: Int? = null
        var durationTitle: String? = null
        var perItemTitle: String? = null
        var amountTitle: String? = null
        var amount: String? = null
        var duration: String? = null
        var payNowCta: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the later value overwrites the earlier one.
                0 -> planTitle = nullableStringAdapter.fromJson(reader)
                1 -> validTill = nullableStringAdapter.fromJson(reader)
                2 -> payNowTitle = nullableStringAdapter.fromJson(reader)
                3 -> payNowSubtitle = nullableStringAdapter.fromJson(reader)
                // price is parsed as an Int, while amount stays a String. A fractional number here
                // makes the read throw instead of being rounded.
                4 -> price = nullableIntAdapter.fromJson(reader)
                5 -> durationTitle = nullableStringAdapter.fromJson(reader)
                6 -> perItemTitle = nullableStringAdapter.fromJson(reader)
                7 -> amountTitle = nullableStringAdapter.fromJson(reader)
                8 -> amount = nullableStringAdapter.fromJson(reader)
                9 -> duration = nullableStringAdapter.fromJson(reader)
                10 -> payNowCta = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject checks that the whole object was consumed before the result is built.
        reader.endObject()
        return PremiumPlanInfo(
            planTitle = planTitle,
            validTill = validTill,
            payNowTitle = payNowTitle,
            payNowSubtitle = payNowSubtitle,
            price = price,
            durationTitle = durationTitle,
            perItemTitle = perItemTitle,
            amountTitle = amountTitle,
            amount = amount,
            duration = duration,
            payNowCta = payNowCta,
        )
    }

    /**
     * Null fields go to the field adapters. Whether they appear as explicit nulls depends on the
     * writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value_: PremiumPlanInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("plan_title")
        nullableStringAdapter.toJson(writer, value_.planTitle)
        writer.name("valid_till")
        nullableStringAdapter.toJson(writer, value_.validTill)
        writer.name("pay_now_title")
        nullableStringAdapter.toJson(writer, value_.payNowTitle)
        writer.name("pay_now_subtitle")
        nullableStringAdapter.toJson(writer, value_.payNowSubtitle)
        writer.name("price")
        nullableIntAdapter.toJson(writer, value_.price)
        writer.name("duration_title")
        nullableStringAdapter.toJson(writer, value_.durationTitle)
        writer.name("per_item_title")
        nullableStringAdapter.toJson(writer, value_.perItemTitle)
        writer.name("amount_title")
        nullableStringAdapter.toJson(writer, value_.amountTitle)
        writer.name("amount")
        nullableStringAdapter.toJson(writer, value_.amount)
        writer.name("duration")
        nullableStringAdapter.toJson(writer, value_.duration)
        writer.name("pay_now_cta")
        nullableStringAdapter.toJson(writer, value_.payNowCta)
        writer.endObject()
    }

    /**
     * The capacity of 37 is exactly the length of the resulting text.
     */
    public override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("PremiumPlanInfo").append(')') }
}
