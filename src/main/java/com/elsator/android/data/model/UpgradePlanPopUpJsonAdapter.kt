/*
 * Converts UpgradePlanPopUp to and from JSON with Moshi. fromJson matches each key by its position
 * in options, reads it through one of two shared nullable adapters, and clears that key's bit in a
 * mask. If all four keys appeared, it calls the plain constructor. Otherwise it calls a
 * constructor that takes the mask and fills in the defaults for the unseen properties. toJson
 * writes the same four keys in a fixed order.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class UpgradePlanPopUpJsonAdapter(moshi: Moshi) : JsonAdapter<UpgradePlanPopUp>() {

    /**
     * The index of each name is both its case number in fromJson and its bit in the mask, so this
     * order must match both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "image_url", "selected_plan_data", "upgrade_plan_data")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Serves both plan fields, since they share a type.
     */
    private val nullableUpgradePlanDataAdapter: JsonAdapter<UpgradePlanData?> = moshi.adapter(UpgradePlanData::class.java, emptySet(), "selectedPlanData")

    @Volatile
    private var constructorRef: Constructor<UpgradePlanPopUp>? = null

    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(").append("UpgradePlanPopUp").append(')') }

    override fun fromJson(reader: JsonReader): UpgradePlanPopUp {
        reader.beginObject()

        var title: String? = null
        var imageUrl: String? = null
        var selectedPlanData: UpgradePlanData? = null
        var upgradePlanData: UpgradePlanData? = null

        // Starts with all bits set, and each key found clears its bit, so a bit still set later
        // means that argument takes its default.
        var mask: Int = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for names not in options, and both the name and its
                    // value are dropped so extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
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

        reader.endObject()

        // -1 with bits 0 to 3 cleared is -16, meaning all four keys were present, even if some
        // held explicit null; with only title present the mask is -2 and the reflective path runs
        // instead.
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
        // The trailing null fills the marker parameter, and the set bits in mask tell the
        // constructor which arguments to replace with their defaults.
        return localConstructor.newInstance(title, imageUrl, selectedPlanData, upgradePlanData, mask, null)
    }

    override fun toJson(
        writer: JsonWriter, value_: UpgradePlanPopUp?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.imageUrl)

        writer.name("selected_plan_data")
        nullableUpgradePlanDataAdapter.toJson(writer, value_.selectedPlanData)

        writer.name("upgrade_plan_data")
        nullableUpgradePlanDataAdapter.toJson(writer, value_.upgradePlanData)

        writer.endObject()
    }
}
