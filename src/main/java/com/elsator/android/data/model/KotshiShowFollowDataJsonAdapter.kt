/*
 * Converts ShowFollowData to and from a JSON object with a "title" string and a "toast_message"
 * object, which is read by the CommonDataItem adapter. fromJson clears mask bit 0 or 1 when the
 * matching key appears, even if its value is null. It then uses the primary constructor when both
 * keys appeared, and otherwise the defaults constructor, which is cached after the first
 * reflective lookup.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class KotshiShowFollowDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<ShowFollowData>() {
  private val toastMessageAdapter: JsonAdapter<CommonDataItem?> =
      moshi.adapter(CommonDataItem::class.java, emptySet(), "toastMessage")

  private val options: JsonReader.Options = JsonReader.Options.of("title", "toast_message")

  @Volatile
  private var defaultConstructor:
      Constructor<ShowFollowData>? =
      null

  override fun fromJson(reader: JsonReader): ShowFollowData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var mask = -1
    var title: String? = null
    var toastMessage: CommonDataItem? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is consumed and leaves title null, but the key still counts as supplied,
          // so no default replaces the null.
          if (reader.peek() != JsonReader.Token.NULL) title = reader.nextString() else reader.skipValue()
          mask = mask and 1.inv()
        }
        1 -> {
          toastMessage = toastMessageAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: ShowFollowData
    // All properties present: use the primary constructor, else the defaults constructor
    if (mask == -4) {
      // -4 is -1 with bits 0 and 1 cleared, meaning both keys were present.
      result = ShowFollowData(title, toastMessage)
    } else {
      var localConstructor = defaultConstructor
      if (localConstructor == null) {
        @Suppress("UNCHECKED_CAST")
        localConstructor =
            ShowFollowData::class.java.getDeclaredConstructor(String::class.java,
                CommonDataItem::class.java, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java) as
                Constructor<ShowFollowData>
        defaultConstructor = localConstructor
      }
      // When only toast_message is missing, the mask is -2 (bit 1 still set), so only toastMessage
      // takes its declared default and the parsed title is kept.
      result = localConstructor.newInstance(title, toastMessage, mask, null)
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: ShowFollowData?) {
    when (value) {
      null -> writer.nullValue()
      else -> {
        writer.beginObject()
        writer.name("title")
        writer.value(value.title)
        writer.name("toast_message")
        toastMessageAdapter.toJson(writer, value.toastMessage)
        writer.endObject()
      }
    }
  }

  override fun toString(): String = """KotshiJsonAdapter(ShowFollowData)"""
}
