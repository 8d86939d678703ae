/*
 * Converts NewReleaseFilter to and from JSON objects using Moshi's streaming reader and writer.
 * The Int, String and Boolean adapters are fetched once from the Moshi instance at construction
 * and are shared by reading and writing. Reading matches each key against a fixed options table
 * and collects values into nullable locals. The object is built only after the whole JSON object
 * has been consumed, so keys may come in any order.
 */
package com.elsator.android.newreleases

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class NewReleaseFilterJsonAdapter(moshi: Moshi) : JsonAdapter<NewReleaseFilter>() {
  /**
   * fromJson's when-branches depend on this order: index 0 is originalIndex through 5 is
   * isSelected. Reordering the names without renumbering the branches would put values into the
   * wrong fields.
   */
  val options: JsonReader.Options =
      JsonReader.Options.of("originalIndex", "typeSlug", "slug", "icon", "title", "isSelected")

  val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "originalIndex")

  /**
   * One String adapter serves typeSlug, slug, icon and title; the name argument only labels the
   * property in error messages.
   */
  val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "typeSlug")

  val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isSelected")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("NewReleaseFilter").append(')') }

  override fun fromJson(reader: JsonReader): NewReleaseFilter {
    var originalIndex: Int? = null
    var typeSlug: String? = null
    var slug: String? = null
    var icon: String? = null
    var title: String? = null
    var isSelected: Boolean? = null
    reader.beginObject()
    // If a key appears twice, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here through unexpectedNull instead of leaving the local
        // null. A null value and an absent key therefore raise different errors.
        0 -> originalIndex =
            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originalIndex",
            "originalIndex", reader)
        1 -> typeSlug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeSlug",
            "typeSlug", reader)
        2 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug",
            reader)
        3 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon",
            reader)
        4 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)
        5 -> isSelected = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isSelected", "isSelected", reader)
        -1 -> {
          // selectName returns -1 without consuming an unknown name, so skipName must run before
          // skipValue. skipValue discards the whole value, including any nested object or array.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null and triggers missingProperty. For example,
    // an object lacking isSelected fails here even though the other five keys were read.
    return NewReleaseFilter(
        originalIndex = originalIndex ?: throw Util.missingProperty("originalIndex",
            "originalIndex", reader),
        typeSlug = typeSlug ?: throw Util.missingProperty("typeSlug", "typeSlug", reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
        icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        isSelected = isSelected ?: throw Util.missingProperty("isSelected", "isSelected",
            reader)
    )
  }

  /**
   * All six keys are written in a fixed order. A null value is rejected rather than written as
   * JSON null.
   */
  override fun toJson(writer: JsonWriter, value: NewReleaseFilter?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("originalIndex")
    intAdapter.toJson(writer, value.originalIndex)
    writer.name("typeSlug")
    stringAdapter.toJson(writer, value.typeSlug)
    writer.name("slug")
    stringAdapter.toJson(writer, value.slug)
    writer.name("icon")
    stringAdapter.toJson(writer, value.icon)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("isSelected")
    booleanAdapter.toJson(writer, value.isSelected)
    writer.endObject()
  }
}
