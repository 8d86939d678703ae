/*
 * Reads and writes UpdateOnboardingCategoryRequestBody as a JSON object whose only known key is
 * category_id. fromJson clears one mask bit when that key appears and then calls the primary
 * constructor. If the key never appears, it calls the defaults constructor, which it finds by
 * reflection and caches in defaultConstructor. toJson writes category_id from the property.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiUpdateOnboardingCategoryRequestBodyJsonAdapter :
    NamedJsonAdapter<UpdateOnboardingCategoryRequestBody>("KotshiJsonAdapter(UpdateOnboardingCategoryRequestBody)") {
  @Volatile
  private var defaultConstructor: Constructor<UpdateOnboardingCategoryRequestBody>? = null

  private val options: JsonReader.Options

  init {
    options = JsonReader.Options.of("category_id")
  }

  override fun fromJson(reader: JsonReader): UpdateOnboardingCategoryRequestBody? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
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
            categoryId_ = reader.nextInt()
          }
          // An explicit null still counts as present, so categoryId becomes null rather than its
          // default.
          mask = mask and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Calling skipName and then skipValue discards the unknown name together with its value,
          // whether that value is a scalar, an array or an object, so extra fields do not stop
          // parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 is -1 with bit 1 cleared. An empty object {} keeps mask at -1 and takes the reflective
    // path.
    if (mask == -2) {
      return UpdateOnboardingCategoryRequestBody(
          categoryId = categoryId_
      )
    }
    // The lookup signature is boxed Integer, the int mask and DefaultConstructorMarker. Once
    // found, the constructor is reused on later calls.
    val localConstructor: Constructor<UpdateOnboardingCategoryRequestBody> = this.defaultConstructor
        ?: UpdateOnboardingCategoryRequestBody::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
            .also { this.defaultConstructor = it }
    // The marker argument is always null here.
    return localConstructor.newInstance(categoryId_, mask, null)
  }

  override fun toJson(writer: JsonWriter,
      updateCategoryRequestBody: UpdateOnboardingCategoryRequestBody?) {
    if (updateCategoryRequestBody == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("category_id")
    writer.value(updateCategoryRequestBody.categoryId)
    writer.endObject()
  }
}
