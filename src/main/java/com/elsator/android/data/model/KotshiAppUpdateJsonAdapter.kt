/*
 * Converts AppUpdate objects to and from JSON for Moshi, mapping snake_case keys such as
 * "force_update" onto six properties. Unlike the neighbouring adapters, a property's mask bit is
 * cleared only when a non-null value is read. A missing key and an explicit null are therefore
 * treated alike, and both fall back to the property's default. The reflected defaults constructor
 * is looked up on first need and cached in a volatile field.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiAppUpdateJsonAdapter : NamedJsonAdapter<AppUpdate>("KotshiJsonAdapter(AppUpdate)") {

    @Volatile
    private var defaultConstructor: Constructor<AppUpdate>? = null


    override fun fromJson(reader: JsonReader): AppUpdate? {

        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<com.elsator.android.data.model.AppUpdate>()
        }
        // The booleans start as false only so that there is a primitive to pass; when a bit stays
        // set, the defaults constructor ignores this value and uses the declared default.
        var forceUpdate: Boolean = false
        var updateNudge: Boolean = false
        var title: String? = null
        var description: String? = null
        var immediate: Boolean = false
        var flexible: Boolean = false
        // One bit per property; a bit is cleared once a non-null value has been read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        forceUpdate = reader.nextBoolean()
                        // The clearing sits inside the else, so a null "force_update" leaves bit 0
                        // set and the default applies; all six branches follow this pattern.
                        mask = mask and 0x1.inv()
                    }
                }
                1 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        updateNudge = reader.nextBoolean()
                        mask = mask and 0x2.inv()
                    }
                }
                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        title = reader.nextString()
                        mask = mask and 0x4.inv()
                    }
                }
                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        description = reader.nextString()
                        mask = mask and 0x8.inv()
                    }
                }
                4 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        immediate = reader.nextBoolean()
                        mask = mask and 0x10.inv()
                    }
                }
                5 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        flexible = reader.nextBoolean()
                        mask = mask and 0x20.inv()
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with the low six bits cleared. If "title" came as null, bit 2 stays set, mask
        // becomes -60, and the else branch runs. Reaching this branch therefore means title and
        // description were both read as strings, so the !! operators find non-null values.
        return if (mask == -64) {
            AppUpdate(forceUpdate,updateNudge,title!!,description!!,immediate,flexible)
        } else {
            // Missing properties take their defaults through the synthetic defaults constructor.
            val constructor = this.defaultConstructor ?: AppUpdate::class.java.getDeclaredConstructor(
                Boolean::class.java, Boolean::class.java, String::class.java, String::class.java,
                Boolean::class.java, Boolean::class.java, Int::class.java, DefaultConstructorMarker::class.java
            ).also { this.defaultConstructor = it }
            // The mask is passed as the defaults bitmask, and null is passed for the
            // DefaultConstructorMarker parameter.
            constructor.newInstance(forceUpdate,updateNudge,title,description,immediate,flexible,mask,null)
        }
    }

    override fun toJson(writer: JsonWriter, appUpdate: AppUpdate?) {
        if (appUpdate == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("force_update");writer.value(appUpdate.forceUpdate)
        writer.name("update_nudge");writer.value(appUpdate.updateNudge)
        writer.name("title");writer.value(appUpdate.title)
        writer.name("description");writer.value(appUpdate.description)
        writer.name("immediate");writer.value(appUpdate.immediate)
        writer.name("flexible");writer.value(appUpdate.flexible)
        writer.endObject()
    }

    /**
     * This is declared after the methods but initialised with the instance, before any fromJson
     * call; the positions match the when branches and the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("force_update","update_nudge", "title","description","immediate","flexible")

}
