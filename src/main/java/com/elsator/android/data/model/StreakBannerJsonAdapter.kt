/*
 * Converts StreakBanner to and from a JSON object with the keys title and subtitle, using one
 * nullable string delegate for both. fromJson clears one mask bit per key it reads. When either
 * key is missing, it builds the object through a cached reflective constructor that gives the
 * unread field its null default. toJson writes both keys.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import androidx.compose.runtime.internal.StabilityInferred
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class StreakBannerJsonAdapter(moshi: Moshi) : JsonAdapter<StreakBanner>() {

  private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle")

  /**
   * Both fields share this adapter; a JSON null simply yields null, with no error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "title")

  @Volatile
  private var constructorRef: Constructor<StreakBanner>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("StreakBanner").append(')') }

  override fun fromJson(reader: JsonReader): StreakBanner {
    reader.beginObject()
    var title: String? = null
    var subtitle: String? = null
    // Each cleared bit marks a property that was read; set bits fall back to the default value.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          title = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          subtitle = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Keys other than title and subtitle are skipped along with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 were both cleared. With only title present, the mask is
    // 0xfffffffe and the reflective path runs, leaving subtitle at null.
    if (mask0 == 0xfffffffc.toInt()) {
      return StreakBanner(
        title = title,
        subtitle = subtitle
      )
    } else {
      var localConstructor = this.constructorRef
      if (localConstructor == null) {
        localConstructor = StreakBanner::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // The trailing null fills the marker parameter that follows the mask.
      val `instance` = localConstructor.newInstance(title, subtitle, mask0, null)
      return instance
    }
  }

  override fun toJson(writer: JsonWriter, value_: StreakBanner?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("title")
    this.nullableStringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    this.nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.endObject()
  }
}
