/*
 * Converts PremiumItemPlanRequest to and from JSON for Moshi. While reading, a bit mask records
 * which of the two keys appeared. The object is then built with the normal constructor, or with
 * Kotlin's synthetic defaults constructor, which is looked up once by reflection and cached.
 * Writing always emits both keys in a fixed order.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PremiumItemPlanRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<PremiumItemPlanRequest>() {
    /**
     * Cached defaults constructor. It is volatile so other threads see it once it is set. Two
     * threads racing on the first lookup just repeat the same reflection.
     */
    @Volatile
    private var constructorRef: Constructor<PremiumItemPlanRequest>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("plan_id", "coupon_code")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "couponCode")

    override fun fromJson(reader: JsonReader): PremiumItemPlanRequest {
        var id: Int? = null
        var couponCode: String? = null
        // Starts with every bit set. Bit 0 is cleared when plan_id is read and bit 1 when
        // coupon_code is read, so any set bit marks a parameter that still needs its default.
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
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0001.inv()
                }
                1 -> {
                    couponCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0002.inv()
                }
            }
        }
        reader.endObject()

        // -1 with its two low bits cleared is -4, which means both keys were present. For example,
        // reading only plan_id leaves -2, so the defaults constructor fills in couponCode.
        return if (mask0 == -4) {
            @Suppress("UNCHECKED_CAST")
            PremiumItemPlanRequest(
                id = id,
                couponCode = couponCode
            )
        } else {
            val localConstructor = constructorRef ?:
                    PremiumItemPlanRequest::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it
                    }
            // The trailing null fills the marker parameter that only separates this synthetic
            // constructor's signature from others.
            localConstructor.newInstance(
                id,
                couponCode,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PremiumItemPlanRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null fields go to the field adapters. Whether they appear as explicit nulls depends on
        // the writer's serializeNulls setting.
        writer.name("plan_id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("coupon_code")
        nullableStringAdapter.toJson(writer, value_.couponCode)
        writer.endObject()
    }

    /**
     * The capacity of 44 is exactly the length of the produced text.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PremiumItemPlanRequest").append(')')
    }
}
