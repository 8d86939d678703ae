package com.elsator.android.data.model

import java.lang.reflect.Constructor
import kotlin.reflect.jvm.internal.impl.types.a_2
import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi
import moshiutil.Util

@Suppress("unused")
class UpgradePlanPopUpJsonAdapter(moshi: Moshi) : JsonAdapter<UpgradePlanPopUp>() {

    /**
     * Position here is the case number in fromJson; reordering names means renumbering the cases
     * and mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "image_url", "selected_plan_data", "upgrade_plan_data")

    private val nullableStringAdapter: JsonAdapter<String?> = a_2.r(
        moshi, String::class.java, "title", "adapter(...)"
    )

    private val nullableUpgradePlanDataAdapter: JsonAdapter<UpgradePlanData?> = a_2.r(
        moshi, UpgradePlanData::class.java, "selectedPlanData", "adapter(...)"
    )

    @Volatile
    private var constructorRef: Constructor<UpgradePlanPopUp>? = null

    /**
     * 38 is exactly the length of the resulting string.
     */
    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(").append("UpgradePlanPopUp").append(')') }

    override fun fromJson(reader: JsonReader): UpgradePlanPopUp {
        reader.c()

        var title: String? = null
        var imageUrl: String? = null
        var selectedPlanData: UpgradePlanData? = null
        var upgradePlanData: UpgradePlanData? = null

        // Each key seen clears its bit, 0-3 in parameter order; bits still set tell the
        // constructor which parameters take defaults.
        var mask: Int = -1

        while (reader.f()) {
            // -1 matches no field, so nothing is assigned. A repeated key overwrites the earlier
            // value.
            when (reader.r(options)) {
                -1 -> {
                    reader.t()
                    reader.u()
                }
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    selectedPlanData = nullableUpgradePlanDataAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }
                3 -> {
                    upgradePlanData = nullableUpgradePlanDataAdapter.fromJson(reader)
                    mask = mask and (8.inv())
                }
            }
        }

        reader.e()

        // -16 is -1 with the low four bits cleared: every key appeared, even as an explicit null.
        if (mask == -16) {
            return UpgradePlanPopUp(
                title = title,
                imageUrl = imageUrl,
                selectedPlanData = selectedPlanData,
                upgradePlanData = upgradePlanData,
            )
        }

        // Some fields were absent: use the synthetic constructor that applies the defaults, cached after the first lookup
        val localConstructor: Constructor<UpgradePlanPopUp> = this.constructorRef
            ?: UpgradePlanPopUp::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, UpgradePlanData::class.java, UpgradePlanData::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Example: only "title" present leaves mask -2, so the other three take defaults; the
        // trailing null fills the marker.
        return localConstructor.newInstance(title, imageUrl, selectedPlanData, upgradePlanData, mask, null)
    }

    override fun toJson(
        writer: JsonWriter, value_: UpgradePlanPopUp?
    ) {
        // Null is rejected rather than written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.c()

        writer.g("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.g("image_url")
        nullableStringAdapter.toJson(writer, value_.imageUrl)

        writer.g("selected_plan_data")
        nullableUpgradePlanDataAdapter.toJson(writer, value_.selectedPlanData)

        writer.g("upgrade_plan_data")
        nullableUpgradePlanDataAdapter.toJson(writer, value_.upgradePlanData)

        writer.f()
    }
}
