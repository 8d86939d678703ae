/*
 * Converts ShowDetails objects to and from JSON objects with the keys "show" and "follow_cta" for
 * Moshi. fromJson records in a bit mask which keys were read. It then calls the ordinary
 * constructor when follow_cta was present, or otherwise a cached reflective constructor that
 * applies Kotlin parameter defaults. toJson writes both keys in a fixed order through the nested
 * adapters.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShowDetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ShowDetails>() {
  /**
   * selectName returns the position of a key in this list, so the when branches 0 and 1 must
   * follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("show", "follow_cta")

  private val showAdapter: JsonAdapter<Show> = moshi.adapter(Show::class.java, emptySet(), "show")

  private val nullableShowFollowDataAdapter: JsonAdapter<ShowFollowData?> =
      moshi.adapter(ShowFollowData::class.java, emptySet(), "followCta")

  @Volatile
  private var constructorRef: Constructor<ShowDetails>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ShowDetails").append(')') }

  override fun fromJson(reader: JsonReader): ShowDetails {
    var show: Show? = null
    var followCta: ShowFollowData? = null
    // Starts with every bit set. Bit 1 is cleared once follow_cta is read, even if its value is
    // null, so an explicit null is kept and not replaced by the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A "show" key that is present but null fails here. An absent "show" fails after the
          // loop with missingProperty.
          show = showAdapter.fromJson(reader) ?: throw Util.unexpectedNull("show", "show",
              reader)
        }
        1 -> {
          followCta = nullableShowFollowDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffffd only when follow_cta appeared, so nothing needs a default and the
    // plain constructor is enough.
    return if (mask0 == 0xfffffffd.toInt()) {
      ShowDetails(
        show = show ?: throw Util.missingProperty("show", "show", reader),
        followCta = followCta
      )
    } else {
      // The constructor taking an extra int mask and a DefaultConstructorMarker is the Kotlin
      // default-arguments constructor, and set bits in mask0 tell it which parameters to take from
      // their defaults. It is looked up once and kept in constructorRef.
      val localConstructor: Constructor<ShowDetails> = this.constructorRef ?:
          ShowDetails::class.java.getDeclaredConstructor(Show::class.java, ShowFollowData::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          show ?: throw Util.missingProperty("show", "show", reader),
          followCta,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ShowDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("show")
    showAdapter.toJson(writer, value_.show)
    writer.name("follow_cta")
    nullableShowFollowDataAdapter.toJson(writer, value_.followCta)
    writer.endObject()
  }
}
