/*
 * Converts PremiumPlansDurationData to and from a JSON object with the keys title, plan_duration,
 * is_selected, benefits and plans. The per-type adapters are built once when the adapter is
 * constructed and reused for every call. fromJson matches each key to an index and delegates to
 * the matching adapter. It also records in a bitmask which keys were seen. When all five keys are
 * present it calls the primary constructor directly; otherwise it calls the Kotlin defaults
 * constructor through reflection, so absent properties take their declared defaults. toJson writes
 * the five keys in a fixed order through the same adapters.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PremiumPlansDurationDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<com.elsator.android.data.model.PremiumPlansDurationData>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "plan_duration", "is_selected", "benefits", "plans"
    )
    /**
     * This single adapter is shared by title and planDuration.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "title"
    )
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "isSelected"
    )
    private val nullableListOfPlanFeatureAdapter: JsonAdapter<List<PlanFeature>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            com.elsator.android.data.model.PlanFeature::class.java
        ), emptySet(), "benefits"
    )
    private val nullableListOfPremiumItemPlanAdapter: JsonAdapter<List<PremiumItemPlan>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            com.elsator.android.data.model.PremiumItemPlan::class.java
        ), emptySet(), "plans"
    )

    @Volatile
    private var constructorRef:
            Constructor<com.elsator.android.data.model.PremiumPlansDurationData>? = null

    override fun fromJson(reader: JsonReader): com.elsator.android.data.model.PremiumPlansDurationData {
        var title: String? = null
        var planDuration: String? = null
        var isSelected: Boolean? = null
        var benefits: List<com.elsator.android.data.model.PlanFeature>? = null
        var plans: List<com.elsator.android.data.model.PremiumItemPlan>? = null
        // Every bit starts set. Reading a key clears its bit: 0x1 for title, 0x2 for
        // plan_duration, 0x4 for is_selected, 0x8 for benefits and 0x10 for plans.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, both its name and its value are skipped so the reader
                    // stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    planDuration = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    isSelected = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    benefits = nullableListOfPlanFeatureAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    plans = nullableListOfPremiumItemPlanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // This value has only the low five bits cleared, which means every key was read. If plans
        // is missing, the mask is 0xfffffff0 and the defaults path runs instead.
        return if (mask0 == 0xffffffe0.toInt()) {
            com.elsator.android.data.model.PremiumPlansDurationData(
                title = title,
                planDuration = planDuration,
                isSelected = isSelected,
                benefits = benefits,
                plans = plans
            )
        } else {
            // The lookup matches the defaults constructor that Kotlin generates: the five
            // properties, then an int mask, then a DefaultConstructorMarker.
            val localConstructor: Constructor<com.elsator.android.data.model.PremiumPlansDurationData>
                    = this.constructorRef ?: com.elsator.android.data.model.PremiumPlansDurationData::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Every bit still set in mask0 tells the constructor to use that property's default
            // instead of the value passed. The trailing null fills the marker slot.
            localConstructor.newInstance(
                title,
                planDuration,
                isSelected,
                benefits,
                plans,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: com.elsator.android.data.model.PremiumPlansDurationData?) {
        // A null value is rejected here. Callers that need to write null must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("plan_duration")
        nullableStringAdapter.toJson(writer, value_.planDuration)
        writer.name("is_selected")
        nullableBooleanAdapter.toJson(writer, value_.isSelected)
        writer.name("benefits")
        nullableListOfPlanFeatureAdapter.toJson(writer, value_.benefits)
        writer.name("plans")
        nullableListOfPremiumItemPlanAdapter.toJson(writer, value_.plans)
        writer.endObject()
    }

    /**
     * The text only labels the adapter, for example in debug output.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("PremiumPlansDurationData").append(')')
    }
}
