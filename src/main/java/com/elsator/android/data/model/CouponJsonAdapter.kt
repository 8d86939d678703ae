/*
 * Converts Coupon to and from a JSON object with four keys. fromJson tracks the keys it saw in a
 * bit mask. With all four present it calls the constructor directly. Otherwise it uses Kotlin's
 * default-argument constructor, found once by reflection and cached, so missing properties fall
 * back to null. toJson writes all four keys in a fixed order.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

public class CouponJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Coupon>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "code",
	        "discount_percentage", "coupon_benefit")

    /**
     * Shared by id and discount_percentage. It uses the boxed Integer type so its result can be
     * null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    /**
     * Shared by code and coupon_benefit.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")

    @Volatile
    private var constructorRef: Constructor<Coupon>? = null

    override fun fromJson(reader: JsonReader): Coupon {
        var result1: Int? = null
        var result2: String? = null
        var result3: Int? = null
        var result4: String? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result1 = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    result2 = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    result3 = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    // The coupon_benefit key feeds the discountBenefit property.
                    result4 = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x08.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF0 is -1 with the low four bits cleared. Example: {"code":"X"} leaves the mask
        // at 0xFFFFFFFD, so id, discountPercentage and discountBenefit come out null through the
        // default constructor.
        return if (mask == 0xFFFFFFF0.toInt()) {
            Coupon(
                id = result1,
                code = result2,
                discountPercentage = result3,
                discountBenefit = result4,
            )
        } else {
            // Parameter types must match Coupon's synthetic constructor exactly: the four property
            // types, the int mask, then the marker. The first lookup is stored for later calls.
            val localConstructor: Constructor<Coupon> = this.constructorRef ?:
                    Coupon::class.java.getDeclaredConstructor(java.lang.Integer::class.java,
                    String::class.java, java.lang.Integer::class.java, String::class.java, Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
			localConstructor.newInstance(
                result1,
                result2,
                result3,
                result4,
                mask,
				null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Coupon?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("discount_percentage")
        nullableIntAdapter.toJson(writer, value_.discountPercentage)
        writer.name("coupon_benefit")
        nullableStringAdapter.toJson(writer, value_.discountBenefit)
        writer.endObject()
    }

    /**
     * 28 is 21 for the prefix, plus 6 for Coupon, plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Coupon").append(')')
    }
}
