/*
 * Converts between JSON objects and NewThisWeekTab with Moshi. fromJson routes the four snake_case
 * keys through the options table into local variables, rejects explicit nulls, and requires type,
 * slug and title. When series_list is absent, it calls the Kotlin default-argument constructor
 * through a cached reflective lookup, so the class's own default fills that field. toJson writes
 * the same four keys in a fixed order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewThisWeekTabJsonAdapter(moshi: Moshi) : JsonAdapter<NewThisWeekTab>() {
    /**
     * selectName returns a key's position in this list, and that position is the number each when
     * branch below matches, so the order here and the branch numbers must change together.
     */
    private val options = JsonReader.Options.of("type", "slug", "title", "series_list")

    private val stringAdapter: JsonAdapter<String> = 
        moshi.adapter(String::class.java, emptySet(), "type")

    private val listOfSeriesAdapter: JsonAdapter<List<Series>> = 
        moshi.adapter(Types.newParameterizedType(List::class.java, Series::class.java), emptySet(), "seriesList")

    @Volatile
    private var constructorRef: Constructor<NewThisWeekTab>? = null

    override fun fromJson(reader: JsonReader): NewThisWeekTab {
        reader.beginObject()

        var type: String? = null
        var slug: String? = null
        var title: String? = null
        var seriesList: List<Series>? = null
        // Starts with all bits set and only bit 3, for series_list, is ever cleared, so a value of
        // -9 after the loop means that key was read.
        var mask1 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected at once, unlike an absent key, which is
                    // reported only after the loop.
                    if (type == null) throw Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    slug = stringAdapter.fromJson(reader)
                    if (slug == null) throw Util.unexpectedNull("slug", "slug", reader)
                }
                2 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) throw Util.unexpectedNull("title", "title", reader)
                }
                3 -> {
                    seriesList = listOfSeriesAdapter.fromJson(reader)
                    if (seriesList == null) throw Util.unexpectedNull("seriesList", "series_list", reader)
                    mask1 = mask1 and -9
                }
            }
        }
        reader.endObject()

        // Example: {"type":"a","slug":"b","title":"c"} leaves mask1 at -1, so the reflective
        // branch runs. With series_list present, mask1 is -9 and seriesList cannot be null,
        // because a null there would already have thrown, which is what the !! depends on.
        if (mask1 == -9) {
            return NewThisWeekTab(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                seriesList = seriesList!!
            )
        } else {
            // Looks up the synthetic constructor only when constructorRef is still empty and
            // stores it for later calls.
            val constructor = constructorRef ?: NewThisWeekTab::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The null passed for seriesList is ignored because bit 3 is still set in mask1, so
            // the declared default is used; the final null fills the marker parameter.
            return constructor.newInstance(
                type ?: throw Util.missingProperty("type", "type", reader),
                slug ?: throw Util.missingProperty("slug", "slug", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                seriesList, mask1, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NewThisWeekTab?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("type"); stringAdapter.toJson(writer, value_.type)
        writer.name("slug"); stringAdapter.toJson(writer, value_.slug)
        writer.name("title"); stringAdapter.toJson(writer, value_.title)
        writer.name("series_list"); listOfSeriesAdapter.toJson(writer, value_.seriesList)
        writer.endObject()
    }

    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("NewThisWeekTab").append(')')
    }
}
