/*
 * Turns a JSON object into an Expert and back, keeping to the five keys listed in options.
 * fromJson reads each known key into a nullable local and skips unknown keys. It builds the Expert
 * only after the object is closed, so a key given null fails at once, while a key that never
 * appears fails at the end. toJson writes all five keys in a fixed order. The only state is the
 * two adapters taken from the Moshi instance at construction.
 */
package com.elsator.android.expertschat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ExpertJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Expert>() {
  /**
   * The position of each name is the index selectName returns, so this order must match the
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "name",
      "id",
      "category",
      "followers",
      "image",
  )

  /**
   * This one String adapter serves name, category, followers and image alike.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  public override fun fromJson(reader: JsonReader): Expert {
    // The locals stay null until their key is read, which is how a missing key is told apart after
    // the loop.
    var name: String? = null
    var id: Int? = null
    var category: String? = null
    var followers: String? = null
    var image: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key repeats in the object, the later value overwrites the earlier one.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
            "category", reader)
        3 -> followers = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followers",
            "followers", reader)
        4 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects and arrays, so the reader
          // lands on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"name":"A","id":3} the loop ends with category still null, so missingProperty is thrown
    // for category.
    return Expert(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        category = category ?: throw Util.missingProperty("category", "category", reader),
        followers = followers ?: throw Util.missingProperty("followers", "followers", reader),
        image = image ?: throw Util.missingProperty("image", "image", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Expert?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("category")
    stringAdapter.toJson(writer, value_.category)
    writer.name("followers")
    stringAdapter.toJson(writer, value_.followers)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.endObject()
  }

  /**
   * 28 is the length of the label GeneratedJsonAdapter(Expert): 21 + 6 + 1 characters.
   */
  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Expert").append(')') }
}
