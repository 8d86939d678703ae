/*
 * Converts ThirdPartyApp to and from a JSON object through Moshi's streaming reader and writer.
 * toJson writes all five keys in a fixed order. fromJson accepts them in any order and records
 * which ones appeared in a bit mask. That mask chooses between the primary constructor and the
 * default-arguments one. The options list, the case numbers and the mask bits share one order, and
 * the reflective constructor is cached in a field shared across calls.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token as JsonToken
import com.squareup.moshi.JsonWriter

class KotshiThirdPartyAppJsonAdapter internal constructor() : NamedJsonAdapter<ThirdPartyApp>("KotshiJsonAdapter(ThirdPartyApp)") {

  /**
   * selectName returns the index in this list, so install_link is case 0 and bit 0x1, and color is
   * case 4 and bit 0x10.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
  "install_link",
  "cta",
  "icon",
  "android_package_name",
  "color"
  )

  /**
   * Set lazily by fromJson. Volatile makes the cached reference visible across threads, and a race
   * only repeats the same lookup.
   */
  @Volatile
  private var defaultConstructor: Constructor<ThirdPartyApp>? = null

  override fun toJson(writer: JsonWriter, thirdPartyApp: ThirdPartyApp?) {
    if (thirdPartyApp == null) {
      writer.nullValue()
      return
    }
    with(writer) { 
        beginObject()
        name("install_link")
        value(thirdPartyApp.installLink)
        name("cta")
        value(thirdPartyApp.cta)
        name("icon")
        value(thirdPartyApp.icon)
        name("android_package_name")
        value(thirdPartyApp.packageName)
        name("color")
        value(thirdPartyApp.color)
        endObject()
    }
  }

  override fun fromJson(reader: JsonReader): ThirdPartyApp? {
    if (reader.peek() == JsonToken.NULL) {
        reader.nextNull<Any>()
        return null
    }
    // Starts with all bits set, and each key read clears its bit. If every key but color appears,
    // the mask is 0xFFFFFFF0, so color gets its default.
    var _mask = -1
    var installLink: String? = null
    var cta: String? = null
    var icon: String? = null
    var packageName: String? = null
    var color: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        
        0 -> {
          if (reader.peek() == JsonToken.NULL) {
                reader.skipValue()} else {
                installLink = reader.nextString()
          }
          // The bit is cleared even after a null, so an explicit null overrides the default with
          // null.
          _mask = _mask and 0x1.inv()
        }
        1 -> {
          if (reader.peek() == JsonToken.NULL) {
                reader.skipValue()} else {
                cta = reader.nextString()
          }
          _mask = _mask and 0x2.inv()
        }
        2 -> {
          if (reader.peek() == JsonToken.NULL) {
                reader.skipValue()} else {
                icon = reader.nextString()
          }
          _mask = _mask and 0x4.inv()
        }
        3 -> {
          if (reader.peek() == JsonToken.NULL) {
                reader.skipValue()} else {
                packageName = reader.nextString()
          }
          _mask = _mask and 0x8.inv()
        }
        4 -> {
          if (reader.peek() == JsonToken.NULL) {
                reader.skipValue()} else {
                color = reader.nextString()
          }
          _mask = _mask and 0x10.inv()
        }
        -1 -> { reader.skipName(); reader.skipValue() }
      }
    }
    reader.endObject()
    val _result: ThirdPartyApp
    // Every property was read: call the primary constructor, otherwise let the synthetic one apply defaults for the set bits.
    if (_mask == 0xffffffe0.toInt()) {
      _result = ThirdPartyApp(installLink, cta, icon, packageName, color)
    } else {
        var localConstructor: Constructor<ThirdPartyApp>? = this.defaultConstructor
        if (localConstructor == null) {
            // The synthetic constructor takes the five values, then an int mask of defaulted
            // parameters and a marker that is passed as null.
            localConstructor = ThirdPartyApp::class.java.getDeclaredConstructor(java.lang.String::class.java, java.lang.String::class.java, java.lang.String::class.java, java.lang.String::class.java, java.lang.String::class.java, Integer.TYPE, DefaultConstructorMarker::class.java)
            this.defaultConstructor = localConstructor
        }
        _result = localConstructor.newInstance(installLink, cta, icon, packageName, color, _mask, null)
    }
    return _result
  }

}
