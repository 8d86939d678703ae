/*
 * Converts LocalVideo to and from a JSON object of eleven keys, and hands the thumbnail Bitmap to
 * an adapter that Moshi supplies at construction. Reading clears one bit of a mask for each key
 * seen, bit i for option index i. When all eleven bits are cleared, the plain constructor is used.
 * Otherwise the Kotlin defaults constructor, looked up once by reflection and cached, receives the
 * mask so that absent properties take their declared defaults.
 */
package com.elsator.android.data.model

import android.graphics.Bitmap
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiLocalVideoJsonAdapter(moshi: Moshi) : NamedJsonAdapter<LocalVideo>("KotshiJsonAdapter(LocalVideo)") {
    
    @Volatile
    private var defaultConstructor: Constructor<LocalVideo>? = null

    /**
     * Resolved once here; Moshi.adapter throws if it cannot supply a Bitmap adapter, so the
     * failure shows up when this adapter is built rather than on the first read.
     */
    private val nullableBitmapAdapter: JsonAdapter<Bitmap> = moshi.adapter(Bitmap::class.java, emptySet<Annotation>(), "thumbnail")

    private val options: Options

    init {
      this.options = Options.of(
          "videoId",
          "videoTitle",
          "videoArtist",
          "videoDuration",
          "videoUri",
          "dateModified",
          "isHighlight",
          "mediaSize",
          "isFromFileManager",
          "mimeType",
          "thumbnail"
      )
    }

    override fun toJson(writer: JsonWriter, value: LocalVideo?) {
      if (value == null) {
        writer.nullValue()
        return
      }
      writer.beginObject()
        .name("videoId").value(value.videoId)
        .name("videoTitle").value(value.videoTitle)
        .name("videoArtist").value(value.videoArtist)
        .name("videoDuration").value(value.videoDuration)
        .name("videoUri").value(value.videoUri)
        .name("dateModified").value(value.dateModified)
        .name("isHighlight").value(value.isHighlight)
        .name("mediaSize").value(value.mediaSize)
        .name("isFromFileManager").value(value.isFromFileManager)
        .name("mimeType").value(value.mimeType)
        .name("thumbnail")
      // The Bitmap adapter receives thumbnail even when it is null, so how a null thumbnail is
      // written is up to that adapter.
      nullableBitmapAdapter.toJson(writer, value.thumbnail)
      writer.endObject()
    }

    override fun fromJson(reader: JsonReader): LocalVideo? {
     if (reader.peek() == Token.NULL) {
        reader.nextNull<Unit>()
        return null
      }

      fun readJson(): LocalVideo {
        // A set bit marks a property absent from the JSON, so its default value applies.
        var mask = -1
        // Primitive holders start at 0 or false, which are only placeholders when the key is
        // absent: the bit then stays set and the defaults constructor ignores the argument.
        var videoId: Long = 0L
        var videoTitle: String? = null
        var videoArtist: String? = null
        var videoDuration: Long = 0L
        var videoUri: String? = null
        var dateModified: String? = null
        var isHighlight: Boolean = false
        var mediaSize: Long = 0L
        // Boolean? rather than Boolean, matching the Boolean::class.javaObjectType parameter in
        // the reflective lookup; a mismatch would make getDeclaredConstructor throw
        // NoSuchMethodException.
        var isFromFileManager: Boolean? = null
        var mimeType: String? = null
        var thumbnail: Bitmap? = null

        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            // For the non-null fields videoId, videoDuration, isHighlight and mediaSize, a JSON
            // null leaves the bit set, so the property falls back to its default; e.g. {"videoId":
            // null} keeps bit 0 and forces the reflective path.
            0 -> if (reader.peek() == Token.NULL) {
              reader.skipValue()
            } else {
              videoId = reader.nextLong()
              mask = mask and 1.inv()
            }
            1 -> {
              // For nullable fields, a JSON null still clears the bit, so an explicit null
              // overrides any declared default.
              if (reader.peek() == Token.NULL) {
                reader.skipValue()
              } else {
                videoTitle = reader.nextString()
              }
              mask = mask and 2.inv()
            }
            2 -> {
              if (reader.peek() == Token.NULL) {
                reader.skipValue()
              } else {
                videoArtist = reader.nextString()
              }
              mask = mask and 4.inv()
            }
            3 -> if (reader.peek() == Token.NULL) {
              reader.skipValue()
            } else {
              videoDuration = reader.nextLong()
              mask = mask and 8.inv()
            }
            4 -> {
              if (reader.peek() == Token.NULL) {
                reader.skipValue()
              } else {
                videoUri = reader.nextString()
              }
              mask = mask and 0x10.inv()
            }
            5 -> {
              if (reader.peek() == Token.NULL) {
                reader.skipValue()
              } else {
                dateModified = reader.nextString()
              }
              mask = mask and 0x20.inv()
            }
            6 -> if (reader.peek() == Token.NULL) {
              reader.skipValue()
            } else {
              isHighlight = reader.nextBoolean()
              mask = mask and 0x40.inv()
            }
            7 -> if (reader.peek() == Token.NULL) {
              reader.skipValue()
            } else {
              mediaSize = reader.nextLong()
              mask = mask and 0x80.inv()
            }
            8 -> {
              if (reader.peek() == Token.NULL) {
                reader.skipValue()
              } else {
                isFromFileManager = reader.nextBoolean()
              }
              mask = mask and 0x100.inv()
            }
            9 -> {
              if (reader.peek() == Token.NULL) {
                reader.skipValue()
              } else {
                mimeType = reader.nextString()
              }
              mask = mask and 0x200.inv()
            }
            10 -> {
              // thumbnail, null or not, is read entirely by the Bitmap adapter, and the key counts
              // as present whatever that adapter returns.
              thumbnail = nullableBitmapAdapter.fromJson(reader)
              mask = mask and 0x400.inv()
            }
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              // skipName and skipValue together consume both halves of an unrecognised pair, so
              // the next loop pass starts on a name.
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        // -2048 is -1 with the low eleven bits cleared, which happens only when every key appeared
        // and none of the four primitive fields was null.
        if (mask == -2048) {
          return LocalVideo(
            videoId = videoId,
            videoTitle = videoTitle,
            videoArtist = videoArtist,
            videoDuration = videoDuration,
            videoUri = videoUri,
            dateModified = dateModified,
            isHighlight = isHighlight,
            mediaSize = mediaSize,
            isFromFileManager = isFromFileManager,
            mimeType = mimeType,
            thumbnail = thumbnail)
        }
        // Some properties are missing: go through the synthetic constructor that fills in defaults.
        val constructor = defaultConstructor
          ?: LocalVideo::class.java
            .getDeclaredConstructor(
              Long::class.javaPrimitiveType,
              String::class.java,
              String::class.java,
              Long::class.javaPrimitiveType,
              String::class.java,
              String::class.java,
              Boolean::class.javaPrimitiveType,
              Long::class.javaPrimitiveType,
              Boolean::class.javaObjectType,
              String::class.java,
              Bitmap::class.java,
              Int::class.javaPrimitiveType,
              DefaultConstructorMarker::class.java)
            .also { defaultConstructor = it }
        // Arguments follow the lookup's parameter order: the eleven properties, then the mask
        // saying which to default, then null for the DefaultConstructorMarker slot.
        return constructor.newInstance(
          videoId,
          videoTitle,
          videoArtist,
          videoDuration,
          videoUri,
          dateModified,
          isHighlight,
          mediaSize,
          isFromFileManager,
          mimeType,
          thumbnail,
          mask,
          null)
      }

      return readJson()
    }
}
