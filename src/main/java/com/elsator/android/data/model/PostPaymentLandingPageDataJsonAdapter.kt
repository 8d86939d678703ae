/*
 * Converts PostPaymentLandingPageData to and from a JSON object holding only category, and ignores
 * unknown keys on read. Because category has no default, fromJson builds the object directly, with
 * no reflective constructor.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostPaymentLandingPageDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<PostPaymentLandingPageData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("category")

  private val categoryAdapter: JsonAdapter<Category> = moshi.adapter(Category::class.java, emptySet(), "category")

  override fun fromJson(reader: JsonReader): PostPaymentLandingPageData {
    reader.beginObject()
    var category: Category? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Skipping both the name and its value keeps the reader aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
        // If category repeats, the last value wins, and an explicit null throws here.
        0 -> category = categoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "category",
            reader)
      }
    }
    reader.endObject()
    // An absent category arrives here still null and throws a missing-property error rather than
    // an unexpected-null one.
    return PostPaymentLandingPageData(
        category = category ?: throw Util.missingProperty("category", "category", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostPaymentLandingPageData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category")
    categoryAdapter.toJson(writer, value_.category)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PostPaymentLandingPageData)"
}
