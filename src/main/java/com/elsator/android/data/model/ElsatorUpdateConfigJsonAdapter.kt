/*
 * Reads and writes ElsatorUpdateConfig as a JSON object with Moshi. fromJson stores each known key
 * in a local, skips the rest, and then always calls the constructor directly with every field.
 * toJson writes all six keys in a fixed order through the same per-type adapters.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@StabilityInferred(parameters = 0)
class ElsatorUpdateConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<ElsatorUpdateConfig>() {
  /**
   * Positions in this list are the when branches in fromJson, so adding a key means adding a
   * branch with the next index.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "latest_version",
          "latest_version_code",
          "push_updates_to_versions",
          "min_version_code",
          "min_version_info",
          "latest_version_info",
      )

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "latestVersion")

  /**
   * The boxed Integer type lets a JSON null read as null. It is shared by latestVersionCode and
   * minVersionCode.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "latestVersionCode")

  /**
   * Builds the List<Integer> type, so Moshi supplies a list adapter whose elements are boxed ints.
   */
  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(
          Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
          emptySet(),
          "pushUpdatesToVersions",
      )

  /**
   * The nested objects are handled by whatever adapters the Moshi instance resolves for these
   * classes.
   */
  private val nullableMinimumVersionInfoAdapter: JsonAdapter<MinimumVersionInfo?> =
      moshi.adapter(MinimumVersionInfo::class.java, emptySet(), "minimumVersionInfo")

  private val nullableLatestVersionInfoAdapter: JsonAdapter<LatestVersionInfo?> =
      moshi.adapter(LatestVersionInfo::class.java, emptySet(), "latestVersionInfo")

  override fun toString(): String = "GeneratedJsonAdapter(ElsatorUpdateConfig)"

  override fun fromJson(reader: JsonReader): ElsatorUpdateConfig {
    // A missing key leaves its field null. No mask is needed because every constructor parameter
    // is nullable and is passed explicitly.
    var latestVersion: String? = null
    var latestVersionCode: Int? = null
    var pushUpdatesToVersions: List<Int>? = null
    var minVersionCode: Int? = null
    var minimumVersionInfo: MinimumVersionInfo? = null
    var latestVersionInfo: LatestVersionInfo? = null

    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        // If a key appears twice, the later value overwrites the earlier one.
        0 -> latestVersion = nullableStringAdapter.fromJson(reader)

        1 -> latestVersionCode = nullableIntAdapter.fromJson(reader)

        2 -> pushUpdatesToVersions = nullableListOfIntAdapter.fromJson(reader)

        3 -> minVersionCode = nullableIntAdapter.fromJson(reader)

        4 -> minimumVersionInfo = nullableMinimumVersionInfoAdapter.fromJson(reader)

        5 -> latestVersionInfo = nullableLatestVersionInfoAdapter.fromJson(reader)

        else -> Unit
      }
    }

    reader.endObject()

    // Reached even for an empty object {}, which yields a config with every field null.
    return ElsatorUpdateConfig(
        latestVersion = latestVersion,
        latestVersionCode = latestVersionCode,
        pushUpdatesToVersions = pushUpdatesToVersions,
        minVersionCode = minVersionCode,
        minimumVersionInfo = minimumVersionInfo,
        latestVersionInfo = latestVersionInfo,
    )
  }

  /**
   * A null property is handed to its adapter, so whether it appears as null or is left out depends
   * on the writer's settings.
   */
  override fun toJson(writer: JsonWriter, value_: ElsatorUpdateConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("latest_version")
    nullableStringAdapter.toJson(writer, value_.latestVersion)
    writer.name("latest_version_code")
    nullableIntAdapter.toJson(writer, value_.latestVersionCode)
    writer.name("push_updates_to_versions")
    nullableListOfIntAdapter.toJson(writer, value_.pushUpdatesToVersions)
    writer.name("min_version_code")
    nullableIntAdapter.toJson(writer, value_.minVersionCode)
    writer.name("min_version_info")
    nullableMinimumVersionInfoAdapter.toJson(writer, value_.minimumVersionInfo)
    writer.name("latest_version_info")
    nullableLatestVersionInfoAdapter.toJson(writer, value_.latestVersionInfo)
    writer.endObject()
  }
}
