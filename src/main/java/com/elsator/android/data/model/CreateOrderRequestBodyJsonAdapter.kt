/*
 * Converts CreateOrderRequestBody to and from JSON with Moshi, mapping eight snake_case keys onto
 * eight nullable properties. fromJson reads keys in any order and matches them through the options
 * table. It decodes each value with one of four shared type adapters and clears one mask bit per
 * key seen. If all eight keys appeared, it calls the ordinary constructor. Otherwise it calls the
 * Kotlin default-arguments constructor by reflection, which is looked up once and then cached in
 * constructorRef. toJson writes the same eight keys in a fixed order.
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
class CreateOrderRequestBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateOrderRequestBody>() {

    /**
     * The position in this list is the index selectName returns, and fromJson's branches 0 to 7
     * and their mask bits follow it. Inserting or reordering a key means renumbering those
     * branches and their constants.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "premium_plan_id",
        "deal_price",
        "coupon_code",
        "phonepe_version_code",
        "plan_update",
        "trial_price",
        "order_source",
        "premium_item_id",
    )

    /**
     * One Int? adapter handles all four integer keys: premium_plan_id, deal_price, trial_price and
     * premium_item_id.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "premiumPlanId",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "couponCode",
    )

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "phonepeVersionCode",
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "planUpdate",
    )

    @Volatile
    private var constructorRef: Constructor<CreateOrderRequestBody>? = null

    override fun fromJson(reader: JsonReader): CreateOrderRequestBody {
        var premiumPlanId: Int? = null
        var dealPrice: Int? = null
        var couponCode: String? = null
        var phonepeVersionCode: Long? = null
        var planUpdate: Boolean? = null
        var trialPrice: Int? = null
        var orderSource: String? = null
        var premiumItemId: Int? = null
        // All bits start set, and branch i clears bit i; for example, 0xfffffffe clears bit 0 and
        // 0xffffff7f clears bit 7. Bits 8 to 31 are never cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means a name outside options, so the name and its value are skipped.
            // A repeated key overwrites the earlier value, and clearing its bit again changes
            // nothing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    premiumPlanId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    dealPrice = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    couponCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    phonepeVersionCode = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    planUpdate = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    trialPrice = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    orderSource = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    premiumItemId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff00 means bits 0 to 7 are all cleared, so every key appeared, even if some held
        // null. For example, seeing only premium_plan_id and coupon_code leaves 0xfffffffa, which
        // sends the read down the reflective path below.
        if (mask == 0xffffff00.toInt()) {
            return CreateOrderRequestBody(
                premiumPlanId = premiumPlanId,
                dealPrice = dealPrice,
                couponCode = couponCode,
                phonepeVersionCode = phonepeVersionCode,
                planUpdate = planUpdate,
                trialPrice = trialPrice,
                orderSource = orderSource,
                premiumItemId = premiumItemId,
            )
        }
        // Some properties were absent: the synthetic constructor fills defaults for every bit still set in mask.
        val constructor = constructorRef ?: CreateOrderRequestBody::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            String::class.java,
            Long::class.javaObjectType,
            Boolean::class.javaObjectType,
            Int::class.javaObjectType,
            String::class.java,
            Int::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // The arguments follow the constructor's parameter order, then mask, then null for the
        // marker slot.
        return constructor.newInstance(
            premiumPlanId,
            dealPrice,
            couponCode,
            phonepeVersionCode,
            planUpdate,
            trialPrice,
            orderSource,
            premiumItemId,
            mask,
            null,
        )
    }

    /**
     * Writes all eight names in a fixed order. A null property goes through its nullable adapter
     * as JSON null, and Moshi's writer drops that name unless serializeNulls is on.
     */
    override fun toJson(writer: JsonWriter, value_: CreateOrderRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("premium_plan_id")
        nullableIntAdapter.toJson(writer, value_.premiumPlanId)
        writer.name("deal_price")
        nullableIntAdapter.toJson(writer, value_.dealPrice)
        writer.name("coupon_code")
        nullableStringAdapter.toJson(writer, value_.couponCode)
        writer.name("phonepe_version_code")
        nullableLongAdapter.toJson(writer, value_.phonepeVersionCode)
        writer.name("plan_update")
        nullableBooleanAdapter.toJson(writer, value_.planUpdate)
        writer.name("trial_price")
        nullableIntAdapter.toJson(writer, value_.trialPrice)
        writer.name("order_source")
        nullableStringAdapter.toJson(writer, value_.orderSource)
        writer.name("premium_item_id")
        nullableIntAdapter.toJson(writer, value_.premiumItemId)
        writer.endObject()
    }

    /**
     * A capacity of 44 is exactly the length of the appended text.
     */
    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(CreateOrderRequestBody)") }
}
