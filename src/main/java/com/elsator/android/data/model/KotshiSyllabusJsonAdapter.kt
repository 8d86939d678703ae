/*
 * Converts Syllabus objects to and from JSON with the keys title, icon, sequence_prefix,
 * syllabus_items and cta. toJson writes the three strings directly and hands the item list and the
 * cta object to adapters resolved once from Moshi. So each list element goes through the
 * SyllabusItem adapter that Moshi supplies. fromJson reads keys in any order, skips unknown names
 * and clears a mask bit per consumed key. A full set calls the plain constructor; a partial one
 * uses a cached defaults constructor found by reflection.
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

class KotshiSyllabusJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Syllabus>("KotshiJsonAdapter(" + "Syllabus" + ")") {
  @Volatile
  private var defaultConstructor: Constructor<Syllabus>? = null
  /**
   * Each syllabus_items element is converted by whatever adapter this Moshi resolves for
   * SyllabusItem.
   */
  private val syllabusItemsAdapter: JsonAdapter<List<SyllabusItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, SyllabusItem::class.java), emptySet(), "syllabusItems")
  /**
   * Resolved from Moshi once; PremiumCta's JSON form is whatever that adapter defines.
   */
  private val ctaAdapter: JsonAdapter<PremiumCta> = moshi.adapter(PremiumCta::class.java, emptySet(), "cta")
  /**
   * JSON "sequence_prefix" and "syllabus_items" map to sequencePrefix and syllabusItems; indexes 0
   * to 4 pick bits 0x1 to 0x10.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "icon", "sequence_prefix",
      "syllabus_items", "cta")

  public override fun toJson(jsonWriter: JsonWriter, syllabus: Syllabus?): Unit  {
    if (syllabus == null) {
      jsonWriter.nullValue()
      return
    }
    jsonWriter.beginObject()
    jsonWriter.name("title")
    jsonWriter.value(syllabus.title)
    jsonWriter.name("icon")
    jsonWriter.value(syllabus.icon)
    jsonWriter.name("sequence_prefix")
    jsonWriter.value(syllabus.sequencePrefix)
    jsonWriter.name("syllabus_items")
    syllabusItemsAdapter.toJson(jsonWriter, syllabus.syllabusItems)
    jsonWriter.name("cta")
    ctaAdapter.toJson(jsonWriter, syllabus.cta)
    jsonWriter.endObject()
  }

  public override fun fromJson(reader: JsonReader): Syllabus?  {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<Syllabus>()
    }
    var title: String? = null
    var icon: String? = null
    var sequencePrefix: String? = null
    var syllabusItems: List<SyllabusItem>? = null
    var cta: PremiumCta? = null
    // A set bit marks a field that was not read, so the constructor default applies.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
               null
            } else {
            reader.nextString()
          }
          mask = mask and 0x1.inv()
        }
        1 -> {
          icon = if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
               null
            } else {
            reader.nextString()
          }
          mask = mask and 0x2.inv()
        }
        2 -> {
          sequencePrefix = if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
               null
            } else {
            reader.nextString()
          }
          mask = mask and 0x4.inv()
        }
        3 -> {
          // The nested list is parsed element by element by the delegate, and a JSON null is left
          // to it; the bit is cleared regardless of what it returns.
          syllabusItems = syllabusItemsAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          // Same rule as the list: whatever the cta adapter returns is stored and bit 0x10 is
          // cleared.
          cta = ctaAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -32 is ~0x1F. Example: a body without icon keeps bit 0x2 set, so mask = -32 | 0x2 = -30 and
    // the reflective path fills in icon's default.
    if (mask == -32) {
      return Syllabus(
          title = title
          ,
          icon = icon
          ,
          sequencePrefix = sequencePrefix
          ,
          syllabusItems = syllabusItems
          ,
          cta = cta
          )
    }
    // Three String types, then List, PremiumCta, the int mask and the marker, which is passed as
    // null; this order must match the constructor's parameter order.
    val constructor = defaultConstructor ?: Syllabus::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, String::class.java, List::class.java, PremiumCta::class.java,
        Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { defaultConstructor = it }
    return constructor.newInstance(title, icon, sequencePrefix, syllabusItems, cta, mask, null)
  }
}
