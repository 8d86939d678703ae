/*
 * Converts PurchasePrice to and from a JSON object that holds three integer amounts, with the
 * discount property stored under "last_plan_credit_amount". fromJson records the keys it sees in a
 * mask. A complete object goes through the primary constructor, and a partial one goes through the
 * cached defaults constructor.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiPurchasePriceJsonAdapter(
                ) : NamedJsonAdapter<PurchasePrice>("KotshiJsonAdapter(PurchasePrice)") {
    private val options: JsonReader.Options = JsonReader.Options.of("total_price", "last_plan_credit_amount", "purchase_price")

        override fun toJson(writer: JsonWriter, value: PurchasePrice?) {
            if (value == null) {
                writer.nullValue()
                return
            }

            
            
            writer.beginObject()
                .name("total_price").value(value.totalPrice)
                .name("last_plan_credit_amount").value(value.discount)
                .name("purchase_price").value(value.purchasePrice)
                .endObject()
        }

        override fun fromJson(reader: JsonReader): PurchasePrice? {
            if (reader.peek() == JsonReader.Token.NULL) {
                return reader.nextNull()
            }

            // Bits 0x1, 0x2 and 0x4 track total_price, last_plan_credit_amount and purchase_price.
            // When all three keys are seen, the mask is 0x7.inv() = -8.
            var mask = -1

            var totalPrice: Int? = null
            var discount: Int? = null
            var purchasePrice: Int? = null

            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> {
                        
if (reader.peek() == JsonReader.Token.NULL) {
    reader.skipValue()
} else {
    totalPrice = reader.nextInt()
}
mask = mask and 0x1.inv()
                    }
                    1 -> {
                        
if (reader.peek() == JsonReader.Token.NULL) {
    reader.skipValue()
} else {
    discount = reader.nextInt()
}
mask = mask and 0x2.inv()
                    }
                    2 -> {
                        
if (reader.peek() == JsonReader.Token.NULL) {
    reader.skipValue()
} else {
    purchasePrice = reader.nextInt()
}
mask = mask and 0x4.inv()
                    }
                    
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // Every field present: use the primary constructor, otherwise let the defaults fill in.
            return if (mask == 0x7.inv()) {
                PurchasePrice(
                    totalPrice = totalPrice,
                    discount = discount,
                    purchasePrice = purchasePrice
                )
            } else {
                // This lookup takes no lock, so concurrent first calls may each find the
                // constructor and the last store wins. @Volatile makes the stored reference
                // visible to other threads.
                val localConstructor = defaultConstructor
                    ?: PurchasePrice::class.java.getDeclaredConstructor(*KOTSHI_DEFAULT_CTOR).also { defaultConstructor = it }
                // The arguments follow the order of the synthetic constructor: the three values,
                // then the mask whose set bits mark parameters that take their defaults, then a
                // null marker. Example: if only total_price is present, bits 0x2 and 0x4 stay set,
                // so discount and purchasePrice use their defaults.
                val _result = localConstructor.newInstance(
                    totalPrice,
                    discount,
                    purchasePrice,
                    mask,
                    null
                )
                _result
            }
        }

    @Volatile
    private var defaultConstructor: Constructor<PurchasePrice>? = null
}

/**
 * These are the parameter types of that constructor, in order. javaObjectType gives the boxed
 * Integer for each nullable amount, while the mask is a primitive int. Being private at top level,
 * this value is visible only within this file.
 */
private val KOTSHI_DEFAULT_CTOR: Array<Class<out Any?>> = arrayOf(
        Int::class.javaObjectType,
        Int::class.javaObjectType,
        Int::class.javaObjectType,
                Int::class.java,
        DefaultConstructorMarker::class.java
)
