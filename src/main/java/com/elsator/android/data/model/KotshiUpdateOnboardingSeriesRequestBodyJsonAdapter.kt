/*
 * Converts UpdateOnboardingSeriesRequestBody to and from JSON, mapping its ids property to the
 * series_ids key. The list is read and written by a List<Int> adapter taken from the Moshi
 * instance at construction, so that Moshi must be able to build it. fromJson uses the primary
 * constructor when series_ids appeared, and the cached reflective defaults constructor otherwise.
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

class KotshiUpdateOnboardingSeriesRequestBodyJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<UpdateOnboardingSeriesRequestBody>("KotshiJsonAdapter(UpdateOnboardingSeriesRequestBody)"
    ) {
  @Volatile
  private var defaultConstructor: Constructor<UpdateOnboardingSeriesRequestBody>? = null

  private val idsAdapter: JsonAdapter<List<Int>>

  private val options: JsonReader.Options

  init {
    // The empty set means no qualifier annotations. "ids" is the field name Moshi uses when it
    // reports an error from this delegate.
    val idsAdapter_ = moshi.adapter<List<Int>>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
        kotlin.collections.emptySet(), "ids")
    this@KotshiUpdateOnboardingSeriesRequestBodyJsonAdapter.idsAdapter = idsAdapter_
    options = JsonReader.Options.of("series_ids")
  }

  override fun fromJson(reader: JsonReader): UpdateOnboardingSeriesRequestBody? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var ids_: List<Int>? = null
    // A cleared bit marks a property that was read; set bits fall back to the constructor defaults.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // There is no null check here: a JSON null is handed to idsAdapter, whatever it returns
          // is stored, and the bit is cleared either way.
          ids_ = idsAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask == -2) {
      return UpdateOnboardingSeriesRequestBody(
          ids = ids_
      )
    }
    // This is reached when series_ids is absent, as in {} or {"other": 1}, where unknown keys are
    // skipped and mask stays at -1.
    val localConstructor: Constructor<UpdateOnboardingSeriesRequestBody> = this.defaultConstructor
        ?: UpdateOnboardingSeriesRequestBody::class.java.getDeclaredConstructor(List::class.java,
            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
            .also { this.defaultConstructor = it }
    return localConstructor.newInstance(ids_, mask, null)
  }

  override fun toJson(writer: JsonWriter,
      updateSeriesRequestBody: UpdateOnboardingSeriesRequestBody?) {
    if (updateSeriesRequestBody == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("series_ids")
    // The JSON key series_ids differs from the property name ids, and it must match the key in
    // options for a round trip to work.
    idsAdapter.toJson(writer, updateSeriesRequestBody.ids)
    writer.endObject()
  }
}
