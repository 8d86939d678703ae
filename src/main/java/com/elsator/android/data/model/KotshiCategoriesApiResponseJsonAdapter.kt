/*
 * Converts CategoriesApiResponse to and from JSON. It has two lists of Category and two strings.
 * Each list has its own adapter, resolved from Moshi when this adapter is built, and the strings
 * are read and written inline. fromJson flags every key it meets, even when the value is null. It
 * then picks the plain constructor if all four keys were seen, or a cached reflective constructor
 * with a bitmask that makes the unseen properties use their defaults.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCategoriesApiResponseJsonAdapter(moshi: Moshi): NamedJsonAdapter<CategoriesApiResponse>("KotshiJsonAdapter(CategoriesApiResponse)") {
  @Volatile
  private var defaultConstructor: Constructor<CategoriesApiResponse>? = null

  /**
   * Requested with the property name categories; the items list gets a separate adapter of the
   * same element type.
   */
  private val categoriesAdapter: JsonAdapter<List<Category>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Category::class.java), emptySet(), "categories")

  private val itemsAdapter: JsonAdapter<List<Category>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Category::class.java), emptySet(), "items")

  private val options: JsonReader.Options = JsonReader.Options.of("categories", "items", "title", "description")

  override fun toJson(writer: JsonWriter, value: CategoriesApiResponse?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("categories")
    categoriesAdapter.toJson(writer, value.categories)
    writer.name("items")
    itemsAdapter.toJson(writer, value.items)
    writer.name("title").value(value.title)
    writer.name("description").value(value.description)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): CategoriesApiResponse? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<CategoriesApiResponse>()

    reader.beginObject()
    var categories: List<Category>? = null
    var categories_isPresent: Boolean = false
    var items: List<Category>? = null
    var items_isPresent: Boolean = false
    var title: String? = null
    var title_isPresent: Boolean = false
    var description: String? = null
    var description_isPresent: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The list adapter consumes a JSON null too, and the flag is still set, so an explicit
          // null list overrides the default.
          categories = categoriesAdapter.fromJson(reader)
          categories_isPresent = true
        }
        1 -> {
          items = itemsAdapter.fromJson(reader)
          items_isPresent = true
        }
        2 -> {
          // A null string is skipped but still flagged below, so null is passed instead of the
          // default.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
          title_isPresent = true
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            description = reader.nextString()
          }
          description_isPresent = true
        }
        else -> {
          // Keys outside options come back as -1 and are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Properties missing from the JSON keep their constructor defaults via the synthetic default constructor
    var mask = -1
    if (categories_isPresent) mask = mask and 0x1.inv()
    if (items_isPresent) mask = mask and 0x2.inv()
    if (title_isPresent) mask = mask and 0x4.inv()
    if (description_isPresent) mask = mask and 0x8.inv()
    // -16 means bits 0 to 3 are all cleared. For example, with only categories and items present,
    // mask is -1 and not 1 and not 2 = -4, so title and description take their defaults.
    val result = if (mask == -16) {
      CategoriesApiResponse(
        categories = categories,
        items = items,
        title = title,
        description = description
      )
    } else {
      // The reflective lookup runs only on the first parse with a missing key; the result is
      // stored for reuse.
      val constructor = defaultConstructor ?: CategoriesApiResponse::class.java.getDeclaredConstructor(
        List::class.java, List::class.java, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
      ).also { defaultConstructor = it }
      // The argument order matches the lookup above: the four properties, then the mask, then null
      // for the marker.
      constructor.newInstance(categories, items, title, description, mask, null)
    }
    return result
  }
}
