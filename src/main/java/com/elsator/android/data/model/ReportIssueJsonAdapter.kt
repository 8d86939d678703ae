/*
 * Reads and writes ReportIssue JSON with Moshi. fromJson requires id, title and slug and throws
 * when one is null or absent. selected is optional and is tracked by bit 3 of a mask. When
 * selected appears, the data class constructor is called directly. Otherwise the synthetic
 * default-argument constructor is found by reflection, cached in constructorRef, and told through
 * the mask to apply selected's default.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReportIssueJsonAdapter(moshi: Moshi) : JsonAdapter<ReportIssue>() {

    /**
     * selectName returns a key's index in this list, which the when branches below depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "slug", "selected")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "selected")

    @Volatile
    private var constructorRef: Constructor<ReportIssue>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ReportIssue)"

    override fun fromJson(reader: JsonReader): ReportIssue {
        reader.beginObject()
        var id: Int? = null
        var title: String? = null
        var slug: String? = null
        // Bit 3 is selected's parameter index and the only bit this method clears.
        var selected: Boolean? = false
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    // A key present with a JSON null fails here with unexpectedNull; a key that
                    // never appears is caught after the loop with missingProperty.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                2 -> {
                    slug = stringAdapter.fromJson(reader)
                    if (slug == null) {
                        throw Util.unexpectedNull("slug", "slug", reader)
                    }
                }
                3 -> {
                    selected = booleanAdapter.fromJson(reader)
                    if (selected == null) {
                        throw Util.unexpectedNull("selected", "selected", reader)
                    }
                    mask = mask and 0xFFFFFFF7.toInt()
                }
            }
        }
        reader.endObject()
        // Equals 0xFFFFFFF7 only when selected was read, so all four values are known and no
        // default is needed.
        if (mask == 0xFFFFFFF7.toInt()) {
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            val idInt = id
            if (title == null) {
                throw Util.missingProperty("title", "title", reader)
            }
            if (slug == null) {
                throw Util.missingProperty("slug", "slug", reader)
            }
            // selected is non-null here because branch 3 throws on a null value before it clears
            // the mask bit.
            val selectedBool = selected!!
            return ReportIssue(idInt, title, slug, selectedBool)
        }
        var rf = constructorRef
        if (rf == null) {
            // Parameters are id, title, slug and selected, then the mask and the
            // DefaultConstructorMarker. A still-set bit 3 makes selected take its default.
            rf = ReportIssue::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = rf
        }
        // The constructor lookup above runs before these checks, so a missing required key still
        // fills constructorRef before failing.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (slug == null) {
            throw Util.missingProperty("slug", "slug", reader)
        }
        // The selected passed here is the initial false, which the constructor ignores because its
        // mask bit is set.
        return rf.newInstance(id, title, slug, selected, mask, null)
    }

    /**
     * Writes all four keys in the same order as options; a null value_ is rejected.
     */
    override fun toJson(writer: JsonWriter, value_: ReportIssue?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("selected")
        booleanAdapter.toJson(writer, value_.selected)
        writer.endObject()
    }
}
