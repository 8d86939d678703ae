/*
 * Converts ElsatorTab to and from a JSON object with Moshi. fromJson matches each key against the
 * options table, stores its value in a local and clears one bit of a mask, and skips unknown keys.
 * If all seven keys were read, it calls the constructor directly. Otherwise it looks up, once, the
 * constructor that takes a mask and a marker, so unread parameters take ElsatorTab's defaults.
 * toJson writes the seven keys back in the same order.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated adapter mapping ElsatorTab to snake_case JSON keys. A key that appears twice keeps its
 * last value, because each read overwrites the local.
 */
@StabilityInferred(parameters = 0)
class ElsatorTabJsonAdapter(moshi: Moshi) : JsonAdapter<ElsatorTab>() {
  @Volatile
  private var constructorRef: Constructor<ElsatorTab>? = null

  /**
   * selectName returns a position in this list, so the order must match the when branches 0 to 6,
   * and bit n of seen0 belongs to entry n.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "type",
          "title",
          "home_icon",
          "new_icon",
          "slug",
          "is_watched",
          "has_live_shows",
      )

  /**
   * Shared by the four String properties: type, title, homeIcon and slug.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * Shared by newIcon, isWatched and hasLiveShow; a null from it is turned into an exception below
   * rather than a default.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(java.lang.Boolean.TYPE, emptySet(), "newIcon")

  override fun toString(): String = "GeneratedJsonAdapter(ElsatorTab)"

  override fun fromJson(reader: JsonReader): ElsatorTab {
    // These starting values are placeholders: for a key that is never read, its bit stays set and
    // the constructor's default is used instead.
    var type: String? = null
    var title: String? = null
    var homeIcon: String? = null
    var newIcon = false
    var slug: String? = null
    var isWatched = false
    var hasLiveShow = false

    reader.beginObject()

    // Each set bit marks a parameter that was not read, so its default value is used.
    var seen0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Both calls are needed to drop the whole pair and keep the reader on the next name.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          type = nullableStringAdapter.fromJson(reader)
          // Clears bit 0. For example, if only type and title are read, seen0 goes from -1 to
          // 0xfffffffc.
          seen0 = seen0 and 0xfffffffe.toInt()
        }

        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          seen0 = seen0 and 0xfffffffd.toInt()
        }

        2 -> {
          homeIcon = nullableStringAdapter.fromJson(reader)
          seen0 = seen0 and 0xfffffffb.toInt()
        }

        3 -> {
          newIcon =
              booleanAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull(
                      "newIcon",
                      "new_icon",
                      reader,
                  )
          // A JSON null for new_icon throws with both the property name and the JSON name, instead
          // of falling back to a default.
          seen0 = seen0 and 0xfffffff7.toInt()
        }

        4 -> {
          slug = nullableStringAdapter.fromJson(reader)
          seen0 = seen0 and 0xffffffef.toInt()
        }

        5 -> {
          isWatched =
              booleanAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull(
                      "isWatched",
                      "is_watched",
                      reader,
                  )
          seen0 = seen0 and 0xffffffdf.toInt()
        }

        6 -> {
          hasLiveShow =
              booleanAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull(
                      "hasLiveShow",
                      "has_live_shows",
                      reader,
                  )
          // Bit 6 is the last one; once all seven are cleared, seen0 equals 0xffffff80.
          seen0 = seen0 and 0xffffffbf.toInt()
        }

        else -> Unit
      }
    }

    reader.endObject()

    // The value is -1 with bits 0 to 6 cleared, so it matches only when every key was present; one
    // missing key sends the read to the reflective branch.
    return if (seen0 == 0xffffff80.toInt()) {
      ElsatorTab(
          type = type,
          title = title,
          homeIcon = homeIcon,
          newIcon = newIcon,
          slug = slug,
          isWatched = isWatched,
          hasLiveShow = hasLiveShow,
      )
    } else {
      // The signature must match ElsatorTab's parameter order and types, plus the Int mask and the
      // marker. A change to the data class needs the same change here.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ElsatorTab> =
          this.constructorRef
              ?: ElsatorTab::class
                  .java
                  .getDeclaredConstructor(
                      String::class.java,
                      String::class.java,
                      String::class.java,
                      Boolean::class.javaPrimitiveType,
                      String::class.java,
                      Boolean::class.javaPrimitiveType,
                      Boolean::class.javaPrimitiveType,
                      Int::class.javaPrimitiveType,
                      Util.DEFAULT_CONSTRUCTOR_MARKER,
                  )
                  .also { this.constructorRef = it }
      // seen0 goes in as the mask and null as the marker argument; an exception thrown by the
      // constructor reaches the caller wrapped in InvocationTargetException.
      localConstructor.newInstance(
          type,
          title,
          homeIcon,
          newIcon,
          slug,
          isWatched,
          hasLiveShow,
          seen0,
          null,
      )
    }
  }

  /**
   * Writes every key, whether or not it was present in the JSON that was read, so reading then
   * writing can add keys.
   */
  override fun toJson(writer: JsonWriter, value_: ElsatorTab?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("home_icon")
    nullableStringAdapter.toJson(writer, value_.homeIcon)
    writer.name("new_icon")
    booleanAdapter.toJson(writer, value_.newIcon)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value_.slug)
    writer.name("is_watched")
    booleanAdapter.toJson(writer, value_.isWatched)
    writer.name("has_live_shows")
    booleanAdapter.toJson(writer, value_.hasLiveShow)
    writer.endObject()
  }
}
