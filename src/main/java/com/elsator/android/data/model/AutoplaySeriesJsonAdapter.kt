package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import kotlin.reflect.jvm.internal.impl.types.a_2
import nf.JsonAdapter
import nf.JsonReader
import nf.JsonWriter
import nf.Moshi
import nf.Types
import of.Util

@StabilityInferred(parameters = 0)
class AutoplaySeriesJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AutoplaySeries>() {

    /**
     * Indices match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.a(
            "series_list",
            "title"
    )

    private val listOfSeriesAdapter: JsonAdapter<List<Series>> =
            a_2.s(moshi, Types.d(List::class.java, Series::class.java), "seriesList", "adapter(...)")
    private val stringAdapter: JsonAdapter<String> =
            a_2.r(moshi, String::class.java, "title", "adapter(...)")

    override fun toString(): String = a_2.h(36, "GeneratedJsonAdapter(AutoplaySeries)")

    /**
     * No mask or reflective constructor is used here because neither property has a default, so
     * both values must be present.
     */
    override fun fromJson(reader: JsonReader): AutoplaySeries {
        // These locals are nullable only to record whether a key was seen. The non-null
        // constructor parameters are checked after the loop.
        var seriesList: List<Series>? = null
        var title: String? = null

        reader.c()

        while (reader.f()) {
            when (reader.r(options)) {
                0 -> {
                    // An explicit JSON null throws here, inside the loop. A key that never appears
                    // throws only after the object is fully read.
                    seriesList = listOfSeriesAdapter.fromJson(reader)
                            ?: throw Util.j("seriesList", "series_list", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                            ?: throw Util.j("title", "title", reader)
                }
                -1 -> {
                    reader.t()
                    reader.u()
                }
            }
        }

        reader.e()

        // If a key repeats, the last value read is the one passed on.
        return AutoplaySeries(
                seriesList = seriesList ?: throw Util.e("seriesList", "series_list", reader),
                title = title ?: throw Util.e("title", "title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AutoplaySeries?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.c()

        writer.g("series_list")
        listOfSeriesAdapter.toJson(writer, value_.seriesList)

        writer.g("title")
        stringAdapter.toJson(writer, value_.title)

        writer.f()
    }
}
