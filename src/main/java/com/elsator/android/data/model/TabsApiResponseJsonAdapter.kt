/*
 * Reads and writes TabsApiResponse with Moshi through the single key "tabs". The list itself is
 * handled by a List<ElsatorTab> adapter built once from the Moshi instance. fromJson calls the
 * primary constructor when "tabs" appears. When it is absent, fromJson uses a cached defaults
 * constructor so the declared null default applies.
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
class TabsApiResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TabsApiResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tabs")

  private val nullableListOfElsatorTabAdapter: JsonAdapter<List<ElsatorTab>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ElsatorTab::class.java),
      emptySet(), "tabs")

  /**
   * Cached after the first reflective lookup. Concurrent first calls may each perform the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<TabsApiResponse>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("TabsApiResponse")
          .append(')')
  }

  /**
   * Unknown keys are skipped. If "tabs" never appears, mask0 stays at -1.
   */
  override fun fromJson(reader: JsonReader): TabsApiResponse {
    var tabs: List<ElsatorTab>? = null
    // A cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          tabs = nullableListOfElsatorTabAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means bit 0 was cleared, so "tabs" was present, even as an explicit null. When
    // the key is absent, mask0 is -1 with bit 0 set, and the defaults constructor supplies tabs =
    // null.
    if (mask0 == 0xfffffffe.toInt()) {
      return TabsApiResponse(
          tabs = tabs
      )
    } else {
      // The property was missing: use the synthetic defaults constructor.
      val localConstructor: Constructor<TabsApiResponse> = this.constructorRef
          ?: TabsApiResponse::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          tabs,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws instead of writing JSON null. Callers that need null output must wrap the
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: TabsApiResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tabs")
    nullableListOfElsatorTabAdapter.toJson(writer, value_.tabs)
    writer.endObject()
  }
}
