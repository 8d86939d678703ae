/*
 * Converts AutopayInfo to and from JSON with Moshi, mapping the keys cta, description, video_url
 * and video_duration onto its four properties. fromJson reads the object once, sends each known
 * key to a delegate adapter for its type, and clears one mask bit for each key it sees. If any key
 * was absent, the mask goes to AutopayInfo's default-argument constructor, which is looked up by
 * reflection once and cached. toJson writes all four keys in a fixed order.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class AutopayInfoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AutopayInfo>() {

    /**
     * The key order fixes the indexes that selectName returns (0 cta, 1 description, 2 video_url,
     * 3 video_duration), and the branches in fromJson rely on them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "cta",
            "description",
            "video_url",
            "video_duration"
    )

    private val nullablePremiumCtaAdapter: JsonAdapter<PremiumCta?> =
            moshi.adapter(PremiumCta::class.java, emptySet(), "cta")
    /**
     * Serves both description and video_url.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "description")
    /**
     * The boxed Integer type lets a JSON null come back as null for videoDuration.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "videoDuration")

    /**
     * Volatile so that a constructor cached by one thread is visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<AutopayInfo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AutopayInfo)"

    override fun fromJson(reader: JsonReader): AutopayInfo {
        var cta: PremiumCta? = null
        var description: String? = null
        var videoUrl: String? = null
        var videoDuration: Int? = null
        // Each bit still set marks a property that was absent from the JSON
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cta = nullablePremiumCtaAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    videoUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    videoDuration = nullableIntAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Clearing the low four bits of -1 gives -16, meaning every key appeared; with only
        // video_url missing the mask is -12, and bit 4 asks for its default.
        if (mask == -16) {
            return AutopayInfo(
                    cta,
                    description,
                    videoUrl,
                    videoDuration
            )
        } else {
            // Some properties were absent: the synthetic constructor applies their defaults
            val localConstructor = constructorRef
                    ?: AutopayInfo::class.java.getDeclaredConstructor(
                    PremiumCta::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The mask tells the constructor which arguments to replace with defaults; the final
            // null fills the marker slot.
            return localConstructor.newInstance(
                    cta,
                    description,
                    videoUrl,
                    videoDuration,
                    mask,
                    null
            )
        }
    }

    override fun toJson(
            writer: JsonWriter,
            value_: AutopayInfo?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()

        // Each key is written even when its value is null.
        writer.name("cta")
        nullablePremiumCtaAdapter.toJson(writer, value_.cta)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)

        writer.name("video_url")
        nullableStringAdapter.toJson(writer, value_.videoUrl)

        writer.name("video_duration")
        nullableIntAdapter.toJson(writer, value_.videoDuration)

        writer.endObject()
    }
}
