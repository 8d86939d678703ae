/*
 * Converts ExpertDataModel to and from JSON with Moshi, field by field. The constructor fetches
 * one delegate adapter per property type from the Moshi instance. fromJson walks the object's
 * names, matches each against options by index and hands the value to the matching delegate, then
 * builds the model and throws if expert or cta never appeared or were null. toJson writes all five
 * keys in fixed order, nulls included.
 */
package com.elsator.android.expertschat

import com.elsator.android.data.model.PremiumItemPlan
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExpertDataModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ExpertDataModel>() {


    /**
     * Index order here is what selectName returns, so it must line up with the when branches in
     * fromJson: 0 is expert through 4 for duration_title.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("expert", "cta", "freshchat_bot_tag", "premium_item",
                    "duration_title")

    private val expertAdapter: JsonAdapter<Expert> = moshi.adapter(Expert::class.java,
            emptySet(), "expert")

    private val ctaAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "cta")

    /**
     * One nullable String adapter serves both freshchat_bot_tag and duration_title.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "freshChatBotTag")

    private val premiumItemPlanAdapter: JsonAdapter<PremiumItemPlan?> =
            moshi.adapter(PremiumItemPlan::class.java, emptySet(), "plan")

    /**
     * Capacity 37 is the 21-char prefix, the 15-char class name and the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ExpertDataModel").append(')')
    }

    override fun fromJson(reader: JsonReader): ExpertDataModel {
        var expert: Expert? = null
        var cta: String? = null
        var freshChatBotTag: String? = null
        var premiumItem: PremiumItemPlan? = null
        var durationTitle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null expert or cta fails at once here, rather than waiting for the
                // missing check below.
                0 -> expert = expertAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expert",
                        "expert", reader)
                1 -> cta = ctaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cta", "cta",
                        reader)
                2 -> freshChatBotTag = nullableStringAdapter.fromJson(reader)
                3 -> premiumItem = premiumItemPlanAdapter.fromJson(reader)
                4 -> durationTitle = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null; for expert or cta that throws
        // missingProperty, while the nullable fields pass through as null.
        return ExpertDataModel(
            expert = expert ?: throw Util.missingProperty("expert", "expert", reader),
            cta = cta ?: throw Util.missingProperty("cta", "cta", reader),
            freshChatBotTag = freshChatBotTag,
            plan = premiumItem,
            durationTitle = durationTitle
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExpertDataModel?) {
        if (value_ == null) {
            // Null is refused; callers wanting null output must wrap this adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expert")
        expertAdapter.toJson(writer, value_.expert)
        writer.name("cta")
        ctaAdapter.toJson(writer, value_.cta)
        writer.name("freshchat_bot_tag")
        nullableStringAdapter.toJson(writer, value_.freshChatBotTag)
        writer.name("premium_item")
        premiumItemPlanAdapter.toJson(writer, value_.plan)
        writer.name("duration_title")
        nullableStringAdapter.toJson(writer, value_.durationTitle)
        writer.endObject()
    }
}
