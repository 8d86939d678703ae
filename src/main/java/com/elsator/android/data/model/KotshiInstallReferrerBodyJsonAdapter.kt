/*
 * Converts InstallReferrerBody, which holds three String properties, to and from a JSON object
 * keyed install_referrer, utm_medium and utm_source. toJson writes the three keys in order.
 * fromJson reads them in any order, clears one mask bit per recognised key and skips unknown keys.
 * If all three keys are present, it builds the object directly. Otherwise it uses the cached
 * reflected default-argument constructor, so keys that were not seen take their defaults.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiInstallReferrerBodyJsonAdapter : NamedJsonAdapter<InstallReferrerBody>(
        "KotshiJsonAdapter(InstallReferrerBody)") {

    /**
     * This is set on the first decode that is missing a key, then reused. Racing threads store
     * equivalent constructors.
     */
    @Volatile
    private var defaultConstructor: Constructor<InstallReferrerBody>? = null

    /**
     * The index in this list is the branch number in fromJson, and index n owns bit 1 shl n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("install_referrer", "utm_medium", "utm_source")

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: InstallReferrerBody?) {
        // A null body is written as JSON null, and JSON null reads back as null.
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("install_referrer")
        // A null property is written as a null value. Whether its key appears in the output
        // depends on the writer's serializeNulls setting.
        writer.value(value.installReferrer)
        writer.name("utm_medium")
        writer.value(value.utmMedium)
        writer.name("utm_source")
        writer.value(value.utmSource)
        writer.endObject()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): InstallReferrerBody? {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Unit>()
            return null
        }
        reader.beginObject()
        // A cleared bit marks a property seen in the JSON; properties whose bit stays set get their default value.
        var mask = -1
        var result_installReferrer: String? = null
        var result_utmMedium: String? = null
        var result_utmSource: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is skipped but still clears the bit, so the property becomes
                    // null instead of its default.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        result_installReferrer = reader.nextString()
                    }
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        result_utmMedium = reader.nextString()
                    }
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        result_utmSource = reader.nextString()
                    }
                    mask = mask and 0x00000004.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped together with their values.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means all three bits are cleared. If the body has only install_referrer, mask is -1
        // and not 1 = -2, so utm_medium and utm_source take their defaults through the reflective
        // path.
        val result = if (mask == -8) {
            InstallReferrerBody(
                    installReferrer = result_installReferrer,
                    utmMedium = result_utmMedium,
                    utmSource = result_utmSource
            )
        } else {
            // The parameters are three Strings, the Int mask and the marker. They must match the
            // class's synthetic constructor, or the lookup throws.
            val constructor = this.defaultConstructor ?: InstallReferrerBody::class.java
                    .getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                    .also { this.defaultConstructor = it }
            // The holders of keys that were not seen are still null here. The constructor ignores
            // them because their mask bits are set, and the last null fills the marker slot.
            constructor.newInstance(result_installReferrer, result_utmMedium, result_utmSource, mask, null)
        }
        return result
    }
}
