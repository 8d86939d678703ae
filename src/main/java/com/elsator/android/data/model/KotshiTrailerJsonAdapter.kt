/*
 * Converts Trailer to and from a JSON object with Moshi's streaming reader and writer: three
 * strings and two durations held as primitive longs. fromJson reads keys in any order and tracks
 * each one in a bit mask. The two longs clear their bit only when a non-null number was read. If
 * all five bits clear it calls the primary constructor; otherwise it builds through a cached
 * reflective default-arguments constructor.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token as JsonToken
import com.squareup.moshi.JsonWriter

class KotshiTrailerJsonAdapter internal constructor() : NamedJsonAdapter<Trailer>("KotshiJsonAdapter(Trailer)") {

  /**
   * duration_s is read into durationS and paywall_popup_open_in into popupOpenDurationS, taking
   * bits 0x8 and 0x10.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
  "media_url",
  "preview_media_url",
  "original_media_url",
  "duration_s",
  "paywall_popup_open_in"
  )

  @Volatile
  private var defaultConstructor: Constructor<Trailer>? = null

  override fun toJson(writer: JsonWriter, trailer: Trailer?) {
    if (trailer == null) {
      writer.nullValue()
      return
    }
    with(writer) { 
        beginObject()
        name("media_url")
        value(trailer.mediaUrl)
        name("preview_media_url")
        value(trailer.previewMediaUrl)
        name("original_media_url")
        value(trailer.originalMediaUrl)
        name("duration_s")
        value(trailer.durationS)
        name("paywall_popup_open_in")
        // The key paywall_popup_open_in differs from the property name but matches what fromJson
        // reads.
        value(trailer.popupOpenDurationS)
        endObject()
    }
  }

  override fun fromJson(reader: JsonReader): Trailer? {
    if (reader.peek() == JsonToken.NULL) {
        reader.nextNull<Any>()
        return null
    }
    // Example: all keys present but duration_s null leaves 0xFFFFFFE8, with bit 0x8 still set, so
    // durationS takes its default.
    var _mask = -1
    var mediaUrl: String? = null
    var previewMediaUrl: String? = null
    var originalMediaUrl: String? = null
    // Zero is only a placeholder. If these keys are missing or null their bits stay set, and the
    // constructor's default replaces the zero.
    var durationS: Long = 0L
    var popupOpenDurationS: Long = 0L
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        
        0 -> {
          if (reader.peek() == JsonToken.NULL) {
                reader.skipValue()} else {
                mediaUrl = reader.nextString()
          }
          _mask = _mask and 0x1.inv()
        }
        1 -> {
          if (reader.peek() == JsonToken.NULL) {
                reader.skipValue()} else {
                previewMediaUrl = reader.nextString()
          }
          _mask = _mask and 0x2.inv()
        }
        2 -> {
          if (reader.peek() == JsonToken.NULL) {
                reader.skipValue()} else {
                originalMediaUrl = reader.nextString()
          }
          _mask = _mask and 0x4.inv()
        }
        3 -> {
          // A null primitive keeps its bit set so the default value is used.
          if (reader.peek() == JsonToken.NULL) {
                reader.skipValue()} else {
                // nextLong also accepts a numeric string, but fails on a fraction or a value
                // beyond Long range.
                durationS = reader.nextLong()
                _mask = _mask and 0x8.inv()
          }
        }
        4 -> {
          if (reader.peek() == JsonToken.NULL) {
                reader.skipValue()} else {
                popupOpenDurationS = reader.nextLong()
                _mask = _mask and 0x10.inv()
          }
        }
        -1 -> { reader.skipName(); reader.skipValue() }
      }
    }
    reader.endObject()
    val _result: Trailer
    // Every property was read: call the primary constructor, otherwise let the synthetic one apply defaults for the set bits.
    if (_mask == 0xffffffe0.toInt()) {
      _result = Trailer(mediaUrl, previewMediaUrl, originalMediaUrl, durationS, popupOpenDurationS)
    } else {
        var localConstructor: Constructor<Trailer>? = this.defaultConstructor
        if (localConstructor == null) {
            // Long.TYPE matches the primitive long parameters, unlike the boxed types used for the
            // nullable strings.
            localConstructor = Trailer::class.java.getDeclaredConstructor(java.lang.String::class.java, java.lang.String::class.java, java.lang.String::class.java, java.lang.Long.TYPE, java.lang.Long.TYPE, Integer.TYPE, DefaultConstructorMarker::class.java)
            this.defaultConstructor = localConstructor
        }
        _result = localConstructor.newInstance(mediaUrl, previewMediaUrl, originalMediaUrl, durationS, popupOpenDurationS, _mask, null)
    }
    return _result
  }

}
