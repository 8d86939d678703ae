/*
 * Converts LanguageNew to and from JSON with Moshi under the keys name, value and is_selected. Its
 * adapters reject null, so an explicit JSON null for any key throws. A missing key keeps the
 * property's declared default through the same mask and cached reflective constructor.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class LanguageNewJsonAdapter(moshi: Moshi) : JsonAdapter<LanguageNew>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "value", "is_selected")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isSelected")

  @Volatile
  private var constructorRef: Constructor<LanguageNew>? = null

  override fun fromJson(reader: JsonReader): LanguageNew {
    var name: String? = null
    var value: String? = null
    // This false is never used as it stands: if is_selected is absent, its bit stays set and the
    // constructor uses the property default instead.
    var isSelected: Boolean? = false
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Util.unexpectedNull builds a JsonDataException that names the property, the JSON key
          // and the reader's path.
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
              reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          isSelected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSelected",
              "is_selected", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only all three keys being read leaves 0xfffffff8. If value is missing, the mask ends at
    // 0xfffffffa and the code takes the reflective path.
    return if (mask == 0xfffffff8.toInt()) {
      LanguageNew(
          name = name!!,
          value = value!!,
          isSelected = isSelected!!,
      )
    } else {
      val localConstructor: Constructor<LanguageNew> = this.constructorRef ?:
          LanguageNew::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          name,
          value,
          isSelected,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LanguageNew?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("is_selected")
    booleanAdapter.toJson(writer, value_.isSelected)
    writer.endObject()
  }

  /**
   * 33 is the length of GeneratedJsonAdapter(LanguageNew).
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("LanguageNew").append(')') }
}
