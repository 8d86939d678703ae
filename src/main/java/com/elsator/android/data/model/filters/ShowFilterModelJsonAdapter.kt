/*
 * Converts ShowFilterModel to and from JSON for Moshi. fromJson matches each key by its index in
 * options, stores the value and clears that key's bit in a mask. If every key appeared, it calls
 * the primary constructor directly. Otherwise it calls, by reflection, the constructor Kotlin
 * generates for default arguments, and caches it in constructorRef. toJson always writes all five
 * keys, with JSON null for null properties.
 */
package com.elsator.android.data.model.filters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShowFilterModelJsonAdapter(moshi: Moshi) : JsonAdapter<ShowFilterModel>() {
    /**
     * Each name's index is the branch number in fromJson (0 filter_by through 4 icon), so
     * reordering the names would send values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("filter_by", "title",
        "is_selected", "order_by", "icon")

    /**
     * This one nullable adapter reads and writes all four string properties; "filterBy" is only
     * the property name passed to Moshi.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "filterBy")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet(), "isSelected")

    @Volatile
    private var constructorRef: Constructor<ShowFilterModel>? = null

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("ShowFilterModel").append(')') }

    override fun fromJson(reader: JsonReader): ShowFilterModel {
        var filterBy: String? = null
        var title: String? = null
        var isSelected: Boolean? = null
        var orderBy: String? = null
        var icon: String? = null
        // Starts with every bit set; a key that is read clears bit 1 (filter_by), 2 (title), 4
        // (is_selected), 8 (order_by) or 16 (icon).
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys not in options are skipped together with their values, so extra fields
                    // in the JSON are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    filterBy = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    title = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    isSelected = this.nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }
                3 -> {
                    orderBy = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (8.inv())
                }
                4 -> {
                    icon = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (16.inv())
                }
            }
        }
        reader.endObject()
        // every property was present, so no defaults are needed
        if (mask == -32) {
            return ShowFilterModel(filterBy, title, isSelected, orderBy, icon)
        }
        var localConstructor: Constructor<ShowFilterModel>? = this.constructorRef
        if (localConstructor == null) {
        // The parameters are the five property types, then the Int mask, then the marker type,
        // matching the defaults constructor.
        localConstructor =
            ShowFilterModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Boolean::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor;
        }
        // The marker argument is null; every bit still set in mask makes the constructor use that
        // parameter's default, which is null for all five here.
        return localConstructor.newInstance(filterBy, title, isSelected, orderBy, icon, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: ShowFilterModel?) {
        if (value_ == null) {
            // A null model is rejected instead of written as JSON null; callers that need nulls
            // must use the nullSafe() wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filter_by")
        this.nullableStringAdapter.toJson(writer, value_.filterBy)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.name("is_selected")
        this.nullableBooleanAdapter.toJson(writer, value_.isSelected)
        writer.name("order_by")
        this.nullableStringAdapter.toJson(writer, value_.orderBy)
        writer.name("icon")
        this.nullableStringAdapter.toJson(writer, value_.icon)
        writer.endObject()
    }
}
