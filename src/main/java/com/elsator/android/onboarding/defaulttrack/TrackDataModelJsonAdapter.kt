/*
 * Reads and writes TrackDataModel JSON with Moshi, requiring id and title but letting home_icon be
 * omitted so the Kotlin default for imageUrl applies. fromJson records in a bit mask whether the
 * defaulted parameter was supplied. If it was, fromJson calls the plain constructor. If not, it
 * calls Kotlin's default-argument constructor, which it finds by reflection and caches in
 * constructorRef.
 */
package com.elsator.android.onboarding.defaulttrack

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class TrackDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<TrackDataModel>() {
    /**
     * selectName returns indexes 0 to 2 in this order, and the when branches in fromJson depend on
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "home_icon")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<TrackDataModel>? = null

    override fun fromJson(reader: JsonReader): TrackDataModel {
        var id: Int? = null
        var title: String? = null
        var imageUrl: String? = null
        // Every bit starts set, meaning "use the default"; only bit 2 (value 4), for the third
        // constructor parameter imageUrl, is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "id", "id", reader
                )
                1 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "title", "title", reader
                )
                2 -> {
                    imageUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "imageUrl", "home_icon", reader
                    )
                    // -1 and -5 clears bit 2 and leaves -5, which records that home_icon was
                    // present. A JSON null in this field throws instead of falling back to the
                    // default.
                    mask0 = mask0 and -5
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -5 means imageUrl was read, so the cast cannot fail and the ordinary
        // constructor is enough.
        if (mask0 == -5) {
            return TrackDataModel(
                id = id ?: throw missingProperty("id", "id", reader),
                title = title ?: throw missingProperty("title", "title", reader),
                imageUrl = imageUrl as String
            )
        } else {
            // The parameter types are the three properties, followed by the int mask and the
            // marker type that Kotlin's default-argument constructor takes.
            val localConstructor: Constructor<TrackDataModel> =
                this.constructorRef ?: TrackDataModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // For example, {"id":1,"title":"A"} leaves mask0 at -1, so imageUrl is passed as null
            // with bit 2 set and the constructor substitutes the empty string. The id and title
            // checks still throw first if either is missing.
            return localConstructor.newInstance(
                id ?: throw missingProperty("id", "id", reader),
                title ?: throw missingProperty("title", "title", reader),
                imageUrl,
                mask0,
                null
            )
        }
    }

    /**
     * All three keys are always written, including home_icon when it holds the empty default.
     */
    override fun toJson(writer: JsonWriter, value_: TrackDataModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("home_icon")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "TrackDataModel" + ")"
}
