/*
 * Maps a JSON object with the keys n_content_units and content_units to and from
 * CategoryApiResponse. fromJson notes in a bit mask which keys appeared. If both did, it calls the
 * normal constructor. Otherwise it calls Kotlin's synthetic defaults constructor, found once by
 * reflection and cached, so the absent fields get their declared defaults.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KotshiCategoryApiResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CategoryApiResponse>("KotshiJsonAdapter(CategoryApiResponse)") {
    @Volatile
    private var defaultConstructor: Constructor<CategoryApiResponse>? = null

    private val videoContentUnitsAdapter: JsonAdapter<List<VideoContentUnit>?> = moshi.adapter<List<VideoContentUnit>?>(Types.newParameterizedType(List::class.java, VideoContentUnit::class.java), kotlin.collections.emptySet(), "videoContentUnits")

    /**
     * The order of these keys fixes the indices that selectName returns, so the when branches in
     * fromJson must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("n_content_units","content_units")

    override fun fromJson(reader: JsonReader): CategoryApiResponse? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        // A cleared bit marks a field that was present in the JSON
        var mask = -1
        var nContentUnits: Int? = null
        var videoContentUnits: List<VideoContentUnit>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        nContentUnits = reader.nextInt()
                    }
                    // The bit is cleared even for an explicit null, so a JSON null gives a null
                    // count and not the constructor's default.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    // The nested list adapter reads the value, and the bit is cleared whatever it
                    // returns.
                    videoContentUnits = videoContentUnitsAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0x1 and 0x2 cleared, so both keys appeared. With only n_content_units
        // present the mask is -2, bit 0x2 stays set, and the list falls back to its default.
        if (mask == -4) {
            return CategoryApiResponse(nContentUnits,videoContentUnits)
        }
        // Missing fields take the constructor's default values
        val constructor = defaultConstructor ?: CategoryApiResponse::class.java.getDeclaredConstructor(
            Int::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java
        ).also { defaultConstructor = it }
        // Each bit still set tells the synthetic constructor to use that parameter's default. The
        // trailing null fills the DefaultConstructorMarker slot.
        return constructor.newInstance(nContentUnits, videoContentUnits, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: CategoryApiResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        // Both keys are always written, in this order. A null value goes to the writer's own null
        // handling.
        writer.name("n_content_units").value(value.nContentUnits)
        writer.name("content_units")
        videoContentUnitsAdapter.toJson(writer, value.videoContentUnits)

        writer.endObject()
    }
}
