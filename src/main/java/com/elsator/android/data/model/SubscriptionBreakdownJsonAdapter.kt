/*
 * Converts SubscriptionBreakdown objects to and from JSON objects that have eight nullable keys.
 * fromJson matches each key to an index through options and hands its value to one of three shared
 * value adapters. It records which keys appeared in a bitmask. If every key appeared, it calls the
 * normal constructor. Otherwise it calls the defaults constructor, looked up by reflection and
 * cached in constructorRef. toJson writes the same eight keys back in a fixed order.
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
class SubscriptionBreakdownJsonAdapter(moshi: Moshi) :
  JsonAdapter<SubscriptionBreakdown>() {
  /**
   * selectName returns a key's position in this list, and the when branches 0–7 in fromJson depend
   * on that order. Inserting or reordering a name here shifts every branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("header", "steps", "footer",
      "title", "title_yellow_substring", "sub_title", "sub_title_bold_substring_1",
      "sub_title_bold_substring_2")

  /**
   * header and footer share this one adapter instance because they have the same type.
   */
  private val nullableCommonDataItemAdapter: JsonAdapter<CommonDataItem?> =
      moshi.adapter(CommonDataItem::class.java, emptySet(), "header")

  private val nullableListOfCommonDataItemAdapter:
      JsonAdapter<List<CommonDataItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CommonDataItem::class.java), emptySet(), "steps")

  /**
   * All five string fields share this one adapter.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  @Volatile
  private var constructorRef: Constructor<SubscriptionBreakdown>? = null

  override fun fromJson(reader: JsonReader): SubscriptionBreakdown {
    reader.beginObject()
    var header: CommonDataItem? = null
    var steps: List<CommonDataItem>? = null
    var footer: CommonDataItem? = null
    var title: String? = null
    var titleYellowSubstring: String? = null
    var subTitle: String? = null
    var subTitleBoldSubstring1: String? = null
    var subTitleBoldSubstring2: String? = null
    // mask0 starts with every bit set. Each key that is found clears its own bit, from bit 0 for
    // header up to bit 7 for sub_title_bold_substring_2. Any bit still set tells the defaults
    // constructor to use that parameter's default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null still clears the bit, so the null is passed to the constructor
          // instead of being replaced by the default.
          header = nullableCommonDataItemAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          steps = nullableListOfCommonDataItemAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          footer = nullableCommonDataItemAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          titleYellowSubstring = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          subTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          subTitleBoldSubstring1 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          subTitleBoldSubstring2 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        else -> Unit
      }
    }
    reader.endObject()
    // With all eight keys present, the low eight bits of -1 are cleared, giving 0xffffff00. If
    // "footer" is absent, bit 2 stays set, mask0 is 0xffffff04, and the reflective path below
    // runs.
    if (mask0 == 0xffffff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SubscriptionBreakdown(header, steps, footer, title, titleYellowSubstring,
          subTitle, subTitleBoldSubstring1, subTitleBoldSubstring2)
    }
    // Some fields are missing: the synthetic defaults constructor fills them from the mask
    val localConstructorRef: Constructor<SubscriptionBreakdown> = this.constructorRef
        ?: SubscriptionBreakdown::class.java.getDeclaredConstructor(CommonDataItem::class.java,
        List::class.java, CommonDataItem::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // The Int argument is mask0, so that parameters whose bits are still set get their defaults.
    // The trailing null fills the marker parameter.
    return localConstructorRef.newInstance(header, steps, footer, title, titleYellowSubstring,
        subTitle, subTitleBoldSubstring1, subTitleBoldSubstring2, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: SubscriptionBreakdown?) {
    if (value_ == null) {
      // A null value throws instead of writing JSON null. Callers wanting null output must wrap
      // this adapter as the message says.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All eight names are written on every call, even when a property is null. The writer then
    // decides how null values are emitted.
    writer.beginObject()
    writer.name("header")
    nullableCommonDataItemAdapter.toJson(writer, value_.header)

    writer.name("steps")
    nullableListOfCommonDataItemAdapter.toJson(writer, value_.steps)

    writer.name("footer")
    nullableCommonDataItemAdapter.toJson(writer, value_.footer)

    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)

    writer.name("title_yellow_substring")
    nullableStringAdapter.toJson(writer, value_.titleYellowSubstring)

    writer.name("sub_title")
    nullableStringAdapter.toJson(writer, value_.subTitle)

    writer.name("sub_title_bold_substring_1")
    nullableStringAdapter.toJson(writer, value_.subTitleBoldSubstring1)

    writer.name("sub_title_bold_substring_2")
    nullableStringAdapter.toJson(writer, value_.subTitleBoldSubstring2)

    writer.endObject()
  }

  /**
   * 43 is the builder's starting capacity, sized to fit this fixed text.
   */
  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(")
    append("SubscriptionBreakdown")
    append(')')
  }
}
