/*
 * Reads and writes PostPreExpiryBanner as a JSON object with the keys title, type, sub_text and
 * categories, skipping unknown keys. fromJson clears one mask bit for each key it sees. It calls
 * the primary constructor when all four keys appeared and the cached Kotlin defaults constructor
 * otherwise. The three string fields share one nullable adapter, and no field rejects JSON null.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostPreExpiryBannerJsonAdapter(moshi: Moshi) :
    JsonAdapter<PostPreExpiryBanner>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "type", "sub_text",
      "categories")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  private val nullableListOfCategoryAdapter: JsonAdapter<List<Category>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java), emptySet(), "categories")

  @Volatile
  private var constructorRef: Constructor<PostPreExpiryBanner>? = null

  override fun fromJson(reader: JsonReader): PostPreExpiryBanner {
    reader.beginObject()
    var title: String? = null
    var type: String? = null
    var subText: String? = null
    var categories: List<Category>? = null
    // Bits 0 to 3 map to title, type, sub_text and categories. Reading a key clears its bit even
    // when the value is null.
    var `mask0` = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          title = nullableStringAdapter.fromJson(reader)

          `mask0` = `mask0` and 0xfffffffe.toInt()
        }
        1 -> {
          type = nullableStringAdapter.fromJson(reader)

          `mask0` = `mask0` and 0xfffffffd.toInt()
        }
        2 -> {
          subText = nullableStringAdapter.fromJson(reader)

          `mask0` = `mask0` and 0xfffffffb.toInt()
        }
        3 -> {
          categories = nullableListOfCategoryAdapter.fromJson(reader)

          `mask0` = `mask0` and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // A cleared bit in mask0 marks a parameter read from JSON; the rest take their defaults
    return if (`mask0` == 0xfffffff0.toInt()) {
      PostPreExpiryBanner(
          title = title,
          type = type,
          subText = subText,
          categories = categories,
      )
    } else {
      val localConstructorRef = this.constructorRef
      // Looked up once and kept in the volatile field; a race between threads only repeats the
      // lookup.
      val tmp = localConstructorRef ?:
          PostPreExpiryBanner::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, List::class.java, Int::class.java,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Set mask bits make the constructor use the default null for the matching parameters, and
      // the trailing null fills the marker slot.
      tmp.newInstance(
          title,
          type,
          subText,
          categories,
          `mask0`,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PostPreExpiryBanner?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    // Every name is written, even for null values. Whether a null pair appears in the output
    // depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("sub_text")
    nullableStringAdapter.toJson(writer, value_.subText)
    writer.name("categories")
    nullableListOfCategoryAdapter.toJson(writer, value_.categories)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PostPreExpiryBanner)"
}
