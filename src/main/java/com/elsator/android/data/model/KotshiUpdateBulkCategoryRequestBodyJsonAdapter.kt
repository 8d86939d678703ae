/*
 * Maps UpdateBulkCategoryRequestBody to and from a JSON object with the integer keys creator_id
 * and category_id. fromJson reads both with nextInt and tracks the keys it read in a two-bit mask.
 * With both keys present it calls the primary constructor; otherwise it calls the cached
 * reflective defaults constructor. toJson writes both keys back under the same names.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiUpdateBulkCategoryRequestBodyJsonAdapter :
    NamedJsonAdapter<UpdateBulkCategoryRequestBody>("KotshiJsonAdapter(UpdateBulkCategoryRequestBody)") {
  @Volatile
  private var defaultConstructor: Constructor<UpdateBulkCategoryRequestBody>? = null

  private val options: JsonReader.Options

  init {
    // Index 0 is creator_id (mask bit 1) and index 1 is category_id (mask bit 2).
    options = JsonReader.Options.of("creator_id", "category_id")
  }

  override fun fromJson(reader: JsonReader): UpdateBulkCategoryRequestBody? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var creatorId_: Int? = null
    var categoryId_: Int? = null
    // A cleared bit marks a property that was read; set bits fall back to the constructor defaults.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextInt throws on a number that does not fit an Int or has a fractional part, rather
            // than truncating it.
            creatorId_ = reader.nextInt()
          }
          // The bit is cleared even for an explicit null, so a null value is passed on as null
          // instead of falling back to a default.
          mask = mask and 1.inv()
        }
        1 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            categoryId_ = reader.nextInt()
          }
          mask = mask and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 means bits 1 and 2 are both cleared. A body with only creator_id leaves mask at -2, and
    // one with only category_id leaves it at -3; both go to the reflective constructor.
    if (mask == -4) {
      return UpdateBulkCategoryRequestBody(
          creatorId = creatorId_,
          categoryId = categoryId_
      )
    }
    // The parameters are looked up as boxed Integer because both values are nullable Int. The
    // types must match the declared synthetic constructor, or getDeclaredConstructor throws
    // NoSuchMethodException.
    val localConstructor: Constructor<UpdateBulkCategoryRequestBody> = this.defaultConstructor
        ?: UpdateBulkCategoryRequestBody::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            Int::class.javaObjectType, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java).also { this.defaultConstructor = it }
    return localConstructor.newInstance(creatorId_, categoryId_, mask, null)
  }

  override fun toJson(writer: JsonWriter, updateBulkCategoryRequestBody: UpdateBulkCategoryRequestBody?) {
    if (updateBulkCategoryRequestBody == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("creator_id")
    // A null creatorId is written as a JSON null through value(Number?), subject to
    // serializeNulls.
    writer.value(updateBulkCategoryRequestBody.creatorId)
    writer.name("category_id")
    writer.value(updateBulkCategoryRequestBody.categoryId)
    writer.endObject()
  }
}
