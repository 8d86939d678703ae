/*
 * Converts UPIAppDetail to and from a JSON object with the keys name, packageName, icon and
 * iSAutopay, reading three strings and a boolean straight from the Moshi stream. fromJson records
 * which keys it read in a bitmask. When all four were read, it calls the primary constructor.
 * Otherwise it calls a defaults constructor that it finds by reflection and caches in
 * defaultConstructor. toJson writes the four keys in the same order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiUPIAppDetailJsonAdapter : NamedJsonAdapter<UPIAppDetail>("KotshiJsonAdapter(UPIAppDetail)") {
  @Volatile
  private var defaultConstructor: Constructor<UPIAppDetail>? = null

  private val options: JsonReader.Options

  init {
    // selectName returns an index into this list, so the when branches 0 to 3 and the mask bits 1,
    // 2, 4 and 8 follow this order.
    options = JsonReader.Options.of("name", "packageName", "icon", "iSAutopay")
  }

  override fun fromJson(reader: JsonReader): UPIAppDetail? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var name_: String? = null
    var packageName_: String? = null
    var icon_: String? = null
    // Stays false when the key is missing or its value is null.
    var iSAutopay_ = false
    // A cleared bit marks a property that was read; set bits fall back to the constructor defaults.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            name_ = reader.nextString()
          }
          mask = mask and 1.inv()
        }
        1 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            packageName_ = reader.nextString()
          }
          mask = mask and 2.inv()
        }
        2 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            icon_ = reader.nextString()
          }
          mask = mask and 4.inv()
        }
        3 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // Unlike the three string keys, this bit is cleared only for a non-null value. So
            // "iSAutopay": null counts as missing and sends parsing down the reflective path,
            // while a null string value is passed on as null.
            iSAutopay_ = reader.nextBoolean()
            mask = mask and 8.inv()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -16 is -1 with bits 1, 2, 4 and 8 cleared, so every key was present. For example, a payload
    // without icon leaves mask at -12 and takes the reflective path.
    if (mask == -16) {
      return UPIAppDetail(
          name = name_,
          packageName = packageName_,
          icon = icon_,
          iSAutopay = iSAutopay_
      )
    }
    val localConstructor: Constructor<UPIAppDetail> = this.defaultConstructor
        ?: UPIAppDetail::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java).also { this.defaultConstructor = it }
    // The arguments are the four values, then the mask, then null for the DefaultConstructorMarker
    // slot that the synthetic constructor's signature requires.
    return localConstructor.newInstance(name_, packageName_, icon_, iSAutopay_, mask, null)
  }

  override fun toJson(writer: JsonWriter, upIAppDetail: UPIAppDetail?) {
    if (upIAppDetail == null) {
      writer.nullValue()
      return
    }
    // Every key is written, including null values, but Moshi's JsonWriter leaves out a null-valued
    // name unless serializeNulls is enabled.
    writer.beginObject()
    writer.name("name")
    writer.value(upIAppDetail.name)
    writer.name("packageName")
    writer.value(upIAppDetail.packageName)
    writer.name("icon")
    writer.value(upIAppDetail.icon)
    writer.name("iSAutopay")
    writer.value(upIAppDetail.iSAutopay)
    writer.endObject()
  }
}
