/*
 * Converts VideoItem to and from JSON with Moshi for five string keys: title, description,
 * video_url, video_type and thumbnail. fromJson skips unknown keys and tracks in a bit mask which
 * known keys appeared. It builds the object with the primary constructor when all five were
 * present, and otherwise with a cached defaults constructor found by reflection. toJson writes
 * every key in the same order as the options list.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VideoItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VideoItem>() {
  /**
   * Each name's index here is its branch number in fromJson and the mask bit that branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
      "video_url", "video_type", "thumbnail")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  @Volatile
  private var constructorRef: Constructor<VideoItem>? = null

  override fun fromJson(reader: JsonReader): VideoItem {
    reader.beginObject()
    var title: String? = null
    var description: String? = null
    var videoUrl: String? = null
    var videoType: String? = null
    var thumbnail: String? = null
    // Starts with all bits set, and any bit still set after the loop tells the defaults
    // constructor to use that parameter's default.
    var mask = -1
    while (reader.hasNext()) {
      // If a key is repeated in the input, the later value overwrites the earlier one, because
      // each branch just reassigns its variable.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask = mask and (1.inv())
        }
        1 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          videoUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          videoType = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 3).inv()
        }
        4 -> {
          thumbnail = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 4).inv()
        }
      }
    }
    reader.endObject()
    // In -32, bits 0 to 4 are cleared, so every key was read. For example, title and video_url
    // alone give -1 and ~1 and ~4 = -6, which leaves description, videoType and thumbnail at their
    // null defaults.
    if (mask == -32) {
      return VideoItem(
        title = title,
        description = description,
        videoUrl = videoUrl,
        videoType = videoType,
        thumbnail = thumbnail
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor = this.constructorRef
      // The reflective lookup runs only while constructorRef is null, and later calls reuse the
      // stored constructor.
      if (localConstructor == null) {
        localConstructor = VideoItem::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      return localConstructor.newInstance(
          title,
          description,
          videoUrl,
          videoType,
          thumbnail,
          mask,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: VideoItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("video_url")
    nullableStringAdapter.toJson(writer, value.videoUrl)
    writer.name("video_type")
    nullableStringAdapter.toJson(writer, value.videoType)
    writer.name("thumbnail")
    nullableStringAdapter.toJson(writer, value.thumbnail)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("VideoItem").append(')')
  }
}
