/*
 * Converts AWSConfig to and from a JSON object with Moshi, using one shared String adapter for all
 * four fields. Reading matches each key against a prebuilt options list and skips unknown keys. It
 * builds the object only after the closing brace, so every field must be present and non-null.
 * Writing emits the four keys in a fixed order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AWSConfigJsonAdapter(moshi: Moshi) : JsonAdapter<AWSConfig>() {
    /**
     * Capacity 31 is exactly the length of GeneratedJsonAdapter(AWSConfig), which is 21 + 9 + 1
     * characters.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("AWSConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): AWSConfig {
        reader.beginObject()
        var audioBucket: String? = null
        var audioDir: String? = null
        var imageBucket: String? = null
        var imageDir: String? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options (0 for audio_bucket through 3 for
            // image_dir), or -1 for any other key. A repeated key simply overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here with unexpectedNull, whereas an absent key
                // fails later with missingProperty.
                0 -> audioBucket = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("audioBucket", "audio_bucket", reader)
                1 -> audioDir = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("audioDir", "audio_dir", reader)
                2 -> imageBucket = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("imageBucket", "image_bucket", reader)
                3 -> imageDir = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("imageDir", "image_dir", reader)
            }
        }
        reader.endObject()
        // Because these checks come after endObject, a missing key is reported only once the whole
        // object has been consumed.
        return AWSConfig(
            audioBucket = audioBucket ?: throw Util.missingProperty("audioBucket", "audio_bucket", reader),
            audioDir = audioDir ?: throw Util.missingProperty("audioDir", "audio_dir", reader),
            imageBucket = imageBucket ?: throw Util.missingProperty("imageBucket", "image_bucket", reader),
            imageDir = imageDir ?: throw Util.missingProperty("imageDir", "image_dir", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AWSConfig?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("audio_bucket")
        stringAdapter.toJson(writer, value_.audioBucket)
        writer.name("audio_dir")
        stringAdapter.toJson(writer, value_.audioDir)
        writer.name("image_bucket")
        stringAdapter.toJson(writer, value_.imageBucket)
        writer.name("image_dir")
        stringAdapter.toJson(writer, value_.imageDir)
        writer.endObject()
    }

    /**
     * The order here fixes the indices the when branches rely on. Reordering these names without
     * changing the branches would assign values to the wrong fields.
     */
    private val options = JsonReader.Options.of("audio_bucket", "audio_dir", "image_bucket", "image_dir")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "audioBucket")
}
