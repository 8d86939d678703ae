/*
 * Converts SyllabusItem objects to and from JSON with the keys topic, subtopics and isExpanded.
 * toJson writes the three keys in order, passing the subtopics list to a List<String> adapter
 * resolved from Moshi at construction. fromJson reads keys in any order and clears a mask bit for
 * each one it consumes. It then uses the plain constructor when all three keys were seen, or a
 * cached, reflectively found defaults constructor when any key was absent.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class KotshiSyllabusItemJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SyllabusItem>("KotshiJsonAdapter(" + "SyllabusItem" + ")") {
  @Volatile
  private var defaultConstructor: Constructor<SyllabusItem>? = null
  private val subtopicsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "subtopics")
  /**
   * Indexes 0, 1 and 2 map to bits 0x1, 0x2 and 0x4 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("topic", "subtopics", "isExpanded")

  public override fun toJson(jsonWriter: JsonWriter, syllabusItem: SyllabusItem?): Unit  {
    if (syllabusItem == null) {
      jsonWriter.nullValue()
      return
    }
    jsonWriter.beginObject()
    jsonWriter.name("topic")
    jsonWriter.value(syllabusItem.topic)
    jsonWriter.name("subtopics")
    subtopicsAdapter.toJson(jsonWriter, syllabusItem.subtopics)
    jsonWriter.name("isExpanded")
    jsonWriter.value(syllabusItem.isExpanded)
    jsonWriter.endObject()
  }

  public override fun fromJson(reader: JsonReader): SyllabusItem?  {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<SyllabusItem>()
    }
    var topic: String? = null
    var subtopics: List<String>? = null
    // Primitive placeholder; the defaults constructor overrides it while bit 0x4 is still set.
    var isExpanded: Boolean = false
    // A set bit marks a field that was not read, so the constructor default applies.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          topic = if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
               null
            } else {
            reader.nextString()
          }
          mask = mask and 0x1.inv()
        }
        1 -> {
          // A JSON null is left to the list adapter; the bit is cleared regardless of its result.
          subtopics = subtopicsAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        // A null for the primitive isExpanded is skipped and keeps bit 0x4 set, so the constructor
        // default wins.
        2 -> if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            isExpanded = reader.nextBoolean()
            mask = mask and 0x4.inv()
          }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 is ~0x7. Example: {"topic":"x","subtopics":[]} clears 0x1 and 0x2, leaving -4, so
    // isExpanded takes its constructor default through the reflective path.
    if (mask == -8) {
      return SyllabusItem(
          topic = topic
          ,
          subtopics = subtopics
          ,
          isExpanded = isExpanded
          )
    }
    // The types are String, List, primitive boolean, the int mask and the marker, matching the
    // defaults constructor's signature; the marker is passed as null.
    val constructor = defaultConstructor ?: SyllabusItem::class.java.getDeclaredConstructor(
        String::class.java, List::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        DefaultConstructorMarker::class.java).also { defaultConstructor = it }
    return constructor.newInstance(topic, subtopics, isExpanded, mask, null)
  }
}
