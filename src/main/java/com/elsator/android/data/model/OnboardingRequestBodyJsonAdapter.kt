/*
 * Moshi adapter for OnboardingRequestBody that reads and writes the single key items, passing each
 * element to the Category adapter obtained from moshi. Keys it does not know are skipped. A bit
 * mask records whether items appeared, which decides between the direct constructor and the
 * reflective default-argument one.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class OnboardingRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<OnboardingRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  private val nullableListOfCategoryAdapter: JsonAdapter<List<Category>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java),
      emptySet(), "items")

  @Volatile
  private var constructorRef: Constructor<OnboardingRequestBody>? = null

  public override fun fromJson(reader: JsonReader): OnboardingRequestBody {
    var items: List<Category>? = null
    // Bit 0 stays set until items has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          items = nullableListOfCategoryAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equals 0xfffffffe only after items was read, including an explicit JSON null, so the direct
    // constructor is enough.
    return if (mask0 == 0xfffffffe.toInt()) {
      OnboardingRequestBody(
        items = items
      )
    } else {
      // When items is absent, the mask of -1 tells Kotlin's default-argument constructor to use
      // the null default; the constructor is looked up once and then reused.
      val localConstructor: Constructor<OnboardingRequestBody> = this.constructorRef
          ?: OnboardingRequestBody::class.java.getDeclaredConstructor(List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
            }
      localConstructor.newInstance(
          items,
          mask0,
          null
          )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: OnboardingRequestBody?) {
    if (value_ == null) {
      // A null value cannot be written directly; nullSafe() handles that case.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    nullableListOfCategoryAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("OnboardingRequestBody").append(')') }
}
