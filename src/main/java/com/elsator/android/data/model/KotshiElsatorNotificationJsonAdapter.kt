/*
 * Converts an ElsatorNotification to and from a JSON object with keys id, notificationId,
 * atomicId, uri and raw. The three Int properties are required: each has a Set flag, and if any of
 * them is missing or null, fromJson throws a JsonDataException that names them all. The two
 * optional strings use mask0 bits instead. The mask decides between the normal constructor and the
 * cached defaults constructor found by reflection.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiElsatorNotificationJsonAdapter : NamedJsonAdapter<ElsatorNotification>("KotshiJsonAdapter(ElsatorNotification)"){
  private val options: Options = Options.of("id", "notificationId", "atomicId", "uri", "raw")
  @Volatile
  private var defaultConstructor:  Constructor<ElsatorNotification>? = null

  override fun toJson(writer: JsonWriter, value:  ElsatorNotification?) {
    if (value == null) {
      writer.nullValue();
      return
    }
    writer.beginObject();
    writer.name("id")
    writer.value(value.id)
    writer.name("notificationId")
    writer.value(value.notificationId)
    writer.name("atomicId")
    writer.value(value.atomicId)
    writer.name("uri")
    writer.value(value.uri)
    writer.name("raw")
    writer.value(value.raw)
    writer.endObject();
  }

  override fun fromJson(reader: JsonReader):  ElsatorNotification? {
     if (reader.peek() == Token.NULL) {
       return reader.nextNull()
     }
    // The required Ints start at 0 and have no mask bit. The matching Set flag is the only record
    // that a real value was read.
    var id: Int = 0
    var idSet = false
    var notificationId: Int = 0
    var notificationIdSet = false
    var atomicId: Int = 0
    var atomicIdSet = false
    var uri: String? = null
    var raw: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is skipped and leaves idSet false, so it is reported the same way as
          // a missing key. notificationId and atomicId work the same way.
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            id = reader.nextInt()
            idSet = true
          }
        }
        1 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            notificationId = reader.nextInt()
            notificationIdSet = true
          }
        }
        2 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            atomicId = reader.nextInt()
            atomicIdSet = true
          }
        }
        3 -> {
          uri = if (reader.peek() == Token.NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
          // uri uses bit 3 (8) and raw uses bit 4 (0x10), which match their option indices. Bits 0
          // to 2 are never cleared here.
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          raw = if (reader.peek() == Token.NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
          mask0 = mask0 and (0x10.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Collect every required property that was absent or null
    var builder: StringBuilder? = null
    // The builder starts as null, and the extension is called on that null receiver for the first
    // failed check. Each later check appends to the returned builder, so a single exception lists
    // every missing required property.
    if (!idSet) {
      builder = (null as StringBuilder?).appendNullableError("id", "id")
    }
    if (!notificationIdSet) {
      builder = builder.appendNullableError("notificationId", "notificationId")
    }
    if (!atomicIdSet) {
      builder = builder.appendNullableError("atomicId", "atomicId")
    }
    if (builder != null) {
      // reader.path is read after endObject, so it shows where this object sits in the document.
      builder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(builder.toString())
    }
    val result: ElsatorNotification
    // -1 with bits 3 and 4 cleared is -1 - 8 - 16 = -25. This value means both uri and raw were
    // present.
    if (mask0 == -25) {
      result = ElsatorNotification(
          id = id,
          notificationId = notificationId,
          atomicId = atomicId,
          uri = uri,
          raw = raw
      )
    }
    else {
      @Suppress("UNCHECKED_CAST")
      var localDefaultConstructor = defaultConstructor
      if (localDefaultConstructor == null) {
        localDefaultConstructor = ElsatorNotification::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java)
        this.defaultConstructor = localDefaultConstructor
      }
      // Only reached when uri or raw was absent. The three required Ints are known to be set here,
      // because the check above would have thrown otherwise.
      result = localDefaultConstructor.newInstance(
          id,
          notificationId,
          atomicId,
          uri,
          raw,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
    return result
  }
}
