/*
 * Converts PreBookPlanRequestBody, whose single upskillingType property maps to the JSON key
 * "booking_type". The adapter needs no Moshi instance because the value is a plain string. If the
 * key is absent, fromJson builds the object through the cached reflective default-argument
 * constructor so the declared default applies.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

public class KotshiPreBookPlanRequestBodyJsonAdapter :
    NamedJsonAdapter<PreBookPlanRequestBody>("KotshiJsonAdapter(PreBookPlanRequestBody)") {
  @Volatile
  private var defaultConstructor: Constructor<PreBookPlanRequestBody>? = null

  private val options: Options = Options.of("booking_type")

  public override fun toJson(writer: JsonWriter, value_: PreBookPlanRequestBody?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("booking_type")
    writer.value(value_.upskillingType)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): PreBookPlanRequestBody? {
    if (reader.peek() === Token.NULL) {
      reader.nextNull<Any>()
      return null
    }
    // Each set bit marks a property that was not read, so its default applies.
    var mask0 = -1
    var upskillingType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null is skipped but still clears bit 0, so upskillingType is passed as null rather
          // than defaulted.
          if (reader.peek() === Token.NULL) {
            reader.skipValue()
          } else {
            upskillingType = reader.nextString()
          }
          mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 is -1 with bit 0 cleared, meaning "booking_type" appeared, even if its value was null.
    if (mask0 == -2) {
      return PreBookPlanRequestBody(
          upskillingType = upskillingType
      )
    }
    // Only an object without "booking_type" reaches this path. The mask then passed is -1, with
    // bit 0 set, so the default is used.
    val localConstructor = this.defaultConstructor
        ?: PreBookPlanRequestBody::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
            .also { this.defaultConstructor = it }
    return localConstructor.newInstance(upskillingType, mask0, null)
  }
}
