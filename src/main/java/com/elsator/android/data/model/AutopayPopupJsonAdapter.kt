/*
 * Reads and writes AutopayPopup as JSON with Moshi, with one nullable string delegate serving both
 * title and sub_title. fromJson records which keys appeared by clearing bits in a mask. If both
 * keys were seen, it calls the primary constructor. Otherwise it passes the mask to the
 * default-argument constructor, which is found by reflection on first need and kept in
 * constructorRef. toJson writes both keys in the same order.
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
class AutopayPopupJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AutopayPopup>() {

    /**
     * Index 0 is title and index 1 is sub_title, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "title",
            "sub_title"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Cached once found; volatile so that other threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<AutopayPopup>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AutopayPopup)"

    override fun fromJson(reader: JsonReader): AutopayPopup {
        var title: String? = null
        var subTitle: String? = null
        // Each bit still set marks a property that was absent from the JSON
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    subTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Unrecognized keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // The value -4 means both bits were cleared; if only title came, the mask stays -2 and
        // subTitle takes its default of null.
        if (mask == -4) {
            return AutopayPopup(
                    title,
                    subTitle
            )
        } else {
            // Some properties were absent: the synthetic constructor applies their defaults
            val localConstructor = constructorRef
                    ?: AutopayPopup::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            return localConstructor.newInstance(
                    title,
                    subTitle,
                    mask,
                    null
            )
        }
    }

    override fun toJson(
            writer: JsonWriter,
            value_: AutopayPopup?
    ) {
        // Null is rejected; nullable values need the nullSafe wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()

        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.name("sub_title")
        nullableStringAdapter.toJson(writer, value_.subTitle)

        writer.endObject()
    }
}
