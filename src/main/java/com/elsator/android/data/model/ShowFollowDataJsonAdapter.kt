/*
 * Moshi adapter for ShowFollowData that reads title and toast_message, skips other keys and writes
 * both back. Like the response adapter, it tracks the keys it reads in a bit mask. It falls back
 * to the reflective default-argument constructor only when a key is missing.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class ShowFollowDataJsonAdapter(moshi: Moshi) : JsonAdapter<ShowFollowData>() {
  private val options: JsonReader.Options =
    JsonReader.Options.of("title", "toast_message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  private val nullableCommonDataItemAdapter: JsonAdapter<CommonDataItem?> =
      moshi.adapter(CommonDataItem::class.java, emptySet(), "toastMessage")

  @Volatile
  private var constructorRef: Constructor<ShowFollowData>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ShowFollowData)"

  override fun fromJson(reader: JsonReader): ShowFollowData {
    var title: String? = null
    var toastMessage: CommonDataItem? = null
    // Each field read clears its bit; set bits mark parameters left to their defaults
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000FFFE
        }
        1 -> {
          toastMessage = nullableCommonDataItemAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000FFFD
        }
        else -> {}
      }
    }
    reader.endObject()
    // Both keys seen gives -1 and 0xFFFE = 0xFFFE, then and 0xFFFD = 0xFFFC. With only title
    // present the mask stays 0xFFFE, so the reflective path runs and toastMessage takes its
    // default.
    if (mask0 == 0x0000FFFC) {
      return ShowFollowData(
        title = title,
        toastMessage = toastMessage
      )
    }
    // Looked up once with the two property types plus the int mask and the marker class, then
    // cached in constructorRef.
    val localConstructor: Constructor<ShowFollowData> = this.constructorRef ?:
        ShowFollowData::class.java.getDeclaredConstructor(String::class.java,
        CommonDataItem::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
        it }
    return localConstructor.newInstance(
      title,
      toastMessage,
      mask0,
      null
    )
  }

  /**
   * Writes both names even for null values, subject to the writer's serializeNulls setting; a null
   * value_ throws.
   */
  override fun toJson(writer: JsonWriter, value_: ShowFollowData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("toast_message")
    nullableCommonDataItemAdapter.toJson(writer, value_.toastMessage)
    writer.endObject()
  }
}
