/*
 * Converts AskGurujiVideo objects to and from JSON for Moshi across three string properties, with
 * the key "sub_title" mapped to subTitle. Each key that is seen clears its mask bit, even when its
 * value is null. If any key is absent, a cached reflected defaults constructor supplies that
 * property's default.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiAskGurujiVideoJsonAdapter : NamedJsonAdapter<AskGurujiVideo>("KotshiJsonAdapter(AskGurujiVideo)") {

    /**
     * Cached after the first lookup; the field is volatile, so other threads see the stored
     * constructor.
     */
    @Volatile
    private var defaultConstructor: Constructor<AskGurujiVideo>? = null

    override fun fromJson(reader: JsonReader): AskGurujiVideo? {

        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<com.elsator.android.data.model.AskGurujiVideo>()
        }
        var title: String? = null
        var cta: String? = null
        var subTitle: String? = null
        // One bit per property; a bit is cleared once its name has been seen.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Using == on the enum token behaves the same as the === used in the other
                    // adapters.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        title = reader.nextString()
                    }
                    // The bit is cleared after either branch, so a JSON null is passed through as
                    // null rather than replaced by a default.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        cta = reader.nextString()
                    }
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        subTitle = reader.nextString()
                    }
                    mask = mask and 0x4.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means bits 0 to 2 are all cleared. With only "title" present, mask is -2, so cta and
        // subTitle come from their defaults.
        return if (mask == -8) {
            AskGurujiVideo(title,cta,subTitle)
        } else {
            // Missing properties take their defaults through the synthetic defaults constructor.
            val constructor = this.defaultConstructor ?: AskGurujiVideo::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, Int::class.java,
                DefaultConstructorMarker::class.java
            ).also { this.defaultConstructor = it }
            // The arguments are the three values, the mask marking which ones to default, and null
            // for the marker.
            constructor.newInstance(title,cta,subTitle,mask,null)
        }
    }

    override fun toJson(writer: JsonWriter, askGurujiVideo: AskGurujiVideo?) {
        if (askGurujiVideo == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title");writer.value(askGurujiVideo.title)
        writer.name("cta");writer.value(askGurujiVideo.cta)
        writer.name("sub_title");writer.value(askGurujiVideo.subTitle)
        writer.endObject()
    }

    /**
     * The order must match the when branches and the bit positions in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title","cta","sub_title")

}
