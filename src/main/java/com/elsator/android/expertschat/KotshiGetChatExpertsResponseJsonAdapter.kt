/*
 * Converts GetChatExpertsResponse to and from a JSON object with a required experts list and an
 * optional purchase_item_expiry string. The list is handled by a Moshi adapter for List of
 * ExpertDataModel, so each element goes through whatever adapter that Moshi instance has for
 * ExpertDataModel. A bit mask records whether purchase_item_expiry appeared, which picks between
 * the two constructor calls.
 */
package com.elsator.android.expertschat

import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonDataException
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * JsonAdapter for Moshi that (de)serializes [GetChatExpertsResponse].
 */
class KotshiGetChatExpertsResponseJsonAdapter (moshi: Moshi) : NamedJsonAdapter<GetChatExpertsResponse>("KotshiJsonAdapter(GetChatExpertsResponse)") {

  private val expertsAdapter: JsonAdapter<List<ExpertDataModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, ExpertDataModel::class.java), emptySet(), "experts")

  private val options: JsonReader.Options = JsonReader.Options.of(
    "experts",
    "purchase_item_expiry"
  );

  override fun fromJson(reader: JsonReader): GetChatExpertsResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
        return reader.nextNull()
    }

    var expertsValue: List<ExpertDataModel>? = null
    var purchaseItemExpiryValue: String? = null
    // All bits start set; only bit 1 is cleared, when purchase_item_expiry is seen: 0xffffffff and
    // 0xfffffffd gives 0xfffffffd.
    var mask0 = 0xffffffff.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          expertsValue = expertsAdapter.fromJson(reader)
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            purchaseItemExpiryValue = reader.nextString()
          }
          // Cleared even for an explicit null, so a present null key passes null rather than the
          // constructor default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: GetChatExpertsResponse
    var missingProperty: StringBuilder? = null
    // An empty array still yields an empty list and passes; only an absent key or a null result
    // fails.
    if (expertsValue == null) {
      missingProperty = missingProperty.appendNullableError("experts", "experts")
    }

    if (missingProperty != null) {
        throw JsonDataException(missingProperty.append(" (at path ${reader.getPath()})").toString())
    }

    // Equal to 0xfffffffd only if the key was read; otherwise the one-argument call lets the
    // constructor supply its own default.
    if (mask0 == 0xfffffffd.toInt()) {
        // All parameters set
        result = GetChatExpertsResponse(
            expertsValue!!,
            purchaseItemExpiryValue
        )
    } else {
        // Missing parameter, use the constructor's default value
        result = GetChatExpertsResponse(
            expertsValue!!
        )
    }

    return result
  }

  override fun toJson(writer: JsonWriter, model: GetChatExpertsResponse?) {
    if (model == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("experts")
    expertsAdapter.toJson(writer, model!!.experts)
    writer.name("purchase_item_expiry")
    writer.value(model!!.purchaseItemExpiry)
    writer.endObject()
  }
}
