/*
 * Converts StepsToAccess to and from JSON with Moshi. Reading walks the object's names, matches
 * each one against a fixed option table and records which properties appeared in a bit mask. It
 * then builds the object through the primary constructor, or through the Kotlin defaults
 * constructor, which is found by reflection and cached. Writing emits both names in a fixed order.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class StepsToAccessJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StepsToAccess>() {
  /**
   * Indexes 0 and 1 of this table are the branch numbers matched in fromJson, so reordering the
   * names would swap the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "data")

  /**
   * Looked up the first time it is needed. If two calls arrive at once, each may look it up, and
   * the last write wins.
   */
  @Volatile
  private var constructorRef: Constructor<StepsToAccess>? = null

  public override fun fromJson(reader: JsonReader): StepsToAccess {
    var title: String? = null
    var data: List<String>? = null
    // A cleared bit marks a property that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          // Bit 0 stands for title and bit 1 for data. A JSON null still counts as present and
          // clears its bit.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          data = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every property was present: call the primary constructor directly
    if (mask0 == -4) {
      return StepsToAccess(
          title = title,
          data = data
      )
    }
    // Otherwise the synthetic defaults constructor fills in the missing properties
    val localConstructor: Constructor<StepsToAccess> = this.constructorRef
        ?: StepsToAccess::class.java.getDeclaredConstructor(String::class.java, List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: if only title is present, mask0 is -2, so bit 1 stays set and the constructor gives
    // data its default, null.
    return localConstructor.newInstance(title, data, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: StepsToAccess?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("data")
    nullableListOfStringAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(StepsToAccess)"
}
