/*
 * Reads and writes ShowDetails as a JSON object with the keys "show" and "follow_cta", and hands
 * each value to the Moshi adapter for its type. fromJson records in a bit mask whether follow_cta
 * appeared, and it fails when no show was read. It then builds the object either directly or
 * through the Kotlin defaults constructor, which it looks up once by reflection and caches. toJson
 * always writes both keys.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiShowDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<ShowDetails>() {
  private val showAdapter: JsonAdapter<Show> = moshi.adapter(Show::class.java, emptySet(), "show")

  private val followCtaAdapter: JsonAdapter<ShowFollowData> =
      moshi.adapter(ShowFollowData::class.java, emptySet(), "followCta")

  /**
   * The index in this list is what selectName returns, so case 0 is "show" and case 1 is
   * "follow_cta". Keep this order in step with the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("show", "follow_cta")

  /**
   * This field is shared across calls and threads. A race only repeats the reflective lookup,
   * because every writer stores the same constructor.
   */
  @Volatile
  private var defaultConstructor: Constructor<ShowDetails>? = null

  override fun fromJson(reader: JsonReader): ShowDetails? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    // The mask starts with every bit set. Clearing bit 1 marks follow_cta as supplied, and a bit
    // still set later tells the defaults constructor to use that parameter's default.
    var mask = -1
    var show: Show? = null
    var followCta: ShowFollowData? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> show = showAdapter.fromJson(reader)
        1 -> {
          followCta = followCtaAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // "show" is required; report it with the reader's path when absent
    val stringBuilder = if (show == null) null.appendNullableError("show", "show") else null
    if (stringBuilder != null) {
      throw JsonDataException(stringBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }
    var result: ShowDetails
    // All optional properties present: use the primary constructor, else the defaults constructor
    if (mask == -3) {
      // This branch runs with mask -3, which is -1 with only bit 1 cleared. show!! cannot fail
      // here because a null show already threw above.
      result = ShowDetails(show!!, followCta)
    } else {
      var localConstructor = defaultConstructor
      if (localConstructor == null) {
        @Suppress("UNCHECKED_CAST")
        localConstructor =
            ShowDetails::class.java.getDeclaredConstructor(Show::class.java, ShowFollowData::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java) as Constructor<ShowDetails>
        defaultConstructor = localConstructor
      }
      // The trailing null fills the DefaultConstructorMarker slot. When follow_cta is absent the
      // mask is still -1, so followCta takes its declared default instead of null.
      result = localConstructor.newInstance(show, followCta, mask, null)
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: ShowDetails?) {
    when (value) {
      null -> writer.nullValue()
      else -> {
        writer.beginObject()
        writer.name("show")
        showAdapter.toJson(writer, value.show)
        writer.name("follow_cta")
        followCtaAdapter.toJson(writer, value.followCta)
        writer.endObject()
      }
    }
  }

  override fun toString(): String ="""KotshiJsonAdapter(ShowDetails)"""
}
