/*
 * Moshi adapter for OnboardingChannelRequestBody. fromJson reads the object key by key and records
 * in a bit mask whether items was present, then calls either the plain constructor or the cached
 * default-argument constructor. toJson always writes the single key, even when the list is null.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class OnboardingChannelRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<OnboardingChannelRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("onboarding_category_ids")

  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "items")

  @Volatile
  private var constructorRef: Constructor<OnboardingChannelRequestBody>? = null

  public override fun fromJson(reader: JsonReader): OnboardingChannelRequestBody {
    var items: List<Int>? = null
    // With all bits set, every defaulted parameter counts as missing; bit 0 stands for items.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          items = nullableListOfIntAdapter.fromJson(reader)
          // Clearing bit 0 marks items as supplied, even when the JSON value was null.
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
    // Reading items turns -1 into 0xfffffffe, so this branch is taken only when the key appeared.
    return if (mask0 == 0xfffffffe.toInt()) {
      OnboardingChannelRequestBody(
        items = items
      )
    } else {
      // With the key absent, the mask stays -1 and Kotlin's default-argument constructor fills in
      // the default; the reflective lookup runs once and is cached in the volatile field.
      val localConstructor: Constructor<OnboardingChannelRequestBody> = this.constructorRef
          ?: OnboardingChannelRequestBody::class.java.getDeclaredConstructor(List::class.java,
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

  public override fun toJson(writer: JsonWriter, value_: OnboardingChannelRequestBody?) {
    if (value_ == null) {
      // Null values are rejected here; wrapping the adapter with nullSafe() handles them instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("onboarding_category_ids")
    nullableListOfIntAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("OnboardingChannelRequestBody").append(')') }
}
