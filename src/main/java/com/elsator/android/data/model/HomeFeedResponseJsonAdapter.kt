/*
 * Reads and writes HomeFeedResponse as a JSON object with a single items key, handing the list to
 * a Moshi list adapter, which in turn uses the HomeFeedDataItem adapter for each element. Unknown
 * keys are skipped.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomeFeedResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HomeFeedResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")
    private val nullableListOfHomeFeedDataItemAdapter: JsonAdapter<List<HomeFeedDataItem>?> =
        moshi.adapter<List<HomeFeedDataItem>?>(
            Types.newParameterizedType(
            List::class.java,
            HomeFeedDataItem::class.java,
        ),
            emptySet(),
            "items",
        )
    @Volatile
    private var constructorRef: Constructor<HomeFeedResponse>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("HomeFeedResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): HomeFeedResponse {
        var result0: List<HomeFeedDataItem>? = null
        // Bit 0 tracks items and is cleared once the key is read, even when its value is null.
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
                    result0 = nullableListOfHomeFeedDataItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // {"items":[]} clears bit 0, giving 0xfffffffe and the plain constructor. {} leaves the
        // mask at -1, so the default-argument constructor runs with bit 0 set and items takes its
        // null default.
        if (mask0 == 0xfffffffe.toInt()) {
            return HomeFeedResponse(result0)
        }
        // Found by reflection the first time it is needed and cached in the volatile field for
        // later calls.
        val localConstructor: Constructor<HomeFeedResponse> = this.constructorRef
            ?: HomeFeedResponse::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(result0, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: HomeFeedResponse?) {
        // Throws on a null value; callers that need nullable output wrap this adapter with
        // nullSafe, as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        nullableListOfHomeFeedDataItemAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
