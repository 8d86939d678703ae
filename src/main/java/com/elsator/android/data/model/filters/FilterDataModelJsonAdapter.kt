/*
 * Converts FilterDataModel to and from JSON with Moshi, reading the keys title, slug, icon and id
 * in any order and skipping unknown ones. fromJson records in a bit mask which defaulted
 * properties appeared. When all three appeared it calls the primary constructor; otherwise it
 * calls the Kotlin default-argument constructor, looked up by reflection and cached, so absent
 * fields get their declared defaults.
 */
package com.elsator.android.data.model.filters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FilterDataModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FilterDataModel>() {
  /**
   * The position of each name here is the value selectName returns, and fromJson's when branches
   * match on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "slug", "icon", "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "slug")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Integer::class.java,
      emptySet(), "id")

  /**
   * Volatile so that a constructor cached by one thread is seen by others; concurrent first calls
   * may each do the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<FilterDataModel>? = null

  public override fun fromJson(reader: JsonReader): FilterDataModel {
    var title: String? = null
    var slug: String? = null
    var icon: String? = null
    var id: Int? = null
    // Each cleared bit marks a defaulted parameter that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        // Slug has no default, so it clears no mask bit; an explicit JSON null throws here, while
        // a missing key throws only at construction.
        1 -> slug = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("slug", "slug", reader)
        2 -> {
          icon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -14 is -1 with bits 1, 4 and 8 cleared, so title, icon and id were all present, even if as
    // JSON null; with only icon missing the mask is -1 & ~1 & ~8 = -10 and this branch is skipped.
    if (mask0 == -14) {
      return FilterDataModel(
          title = title,
          slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
          icon = icon,
          id = id
      )
    }
    // Some defaulted parameters were absent; the synthetic default constructor fills them in
    val localConstructor: Constructor<FilterDataModel> = this.constructorRef
        ?: FilterDataModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, Integer::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Each mask bit still set tells the constructor to use that parameter's default value; the
    // trailing null fills the marker parameter.
    return localConstructor.newInstance(
        title,
        slug ?: throw Util.missingProperty("slug", "slug", reader),
        icon,
        id,
        mask0,
        null
    )
  }

  /**
   * Null properties are still passed to the writer, whose own null setting decides whether their
   * keys appear.
   */
  public override fun toJson(writer: JsonWriter, value_: FilterDataModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value_.icon)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  /**
   * Capacity 37 is the exact length of the resulting string.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("FilterDataModel").append(')') }
}
