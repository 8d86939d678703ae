/*
 * Reads and writes ReleaseBanner JSON with Moshi. fromJson records which of the three keys it saw
 * in a bit mask. When all three were present it calls the constructor directly. Otherwise it
 * reaches the Kotlin defaults constructor by reflection, and the mask tells it which parameters to
 * fill from their declared defaults. toJson always writes all three keys.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReleaseBannerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReleaseBanner>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "image")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )

    @Volatile
    private var constructorRef: Constructor<ReleaseBanner>? = null

    override fun fromJson(reader: JsonReader): ReleaseBanner {
        var title: String? = null
        var subtitle: String? = null
        var image: String? = null
        // Every bit starts set, meaning each field is still marked "use default". Reading a key
        // clears its bit: title is bit 0, subtitle is bit 1 and image is bit 2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // title
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    // subtitle
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    // image
                    image = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is all ones with the low three bits cleared, so every key was present. For example,
        // with only title present the mask is -1 and ~1 = -2, which takes the else branch.
        if (mask0 == -8) {
            return ReleaseBanner(title, subtitle, image)
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<ReleaseBanner>? = constructorRef
            if (localConstructor == null) {
                // The parameter list is the three Strings plus an int mask and the
                // DefaultConstructorMarker that Kotlin adds to constructors with default
                // arguments.
                localConstructor = ReleaseBanner::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            // The passed mask makes each still-set parameter take its default. The trailing null
            // fills the marker slot.
            return localConstructor.newInstance(
                title,
                subtitle,
                image,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ReleaseBanner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReleaseBanner)"
}
