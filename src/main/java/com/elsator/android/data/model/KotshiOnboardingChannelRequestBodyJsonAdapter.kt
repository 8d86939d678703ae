/*
 * Converts OnboardingChannelRequestBody to and from a JSON object whose only key, "items", holds a
 * list of integers. fromJson walks the object's keys, hands the list to a delegate adapter and
 * records in a bit mask whether "items" appeared. When the key is missing, it builds the object
 * through Kotlin's defaults constructor, found by reflection once and cached. toJson writes the
 * same key back through the same delegate.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class KotshiOnboardingChannelRequestBodyJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<OnboardingChannelRequestBody>("KotshiJsonAdapter(OnboardingChannelRequestBody)") {

  /**
   * Elements are requested as java.lang.Integer because a parameterized List type cannot hold a
   * primitive int; the delegate parses the whole array.
   */
  private val itemsAdapter = moshi.adapter<List<@JvmSuppressWildcards Int>>(Types.newParameterizedType(List::class.java, Integer::class.java), emptySet(), "items")

  private val options: JsonReader.Options = JsonReader.Options.of("items")

  /**
   * Filled on first use; concurrent first calls may each look it up, and either result works.
   */
  @Volatile
  private var defaultConstructor: Constructor<OnboardingChannelRequestBody>? = null

  override fun fromJson(reader: JsonReader): OnboardingChannelRequestBody? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Unit>()
      return null
    }
    reader.beginObject()

    var items: List<Int>? = null
    // A cleared bit marks a property read from the JSON; set bits take their default values.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          items = itemsAdapter.fromJson(reader)
          // The bit is cleared even when the delegate yields null, so an explicit null reaches the
          // constructor instead of the declared default.
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Names not in options are dropped together with their values, so extra server fields
          // never fail the parse.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // ~1 means the single property bit was cleared. For example, {} leaves mask0 at -1, which
    // takes the defaults branch.
    return if (mask0 == 1.inv()) {
      OnboardingChannelRequestBody(
          items = items
      )
    } else {
      // The synthetic constructor takes the properties, an int mask whose set bits pick declared
      // defaults, and a marker passed as null.
      val localConstructor: Constructor<OnboardingChannelRequestBody> = this.defaultConstructor ?: OnboardingChannelRequestBody::class.java.getDeclaredConstructor(List::class.java, Integer.TYPE, DefaultConstructorMarker::class.java).also { this.defaultConstructor = it }
      localConstructor.newInstance(
          items,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: OnboardingChannelRequestBody?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
