/*
 * Converts VideoURL, a set of seven optional string URLs, to and from JSON, mapping each property
 * to a snake_case key such as hls_media_url. fromJson matches keys by index, stores the strings
 * and clears one mask bit for each key seen, skipping any other key. With all seven keys present,
 * the primary constructor is used. Otherwise a reflected default-argument constructor, found when
 * first needed and kept in a volatile field, receives the mask so that missing properties take
 * their defaults.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token

class KotshiVideoURLJsonAdapter : NamedJsonAdapter<VideoURL>("KotshiJsonAdapter(VideoURL)") {
  @Volatile
  private var defaultConstructor: Constructor<VideoURL>? = null

  /**
   * Index i in this list pairs with when-branch i and mask bit 1 shl i, so adding or reordering
   * keys means changing all three together.
   */
  private val options: Options = Options.of("url", "hls_media_url",
      "share_media_url", "abs_media_url", "txt_media_url", "adaptive_media_url", "srt_media_url")

  override fun toJson(writer: JsonWriter, v: VideoURL?) {
    if (v == null) {
      writer.nullValue()
      return
    }
    // Keys are written in the same order as options, and nulls follow the writer's serializeNulls
    // setting.
    writer.beginObject()
        .name("url").value(v.url)
        .name("hls_media_url").value(v.hlsMediaURL)
        .name("share_media_url").value(v.shareMediaURL)
        .name("abs_media_url").value(v.absMediaURL)
        .name("txt_media_url").value(v.txtMediaUrl)
        .name("adaptive_media_url").value(v.adaptiveMediaUrl)
        .name("srt_media_url").value(v.srtMediaURL)
        .endObject()
  }

  override fun fromJson(reader: JsonReader): VideoURL? {
    if (reader.peek() == Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    // Bits still set mark properties missing from the JSON; those take their default values
    var mask = -1
    var _url: String? = null
    var _hlsMediaURL: String? = null
    var _shareMediaURL: String? = null
    var _absMediaURL: String? = null
    var _txtMediaUrl: String? = null
    var _adaptiveMediaUrl: String? = null
    var _srtMediaURL: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is skipped but still counts as present, so url becomes null instead of its
          // default; the same holds for the other six keys.
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            _url = reader.nextString()
          }
          mask = mask and 1.inv()
        }
        1 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            _hlsMediaURL = reader.nextString()
          }
          mask = mask and 2.inv()
        }
        2 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            _shareMediaURL = reader.nextString()
          }
          mask = mask and 4.inv()
        }
        3 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            _absMediaURL = reader.nextString()
          }
          mask = mask and 8.inv()
        }
        4 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            _txtMediaUrl = reader.nextString()
          }
          mask = mask and 0x10.inv()
        }
        5 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            _adaptiveMediaUrl = reader.nextString()
          }
          mask = mask and 0x20.inv()
        }
        // 0x40 is bit 6, the last of the seven bits checked below.
        6 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            _srtMediaURL = reader.nextString()
          }
          mask = mask and 0x40.inv()
        }
        -1 -> {
          // An unknown key is consumed together with its value, so the reader is left at the next
          // key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -128 is every bit set except the low seven, which is reached only when all seven keys
    // appeared. Example: {"url":"a","srt_media_url":"b"} clears bits 1 and 0x40, giving -66, so
    // the other five properties take their defaults.
    return if (mask == -128) {
      VideoURL(
          url = _url,
          hlsMediaURL = _hlsMediaURL,
          shareMediaURL = _shareMediaURL,
          absMediaURL = _absMediaURL,
          txtMediaUrl = _txtMediaUrl,
          adaptiveMediaUrl = _adaptiveMediaUrl,
          srtMediaURL = _srtMediaURL
      )
    } else {
      // Concurrent first calls may each perform the lookup and store an equivalent constructor;
      // later calls reuse the stored one without reflection.
      val constructor = defaultConstructor ?: VideoURL::class.java
          .getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
          .also { defaultConstructor = it }
      constructor.newInstance(_url, _hlsMediaURL, _shareMediaURL, _absMediaURL, _txtMediaUrl,
          _adaptiveMediaUrl, _srtMediaURL, mask, null)
    }
  }
}
