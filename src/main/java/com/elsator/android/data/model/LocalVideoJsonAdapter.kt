/*
 * Reads and writes LocalVideo objects as JSON with Moshi, using one adapter per field type taken
 * from the supplied Moshi instance. fromJson matches each key against a fixed name table and
 * records in a bitmask which of the eleven keys appeared. It then builds the object directly when
 * all keys were present, or through a reflectively found default-argument constructor when any was
 * absent. That constructor is looked up once and cached in a field shared by all calls. toJson
 * writes every field under the same key names, in table order.
 */
package com.elsator.android.data.model

import android.graphics.Bitmap
import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class LocalVideoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LocalVideo>() {
    /**
     * The position of a key in this table is the index selectName returns. The when branches and
     * mask bits in fromJson depend on that order, so reordering the keys means changing both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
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
            "thumbnail",
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "videoId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "videoTitle")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isHighlight")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFromFileManager")

    private val nullableBitmapAdapter: JsonAdapter<Bitmap?> =
        moshi.adapter(Bitmap::class.java, emptySet(), "thumbnail")

    @Volatile
    private var constructorRef: Constructor<LocalVideo>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(")
        append("LocalVideo")
        append(')')
    }

    override fun fromJson(reader: JsonReader): LocalVideo {
        reader.beginObject()
        var videoId: Long? = 0L
        var videoTitle: String? = null
        var videoArtist: String? = null
        var videoDuration: Long? = 0L
        var videoUri: String? = null
        var dateModified: String? = null
        var isHighlight: Boolean? = false
        var mediaSize: Long? = 0L
        var isFromFileManager: Boolean? = null
        var mimeType: String? = null
        var thumbnail: Bitmap? = null
        // All bits start set, and reading key n clears bit n, so a bit left set marks an absent
        // field that should take its declared default.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    // An explicit JSON null for this non-null Long throws through unexpectedNull
                    // instead of being stored; videoDuration, isHighlight and mediaSize follow the
                    // same rule.
                    videoId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("videoId", "videoId", reader)
                    mask = mask and 1.inv()
                }
                1 -> { videoTitle = nullableStringAdapter.fromJson(reader); mask = mask and 2.inv() }
                2 -> { videoArtist = nullableStringAdapter.fromJson(reader); mask = mask and 4.inv() }
                3 -> {
                    videoDuration = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("videoDuration", "videoDuration", reader)
                    mask = mask and 8.inv()
                }
                4 -> { videoUri = nullableStringAdapter.fromJson(reader); mask = mask and 16.inv() }
                5 -> { dateModified = nullableStringAdapter.fromJson(reader); mask = mask and 32.inv() }
                6 -> {
                    isHighlight = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isHighlight", "isHighlight", reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    mediaSize = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("mediaSize", "mediaSize", reader)
                    mask = mask and 128.inv()
                }
                8 -> { isFromFileManager = nullableBooleanAdapter.fromJson(reader); mask = mask and 256.inv() }
                9 -> { mimeType = nullableStringAdapter.fromJson(reader); mask = mask and 512.inv() }
                10 -> { thumbnail = nullableBitmapAdapter.fromJson(reader); mask = mask and 1024.inv() }
            }
        }
        reader.endObject()
        // -2048 is -1 with bits 0 through 10 cleared, so all eleven keys were read. The !! calls
        // cannot fail here, because each of those fields received a non-null value or threw.
        if (mask == -2048) {
            return LocalVideo(
                videoId!!, videoTitle, videoArtist, videoDuration!!, videoUri,
                dateModified, isHighlight!!, mediaSize!!, isFromFileManager,
                mimeType, thumbnail
            )
        }
        // A key was missing here. For example, JSON lacking only videoTitle leaves mask = -2048 or
        // 2 = -2046, and the constructor uses videoTitle's declared default. Its parameter types
        // must match LocalVideo's primary constructor in order, followed by the Int mask and the
        // marker.
        val localVideoConstructor = constructorRef
            ?: LocalVideo::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType, String::class.java, String::class.java,
                Long::class.javaPrimitiveType, String::class.java, String::class.java,
                Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                Boolean::class.javaObjectType, String::class.java, Bitmap::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // For absent fields the placeholder values from the locals, such as 0L or false, are
        // passed in, and the set mask bits make the constructor replace them with defaults. The
        // trailing null fills the marker slot.
        val result = localVideoConstructor.newInstance(
            videoId, videoTitle, videoArtist, videoDuration, videoUri,
            dateModified, isHighlight, mediaSize, isFromFileManager,
            mimeType, thumbnail, mask, null
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: LocalVideo?) {
        val localVideo = value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("videoId")
        longAdapter.toJson(writer, localVideo.videoId)
        writer.name("videoTitle")
        nullableStringAdapter.toJson(writer, localVideo.videoTitle)
        writer.name("videoArtist")
        nullableStringAdapter.toJson(writer, localVideo.videoArtist)
        writer.name("videoDuration")
        longAdapter.toJson(writer, localVideo.videoDuration)
        writer.name("videoUri")
        nullableStringAdapter.toJson(writer, localVideo.videoUri)
        writer.name("dateModified")
        nullableStringAdapter.toJson(writer, localVideo.dateModified)
        writer.name("isHighlight")
        booleanAdapter.toJson(writer, localVideo.isHighlight)
        writer.name("mediaSize")
        longAdapter.toJson(writer, localVideo.mediaSize)
        writer.name("isFromFileManager")
        nullableBooleanAdapter.toJson(writer, localVideo.isFromFileManager)
        writer.name("mimeType")
        nullableStringAdapter.toJson(writer, localVideo.mimeType)
        writer.name("thumbnail")
        nullableBitmapAdapter.toJson(writer, localVideo.thumbnail)
        writer.endObject()
    }
}
