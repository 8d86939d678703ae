/*
 * Reads and writes PlanPopupInfo as a JSON object of four strings and two lists. String keys are
 * handled inline. series_item and benefits go to list adapters built from the Moshi instance
 * passed to the constructor. The JSON names sub_title, bottom_text and series_item map to
 * subTitle, bottomText and seriesList. fromJson marks each key seen in a six-bit mask and uses the
 * primary constructor only when all six appeared. Otherwise a reflected Kotlin defaults
 * constructor, cached in defaultConstructor, fills in the omitted properties.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.Types

class KotshiPlanPopupInfoJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PlanPopupInfo>("KotshiJsonAdapter(PlanPopupInfo)") {
    @Volatile
    private var defaultConstructor: Constructor<PlanPopupInfo>? = null

    /**
     * Built from the parameterized type List<Series>, so each element is read and written through
     * whatever adapter moshi supplies for Series.
     */
    private val seriesListAdapter: JsonAdapter<List<Series>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Series::class.java), emptySet(), "seriesList")

    /**
     * Same pattern as seriesListAdapter, for a plain list of strings under the benefits key.
     */
    private val benefitsAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "benefits")

    /**
     * Six names, so indices 0 to 5 map to bits 0x1 through 0x20; series_item is index 3 and
     * benefits index 5, and the when branches depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "sub_title", "bottom_text", "series_item", "image", "benefits")

    /**
     * Keys always come out in the order of options, with the two lists delegated to their
     * adapters.
     */
    override fun toJson(writer: JsonWriter, value: PlanPopupInfo?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("title")
            writer.value(value.title)
            writer.name("sub_title")
            writer.value(value.subTitle)
            writer.name("bottom_text")
            writer.value(value.bottomText)
            writer.name("series_item")
            seriesListAdapter.toJson(writer, value.seriesList)
            writer.name("image")
            writer.value(value.image)
            writer.name("benefits")
            benefitsAdapter.toJson(writer, value.benefits)
            writer.endObject()
        }
    }

    /**
     * A JSON null yields null. Otherwise known keys fill locals and clear their bits, and unknown
     * keys are skipped with their whole value. When a key repeats, its last value is kept.
     */
    override fun fromJson(reader: JsonReader): PlanPopupInfo? {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            return null
        }
        // One bit per property; a cleared bit means the property was present.
        var mask = -1
        var title: String? = null
        var subTitle: String? = null
        var bottomText: String? = null
        var seriesList: List<Series>? = null
        var image: String? = null
        var benefits: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null leaves title null but still marks it present, so the
                    // default is not applied.
                    title = if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        null
                    } else {
                        reader.nextString()
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    subTitle = if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        null
                    } else {
                        reader.nextString()
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    bottomText = if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        null
                    } else {
                        reader.nextString()
                    }
                    mask = mask and 4.inv()
                }
                3 -> {
                    // Whatever the list adapter returns, null included, is stored, and bit 3 is
                    // cleared regardless.
                    seriesList = seriesListAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    image = if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        null
                    } else {
                        reader.nextString()
                    }
                    // 0x10 is bit 4, matching image at options index 4; 0x20 below is bit 5 for
                    // benefits.
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    benefits = benefitsAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with the six low bits cleared. If image and benefits are both missing, only
        // bits 0 to 3 are cleared, mask is -16, and the defaults path supplies those two.
        return if (mask == -64) {
            PlanPopupInfo(
                title = title,
                subTitle = subTitle,
                bottomText = bottomText,
                seriesList = seriesList,
                image = image,
                benefits = benefits,
            )
        } else {
            // Missing properties take their default values through the synthetic defaults constructor.
            val constructor = defaultConstructor ?: PlanPopupInfo::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, List::class.java, String::class.java,
                List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
            ).also { defaultConstructor = it }
            // Bits 4 and 5 still set in that example tell the defaults constructor to use the
            // defaults for image and benefits; the last argument fills the
            // DefaultConstructorMarker slot.
            constructor.newInstance(title, subTitle, bottomText, seriesList, image, benefits, mask, null)
        }
    }
}
