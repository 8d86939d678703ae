/*
 * Reads and writes PostLanguageBody as a JSON object with the single key lang, skipping every
 * other key on read. fromJson records in a bitmask whether lang appeared. If it did, fromJson
 * calls the primary constructor. Otherwise it calls Kotlin's synthetic defaults constructor
 * through reflection, so the declared default applies. That constructor is looked up once and
 * cached in a volatile field that later calls share.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostLanguageBodyJsonAdapter(moshi: Moshi) : JsonAdapter<PostLanguageBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("lang")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "lang")

  @Volatile
  private var constructorRef: Constructor<PostLanguageBody>? = null

  override fun fromJson(reader: JsonReader): PostLanguageBody {
    reader.beginObject()
    var lang: String? = null
    // Starts with all bits set, and bit 0 clears once lang is read. For example, {"lang":"en"}
    // gives 0xfffffffe, while {} leaves it at -1.
    var `mask0` = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for lang throws here instead of falling back to the default.
          lang = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lang", "lang", reader)

          `mask0` = `mask0` and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // A cleared bit in mask0 marks a parameter read from JSON; the rest take their defaults
    return if (`mask0` == 0xfffffffe.toInt()) {
      PostLanguageBody(
          lang = lang!!,
      )
    } else {
      // A race between threads only repeats the reflective lookup before caching it.
      val localConstructorRef = this.constructorRef
      val tmp = localConstructorRef ?:
          PostLanguageBody::class.java.getDeclaredConstructor(String::class.java, Int::class.java,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      tmp.newInstance(
          lang,
          `mask0`,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PostLanguageBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lang")
    stringAdapter.toJson(writer, value_.lang)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PostLanguageBody)"
}
