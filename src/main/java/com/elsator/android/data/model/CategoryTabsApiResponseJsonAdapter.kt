/*
 * Reads and writes CategoryTabsApiResponse with Moshi, handling its single categories key through
 * a nested list adapter. fromJson uses one mask bit to track whether the key appeared, and picks
 * either the primary constructor or the defaults constructor, which it finds by reflection and
 * caches. toJson always writes the key.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CategoryTabsApiResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CategoryTabsApiResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("categories")

  private val nullableListOfCategoryAdapter: JsonAdapter<List<Category>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java), emptySet(), "categories")

  @Volatile
  private var constructorRef: Constructor<CategoryTabsApiResponse>? = null

  override fun fromJson(reader: JsonReader): CategoryTabsApiResponse {
    var categories: List<Category>? = null
    // A cleared bit means the value was read from JSON.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          categories = nullableListOfCategoryAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0x1.inv() is -2: the key was present, even as an explicit null, so the value read is used as
    // it is.
    if (mask0 == 0x1.inv()) {
      return CategoryTabsApiResponse(categories)
    }

    // Missing values are filled in by the synthetic defaults constructor.
    val localConstructor: Constructor<CategoryTabsApiResponse> = this.constructorRef
        ?: CategoryTabsApiResponse::class.java.getDeclaredConstructor(
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // When the key is absent, mask0 is still -1 with bit 0 set, so the defaults constructor
    // applies the declared default of null for categories.
    return localConstructor.newInstance(categories, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: CategoryTabsApiResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categories")
    nullableListOfCategoryAdapter.toJson(writer, value_.categories)

    writer.endObject()
  }

  override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(").append("CategoryTabsApiResponse").append(')') }
}
