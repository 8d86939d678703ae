/*
 * Converts BrandCTA to and from a JSON object with the keys icon_url, cta, link, cta_icon and
 * series_id. The four string fields share one nullable String adapter, and series_id uses a boxed
 * Int adapter, so any key may hold JSON null. fromJson clears one mask bit for each key it sees.
 * If all five keys were present it calls the constructor directly; otherwise it calls a reflected
 * Kotlin defaults constructor, cached in constructorRef, which defaults the parameters whose bits
 * are still set. toJson writes all five keys every time.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BrandCTAJsonAdapter(moshi: Moshi) : JsonAdapter<BrandCTA>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("icon_url", "cta", "link", "cta_icon", "series_id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "iconUrl")

    /**
     * The boxed type lets a JSON null for series_id become a null Int? instead of an error.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "seriesId")

    @Volatile
    private var constructorRef: Constructor<BrandCTA>? = null

    override fun fromJson(reader: JsonReader): BrandCTA {

        var iconUrl: String? = null
        var cta: String? = null
        var link: String? = null
        var ctaIcon: String? = null
        var seriesId: Int? = null

        // -1 has every bit set. Bits 0 to 4, for icon_url through series_id, are cleared as each
        // key is read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                0 -> {
                    iconUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }

                1 -> {
                    cta = nullableStringAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }

                2 -> {
                    link = nullableStringAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }

                3 -> {
                    ctaIcon = nullableStringAdapter.fromJson(reader)
                    mask = mask and (8.inv())
                }

                4 -> {
                    seriesId = nullableIntAdapter.fromJson(reader)
                    mask = mask and (16.inv())
                }

                -1 -> {
                    // An unrecognised key is consumed together with its whole value, so the loop
                    // continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFE0 is the mask once all five bits are cleared. A key that is present with a null
        // value still clears its bit, so the null is kept and not replaced by the default.
        if (mask == 0xFFFFFFE0.toInt()) {
            return BrandCTA(
                iconUrl = iconUrl,
                cta = cta,
                link = link,
                ctaIcon = ctaIcon,
                seriesId = seriesId
            )
        }

        // The parameter types must match the defaults constructor exactly: the five properties,
        // then the Int mask, then the marker. seriesId uses the boxed Integer because the property
        // is nullable.
        val localConstructor = constructorRef
            ?: BrandCTA::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

        // For example, JSON containing only cta leaves mask at 0xFFFFFFFD. Bits 0, 2, 3 and 4 stay
        // set, so those four properties take their defaults. The trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(
            iconUrl,
            cta,
            link,
            ctaIcon,
            seriesId,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: BrandCTA?) {

        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()

        writer.name("icon_url")
        nullableStringAdapter.toJson(writer, value_.iconUrl)

        writer.name("cta")
        nullableStringAdapter.toJson(writer, value_.cta)

        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)

        writer.name("cta_icon")
        nullableStringAdapter.toJson(writer, value_.ctaIcon)

        writer.name("series_id")
        nullableIntAdapter.toJson(writer, value_.seriesId)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(BrandCTA)"
}
