/*
 * Reads and writes PlansData, an object whose single key plans holds a list of PremiumItemPlan
 * handled by a Moshi list adapter. fromJson uses the primary constructor when plans appeared.
 * Otherwise it uses the reflected defaults constructor cached in defaultConstructor.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.Types

class KotshiPlansDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PlansData>("KotshiJsonAdapter(PlansData)") {
    /**
     * Only needed when plans is absent; a race between threads just repeats the lookup.
     */
    @Volatile
    private var defaultConstructor: Constructor<PlansData>? = null

    /**
     * Resolved once from moshi as List<PremiumItemPlan> and used in both directions.
     */
    private val plansAdapter: JsonAdapter<List<PremiumItemPlan>?> = moshi.adapter(Types.newParameterizedType(List::class.java, PremiumItemPlan::class.java), emptySet(), "plans")

    private val options: JsonReader.Options = JsonReader.Options.of("plans")

    override fun toJson(writer: JsonWriter, value: PlansData?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("plans")
            plansAdapter.toJson(writer, value.plans)
            writer.endObject()
        }
    }

    /**
     * An empty object, or one holding only unknown keys, leaves mask at -1, so plans takes its
     * declared default rather than null.
     */
    override fun fromJson(reader: JsonReader): PlansData? {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            return null
        }
        // One bit per property; a cleared bit means the property was present.
        var mask = -1
        var plans: List<PremiumItemPlan>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null or an empty array is whatever the list adapter returns and
                    // still clears bit 0.
                    plans = plansAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared; the only other possible value here is -1.
        return if (mask == -2) {
            PlansData(
                plans = plans,
            )
        } else {
            // Missing properties take their default values through the synthetic defaults constructor.
            val constructor = defaultConstructor ?: PlansData::class.java.getDeclaredConstructor(
                List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
            ).also { defaultConstructor = it }
            // With mask -1 the constructor sees bit 0 set and substitutes the default for plans;
            // the null fills the marker parameter.
            constructor.newInstance(plans, mask, null)
        }
    }
}
