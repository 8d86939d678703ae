/*
 * Converts AWSConfig to and from a JSON object with four string keys. Writing emits all four keys
 * in a fixed order, or a JSON null for a null value. Reading puts each field into a nullable
 * local, treats a JSON null the same as a missing key and skips unknown keys. It then requires all
 * four fields and reports every missing one in a single JsonDataException.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter

import com.squareup.moshi.JsonDataException

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiAWSConfigJsonAdapter: NamedJsonAdapter<AWSConfig>("KotshiJsonAdapter(AWSConfig)") {
  /**
   * The position of each name in this list is the index that selectName returns, which matches the
   * when branches 0 to 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("audio_bucket", "audio_dir", "image_bucket", "image_dir")

  override fun toJson(writer: JsonWriter, value: AWSConfig?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("audio_bucket")
    writer.value(value.audioBucket)
    writer.name("audio_dir")
    writer.value(value.audioDir)
    writer.name("image_bucket")
    writer.value(value.imageBucket)
    writer.name("image_dir")
    writer.value(value.imageDir)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AWSConfig? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var audioBucket: String? = null
    var audioDir: String? = null
    var imageBucket: String? = null
    var imageDir: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            // The JSON null is consumed but the field stays null, so it later counts as missing.
            reader.skipValue()
          } else {
            audioBucket = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            audioDir = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            imageBucket = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            imageDir = reader.nextString()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and its whole value, including any nested object or array, are both skipped
          // so reading can continue at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each check adds to one accumulated error. For example, if audio_dir and image_dir are
    // missing, one message names both before anything is thrown.
    var result = if (audioBucket == null) {
      null.appendNullableError("audioBucket", "audio_bucket")
    } else {
      null
    }
    result = if (audioDir == null) {
      result.appendNullableError("audioDir", "audio_dir")
    } else {
      result
    }
    result = if (imageBucket == null) {
      result.appendNullableError("imageBucket", "image_bucket")
    } else {
      result
    }
    result = if (imageDir == null) {
      result.appendNullableError("imageDir", "image_dir")
    } else {
      result
    }
    if (result != null) {
      // The path is read after endObject, so it points at the finished object rather than at a
      // field.
      throw JsonDataException(result.toString() + " (at path " + reader.getPath() + ")")
    }
    // The !! operators cannot fail here, because any null field has already caused the throw
    // above.
    val jsonWerObj = AWSConfig(
        audioBucket!!, audioDir!!, imageBucket!!, imageDir!!
    )
    return jsonWerObj
  }

}
