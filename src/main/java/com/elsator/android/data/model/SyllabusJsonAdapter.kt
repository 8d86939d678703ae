/*
 * Converts Syllabus objects to and from JSON objects with Moshi. It maps five snake_case keys to
 * properties using three adapters taken once from the Moshi instance: a shared nullable String
 * adapter, a List<SyllabusItem> adapter and a PremiumCta adapter. fromJson records in a bitmask
 * which keys it saw. When all five keys appear it calls the plain constructor. Otherwise it uses a
 * defaults constructor, found by reflection and cached in constructorRef. toJson writes all five
 * keys in a fixed order.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class SyllabusJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Syllabus>() {
  /**
   * selectName returns the position in this list, so the when branches in fromJson must keep this
   * order: title 0, icon 1, sequence_prefix 2, syllabus_items 3, cta 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "icon",
      "sequence_prefix", "syllabus_items", "cta")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableListOfSyllabusItemAdapter: JsonAdapter<List<SyllabusItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SyllabusItem::class.java),
      emptySet(), "syllabusItems")

  private val nullablePremiumCtaAdapter: JsonAdapter<PremiumCta?> =
      moshi.adapter(PremiumCta::class.java, emptySet(), "cta")

  /**
   * Filled by the first fromJson call that lacks a key. If two threads make that first call
   * together, each may look the constructor up, and the last one stored is reused.
   */
  @Volatile
  private var constructorRef: Constructor<Syllabus>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Syllabus").append(')')
  }

  /**
   * mask0 starts at -1, with all bits set. Reading key i clears bit i, so only the low five bits
   * ever change.
   */
  override fun fromJson(reader: JsonReader): Syllabus {
    var title: String? = null
    var icon: String? = null
    var sequencePrefix: String? = null
    var syllabusItems: List<SyllabusItem>? = null
    var cta: PremiumCta? = null
    // Each bit cleared marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          // A key given as an explicit null still clears its bit, so null is passed instead of the
          // property's default. A repeated key overwrites the earlier value.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          icon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          sequencePrefix = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          syllabusItems = nullableListOfSyllabusItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          cta = nullablePremiumCtaAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means exactly the low five bits are cleared, so every key was seen. For example,
    // JSON with only title and icon leaves mask0 at 0xfffffffc. Bits 2 to 4 stay set, so the else
    // branch runs.
    if (mask0 == 0xffffffe0.toInt()) {
      return Syllabus(
          title = title,
          icon = icon,
          sequencePrefix = sequencePrefix,
          syllabusItems = syllabusItems,
          cta = cta
      )
    } else {
      // Some properties were missing: use the synthetic defaults constructor.
      val localConstructor: Constructor<Syllabus> = this.constructorRef
          ?: Syllabus::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, List::class.java, PremiumCta::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Each bit still set in mask0 tells the Kotlin defaults constructor to replace that argument
      // with its declared default. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          title,
          icon,
          sequencePrefix,
          syllabusItems,
          cta,
          mask0,
          null
      )
    }
  }

  /**
   * Null properties go through their adapters, so whether null fields appear in the output depends
   * on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Syllabus?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value_.icon)
    writer.name("sequence_prefix")
    nullableStringAdapter.toJson(writer, value_.sequencePrefix)
    writer.name("syllabus_items")
    nullableListOfSyllabusItemAdapter.toJson(writer, value_.syllabusItems)
    writer.name("cta")
    nullablePremiumCtaAdapter.toJson(writer, value_.cta)
    writer.endObject()
  }
}
