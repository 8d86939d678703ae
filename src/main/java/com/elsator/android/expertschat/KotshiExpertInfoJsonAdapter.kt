/*
 * Converts ExpertInfo to and from a JSON object with keys name, id and freshChatBotTag, the last
 * spelled in camel case here unlike the freshchat_bot_tag key used for ExpertDataModel. fromJson
 * tracks which required keys held non-null values and throws one JsonDataException naming every
 * missing one; toJson writes all three keys in order.
 */
package com.elsator.android.expertschat

import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonDataException
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * JsonAdapter for Moshi that (de)serializes [ExpertInfo].
 */
class KotshiExpertInfoJsonAdapter () : NamedJsonAdapter<ExpertInfo>("KotshiJsonAdapter(ExpertInfo)") {

  private val options: JsonReader.Options = JsonReader.Options.of(
    "name",
    "id",
    "freshChatBotTag"
  );

  override fun fromJson(reader: JsonReader): ExpertInfo? {
    if (reader.peek() == JsonReader.Token.NULL) {
        return reader.nextNull()
    }

    var nameValue: String? = null
    var nameIsSet = false
    // 0 is only a placeholder, so idIsSet, not the value, decides presence: {"name":"A","id":0}
    // yields id 0, while {"name":"A"} fails with id reported missing.
    var idValue: Int = 0
    var idIsSet = false
    var freshChatBotTagValue: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            nameValue = reader.nextString()
            nameIsSet = true
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextInt throws if the token cannot be read as an Int, such as 1.5.
            idValue = reader.nextInt()
            idIsSet = true
          }
        }
        2 -> {
          // An explicit null and an absent key both leave the optional tag null.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            freshChatBotTagValue = reader.nextString()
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
    var result: ExpertInfo
    var missingProperty: StringBuilder? = null
    if (!nameIsSet) {
      missingProperty = missingProperty.appendNullableError("name", "name")
    }
    if (!idIsSet) {
      missingProperty = missingProperty.appendNullableError("id", "id")
    }

    if (missingProperty != null) {
        throw JsonDataException(missingProperty.append(" (at path ${reader.getPath()})").toString())
    } else {
        result = ExpertInfo(
            nameValue!!,
            idValue,
            freshChatBotTagValue
        )
    }

    return result
  }

  override fun toJson(writer: JsonWriter, model: ExpertInfo?) {
    if (model == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("name")
    writer.value(model!!.name)
    writer.name("id")
    // Widening to Long writes the same number through the long overload.
    writer.value(model!!.id.toLong())
    writer.name("freshChatBotTag")
    writer.value(model!!.freshChatBotTag)
    writer.endObject()
  }
}
