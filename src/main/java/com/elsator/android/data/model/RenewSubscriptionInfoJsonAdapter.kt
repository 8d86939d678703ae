/*
 * Converts `RenewSubscriptionInfo` to and from JSON with Moshi. `fromJson` walks the object's
 * keys, matches each by index against `options`, hands the value to a nested adapter obtained from
 * `moshi` at construction, and clears a bit in `mask` for each key it sees. Unknown keys are
 * skipped. When all three keys appeared it calls the constructor directly; otherwise it calls the
 * defaults constructor through reflection, cached in `constructorRef`, so absent fields take their
 * declared defaults. `toJson` always writes all three keys, nulls included.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [RenewSubscriptionInfo].
 */
class RenewSubscriptionInfoJsonAdapter(moshi: Moshi) : JsonAdapter<RenewSubscriptionInfo>() {
    /**
     * The order here fixes the indices 0, 1 and 2 that `selectName` returns and the `when`
     * branches below depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("strip", "popup", "plan")

    /**
     * One adapter serves both "strip" and "popup" because both hold `CommonDataItem`.
     */
    private val nullableCommonDataItemAdapter: JsonAdapter<CommonDataItem?> =
        moshi.adapter(CommonDataItem::class.java, emptySet(), "strip")

    private val nullablePremiumItemPlanAdapter: JsonAdapter<PremiumItemPlan?> =
        moshi.adapter(PremiumItemPlan::class.java, emptySet(), "plan")

    @Volatile
    private var constructorRef: Constructor<RenewSubscriptionInfo>? = null

    override fun fromJson(reader: JsonReader): RenewSubscriptionInfo {
        var strip: CommonDataItem? = null
        var popup: CommonDataItem? = null
        var plan: PremiumItemPlan? = null
        // Starts with every bit set: bit 0 stands for strip, bit 1 for popup, bit 2 for plan, and
        // a cleared bit means the key was present.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    strip = nullableCommonDataItemAdapter.fromJson(reader)
                    // The bit is cleared even for an explicit JSON null, so the key still counts
                    // as present.
                    mask = mask and 1.inv()
                }
                1 -> {
                    popup = nullableCommonDataItemAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    plan = nullablePremiumItemPlanAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with the low three bits cleared, meaning every key was read; if only
        // "plan" came, mask is 0xfffffffb and the reflective path runs.
        if (mask == 0xfffffff8.toInt()) {
            return RenewSubscriptionInfo(
                strip = strip,
                popup = popup,
                plan = plan,
            )
        }
        // This constructor takes the three values, the mask saying which to replace with defaults,
        // and a marker parameter passed as null.
        val localConstructor: Constructor<RenewSubscriptionInfo> = this.constructorRef ?:
        RenewSubscriptionInfo::class.java.getDeclaredConstructor(CommonDataItem::class.java,
                CommonDataItem::class.java, PremiumItemPlan::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(strip, popup, plan, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: RenewSubscriptionInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("strip")
        // Null fields go through the nullable adapter, so they are written as JSON null rather
        // than left out.
        nullableCommonDataItemAdapter.toJson(writer, value_.strip)
        writer.name("popup")
        nullableCommonDataItemAdapter.toJson(writer, value_.popup)
        writer.name("plan")
        nullablePremiumItemPlanAdapter.toJson(writer, value_.plan)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("RenewSubscriptionInfo").append(')')
    }
}
