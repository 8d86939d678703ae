/*
 * Converts Expert to and from a JSON object whose five keys name, id, category, followers and
 * image are all required. fromJson reads each key into a local value paired with a flag, skipping
 * unknown keys, then checks every flag and throws one JsonDataException that names all absent or
 * null keys together with the reader path. toJson writes the five keys back in the same order,
 * with id as a number and the rest as strings.
 */
package com.elsator.android.expertschat

import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonDataException
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * JsonAdapter for Moshi that (de)serializes [Expert].
 */
class KotshiExpertJsonAdapter () : NamedJsonAdapter<Expert>("KotshiJsonAdapter(Expert)") {

  private val options: JsonReader.Options = JsonReader.Options.of(
    "name",
    "id",
    "category",
    "followers",
    "image"
  );

  override fun fromJson(reader: JsonReader): Expert? {
    if (reader.peek() == JsonReader.Token.NULL) {
        return reader.nextNull()
    }

    // Each flag records that a non-null value was read; for id the flag is the only way to tell a
    // read 0 from the placeholder.
    var nameValue: String? = null
    var nameIsSet = false
    var idValue: Int = 0
    var idIsSet = false
    var categoryValue: String? = null
    var categoryIsSet = false
    var followersValue: String? = null
    var followersIsSet = false
    var imageValue: String? = null
    var imageIsSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, so branch 0 is name through 4 is image, and
      // -1 is any key not listed.
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            nameValue = reader.nextString()
            nameIsSet = true
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            idValue = reader.nextInt()
            idIsSet = true
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            categoryValue = reader.nextString()
            categoryIsSet = true
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // followers is read with nextString, so a JSON number here comes back as its text,
            // e.g. 1200 becomes "1200".
            followersValue = reader.nextString()
            followersIsSet = true
          }
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            imageValue = reader.nextString()
            imageIsSet = true
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: Expert
    var missingProperty: StringBuilder? = null
    // Every check runs before any throw, so {"name":"A","id":3} fails once with category,
    // followers and image all listed.
    if (!nameIsSet) {
      missingProperty = missingProperty.appendNullableError("name", "name")
    }
    if (!idIsSet) {
      missingProperty = missingProperty.appendNullableError("id", "id")
    }
    if (!categoryIsSet) {
      missingProperty = missingProperty.appendNullableError("category", "category")
    }
    if (!followersIsSet) {
      missingProperty = missingProperty.appendNullableError("followers", "followers")
    }
    if (!imageIsSet) {
      missingProperty = missingProperty.appendNullableError("image", "image")
    }

    if (missingProperty != null) {
        throw JsonDataException(missingProperty.append(" (at path ${reader.getPath()})").toString())
    } else {
        // The !! assertions hold because each flag is only set together with a non-null value.
        result = Expert(
            nameValue!!,
            idValue,
            categoryValue!!,
            followersValue!!,
            imageValue!!
        )
    }

    return result
  }

  override fun toJson(writer: JsonWriter, model: Expert?) {
    if (model == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("name")
    writer.value(model!!.name)
    writer.name("id")
    writer.value(model!!.id.toLong())
    writer.name("category")
    writer.value(model!!.category)
    writer.name("followers")
    writer.value(model!!.followers)
    writer.name("image")
    writer.value(model!!.image)
    writer.endObject()
  }
}
