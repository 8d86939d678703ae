/*
 * Converts UploadMetaInfo to and from JSON through Moshi's streaming reader and writer. fromJson
 * matches each key against a fixed option list and hands each value to one of two nested adapters.
 * It also records in a bit mask which keys it saw, and that mask decides which constructor builds
 * the result. toJson writes both keys in the same order every time. The nested adapters and the
 * cached constructor belong to the instance and are shared by every call.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UploadMetaInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UploadMetaInfo>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("url", "fields")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "url"
    )

    private val nullableUploadMetaFieldsAdapter: JsonAdapter<UploadMetaFields?> =
        moshi.adapter(
            UploadMetaFields::class.java,
            emptySet(), "fields"
        )

    @Volatile
    private var constructorRef: Constructor<UploadMetaInfo>? = null

    override fun fromJson(reader: JsonReader): UploadMetaInfo {
        var url: String? = null
        var fields: UploadMetaFields? = null
        // Every bit starts set; reading url clears bit 0 and reading fields clears bit 1, so a bit
        // still set marks a value that was absent.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    url = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    fields = this.nullableUploadMetaFieldsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Only when both keys appeared (the low two bits are cleared) can the primary constructor
        // be called directly.
        if (mask0 == 0xfffffffc.toInt()) {
            return UploadMetaInfo(
                url = url,
                fields = fields
            )
        } else {
            // Otherwise the Kotlin default-arguments constructor is looked up once by reflection
            // and cached. With only url present, mask0 is 0xfffffffe, so bit 1 stays set and
            // fields takes its default of null. Two threads racing here only repeat the lookup.
            val localConstructor: Constructor<UploadMetaInfo> = this.constructorRef ?:
                UploadMetaInfo::class.java.getDeclaredConstructor(String::class.java,
                UploadMetaFields::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(url, fields, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: UploadMetaInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        this.nullableStringAdapter.toJson(writer, value_.url)
        writer.name("fields")
        this.nullableUploadMetaFieldsAdapter.toJson(writer, value_.fields)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("UploadMetaInfo").append(')') }}
