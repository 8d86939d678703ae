package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.reflect.jvm.internal.impl.types.a_2

class PostPaymentLandingPageDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<PostPaymentLandingPageData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("category")

  private val categoryAdapter: JsonAdapter<Category> = a_2.r(moshi, Category::class.java,
      "category", "adapter(...)")

  override fun fromJson(reader: JsonReader): PostPaymentLandingPageData {
    reader.c()
    var category: Category? = null
    while (reader.f()) {
      when (reader.r(options)) {
        -1 -> {
          reader.t()
          reader.u()
        }
        // An explicit null for category throws instead of being stored.
        0 -> category = categoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "category",
            reader)
      }
    }
    reader.e()
    // With no default to fall back on, the plain constructor runs and a missing category throws.
    return PostPaymentLandingPageData(
        category = category ?: throw Util.missingProperty("category", "category", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostPaymentLandingPageData?) {
    // To write null values, the adapter must be wrapped in nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.g("category")
    categoryAdapter.toJson(writer, value_.category)
    writer.f()
  }

  override fun toString(): String = a_2.h(48,
      "GeneratedJsonAdapter(PostPaymentLandingPageData)")
}
