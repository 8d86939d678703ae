/*
 * Maps a JSON object to TrialData and back with Moshi, reading eleven snake_case keys into
 * nullable String and Int properties. fromJson walks the object once, keeps each recognised value
 * in a local and clears that key's bit in an int mask. When the object is closed, the mask decides
 * between the plain constructor and the defaults constructor, whose reflective handle is kept in
 * constructorRef after its first lookup. toJson writes the same eleven names in the same order.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TrialDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrialData>() {
    /**
     * The order here matters: selectName returns the position of the matched name, so index 0 is
     * trial_price and index 10 is plan_type, and each index is tied to one branch and one mask bit
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("trial_price", "cancel_title",
            "subscription_title", "duration_title", "offer_title", "trial_price_title",
            "original_trial_price", "trial_duration_title", "duration_text", "duration_subtitle",
            "plan_type")

    /**
     * This one String? adapter is reused for every String property, even though the lookup is
     * labelled with a single property name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "trialPrice")

    /**
     * Int's object type is requested so that a JSON null comes back as null instead of failing as
     * a primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "originalTrialPrice")

    @Volatile
    private var constructorRef: Constructor<TrialData>? = null

    /**
     * The capacity 31 is the exact length of "GeneratedJsonAdapter(TrialData)".
     */
    override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("TrialData").append(')') }

    override fun fromJson(reader: JsonReader): TrialData {
        // All 32 bits start set, and reading a key clears its bit, so any bit from 0 to 10 that is
        // still set marks a key that never appeared.
        var mask0 = -1
        var trialPrice: String? = null
        var cancelTitle: String? = null
        var subscriptionTitle: String? = null
        var durationTitle: String? = null
        var offerTitle: String? = null
        var trialPriceTitle: String? = null
        var originalTrialPrice: Int? = null
        var trialDurationTitle: String? = null
        var durationText: String? = null
        var durationSubtitle: String? = null
        var planType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for a name that is not in options; that name and its whole value
            // are skipped, so unknown keys are ignored rather than rejected.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    trialPrice = this.nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is an explicit JSON null, so a null
                    // that is present counts as supplied and is not replaced by a default. A
                    // repeated key overwrites the earlier value.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    cancelTitle = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    subscriptionTitle = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    durationTitle = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    offerTitle = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    trialPriceTitle = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    originalTrialPrice = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    trialDurationTitle = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    durationText = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    durationSubtitle = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    planType = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
            }
        }
        reader.endObject()
        // Every property was read, so no default values are needed.
        if (mask0 == -2048) {
            // -2048 is -1 with bits 0 through 10 (0x7FF) cleared, which is reached only when all
            // eleven keys appeared.
            return TrialData(
                trialPrice = trialPrice,
                cancelTitle = cancelTitle,
                subscriptionTitle = subscriptionTitle,
                durationTitle = durationTitle,
                offerTitle = offerTitle,
                trialPriceTitle = trialPriceTitle,
                originalTrialPrice = originalTrialPrice,
                trialDurationTitle = trialDurationTitle,
                durationText = durationText,
                durationSubtitle = durationSubtitle,
                planType = planType,
            )
        }
        // Missing properties take their defaults through the synthetic defaults constructor.
        val localConstructor: Constructor<TrialData> = this.constructorRef
            ?: TrialData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // The defaults constructor takes the eleven values, then the mask, then a marker slot
        // passed as null; each bit that is still set makes it use that parameter's declared
        // default. Example: JSON with only trial_price and plan_type clears bits 0 and 10, giving
        // mask0 = -1026, so the other nine take their defaults.
        return localConstructor.newInstance(
            trialPrice,
            cancelTitle,
            subscriptionTitle,
            durationTitle,
            offerTitle,
            trialPriceTitle,
            originalTrialPrice,
            trialDurationTitle,
            durationText,
            durationSubtitle,
            planType,
            mask0,
            null,
        )
    }

    /**
     * Every name is written, including those whose value is null; a null is passed to the writer
     * as a null value, and the writer's own null setting decides whether it appears.
     */
    override fun toJson(writer: JsonWriter, value_: TrialData?) {
        // A null TrialData cannot be written here, so callers that need to write one must use the
        // nullSafe wrapper.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("trial_price")
        this.nullableStringAdapter.toJson(writer, value_.trialPrice)
        writer.name("cancel_title")
        this.nullableStringAdapter.toJson(writer, value_.cancelTitle)
        writer.name("subscription_title")
        this.nullableStringAdapter.toJson(writer, value_.subscriptionTitle)
        writer.name("duration_title")
        this.nullableStringAdapter.toJson(writer, value_.durationTitle)
        writer.name("offer_title")
        this.nullableStringAdapter.toJson(writer, value_.offerTitle)
        writer.name("trial_price_title")
        this.nullableStringAdapter.toJson(writer, value_.trialPriceTitle)
        writer.name("original_trial_price")
        this.nullableIntAdapter.toJson(writer, value_.originalTrialPrice)
        writer.name("trial_duration_title")
        this.nullableStringAdapter.toJson(writer, value_.trialDurationTitle)
        writer.name("duration_text")
        this.nullableStringAdapter.toJson(writer, value_.durationText)
        writer.name("duration_subtitle")
        this.nullableStringAdapter.toJson(writer, value_.durationSubtitle)
        writer.name("plan_type")
        this.nullableStringAdapter.toJson(writer, value_.planType)
        writer.endObject()
    }
}
