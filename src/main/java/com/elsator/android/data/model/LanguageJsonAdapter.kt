/*
 * Converts Language objects to and from JSON with Moshi, using the keys lang, icon, name and
 * is_selected. Reading walks the object once and clears one mask bit for each key it finds. The
 * mask then chooses between the plain constructor and a cached reflective constructor, which fills
 * in the declared defaults for keys that were absent. Writing names all four keys in a fixed
 * order.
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
class LanguageJsonAdapter(moshi: Moshi) : JsonAdapter<Language>() {
  /**
   * selectName returns the index of the key in this list, and that index chooses the when branch
   * and the mask bit in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lang", "icon", "name",
      "is_selected")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "lang")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSelected")

  @Volatile
  private var constructorRef: Constructor<Language>? = null

  override fun fromJson(reader: JsonReader): Language {
    var lang: String? = null
    var icon: String? = null
    var name: String? = null
    var isSelected: Boolean? = null
    // All bits start set, and key i clears bit i, so bits still set mark absent keys. For example,
    // an object with only lang and name gives -1 and ~1 and ~4 = 0xfffffffa, so icon and
    // isSelected take their defaults.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is accepted and still clears the bit, so the null replaces the
          // default instead of falling back to it.
          lang = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          icon = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          isSelected = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means all four low bits were cleared, so every key appeared and no defaults are
    // needed.
    return if (mask == 0xfffffff0.toInt()) {
      Language(
          lang = lang,
          icon = icon,
          name = name,
          isSelected = isSelected,
      )
    } else {
      // The extra Int and marker parameters match Kotlin's default-argument constructor, which
      // uses declared defaults for every parameter whose mask bit is still set.
      val localConstructor: Constructor<Language> = this.constructorRef ?:
          Language::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          lang,
          icon,
          name,
          isSelected,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Language?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lang")
    nullableStringAdapter.toJson(writer, value_.lang)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value_.icon)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("is_selected")
    nullableBooleanAdapter.toJson(writer, value_.isSelected)
    writer.endObject()
  }

  /**
   * The capacity of 30 is the exact length of GeneratedJsonAdapter(Language).
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Language").append(')') }
}
