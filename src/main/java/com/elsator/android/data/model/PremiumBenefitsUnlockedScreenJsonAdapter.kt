/*
 * Converts a JSON object with the keys title, banner_image, cta and description to and from
 * PremiumBenefitsUnlockedScreen. The constructor gets the HighLightedText and String delegate
 * adapters from Moshi once, and both directions reuse them. fromJson gathers values into nullable
 * locals as it walks the object. Only after the object closes does it build the result, throwing
 * if any of the four keys never appeared.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PremiumBenefitsUnlockedScreenJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PremiumBenefitsUnlockedScreen>() {
  /**
   * selectName returns the position of a matched name in this list, so the order here fixes the
   * branch numbers 0 to 3 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "banner_image", "cta",
      "description")

  private val highLightedTextAdapter: JsonAdapter<HighLightedText> =
      moshi.adapter(HighLightedText::class.java, emptySet(), "title")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "bannerImage")

  override fun fromJson(reader: JsonReader): PremiumBenefitsUnlockedScreen {
    var title: HighLightedText? = null
    var bannerImage: String? = null
    var cta: String? = null
    var description: HighLightedText? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Names not in options return -1; their values are skipped, so extra keys are ignored. A
      // repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A key that is present with JSON null throws unexpectedNull here, while a key that is
        // absent is only caught after the loop by missingProperty.
        0 -> title = highLightedTextAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)

        1 -> bannerImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerImage",
            "banner_image", reader)

        2 -> cta = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cta", "cta", reader)

        3 -> description = highLightedTextAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "description", "description", reader)
      }
    }
    reader.endObject()
    // Each missing key throws missingProperty, naming both the Kotlin property and the JSON key;
    // for example, JSON without "cta" fails on cta.
    return PremiumBenefitsUnlockedScreen(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        bannerImage = bannerImage ?: throw Util.missingProperty("bannerImage", "banner_image", reader),
        cta = cta ?: throw Util.missingProperty("cta", "cta", reader),
        description = description ?: throw Util.missingProperty("description", "description", reader)
    )
  }

  /**
   * Only non-null values can be written; a nullable value has to go through the nullSafe()
   * wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: PremiumBenefitsUnlockedScreen?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Always writes all four keys in the same order as options.
    writer.beginObject()
    writer.name("title")
    highLightedTextAdapter.toJson(writer, value_.title)
    writer.name("banner_image")
    stringAdapter.toJson(writer, value_.bannerImage)
    writer.name("cta")
    stringAdapter.toJson(writer, value_.cta)
    writer.name("description")
    highLightedTextAdapter.toJson(writer, value_.description)
    writer.endObject()
  }

  /**
   * Produces "GeneratedJsonAdapter(PremiumBenefitsUnlockedScreen)"; 51 is only the builder's
   * starting capacity.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("PremiumBenefitsUnlockedScreen")
      append(')')
    }
}
