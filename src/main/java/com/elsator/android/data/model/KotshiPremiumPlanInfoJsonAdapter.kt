/*
 * Converts PremiumPlanInfo to and from a JSON object with five snake_case keys, without
 * reflection. fromJson collects each key into a local nullable and ignores unknown keys and JSON
 * nulls. After the object closes, it reports every property that is still missing in one
 * JsonDataException. toJson writes all five keys in a fixed order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiPremiumPlanInfoJsonAdapter(
) : JsonAdapter<PremiumPlanInfo>() {
  /**
   * The position of each name here is the index selectName returns, so reordering this list must
   * be matched by the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "plan_title",
      "valid_till",
      "pay_now_title",
      "pay_now_subtitle",
      "price")

  override fun toString(): String = "KotshiJsonAdapter(PremiumPlanInfo)"

  override fun fromJson(reader: JsonReader): PremiumPlanInfo? {
    // A top-level JSON null yields a null result instead of an exception, and nextNull consumes
    // that token.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<PremiumPlanInfo>()

    var _planTitle: String? = null
    var _validTill: String? = null
    var _payNowTitle: String? = null
    var _payNowSubtitle: String? = null
    var _price: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null is skipped and leaves the value read so far unchanged.
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          _planTitle = reader.nextString()
        }
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          _validTill = reader.nextString()
        }
        2 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          _payNowTitle = reader.nextString()
        }
        3 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          _payNowSubtitle = reader.nextString()
        }
        4 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          _price = reader.nextInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Stays null until the first missing property, so a complete object allocates no builder, and
    // each further miss is appended to the same builder; for example, {"plan_title":"A","price":5}
    // reports validTill, payNowTitle and payNowSubtitle together.
    var _missingProperty: StringBuilder? = null
    if (_planTitle == null) {
      _missingProperty = _missingProperty.appendNullableError("planTitle", "plan_title")
    }
    if (_validTill == null) {
      _missingProperty = _missingProperty.appendNullableError("validTill", "valid_till")
    }
    if (_payNowTitle == null) {
      _missingProperty = _missingProperty.appendNullableError("payNowTitle", "pay_now_title")
    }
    if (_payNowSubtitle == null) {
      _missingProperty = _missingProperty.appendNullableError("payNowSubtitle", "pay_now_subtitle")
    }
    if (_price == null) {
      _missingProperty = _missingProperty.appendNullableError("price", "price")
    }
    if (_missingProperty != null) throw JsonDataException(_missingProperty.append(" (at path ").append(reader.path).append(')').toString())

    // Each non-null assertion holds because any null value would already have thrown above.
    return PremiumPlanInfo(
        planTitle = _planTitle!!,
        validTill = _validTill!!,
        payNowTitle = _payNowTitle!!,
        payNowSubtitle = _payNowSubtitle!!,
        price = _price!!
    )
  }

  override fun toJson(writer: JsonWriter, value: PremiumPlanInfo?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
        .name("plan_title").value(value.planTitle)
        .name("valid_till").value(value.validTill)
        .name("pay_now_title").value(value.payNowTitle)
        .name("pay_now_subtitle").value(value.payNowSubtitle)
        .name("price").value(value.price?.toLong())
        .endObject()
  }
}
