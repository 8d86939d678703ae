/*
 * Converts ThirdPartyApp to and from JSON with Moshi, matching keys through a fixed option list
 * and reading every value through one nullable String adapter. fromJson tracks which keys appeared
 * in a bit mask, then calls either the plain constructor or a reflected constructor that fills in
 * defaults. toJson writes all five keys in a fixed order. The reflected constructor is cached in a
 * volatile field that all calls share.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ThirdPartyAppJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ThirdPartyApp>() {
    /**
     * The position of each name here is the index selectName returns, which fromJson's when
     * branches match, so any reordering must be mirrored there.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "install_link",
            "cta",
            "icon",
            "android_package_name",
            "color",
        )

    /**
     * One adapter serves all five fields because each one is a nullable String.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "installLink",
        )

    @Volatile
    private var constructorRef: Constructor<ThirdPartyApp>? = null

    override fun fromJson(reader: JsonReader): ThirdPartyApp {
        // Each bit still set marks a parameter that falls back to its default value.
        var mask = -1
        return reader.run {
            beginObject()
            var installLink: String? = null
            var cta: String? = null
            var icon: String? = null
            var packageName: String? = null
            var color: String? = null
            while (hasNext()) {
                when (selectName(options)) {
                    // Bit 0 tracks install_link. A JSON null still clears the bit, so the field
                    // counts as present, and a duplicate key overwrites the earlier value.
                    0 -> {
                        installLink = nullableStringAdapter.fromJson(this)
                        mask = (mask and 0xFFFFFFFE.toInt())
                    }
                    1 -> {
                        cta = nullableStringAdapter.fromJson(this)
                        mask = (mask and 0xFFFFFFFD.toInt())
                    }
                    2 -> {
                        icon = nullableStringAdapter.fromJson(this)
                        mask = (mask and 0xFFFFFFFB.toInt())
                    }
                    3 -> {
                        packageName = nullableStringAdapter.fromJson(this)
                        mask = (mask and 0xFFFFFFF7.toInt())
                    }
                    4 -> {
                        color = nullableStringAdapter.fromJson(this)
                        mask = (mask and 0xFFFFFFEF.toInt())
                    }
                    -1 -> {
                        // Unknown keys are skipped together with their values, so extra fields in
                        // the input do not make parsing fail.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            // Example: if only cta and icon are present, bits 1 and 2 of -1 are cleared, giving
            // 0xFFFFFFF9. That is not 0xFFFFFFE0, so the reflective path runs and the three
            // missing fields take their defaults.
            when (mask) {
                0xFFFFFFE0.toInt() -> ThirdPartyApp(
                    installLink = installLink,
                    cta = cta,
                    icon = icon,
                    packageName = packageName,
                    color = color,
                )
                else -> {
                    // Two threads may both find the cache empty and look up the constructor. Each
                    // stores its own lookup result, and later calls reuse whichever was stored.
                    var localConstructor: Constructor<ThirdPartyApp>? = constructorRef
                    if (localConstructor == null) {
                        localConstructor = ThirdPartyApp::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                        )
                        this@ThirdPartyAppJsonAdapter.constructorRef = localConstructor
                    }
                    // The mask tells the constructor which parameters to replace with defaults,
                    // and the trailing null fills the marker parameter.
                    localConstructor!!.newInstance(
                        installLink,
                        cta,
                        icon,
                        packageName,
                        color,
                        mask,
                        null
                    )
                }
            }
        }
    }

    /**
     * Accepts only non-null values. A caller that needs null written out must wrap this adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ThirdPartyApp?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("install_link")
            nullableStringAdapter.toJson(writer, value_.installLink)
            name("cta")
            nullableStringAdapter.toJson(writer, value_.cta)
            name("icon")
            nullableStringAdapter.toJson(writer, value_.icon)
            name("android_package_name")
            nullableStringAdapter.toJson(writer, value_.packageName)
            name("color")
            nullableStringAdapter.toJson(writer, value_.color)
            endObject()
        }
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("ThirdPartyApp")
        append(')')
    }
}
