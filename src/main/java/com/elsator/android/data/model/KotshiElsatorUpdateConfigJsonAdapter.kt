/*
 * Converts ElsatorUpdateConfig to and from a JSON object with snake_case keys, using Moshi's
 * streaming reader and writer. The constructor asks the given Moshi for adapters for the list
 * field and the two nested info types once, and both directions reuse them. Reading walks the
 * object key by key and fills local variables, then builds the config at the end. Writing emits
 * the six keys in a fixed order.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonReader.Token as JsonToken
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KotshiElsatorUpdateConfigJsonAdapter(moshi: Moshi)
    : NamedJsonAdapter<ElsatorUpdateConfig>("KotshiJsonAdapter(ElsatorUpdateConfig)") {

    private val pushUpdatesToVersionsAdapter: JsonAdapter<List<Int>?>
    private val minimumVersionInfoAdapter: JsonAdapter<MinimumVersionInfo?>
    private val latestVersionInfoAdapter: JsonAdapter<LatestVersionInfo?>

    /**
     * selectName returns the position of a matched key in this list, so the numeric cases in
     * fromJson depend on this exact order.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("latest_version",
            "latest_version_code",
            "push_updates_to_versions",
            "min_version_code",
            "min_version_info",
            "latest_version_info")

    init {
        // Moshi needs a runtime Type for the generic list, so the element is given as the boxed
        // Integer class.
        val type_pushUpdatesToVersions_List_Int_v = Types.newParameterizedType(List::class.java, Integer::class.java)
        pushUpdatesToVersionsAdapter = moshi.adapter(type_pushUpdatesToVersions_List_Int_v,
                emptySet(),
                "pushUpdatesToVersions")

        minimumVersionInfoAdapter = moshi.adapter(MinimumVersionInfo::class.java,
                emptySet(),
                "minimumVersionInfo")

        latestVersionInfoAdapter = moshi.adapter(LatestVersionInfo::class.java,
                emptySet(),
                "latestVersionInfo")
    }

    override fun fromJson(reader: JsonReader): ElsatorUpdateConfig? {
        // A JSON null yields a null config instead of an object.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull<Unit>()
            return null
        }

        reader.beginObject()
        // Every field starts as null, so a missing key and an explicit null both leave it null,
        // and a repeated key keeps its last value.
        var latestVersion: String? = null
        var latestVersionCode: Int? = null
        var pushUpdatesToVersions: List<Int>? = null
        var minVersionCode: Int? = null
        var minimumVersionInfo: MinimumVersionInfo? = null
        var latestVersionInfo: LatestVersionInfo? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null is consumed with skipValue so the reader moves past it; calling
                // nextString on a null token would throw.
                0 -> if (reader.peek() != JsonToken.NULL) {
                    latestVersion = reader.nextString()
                } else {
                    reader.skipValue()
                }
                1 -> if (reader.peek() != JsonToken.NULL) {
                    latestVersionCode = reader.nextInt()
                } else {
                    reader.skipValue()
                }
                // The nested adapter reads the whole value itself, including any null handling.
                2 -> pushUpdatesToVersions = pushUpdatesToVersionsAdapter.fromJson(reader)
                3 -> if (reader.peek() != JsonToken.NULL) {
                    minVersionCode = reader.nextInt()
                } else {
                    reader.skipValue()
                }
                4 -> minimumVersionInfo = minimumVersionInfoAdapter.fromJson(reader)
                5 -> latestVersionInfo = latestVersionInfoAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key has both its name and its value skipped, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ElsatorUpdateConfig(
                latestVersion,
                latestVersionCode,
                pushUpdatesToVersions,
                minVersionCode,
                minimumVersionInfo,
                latestVersionInfo)
    }


    override fun toJson(writer: JsonWriter, value: ElsatorUpdateConfig?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        // Whether null fields appear in the output depends on the writer's serializeNulls setting.
        writer.name("latest_version")
        writer.value(value.latestVersion)
        writer.name("latest_version_code")
        writer.value(value.latestVersionCode)
        writer.name("push_updates_to_versions")
        pushUpdatesToVersionsAdapter.toJson(writer, value.pushUpdatesToVersions)
        writer.name("min_version_code")
        writer.value(value.minVersionCode)
        writer.name("min_version_info")
        minimumVersionInfoAdapter.toJson(writer, value.minimumVersionInfo)
        writer.name("latest_version_info")
        latestVersionInfoAdapter.toJson(writer, value.latestVersionInfo)
        writer.endObject()
    }
}
