/*
 * Converts between SelectOnboardingTrackResponse and JSON objects with snake_case keys. One String
 * adapter serves the four text fields, and a list adapter handles "onboarding_items" by handing
 * each element to whatever adapter Moshi resolves for TrackDataModel. fromJson gathers fields in
 * any order into nullable locals and builds the response only after the whole object has been
 * read. toJson writes all five keys in a fixed order.
 */
package com.elsator.android.onboarding.defaulttrack

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class SelectOnboardingTrackResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SelectOnboardingTrackResponse>() {
    /**
     * The position of each name here is the value selectName returns, so the branch numbers in
     * fromJson must match this order; for example, "cta" is index 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "sub_title",
        "onboarding_items",
        "cta",
        "skip_cta"
    )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * This adapter serves the "onboarding_items" array; the "tracks" argument only names the
     * property for Moshi's lookup errors.
     */
    private val listOfTrackDataModelAdapter: JsonAdapter<List<TrackDataModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, TrackDataModel::class.java), emptySet(),
            "tracks"
        )

    /**
     * A repeated key overwrites the earlier value, and an explicit JSON null throws unexpectedNull
     * at once. An absent key throws only after the object has been fully consumed.
     */
    override fun fromJson(reader: JsonReader): SelectOnboardingTrackResponse {
        var title: String? = null
        var subTitle: String? = null
        var tracks: List<TrackDataModel>? = null
        var cta: String? = null
        var skipCta: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "title", "title", reader
                )
                1 -> subTitle = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "subTitle", "sub_title", reader
                )
                2 -> tracks = listOfTrackDataModelAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "tracks", "onboarding_items", reader
                )
                3 -> cta = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "cta", "cta", reader
                )
                4 -> skipCta = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "skipCta", "skip_cta", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All five properties are required, and they are checked in this order, so a payload
        // lacking both title and cta reports title as the missing property.
        return SelectOnboardingTrackResponse(
            title = title ?: throw missingProperty("title", "title", reader),
            subTitle = subTitle ?: throw missingProperty("subTitle", "sub_title", reader),
            tracks = tracks ?: throw missingProperty("tracks", "onboarding_items", reader),
            cta = cta ?: throw missingProperty("cta", "cta", reader),
            skipCta = skipCta ?: throw missingProperty("skipCta", "skip_cta", reader)
        )
    }

    /**
     * Null input is refused rather than written as JSON null. Key names mirror the options list,
     * so output read back by fromJson fills every field.
     */
    override fun toJson(writer: JsonWriter, value_: SelectOnboardingTrackResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("sub_title")
        stringAdapter.toJson(writer, value_.subTitle)
        writer.name("onboarding_items")
        listOfTrackDataModelAdapter.toJson(writer, value_.tracks)
        writer.name("cta")
        stringAdapter.toJson(writer, value_.cta)
        writer.name("skip_cta")
        stringAdapter.toJson(writer, value_.skipCta)
        writer.endObject()
    }

    /**
     * This names the target type so the adapter can be identified when printed.
     */
    override fun toString(): String =
        "GeneratedJsonAdapter(" + "SelectOnboardingTrackResponse" + ")"
}
