/*
 * Converts `PremiumItemPlanRequest` to and from a JSON object with the keys `plan_id` and
 * `coupon_code`. Both properties are optional. `fromJson` clears one mask bit per key seen and
 * uses the plain constructor only when both appeared. Otherwise a cached, reflectively found
 * constructor fills in the defaults.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JSON Adapter for `PremiumItemPlanRequest`.
 */
class KotshiPremiumItemPlanRequestJsonAdapter :
    NamedJsonAdapter<PremiumItemPlanRequest>("KotshiJsonAdapter(PremiumItemPlanRequest)") {

    @Volatile
    private var defaultConstructor: Constructor<PremiumItemPlanRequest>? = null

    /**
     * Index 0 maps to `id` and index 1 to `couponCode` in `fromJson`'s `when`.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "plan_id",
            "coupon_code")

    override fun toJson(writer: JsonWriter, value: PremiumItemPlanRequest?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // `id` is written under the key `plan_id`, not `id`.
        writer
                .beginObject()
                .name("plan_id").value(value.id)
                .name("coupon_code").value(value.couponCode)
                .endObject()
    }

    /**
     * With no required properties, an empty object is valid and yields an instance built entirely
     * from defaults.
     */
    override fun fromJson(reader: JsonReader): PremiumItemPlanRequest? {
        if (reader.peek() === NULL) {
            reader.nextNull<Any>()
            return null
        }
        reader.beginObject()
        // A cleared bit marks a property that was present in the JSON.
        var mask = -1
        var id: Int? = null
        var couponCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present null is skipped but still clears bit 0, so `id` stays null instead
                    // of taking its default.
                    if (reader.peek() === NULL) reader.skipValue() else id = reader.nextInt()
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    if (reader.peek() === NULL) reader.skipValue() else couponCode = reader.nextString()
                    mask = mask and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, meaning both keys were seen. For example,
        // `{"plan_id":5}` leaves mask = -2, so the else branch runs and `couponCode` gets its
        // default.
        val result = if (mask == -4) {
            PremiumItemPlanRequest(
                id,
                couponCode)
        } else {
            // The types must match the constructor: a boxed `Integer` for the nullable `id`, a
            // `String`, then the primitive mask and the marker.
            val constructor = this.defaultConstructor ?: PremiumItemPlanRequest::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java).also { this.defaultConstructor = it }
            // Bits still set in `mask` select defaults; the null fills the marker parameter.
            constructor.newInstance(id, couponCode, mask, null)
        }
        return result
    }
}
