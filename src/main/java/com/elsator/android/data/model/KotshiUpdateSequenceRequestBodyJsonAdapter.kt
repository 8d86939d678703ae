/*
 * Converts UpdateSequenceRequestBody to and from a JSON object holding content_unit_ids, an
 * integer list, and add, a boolean. The list goes through a List<Int> adapter fetched from Moshi
 * when this adapter is built, while add is read directly from the stream. fromJson clears one bit
 * for each key it sees. With both keys present it uses the primary constructor; otherwise it uses
 * a defaults constructor found by reflection and cached. toJson writes content_unit_ids, then add.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.Types

class KotshiUpdateSequenceRequestBodyJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<UpdateSequenceRequestBody>("KotshiJsonAdapter(UpdateSequenceRequestBody)") {
  @Volatile
  private var defaultConstructor: Constructor<UpdateSequenceRequestBody>? = null

  private val idsAdapter: JsonAdapter<List<Int>>

  private val options: JsonReader.Options

  init {
    val idsAdapter_ = moshi.adapter<List<Int>>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
        kotlin.collections.emptySet(), "ids")
    this@KotshiUpdateSequenceRequestBodyJsonAdapter.idsAdapter = idsAdapter_
    // Index 0 maps to ids (bit 1) and index 1 maps to add (bit 2); the JSON names differ from the
    // property names.
    options = JsonReader.Options.of("content_unit_ids", "add")
  }

  override fun fromJson(reader: JsonReader): UpdateSequenceRequestBody? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var ids_: List<Int>? = null
    var add_: Boolean? = null
    // A cleared bit marks a property that was read; set bits fall back to the constructor defaults.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Handling of null is left to idsAdapter. add, below, differs: it skips a null value
          // itself and leaves add_ null.
          ids_ = idsAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextBoolean accepts only a JSON true or false and throws on any other token, such as
            // the string "true".
            add_ = reader.nextBoolean()
          }
          mask = mask and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"add": true} clears only bit 2, leaving mask at -3, so ids falls back through
    // the reflective constructor.
    if (mask == -4) {
      return UpdateSequenceRequestBody(
          ids = ids_,
          add = add_
      )
    }
    val localConstructor: Constructor<UpdateSequenceRequestBody> = this.defaultConstructor
        ?: UpdateSequenceRequestBody::class.java.getDeclaredConstructor(List::class.java,
            Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java).also { this.defaultConstructor = it }
    return localConstructor.newInstance(ids_, add_, mask, null)
  }

  override fun toJson(writer: JsonWriter, updateSequenceRequestBody: UpdateSequenceRequestBody?) {
    if (updateSequenceRequestBody == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("content_unit_ids")
    idsAdapter.toJson(writer, updateSequenceRequestBody.ids)
    writer.name("add")
    // The nullable Boolean goes to JsonWriter.value(Boolean?), which writes a JSON null when add
    // is null.
    writer.value(updateSequenceRequestBody.add)
    writer.endObject()
  }
}
