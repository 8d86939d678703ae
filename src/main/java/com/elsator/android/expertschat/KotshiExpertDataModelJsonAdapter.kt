/*
 * Reads and writes ExpertDataModel as a JSON object with keys expert, cta, freshchat_bot_tag,
 * premium_item and duration_title. The nested expert and premium_item values go through adapters
 * looked up from the Moshi instance once at construction, while the three strings are read
 * directly. fromJson fills one local per key, then checks the required ones and builds the model;
 * toJson writes all five keys in a fixed order.
 */
package com.elsator.android.expertschat

import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.elsator.android.data.model.PremiumItemPlan
import com.squareup.moshi.JsonDataException
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter for Moshi that (de)serializes [ExpertDataModel].
 */
class KotshiExpertDataModelJsonAdapter (moshi: Moshi) : NamedJsonAdapter<ExpertDataModel>("KotshiJsonAdapter(ExpertDataModel)") {

  /**
   * Both nested adapters are resolved once here and reused on every call, so the Moshi passed in
   * must already handle Expert and PremiumItemPlan.
   */
  private val expertAdapter: JsonAdapter<Expert> = moshi.adapter(Expert::class.java, emptySet(), "expert")
  private val planAdapter: JsonAdapter<PremiumItemPlan> = moshi.adapter(PremiumItemPlan::class.java, emptySet(), "plan")

  /**
   * selectName returns the index in this list, so the when branches in fromJson rely on 0 being
   * expert through 4 being duration_title.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "expert",
    "cta",
    "freshchat_bot_tag",
    "premium_item",
    "duration_title"
  );

  override fun fromJson(reader: JsonReader): ExpertDataModel? {
    if (reader.peek() == JsonReader.Token.NULL) {
        return reader.nextNull()
    }

    var expertValue: Expert? = null
    var ctaValue: String? = null
    // cta needs its own flag because an explicit JSON null is skipped and leaves this false, so a
    // null cta counts as missing just like an absent one.
    var ctaIsSet = false
    var freshChatBotTagValue: String? = null
    var planValue: PremiumItemPlan? = null
    var durationTitleValue: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          expertValue = expertAdapter.fromJson(reader)
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            ctaValue = reader.nextString()
            ctaIsSet = true
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            freshChatBotTagValue = reader.nextString()
          }
        }
        3 -> {
          planValue = planAdapter.fromJson(reader)
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            durationTitleValue = reader.nextString()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: ExpertDataModel
    // Stays null while every required value is present; each missing name is appended, so an
    // object with neither expert nor cta yields one error naming both.
    var missingProperty: StringBuilder? = null
    if (expertValue == null) {
      missingProperty = missingProperty.appendNullableError("expert", "expert")
    }
    if (!ctaIsSet) {
      missingProperty = missingProperty.appendNullableError("cta", "cta")
    }

    if (missingProperty != null) {
        throw JsonDataException(missingProperty.append(" (at path ${reader.getPath()})").toString())
    } else {
        result = ExpertDataModel(
            expertValue!!,
            ctaValue!!,
            freshChatBotTagValue,
            planValue,
            durationTitleValue
        )
    }

    return result
  }

  override fun toJson(writer: JsonWriter, model: ExpertDataModel?) {
    if (model == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("expert")
    expertAdapter.toJson(writer, model!!.expert)
    writer.name("cta")
    writer.value(model!!.cta)
    writer.name("freshchat_bot_tag")
    writer.value(model!!.freshChatBotTag)
    writer.name("premium_item")
    planAdapter.toJson(writer, model!!.plan)
    writer.name("duration_title")
    writer.value(model!!.durationTitle)
    writer.endObject()
  }
}
