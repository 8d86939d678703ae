/*
 * Reads and writes LockedSeriesPaywall as JSON. The plan goes through Moshi's adapter for
 * PremiumItemPlan, and both strings share one String adapter. fromJson records in a bitmask which
 * of the three keys appeared. When any key is missing, it falls back to a cached default-argument
 * constructor. toJson writes plan, title and sub_title in table order.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class LockedSeriesPaywallJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LockedSeriesPaywall>() {
    /**
     * Index 2 maps the JSON key sub_title to the subTitle property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("plan", "title", "sub_title")

    private val nullablePremiumItemPlanAdapter: JsonAdapter<PremiumItemPlan?> =
        moshi.adapter(PremiumItemPlan::class.java, emptySet(), "plan")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<LockedSeriesPaywall>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("LockedSeriesPaywall")
        append(')')
    }

    override fun fromJson(reader: JsonReader): LockedSeriesPaywall {
        reader.beginObject()
        var plan: PremiumItemPlan? = null
        var title: String? = null
        var subTitle: String? = null
        // Bits 0, 1 and 2 start set. Each is cleared when plan, title or sub_title is read, even
        // if the value read is null.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { plan = nullablePremiumItemPlanAdapter.fromJson(reader); mask = mask and 1.inv() }
                1 -> { title = nullableStringAdapter.fromJson(reader); mask = mask and 2.inv() }
                2 -> { subTitle = nullableStringAdapter.fromJson(reader); mask = mask and 4.inv() }
            }
        }
        reader.endObject()
        // -8 is -1 with the low three bits cleared, meaning every key was present.
        if (mask == -8) {
            return LockedSeriesPaywall(plan, title, subTitle)
        }
        // With only title in the JSON, mask is -1 and not 2, which is -3. Bits 0 and 2 stay set,
        // so plan and subTitle take their declared defaults. The constructor lookup happens once
        // and is then reused from constructorRef.
        val lockedSeriesPaywallConstructor = constructorRef
            ?: LockedSeriesPaywall::class.java.getDeclaredConstructor(
                PremiumItemPlan::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        val result = lockedSeriesPaywallConstructor.newInstance(plan, title, subTitle, mask, null)
        return result
    }

    override fun toJson(writer: JsonWriter, value_: LockedSeriesPaywall?) {
        val lockedSeriesPaywall = value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("plan")
        nullablePremiumItemPlanAdapter.toJson(writer, lockedSeriesPaywall.plan)
        writer.name("title")
        nullableStringAdapter.toJson(writer, lockedSeriesPaywall.title)
        writer.name("sub_title")
        nullableStringAdapter.toJson(writer, lockedSeriesPaywall.subTitle)
        writer.endObject()
    }
}
