package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import java.lang.reflect.Constructor
import kotlin.reflect.jvm.internal.impl.types.a_2
import nf.JsonAdapter
import nf.JsonReader
import nf.JsonWriter
import nf.Moshi
import of.Util

@StabilityInferred(parameters = 0)
class AutopayInfoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AutopayInfo>() {

    /**
     * Positions in this list are the indices matched by the when branches in fromJson. Reordering
     * keys without renumbering those branches puts values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.a(
            "cta",
            "description",
            "video_url",
            "video_duration"
    )

    private val nullablePremiumCtaAdapter: JsonAdapter<PremiumCta?> =
            a_2.r(moshi, PremiumCta::class.java, "cta", "adapter(...)")
    private val nullableStringAdapter: JsonAdapter<String?> =
            a_2.r(moshi, String::class.java, "description", "adapter(...)")
    private val nullableIntAdapter: JsonAdapter<Int?> =
            a_2.r(moshi, Int::class.javaObjectType, "videoDuration", "adapter(...)")

    /**
     * Cached after the first lookup and volatile so other threads see it. Concurrent first calls
     * may each do the lookup, which only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<AutopayInfo>? = null

    override fun toString(): String = a_2.h(33, "GeneratedJsonAdapter(AutopayInfo)")

    override fun fromJson(reader: JsonReader): AutopayInfo {
        var cta: PremiumCta? = null
        var description: String? = null
        var videoUrl: String? = null
        var videoDuration: Int? = null
        // Each bit still set marks a property that was absent from the JSON
        var mask = -1

        reader.c()

        // If a key repeats, the later value overwrites the earlier one, and its bit is cleared
        // either way.
        while (reader.f()) {
            when (reader.r(options)) {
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
                    reader.t()
                    reader.u()
                }
            }
        }

        reader.e()

        // -1 with the low four bits cleared is -16, meaning every property was present. With only
        // "cta" and "video_url" seen, mask is -1 & ~1 & ~4 = -6, which takes the reflective path.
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
                    Util.c
            ).also { constructorRef = it }
            // Arguments follow the signature looked up above: the four properties, the mask as a
            // primitive int, then null for the final parameter.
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

        // Every key is always written in this fixed order, even when its value is null.
        writer.c()

        writer.g("cta")
        nullablePremiumCtaAdapter.toJson(writer, value_.cta)

        writer.g("description")
        nullableStringAdapter.toJson(writer, value_.description)

        writer.g("video_url")
        nullableStringAdapter.toJson(writer, value_.videoUrl)

        writer.g("video_duration")
        nullableIntAdapter.toJson(writer, value_.videoDuration)

        writer.f()
    }
}
