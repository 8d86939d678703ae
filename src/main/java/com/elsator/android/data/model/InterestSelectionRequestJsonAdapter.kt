/*
 * Reads and writes InterestSelectionRequest as a single-key JSON object holding an array of ints.
 * fromJson ignores every other key, and it throws unless the id array is present and non-null.
 * toJson emits the array through the same list adapter.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InterestSelectionRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InterestSelectionRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("onboarding_category_ids")

  /**
   * Uses a parameterized List<Integer> type, so Moshi's collection adapter reads the array and the
   * Int adapter reads each element.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Integer::class.java), emptySet(),
      "onboardingCategoryIds")

  override fun fromJson(reader: JsonReader): InterestSelectionRequest {
    var onboardingCategoryIds: List<Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here throws immediately, whereas a missing key is only detected after the
          // loop. An empty array is accepted.
          onboardingCategoryIds = listOfIntAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("onboardingCategoryIds", "onboarding_category_ids", reader)
        }
      }
    }
    reader.endObject()
    // There is no default for the list, so the plain constructor is used with no mask. If the key
    // was absent, missingProperty throws.
    return InterestSelectionRequest(
        onboardingCategoryIds = onboardingCategoryIds ?: throw
            Util.missingProperty("onboardingCategoryIds", "onboarding_category_ids", reader)
    )
  }

  /**
   * Throws on a null value; nullSafe() is needed to write JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: InterestSelectionRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("onboarding_category_ids")
    listOfIntAdapter.toJson(writer, value_.onboardingCategoryIds)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("InterestSelectionRequest").append(')') }
}
