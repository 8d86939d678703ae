/*
 * Converts an ElsatorTab to and from a JSON object with six keys. toJson writes them in a fixed
 * order. fromJson reads them in any order, skips unknown names, and clears one bit of mask0 for
 * each key it takes. If all six were read, it calls the normal constructor. Otherwise it calls the
 * defaults constructor, found once by reflection and kept in defaultConstructor, so missing
 * properties get their declared defaults.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiElsatorTabJsonAdapter : NamedJsonAdapter<ElsatorTab>("KotshiJsonAdapter(ElsatorTab)") {
  /**
   * The option index is both the when arm and the mask bit. For example, "is_watched" is 5 and bit
   * 0x20.
   */
  private val options: Options = Options.of("type", "title", "home_icon", "new_icon", "slug", "is_watched")
  @Volatile
  private var defaultConstructor:  Constructor<ElsatorTab>? = null

  /**
   * Every property is passed to the writer, including null strings. Whether a null is emitted
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value:  ElsatorTab?) {
    if (value == null) {
      writer.nullValue();
      return
    }
    writer.beginObject();
    writer.name("type")
    writer.value(value.type)
    writer.name("title")
    writer.value(value.title)
    writer.name("home_icon")
    writer.value(value.homeIcon)
    writer.name("new_icon")
    writer.value(value.newIcon)
    writer.name("slug")
    writer.value(value.slug)
    writer.name("is_watched")
    writer.value(value.isWatched)
    writer.endObject();
  }

  override fun fromJson(reader: JsonReader):  ElsatorTab? {
     if (reader.peek() == Token.NULL) {
       return reader.nextNull()
     }
    var type: String? = null
    var title: String? = null
    var homeIcon: String? = null
    var newIcon: Boolean = false
    var slug: String? = null
    var isWatched: Boolean = false
    // Six tracked bits: -1 with bits 0 to 5 cleared is -64.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = if (reader.peek() == Token.NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          title = if (reader.peek() == Token.NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          homeIcon = if (reader.peek() == Token.NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          // newIcon is a non-null Boolean. JSON null is skipped without clearing bit 8, so the
          // constructor falls back to its default. isWatched behaves the same way with bit 0x20.
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            newIcon = reader.nextBoolean()
            mask0 = mask0 and (8.inv())
          }
        }
        4 -> {
          slug = if (reader.peek() == Token.NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
          mask0 = mask0 and (0x10.inv())
        }
        5 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            isWatched = reader.nextBoolean()
            mask0 = mask0 and (0x20.inv())
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result: ElsatorTab
    // Taken only when all six keys were read, including nullable string keys whose value was null.
    if (mask0 == -64) {
      result = ElsatorTab(
          type = type,
          title = title,
          homeIcon = homeIcon,
          newIcon = newIcon,
          slug = slug,
          isWatched = isWatched
      )
    }
    else {
      @Suppress("UNCHECKED_CAST")
      var localDefaultConstructor = defaultConstructor
      if (localDefaultConstructor == null) {
        // Three String parameters, a primitive boolean, a String and a primitive boolean, then the
        // Int mask and the marker. This order must match ElsatorTab's constructor exactly.
        localDefaultConstructor = ElsatorTab::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java)
        this.defaultConstructor = localDefaultConstructor
      }
      // newIcon and isWatched are passed as their false starting values even when unset. A set
      // mask bit makes the constructor ignore them.
      result = localDefaultConstructor.newInstance(
          type,
          title,
          homeIcon,
          newIcon,
          slug,
          isWatched,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
    return result
  }
}
