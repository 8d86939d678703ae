/*
 * Converts MediaDetails to and from JSON with Moshi. fromJson reads each known key through a
 * shared nullable Int or String adapter and records in a bit mask which keys appeared. The mask
 * then picks between the plain constructor and a cached, reflectively found default-argument
 * constructor. toJson writes all three keys in a fixed order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MediaDetailsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MediaDetails>() {
  private val options: JsonReader.Options = JsonReader.Options.of("video_duration_s", "video_url",
      "video_loader_image_url")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "videoDurationS")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "videoUrl")

  @Volatile
  private var constructorRef: Constructor<MediaDetails>? = null

  override fun toString(): String = "GeneratedJsonAdapter(MediaDetails)"

  override fun fromJson(reader: JsonReader): MediaDetails {
    var videoDurationS: Int? = null
    var videoUrl: String? = null
    var videoLoaderImageUrl: String? = null
    // Starts with all bits set; reading key i clears bit i, so a bit still set marks an absent
    // key, while an explicit JSON null clears its bit too.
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
          videoDurationS = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x0001.inv()
        }
        1 -> {
          videoUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0002.inv()
        }
        2 -> {
          videoLoaderImageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0004.inv()
        }
        else -> Unit
      }
    }
    reader.endObject()
    // All three keys seen leaves only the low three bits cleared, so the plain constructor fits.
    return if (mask0 == 0xfffffff8.toInt()) {
      MediaDetails(
        videoDurationS = videoDurationS,
        videoUrl = videoUrl,
        videoLoaderImageUrl = videoLoaderImageUrl
      )
    } else {
      // Otherwise the default-argument constructor takes the mask and applies defaults for set
      // bits; e.g. only video_url present gives 0xfffffffd, so the other two stay null. It is
      // found once by reflection and then cached.
      val localConstructor: Constructor<MediaDetails> = this.constructorRef ?:
          MediaDetails::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      localConstructor.newInstance(
        videoDurationS,
        videoUrl,
        videoLoaderImageUrl,
        mask0,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * A null value throws rather than writing JSON null; null fields still go to the nested
   * adapters.
   */
  override fun toJson(writer: JsonWriter, value_: MediaDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("video_duration_s")
    nullableIntAdapter.toJson(writer, value_.videoDurationS)
    writer.name("video_url")
    nullableStringAdapter.toJson(writer, value_.videoUrl)
    writer.name("video_loader_image_url")
    nullableStringAdapter.toJson(writer, value_.videoLoaderImageUrl)
    writer.endObject()
  }
}
