/*
 * Converts InterestCategory to and from JSON objects whose keys are snake_case names, with one
 * Moshi adapter per value type used for every field of that type. fromJson walks the object once,
 * storing each known key in a local and skipping unknown keys. It also clears a bit in mask0 for
 * each field the class can default. When all five defaultable fields were present it calls the
 * normal constructor; otherwise it calls the Kotlin default-argument constructor through cached
 * reflection, passing the mask. toJson writes all eight keys in a fixed order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InterestCategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InterestCategory>() {
  /**
   * Index order here is what selectName returns, so it must match the when branches in fromJson: 0
   * is id and 7 is is_selected.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "slug", "item_type",
      "home_icon", "icon", "color", "is_selected")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "homeIcon")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isSelected")

  /**
   * Found by reflection only on the first decode that lacks a defaultable field, then reused;
   * volatile makes the stored value visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<InterestCategory>? = null

  /**
   * Throws if id, title or slug is absent, or if id, title, slug, item_type or is_selected is JSON
   * null.
   */
  override fun fromJson(reader: JsonReader): InterestCategory {
    var id: Int? = null
    var title: String? = null
    var slug: String? = null
    var itemType: String? = null
    var homeIcon: String? = null
    var icon: String? = null
    var color: String? = null
    // This is only a placeholder. When is_selected is missing, bit 7 stays set and the default
    // constructor uses the class default instead.
    var isSelected: Boolean = false
    // Starts with all bits set. Bits 3 to 7 stand for item_type, home_icon, icon, color and
    // is_selected, and each is cleared once its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        2 -> {
          slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
        }
        3 -> {
          itemType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemType",
              "item_type", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          // An explicit JSON null is kept and still clears the bit, so it overrides the declared
          // default rather than falling back to it.
          homeIcon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          icon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          color = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          isSelected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSelected",
              "is_selected", reader)
          mask0 = mask0 and 0x00000080.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffff07 means bits 3 to 7 are cleared and bits 0 to 2 remain set, because id, title and
    // slug never touch the mask. For example, if only color is missing, mask0 is 0xffffff47 and
    // the decode takes the else branch.
    return if (mask0 == 0xffffff07.toInt()) {
      InterestCategory(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
          itemType = itemType as String,
          homeIcon = homeIcon,
          icon = icon,
          color = color,
          isSelected = isSelected
      )
    } else {
      // Parameter list is the eight properties, then the int mask, then the marker type that the
      // Kotlin compiler adds to default-argument constructors.
      val localConstructor: Constructor<InterestCategory> = this.constructorRef ?:
          InterestCategory::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Set bits in mask0 tell the constructor which arguments to replace with their declared
      // defaults. The trailing null fills the marker slot.
      localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          slug ?: throw Util.missingProperty("slug", "slug", reader),
          itemType,
          homeIcon,
          icon,
          color,
          isSelected,
          mask0,
          null
      )
    }
  }

  /**
   * Rejects a null value rather than writing JSON null. Callers that need null support wrap the
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: InterestCategory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("item_type")
    stringAdapter.toJson(writer, value_.itemType)
    writer.name("home_icon")
    nullableStringAdapter.toJson(writer, value_.homeIcon)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value_.icon)
    writer.name("color")
    nullableStringAdapter.toJson(writer, value_.color)
    writer.name("is_selected")
    booleanAdapter.toJson(writer, value_.isSelected)
    writer.endObject()
  }

  /**
   * The capacity of 38 equals the length of the built string.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("InterestCategory").append(')') }
}
