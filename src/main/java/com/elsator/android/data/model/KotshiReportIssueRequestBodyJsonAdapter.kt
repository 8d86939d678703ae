/*
 * Converts ReportIssueRequestBody to and from a JSON object with eight snake_case keys. toJson
 * writes the eight properties in a fixed order. fromJson accepts the keys in any order, skips
 * unknown ones, and records in a bit mask which known keys appeared. Every property here is
 * nullable, so no key is required and a missing one raises no error. When all eight keys appear,
 * the public constructor is called directly; otherwise a cached default-arguments constructor
 * fills in class defaults for the absent ones.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiReportIssueRequestBodyJsonAdapter : NamedJsonAdapter<ReportIssueRequestBody>("KotshiJsonAdapter(ReportIssueRequestBody)") {
  /**
   * Cached on first need and volatile so the write is visible across threads; concurrent first
   * calls at worst look it up twice.
   */
  @Volatile
  private var defaultConstructor: Constructor<ReportIssueRequestBody>? = null

  /**
   * Indices 0 to 7 here must line up with the when branches and with the mask bits 1 through 0x80
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("unit_slug",
      "reason_slug",
      "other",
      "unit_id",
      "reason_id",
      "user_id",
      "item_id",
      "item_type")

  override fun toJson(writer: JsonWriter, value: ReportIssueRequestBody?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    // Whether null properties appear in the output depends on the writer's serializeNulls setting.
    writer.name("unit_slug").value(value.unitSlug)
    writer.name("reason_slug").value(value.reasonSlug)
    writer.name("other").value(value.other)
    writer.name("unit_id").value(value.unitId)
    writer.name("reason_id").value(value.reasonId)
    // The property userIdd is written under the key user_id, which matches the name read back in
    // fromJson.
    writer.name("user_id").value(value.userIdd)
    writer.name("item_id").value(value.itemId)
    writer.name("item_type").value(value.itemType)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ReportIssueRequestBody? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Unit>()
      return null
    }
    reader.beginObject()
    var mask = -1
    var unitSlug: String? = null
    var reasonSlug: String? = null
    var other: String? = null
    var unitId: Int? = null
    var reasonId: Int? = null
    var userIdd: Int? = null
    var itemId: Int? = null
    var itemType: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            unitSlug = reader.nextString()
          }
          // The bit is cleared even for a JSON null, so an explicit null counts as present and
          // overrides any class default with null.
          mask = mask and 1.inv()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            reasonSlug = reader.nextString()
          }
          mask = mask and 2.inv()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            other = reader.nextString()
          }
          mask = mask and 4.inv()
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            unitId = reader.nextInt()
          }
          mask = mask and 8.inv()
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            reasonId = reader.nextInt()
          }
          mask = mask and 0x10.inv()
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            userIdd = reader.nextInt()
          }
          mask = mask and 0x20.inv()
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            itemId = reader.nextInt()
          }
          mask = mask and 0x40.inv()
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            itemType = reader.nextString()
          }
          mask = mask and 0x80.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A cleared bit marks a property that was present; the rest take the class defaults.
    val result: ReportIssueRequestBody = if (mask == -256) {
      // The value -256 is -1 with the low eight bits cleared, which means every key appeared,
      // possibly with a null value.
      ReportIssueRequestBody(
          unitSlug = unitSlug,
          reasonSlug = reasonSlug,
          other = other,
          unitId = unitId,
          reasonId = reasonId,
          userIdd = userIdd,
          itemId = itemId,
          itemType = itemType
      )
    } else {
      // Example: a body with only unit_slug and other clears bits 1 and 4, giving a mask of -6.
      // The bits still set tell the constructor to use defaults for the other six parameters.
      val constructor = this.defaultConstructor ?: ReportIssueRequestBody::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          String::class.java,
          Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java
      ).also { this.defaultConstructor = it }
      constructor.newInstance(unitSlug, reasonSlug, other, unitId, reasonId, userIdd, itemId, itemType, mask, null)
    }
    return result
  }
}
