/*
 * Converts UpgradePlanData to and from JSON with Moshi, using delegate adapters fetched once at
 * construction. fromJson matches each key against a fixed option list, stores the decoded value
 * and clears that key's bit in a mask. When all six keys appeared, it uses the primary
 * constructor. Otherwise it uses a cached reflective default-argument constructor that fills the
 * missing values from the mask. toJson writes all six keys in declaration order.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UpgradePlanDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpgradePlanData>() {
    /**
     * The option positions 0 to 5 are the indexes the when branches in fromJson match, and they
     * also fix the mask bit for each property, from 1 for plan up to 32 for visibleTillLastSec.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "plan", "benefits",
        "cta", "title",
        "visible_after_sec", "visible_till_last_sec"
    )
    private val nullablePremiumItemPlanAdapter: JsonAdapter<PremiumItemPlan?> =
        moshi.adapter(PremiumItemPlan::class.java, setOf(), "plan")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "benefits")

    /**
     * This one adapter decodes and encodes both cta and title.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(), "cta")

    /**
     * The adapter is requested for the primitive int type. A null result is still turned into an
     * error in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, setOf(), "visibleAfterSec")

    @Volatile
    private var constructorRef: Constructor<UpgradePlanData>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(UpgradePlanData)"
    }

    override fun fromJson(reader: JsonReader): UpgradePlanData {
        reader.beginObject()
        var mask0 = -1
        var plan: PremiumItemPlan? = null
        var benefits: List<String>? = null
        var cta: String? = null
        var title: String? = null
        // These are nullable only so they can be passed to newInstance. Each one stays 0 or
        // receives a non-null value, because the branches that assign them throw on null, so the
        // later !! cannot fail.
        var visibleAfterSec: Int? = 0
        var visibleTillLastSec: Int? = 0

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    plan = nullablePremiumItemPlanAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    benefits = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    cta = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    // A JSON null here raises an error that names both the property and the JSON
                    // key, instead of leaving the default.
                    visibleAfterSec = intAdapter.fromJson(reader)
                        ?:
                        throw Util.unexpectedNull(
                            "visibleAfterSec",
                            "visible_after_sec", reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    visibleTillLastSec = intAdapter.fromJson(reader)
                        ?:
                        throw Util.unexpectedNull(
                            "visibleTillLastSec",
                            "visible_till_last_sec", reader)
                    mask0 = mask0 and 32.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 1, 2, 4, 8, 16 and 32 from -1 leaves -64, which means every key was read.
        if (mask0 == -64) {
            return UpgradePlanData(
                plan, benefits, cta, title,
                visibleAfterSec!!, visibleTillLastSec!!
            )
        } else {
            // Some properties were absent: the synthetic default constructor fills them from the mask
            val localConstructor = constructorRef ?: UpgradePlanData::class.java.getDeclaredConstructor(
                PremiumItemPlan::class.java,
                List::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }

            // The constructor takes the six values, the mask and a null marker. Bits still set in
            // the mask make it use the declared defaults. For example, if only plan and cta were
            // read, the mask is -6, so benefits and title become null and both counts become 0.
            return localConstructor.newInstance(
                plan, benefits, cta, title,
                visibleAfterSec, visibleTillLastSec, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UpgradePlanData?) {
        // Null is rejected here, so callers who need null output must wrap this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null plan, benefits, cta or title values still get their keys written. Whether those
        // keys appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("plan")
        nullablePremiumItemPlanAdapter.toJson(writer, value_.plan)
        writer.name("benefits")
        nullableListOfStringAdapter.toJson(writer, value_.benefits)
        writer.name("cta")
        nullableStringAdapter.toJson(writer, value_.cta)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("visible_after_sec")
        intAdapter.toJson(writer, value_.visibleAfterSec)
        writer.name("visible_till_last_sec")
        intAdapter.toJson(writer, value_.visibleTillLastSec)
        writer.endObject()
    }


}
