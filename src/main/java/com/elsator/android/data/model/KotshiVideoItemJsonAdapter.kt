/*
 * Converts VideoItem to and from a JSON object of five string fields, with videoUrl and videoType
 * stored as video_url and video_type. The reader matches keys against options by index, records
 * each key it sees in a mask and skips unknown keys. When all five keys were present, it uses the
 * plain constructor. Otherwise it calls a reflected default-argument constructor, cached in a
 * volatile field, so that missing keys get their declared defaults.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token

class KotshiVideoItemJsonAdapter : NamedJsonAdapter<VideoItem>("KotshiJsonAdapter(VideoItem)") {
  @Volatile
  private var defaultConstructor: Constructor<VideoItem>? = null

  /**
   * Position in this list is the index returned by selectName and must stay aligned with the when
   * branches and mask bits, where index i clears bit 1 shl i.
   */
  private val options: Options = Options.of("title", "description", "video_url",
      "video_type", "thumbnail")

  override fun toJson(writer: JsonWriter, v: VideoItem?) {
    if (v == null) {
      writer.nullValue()
      return
    }
    // Every property is written; a null string becomes a JSON null or is dropped, depending on the
    // writer's serializeNulls setting.
    writer.beginObject()
        .name("title").value(v.title)
        .name("description").value(v.description)
        .name("video_url").value(v.videoUrl)
        .name("video_type").value(v.videoType)
        .name("thumbnail").value(v.thumbnail)
        .endObject()
  }

  override fun fromJson(reader: JsonReader): VideoItem? {
    if (reader.peek() == Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    // Bits still set mark properties missing from the JSON; those take their default values
    var mask = -1
    var _title: String? = null
    var _description: String? = null
    var _videoUrl: String? = null
    var _videoType: String? = null
    var _thumbnail: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null is consumed without assignment, but the bit below is still cleared, so a JSON
          // null yields null rather than the default.
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            _title = reader.nextString()
          }
          mask = mask and 1.inv()
        }
        1 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            _description = reader.nextString()
          }
          mask = mask and 2.inv()
        }
        2 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            _videoUrl = reader.nextString()
          }
          mask = mask and 4.inv()
        }
        3 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            _videoType = reader.nextString()
          }
          mask = mask and 8.inv()
        }
        4 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            _thumbnail = reader.nextString()
          }
          // 0x10 is bit 4, which belongs to the fifth property.
          mask = mask and 0x10.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -32 means the low five bits are all cleared. If only title and thumbnail arrived, mask is -1
    // with bits 1 and 0x10 cleared, which is -18, and the other three properties use their
    // defaults.
    return if (mask == -32) {
      VideoItem(
          title = _title,
          description = _description,
          videoUrl = _videoUrl,
          videoType = _videoType,
          thumbnail = _thumbnail
      )
    } else {
      // Argument order must be the five strings in declaration order, then the mask, then a null
      // marker.
      val constructor = defaultConstructor ?: VideoItem::class.java
          .getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              DefaultConstructorMarker::class.java)
          .also { defaultConstructor = it }
      constructor.newInstance(_title, _description, _videoUrl, _videoType, _thumbnail, mask, null)
    }
  }
}
