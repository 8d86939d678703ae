/*
 * Converts Renewal objects to and from JSON with Moshi, mapping snake_case keys such as
 * original_price onto the Kotlin properties. fromJson reads the object once. It stores each
 * recognised key in a local and clears that key's bit in an int mask. The mask then decides
 * between calling Renewal's constructor directly and calling Kotlin's synthetic default-argument
 * constructor through reflection, whose lookup is cached in constructorRef. toJson writes all
 * eleven keys in a fixed order through the same three delegate adapters.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RenewalJsonAdapter(moshi: Moshi) : JsonAdapter<Renewal>() {

    /**
     * selectName returns a key's position in this list, so the when branches in fromJson must be
     * renumbered if a key is added, removed or moved.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "cta", "plan", "type", "amount", "original_price",
        "discounted_price", "discount_percentage", "sub_title", "price_text", "offer_text",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "title",
    )

    private val nullablePremiumItemPlanAdapter: JsonAdapter<PremiumItemPlan?> = moshi.adapter(
        PremiumItemPlan::class.java, emptySet(), "plan",
    )

    /**
     * javaObjectType asks Moshi for the boxed Integer, so a JSON null can be read and written for
     * the price and percentage fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "originalPrice",
    )

    @Volatile
    private var constructorRef: Constructor<Renewal>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Renewal)"

    override fun fromJson(reader: JsonReader): Renewal {
        reader.beginObject()
        // All bits start set; each branch below clears its key's bit when the key appears, even
        // with a null value, so an explicit null replaces the property's default with null.
        var mask = -1

        var title: String? = null
        var cta: String? = null
        var plan: PremiumItemPlan? = null
        var type: String? = null
        var amount: String? = null
        var originalPrice: Int? = null
        var discountedPrice: Int? = null
        var discountPercentage: Int? = null
        var subTitle: String? = null
        var priceText: String? = null
        var offerText: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    cta = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    plan = nullablePremiumItemPlanAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                // type never clears bit 3, so its presence does not affect which constructor is
                // chosen below.
                3 -> type = nullableStringAdapter.fromJson(reader)
                4 -> {
                    amount = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    originalPrice = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    discountedPrice = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    discountPercentage = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    subTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    priceText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    offerText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFBFF.toInt()
                }
            }
        }
        reader.endObject()

        // 0xFFFFF808 has bits 0-2 and 4-10 cleared, which happens only when every key except type
        // was present, so no defaults are needed. Example: JSON holding only title and plan leaves
        // 0xFFFFFFFA and falls through to the reflective path.
        if (mask == 0xFFFFF808.toInt()) {
            return Renewal(
                title, cta, plan, type, amount, originalPrice,
                discountedPrice, discountPercentage, subTitle, priceText, offerText,
            )
        }

        var ctor = constructorRef
        if (ctor == null) {
            // Kotlin's default-argument constructor takes the eleven properties plus the mask and
            // a DefaultConstructorMarker; a set mask bit makes it use that parameter's default
            // instead of the passed value.
            ctor = Renewal::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                PremiumItemPlan::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType!!, // mask
                Util.DEFAULT_CONSTRUCTOR_MARKER, // DefaultConstructorMarker
            )
            constructorRef = ctor
        }
        // The trailing null fills the marker slot, and the bits of absent keys are still set in
        // the mask.
        return ctor.newInstance(
            title, cta, plan, type, amount, originalPrice,
            discountedPrice, discountPercentage, subTitle, priceText, offerText,
            mask, null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Renewal?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; whether a null entry survives depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.name("cta")
        nullableStringAdapter.toJson(writer, value_.cta)

        writer.name("plan")
        nullablePremiumItemPlanAdapter.toJson(writer, value_.plan)

        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)

        writer.name("amount")
        nullableStringAdapter.toJson(writer, value_.amount)

        writer.name("original_price")
        nullableIntAdapter.toJson(writer, value_.originalPrice)

        writer.name("discounted_price")
        nullableIntAdapter.toJson(writer, value_.discountedPrice)

        writer.name("discount_percentage")
        nullableIntAdapter.toJson(writer, value_.discountPercentage)

        writer.name("sub_title")
        nullableStringAdapter.toJson(writer, value_.subTitle)

        writer.name("price_text")
        nullableStringAdapter.toJson(writer, value_.priceText)

        writer.name("offer_text")
        nullableStringAdapter.toJson(writer, value_.offerText)

        writer.endObject()
    }
}
