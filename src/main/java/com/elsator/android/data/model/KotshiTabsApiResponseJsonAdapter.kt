/*
 * Converts TabsApiResponse, an object whose only known key is tabs, to and from JSON, handing the
 * list to a Moshi adapter for List of ElsatorTab. When tabs is absent, the cached Kotlin
 * default-arguments constructor supplies its default.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

public class KotshiTabsApiResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<TabsApiResponse>("KotshiJsonAdapter(TabsApiResponse)") {
  @Volatile
  private var defaultConstructor: Constructor<TabsApiResponse>? = null

  /**
   * Requested as a parameterized List type so Moshi resolves the ElsatorTab element adapter.
   */
  private val tabsAdapter: JsonAdapter<List<ElsatorTab>> = moshi.adapter(Types.newParameterizedType(List::class.java, ElsatorTab::class.java), emptySet(), "tabs")

  private val options: Options = Options.of("tabs")

  public override fun toJson(writer: JsonWriter, root: TabsApiResponse?) {
    if (root == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("tabs"); tabsAdapter.toJson(writer, root.tabs)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): TabsApiResponse? {
    if (reader.peek() == Token.NULL) {
      reader.nextNull<Any>()
      return null
    }
    reader.beginObject()
    // A cleared bit marks that the property was present in the JSON.
    var mask = -1
    var _value_tabs: List<ElsatorTab>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _value_tabs = tabsAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        -1 -> {
          // Any key other than tabs is skipped along with its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With one property, clearing bit 0 of -1 gives -2. For an empty object, or one with only
    // unknown keys, the mask stays -1 and the synthetic constructor runs with that mask, so tabs
    // takes its default.
    val _result = if (mask == -2) {
      TabsApiResponse(tabs = _value_tabs)
    } else {
      // A missing property falls back to its default through the synthetic constructor.
      val constructor = this.defaultConstructor
          ?: TabsApiResponse::class.java.getDeclaredConstructor(List::class.java,
              Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
              .also { this.defaultConstructor = it }
      constructor.newInstance(_value_tabs, mask, null)
    }
    return _result
  }
}
